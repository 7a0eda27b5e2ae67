/*
 * Butter Knife binding for EFragment: the constructor looks up the three required views in the
 * inflated layout and resolves the background colour and placeholder drawable from that view's
 * context. unbind later drops the view references.
 */
package com.bravivik.mai.main.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class EFragment_ViewBinding implements Unbinder {
  private EFragment target;

  @UiThread
  public EFragment_ViewBinding(EFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    Context context = source.getContext();
    // Colour and drawable are resolved once here and stay set after unbind, which clears only the
    // three views.
    target.backgroundColor = ContextCompat.getColor(context, R.color.bg);
    target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
  }

  @Override
  @CallSuper
  public void unbind() {
    EFragment target = this.target;
    // target is cleared on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.container_linear_order = null;
  }
}
