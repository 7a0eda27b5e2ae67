/*
 * Binds the confirm_pay TextView of WXPayEntryActivity by id and clears it on unbind, layered on
 * the base activity binding.
 */
package com.bravivik.mai.wxapi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class WXPayEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WXPayEntryActivity activity;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity activity, View view) {
    super(activity, view.getContext());

    this.activity = activity;

    // The lookup is required, so construction fails if the layout lacks R.id.confirm_pay.
    activity.confirm_pay = Utils.findRequiredViewAsType(view, R.id.confirm_pay, "field 'confirm_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    WXPayEntryActivity activity = this.activity;
    // A second unbind throws, because the first one nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.confirm_pay = null;

    super.unbind();
  }
}
