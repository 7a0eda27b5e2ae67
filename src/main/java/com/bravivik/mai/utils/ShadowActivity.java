/*
 * Hosts one runtime permission request. It reads the permission names from the "permissions"
 * extra, asks the system for them, passes the answer to PermissionRequester and then finishes.
 */
package com.bravivik.mai.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * 透明的界面: 请求 PermissionRequester 交给它的权限, 把结果交回去后关闭
 */
public class ShadowActivity extends Activity {
    private static final int REQUEST_CODE = 0x42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restored from saved state, so a recreation while the dialog is up does not
        // issue the same request a second time.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            if (permissions == null || permissions.length == 0) {
                finish();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results under any other request code are ignored, and the activity then stays open.
        if (requestCode == REQUEST_CODE) {
            PermissionRequester.getInstance(this).deliverResult(permissions, grantResults);
            finish();
        }
    }
}
