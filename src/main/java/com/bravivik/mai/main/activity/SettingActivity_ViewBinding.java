/*
 * Connects a SettingActivity to its layout: it fills the activity's view fields, sends clicks from
 * five views to the activity's onClick, and reads the app name string into the activity. The
 * constructor finds each view by id under the source view, casts it where the field needs a
 * concrete type, and attaches a debouncing listener. The views that carry listeners are kept in
 * private fields so that unbind can detach them later. unbind clears all of this and may run only
 * once per binding.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a null value marks bindings that were already cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listeners; ask_encourage and advice_feedback have no
   * activity field, so these are their only references.
   */
  private View outLoginView;
  private View aboutLaundryboyView;
  private View versionCodeView;
  private View askEncourageView;
  private View adviceFeedbackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException if the id is missing from the
    // layout, so a layout change must keep every id bound here.
    view = Utils.findRequiredView(source, R.id.out_login, "field 'outLogin' and method 'onClick'");
    // castView throws if the view is not a LinearLayout, naming the field in the message text
    // passed here.
    target.outLogin = Utils.castView(view, R.id.out_login, "field 'outLogin'", LinearLayout.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_laundryboy, "field 'aboutLaundryboy' and method 'onClick'");
    target.aboutLaundryboy = Utils.castView(view, R.id.about_laundryboy, "field 'aboutLaundryboy'", RelativeLayout.class);
    aboutLaundryboyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionCodeTxt = Utils.findRequiredViewAsType(source, R.id.version_code_txt, "field 'versionCodeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_code, "field 'versionCode' and method 'onClick'");
    target.versionCode = Utils.castView(view, R.id.version_code, "field 'versionCode'", RelativeLayout.class);
    versionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toggle_btn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggle_btn'", ToggleButton.class);
    // Binds only the click handler; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ask_encourage, "method 'onClick'");
    askEncourageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_feedback, "method 'onClick'");
    adviceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once while binding, so later configuration or locale changes are not picked up.
    target.appName = res.getString(R.string.app_name);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners are removed; the listener views are held by
    // this object, not by the activity.
    target.outLogin = null;
    target.aboutLaundryboy = null;
    target.versionCodeTxt = null;
    target.versionCode = null;
    target.toggle_btn = null;

    outLoginView.setOnClickListener(null);
    outLoginView = null;
    aboutLaundryboyView.setOnClickListener(null);
    aboutLaundryboyView = null;
    versionCodeView.setOnClickListener(null);
    versionCodeView = null;
    askEncourageView.setOnClickListener(null);
    askEncourageView = null;
    adviceFeedbackView.setOnClickListener(null);
    adviceFeedbackView = null;

    // The base binding is released last, after this class has cleared its own state.
    super.unbind();
  }
}
