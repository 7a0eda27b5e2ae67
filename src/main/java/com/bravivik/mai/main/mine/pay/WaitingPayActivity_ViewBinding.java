/*
 * Connects a WaitingPayActivity to its views: the constructor finds each view by id and stores it
 * in the activity's fields. It attaches debouncing click listeners to nine views, all of which
 * forward to the activity's single onClick. It also loads four colour ints and seven strings from
 * resources into the activity. Binding must run on the UI thread once the content exists. unbind
 * may run at most once; it nulls the view fields, detaches the nine listeners, and then unbinds
 * the base binding, while the colour and string values stay set.
 */
package com.bravivik.mai.main.mine.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class WaitingPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Assigned in the two-argument constructor and nulled at the start of unbind; unbind relies on
   * that null to reject a repeated call.
   */
  private WaitingPayActivity target;

  /**
   * One field per clickable view so unbind can detach its listener; four of them (cash coupon,
   * transport cost, agreement, coupon details) have no matching field on the activity.
   */
  private View viewPayImmedaitely;

  private View viewGroupDiscountContainer;

  private View viewMembersDiscountContainer;

  private View viewCouponContainer;

  private View viewDiscountCoupon;

  private View viewCashCoupon;

  private View viewTransportCost;

  private View viewAgreement;

  private View viewContainerCouponDetails;

  @UiThread
  public WaitingPayActivity_ViewBinding(WaitingPayActivity target) {
    // The decor view is the search root, so all ids below must be present in the activity's
    // content before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingPayActivity_ViewBinding(final WaitingPayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view is of another class; the quoted
    // text only names the field in that error.
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.real_pay = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'real_pay'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", TextView.class);
    target.get_send_money = Utils.findRequiredViewAsType(source, R.id.get_send_money, "field 'get_send_money'", TextView.class);
    target.cash_coupon_tv = Utils.findRequiredViewAsType(source, R.id.cash_coupon_tv, "field 'cash_coupon_tv'", TextView.class);
    target.cash_coupon_bottom = Utils.findRequiredViewAsType(source, R.id.cash_coupon_bottom, "field 'cash_coupon_bottom'", TextView.class);
    // Field and id names differ here: checkBoxAgree comes from R.id.checkBox1, so renaming either
    // one means editing this line as well.
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBoxAgree'", CheckBox.class);
    target.coupon_description = Utils.findRequiredViewAsType(source, R.id.coupon_description, "field 'coupon_description'", TextView.class);
    target.discount_coupon_bottom = Utils.findRequiredViewAsType(source, R.id.discount_coupon_bottom, "field 'discount_coupon_bottom'", TextView.class);
    target.discount_coupon_bottom_name = Utils.findRequiredViewAsType(source, R.id.discount_coupon_bottom_name, "field 'discount_coupon_bottom_name'", TextView.class);
    target.commodity_money_tv = Utils.findRequiredViewAsType(source, R.id.commodity_money_tv, "field 'commodity_money_tv'", TextView.class);
    target.transport_charge_tv = Utils.findRequiredViewAsType(source, R.id.transport_charge_tv, "field 'transport_charge_tv'", TextView.class);
    target.red_package_balance = Utils.findRequiredViewAsType(source, R.id.red_package_balance, "field 'red_package_balance'", TextView.class);
    // toggleBtnRedPachage is found through R.id.toggle_btn and must be the app's own ToggleButton
    // from selfview. A framework toggle button in the layout would fail the class check.
    target.toggleBtnRedPachage = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggleBtnRedPachage'", ToggleButton.class);
    target.red_packet_tv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'red_packet_tv'", TextView.class);
    target.discount_red_bottom = Utils.findRequiredViewAsType(source, R.id.discount_red_bottom, "field 'discount_red_bottom'", TextView.class);
    target.annual_card_money = Utils.findRequiredViewAsType(source, R.id.annual_card_money, "field 'annual_card_money'", TextView.class);
    target.all_coupon_text = Utils.findRequiredViewAsType(source, R.id.all_coupon_text, "field 'all_coupon_text'", TextView.class);
    target.annual_card_tv = Utils.findRequiredViewAsType(source, R.id.annual_card_tv, "field 'annual_card_tv'", TextView.class);
    target.has_annual_text = Utils.findRequiredViewAsType(source, R.id.has_annual_text, "field 'has_annual_text'", TextView.class);
    target.membershas_annual_text = Utils.findRequiredViewAsType(source, R.id.membershas_annual_text, "field 'membershas_annual_text'", TextView.class);
    // container_annual_card_top is only looked up; unlike the discount and coupon containers
    // further down, it gets no click listener here.
    target.container_annual_card_top = Utils.findRequiredViewAsType(source, R.id.container_annual_card_top, "field 'container_annual_card_top'", RelativeLayout.class);
    target.toggle_btn_annual_card = Utils.findRequiredViewAsType(source, R.id.toggle_btn_annual_card, "field 'toggle_btn_annual_card'", ToggleButton.class);
    target.should_pay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'should_pay'", TextView.class);
    target.balance_payment_tv = Utils.findRequiredViewAsType(source, R.id.balance_payment_tv, "field 'balance_payment_tv'", TextView.class);
    target.toggle_btn_balance_payment = Utils.findRequiredViewAsType(source, R.id.toggle_btn_balance_payment, "field 'toggle_btn_balance_payment'", ToggleButton.class);
    target.dis_balance_payment = Utils.findRequiredViewAsType(source, R.id.dis_balance_payment, "field 'dis_balance_payment'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    target.real_pay_all = Utils.findRequiredViewAsType(source, R.id.real_pay_all, "field 'real_pay_all'", TextView.class);
    target.priceConfirmed_tv = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_tv, "field 'priceConfirmed_tv'", TextView.class);
    // The layout element must be a MyListView; a plain ListView under this id fails the required
    // type check.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.priceConfirmed_relative = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_relative, "field 'priceConfirmed_relative'", RelativeLayout.class);
    target.agreement_linea = Utils.findRequiredViewAsType(source, R.id.agreement_linea, "field 'agreement_linea'", RelativeLayout.class);
    // Looked up once and shared by the field and the listener, so pay_immedaitely is the exact
    // object passed to onClick when tapped.
    view = Utils.findRequiredView(source, R.id.pay_immedaitely, "field 'pay_immedaitely' and method 'onClick'");
    target.pay_immedaitely = Utils.castView(view, R.id.pay_immedaitely, "field 'pay_immedaitely'", Button.class);
    viewPayImmedaitely = view;
    // All nine listeners call the same target.onClick, so the activity must branch on the clicked
    // view, for example on its id. The debouncing listener drops clicks on any view using it until
    // a re-enable step posted to the main thread has run, so a second tap arriving before then is
    // ignored.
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
    // groupDiscountTv is read from R.id.group_discount, which is a different view from
    // group_discount_container bound below.
    target.groupDiscountTv = Utils.findRequiredViewAsType(source, R.id.group_discount, "field 'groupDiscountTv'", TextView.class);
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
    // A click here reaches onClick with R.id.group_discount_container as the view's id.
    view = Utils.findRequiredView(source, R.id.group_discount_container, "field 'group_discount_container' and method 'onClick'");
    target.group_discount_container = Utils.castView(view, R.id.group_discount_container, "field 'group_discount_container'", RelativeLayout.class);
    viewGroupDiscountContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.members_discount_container, "field 'members_discount_container' and method 'onClick'");
    target.members_discount_container = Utils.castView(view, R.id.members_discount_container, "field 'members_discount_container'", RelativeLayout.class);
    viewMembersDiscountContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_container, "field 'coupon_container' and method 'onClick'");
    target.coupon_container = Utils.castView(view, R.id.coupon_container, "field 'coupon_container'", RelativeLayout.class);
    viewCouponContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named discount_coupon_container, but the id is R.id.discount_coupon, so onClick
    // sees that id for this click. The activity also has a String field named discount_coupon,
    // which is filled from resources below and is unrelated to this view.
    view = Utils.findRequiredView(source, R.id.discount_coupon, "field 'discount_coupon_container' and method 'onClick'");
    target.discount_coupon_container = Utils.castView(view, R.id.discount_coupon, "field 'discount_coupon_container'", RelativeLayout.class);
    viewDiscountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relative_group_bottom = Utils.findRequiredViewAsType(source, R.id.relative_group_bottom, "field 'relative_group_bottom'", RelativeLayout.class);
    target.relative_members_bottom = Utils.findRequiredViewAsType(source, R.id.relative_members_bottom, "field 'relative_members_bottom'", RelativeLayout.class);
    // Click only: R.id.cash_coupon has no view field, and target.cash_coupon is a String set from
    // resources below.
    view = Utils.findRequiredView(source, R.id.cash_coupon, "method 'onClick'");
    viewCashCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click only; onClick is the sole route by which the activity learns of taps on the transport
    // cost view.
    view = Utils.findRequiredView(source, R.id.transport_cost, "method 'onClick'");
    viewTransportCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click only; the agreement view is reached by the activity solely through onClick.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click only; the coupon details container has no field on the activity.
    view = Utils.findRequiredView(source, R.id.container_coupon_details, "method 'onClick'");
    viewContainerCouponDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The colours and strings are resolved once, at bind time, and copied into the activity; later
    // resource or theme changes do not update them through this class.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each colour resource to a packed ARGB int through the given
    // context, whatever the API level.
    target.red = ContextCompat.getColor(context,R.color.red);
    target.white = ContextCompat.getColor(context,R.color.white);
    target.text_color_hint = ContextCompat.getColor(context,R.color.text_color_hint);
    target.text_color = ContextCompat.getColor(context,R.color.text_color);
    // Some names differ from their resources: temporarily_no_content reads
    // R.string.temporarily_not, and all_coupon_content reads R.string.all_coupon.
    target.temporarily_no_content = res.getString(R.string.temporarily_not);
    target.agree_produce = res.getString(R.string.agree_produce);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.change_order = res.getString(R.string.change_order);
    target.all_coupon_content = res.getString(R.string.all_coupon);
    target.continue_pay = res.getString(R.string.continue_pay);
  }

  @Override
  public void unbind() {
    WaitingPayActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour ints and strings set in the constructor keep their
    // values on the activity.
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
    target.toggleBtnRedPachage = null;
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
    target.groupDiscountTv = null;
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
    // This clears the field named discount_coupon_container; its listener is removed through
    // viewDiscountCoupon below.
    target.discount_coupon_container = null;
    target.relative_group_bottom = null;
    target.relative_members_bottom = null;

    // Each anonymous listener holds the activity as target, so removing them drops the clickable
    // views' references to the activity.
    viewPayImmedaitely.setOnClickListener(null);
    viewPayImmedaitely = null;
    viewGroupDiscountContainer.setOnClickListener(null);
    viewGroupDiscountContainer = null;
    viewMembersDiscountContainer.setOnClickListener(null);
    viewMembersDiscountContainer = null;
    viewCouponContainer.setOnClickListener(null);
    viewCouponContainer = null;
    viewDiscountCoupon.setOnClickListener(null);
    viewDiscountCoupon = null;
    // The activity has no fields for these four views, so clearing them here only removes the
    // listeners and the stored views.
    viewCashCoupon.setOnClickListener(null);
    viewCashCoupon = null;
    viewTransportCost.setOnClickListener(null);
    viewTransportCost = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewContainerCouponDetails.setOnClickListener(null);
    viewContainerCouponDetails = null;

    // The base binding is released last, after this class's own views and listeners.
    super.unbind();
  }
}
