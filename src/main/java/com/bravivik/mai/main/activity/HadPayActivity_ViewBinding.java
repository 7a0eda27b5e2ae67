/*
 * Binds a HadPayActivity to its window: the constructor looks up each required view by id and
 * stores it in the activity's fields, wires one click handler, and loads two drawables and several
 * strings from resources. unbind reverses the view part by nulling those view fields and detaching
 * the click listener. It can run only once per binding, because a second call throws.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class HadPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, which uses it to reach the activity's fields; setting it to null there is
   * what marks the bindings as cleared.
   */
  private HadPayActivity target;

  /**
   * The activity has no field for the transport_cost view, so this reference is kept only so
   * unbind can remove its click listener.
   */
  private View transportCostView;

  /**
   * The decor view is the root of the whole window, so every id is searched across the activity's
   * full layout; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public HadPayActivity_ViewBinding(HadPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HadPayActivity_ViewBinding(final HadPayActivity target, View source) {
    // The base binding gets the same context before any of this class's fields are filled.
    super(target, source.getContext());

    this.target = target;

    // Context and resources come from the source view, not the activity, and are used for the
    // drawables and strings below.
    Context context = source.getContext();
    Resources res = context.getResources();

    View view;
    // findRequiredView returns a plain View with no cast; the AsType variants below also cast to
    // the given class, and both fail with the quoted field name when the id is absent.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line_priceConfirmed_tv = Utils.findRequiredView(source, R.id.line_priceConfirmed_tv, "field 'line_priceConfirmed_tv'");
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", TextView.class);
    target.get_send_money = Utils.findRequiredViewAsType(source, R.id.get_send_money, "field 'get_send_money'", TextView.class);
    target.cash_coupon_bottom = Utils.findRequiredViewAsType(source, R.id.cash_coupon_bottom, "field 'cash_coupon_bottom'", TextView.class);
    target.discount_coupon_bottom = Utils.findRequiredViewAsType(source, R.id.discount_coupon_bottom, "field 'discount_coupon_bottom'", TextView.class);
    target.discount_coupon_text = Utils.findRequiredViewAsType(source, R.id.discount_coupon_text, "field 'discount_coupon_text'", TextView.class);
    target.commodity_money_tv = Utils.findRequiredViewAsType(source, R.id.commodity_money_tv, "field 'commodity_money_tv'", TextView.class);
    target.transport_charge_tv = Utils.findRequiredViewAsType(source, R.id.transport_charge_tv, "field 'transport_charge_tv'", TextView.class);
    target.discount_red_bottom = Utils.findRequiredViewAsType(source, R.id.discount_red_bottom, "field 'discount_red_bottom'", TextView.class);
    target.should_pay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'should_pay'", TextView.class);
    target.dis_balance_payment = Utils.findRequiredViewAsType(source, R.id.dis_balance_payment, "field 'dis_balance_payment'", TextView.class);
    target.dis_other_payment = Utils.findRequiredViewAsType(source, R.id.dis_other_payment, "field 'dis_other_payment'", TextView.class);
    target.pay_type_other = Utils.findRequiredViewAsType(source, R.id.pay_type_other, "field 'pay_type_other'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.icon_pay_type = Utils.findRequiredViewAsType(source, R.id.icon_pay_type, "field 'icon_pay_type'", ImageView.class);
    target.bottom_linear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottom_linear'", RelativeLayout.class);
    target.top_linear = Utils.findRequiredViewAsType(source, R.id.top_linear, "field 'top_linear'", RelativeLayout.class);
    target.freight_relative = Utils.findRequiredViewAsType(source, R.id.freight_relative, "field 'freight_relative'", RelativeLayout.class);
    target.transport_cost_relative = Utils.findRequiredViewAsType(source, R.id.transport_cost_relative, "field 'transport_cost_relative'", RelativeLayout.class);
    target.discount_coupon_bottom_relative = Utils.findRequiredViewAsType(source, R.id.discount_coupon_bottom_relative, "field 'discount_coupon_bottom_relative'", RelativeLayout.class);
    target.pay_record = Utils.findRequiredViewAsType(source, R.id.pay_record, "field 'pay_record'", RelativeLayout.class);
    target.total_linear = Utils.findRequiredViewAsType(source, R.id.total_linear, "field 'total_linear'", LinearLayout.class);
    target.container_annual_bottom = Utils.findRequiredViewAsType(source, R.id.container_annual_bottom, "field 'container_annual_bottom'", RelativeLayout.class);
    target.priceConfirmed_tv = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_tv, "field 'priceConfirmed_tv'", TextView.class);
    target.discount_annual_bottom = Utils.findRequiredViewAsType(source, R.id.discount_annual_bottom, "field 'discount_annual_bottom'", TextView.class);
    target.priceConfirmed_relative = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_relative, "field 'priceConfirmed_relative'", RelativeLayout.class);
    // Only a click is bound here; the view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.transport_cost, "method 'onClick'");
    transportCostView = view;
    // The debouncing listener suppresses rapid repeat taps, so onClick is not run twice for one
    // double tap; the clicked view is passed through so onClick can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Drawables and strings are resolved once at bind time, so they reflect the configuration
    // current when the constructor ran.
    target.icon_wechat_logo = ContextCompat.getDrawable(context, R.mipmap.icon_wechat_logo);
    target.icon_alipay_logo = ContextCompat.getDrawable(context, R.mipmap.icon_alipay_logo);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.money_symbol = res.getString(R.string.money_symbol);
    target.balance_payment = res.getString(R.string.balance_payment);
    // Several field names differ from their resource names, e.g. all_coupon_content is read from
    // R.string.all_coupon and temporarily_no_content from R.string.temporarily_not.
    target.all_coupon_content = res.getString(R.string.all_coupon);
    target.red_cashcoupon = res.getString(R.string.red_cashcoupon);
    target.red_coupon_cashcoupon_text = res.getString(R.string.red_coupon_cashcoupon);
    target.temporarily_no_content = res.getString(R.string.temporarily_not);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a second unbind finds null
    // and throws instead of clearing twice.
    HadPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the drawables and strings set in the constructor stay on the
    // activity.
    target.line1 = null;
    target.line2 = null;
    target.line_priceConfirmed_tv = null;
    target.order_num = null;
    target.remark = null;
    target.all_money = null;
    target.get_send_money = null;
    target.cash_coupon_bottom = null;
    target.discount_coupon_bottom = null;
    target.discount_coupon_text = null;
    target.commodity_money_tv = null;
    target.transport_charge_tv = null;
    target.discount_red_bottom = null;
    target.should_pay = null;
    target.dis_balance_payment = null;
    target.dis_other_payment = null;
    target.pay_type_other = null;
    target.pay_type = null;
    target.coupon_tv = null;
    target.listview = null;
    target.icon_pay_type = null;
    target.bottom_linear = null;
    target.top_linear = null;
    target.freight_relative = null;
    target.transport_cost_relative = null;
    target.discount_coupon_bottom_relative = null;
    target.pay_record = null;
    target.total_linear = null;
    target.container_annual_bottom = null;
    target.priceConfirmed_tv = null;
    target.discount_annual_bottom = null;
    target.priceConfirmed_relative = null;

    // Detaching the listener stops the view from calling back into the activity after unbind; the
    // reference is dropped afterwards.
    transportCostView.setOnClickListener(null);
    transportCostView = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
