/*
 * A RecyclerView decoration that gives every item the same top and bottom offset of space. Left
 * and right offsets come from setLeftOrRight and stay zero until it is called. All values are
 * applied as given, in pixels.
 */
package com.bravivik.mai.main.fragment;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int leftspace;
    private int rightspace;

    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    public void setLeftOrRight(int leftspace,int rightspace){
        this.leftspace = leftspace;
        this.rightspace = rightspace;
    }

    /**
     * @param outRect 用于指定数据项的Offsets
     * @param view 数据项的视图
     * @param parent recyclerView
     * @param state RecyclerView当前的状态信息
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置数据项组件的上下左右相对于其他items的偏移量
        outRect.left = leftspace;
        outRect.right = rightspace;
        outRect.bottom = space;
        outRect.top = space;

    }
}
