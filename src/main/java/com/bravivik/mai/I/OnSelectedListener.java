package com.bravivik.mai.I;

import android.view.View;

/**
 * The interface On selected listener.
 *
 * @param <T> the type parameter
 */
public interface OnSelectedListener<T> {
    /**
     * On selected.
     *
     * @param index the view
     * @param t     the t
     */
    void OnSelected(View index, T t);
}
