/*
 * Only renames SwipeRefreshLayout and adds no behavior; the nested OnRefreshListener is a marker
 * subtype, so its implementations can be passed wherever the base listener type is accepted.
 */
package com.bravivik.mai.testdesign.fragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh: the listener runs when the pull is released past the threshold, and
 * setRefreshing(false) ends the refresh.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
