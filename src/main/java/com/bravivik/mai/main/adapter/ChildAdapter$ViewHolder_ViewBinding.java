/*
 * Wires and clears the two TextView fields of ChildAdapter.ViewHolder for one inflated row. The
 * constructor looks up each view by id in the source view and assigns it to the holder. unbind
 * later nulls the same fields. It can run only once, because a second call finds the stored target
 * already null and throws IllegalStateException.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class ChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildAdapter.ViewHolder target;

  @UiThread
  public ChildAdapter$ViewHolder_ViewBinding(ChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.priceConfirmed_price = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_price, "field 'priceConfirmed_price'", TextView.class);
    target.insur_period = Utils.findRequiredViewAsType(source, R.id.insur_period, "field 'insur_period'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceConfirmed_price = null;
    target.insur_period = null;
  }
}
