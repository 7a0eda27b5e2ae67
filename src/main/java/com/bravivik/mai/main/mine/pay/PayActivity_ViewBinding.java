/*
 * Connects a PayActivity to its views: the constructor finds each view by id, stores it in the
 * activity's fields, and attaches debouncing click listeners that all forward to the activity's
 * single onClick. It also copies one string resource into the activity. Binding must run on the UI
 * thread once the activity's content exists. unbind may be called at most once; it clears the
 * activity's view fields, detaches the listeners from the stored clickable views, and then unbinds
 * the base binding.
 */
package com.bravivik.mai.main.mine.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the two-argument constructor and cleared first by unbind; a null value here is how
   * unbind detects a second call.
   */
  private PayActivity target;

  /**
   * Each stored View keeps a clicked view so unbind can detach its listener, including the
   * recharger view, which the activity has no field for.
   */
  private View viewPayBtn;

  private View viewPayTypeWechat;

  private View viewPayTypeAlipay;

  private View viewPayTypeCash;

  private View viewBalancePayContinue;

  private View viewBalancePayOther;

  private View viewBalancePayCancle;

  private View viewRecharger;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content; binding before the content is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    // The view is looked up once and used both for the field and for the listener, so payBtn and
    // the click source are the same object.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    viewPayBtn = view;
    // Every listener in this binding calls the same target.onClick, so the activity has to tell
    // sources apart by the view it receives, for example by its id. The debouncing listener lets
    // one click through, then drops clicks on any view using it until a re-enable step posted to
    // the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.check_balance = Utils.findRequiredViewAsType(source, R.id.check_balance, "field 'check_balance'", CheckBox.class);
    target.check_alipay = Utils.findRequiredViewAsType(source, R.id.check_alipay, "field 'check_alipay'", CheckBox.class);
    target.check_wechat = Utils.findRequiredViewAsType(source, R.id.check_wechat, "field 'check_wechat'", CheckBox.class);
    target.check_cash = Utils.findRequiredViewAsType(source, R.id.check_cash, "field 'check_cash'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_type_wechat, "field 'pay_type_wechat' and method 'onClick'");
    target.pay_type_wechat = Utils.castView(view, R.id.pay_type_wechat, "field 'pay_type_wechat'", RelativeLayout.class);
    viewPayTypeWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_alipay, "field 'pay_type_alipay' and method 'onClick'");
    target.pay_type_alipay = Utils.castView(view, R.id.pay_type_alipay, "field 'pay_type_alipay'", RelativeLayout.class);
    viewPayTypeAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_cash, "field 'pay_type_cash' and method 'onClick'");
    target.pay_type_cash = Utils.castView(view, R.id.pay_type_cash, "field 'pay_type_cash'", RelativeLayout.class);
    viewPayTypeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_pay_continue, "field 'balance_pay_continue' and method 'onClick'");
    target.balance_pay_continue = Utils.castView(view, R.id.balance_pay_continue, "field 'balance_pay_continue'", RelativeLayout.class);
    viewBalancePayContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_pay_other, "field 'balance_pay_other' and method 'onClick'");
    target.balance_pay_other = Utils.castView(view, R.id.balance_pay_other, "field 'balance_pay_other'", RelativeLayout.class);
    viewBalancePayOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_pay_cancle, "field 'balance_pay_cancle' and method 'onClick'");
    target.balance_pay_cancle = Utils.castView(view, R.id.balance_pay_cancle, "field 'balance_pay_cancle'", RelativeLayout.class);
    viewBalancePayCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    // recharger is wired only for clicks; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.recharger, "method 'onClick'");
    viewRecharger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // goodsname is read once, at bind time; nothing in this class refreshes it later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.goodsname = res.getString(R.string.pro_payment);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; goodsname keeps its string after unbind.
    target.allMoney = null;
    target.orderNumber = null;
    target.payBtn = null;
    target.check_balance = null;
    target.check_alipay = null;
    target.check_wechat = null;
    target.check_cash = null;
    target.pay_type_wechat = null;
    target.pay_type_alipay = null;
    target.pay_type_cash = null;
    target.balance_pay_continue = null;
    target.balance_pay_other = null;
    target.balance_pay_cancle = null;
    target.pay_type_tv = null;

    // Each anonymous listener holds the activity as target, so removing the listeners drops the
    // views' references to the activity even if a view outlives it.
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewPayTypeWechat.setOnClickListener(null);
    viewPayTypeWechat = null;
    viewPayTypeAlipay.setOnClickListener(null);
    viewPayTypeAlipay = null;
    viewPayTypeCash.setOnClickListener(null);
    viewPayTypeCash = null;
    viewBalancePayContinue.setOnClickListener(null);
    viewBalancePayContinue = null;
    viewBalancePayOther.setOnClickListener(null);
    viewBalancePayOther = null;
    viewBalancePayCancle.setOnClickListener(null);
    viewBalancePayCancle = null;
    viewRecharger.setOnClickListener(null);
    viewRecharger = null;

    super.unbind();
  }
}
