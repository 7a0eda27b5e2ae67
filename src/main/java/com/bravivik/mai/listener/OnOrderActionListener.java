package com.bravivik.mai.listener;

import android.view.View;

import com.bravivik.mai.main.bean.OrderDetails;

/**
 * 订单按钮业务逻辑监听器
 */
public interface OnOrderActionListener {
    /**
     * 左边按钮业务逻辑
     * @param position 被点击的按钮在列表中的位置
     * @param data 被点击按钮对应的订单数据源
     */
    void onLeftClick(int position, OrderDetails data);

    /**
     * 右边按钮业务逻辑
     * @param position 被点击的按钮在列表中的位置
     * @param data 被点击按钮对应的订单数据源
     */
    void onRightClick(int position, OrderDetails data);

    /**
     * 点击取消按钮业务逻辑
     * @param position 被点击的按钮在列表中的位置
     * @param data 被点击按钮对应的订单数据源
     */
    void onItemCancle(int position, OrderDetails data);
    /**
     * 点击条目逻辑
     */
    void onItemClick(View view, OrderDetails data);
}
