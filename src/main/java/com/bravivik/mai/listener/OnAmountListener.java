package com.bravivik.mai.listener;

/**
 * 增减数量
 */
public interface OnAmountListener {
    /**
     * 监听变化
     */
    void onAmountChanged(String tag, double amount);
}
