package com.bravivik.mai.listener;

/**
 * 用于对话框输入内容返回
 */
public interface OnInputListener {
    /**
     * 返回输入值
     */
    void onInput(String value);
}
