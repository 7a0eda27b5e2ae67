/*
 * Copies the views of a WashDetailsFragment layout into the fragment's fields, connects three
 * clickable views to the fragment's onClick, and reverses all of it in unbind. The constructor
 * looks up each id inside the given source view, checks the found view against the field's type
 * and stores it on the target. It keeps its own references to the three clicked views so unbind
 * can detach their listeners later. The target stays held until unbind clears it, so unbind may
 * run only once; a second call throws IllegalStateException. One string resource is also read into
 * the fragment at bind time.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class WashDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null here is how unbind recognises that the
   * bindings were already cleared.
   */
  private WashDetailsFragment target;

  /**
   * These three are kept apart from the fragment's fields because change_addr and cancle_oder have
   * no field on the fragment at all, yet unbind still needs each view to remove its listener.
   */
  private View paymentView;
  private View changeAddrView;
  private View cancelOrderView;

  /**
   * Must run on the UI thread. Every lookup is a required one, so a missing id or a view of the
   * wrong class throws, with the quoted description naming the field. The throw stops the binding
   * partway.
   */
  @UiThread
  public WashDetailsFragment_ViewBinding(final WashDetailsFragment target, View source) {
    this.target = target;

    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customerPhone, "field 'customerPhone'", TextView.class);
    target.get_clo_time = Utils.findRequiredViewAsType(source, R.id.get_clo_time, "field 'get_clo_time'", TextView.class);
    target.get_clo_addr = Utils.findRequiredViewAsType(source, R.id.get_clo_addr, "field 'get_clo_addr'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_pick_time = Utils.findRequiredViewAsType(source, R.id.order_pick_time, "field 'order_pick_time'", TextView.class);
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
    target.annual_card = Utils.findRequiredViewAsType(source, R.id.annual_card, "field 'annual_card'", TextView.class);
    target.discount_coupon_text = Utils.findRequiredViewAsType(source, R.id.discount_coupon_text, "field 'discount_coupon_text'", TextView.class);

    target.send_customerName = Utils.findRequiredViewAsType(source, R.id.send_customerName, "field 'send_customerName'", TextView.class);
    target.send_customerPhone = Utils.findRequiredViewAsType(source, R.id.send_customerPhone, "field 'send_customerPhone'", TextView.class);
    target.send_clo_addr = Utils.findRequiredViewAsType(source, R.id.send_clo_addr, "field 'send_clo_addr'", TextView.class);

    View view;
    // The description names both the field and the click method, so an error for this id reports
    // both of its uses.
    view = Utils.findRequiredView(source, R.id.payment_immedaitely, "field 'payment_immedaitely' and method 'onClick'");
    // castView checks that the view already found is a Button before it is assigned, instead of
    // searching the layout a second time.
    target.payment_immedaitely = Utils.castView(view, R.id.payment_immedaitely, "field 'payment_immedaitely'", Button.class);
    paymentView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cancle_rela = Utils.findRequiredViewAsType(source, R.id.cancle_rela, "field 'cancle_rela'", RelativeLayout.class);

    target.container_orderdetails = Utils.findRequiredViewAsType(source, R.id.container_orderdetails, "field 'container_orderdetails'", LinearLayout.class);
    target.container_coupont = Utils.findRequiredViewAsType(source, R.id.container_coupont, "field 'container_coupont'", LinearLayout.class);
    target.container_pickinfo = Utils.findRequiredViewAsType(source, R.id.container_pickinfo, "field 'container_pickinfo'", LinearLayout.class);
    target.container_sendinfo = Utils.findRequiredViewAsType(source, R.id.container_sendinfo, "field 'container_sendinfo'", LinearLayout.class);
    // The field container_orderinfo6 is bound from the id container_orderinfo; the names differ,
    // so renaming either one must keep this pairing.
    target.container_orderinfo6 = Utils.findRequiredViewAsType(source, R.id.container_orderinfo, "field 'container_orderinfo6'", LinearLayout.class);

    target.sf_code_container = Utils.findRequiredViewAsType(source, R.id.sf_code_container, "field 'sf_code_container'", LinearLayout.class);
    target.sf_endTime_container = Utils.findRequiredViewAsType(source, R.id.sf_endTime_container, "field 'sf_endTime_container'", LinearLayout.class);
    target.sf_code = Utils.findRequiredViewAsType(source, R.id.sf_code, "field 'sf_code'", TextView.class);
    target.sf_endTime = Utils.findRequiredViewAsType(source, R.id.sf_endTime, "field 'sf_endTime'", TextView.class);
    target.change_time_linear = Utils.findRequiredViewAsType(source, R.id.change_time_linear, "field 'change_time_linear'", RelativeLayout.class);
    target.annual_card_container = Utils.findRequiredViewAsType(source, R.id.annual_card_container, "field 'annual_card_container'", RelativeLayout.class);

    // Only the click is wired here, since no fragment field receives this view; the reference goes
    // to changeAddrView for unbind.
    view = Utils.findRequiredView(source, R.id.change_addr, "method 'onClick'");
    changeAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.cancle_oder, "method 'onClick'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Resolved once through the source view's context. It is not cleared in unbind because it
    // holds a plain string, not a view.
    target.dot_discount_coupon =
        source.getContext().getResources().getString(R.string.dot_discount_coupon);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // through it below.
    WashDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point each of the fragment's view fields is null, so fragment code that runs
    // after unbind must not touch them.
    target.customerName = null;
    target.customerPhone = null;
    target.get_clo_time = null;
    target.get_clo_addr = null;
    target.order_id = null;
    target.order_pick_time = null;
    target.is_biggest_goods = null;
    target.balance_info = null;
    target.email = null;
    target.indicated_above = null;
    target.listview = null;
    target.red_package = null;
    target.all_price = null;
    target.discount_all = null;
    target.discount_coupon = null;
    target.cash_coupon = null;
    target.transport_cost = null;
    target.annual_card = null;
    target.discount_coupon_text = null;
    target.send_customerName = null;
    target.send_customerPhone = null;
    target.send_clo_addr = null;
    target.payment_immedaitely = null;
    target.cancle_rela = null;
    target.container_orderdetails = null;
    target.container_coupont = null;
    target.container_pickinfo = null;
    target.container_sendinfo = null;
    target.container_orderinfo6 = null;
    target.sf_code_container = null;
    target.sf_endTime_container = null;
    target.sf_code = null;
    target.sf_endTime = null;
    target.change_time_linear = null;
    target.annual_card_container = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the fragment.
    paymentView.setOnClickListener(null);
    paymentView = null;

    changeAddrView.setOnClickListener(null);
    changeAddrView = null;

    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
  }
}
