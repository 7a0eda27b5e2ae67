/*
 * Load callback with a start notice and a success call carrying data of type T.
 */
package com.bravivik.mai.listener;

public interface OnLoadListener<T> {
    void onLoadStart();

    void onLoadSuccess(T data);
}
