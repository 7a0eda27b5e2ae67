/*
 * Fills a ticket row holder of CustomerServiceOrderListRecyclerAdapter. The constructor looks up
 * the six views that the row binder writes to, including the RelativeLayout that receives the item
 * detail views. It also loads the two border drawables that mark a row as unselected or selected.
 * unbind() clears the view fields once and throws on a second call.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class CustomerServiceOrderListRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private CustomerServiceOrderListRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public CustomerServiceOrderListRecyclerAdapter$TicketViewHolder_ViewBinding(CustomerServiceOrderListRecyclerAdapter.TicketViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the item layout must hold every one of these ids with the
    // matching view type, or construction throws.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.clothesNumber = Utils.findRequiredViewAsType(source, R.id.clothes_number, "field 'clothesNumber'", RelativeLayout.class);
    target.goodsNumbers = Utils.findRequiredViewAsType(source, R.id.goods_numbers, "field 'goodsNumbers'", TextView.class);
    target.chooseContact = Utils.findRequiredViewAsType(source, R.id.choose_contact, "field 'chooseContact'", LinearLayout.class);
    Context context = source.getContext();
    // The drawables are loaded once per holder and are not cleared by unbind().
    target.shape_noconer1_stroke_white = ContextCompat.getDrawable(context, R.drawable.shape_noconer1_stroke_white);
    target.shape_noconer1_stroke_primary = ContextCompat.getDrawable(context, R.drawable.shape_noconer1_stroke_primary);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceOrderListRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at the check above rather than touch
    // the holder again.
    this.target = null;

    target.orderNum = null;
    target.orderState = null;
    target.orderTime = null;
    target.clothesNumber = null;
    target.goodsNumbers = null;
    target.chooseContact = null;
  }
}
