/*
 * Binds the views, click handlers and string resources of a BFragment layout onto the fragment's
 * fields, in the form ButterKnife generates. The constructor looks up each required view in the
 * source view, casts it, and stores it on the target. For each clickable view it also installs a
 * debouncing listener that forwards the click to target.onClick and keeps that view in a private
 * field. unbind then nulls the target's view fields and uses those private fields to detach the
 * listeners.
 */
package com.bravivik.mai.main.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseFragment_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MySwipeRefreshLayout;

public class BFragment_ViewBinding<T extends BFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Each of these exists so unbind can find the view again and remove its click listener; eleven
   * of them, from setting through rela_person_info, are bound for clicks only and have no matching
   * field on the target.
   */
  private View stayGetClothesView;
  private View staySendClothesView;
  private View finishOderView;
  private View stayEvaluateView;
  private View groupImageView;
  private View membersImageView;
  private View linearAnnualCardView;
  private View settingView;
  private View customerServiceView;
  private View shareOnclickView;
  private View relaAboutOurView;
  private View relaAccountRechargeView;
  private View relaOnlineServiceView;
  private View linearDiscountCouponView;
  private View linearMyAccountView;
  private View linearMyRedEnvelopeView;
  private View linearCashCouponView;
  private View relaPersonInfoView;

  /**
   * Must run on the UI thread, with source being the inflated fragment layout; the base class gets
   * source's Context. Any listed id that is absent from source, or present with a different view
   * type, makes the ButterKnife Utils call throw, so a layout change has to be mirrored here.
   */
  @UiThread
  public BFragment_ViewBinding(final T target, View source) {
    super(target, source.getContext());

    target.my_image_view = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'my_image_view'", SimpleDraweeView.class);
    target.toolbarMainActivitytwo = Utils.findRequiredViewAsType(source, R.id.toolbar_main_activitytwo, "field 'toolbarMainActivitytwo'", Toolbar.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    // view is reused for every clickable element: it is looked up, cast into the target field when
    // there is one, remembered in the matching private field, and given a listener.
    View view;
    // The description names both the field and the onClick method, so a missing-view error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.stay_getClothes, "field 'stay_getClothesbtn' and method 'onClick'");
    target.stay_getClothesbtn = Utils.castView(view, R.id.stay_getClothes, "field 'stay_getClothesbtn'", TextView.class);
    stayGetClothesView = view;
    // The debouncing listener suppresses rapid repeated clicks before handing the view on. Every
    // listener in this class calls the same target.onClick, so that method has to tell the
    // elements apart by the clicked view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining order-status entries follow the same pattern; each TextView is stored under a
    // field name ending in btn, while its id lacks that suffix.
    view = Utils.findRequiredView(source, R.id.stay_sendClothes, "field 'stay_sendClothesbtn' and method 'onClick'");
    target.stay_sendClothesbtn = Utils.castView(view, R.id.stay_sendClothes, "field 'stay_sendClothesbtn'", TextView.class);
    staySendClothesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_oder, "field 'finish_oderbtn' and method 'onClick'");
    target.finish_oderbtn = Utils.castView(view, R.id.finish_oder, "field 'finish_oderbtn'", TextView.class);
    finishOderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stay_evaluate, "field 'stay_evaluatebtn' and method 'onClick'");
    target.stay_evaluatebtn = Utils.castView(view, R.id.stay_evaluate, "field 'stay_evaluatebtn'", TextView.class);
    stayEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound for display only and get no listener, so unbind just nulls them on the
    // target.
    target.image_0 = Utils.findRequiredViewAsType(source, R.id.image_0, "field 'image_0'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", TextView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", TextView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", TextView.class);
    target.tv_my_account = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tv_my_account'", TextView.class);
    target.tv_my_red_envelope = Utils.findRequiredViewAsType(source, R.id.tv_my_red_envelope, "field 'tv_my_red_envelope'", TextView.class);
    target.tv_discount_coupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tv_discount_coupon'", TextView.class);
    target.tv_cash_coupon = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon, "field 'tv_cash_coupon'", TextView.class);
    target.tv_annual_card = Utils.findRequiredViewAsType(source, R.id.tv_annual_card, "field 'tv_annual_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_image, "field 'group_image' and method 'onClick'");
    target.group_image = Utils.castView(view, R.id.group_image, "field 'group_image'", TextView.class);
    groupImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.members_image, "field 'members_image' and method 'onClick'");
    target.members_image = Utils.castView(view, R.id.members_image, "field 'members_image'", TextView.class);
    membersImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh container must be a MySwipeRefreshLayout, not just any SwipeRefreshLayout, or
    // the cast fails.
    target.main_scrollview_refresh = Utils.findRequiredViewAsType(source, R.id.main_scrollview_refresh, "field 'main_scrollview_refresh'", MySwipeRefreshLayout.class);
    // linear_annual_card is the only clickable element stored on the target as a LinearLayout; the
    // clickable ones stored before it are TextViews.
    view = Utils.findRequiredView(source, R.id.linear_annual_card, "field 'linear_annual_card' and method 'onClick'");
    target.linear_annual_card = Utils.castView(view, R.id.linear_annual_card, "field 'linear_annual_card'", LinearLayout.class);
    linearAnnualCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the description mentions only the method, because these views are found as
    // plain Views and are never cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'onClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_onclick, "method 'onClick'");
    shareOnclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_about_our, "method 'onClick'");
    relaAboutOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_account_recharge, "method 'onClick'");
    relaAccountRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_online_service, "method 'onClick'");
    relaOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_discount_coupon, "method 'onClick'");
    linearDiscountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_account, "method 'onClick'");
    linearMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_red_envelope, "method 'onClick'");
    linearMyRedEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_cash_coupon, "method 'onClick'");
    linearCashCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_person_info, "method 'onClick'");
    relaPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are read from source's Resources, so they follow that view's configuration, such
    // as its locale. my_account and my_red_envelope take the account_balance and
    // red_packet_balance strings, not same-named ones. unbind leaves these strings set because
    // they hold no view.
    Resources res = source.getResources();
    target.getClothes = res.getString(R.string.stay_getClothes);
    target.sendClothes = res.getString(R.string.stay_sendClothes);
    target.stay_had_send = res.getString(R.string.stay_had_send);
    target.stay_evaluate = res.getString(R.string.stay_evaluate);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.my_account = res.getString(R.string.account_balance);
    target.my_red_envelope = res.getString(R.string.red_packet_balance);
    target.integral = res.getString(R.string.integral);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // These are exactly the target fields the constructor assigned, in the same order; nulling
    // them stops the fragment referencing the views after unbinding.
    target.my_image_view = null;
    target.toolbarMainActivitytwo = null;
    target.nick_name = null;
    target.stay_getClothesbtn = null;
    target.stay_sendClothesbtn = null;
    target.finish_oderbtn = null;
    target.stay_evaluatebtn = null;
    target.image_0 = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.tv_my_account = null;
    target.tv_my_red_envelope = null;
    target.tv_discount_coupon = null;
    target.tv_cash_coupon = null;
    target.tv_annual_card = null;
    target.group_image = null;
    target.members_image = null;
    target.main_scrollview_refresh = null;
    target.linear_annual_card = null;

    // Each listener is removed before its field is nulled; the listeners capture target, so
    // leaving them attached would keep the fragment reachable from its views. Every private view
    // field is dereferenced without a check, so unbind is meant to run once, after a completed
    // constructor.
    stayGetClothesView.setOnClickListener(null);
    stayGetClothesView = null;
    staySendClothesView.setOnClickListener(null);
    staySendClothesView = null;
    finishOderView.setOnClickListener(null);
    finishOderView = null;
    stayEvaluateView.setOnClickListener(null);
    stayEvaluateView = null;
    groupImageView.setOnClickListener(null);
    groupImageView = null;
    membersImageView.setOnClickListener(null);
    membersImageView = null;
    linearAnnualCardView.setOnClickListener(null);
    linearAnnualCardView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    shareOnclickView.setOnClickListener(null);
    shareOnclickView = null;
    relaAboutOurView.setOnClickListener(null);
    relaAboutOurView = null;
    relaAccountRechargeView.setOnClickListener(null);
    relaAccountRechargeView = null;
    relaOnlineServiceView.setOnClickListener(null);
    relaOnlineServiceView = null;
    linearDiscountCouponView.setOnClickListener(null);
    linearDiscountCouponView = null;
    linearMyAccountView.setOnClickListener(null);
    linearMyAccountView = null;
    linearMyRedEnvelopeView.setOnClickListener(null);
    linearMyRedEnvelopeView = null;
    linearCashCouponView.setOnClickListener(null);
    linearCashCouponView = null;
    relaPersonInfoView.setOnClickListener(null);
    relaPersonInfoView = null;
  }
}
