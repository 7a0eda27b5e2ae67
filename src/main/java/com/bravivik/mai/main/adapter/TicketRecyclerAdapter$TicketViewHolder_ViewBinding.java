/*
 * Connects a ticket row holder to its five views, found by id in the row view: the recharge type
 * image and the detail type, time, money and number texts. Each is required and checked against
 * its expected widget type. unbind nulls those fields and drops the target; it may run at most
 * once, since a second call finds the target cleared and throws IllegalStateException.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class TicketRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private TicketRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public TicketRecyclerAdapter$TicketViewHolder_ViewBinding(TicketRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.rechargeType = Utils.findRequiredViewAsType(source, R.id.recharge_type, "field 'rechargeType'", ImageView.class);
    target.detail_type = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detail_type'", TextView.class);
    target.detail_time = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detail_time'", TextView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
    target.rechargeNumber = Utils.findRequiredViewAsType(source, R.id.recharge_number, "field 'rechargeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeType = null;
    target.detail_type = null;
    target.detail_time = null;
    target.rechargeMoney = null;
    target.rechargeNumber = null;
  }
}
