/*
 * Binds an ArrivalFragment's view fields, click handlers and resource values from its inflated
 * layout, then releases them. The constructor looks up each required view by id and assigns it to
 * the fragment. It routes clicks on five views to the fragment's single onViewClicked method
 * through debouncing listeners. It keeps those five views in its own fields. unbind later uses
 * them to clear the listeners and null every view field it set, and it must be called at most once
 * per binding.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

/**
 * Implements Unbinder, so the caller keeps the returned instance and calls unbind when the
 * fragment's view is torn down.
 */
public class ArrivalFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks this binding as already released, which is how unbind detects a second
   * call.
   */
  private ArrivalFragment boundFragment;

  /**
   * Each clickable view is held here as well as in the fragment, so unbind can detach its listener
   * even after the fragment's own reference has been nulled.
   */
  private View storeAllAddrView;

  private View sendAddrContainerView;

  private View commitOderDateView;

  private View showSendContactView;

  private View storeDateContainerView;

  @UiThread
  public ArrivalFragment_ViewBinding(final ArrivalFragment boundFragment, View view) {
    // The fragment is stored before any lookup, so a failed lookup leaves a partly filled fragment
    // with this binding still marked as live.
    this.boundFragment = boundFragment;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted description names the field in that error.
    boundFragment.arrivalStoreName = Utils.findRequiredViewAsType(view, R.id.arrival_store_name, "field 'arrivalStoreName'", TextView.class);
    boundFragment.arrivalStoreDistance = Utils.findRequiredViewAsType(view, R.id.arrival_store_distance, "field 'arrivalStoreDistance'", TextView.class);
    boundFragment.arrivalStoresImageContainer = Utils.findRequiredViewAsType(view, R.id.arrival_stores_image_container, "field 'arrivalStoresImageContainer'", LinearLayout.class);
    boundFragment.storeExplainText = Utils.findRequiredViewAsType(view, R.id.store_explain_text, "field 'storeExplainText'", TextView.class);
    boundFragment.arrivalStoreOpeningTime = Utils.findRequiredViewAsType(view, R.id.arrival_store_opening_time, "field 'arrivalStoreOpeningTime'", TextView.class);
    boundFragment.arrivalStorePhone = Utils.findRequiredViewAsType(view, R.id.arrival_store_phone, "field 'arrivalStorePhone'", TextView.class);
    boundFragment.arrivalStoreAddr = Utils.findRequiredViewAsType(view, R.id.arrival_store_addr, "field 'arrivalStoreAddr'", TextView.class);
    // Views that are both a field and a click target are found once as plain Views, then cast for
    // the field. The same instance can then carry the listener.
    View view2 = Utils.findRequiredView(view, R.id.arrival_store_all_addr, "field 'arrivalStoreAllAddr' and method 'onViewClicked'");
    boundFragment.arrivalStoreAllAddr = Utils.castView(view2, R.id.arrival_store_all_addr, "field 'arrivalStoreAllAddr'", TextView.class);
    storeAllAddrView = view2;
    // Every clickable view funnels into the same onViewClicked, so that method must branch on the
    // clicked view's id. The debouncing base class swallows a second tap that arrives before the
    // first has been handled.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        boundFragment.onViewClicked(view);
      }
    });
    boundFragment.arrivalPreDate = Utils.findRequiredViewAsType(view, R.id.arrival_pre_date, "field 'arrivalPreDate'", TextView.class);
    boundFragment.arrivalToggleOne = Utils.findRequiredViewAsType(view, R.id.arrival_toggle_one, "field 'arrivalToggleOne'", ToggleButton.class);
    // The container is bound as a RelativeLayout; changing its layout type to another class makes
    // castView throw at bind time.
    View view3 = Utils.findRequiredView(view, R.id.arrival_send_addr_container, "field 'arrivalSendAddrContainer' and method 'onViewClicked'");
    boundFragment.arrivalSendAddrContainer = Utils.castView(view3, R.id.arrival_send_addr_container, "field 'arrivalSendAddrContainer'", RelativeLayout.class);
    sendAddrContainerView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        boundFragment.onViewClicked(view);
      }
    });
    boundFragment.arrivalToggleThree = Utils.findRequiredViewAsType(view, R.id.arrival_toggle_three, "field 'arrivalToggleThree'", ToggleButton.class);
    boundFragment.arrivalNameBusinessEdit = Utils.findRequiredViewAsType(view, R.id.arrival_name_business_edit, "field 'arrivalNameBusinessEdit'", ClearEditText.class);
    boundFragment.arrivalNameEmailEdit = Utils.findRequiredViewAsType(view, R.id.arrival_name_email_edit, "field 'arrivalNameEmailEdit'", ClearEditText.class);
    boundFragment.arrivalIndicatedAbove = Utils.findRequiredViewAsType(view, R.id.arrival_indicated_above, "field 'arrivalIndicatedAbove'", ClearEditText.class);
    boundFragment.arrivalElebillContainer = Utils.findRequiredViewAsType(view, R.id.arrival_elebill_container, "field 'arrivalElebillContainer'", LinearLayout.class);
    boundFragment.arrivalSendName = Utils.findRequiredViewAsType(view, R.id.arrival_send_name, "field 'arrivalSendName'", ClearEditText.class);
    boundFragment.arrivalSendPhone = Utils.findRequiredViewAsType(view, R.id.arrival_send_phone, "field 'arrivalSendPhone'", ClearEditText.class);
    boundFragment.arrivalProvideContact = Utils.findRequiredViewAsType(view, R.id.arrival_provide_contact, "field 'arrivalProvideContact'", LinearLayout.class);
    // commitOderDate must be a Button in the layout, otherwise castView throws.
    View view4 = Utils.findRequiredView(view, R.id.commit_oder_date, "field 'commitOderDate' and method 'onViewClicked'");
    boundFragment.commitOderDate = Utils.castView(view4, R.id.commit_oder_date, "field 'commitOderDate'", Button.class);
    commitOderDateView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        boundFragment.onViewClicked(view);
      }
    });
    boundFragment.arrivalTimeLogo = Utils.findRequiredViewAsType(view, R.id.arrivalTimeLogo, "field 'arrivalTimeLogo'", ImageView.class);
    // show_send_contact is both a LinearLayout field and a click target, following the same
    // find-then-cast pattern.
    View view5 = Utils.findRequiredView(view, R.id.show_send_contact, "field 'show_send_contact' and method 'onViewClicked'");
    boundFragment.show_send_contact = Utils.castView(view5, R.id.show_send_contact, "field 'show_send_contact'", LinearLayout.class);
    showSendContactView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        boundFragment.onViewClicked(view);
      }
    });
    boundFragment.send_phone_edit_get = Utils.findRequiredViewAsType(view, R.id.send_phone_edit_get, "field 'send_phone_edit_get'", TextView.class);
    boundFragment.send_name_edit_get = Utils.findRequiredViewAsType(view, R.id.send_name_edit_get, "field 'send_name_edit_get'", TextView.class);
    boundFragment.send_clothes_addr = Utils.findRequiredViewAsType(view, R.id.send_clothes_addr, "field 'send_clothes_addr'", TextView.class);
    // view2 is reused here. The store date container gets only a listener and no fragment field,
    // so storeDateContainerView is its sole reference.
    view2 = Utils.findRequiredView(view, R.id.arrival_store_date_container, "method 'onViewClicked'");
    storeDateContainerView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        boundFragment.onViewClicked(view);
      }
    });
    // Resource values are resolved from the bound view's context at bind time, so they reflect the
    // configuration current when the view was created.
    Context context = view.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable gives the same result across API levels where Context.getDrawable
    // is missing.
    boundFragment.icon_preload_logo = ContextCompat.getDrawable(context, R.mipmap.banner_loading);
    // These strings and the drawable are set once and are not cleared in unbind, so the fragment
    // keeps them after unbinding.
    boundFragment.contact_add_first = res.getString(R.string.contact_add_first);
    boundFragment.boy_get_clothes_time = res.getString(R.string.boy_get_clothes_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes a second unbind throw instead of
    // clearing fields twice.
    ArrivalFragment boundFragment = this.boundFragment;
    if (boundFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundFragment = null;

    // Nulling every view field stops the fragment from pinning the old view hierarchy after that
    // hierarchy is destroyed.
    boundFragment.arrivalStoreName = null;
    boundFragment.arrivalStoreDistance = null;
    boundFragment.arrivalStoresImageContainer = null;
    boundFragment.storeExplainText = null;
    boundFragment.arrivalStoreOpeningTime = null;
    boundFragment.arrivalStorePhone = null;
    boundFragment.arrivalStoreAddr = null;
    boundFragment.arrivalStoreAllAddr = null;
    boundFragment.arrivalPreDate = null;
    boundFragment.arrivalToggleOne = null;
    boundFragment.arrivalSendAddrContainer = null;
    boundFragment.arrivalToggleThree = null;
    boundFragment.arrivalNameBusinessEdit = null;
    boundFragment.arrivalNameEmailEdit = null;
    boundFragment.arrivalIndicatedAbove = null;
    boundFragment.arrivalElebillContainer = null;
    boundFragment.arrivalSendName = null;
    boundFragment.arrivalSendPhone = null;
    boundFragment.arrivalProvideContact = null;
    boundFragment.commitOderDate = null;
    boundFragment.arrivalTimeLogo = null;
    boundFragment.show_send_contact = null;
    boundFragment.send_phone_edit_get = null;
    boundFragment.send_name_edit_get = null;
    boundFragment.send_clothes_addr = null;

    // Each listener captures the fragment, so it is detached before the view reference is dropped.
    // Otherwise the view would keep the fragment reachable.
    storeAllAddrView.setOnClickListener(null);
    storeAllAddrView = null;
    sendAddrContainerView.setOnClickListener(null);
    sendAddrContainerView = null;
    commitOderDateView.setOnClickListener(null);
    commitOderDateView = null;
    showSendContactView.setOnClickListener(null);
    showSendContactView = null;
    storeDateContainerView.setOnClickListener(null);
    storeDateContainerView = null;
  }
}
