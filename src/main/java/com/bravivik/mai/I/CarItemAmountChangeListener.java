package com.bravivik.mai.I;

/**
 * The interface Car item amount change listener.
 */
public interface CarItemAmountChangeListener {
    /**
     * Change listener.
     *
     * @param flag   the flag
     * @param amount the amount
     * @param item   the item
     */
    void changeListener(int flag, int amount, String item);
}
