/*
 * Binds the views of a repair-details fragment layout to that fragment's fields, wires three
 * clickable views to its onClick, and copies two colours and one string from resources into
 * fields. The constructor does every lookup against the source view in one pass and stops at the
 * first required view that is absent or has the wrong type. References to the three click views
 * are kept so that unbind can detach their listeners; unbind then clears the view fields and may
 * be called only once per binding.
 */
package com.bravivik.mai.main.addtionservice.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class RepairDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private RepairDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on this view.
   */
  private View paymentImmedaitelyView;

  /**
   * Same role as paymentImmedaitelyView, for the change_addr view.
   */
  private View changeAddrView;

  /**
   * Same role again, for the cancle_oder view.
   */
  private View cancleOderView;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws IllegalStateException
   * naming the field when the id is missing from source or the view has another type, so this list
   * must stay in step with the layout.
   */
  @UiThread
  public RepairDetailsFragment_ViewBinding(final RepairDetailsFragment target, View source) {
    this.target = target;
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customerPhone, "field 'customerPhone'", TextView.class);
    target.get_clo_time = Utils.findRequiredViewAsType(source, R.id.get_clo_time, "field 'get_clo_time'", TextView.class);
    target.get_clo_addr = Utils.findRequiredViewAsType(source, R.id.get_clo_addr, "field 'get_clo_addr'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_pick_time = Utils.findRequiredViewAsType(source, R.id.order_pick_time, "field 'order_pick_time'", TextView.class);
    target.linetwo_text = Utils.findRequiredViewAsType(source, R.id.linetwo_text, "field 'linetwo_text'", TextView.class);
    target.lineoneText = Utils.findRequiredViewAsType(source, R.id.lineone_text, "field 'lineoneText'", TextView.class);
    target.firstStep = Utils.findRequiredViewAsType(source, R.id.first_step, "field 'firstStep'", CheckBox.class);
    // firstLine and secondLine are bound as plain View, so any view type in the layout is accepted
    // for them.
    target.firstLine = Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.secondStep = Utils.findRequiredViewAsType(source, R.id.second_step, "field 'secondStep'", CheckBox.class);
    target.secondLine = Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'");
    target.thirdStep = Utils.findRequiredViewAsType(source, R.id.third_step, "field 'thirdStep'", CheckBox.class);
    // The payment button is both a field and a click target: it is looked up once as a View, cast
    // to Button for the field, and the same reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.payment_immedaitely, "field 'paymentImmedaitely' and method 'onClick'");
    target.paymentImmedaitely = Utils.castView(view, R.id.payment_immedaitely, "field 'paymentImmedaitely'", Button.class);
    this.paymentImmedaitelyView = view;
    // The debouncing listener forwards a tap to target.onClick and drops repeat taps that arrive
    // before it re-arms, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    target.is_biggest_goods = Utils.findRequiredViewAsType(source, R.id.is_biggest_goods, "field 'is_biggest_goods'", TextView.class);
    target.balance_info = Utils.findRequiredViewAsType(source, R.id.balance_info, "field 'balance_info'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.indicated_above = Utils.findRequiredViewAsType(source, R.id.indicated_above, "field 'indicated_above'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.red_package = Utils.findRequiredViewAsType(source, R.id.red_package, "field 'red_package'", TextView.class);
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    target.discount_all = Utils.findRequiredViewAsType(source, R.id.discount_all, "field 'discount_all'", TextView.class);
    target.discount_coupon = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'discount_coupon'", TextView.class);
    target.cash_coupon = Utils.findRequiredViewAsType(source, R.id.cash_coupon, "field 'cash_coupon'", TextView.class);
    target.transport_cost = Utils.findRequiredViewAsType(source, R.id.transport_cost, "field 'transport_cost'", TextView.class);
    target.send_customerName = Utils.findRequiredViewAsType(source, R.id.send_customerName, "field 'send_customerName'", TextView.class);
    target.send_customerPhone = Utils.findRequiredViewAsType(source, R.id.send_customerPhone, "field 'send_customerPhone'", TextView.class);
    target.send_clo_addr = Utils.findRequiredViewAsType(source, R.id.send_clo_addr, "field 'send_clo_addr'", TextView.class);
    target.cancle_rela = Utils.findRequiredViewAsType(source, R.id.cancle_rela, "field 'cancle_rela'", RelativeLayout.class);
    target.container_orderdetails = Utils.findRequiredViewAsType(source, R.id.container_orderdetails, "field 'container_orderdetails'", LinearLayout.class);
    target.container_coupont = Utils.findRequiredViewAsType(source, R.id.container_coupont, "field 'container_coupont'", LinearLayout.class);
    target.container_pickinfo = Utils.findRequiredViewAsType(source, R.id.container_pickinfo, "field 'container_pickinfo'", LinearLayout.class);
    target.container_sendinfo = Utils.findRequiredViewAsType(source, R.id.container_sendinfo, "field 'container_sendinfo'", LinearLayout.class);
    target.container_orderinfo6 = Utils.findRequiredViewAsType(source, R.id.container_orderinfo, "field 'container_orderinfo6'", LinearLayout.class);
    target.change_time_linear = Utils.findRequiredViewAsType(source, R.id.change_time_linear, "field 'change_time_linear'", RelativeLayout.class);
    // change_addr has no field on the fragment; it is looked up only to attach the click handler,
    // reusing the local variable view.
    view = Utils.findRequiredView(source, R.id.change_addr, "method 'onClick'");
    this.changeAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Same for cancle_oder; all three click targets share target.onClick, which has to tell them
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.cancle_oder, "method 'onClick'");
    this.cancleOderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Resources are read from the source view's context; the two colours go through
    // ContextCompat.getColor, which resolves them against that context's theme on newer platforms.
    Resources resources = source.getContext().getResources();
    target.colorPrimary = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
    target.or_one = ContextCompat.getColor(source.getContext(), R.color.or_one);
    target.waitingPay_by_clietn = resources.getString(R.string.waitingPay_by_clietn);
  }

  /**
   * Undoes the constructor: clears target first, so a later call falls through to the exception,
   * then nulls each bound view field and removes the three listeners. The colour ints and the
   * string are left on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepairDetailsFragment repairDetailsFragment = this.target;
    if (repairDetailsFragment != null) {
      this.target = null;
      repairDetailsFragment.customerName = null;
      repairDetailsFragment.customerPhone = null;
      repairDetailsFragment.get_clo_time = null;
      repairDetailsFragment.get_clo_addr = null;
      repairDetailsFragment.order_id = null;
      repairDetailsFragment.order_pick_time = null;
      repairDetailsFragment.linetwo_text = null;
      repairDetailsFragment.lineoneText = null;
      repairDetailsFragment.firstStep = null;
      repairDetailsFragment.firstLine = null;
      repairDetailsFragment.secondStep = null;
      repairDetailsFragment.secondLine = null;
      repairDetailsFragment.thirdStep = null;
      repairDetailsFragment.paymentImmedaitely = null;
      repairDetailsFragment.is_biggest_goods = null;
      repairDetailsFragment.balance_info = null;
      repairDetailsFragment.email = null;
      repairDetailsFragment.indicated_above = null;
      repairDetailsFragment.listview = null;
      repairDetailsFragment.red_package = null;
      repairDetailsFragment.all_price = null;
      repairDetailsFragment.discount_all = null;
      repairDetailsFragment.discount_coupon = null;
      repairDetailsFragment.cash_coupon = null;
      repairDetailsFragment.transport_cost = null;
      repairDetailsFragment.send_customerName = null;
      repairDetailsFragment.send_customerPhone = null;
      repairDetailsFragment.send_clo_addr = null;
      repairDetailsFragment.cancle_rela = null;
      repairDetailsFragment.container_orderdetails = null;
      repairDetailsFragment.container_coupont = null;
      repairDetailsFragment.container_pickinfo = null;
      repairDetailsFragment.container_sendinfo = null;
      repairDetailsFragment.container_orderinfo6 = null;
      repairDetailsFragment.change_time_linear = null;
      // Listeners are removed before the references are dropped, so the views stop holding
      // anonymous listeners that capture the fragment.
      this.paymentImmedaitelyView.setOnClickListener(null);
      this.paymentImmedaitelyView = null;
      this.changeAddrView.setOnClickListener(null);
      this.changeAddrView = null;
      this.cancleOderView.setOnClickListener(null);
      this.cancleOderView = null;
      return;
    } 
    // Reached only when target is already null, that is, when unbind runs a second time on the
    // same binding.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
