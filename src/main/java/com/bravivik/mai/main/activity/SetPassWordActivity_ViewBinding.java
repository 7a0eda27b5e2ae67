/*
 * Binds SetPassWordActivity's phoneEditSave text view and routes debounced taps on the
 * phone_relative row to the activity's no-argument onClick. unbind clears the field and the
 * listener, and throws if called a second time.
 */
package com.bravivik.mai.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class SetPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPassWordActivity target;

  private View viewPhoneRelative;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.phoneEditSave = Utils.findRequiredViewAsType(source, R.id.phone_edit_save, "field 'phoneEditSave'", TextView.class);
    // phone_relative has no field on the activity. The view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.phone_relative, "method 'onClick'");
    viewPhoneRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, so the tapped view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditSave = null;

    viewPhoneRelative.setOnClickListener(null);
    viewPhoneRelative = null;

    super.unbind();
  }
}
