/*
 * Finds the recycler_view_item_tv TextView in a time row and stores it in
 * TimeAdapter.InfoViewHolder. unbind clears that field and the stored target, and a second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class TimeAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private TimeAdapter.InfoViewHolder target;

  @UiThread
  public TimeAdapter$InfoViewHolder_ViewBinding(TimeAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.recycler_view_item_tv = Utils.findRequiredViewAsType(source, R.id.recycler_view_item_tv, "field 'recycler_view_item_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_item_tv = null;
  }
}
