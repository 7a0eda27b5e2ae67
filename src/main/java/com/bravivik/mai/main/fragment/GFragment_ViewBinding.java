/*
 * Connects a GFragment's recyclerView and swipeRefreshWidget fields to views in a given layout,
 * and clears them again later. Each view is looked up by id and type, and the lookup fails if a
 * view is missing.
 */
package com.bravivik.mai.main.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class GFragment_ViewBinding implements Unbinder {
  private GFragment target;

  @UiThread
  public GFragment_ViewBinding(GFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any second unbind fail at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
  }
}
