/*
 * Generated view binding that fills the holder's text view from the item view when constructed and
 * clears it on unbind. The holder reference is nulled on the first unbind, so a second unbind
 * throws instead of clearing twice.
 */
package com.bravivik.mai.main.preoders.selfview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class TimeAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private TimeAdapter.InfoViewHolder holder;

  @UiThread
  public TimeAdapter$InfoViewHolder_ViewBinding(TimeAdapter.InfoViewHolder target, View source) {
    this.holder = target;

    // ButterKnife's required lookup fails with a message naming the field if the layout has no
    // view with this id.
    target.recycler_view_item_tv = Utils.findRequiredViewAsType(source, R.id.recycler_view_item_tv, "field 'recycler_view_item_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAdapter.InfoViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.recycler_view_item_tv = null;
  }
}
