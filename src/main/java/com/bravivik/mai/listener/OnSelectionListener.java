/*
 * Single callback passing a group index, a child index and the chosen string.
 */
package com.bravivik.mai.listener;

public interface OnSelectionListener {
    void onSelected(int group, int child, String data);
}
