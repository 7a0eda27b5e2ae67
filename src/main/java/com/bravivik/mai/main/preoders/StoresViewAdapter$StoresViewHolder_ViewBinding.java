/*
 * Fills the text fields and the check box of a store row holder from the row's view by id, and
 * sets them back to null on unbind. StoresViewHolder's constructor starts this binding through
 * ButterKnife.bind, so every field is set before the adapter binds any data to the row.
 */
package com.bravivik.mai.main.preoders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class StoresViewAdapter$StoresViewHolder_ViewBinding implements Unbinder {
  private StoresViewAdapter.StoresViewHolder target;

  @UiThread
  public StoresViewAdapter$StoresViewHolder_ViewBinding(StoresViewAdapter.StoresViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately if the row layout has no view with this id or the view has
    // another type.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
    target.storeOpeningTime = Utils.findRequiredViewAsType(source, R.id.store_opening_time, "field 'storeOpeningTime'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
    target.storeAddr = Utils.findRequiredViewAsType(source, R.id.store_addr, "field 'storeAddr'", TextView.class);
    target.storesBox = Utils.findRequiredViewAsType(source, R.id.stores_box, "field 'storesBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresViewAdapter.StoresViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.storeDistance = null;
    target.storeOpeningTime = null;
    target.storePhone = null;
    target.storeAddr = null;
    target.storesBox = null;
  }
}
