package com.bravivik.mai.I;

/**
 * The interface Sco change listener.
 * 分别监听上方和下方的状态改变
 *
 * @param <T> the type parameter
 */
public interface ScoChangeListener<T> {
    /**
     * Change top listener.
     *
     * @param flag the flag
     * @param i    the position
     * @param t    the t
     */
    void changeTopListener(int flag, int i, T t);

    /**
     * Change bottm listener.
     *
     * @param flag the flag
     * @param i    the position
     * @param t    the t
     */
    void changeBottmListener(int flag, int i, T t);
}
