package com.bravivik.mai.I;

import android.view.View;

/**
 * The interface On item btn click listener.
 *
 * @param <T> the type parameter
 */
public interface OnItemBtnClickListener<T> {
    /**
     * On item click.
     *
     * @param v the v
     * @param i the position
     * @param t the t
     */
    void onItemClick(View v, int i, T t);

    /**
     * On left item click.
     *
     * @param v the v
     * @param i the position
     * @param t the t
     */
    void onLeftItemClick(View v, int i, T t);

    /**
     * On right item click.
     *
     * @param v the v
     * @param i the position
     * @param t the t
     */
    void onRightItemClick(View v, int i, T t);

    /**
     * On midle item click.
     *
     * @param v the v
     * @param i the position
     * @param t the t
     */
    void onMidleItemClick(View v, int i, T t);

}
