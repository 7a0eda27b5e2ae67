/*
 * Binds the foot row's views to the holder's fields. The constructor looks up foot_tv and
 * foot_layout in the given view and fails if either id is missing or has another type. unbind
 * clears both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class TicketRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private TicketRecyclerAdapter.FootViewHolder target;

  @UiThread
  public TicketRecyclerAdapter$FootViewHolder_ViewBinding(TicketRecyclerAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.foot_tv = Utils.findRequiredViewAsType(source, R.id.foot_tv, "field 'foot_tv'", TextView.class);
    target.foot_layout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'foot_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRecyclerAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foot_tv = null;
    target.foot_layout = null;
  }
}
