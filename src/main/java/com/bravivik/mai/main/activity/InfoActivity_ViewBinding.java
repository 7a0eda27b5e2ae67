/*
 * Fills InfoActivity's three bound views and its placeholder drawable from a root view, which
 * defaults to the window's decor view, after the base binding is set up. unbind clears the target
 * first, so a second call throws IllegalStateException, then nulls the three views and releases
 * the base binding last.
 */
package com.bravivik.mai.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class InfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws an exception when source has no view with that id of the given type,
    // naming the field in the message.
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    // The drawable is loaded for the source view's context and, unlike the views, is not cleared
    // in unbind.
    target.drawable = ContextCompat.getDrawable(source.getContext(), R.mipmap.icon_integral_undispark);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;

    super.unbind();
  }
}
