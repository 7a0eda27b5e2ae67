/*
 * Looks up OrderDetailsFragment's container, radio group and two radio buttons under a root view
 * and assigns them to its fields, and unbind nulls all four. The constructor must run before
 * unbind, and unbind can run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, when the id is missing or the view is
    // not of the stated type.
    target.detail_container = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'detail_container'", LinearLayout.class);
    target.radio_group_details = Utils.findRequiredViewAsType(source, R.id.radio_group_details, "field 'radio_group_details'", RadioGroup.class);
    target.wash_btn = Utils.findRequiredViewAsType(source, R.id.wash_btn, "field 'wash_btn'", RadioButton.class);
    target.repair_btn = Utils.findRequiredViewAsType(source, R.id.repair_btn, "field 'repair_btn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_container = null;
    target.radio_group_details = null;
    target.wash_btn = null;
    target.repair_btn = null;
  }
}
