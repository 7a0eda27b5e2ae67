/*
 * Wires PackageFragment's annotated view fields to views found under a root view, and routes
 * clicks on call_phone and change_addr to its onClick. Each lookup is required: a missing id or a
 * view of the wrong type throws at once, naming the field or method. unbind clears every field and
 * listener, and a second call throws IllegalStateException.
 */
package com.bravivik.mai.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class PackageFragment_ViewBinding implements Unbinder {
  private PackageFragment target;

  /**
   * Kept only so unbind can detach the click listeners. change_addr has no field in the fragment,
   * so this is its sole reference.
   */
  private View viewChangeAddr;

  private View viewCallPhone;

  @UiThread
  public PackageFragment_ViewBinding(final PackageFragment target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.logisticsOderState = Utils.findRequiredViewAsType(source, R.id.logistics_oder_state, "field 'logisticsOderState'", TextView.class);
    target.lotId = Utils.findRequiredViewAsType(source, R.id.lotId, "field 'lotId'", TextView.class);
    target.logisticPeopleName = Utils.findRequiredViewAsType(source, R.id.logistic_people_name, "field 'logisticPeopleName'", TextView.class);
    target.logisticPeoplePhone = Utils.findRequiredViewAsType(source, R.id.logistic_people_phone, "field 'logisticPeoplePhone'", TextView.class);
    target.logisticPeopleTime = Utils.findRequiredViewAsType(source, R.id.logistic_people_time, "field 'logisticPeopleTime'", TextView.class);
    target.logistic_listview = Utils.findRequiredViewAsType(source, R.id.logistic_lot_info, "field 'logistic_listview'", MyListView.class);
    target.lotItemlistContainer = Utils.findRequiredViewAsType(source, R.id.lotItemlistContainer, "field 'lotItemlistContainer'", LinearLayout.class);
    target.exspect_time_linear = Utils.findRequiredViewAsType(source, R.id.exspect_time_linear, "field 'exspect_time_linear'", LinearLayout.class);
    target.change_exspect_time = Utils.findRequiredViewAsType(source, R.id.change_exspect_time, "field 'change_exspect_time'", RelativeLayout.class);
    target.elevation_linear = Utils.findRequiredViewAsType(source, R.id.elevation_linear, "field 'elevation_linear'", LinearLayout.class);
    target.custom_ratingbar_delivery = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar_delivery, "field 'custom_ratingbar_delivery'", RatingBar.class);
    target.custom_ratingbar_wash = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar_wash, "field 'custom_ratingbar_wash'", RatingBar.class);
    target.elevationremark = Utils.findRequiredViewAsType(source, R.id.elevationremark, "field 'elevationremark'", TextView.class);
    // call_phone is both a field and a click target. It is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onClick'");
    target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", ImageView.class);
    viewCallPhone = view;
    // The debouncing listener ignores rapid repeat clicks until it re-enables itself on the next
    // main-thread pass. A double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_addr, "method 'onClick'");
    viewChangeAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is nulled before the fields, so any later unbind fails fast instead of clearing a
   * fragment twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.logisticsOderState = null;
    target.lotId = null;
    target.logisticPeopleName = null;
    target.logisticPeoplePhone = null;
    target.logisticPeopleTime = null;
    target.logistic_listview = null;
    target.lotItemlistContainer = null;
    target.exspect_time_linear = null;
    target.change_exspect_time = null;
    target.elevation_linear = null;
    target.custom_ratingbar_delivery = null;
    target.custom_ratingbar_wash = null;
    target.elevationremark = null;
    target.call_phone = null;

    // Listeners are detached so the views no longer hold references back to the fragment through
    // the click handlers.
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewChangeAddr.setOnClickListener(null);
    viewChangeAddr = null;
  }
}
