/*
 * Binds the fragment's fields: the constructor finds the container and recycler by id as required
 * views and loads the placeholder drawable from the view's context. unbind clears the two view
 * fields and throws if called twice.
 */
package com.bravivik.mai.main.orderinfo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.R;

public class OrderTypeFragment0_ViewBinding implements Unbinder {
  private OrderTypeFragment0 target;

  @UiThread
  public OrderTypeFragment0_ViewBinding(OrderTypeFragment0 target, View source) {
    this.target = target;

    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    Context context = source.getContext();
    // The drawable comes from the context and unbind leaves it set.
    target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeFragment0 target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.recyclerView = null;
  }
}
