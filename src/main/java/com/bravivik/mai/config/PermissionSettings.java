/*
 * Sends the user to the system's app details screen for this app, so permissions can be switched
 * on by hand there; one static call, no stored state.
 */
package com.bravivik.mai.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页, 让用户手动授予权限
 */
public class PermissionSettings {

    private PermissionSettings() {
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI of this app's own package, so the settings screen opens on this
        // app and not on a list of all apps.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
