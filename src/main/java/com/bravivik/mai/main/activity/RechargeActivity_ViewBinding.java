/*
 * Connects a RechargeActivity to its layout through ButterKnife, then undoes that connection. The
 * constructor looks up each required view by id, casts it, and stores it on the activity.
 * Clickable views get a debouncing listener that forwards to the activity's single onClick, and
 * each of these views is also kept in a private field here. Colors, drawables and strings are then
 * copied from the context's resources onto the activity. unbind is meant to be called once: it
 * clears the activity's view fields, detaches every listener, and lets the superclass release its
 * own bindings.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

/**
 * Holds the references needed to undo the bindings. Everything it sets on the target is undone in
 * unbind, apart from the resource values.
 */
public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind relies on this to detect a second call.
   */
  private RechargeActivity target;

  /**
   * These private view fields keep every view that received a click listener, including ones with
   * no field on the target. unbind can then detach each listener.
   */
  private View view2131755422;

  private View view2131755373;

  private View view2131755403;

  private View view2131755407;

  private View view2131755411;

  private View view2131755415;

  private View view2131755426;

  private View view2131755368;

  private View view2131755363;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content.
   */
  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    // The superclass is bound first, with the same context, before any field of this activity is
    // set.
    super(target, source.getContext());

    this.target = target;

    // One local is reused for each clickable view: it is looked up, optionally cast into a target
    // field, saved, then given a listener.
    View view;
    // ButterKnife puts the description string into the exception it throws when the id is absent.
    // Binding therefore fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.chooseself_recharge_linear, "field 'chooseselfRechargeLinear' and method 'onClick'");
    target.chooseselfRechargeLinear = Utils.castView(view, R.id.chooseself_recharge_linear, "field 'chooseselfRechargeLinear'", LinearLayout.class);
    view2131755422 = view;
    // Every listener forwards the clicked view to the same target.onClick, so the activity must
    // tell sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed or read are looked up and cast in one call, with no listener
    // attached.
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'inputMoney'", EditText.class);
    target.selfRechargeLinear = Utils.findRequiredViewAsType(source, R.id.self_recharge_linear, "field 'selfRechargeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each recharge tier (500, 1000, 2000) has a money, a discount and a text view. The
    // first-recharge block follows the same pattern.
    target.recharge500Money = Utils.findRequiredViewAsType(source, R.id.recharge_500_money, "field 'recharge500Money'", TextView.class);
    target.recharge500Discount = Utils.findRequiredViewAsType(source, R.id.recharge_500_discount, "field 'recharge500Discount'", TextView.class);
    target.recharge_500_text = Utils.findRequiredViewAsType(source, R.id.recharge_500_text, "field 'recharge_500_text'", TextView.class);
    target.recharge1000Money = Utils.findRequiredViewAsType(source, R.id.recharge_1000_money, "field 'recharge1000Money'", TextView.class);
    target.recharge1000Discount = Utils.findRequiredViewAsType(source, R.id.recharge_1000_discount, "field 'recharge1000Discount'", TextView.class);
    target.recharge_1000_text = Utils.findRequiredViewAsType(source, R.id.recharge_1000_text, "field 'recharge_1000_text'", TextView.class);
    target.recharge2000Money = Utils.findRequiredViewAsType(source, R.id.recharge_2000_money, "field 'recharge2000Money'", TextView.class);
    target.recharge2000Discount = Utils.findRequiredViewAsType(source, R.id.recharge_2000_discount, "field 'recharge2000Discount'", TextView.class);
    target.recharge_2000_text = Utils.findRequiredViewAsType(source, R.id.recharge_2000_text, "field 'recharge_2000_text'", TextView.class);
    target.change_coupon = Utils.findRequiredViewAsType(source, R.id.change_coupon, "field 'change_coupon'", TextView.class);
    target.recharge_first_money = Utils.findRequiredViewAsType(source, R.id.recharge_first_money, "field 'recharge_first_money'", TextView.class);
    target.recharge_first_coupon = Utils.findRequiredViewAsType(source, R.id.recharge_first_coupon, "field 'recharge_first_coupon'", TextView.class);
    target.recharge_first_text = Utils.findRequiredViewAsType(source, R.id.recharge_first_text, "field 'recharge_first_text'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.credit_balance = Utils.findRequiredViewAsType(source, R.id.credit_balance, "field 'credit_balance'", TextView.class);
    // The tier containers are bound as LinearLayout, and clicks on the whole row go to onClick.
    view = Utils.findRequiredView(source, R.id.recharge_500, "field 'recharge500' and method 'onClick'");
    target.recharge500 = Utils.castView(view, R.id.recharge_500, "field 'recharge500'", LinearLayout.class);
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_1000, "field 'recharge1000' and method 'onClick'");
    target.recharge1000 = Utils.castView(view, R.id.recharge_1000, "field 'recharge1000'", LinearLayout.class);
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_2000, "field 'recharge2000' and method 'onClick'");
    target.recharge2000 = Utils.castView(view, R.id.recharge_2000, "field 'recharge2000'", LinearLayout.class);
    view2131755411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_first_recharge, "field 'is_first_recharge' and method 'onClick'");
    target.is_first_recharge = Utils.castView(view, R.id.is_first_recharge, "field 'is_first_recharge'", LinearLayout.class);
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check boxes get no listener here. Clicks for payment type arrive through the
    // pay_type rows bound below.
    target.alipayBox = Utils.findRequiredViewAsType(source, R.id.alipay_box, "field 'alipayBox'", CheckBox.class);
    target.wechatBox = Utils.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechatBox'", CheckBox.class);
    // recharge_agreement has no target field. Only the private reference keeps it, and that is
    // enough for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.recharge_agreement, "method 'onClick'");
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_wechat, "method 'onClick'");
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_alipay, "method 'onClick'");
    view2131755363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resource values are resolved once, using the source view's context, and copied onto the
    // activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, so these fields hold plain color values
    // rather than resource ids.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    // shape_recharge is filled from a mipmap image, while shape_recharge_normal comes from a
    // drawable resource.
    target.shape_recharge = ContextCompat.getDrawable(context, R.mipmap.icon_recharge_choose);
    target.shape_recharge_normal = ContextCompat.getDrawable(context, R.drawable.shape_coner5_solidwhite);
    target.icon_first_recharge_selected = ContextCompat.getDrawable(context, R.mipmap.icon_first_recharge_selected);
    target.icon_first_recharge_normal = ContextCompat.getDrawable(context, R.mipmap.icon_first_recharge_normal);
    // These three strings are looked up through the Resources object obtained above.
    target.recharge_text = res.getString(R.string.recharge_text_unit);
    target.goodsname = res.getString(R.string.pro_recharge);
    target.money_symbol = res.getString(R.string.money_symbol);
  }

  /**
   * Must follow a successful construction. It clears the target's fields first, then the
   * listeners, then the superclass bindings.
   */
  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is taken before the field is cleared, so the rest of this method can still
    // reach the activity.
    this.target = null;

    // After this block the activity holds no bound view references. Any code still using these
    // fields will see null.
    target.chooseselfRechargeLinear = null;
    target.inputMoney = null;
    target.selfRechargeLinear = null;
    target.payBtn = null;
    target.recharge500Money = null;
    target.recharge500Discount = null;
    target.recharge_500_text = null;
    target.recharge1000Money = null;
    target.recharge1000Discount = null;
    target.recharge_1000_text = null;
    target.recharge2000Money = null;
    target.recharge2000Discount = null;
    target.recharge_2000_text = null;
    target.change_coupon = null;
    target.recharge_first_money = null;
    target.recharge_first_coupon = null;
    target.recharge_first_text = null;
    target.balance = null;
    target.credit_balance = null;
    target.recharge500 = null;
    target.recharge1000 = null;
    target.recharge2000 = null;
    target.is_first_recharge = null;
    target.alipayBox = null;
    target.wechatBox = null;

    // Each anonymous listener captures the target, so removing it cuts the link from the view back
    // to the activity. The saved field is then nulled too.
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755363.setOnClickListener(null);
    view2131755363 = null;

    // Runs last, so the superclass releases its bindings only after this class has cleared its
    // own.
    super.unbind();
  }
}
