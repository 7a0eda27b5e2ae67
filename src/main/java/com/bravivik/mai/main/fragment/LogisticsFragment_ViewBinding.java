/*
 * Connects LogisticsFragment's packageType container and packageNum tab bar to views in a given
 * layout. The lookup fails if either id is missing or has the wrong type. unbind clears both
 * fields and the target, so a second call throws.
 */
package com.bravivik.mai.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  @UiThread
  public LogisticsFragment_ViewBinding(LogisticsFragment target, View source) {
    this.target = target;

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
