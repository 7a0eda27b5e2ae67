/*
 * Item decoration that gives every RecyclerView item equal space above and below, plus optional
 * side margins.
 */
package com.bravivik.mai.main.selfview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int leftMargin;
    private int rightMargin;

    public SpaceDecoration(int space) {
        this.spacing = space;
    }

    public void setMargins(int left, int right) {
        this.leftMargin = left;
        this.rightMargin = right;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftMargin;
        outRect.right = rightMargin;
        // The space is added both above and below each item, so neighbouring items are separated
        // by twice the value; with 8, the gap is 16 pixels.
        outRect.top = outRect.bottom = spacing;
    }
}
