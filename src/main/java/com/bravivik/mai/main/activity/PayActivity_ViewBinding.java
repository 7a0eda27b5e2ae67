/*
 * Binds the payment screen's views to a PayActivity. The constructor looks up each required view
 * by id and casts it into the matching field of the target. Clickable views also get a debounced
 * listener that passes every click to target.onClick, so that one handler has to tell the controls
 * apart by the clicked view. The constructor also fills target.goodsname from a string resource.
 * unbind undoes the view wiring: it calls the base unbind first, clears each view field, then
 * detaches each listener and drops the stored view. A second unbind would call setOnClickListener
 * on fields already set to null.
 */
package com.bravivik.mai.main.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Views that received click listeners, kept so unbind can remove those listeners later; the
     * recharger view is kept only here because the target has no field for it.
     */
    private View payBtnClickTarget;
    private View payTypeWechatClickTarget;
    private View payTypeAlipayClickTarget;
    private View payTypeCashClickTarget;
    private View balancePayContinueClickTarget;
    private View balancePayOtherClickTarget;
    private View balancePayCancleClickTarget;
    private View rechargerClickTarget;

    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        // The base binding receives the target and the source's Context; unbind later reads the
        // target back through this.target.
        super(target, source.getContext());

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the description string names the field in that error.
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        // pay_btn is both a field and a click source, so it is fetched untyped once, then cast for
        // the field and also stored for the listener.
        View payBtnView = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(payBtnView, R.id.pay_btn, "field 'payBtn'", Button.class);
        payBtnClickTarget = payBtnView;
        // DebouncingOnClickListener ignores a further click that arrives before the main loop has
        // run again, so a fast double tap on pay reaches onClick once.
        payBtnView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        // These four check boxes are bound as fields only; this binding attaches no listener to
        // them.
        target.check_balance = Utils.findRequiredViewAsType(source, R.id.check_balance, "field 'check_balance'", CheckBox.class);
        target.check_alipay = Utils.findRequiredViewAsType(source, R.id.check_alipay, "field 'check_alipay'", CheckBox.class);
        target.check_wechat = Utils.findRequiredViewAsType(source, R.id.check_wechat, "field 'check_wechat'", CheckBox.class);
        target.check_cash = Utils.findRequiredViewAsType(source, R.id.check_cash, "field 'check_cash'", CheckBox.class);
        // Each payment row repeats the pay button's pattern, and all of them share target.onClick,
        // so the handler has to branch on the clicked view's id.
        View payTypeWechatView = Utils.findRequiredView(source, R.id.pay_type_wechat, "field 'pay_type_wechat' and method 'onClick'");
        target.pay_type_wechat = Utils.castView(payTypeWechatView, R.id.pay_type_wechat, "field 'pay_type_wechat'", RelativeLayout.class);
        payTypeWechatClickTarget = payTypeWechatView;
        payTypeWechatView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        View payTypeAlipayView = Utils.findRequiredView(source, R.id.pay_type_alipay, "field 'pay_type_alipay' and method 'onClick'");
        target.pay_type_alipay = Utils.castView(payTypeAlipayView, R.id.pay_type_alipay, "field 'pay_type_alipay'", RelativeLayout.class);
        payTypeAlipayClickTarget = payTypeAlipayView;
        payTypeAlipayView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        View payTypeCashView = Utils.findRequiredView(source, R.id.pay_type_cash, "field 'pay_type_cash' and method 'onClick'");
        target.pay_type_cash = Utils.castView(payTypeCashView, R.id.pay_type_cash, "field 'pay_type_cash'", RelativeLayout.class);
        payTypeCashClickTarget = payTypeCashView;
        payTypeCashView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        View balancePayContinueView = Utils.findRequiredView(source, R.id.balance_pay_continue, "field 'balance_pay_continue' and method 'onClick'");
        target.balance_pay_continue = Utils.castView(balancePayContinueView, R.id.balance_pay_continue, "field 'balance_pay_continue'", RelativeLayout.class);
        balancePayContinueClickTarget = balancePayContinueView;
        balancePayContinueView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        View balancePayOtherView = Utils.findRequiredView(source, R.id.balance_pay_other, "field 'balance_pay_other' and method 'onClick'");
        target.balance_pay_other = Utils.castView(balancePayOtherView, R.id.balance_pay_other, "field 'balance_pay_other'", RelativeLayout.class);
        balancePayOtherClickTarget = balancePayOtherView;
        balancePayOtherView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        View balancePayCancleView = Utils.findRequiredView(source, R.id.balance_pay_cancle, "field 'balance_pay_cancle' and method 'onClick'");
        target.balance_pay_cancle = Utils.castView(balancePayCancleView, R.id.balance_pay_cancle, "field 'balance_pay_cancle'", RelativeLayout.class);
        balancePayCancleClickTarget = balancePayCancleView;
        balancePayCancleView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
        target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
        // Only a listener is bound for recharger, with no field on the target, so this stored
        // reference is the sole handle used to detach it.
        rechargerClickTarget = Utils.findRequiredView(source, R.id.recharger, "method 'onClick'");
        rechargerClickTarget.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });

        // goodsname is resolved from resources once, at bind time; unbind does not reset it.
        Resources res = source.getResources();
        target.goodsname = res.getString(R.string.pro_payment);
    }

    @Override
    public void unbind() {
        // Held in a local so that clearing the fields below does not depend on this.target after
        // super.unbind() has run.
        T target = this.target;

        super.unbind();

        // Nulling the view fields stops the activity from holding views after unbind; any later
        // read of these fields yields null.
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

        // Removing each listener drops the view's reference to its anonymous listener, which
        // captures target, so the views no longer reach the activity through it.
        payBtnClickTarget.setOnClickListener(null);
        payBtnClickTarget = null;
        payTypeWechatClickTarget.setOnClickListener(null);
        payTypeWechatClickTarget = null;
        payTypeAlipayClickTarget.setOnClickListener(null);
        payTypeAlipayClickTarget = null;
        payTypeCashClickTarget.setOnClickListener(null);
        payTypeCashClickTarget = null;
        balancePayContinueClickTarget.setOnClickListener(null);
        balancePayContinueClickTarget = null;
        balancePayOtherClickTarget.setOnClickListener(null);
        balancePayOtherClickTarget = null;
        balancePayCancleClickTarget.setOnClickListener(null);
        balancePayCancleClickTarget = null;
        rechargerClickTarget.setOnClickListener(null);
        rechargerClickTarget = null;
    }
}
