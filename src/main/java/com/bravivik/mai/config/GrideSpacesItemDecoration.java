package com.bravivik.mai.config;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * The type Grides spaces item decoration.
 */
public class GrideSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * Instantiates a new Grides spaces item decoration.
     *
     * @param space the space
     */
    public GrideSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even positions are the left column of a two-column grid. NO_POSITION (-1) gives a
        // remainder of -1, so it falls into the right-column branch.
        int position = parent.getChildLayoutPosition(view);
        // With space 8, the bottom gap is 16, and the column gap is 8 + 8 = 16, so rows and
        // columns are spaced the same.
        outRect.bottom = space + space;
        if (position % 2 == 0) { // 左侧布局
            outRect.left = 0;
            outRect.right = space;
        } else {
            outRect.left = space;
            outRect.right = 0;
        }
    }
}
