package com.bravivik.mai.listener;

import android.view.View;

/**
 * 条目被单击监听器
 */
public interface OnItemTouchListener<T> {
    /**
     * 某条目被点击
     * @param view 被点击的view
     * @param position 序列位置
     * @param data 被点击的数据
     */
    void onItemClick(View view, int position, T data);

    /**
     * 某条目被长按
     * @param view 被点击的view
     * @param position 序列位置
     * @param data 被点击的数据
     */
    void onItemLongClick(View view, int position, T data);
}
