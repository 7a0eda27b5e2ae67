/*
 * Looks up the five text views and the check box of one locker row by id and stores them on the
 * holder, so the adapter can fill them in without repeated lookups. Each lookup fails at once when
 * the id is absent or the view has another type. unbind nulls all six references after clearing
 * target, so any second call throws.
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

public class SFLockersRecyclerAdapter$SFLockerssViewHolder_ViewBinding implements Unbinder {
  private SFLockersRecyclerAdapter.SFLockerssViewHolder target;

  @UiThread
  public SFLockersRecyclerAdapter$SFLockerssViewHolder_ViewBinding(SFLockersRecyclerAdapter.SFLockerssViewHolder target,
      View source) {
    this.target = target;

    target.lockerAddress = Utils.findRequiredViewAsType(source, R.id.sf_locker_address, "field 'lockerAddress'", TextView.class);
    target.lockerSmall = Utils.findRequiredViewAsType(source, R.id.sf_locker_small, "field 'lockerSmall'", TextView.class);
    target.lockerMiddle = Utils.findRequiredViewAsType(source, R.id.sf_locker_middle, "field 'lockerMiddle'", TextView.class);
    target.lockerLarge = Utils.findRequiredViewAsType(source, R.id.sf_locker_large, "field 'lockerLarge'", TextView.class);
    target.lockerLocation = Utils.findRequiredViewAsType(source, R.id.show_location, "field 'lockerLocation'", TextView.class);
    // Bound as CheckBox, so the view with id sf_lockers_box must be a CheckBox or a subclass of
    // it.
    target.lockerBox = Utils.findRequiredViewAsType(source, R.id.sf_lockers_box, "field 'lockerBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFLockersRecyclerAdapter.SFLockerssViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockerAddress = null;
    target.lockerSmall = null;
    target.lockerMiddle = null;
    target.lockerLarge = null;
    target.lockerLocation = null;
    target.lockerBox = null;
  }
}
