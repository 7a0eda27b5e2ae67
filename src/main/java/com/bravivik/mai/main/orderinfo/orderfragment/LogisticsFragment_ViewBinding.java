/*
 * Assigns LogisticsFragment's package container and tab layout from a root view; unbind nulls both
 * fields and forgets the target, so a repeated unbind throws.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.R;

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  @UiThread
  public LogisticsFragment_ViewBinding(LogisticsFragment target, View source) {
    this.target = target;

    // A lookup fails, naming the field in its message, when the id is absent or the view has
    // another type.
    target.packageType = Utils.findRequiredViewAsType(source, R.id.package_type, "field 'packageType'", LinearLayout.class);
    target.packageNum = Utils.findRequiredViewAsType(source, R.id.package_num, "field 'packageNum'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageType = null;
    target.packageNum = null;
  }
}
