/*
 * Item decoration that reserves a gap below each RecyclerView item and paints it as a solid bar in
 * the given color. Optional left and right insets can be added to each item.
 */
package com.bravivik.mai.main.selfview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private int leftMargin;
    private int rightMargin;
    private Paint dividerPaint;
    private int dividerHeight;

    public DividerDecoration(int dividerHeight,int dividerColor) {
        this.dividerHeight=dividerHeight;
        this.dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }
    public void setMargins(int left,int right) {
        this.leftMargin=left;
        this.rightMargin=right;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets the side margins and dividerHeight pixels of space below it, and none
        // above.
        outRect.left=leftMargin;
        outRect.right=rightMargin;
        outRect.bottom = dividerHeight;
        outRect.top = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops before the last child, so no bar is painted under the bottom visible item,
        // although its gap is still reserved. Bars span the parent's padded width and ignore the
        // item margins. For example, with height 2 and a child whose bottom is at 100, the bar
        // fills y from 100 to 102.
        for (int i = 0; i < childCount - 1; ++i) {
            View view = parent.getChildAt(i);
            int top = view.getBottom();
            int bottom = view.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
