package com.bravivik.mai.I;

import android.view.View;

/**
 * The interface On item click listener.
 *
 * @param <T> the type parameter
 */
public interface OnItemClickListener<T> {
    /**
     * On item click.
     *
     * @param v        the v
     * @param position the position
     * @param t        the t
     */
    void onItemClick(View v, int position, T t);

    /**
     * On item long click.
     *
     * @param v        the v
     * @param position the position
     * @param t        the t
     */
    void onItemLongClick(View v, int position, T t);
}
