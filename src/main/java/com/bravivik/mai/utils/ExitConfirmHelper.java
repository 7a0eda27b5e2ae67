/*
 * Provides double-press exit timing for each helper instance and one process-wide guard against
 * repeated clicks. Both compare the current time with a stored last time and never wait or
 * schedule anything.
 */
package com.bravivik.mai.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * 再按一次退出; 也用来挡住过快的重复点击
 */
public class ExitConfirmHelper {
    public static final String messageCn = "再按一次退出程序";
    private static final long EXIT_INTERVAL = 2000;
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Static, so one accepted click anywhere starts the one-second block for every caller.
     */
    private static long lastClickTime;

    private final Activity activity;
    private final String message;
    private long lastBackTime;

    public ExitConfirmHelper(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * 距上次点击已超过间隔时为true, 并记下这次点击
     */
    public static synchronized boolean isClickIntervalElapsed() {
        long now = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so clicks at 0, 600 and 1100 ms pass,
        // fail and pass.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 第一次按返回时提示, 间隔内再按一次返回true
     */
    public boolean confirmExit(View view) {
        long now = System.currentTimeMillis();
        // After a press at 0 ms, a press at 1500 ms returns true; a press at 2500 ms shows the
        // message again and restarts the window.
        if (now - lastBackTime < EXIT_INTERVAL) {
            return true;
        }
        lastBackTime = now;
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            ToastUtils.showShort(activity, message);
        }
        return false;
    }
}
