/*
 * Binds the PackageFragment's view fields to views found under a given root view, and routes
 * clicks on two of those views to the fragment's onClick. The constructor runs on the UI thread
 * with the inflated layout as source. Each ButterKnife required lookup throws if the id is absent
 * or the view has another type. unbind reverses the work once: it nulls the fields and detaches
 * the listeners, and a second call throws.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

/**
 * 打包邮寄的界面的绑定布局
 */
public class PackageFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment's fields; set to null by unbind to mark the binding
   * as cleared.
   */
  private PackageFragment target;

  /**
   * Views that carry click listeners are held here so that unbind can detach them. change_addr has
   * no field on the fragment, so viewChangeAddr is the only reference to it.
   */
  private View viewCallPhone;
  private View viewChangeAddr;

  @UiThread
  public PackageFragment_ViewBinding(final PackageFragment target, View source) {
    this.target = target;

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
    // One local variable is reused for both clickable views. Each view is stored in its own field
    // before the listener is attached.
    View view;
    // The description string appears in the exception message if the id is missing. It names both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onClick'");
    target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", ImageView.class);
    viewCallPhone = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same onClick, so the fragment must branch on v.getId() to tell them
        // apart.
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

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that this.target can be cleared before the fields are
    // nulled.
    PackageFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching the views
    // again.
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

    // Removing the listeners drops the anonymous classes that reference the fragment.
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewChangeAddr.setOnClickListener(null);
    viewChangeAddr = null;
  }
}
