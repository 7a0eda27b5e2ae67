package com.bravivik.mai.I;

/**
 * The interface Text change listener.
 */
public interface ITextChangeListener {
    /**
     * Text change listner.
     *
     * @param date the date
     */
    void textChangeListner(String date);
}
