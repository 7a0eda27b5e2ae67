/*
 * Binds a WaitingPayActivity to its layout using Butter Knife: the constructor looks up each
 * required view by id and stores it in the activity's fields. It sends nine clickable views to the
 * activity's single onClick method and loads four colors and seven strings into activity fields.
 * The binding keeps the activity in target and the nine clickable views in its own fields, so
 * unbind can later clear the activity's view fields and detach every listener. Build it once on
 * the UI thread after the layout is in place, and call unbind exactly once; a second call throws.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

/**
 * The superclass binding receives the same target and context, and its unbind runs after this
 * class has cleared its own bindings.
 */
public class WaitingPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value tells unbind that the
   * bindings were already released.
   */
  private WaitingPayActivity target;

  /**
   * Each of these nine fields holds one view that got a click listener, so unbind can detach that
   * listener. Five of the views are also stored on the activity, while four are known only to this
   * binding.
   */
  private View view2131755620;

  private View view2131755805;

  private View view2131755195;

  private View view2131755797;

  private View view2131755334;

  private View view2131755304;

  private View view2131755812;

  private View view2131755209;

  private View view2131755214;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * window. The content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public WaitingPayActivity_ViewBinding(WaitingPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingPayActivity_ViewBinding(final WaitingPayActivity target, View source) {
    // The parent binding gets the source's context and does its own setup before this class binds
    // any fields.
    super(target, source.getContext());

    this.target = target;

    // Reused for each click target so that the found view can be kept both in a binding field and,
    // where named, on the activity.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent from the source tree or the view
    // is not the given class; the quoted text names the field in that error message.
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.real_pay = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'real_pay'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", TextView.class);
    target.get_send_money = Utils.findRequiredViewAsType(source, R.id.get_send_money, "field 'get_send_money'", TextView.class);
    target.cash_coupon_tv = Utils.findRequiredViewAsType(source, R.id.cash_coupon_tv, "field 'cash_coupon_tv'", TextView.class);
    target.cash_coupon_bottom = Utils.findRequiredViewAsType(source, R.id.cash_coupon_bottom, "field 'cash_coupon_bottom'", TextView.class);
    // The field name and the id differ here: checkBoxAgree is filled from R.id.checkBox1, so
    // renaming either side needs care.
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBoxAgree'", CheckBox.class);
    target.coupon_description = Utils.findRequiredViewAsType(source, R.id.coupon_description, "field 'coupon_description'", TextView.class);
    target.discount_coupon_bottom = Utils.findRequiredViewAsType(source, R.id.discount_coupon_bottom, "field 'discount_coupon_bottom'", TextView.class);
    target.discount_coupon_bottom_name = Utils.findRequiredViewAsType(source, R.id.discount_coupon_bottom_name, "field 'discount_coupon_bottom_name'", TextView.class);
    target.commodity_money_tv = Utils.findRequiredViewAsType(source, R.id.commodity_money_tv, "field 'commodity_money_tv'", TextView.class);
    target.transport_charge_tv = Utils.findRequiredViewAsType(source, R.id.transport_charge_tv, "field 'transport_charge_tv'", TextView.class);
    target.red_package_balance = Utils.findRequiredViewAsType(source, R.id.red_package_balance, "field 'red_package_balance'", TextView.class);
    target.toggle_btn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggle_btn'", ToggleButton.class);
    target.red_packet_tv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'red_packet_tv'", TextView.class);
    target.discount_red_bottom = Utils.findRequiredViewAsType(source, R.id.discount_red_bottom, "field 'discount_red_bottom'", TextView.class);
    target.annual_card_money = Utils.findRequiredViewAsType(source, R.id.annual_card_money, "field 'annual_card_money'", TextView.class);
    target.all_coupon_text = Utils.findRequiredViewAsType(source, R.id.all_coupon_text, "field 'all_coupon_text'", TextView.class);
    target.annual_card_tv = Utils.findRequiredViewAsType(source, R.id.annual_card_tv, "field 'annual_card_tv'", TextView.class);
    target.has_annual_text = Utils.findRequiredViewAsType(source, R.id.has_annual_text, "field 'has_annual_text'", TextView.class);
    target.membershas_annual_text = Utils.findRequiredViewAsType(source, R.id.membershas_annual_text, "field 'membershas_annual_text'", TextView.class);
    target.container_annual_card_top = Utils.findRequiredViewAsType(source, R.id.container_annual_card_top, "field 'container_annual_card_top'", RelativeLayout.class);
    target.toggle_btn_annual_card = Utils.findRequiredViewAsType(source, R.id.toggle_btn_annual_card, "field 'toggle_btn_annual_card'", ToggleButton.class);
    target.should_pay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'should_pay'", TextView.class);
    target.balance_payment_tv = Utils.findRequiredViewAsType(source, R.id.balance_payment_tv, "field 'balance_payment_tv'", TextView.class);
    target.toggle_btn_balance_payment = Utils.findRequiredViewAsType(source, R.id.toggle_btn_balance_payment, "field 'toggle_btn_balance_payment'", ToggleButton.class);
    target.dis_balance_payment = Utils.findRequiredViewAsType(source, R.id.dis_balance_payment, "field 'dis_balance_payment'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    target.real_pay_all = Utils.findRequiredViewAsType(source, R.id.real_pay_all, "field 'real_pay_all'", TextView.class);
    target.priceConfirmed_tv = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_tv, "field 'priceConfirmed_tv'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.priceConfirmed_relative = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_relative, "field 'priceConfirmed_relative'", RelativeLayout.class);
    target.agreement_linea = Utils.findRequiredViewAsType(source, R.id.agreement_linea, "field 'agreement_linea'", RelativeLayout.class);
    // The view is first found untyped so the same instance can be cast into the activity field and
    // also stored for unbind; the message mentions both the field and the onClick method for error
    // reporting.
    view = Utils.findRequiredView(source, R.id.pay_immedaitely, "field 'pay_immedaitely' and method 'onClick'");
    target.pay_immedaitely = Utils.castView(view, R.id.pay_immedaitely, "field 'pay_immedaitely'", Button.class);
    view2131755214 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, so fast double taps on any of these views call onClick once.
    // Every listener here forwards to the same target.onClick, which must tell the views apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.group_box = Utils.findRequiredViewAsType(source, R.id.group_box, "field 'group_box'", CheckBox.class);
    target.group_name_text = Utils.findRequiredViewAsType(source, R.id.group_name_text, "field 'group_name_text'", TextView.class);
    target.members_name_text = Utils.findRequiredViewAsType(source, R.id.members_name_text, "field 'members_name_text'", TextView.class);
    target.group_disRate_text = Utils.findRequiredViewAsType(source, R.id.group_disRate_text, "field 'group_disRate_text'", TextView.class);
    target.group_discount = Utils.findRequiredViewAsType(source, R.id.group_discount, "field 'group_discount'", TextView.class);
    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", ImageView.class);
    target.members_image = Utils.findRequiredViewAsType(source, R.id.members_image, "field 'members_image'", ImageView.class);
    target.discount_coupon_box = Utils.findRequiredViewAsType(source, R.id.discount_coupon_box, "field 'discount_coupon_box'", CheckBox.class);
    target.discount_coupon_show_image = Utils.findRequiredViewAsType(source, R.id.discount_coupon_show_image, "field 'discount_coupon_show_image'", ImageView.class);
    target.discount_coupon_image = Utils.findRequiredViewAsType(source, R.id.discount_coupon_image, "field 'discount_coupon_image'", ImageView.class);
    target.specialExplain = Utils.findRequiredViewAsType(source, R.id.specialExplain, "field 'specialExplain'", TextView.class);
    target.discount_coupon_name_text = Utils.findRequiredViewAsType(source, R.id.discount_coupon_name_text, "field 'discount_coupon_name_text'", TextView.class);
    target.discount_coupon_discount = Utils.findRequiredViewAsType(source, R.id.discount_coupon_discount, "field 'discount_coupon_discount'", TextView.class);
    target.members_box = Utils.findRequiredViewAsType(source, R.id.members_box, "field 'members_box'", CheckBox.class);
    target.members_disRate_text = Utils.findRequiredViewAsType(source, R.id.members_disRate_text, "field 'members_disRate_text'", TextView.class);
    target.members_discount = Utils.findRequiredViewAsType(source, R.id.members_discount, "field 'members_discount'", TextView.class);
    // This container is bound the same way as the pay button: stored on the activity, kept for
    // unbind, and forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.group_discount_container, "field 'group_discount_container' and method 'onClick'");
    target.group_discount_container = Utils.castView(view, R.id.group_discount_container, "field 'group_discount_container'", RelativeLayout.class);
    view2131755805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.members_discount_container, "field 'members_discount_container' and method 'onClick'");
    target.members_discount_container = Utils.castView(view, R.id.members_discount_container, "field 'members_discount_container'", RelativeLayout.class);
    view2131755797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The coupon container follows the same pattern; its clicks also reach the shared onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.coupon_container, "field 'coupon_container' and method 'onClick'");
    target.coupon_container = Utils.castView(view, R.id.coupon_container, "field 'coupon_container'", RelativeLayout.class);
    view2131755812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is R.id.discount_coupon, but the view goes into discount_coupon_container. The
    // activity's discount_coupon field is a separate String loaded from resources further down,
    // not this view.
    view = Utils.findRequiredView(source, R.id.discount_coupon, "field 'discount_coupon_container' and method 'onClick'");
    target.discount_coupon_container = Utils.castView(view, R.id.discount_coupon, "field 'discount_coupon_container'", RelativeLayout.class);
    view2131755620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relative_group_bottom = Utils.findRequiredViewAsType(source, R.id.relative_group_bottom, "field 'relative_group_bottom'", RelativeLayout.class);
    target.relative_members_bottom = Utils.findRequiredViewAsType(source, R.id.relative_members_bottom, "field 'relative_members_bottom'", RelativeLayout.class);
    // The cash coupon view only gets a listener and is not stored on the activity, so this binding
    // field holds the only reference used to detach it. The same applies to the transport_cost,
    // agreement and container_coupon_details views below.
    view = Utils.findRequiredView(source, R.id.cash_coupon, "method 'onClick'");
    view2131755195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_cost, "method 'onClick'");
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_coupon_details, "method 'onClick'");
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Colors and strings are resolved through the source's context, so they follow that context's
    // configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int and picks the right platform call for the
    // running API level.
    target.red = ContextCompat.getColor(context, R.color.red);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.text_color_hint = ContextCompat.getColor(context, R.color.text_color_hint);
    target.text_color = ContextCompat.getColor(context, R.color.text_color);
    // Another name mismatch: temporarily_no_content is loaded from R.string.temporarily_not.
    target.temporarily_no_content = res.getString(R.string.temporarily_not);
    target.agree_produce = res.getString(R.string.agree_produce);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.change_order = res.getString(R.string.change_order);
    target.all_coupon_content = res.getString(R.string.all_coupon);
    target.continue_pay = res.getString(R.string.continue_pay);
  }

  /**
   * Releases the bindings in a fixed order: mark the binding cleared, null the activity's view
   * fields, detach listeners, then let the parent binding release its own bindings.
   */
  @Override
  public void unbind() {
    WaitingPayActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor left target unset, ends here with
    // an IllegalStateException instead of working on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that a later call sees the binding as already released.
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that runs after unbind
    // must not rely on them. The color and string fields are not reset and keep their values.
    target.order_num = null;
    target.real_pay = null;
    target.remark = null;
    target.all_money = null;
    target.get_send_money = null;
    target.cash_coupon_tv = null;
    target.cash_coupon_bottom = null;
    target.checkBoxAgree = null;
    target.coupon_description = null;
    target.discount_coupon_bottom = null;
    target.discount_coupon_bottom_name = null;
    target.commodity_money_tv = null;
    target.transport_charge_tv = null;
    target.red_package_balance = null;
    target.toggle_btn = null;
    target.red_packet_tv = null;
    target.discount_red_bottom = null;
    target.annual_card_money = null;
    target.all_coupon_text = null;
    target.annual_card_tv = null;
    target.has_annual_text = null;
    target.membershas_annual_text = null;
    target.container_annual_card_top = null;
    target.toggle_btn_annual_card = null;
    target.should_pay = null;
    target.balance_payment_tv = null;
    target.toggle_btn_balance_payment = null;
    target.dis_balance_payment = null;
    target.coupon_tv = null;
    target.real_pay_all = null;
    target.priceConfirmed_tv = null;
    target.listview = null;
    target.priceConfirmed_relative = null;
    target.agreement_linea = null;
    target.pay_immedaitely = null;
    target.group_box = null;
    target.group_name_text = null;
    target.members_name_text = null;
    target.group_disRate_text = null;
    target.group_discount = null;
    target.group_image = null;
    target.members_image = null;
    target.discount_coupon_box = null;
    target.discount_coupon_show_image = null;
    target.discount_coupon_image = null;
    target.specialExplain = null;
    target.discount_coupon_name_text = null;
    target.discount_coupon_discount = null;
    target.members_box = null;
    target.members_disRate_text = null;
    target.members_discount = null;
    target.group_discount_container = null;
    target.members_discount_container = null;
    target.coupon_container = null;
    target.discount_coupon_container = null;
    target.relative_group_bottom = null;
    target.relative_members_bottom = null;

    // Each listener holds a reference to the activity through target. Removing it stops late
    // clicks from reaching an unbound activity and drops that reference; the listener is cleared
    // before the field is nulled, because the field is the only handle to the view.
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755805.setOnClickListener(null);
    view2131755805 = null;
    view2131755797.setOnClickListener(null);
    view2131755797 = null;
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755620.setOnClickListener(null);
    view2131755620 = null;
    // The four listener-only views, starting with cash_coupon, can be reached only through these
    // binding fields, since the activity never stored them.
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;

    // Runs last, so the parent binding is released only after everything this subclass set up has
    // been removed.
    super.unbind();
  }
}
