/*
 * Connects SFFragment's view fields, click handler and one drawable to a layout view tree through
 * Butter Knife's Utils lookups. The constructor finds each required view by id and stores it on
 * the fragment. It also attaches debounced click listeners that all forward to the fragment's
 * onViewClicked with the clicked view, so that method must tell the views apart by id. The six
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once, and afterwards the fragment's view fields are null.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class SFFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings were
   * already released.
   */
  private SFFragment target;

  /**
   * These six View fields hold only the views that got click listeners; some of them, such as the
   * locker container, have no matching fragment field and are reachable only here.
   */
  private View lockerContainerView;

  private View clothesContainerView;

  private View commitOderDateView;

  private View sendAddressView;

  private View washClothesView;

  private View transportCostView;

  @UiThread
  public SFFragment_ViewBinding(final SFFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, kept in a private field, then cast
    // for the fragment field where one exists.
    View view;
    target.sfViewContainer = Utils.findRequiredViewAsType(source, R.id.sf_view_container, "field 'sfViewContainer'", ScrollView.class);
    target.sfStopContainer = Utils.findRequiredViewAsType(source, R.id.sf_stop_container, "field 'sfStopContainer'", RelativeLayout.class);
    target.sfConfirmContainer = Utils.findRequiredViewAsType(source, R.id.sf_confirm_container, "field 'sfConfirmContainer'", RelativeLayout.class);
    target.sfStopTime = Utils.findRequiredViewAsType(source, R.id.sf_stop_time, "field 'sfStopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sf_clothes_container, "field 'sfClothesContainer' and method 'onViewClicked'");
    target.sfClothesContainer = Utils.castView(view, R.id.sf_clothes_container, "field 'sfClothesContainer'", LinearLayout.class);
    clothesContainerView = view;
    // Debouncing drops a further click that arrives before the listener is re-enabled, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sfLockerAddress = Utils.findRequiredViewAsType(source, R.id.sf_locker_address, "field 'sfLockerAddress'", TextView.class);
    target.sfLockerSmall = Utils.findRequiredViewAsType(source, R.id.sf_locker_small, "field 'sfLockerSmall'", TextView.class);
    target.sfLockerMiddle = Utils.findRequiredViewAsType(source, R.id.sf_locker_middle, "field 'sfLockerMiddle'", TextView.class);
    target.sfLockerLarge = Utils.findRequiredViewAsType(source, R.id.sf_locker_large, "field 'sfLockerLarge'", TextView.class);
    target.showLocation = Utils.findRequiredViewAsType(source, R.id.show_location, "field 'showLocation'", TextView.class);
    target.showChooseAddress = Utils.findRequiredViewAsType(source, R.id.show_choose_address, "field 'showChooseAddress'", TextView.class);
    target.showChooseWash = Utils.findRequiredViewAsType(source, R.id.show_choose_wash, "field 'showChooseWash'", TextView.class);
    target.sfWashArrow = Utils.findRequiredViewAsType(source, R.id.sf_wash_arrow, "field 'sfWashArrow'", ImageView.class);
    target.sfServiceDesc = Utils.findRequiredViewAsType(source, R.id.sf_service_desc, "field 'sfServiceDesc'", TextView.class);
    target.sfServiceTimeTv = Utils.findRequiredViewAsType(source, R.id.sf_service_time, "field 'sfServiceTimeTv'", TextView.class);
    target.addressGetName = Utils.findRequiredViewAsType(source, R.id.address_get_name, "field 'addressGetName'", TextView.class);
    target.addressGetPhone = Utils.findRequiredViewAsType(source, R.id.address_get_phone, "field 'addressGetPhone'", TextView.class);
    target.addressGetClothes = Utils.findRequiredViewAsType(source, R.id.address_get_clothes, "field 'addressGetClothes'", TextView.class);
    target.showSendContact = Utils.findRequiredViewAsType(source, R.id.show_send_contact, "field 'showSendContact'", RelativeLayout.class);
    target.transportChargeShow = Utils.findRequiredViewAsType(source, R.id.transport_charge_show, "field 'transportChargeShow'", TextView.class);
    target.transportChargeTv = Utils.findRequiredViewAsType(source, R.id.transport_charge_tv, "field 'transportChargeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_oder_date, "field 'commitOderDate' and method 'onViewClicked'");
    target.commitOderDate = Utils.castView(view, R.id.commit_oder_date, "field 'commitOderDate'", Button.class);
    commitOderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and the next three are bound only for clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.sf_send_address, "method 'onViewClicked'");
    sendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_wash_clothes, "method 'onViewClicked'");
    washClothesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_cost, "method 'onViewClicked'");
    transportCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_locker_container, "method 'onViewClicked'");
    lockerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    Context context = source.getContext();
    // Loaded once from the layout's own context; unbind leaves this drawable field in place.
    target.icon_preload_logo = ContextCompat.getDrawable(context, R.mipmap.banner_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFFragment target = this.target;
    // A second unbind fails here instead of passing silently, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call hits the check above.
    this.target = null;

    target.sfViewContainer = null;
    target.sfStopContainer = null;
    target.sfConfirmContainer = null;
    target.sfStopTime = null;
    target.sfClothesContainer = null;
    target.sfLockerAddress = null;
    target.sfLockerSmall = null;
    target.sfLockerMiddle = null;
    target.sfLockerLarge = null;
    target.showLocation = null;
    target.showChooseAddress = null;
    target.showChooseWash = null;
    target.sfWashArrow = null;
    target.sfServiceDesc = null;
    target.sfServiceTimeTv = null;
    target.addressGetName = null;
    target.addressGetPhone = null;
    target.addressGetClothes = null;
    target.showSendContact = null;
    target.transportChargeShow = null;
    target.transportChargeTv = null;
    target.commitOderDate = null;

    // Removing the listeners stops later clicks from calling into a fragment whose view fields are
    // now null.
    clothesContainerView.setOnClickListener(null);
    clothesContainerView = null;
    commitOderDateView.setOnClickListener(null);
    commitOderDateView = null;
    sendAddressView.setOnClickListener(null);
    sendAddressView = null;
    washClothesView.setOnClickListener(null);
    washClothesView = null;
    transportCostView.setOnClickListener(null);
    transportCostView = null;
    lockerContainerView.setOnClickListener(null);
    lockerContainerView = null;
  }
}
