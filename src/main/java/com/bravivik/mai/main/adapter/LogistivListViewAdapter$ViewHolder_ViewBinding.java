/*
 * Binds the four views of a LogistivListViewAdapter row: a CheckBox for the status mark, TextViews
 * for the status text and the time, and the line_gray TextView. Each view is found by its id in
 * the source view and cast with findRequiredViewAsType, whose quoted field name appears in the
 * error if the view is absent or of another type. unbind nulls all four and throws if the bindings
 * were already cleared.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class LogistivListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogistivListViewAdapter.ViewHolder target;

  @UiThread
  public LogistivListViewAdapter$ViewHolder_ViewBinding(LogistivListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.check_logistic_status = Utils.findRequiredViewAsType(source, R.id.check_logistic_status, "field 'check_logistic_status'", CheckBox.class);
    target.logistic_status = Utils.findRequiredViewAsType(source, R.id.logistic_status, "field 'logistic_status'", TextView.class);
    target.logistic_status_time = Utils.findRequiredViewAsType(source, R.id.logistic_status_time, "field 'logistic_status_time'", TextView.class);
    target.line_gray = Utils.findRequiredViewAsType(source, R.id.line_gray, "field 'line_gray'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogistivListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_logistic_status = null;
    target.logistic_status = null;
    target.logistic_status_time = null;
    target.line_gray = null;
  }
}
