/*
 * Abstract base view holder; BaseRecyclerAdapter creates and binds every row as one of these.
 */
package com.bravivik.mai.main.selfview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
