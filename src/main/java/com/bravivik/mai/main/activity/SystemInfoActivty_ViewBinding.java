/*
 * Binds a SystemInfoActivty's views with Butter Knife: the constructor copies twelve TextViews
 * from the source hierarchy into the activity's fields and gives three container views debounced
 * click listeners that forward to the activity's onClick. unbind reverses this by nulling those
 * fields, detaching the listeners and dropping the target, after which a second unbind throws.
 */
package com.bravivik.mai.main.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class SystemInfoActivty_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private SystemInfoActivty target;

  /**
   * Kept so unbind can detach the click listener set on each of these views.
   */
  private View systemLinearView;
  private View activityLinearView;
    private View accountLinearView;
  @UiThread
  public SystemInfoActivty_ViewBinding(SystemInfoActivty target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInfoActivty_ViewBinding(final SystemInfoActivty target, View source) {
    // The parent binding receives only the Context, not the view tree.
    super(target, source.getContext());
    this.target = target;

    // A missing id or a view of another type fails here, with this description naming the field in
    // the error.
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", TextView.class);
    target.systemContent = Utils.findRequiredViewAsType(source, R.id.system_content, "field 'systemContent'", TextView.class);
    target.activeTitle = Utils.findRequiredViewAsType(source, R.id.active_title, "field 'activeTitle'", TextView.class);
    target.activeContent = Utils.findRequiredViewAsType(source, R.id.active_content, "field 'activeContent'", TextView.class);
    target.accountTitle = Utils.findRequiredViewAsType(source, R.id.account_title, "field 'accountTitle'", TextView.class);
    target.accountContent = Utils.findRequiredViewAsType(source, R.id.account_content, "field 'accountContent'", TextView.class);
    target.time_active_content = Utils.findRequiredViewAsType(source, R.id.time_active_content, "field 'time_active_content'", TextView.class);
    target.time_system_content = Utils.findRequiredViewAsType(source, R.id.time_system_content, "field 'time_system_content'", TextView.class);
    target.time_account_content = Utils.findRequiredViewAsType(source, R.id.time_account_content, "field 'time_account_content'", TextView.class);
    target.image_system = Utils.findRequiredViewAsType(source, R.id.image_system, "field 'image_system'", TextView.class);
    target.image_even = Utils.findRequiredViewAsType(source, R.id.image_even, "field 'image_even'", TextView.class);
    target.image_account = Utils.findRequiredViewAsType(source, R.id.image_account, "field 'image_account'", TextView.class);

    systemLinearView = Utils.findRequiredView(source, R.id.system_linear, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onClick once.
    systemLinearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three containers share this handler, and the view passed in lets it tell them apart.
        target.onClick(view);
      }
    });

      activityLinearView = Utils.findRequiredView(source, R.id.activity_linear, "method 'onClick'");
      activityLinearView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
      });

      accountLinearView = Utils.findRequiredView(source, R.id.account_linear, "method 'onClick'");
      accountLinearView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
      });
  }

  @Override public void unbind() {
    SystemInfoActivty target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    super.unbind();
    target.systemTitle = null;
    target.systemContent = null;
    target.activeTitle = null;
    target.activeContent = null;
    target.accountTitle = null;
    target.accountContent = null;
    target.time_active_content = null;
    target.time_system_content = null;
    target.time_account_content = null;
    target.image_system = null;
    target.image_even = null;
    target.image_account = null;

    // Clearing listeners drops the anonymous classes that capture target, so the views no longer
    // reference the activity.
    systemLinearView.setOnClickListener(null);
    systemLinearView = null;
      activityLinearView.setOnClickListener(null);
      activityLinearView = null;
      accountLinearView.setOnClickListener(null);
      accountLinearView = null;
  }
}
