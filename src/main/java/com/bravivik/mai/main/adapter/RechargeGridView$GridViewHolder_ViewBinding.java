/*
 * Binds the two text views of a recharge grid row into a GridViewHolder and releases them again.
 * The constructor looks up each view by id and assigns it to the holder's field, and unbind nulls
 * those fields.
 */
package com.bravivik.mai.main.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class RechargeGridView$GridViewHolder_ViewBinding implements Unbinder {
  private RechargeGridView.GridViewHolder target;

  @UiThread
  public RechargeGridView$GridViewHolder_ViewBinding(RechargeGridView.GridViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a TextView; the quoted string
    // names the field in that error.
    target.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", TextView.class);
    target.recharge_money_discount = Utils.findRequiredViewAsType(source, R.id.recharge_money_discount, "field 'recharge_money_discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGridView.GridViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_money = null;
    target.recharge_money_discount = null;
  }
}
