package com.bravivik.mai.listener;

/**
 * 范围选择
 */
public interface OnRangeListener<T> {
    /**
     * 范围选择变化
     */
    void onRangeChanged(int start, int end, T orderId);

    /**
     * 确定某一范围
     */
    void onRangeSelected(int start, int end, T orderId);
}
