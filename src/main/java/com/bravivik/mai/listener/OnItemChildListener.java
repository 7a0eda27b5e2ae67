/*
 * Four list item callbacks, each given the view, the position and the item's data of type T; an
 * implementer must define all four.
 */
package com.bravivik.mai.listener;

import android.view.View;

public interface OnItemChildListener<T> {
    void onItemChildAction(View view, int position, T data);

    void onItemChildClick(View view, int position, T data);

    void onItemChildLongClick(View view, int position, T data);

    void onItemClick(View view, int position, T data);
}
