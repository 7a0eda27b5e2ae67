package com.bravivik.mai.I;

import android.view.View;

import com.bravivik.mai.main.bean.MaterialList;

/**
 * The interface Material list data listener.
 */
public interface IMaterialListDataListener {
    /**
     * On item click.
     *
     * @param view the view
     * @param pos  the pos
     * @param data the data
     */
    void onItemClick(View view, int pos, MaterialList data);
}
