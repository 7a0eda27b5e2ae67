/*
 * Shows short or long text toasts, and does nothing for a null context or an empty message. It
 * also builds a centred, long-duration toast around a caller's view. show, showToast, showError
 * and showTip all lead to the short form.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence msg) {
        showShort(context, msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        showShort(context, msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        // TextUtils.isEmpty treats null and "" alike, so nothing is shown for either; text made
        // only of spaces is still shown.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showError(Context context, CharSequence msg) {
        showShort(context, msg);
    }

    public static void showTip(Context context, CharSequence msg) {
        showShort(context, msg);
    }

    /**
     * The toast is returned without being shown, so the caller decides when to call show().
     */
    public static Toast makeViewToast(Context context, View view) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        return toast;
    }
}
