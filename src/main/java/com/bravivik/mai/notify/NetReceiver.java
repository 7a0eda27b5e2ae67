/*
 * Ignores every broadcast action except the connectivity change; when the static listener field is
 * empty, the event is dropped.
 */
package com.bravivik.mai.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.utils.NetworkUtils;

/**
 * 网络变化的广播: 把当前网络类型 (NetworkUtils.getNetworkType, -1 为无网络) 交给 BaseActivity.evevt
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetworkUtils.getNetworkType(context);
            // The listener is read once into a local so that the null check and the call use the
            // same object.
            NetChangeListener listener = BaseActivity.evevt;
            if (listener != null) {
                listener.onNetChange(netWorkState);
            }
        }
    }

    public interface NetChangeListener {
        void onNetChange(int netMobile);
    }
}
