/*
 * Fills BaseFragment's three string fields from resources for ButterKnife, and drops the target
 * reference on unbind.
 */
package com.bravivik.mai;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    // This overload only takes the view's context; no views are looked up.
    this(target, source.getContext());
  }

  @UiThread
  public BaseFragment_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.hang_code = res.getString(R.string.hang_code);
    target.default_sid = res.getString(R.string.default_sid);
    target.default_dv = res.getString(R.string.default_dv);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is cleared after the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    this.target = null;
  }
}
