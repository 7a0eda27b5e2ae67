/*
 * Binds one row holder's four TextViews to views inside the row layout and clears them again on
 * unbind. Each lookup is required and type-checked, so a row layout missing any of these ids fails
 * at bind time.
 */
package com.bravivik.mai.main.addtionservice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class ChildRepairAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildRepairAdapter.ViewHolder target;

  @UiThread
  public ChildRepairAdapter$ViewHolder_ViewBinding(ChildRepairAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.priceConfirmed_price = Utils.findRequiredViewAsType(source, R.id.priceConfirmed_price, "field 'priceConfirmed_price'", TextView.class);
    target.insur_period = Utils.findRequiredViewAsType(source, R.id.insur_period, "field 'insur_period'", TextView.class);
    target.insur_num = Utils.findRequiredViewAsType(source, R.id.insur_num, "field 'insur_num'", TextView.class);
    target.insur_unit_price = Utils.findRequiredViewAsType(source, R.id.insur_unit_price, "field 'insur_unit_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildRepairAdapter.ViewHolder target = this.target;
    // The target is taken into a local and the field cleared first, so a repeated unbind throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceConfirmed_price = null;
    target.insur_period = null;
    target.insur_num = null;
    target.insur_unit_price = null;
  }
}
