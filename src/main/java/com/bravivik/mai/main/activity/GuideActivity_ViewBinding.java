/*
 * Binds GuideActivity's view pager from a root view, which defaults to the window's decor view,
 * after the base binding is set up. unbind clears the target first, so a second call throws
 * IllegalStateException, then nulls the field and releases the base binding last.
 */
package com.bravivik.mai.main.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws an exception when source has no view with this id of type ViewPager; the quoted
    // string names the field in that message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;

    super.unbind();
  }
}
