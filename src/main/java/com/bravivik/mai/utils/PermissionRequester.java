/*
 * Checks a set of runtime permissions, asks the system only for those not yet granted by starting
 * ShadowActivity with them in the "permissions" extra, and reports one combined result to a
 * PermissionCallback. A single shared instance holds the callback and the already-granted names
 * from requestPermissions until deliverResult runs. A second request before then replaces the
 * callback and adds to the granted list. deliverResult appends the granted names after the
 * requested ones, then clears both.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    private static PermissionRequester instance;
    private Context mContext;
    private PermissionCallback callback;

    // 已授予的权限，结果回调时追加到请求结果之后
    private List<String> grantedPermissions = new ArrayList<>();

    private PermissionRequester(Context context) {
        this.mContext = context;
    }

    /**
     * Lazy double-checked creation. The Context passed on the first call is the one kept for every
     * later permission check and activity start.
     */
    public static PermissionRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionRequester.class) {
                if (instance == null) {
                    instance = new PermissionRequester(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty argument returns without touching the callback. When everything is already
     * granted, no activity starts and every name is reported as granted, in the order given.
     */
    public void requestPermissions(PermissionCallback callback, String... permissions) {
        if (permissions == null || permissions.length <= 0) {
            return;
        }

        this.callback = callback;

        List<String> requestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                requestPermissions.add(permission);
            } else {
                grantedPermissions.add(permission);
            }
        }

        if (requestPermissions.size() >= 1) {
            // toArray with a one-slot array still returns an array sized to the list.
            startPermissionRequest(requestPermissions.toArray(new String[1]));
        } else {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            // Cleared before delivering so deliverResult does not append these names again after
            // the full list.
            grantedPermissions.clear();
            deliverResult(permissions, grantResults);
        }
    }

    private void startPermissionRequest(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        launchShadowActivity(permissions);
    }

    private void launchShadowActivity(String... permissions) {
        Intent intent = new Intent(mContext, ShadowActivity.class);
        intent.putExtra("permissions", permissions);
        // Starting an activity from a Context that may not be an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Example: a requested, denied permission A plus an earlier-granted B yields names [A, B] and
     * results [DENIED, GRANTED]. Each call then drops the callback and the granted list, so a
     * repeated call reaches no callback.
     */
    public void deliverResult(String[] permissions, int[] grantResults) {
        if (grantedPermissions.size() > 0) {
            String[] newPermissions = new String[permissions.length + grantedPermissions.size()];
            int[] newGrantResults = new int[permissions.length + grantedPermissions.size()];
            int i = 0;
            for (; i < permissions.length; i++) {
                newPermissions[i] = permissions[i];
                newGrantResults[i] = grantResults[i];
            }
            for (String grantedPermission : grantedPermissions) {
                newPermissions[i] = grantedPermission;
                newGrantResults[i] = PackageManager.PERMISSION_GRANTED;
                i++;
            }
            notifyCallback(newPermissions, newGrantResults);
        } else {
            notifyCallback(permissions, grantResults);
        }
        this.callback = null;
        grantedPermissions.clear();
    }

    private void notifyCallback(String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        // Empty, null or length-mismatched arrays go to onError instead of onPermissionResult.
        if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0 &&
                grantResults.length == permissions.length) {
            callback.onPermissionResult(permissions, grantResults);
        } else {
            callback.onError();
        }
    }

    public interface PermissionCallback {
        void onPermissionResult(String[] permissions, int[] grantResults);

        void onError();
    }
}
