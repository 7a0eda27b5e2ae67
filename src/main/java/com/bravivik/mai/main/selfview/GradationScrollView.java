/*
 * ScrollView that reports every scroll offset change to at most one listener. It passes the new
 * and old x and y, after the base class has handled the change.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 对外回调滚动变化的ScrollView
 */
public class GradationScrollView extends ScrollView {
    private OnScrollChangedListener scrollListener = null;

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling behaves exactly like a plain ScrollView.
        if (scrollListener != null) {
            scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    /**
     * x and y are the new offsets and oldx and oldy the previous ones, passed straight from
     * onScrollChanged.
     */
    public interface OnScrollChangedListener {
        void onScrollChange(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
