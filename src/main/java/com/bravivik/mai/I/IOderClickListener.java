package com.bravivik.mai.I;

import android.view.View;

import com.bravivik.mai.main.bean.OrderDetails;

/**
 * The interface Oder click listener.
 */
public interface IOderClickListener {
    /**
     * On item click.
     *
     * @param view the view
     * @param data the data
     */
    void onItemClick(View view, OrderDetails data);

    /**
     * On item cancle.
     *
     * @param flag the flag
     * @param data the data
     */
    void onItemCancle(int flag, OrderDetails data);

    /**
     * On right click.
     *
     * @param flag the flag
     * @param data the data
     */
    void onRightClick(int flag, OrderDetails data);

    /**
     * On left click.
     *
     * @param flag the flag
     * @param data the data
     */
    void onLeftClick(int flag, OrderDetails data);
}
