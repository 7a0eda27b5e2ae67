/*
 * Single callback passing the acted-on view and a value of type T.
 */
package com.bravivik.mai.listener;

import android.view.View;

public interface OnViewActionListener<T> {
    void onViewAction(View v, T value);
}
