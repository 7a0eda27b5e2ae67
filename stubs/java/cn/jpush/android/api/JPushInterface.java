// Stand-in for the JPush SDK, which no registry serves: a push service that records its state (init, alias, stopped) and, on init, sends the app the registration broadcast the way the push service does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode;
    private static String registrationId;
    private static boolean pushStopped;
    private static String alias;

    /**
     * The flag is only stored here; in JPush it switches the SDK's debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (registrationId != null) {
            return;
        }
        registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
        context.sendBroadcast(intent);
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, null);
                }
            });
        }
    }

    /**
     * Empty here, whereas JPush uses onPause to report page statistics.
     */
    public static void onPause(Context context) {
    }
}
