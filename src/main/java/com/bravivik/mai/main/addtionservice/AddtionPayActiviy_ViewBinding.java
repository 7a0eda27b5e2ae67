/*
 * Connects the payment activity's layout to the activity's fields and its click handler. The
 * constructor finds each required view by id under the source view, checks its type and assigns it
 * to the target. It gives three views debounced click listeners that forward to target.onClick,
 * and it loads four string resources into target fields. unbind undoes the view side: it drops the
 * target reference, nulls every view field, detaches the listeners and then delegates to the base
 * binding. It must follow construction and may run only once.
 */
package com.bravivik.mai.main.addtionservice;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class AddtionPayActiviy_ViewBinding extends BaseActivity_ViewBinding {
  private AddtionPayActiviy target;

  /**
   * These views are kept only so unbind can detach their click listeners, because the anonymous
   * listeners capture the target activity.
   */
  private View payImmediatelyView;

  private View cashCouponView;

  private View couponDetailsView;

  @UiThread
  public AddtionPayActiviy_ViewBinding(AddtionPayActiviy target) {
    // With no explicit source, the window's decor view is searched, so any id in the whole
    // activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddtionPayActiviy_ViewBinding(final AddtionPayActiviy target, View source) {
    // The base binding is set up first, with the source view's context, before any of this class's
    // lookups.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; the same view then serves both as the button field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.pay_immedaitely, "field 'payment_immedaitely' and method 'onClick'");
    target.payment_immedaitely = Utils.castView(view, R.id.pay_immedaitely, "field 'payment_immedaitely'", Button.class);
    payImmediatelyView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each findRequiredViewAsType does a lookup and a type check in one step, so a missing view or
    // one of the wrong class stops construction with an exception.
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_id'", TextView.class);
    target.balance_payment_tv = Utils.findRequiredViewAsType(source, R.id.balance_payment_tv, "field 'balance_payment_tv'", TextView.class);
    target.red_package_balance = Utils.findRequiredViewAsType(source, R.id.red_package_balance, "field 'red_package_balance'", TextView.class);
    target.commodity_money_tv = Utils.findRequiredViewAsType(source, R.id.commodity_money_tv, "field 'commodity_money_tv'", TextView.class);
    target.cash_coupon_tv = Utils.findRequiredViewAsType(source, R.id.cash_coupon_tv, "field 'cash_coupon_tv'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    target.all_coupon_text = Utils.findRequiredViewAsType(source, R.id.all_coupon_text, "field 'all_coupon_text'", TextView.class);
    target.real_pay = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'real_pay'", TextView.class);
    target.annual_card_money = Utils.findRequiredViewAsType(source, R.id.annual_card_money, "field 'annual_card_money'", TextView.class);
    target.annual_card_discount_top = Utils.findRequiredViewAsType(source, R.id.annual_card_discount_top, "field 'annual_card_discount_top'", TextView.class);
    target.container_annual_card_top = Utils.findRequiredViewAsType(source, R.id.container_annual_card_top, "field 'container_annual_card_top'", RelativeLayout.class);
    target.toggle_btn_annual_card = Utils.findRequiredViewAsType(source, R.id.toggle_btn_annual_card, "field 'toggle_btn_annual_card'", ToggleButton.class);
    target.red_packet_tv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'red_packet_tv'", TextView.class);
    target.dis_balance_payment = Utils.findRequiredViewAsType(source, R.id.dis_balance_payment, "field 'dis_balance_payment'", TextView.class);
    target.toggle_btn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggle_btn'", ToggleButton.class);
    target.toggle_btn_balance_payment = Utils.findRequiredViewAsType(source, R.id.toggle_btn_balance_payment, "field 'toggle_btn_balance_payment'", ToggleButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    // The cash coupon and coupon details views get no target field, only a listener that shares
    // the single onClick, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.cash_coupon, "method 'onClick'");
    cashCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_coupon_details, "method 'onClick'");
    couponDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Strings are resolved through the source view's context, so they follow that context's
    // current locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.continue_pay = res.getString(R.string.continue_pay);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.all_coupon_content = res.getString(R.string.all_coupon);
    target.red_cashcoupon = res.getString(R.string.red_cashcoupon);
  }

  @Override
  public void unbind() {
    AddtionPayActiviy target = this.target;
    // A second unbind finds target already null and throws, which keeps the teardown from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_immedaitely = null;
    target.order_id = null;
    target.balance_payment_tv = null;
    target.red_package_balance = null;
    target.commodity_money_tv = null;
    target.cash_coupon_tv = null;
    target.coupon_tv = null;
    target.all_coupon_text = null;
    target.real_pay = null;
    target.annual_card_money = null;
    target.annual_card_discount_top = null;
    target.container_annual_card_top = null;
    target.toggle_btn_annual_card = null;
    target.red_packet_tv = null;
    target.dis_balance_payment = null;
    target.toggle_btn = null;
    target.toggle_btn_balance_payment = null;
    target.listview = null;

    // Removing the listeners breaks the reference path from the views back to the activity held by
    // each listener.
    payImmediatelyView.setOnClickListener(null);
    payImmediatelyView = null;
    cashCouponView.setOnClickListener(null);
    cashCouponView = null;
    couponDetailsView.setOnClickListener(null);
    couponDetailsView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
