/*
 * Writes to Android's log under one fixed tag, or under a caller's tag in the Tagged variants; the
 * one-letter methods just call their long-named twins.
 */
package com.bravivik.mai.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "LaundryBoy";

    private LogUtils() {
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void debugTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void infoTagged(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void errorTagged(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
