package com.bravivik.mai.I;

/**
 * The interface Clear shop car listener.
 *
 * @param <T> the type parameter
 */
public interface ClearShopCarListener<T> {
    /**
     * On item clear listener.
     *
     * @param t the t
     */
    void OnItemClearListener(T t);

    /**
     * On clear listener.
     */
    void OnClearListener();
}
