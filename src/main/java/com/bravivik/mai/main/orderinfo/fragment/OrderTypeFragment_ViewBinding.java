/*
 * Binds an OrderTypeFragment's order container and XRecyclerView under a root view, sets its
 * drawable, and on unbind clears the two views and drops the target. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.bravivik.mai.main.orderinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.R;

public class OrderTypeFragment_ViewBinding implements Unbinder {
  private OrderTypeFragment target;

  @UiThread
  public OrderTypeFragment_ViewBinding(OrderTypeFragment target, View source) {
    this.target = target;

    // The lookup fails, naming the field in its message, when the id is absent or the view is not
    // a LinearLayout.
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    // The drawable is loaded from resources with the root view's context rather than found in the
    // layout.
    target.drawable = ContextCompat.getDrawable(source.getContext(), R.mipmap.icon_integral_undispark);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeFragment target = this.target;
    // Calling unbind twice throws here, since the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.recyclerView = null;
  }
}
