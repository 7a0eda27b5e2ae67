// Stand-in for the MobSDK, which no registry serves: records the app key the share service is set up with.
package com.mob;

import android.content.Context;

/**
 * Only keeps the application context and the app key; appSecret is ignored, whereas the real
 * MobSDK uses the key and secret to register the app with its platform.
 */
public class MobSDK {

    private static Context context;
    private static String appKey;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appKey = appKey;
    }
}
