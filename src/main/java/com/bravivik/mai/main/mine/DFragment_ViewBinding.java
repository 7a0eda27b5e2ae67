/*
 * Butter Knife binding for DFragment: the constructor looks up the three required views in the
 * inflated layout and resolves the background colour and placeholder drawable through that view's
 * context. unbind later releases the view fields.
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

public class DFragment_ViewBinding implements Unbinder {
  private DFragment target;

  @UiThread
  public DFragment_ViewBinding(DFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails with an exception when the id is absent or the view has
    // another type, naming the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    Context context = source.getContext();
    // Colour and drawable are resolved once here and, unlike the three view fields, are left set
    // by unbind.
    target.backgroundColor = ContextCompat.getColor(context, R.color.bg);
    target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
  }

  @Override
  @CallSuper
  public void unbind() {
    DFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.container_linear_order = null;
  }
}
