/*
 * Receives item taps with their data and long presses with a string code.
 */
package com.bravivik.mai.I;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {
    void onItemClick(View view, T data);

    void onItemLongClick(View view, String code);
}
