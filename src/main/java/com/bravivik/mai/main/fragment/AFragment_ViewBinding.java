/*
 * Binds an AFragment's views and resources from an inflated layout, and releases them again on
 * unbind. The constructor finds each required view by id and casts it into the fragment's field.
 * For four clickable views it installs a debouncing listener that forwards the click to the
 * fragment. Afterwards it loads colors and drawables through the source view's context. unbind
 * nulls the view fields and removes the listeners, and a second call to unbind throws.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MySwipeRefreshLayout;

public class AFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private AFragment target;

  /**
   * These references exist only so that unbind can remove the click listeners set on these four
   * views.
   */
  private View settingView;
  private View customerServiceView;
  private View showLocationView;
  private View redPackageView;

  @UiThread
  public AFragment_ViewBinding(final AFragment target, View source) {
    this.target = target;

    // One variable is reused for every lookup. findRequiredView throws when the id is not in the
    // layout, and its message names the field, so a missing view fails here instead of later.
    View view;
    view = Utils.findRequiredView(source, R.id.setting, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.setting, "field 'right'", ImageView.class);
    settingView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.customer_service, "field 'left'", ImageView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a TextView, but its clicks go to the same onClick(View) handler as the two icons,
    // which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.show_location, "field 'show_location' and method 'onClick'");
    target.show_location = Utils.castView(view, R.id.show_location, "field 'show_location'", TextView.class);
    showLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handling, so only the fragment field is set and no View
    // reference is kept here.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.main_scrollview_refresh = Utils.findRequiredViewAsType(source, R.id.main_scrollview_refresh, "field 'main_scrollview_refresh'", MySwipeRefreshLayout.class);
    target.container_linearLayout = Utils.findRequiredViewAsType(source, R.id.container_linearLayout, "field 'container_linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.red_package, "field 'red_package' and method 'onClick'");
    target.red_package = Utils.castView(view, R.id.red_package, "field 'red_package'", SimpleDraweeView.class);
    redPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three views, this one calls the no-argument onClick overload, so the
        // tapped view is not passed on.
        target.onClick();
      }
    });
    target.toolbar_main_activitytwo = Utils.findRequiredViewAsType(source, R.id.toolbar_main_activitytwo, "field 'toolbar_main_activitytwo'", Toolbar.class);

    // Colors and drawables are resolved with the source view's context, so they follow that view's
    // theme and configuration.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    // The field sing_pro receives the color resource named transparency.
    target.sing_pro = ContextCompat.getColor(context, R.color.transparency);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.icon_preload_logo = ContextCompat.getDrawable(context, R.mipmap.banner_loading);
    target.rightDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_main_message);
    target.leftDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_service);
  }

  @Override
  @CallSuper
  public void unbind() {
    AFragment target = this.target;
    // Stops a second unbind: once the target has been cleared, any further call throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The colors and drawables assigned in the constructor stay
    // on the fragment.
    target.right = null;
    target.left = null;
    target.show_location = null;
    target.scroll_view = null;
    target.main_scrollview_refresh = null;
    target.container_linearLayout = null;
    target.red_package = null;
    target.toolbar_main_activitytwo = null;

    // Each listener is removed before the stored view reference is dropped, so the view no longer
    // holds a callback into the fragment.
    settingView.setOnClickListener(null);
    settingView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    showLocationView.setOnClickListener(null);
    showLocationView = null;
    redPackageView.setOnClickListener(null);
    redPackageView = null;
  }
}
