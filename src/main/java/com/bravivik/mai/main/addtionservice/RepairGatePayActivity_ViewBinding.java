/*
 * Connects RepairGatePayActivity's annotated fields and click handler to views in its layout, and
 * undoes that link on unbind. The constructor looks up each required view under the source view
 * and casts it into the activity's field. For the five clickable views it installs a
 * DebouncingOnClickListener that forwards to target.onClick, and keeps those views in fields so
 * unbind can detach the listeners. unbind clears every field it set, drops the listeners, then
 * calls the base class unbind; it may run only once.
 */
package com.bravivik.mai.main.addtionservice;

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

public class RepairGatePayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null target means the bindings have already been released.
     */
    private RepairGatePayActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View payButtonView;
    private View wechatPayView;
    private View alipayView;

    private View cancelView;

    private View rechargeView;



    @UiThread
    public RepairGatePayActivity_ViewBinding(RepairGatePayActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairGatePayActivity_ViewBinding(final RepairGatePayActivity target, View source) {
        // The base binding handles BaseActivity's own fields before this class binds its own.
        super(target, source.getContext());

        this.target = target;
        // Each required lookup throws, naming the field in the message, if the id is missing or of
        // the wrong type. A layout change that breaks a binding therefore fails here at bind time.
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        View payButtonViewLocal = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(payButtonViewLocal, R.id.pay_btn, "field 'payBtn'", Button.class);
        payButtonView = payButtonViewLocal;
        // DebouncingOnClickListener drops a click that arrives in the same frame as an earlier
        // bound click. This comes on top of the activity's own interval check.
        payButtonViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.check_balance = Utils.findRequiredViewAsType(source, R.id.check_balance, "field 'check_balance'", CheckBox.class);
        target.check_alipay = Utils.findRequiredViewAsType(source, R.id.check_alipay, "field 'check_alipay'", CheckBox.class);
        target.check_wechat = Utils.findRequiredViewAsType(source, R.id.check_wechat, "field 'check_wechat'", CheckBox.class);
        target.check_cash = Utils.findRequiredViewAsType(source, R.id.check_cash, "field 'check_cash'", CheckBox.class);

        View wechatPayViewlocal = Utils.findRequiredView(source, R.id.pay_type_wechat, "field 'pay_type_wechat' and method 'onClick'");
        target.pay_type_wechat = Utils.castView(wechatPayViewlocal, R.id.pay_type_wechat, "field 'pay_type_wechat'", RelativeLayout.class);
        wechatPayView = wechatPayViewlocal;

        wechatPayViewlocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View alipayViewlocal = Utils.findRequiredView(source, R.id.pay_type_alipay, "field 'pay_type_alipay' and method 'onClick'");
        target.pay_type_alipay = Utils.castView(alipayViewlocal, R.id.pay_type_alipay, "field 'pay_type_alipay'", RelativeLayout.class);
        alipayView = alipayViewlocal;

        alipayViewlocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.pay_type_cash = Utils.findRequiredViewAsType(source, R.id.pay_type_cash, "field 'pay_type_cash'", RelativeLayout.class);
        View cancleView = Utils.findRequiredView(source, R.id.balance_pay_cancle, "field 'balance_pay_cancle' and method 'onClick'");
        target.balance_pay_cancle = Utils.castView(cancleView, R.id.balance_pay_cancle, "field 'balance_pay_cancle'", RelativeLayout.class);
        cancelView = cancleView;

        cancleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);

        // recharger has no field in the activity; only its click is bound, so the description
        // names just the method.
        View rechargeViewlocal = Utils.findRequiredView(source, R.id.recharger, "method 'onClick'");
        rechargeView = rechargeViewlocal;
        rechargeViewlocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Fills the @BindString field from resources at bind time.
        target.goodsname = res.getString(R.string.pro_payment);
    }

    @Override
    public void unbind() {
        RepairGatePayActivity target = this.target;
        if (target == null) {
            // Stops a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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
        target.balance_pay_cancle = null;
        target.pay_type_tv = null;

        // Listeners are removed so the views no longer hold a reference back to the activity
        // through target.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
