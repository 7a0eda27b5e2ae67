/*
 * Wires the RechargeActivity layout to the activity's fields and click handler, and clears that
 * wiring again. The constructor looks up each required view by id and stores it in a field on the
 * target. It gives nine views a debouncing click listener that forwards to target.onClick, then
 * loads colors, drawables and strings into more target fields. unbind() reverses this: it nulls
 * the view fields, detaches the listeners and calls super.unbind(). It must run on the UI thread
 * after the content view is set, and unbind() may run only once per binding.
 */
package com.bravivik.mai.main.mine.recharge;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; kept until unbind(), where setting it to null marks the binding as
   * cleared.
   */
  private RechargeActivity target;

  /**
   * The click-listener views are kept in their own fields so unbind() can detach the listeners.
   * For rechargeAgreementView, payTypeWechatView and payTypeAlipayView these fields are the only
   * references, because the target has no field for them.
   */
  private View chooseselfRechargeView;

  private View payBtnView;

  private View recharge500View;

  private View recharge1000View;

  private View recharge2000View;

  private View firstRechargeView;

  private View rechargeAgreementView;

  private View payTypeWechatView;

  private View payTypeAlipayView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // goes into the exception message. Binding therefore fails at once instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.chooseself_recharge_linear, "field 'choose_self_recharge_linear' and method 'onClick'");
    // castView checks that the view is a LinearLayout and fails with the field name in the message
    // if it is not.
    target.choose_self_recharge_linear = Utils.castView(view, R.id.chooseself_recharge_linear, "field 'choose_self_recharge_linear'", LinearLayout.class);
    chooseselfRechargeView = view;
    // The debouncing listener drops a quick repeat click, so a double tap reaches onClick once.
    // The anonymous class captures target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound view sends its clicks to this one method, so onClick has to tell the sources
        // apart by the view it is passed.
        target.onClick(clicked);
      }
    });
    // input_money and self_recharge_linear are bound as fields only and get no listener.
    target.input_money = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'input_money'", EditText.class);
    target.self_recharge_linear = Utils.findRequiredViewAsType(source, R.id.self_recharge_linear, "field 'self_recharge_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onClick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Three fixed-amount tiles (500, 1000, 2000), each with money, discount and text labels, plus
    // the first-recharge tile labels and the two balance views. All are read-only fields with no
    // listeners.
    target.recharge_500_money = Utils.findRequiredViewAsType(source, R.id.recharge_500_money, "field 'recharge_500_money'", TextView.class);
    target.recharge_500_discount = Utils.findRequiredViewAsType(source, R.id.recharge_500_discount, "field 'recharge_500_discount'", TextView.class);
    target.recharge_500_text = Utils.findRequiredViewAsType(source, R.id.recharge_500_text, "field 'recharge_500_text'", TextView.class);
    target.recharge_1000_money = Utils.findRequiredViewAsType(source, R.id.recharge_1000_money, "field 'recharge_1000_money'", TextView.class);
    target.recharge_1000_discount = Utils.findRequiredViewAsType(source, R.id.recharge_1000_discount, "field 'recharge_1000_discount'", TextView.class);
    target.recharge_1000_text = Utils.findRequiredViewAsType(source, R.id.recharge_1000_text, "field 'recharge_1000_text'", TextView.class);
    target.recharge_2000_money = Utils.findRequiredViewAsType(source, R.id.recharge_2000_money, "field 'recharge_2000_money'", TextView.class);
    target.recharge_2000_discount = Utils.findRequiredViewAsType(source, R.id.recharge_2000_discount, "field 'recharge_2000_discount'", TextView.class);
    target.recharge_2000_text = Utils.findRequiredViewAsType(source, R.id.recharge_2000_text, "field 'recharge_2000_text'", TextView.class);
    target.change_coupon = Utils.findRequiredViewAsType(source, R.id.change_coupon, "field 'change_coupon'", TextView.class);
    target.recharge_first_money = Utils.findRequiredViewAsType(source, R.id.recharge_first_money, "field 'recharge_first_money'", TextView.class);
    target.recharge_first_coupon = Utils.findRequiredViewAsType(source, R.id.recharge_first_coupon, "field 'recharge_first_coupon'", TextView.class);
    target.recharge_first_text = Utils.findRequiredViewAsType(source, R.id.recharge_first_text, "field 'recharge_first_text'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.credit_balance = Utils.findRequiredViewAsType(source, R.id.credit_balance, "field 'credit_balance'", TextView.class);
    // The tile containers themselves are clickable, unlike the labels inside them bound above.
    view = Utils.findRequiredView(source, R.id.recharge_500, "field 'recharge500' and method 'onClick'");
    target.recharge500 = Utils.castView(view, R.id.recharge_500, "field 'recharge500'", LinearLayout.class);
    recharge500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_1000, "field 'recharge1000' and method 'onClick'");
    target.recharge1000 = Utils.castView(view, R.id.recharge_1000, "field 'recharge1000'", LinearLayout.class);
    recharge1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_2000, "field 'recharge2000' and method 'onClick'");
    target.recharge2000 = Utils.castView(view, R.id.recharge_2000, "field 'recharge2000'", LinearLayout.class);
    recharge2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Despite its name, is_first_recharge is a LinearLayout, not a flag, and it gets its own click
    // listener.
    view = Utils.findRequiredView(source, R.id.is_first_recharge, "field 'is_first_recharge' and method 'onClick'");
    target.is_first_recharge = Utils.castView(view, R.id.is_first_recharge, "field 'is_first_recharge'", LinearLayout.class);
    firstRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two checkboxes get no listener here; clicks arrive through the pay_type_wechat and
    // pay_type_alipay rows bound below.
    target.alipay_box = Utils.findRequiredViewAsType(source, R.id.alipay_box, "field 'alipay_box'", CheckBox.class);
    target.wechat_box = Utils.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechat_box'", CheckBox.class);
    // Bound for its click only: the description names no field, and the target receives no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.recharge_agreement, "method 'onClick'");
    rechargeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_wechat, "method 'onClick'");
    payTypeWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_alipay, "method 'onClick'");
    payTypeAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // Resources are resolved once at bind time from the source view's context, so the target keeps
    // these values for the life of the binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so the target can
    // pass it straight to color setters.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    // A selected/normal drawable pair for the amount tiles (a mipmap for selected, a rounded white
    // shape for normal). A second pair is loaded for the first-recharge tile.
    target.shape_recharge = ContextCompat.getDrawable(context, R.mipmap.icon_recharge_choose);
    target.shape_recharge_normal = ContextCompat.getDrawable(context, R.drawable.shape_coner5_solidwhite);
    target.icon_first_recharge_selected = ContextCompat.getDrawable(context, R.mipmap.icon_first_recharge_selected);
    target.icon_first_recharge_normal = ContextCompat.getDrawable(context, R.mipmap.icon_first_recharge_normal);
    target.recharge_text = res.getString(R.string.recharge_text_unit);
    target.goodsname = res.getString(R.string.pro_recharge);
    target.money_symbol = res.getString(R.string.money_symbol);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind(), or one after the target was cleared, throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that the state reads as unbound from this point on.
    this.target = null;

    target.choose_self_recharge_linear = null;
    target.input_money = null;
    target.self_recharge_linear = null;
    target.pay_btn = null;
    target.recharge_500_money = null;
    target.recharge_500_discount = null;
    target.recharge_500_text = null;
    target.recharge_1000_money = null;
    target.recharge_1000_discount = null;
    target.recharge_1000_text = null;
    target.recharge_2000_money = null;
    target.recharge_2000_discount = null;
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
    target.alipay_box = null;
    target.wechat_box = null;

    // Detaching each listener drops the view's reference to the captured activity, so a view that
    // outlives the activity does not hold it.
    chooseselfRechargeView.setOnClickListener(null);
    chooseselfRechargeView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    recharge500View.setOnClickListener(null);
    recharge500View = null;
    recharge1000View.setOnClickListener(null);
    recharge1000View = null;
    recharge2000View.setOnClickListener(null);
    recharge2000View = null;
    firstRechargeView.setOnClickListener(null);
    firstRechargeView = null;
    rechargeAgreementView.setOnClickListener(null);
    rechargeAgreementView = null;
    payTypeWechatView.setOnClickListener(null);
    payTypeWechatView = null;
    payTypeAlipayView.setOnClickListener(null);
    payTypeAlipayView = null;

    // Called last so the base binding's own cleanup runs after this class's fields are gone.
    super.unbind();
  }
}
