package com.bravivik.mai.listener;

import android.view.View;

/**
 * Whole-item clicks pass data as T; text clicks always pass a String.
 */
public interface OnViewDataListener<T> {
    /**
     * item被点击
     * @param view 点击view
     * @param data 点击数据
     */
    void onDataClick(View view, T data);

    /**
     * item 上的text被点击
     *
     * @param view 点击view
     * @param data 点击数据
     */
    void onTextClick(View view, String data);
}
