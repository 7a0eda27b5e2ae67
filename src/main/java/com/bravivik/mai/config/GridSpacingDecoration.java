/*
 * Spaces items in a two-column RecyclerView grid: every item gets double spacing below it, and
 * only the inner side between the two columns gets a gap.
 */
package com.bravivik.mai.config;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {


    private int spacing;
    public GridSpacingDecoration(int space) {
        spacing=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /**
         * 上下间距
         */
        outRect.bottom = spacing + spacing;
        /**
         * 左右间距
         */

        if (parent.getChildLayoutPosition(view) % 2 == 0) {//左边
            // Even positions are treated as the left column; e.g. spacing 10 gives position 2
            // right 10, position 3 left 10, and both bottom 20.
            outRect.left = 0;
            outRect.right = spacing;
        } else {//右边
            outRect.left = spacing;
            outRect.right = 0;
        }
    }
}
