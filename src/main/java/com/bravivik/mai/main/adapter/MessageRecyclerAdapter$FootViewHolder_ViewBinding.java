/*
 * Attaches the footer's text view and its enclosing layout to a
 * MessageRecyclerAdapter.FootViewHolder by id, and nulls both on unbind.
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

public class MessageRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MessageRecyclerAdapter.FootViewHolder target;

  @UiThread
  public MessageRecyclerAdapter$FootViewHolder_ViewBinding(MessageRecyclerAdapter.FootViewHolder target, View source) {
    // Keeping the target lets unbind clear the same holder later; calling unbind a second time
    // throws, because this reference is null by then.
    this.target = target;

    target.foot_tv = Utils.findRequiredViewAsType(source, R.id.foot_tv, "field 'foot_tv'", TextView.class);
    target.foot_layout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'foot_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecyclerAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foot_tv = null;
    target.foot_layout = null;
  }
}
