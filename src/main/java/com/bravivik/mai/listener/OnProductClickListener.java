package com.bravivik.mai.listener;

import android.view.View;

import com.bravivik.mai.main.bean.SingleProductData;

/**
 * 产品被点击监听器
 */
public interface OnProductClickListener {
    /**
     * 产品项被选择
     * @param view 被点击控件
     * @param position 被点击的序列位置
     * @param data 被点击产品数据
     */
    void onProductClick(View view, int position, SingleProductData data);
}
