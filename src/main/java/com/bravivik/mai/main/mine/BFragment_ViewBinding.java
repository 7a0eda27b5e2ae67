/*
 * Binds a BFragment target to its inflated layout. The constructor looks up each required view by
 * id and stores typed references in the target's fields. It attaches a click listener to twenty
 * views, all forwarding to the target's single onClick method, and fills nine String fields from
 * resources. The binding keeps the target and every clickable view so that unbind can later null
 * the target's view fields and remove those listeners. The constructor must complete before
 * unbind, and unbind may run only once; a second call throws.
 */
package com.bravivik.mai.main.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MySwipeRefreshLayout;

public class BFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private BFragment target;

    /**
     * Each of these twenty fields holds a view that received a click listener, so unbind can
     * detach it later. Eight of these views are also stored in typed fields on the target; the
     * other twelve are reachable only from here.
     */
    private View viewStayGetClothes;
    private View viewStaySendClothes;
    private View viewFinishOrder;
    private View viewStayEvaluate;
    private View viewGroupImage;
    private View viewMembersImage;
    private View viewLinearAnnualCard;
    private View viewIntegralLinear;
    private View viewSetting;
    private View viewCustomerService;
    private View viewShare;
    private View viewAboutOur;
    private View viewAccountRecharge;
    private View viewOnlineService;
    private View viewDiscountCoupon;
    private View viewMyAccount;
    private View viewMyRedEnvelope;
    private View viewCashCoupon;
    private View viewPersonInfo;
    private View viewExchangeContainer;

    @UiThread
    public BFragment_ViewBinding(final BFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped view through lookup, cast, storing
        // and listener registration.
        View view;
        target.my_image_view = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'my_image_view'", SimpleDraweeView.class);
        target.toolbarMainActivitytwo = Utils.findRequiredViewAsType(source, R.id.toolbar_main_activitytwo, "field 'toolbarMainActivitytwo'", Toolbar.class);
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        // Lookup and cast are split because the same view is needed twice: once cast to TextView
        // for the target field, and once untyped for the listener and for the field unbind uses.
        view = Utils.findRequiredView(source, R.id.stay_getClothes, "field 'stay_getClothesbtn' and method 'onClick'");
        target.stay_getClothesbtn = Utils.castView(view, R.id.stay_getClothes, "field 'stay_getClothesbtn'", TextView.class);
        viewStayGetClothes = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, then calls doClick. The anonymous class captures target, which is why
        // unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this same method, so target.onClick has to tell
                // the views apart by the view it is passed, for example by its id.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.stay_sendClothes, "field 'stay_sendClothesbtn' and method 'onClick'");
        target.stay_sendClothesbtn = Utils.castView(view, R.id.stay_sendClothes, "field 'stay_sendClothesbtn'", TextView.class);
        viewStaySendClothes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.finish_oder, "field 'finish_oderbtn' and method 'onClick'");
        target.finish_oderbtn = Utils.castView(view, R.id.finish_oder, "field 'finish_oderbtn'", TextView.class);
        viewFinishOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.stay_evaluate, "field 'stay_evaluatebtn' and method 'onClick'");
        target.stay_evaluatebtn = Utils.castView(view, R.id.stay_evaluate, "field 'stay_evaluatebtn'", TextView.class);
        viewStayEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.image_0 = Utils.findRequiredViewAsType(source, R.id.image_0, "field 'image_0'", TextView.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", TextView.class);
        target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", TextView.class);
        target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", TextView.class);
        target.tv_my_account = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tv_my_account'", TextView.class);
        target.credit_bal = Utils.findRequiredViewAsType(source, R.id.credit_bal, "field 'credit_bal'", TextView.class);
        target.tv_my_red_envelope = Utils.findRequiredViewAsType(source, R.id.tv_my_red_envelope, "field 'tv_my_red_envelope'", TextView.class);
        target.tv_discount_coupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tv_discount_coupon'", TextView.class);
        target.tv_cash_coupon = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon, "field 'tv_cash_coupon'", TextView.class);
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.tv_annual_card = Utils.findRequiredViewAsType(source, R.id.tv_annual_card, "field 'tv_annual_card'", TextView.class);
        view = Utils.findRequiredView(source, R.id.group_image, "field 'group_image' and method 'onClick'");
        target.group_image = Utils.castView(view, R.id.group_image, "field 'group_image'", TextView.class);
        viewGroupImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.members_image, "field 'members_image' and method 'onClick'");
        target.members_image = Utils.castView(view, R.id.members_image, "field 'members_image'", TextView.class);
        viewMembersImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.main_scrollview_refresh = Utils.findRequiredViewAsType(source, R.id.main_scrollview_refresh, "field 'main_scrollview_refresh'", MySwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_annual_card, "field 'linear_annual_card' and method 'onClick'");
        // The two LinearLayout fields go through the same lookup, cast and listener steps as the
        // TextView buttons; only the cast type differs.
        target.linear_annual_card = Utils.castView(view, R.id.linear_annual_card, "field 'linear_annual_card'", LinearLayout.class);
        viewLinearAnnualCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_integral_linear, "field 'tv_integral_linear' and method 'onClick'");
        target.tv_integral_linear = Utils.castView(view, R.id.tv_integral_linear, "field 'tv_integral_linear'", LinearLayout.class);
        viewIntegralLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These views are bound only for clicks: the description names just the method and no
        // target field is set. The binding's own field is the only reference unbind can use to
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.customer_service, "method 'onClick'");
        viewCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_onclick, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rela_about_our, "method 'onClick'");
        viewAboutOur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rela_account_recharge, "method 'onClick'");
        viewAccountRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rela_online_service, "method 'onClick'");
        viewOnlineService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.linear_discount_coupon, "method 'onClick'");
        viewDiscountCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.linear_my_account, "method 'onClick'");
        viewMyAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.linear_my_red_envelope, "method 'onClick'");
        viewMyRedEnvelope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.linear_cash_coupon, "method 'onClick'");
        viewCashCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rela_person_info, "method 'onClick'");
        viewPersonInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rela_exchange_container, "method 'onClick'");
        viewExchangeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Strings are resolved from the resources of source's context after all views are bound.
        // They are plain values, so unbind leaves them in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.getClothes = res.getString(R.string.stay_getClothes);
        target.sendClothes = res.getString(R.string.stay_sendClothes);
        target.stay_had_send = res.getString(R.string.stay_had_send);
        target.stay_evaluate = res.getString(R.string.stay_evaluate);
        target.discount_coupon= res.getString(R.string.discount_coupon);
        target.cash_coupon = res.getString(R.string.cash_coupon);
        // Some fields read a differently named resource: my_account reads account_balance and
        // my_red_envelope reads red_packet_balance.
        target.my_account = res.getString(R.string.account_balance);
        target.my_red_envelope = res.getString(R.string.red_packet_balance);
        target.integral = res.getString(R.string.integral);

    }

    @Override
    @CallSuper
    public void unbind() {
        BFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first means any second call hits the guard above and throws, instead of
        // running again on fields that are already cleared.
        this.target = null;

        // Only view fields are nulled; the String fields set in the constructor stay on the
        // target.
        t.my_image_view = null;
        t.toolbarMainActivitytwo = null;
        t.nick_name = null;
        t.stay_getClothesbtn = null;
        t.stay_sendClothesbtn = null;
        t.finish_oderbtn = null;
        t.stay_evaluatebtn = null;
        t.image_0 = null;
        t.image_1 = null;
        t.image_2 = null;
        t.image_3 = null;
        t.tv_my_account = null;
        t.credit_bal = null;
        t.tv_my_red_envelope = null;
        t.tv_discount_coupon = null;
        t.tv_cash_coupon = null;
        t.tv_integral = null;
        t.tv_annual_card = null;
        t.group_image = null;
        t.members_image = null;
        t.main_scrollview_refresh = null;
        t.linear_annual_card = null;
        t.tv_integral_linear = null;

        // Each listener holds a reference to the target, so removing it means a click delivered
        // after unbind no longer reaches target.onClick. The field is nulled right after so the
        // binding itself stops holding the view.
        viewStayGetClothes.setOnClickListener(null);
        viewStayGetClothes = null;
        viewStaySendClothes.setOnClickListener(null);
        viewStaySendClothes = null;
        viewFinishOrder.setOnClickListener(null);
        viewFinishOrder = null;
        viewStayEvaluate.setOnClickListener(null);
        viewStayEvaluate = null;
        viewGroupImage.setOnClickListener(null);
        viewGroupImage = null;
        viewMembersImage.setOnClickListener(null);
        viewMembersImage = null;
        viewLinearAnnualCard.setOnClickListener(null);
        viewLinearAnnualCard = null;
        viewIntegralLinear.setOnClickListener(null);
        viewIntegralLinear = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewAboutOur.setOnClickListener(null);
        viewAboutOur = null;
        viewAccountRecharge.setOnClickListener(null);
        viewAccountRecharge = null;
        viewOnlineService.setOnClickListener(null);
        viewOnlineService = null;
        viewDiscountCoupon.setOnClickListener(null);
        viewDiscountCoupon = null;
        viewMyAccount.setOnClickListener(null);
        viewMyAccount = null;
        viewMyRedEnvelope.setOnClickListener(null);
        viewMyRedEnvelope = null;
        viewCashCoupon.setOnClickListener(null);
        viewCashCoupon = null;
        viewPersonInfo.setOnClickListener(null);
        viewPersonInfo = null;
        viewExchangeContainer.setOnClickListener(null);
        viewExchangeContainer = null;
    }
}
