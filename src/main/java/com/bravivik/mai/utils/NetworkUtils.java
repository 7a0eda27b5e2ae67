/*
 * Reads the active network from ConnectivityManager and reduces it to a type number, with
 * NETWORK_NONE when nothing is connected. The boolean helpers and getServerConfig are all built on
 * that one lookup.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 * getNetworkType: -1 无网络, 其余为 ConnectivityManager.TYPE_* (0 移动网络, 1 WIFI)
 */
public class NetworkUtils {
    public static final int NETWORK_NONE = -1;

    private NetworkUtils() {
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // The service is taken from the application context, and a missing service is treated the
        // same as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but isn't connected yet still counts as none.
        if (info != null && info.isConnected()) {
            return info.getType();
        }
        return NETWORK_NONE;
    }

    public static boolean isConnected(int networkType) {
        // Any value other than -1 counts as connected, including types other than mobile and
        // Wi-Fi.
        return networkType != NETWORK_NONE;
    }

    public static boolean isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(getActiveNetworkInfo(context));
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(getNetworkType(context));
    }

    /**
     * The network type that decides how a request is sent (see resolveBaseUrl).
     */
    public static int getServerConfig(Context context) {
        return getNetworkType(context);
    }

    /**
     * True when offline: the request is then answered from the cache (the useCache flag of
     * HttpClientManager.get/post).
     */
    public static boolean resolveBaseUrl(int networkType) {
        return networkType == NETWORK_NONE;
    }
}
