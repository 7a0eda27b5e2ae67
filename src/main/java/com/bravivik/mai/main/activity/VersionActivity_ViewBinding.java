/*
 * Connects a VersionActivity to its layout: it fills the current version text field, sends clicks
 * on the check button to the activity's onClick, and reads the app name string into the activity.
 * The check button view is kept so that unbind can remove its listener, and unbind may run only
 * once.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class VersionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VersionActivity target;

  private View checkVersionView;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
    // Only a click binding is made here; the activity keeps no field for the check button.
    view = Utils.findRequiredView(source, R.id.checkVersion, "method 'onClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // appName is set here, before onCreate can build the UpdateManager, which takes it as an
    // argument.
    target.appName = res.getString(R.string.app_name);
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    // A second unbind call fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVersion = null;

    checkVersionView.setOnClickListener(null);
    checkVersionView = null;

    super.unbind();
  }
}
