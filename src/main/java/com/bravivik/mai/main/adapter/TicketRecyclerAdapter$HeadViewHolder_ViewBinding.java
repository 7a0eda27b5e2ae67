/*
 * Binds the head row's views to the holder's fields. The constructor looks up head_layout and
 * head_text in the given view and fails if either id is missing or has another type. unbind clears
 * both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class TicketRecyclerAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private TicketRecyclerAdapter.HeadViewHolder target;

  @UiThread
  public TicketRecyclerAdapter$HeadViewHolder_ViewBinding(TicketRecyclerAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    target.head_text = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'head_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRecyclerAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_layout = null;
    target.head_text = null;
  }
}
