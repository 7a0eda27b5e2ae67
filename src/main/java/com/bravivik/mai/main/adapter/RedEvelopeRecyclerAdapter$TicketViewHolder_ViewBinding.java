/*
 * Copies five child views of a RedEvelopeRecyclerAdapter.TicketViewHolder row, looked up by id in
 * the row view, into the holder's fields, and nulls those fields again in unbind().
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class RedEvelopeRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private RedEvelopeRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public RedEvelopeRecyclerAdapter$TicketViewHolder_ViewBinding(
      RedEvelopeRecyclerAdapter.TicketViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field text when source lacks the id
    // or the view has another type, so the row layout must contain all five ids.
    target.rechargeType = Utils.findRequiredViewAsType(source, R.id.recharge_type, "field 'rechargeType'", ImageView.class);
    target.detail_type = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detail_type'", TextView.class);
    target.detail_time = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detail_time'", TextView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
    target.rechargeNumber = Utils.findRequiredViewAsType(source, R.id.recharge_number, "field 'rechargeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEvelopeRecyclerAdapter.TicketViewHolder target = this.target;
    // A second unbind() therefore throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeType = null;
    target.detail_type = null;
    target.detail_time = null;
    target.rechargeMoney = null;
    target.rechargeNumber = null;
  }
}
