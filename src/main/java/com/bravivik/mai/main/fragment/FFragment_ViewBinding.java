/*
 * Fills FFragment's two views, its empty-state drawable and its string fields from the inflated
 * layout and its resources. On unbind it clears the two view fields again. Resources are resolved
 * through the source view's context.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.R;

public class FFragment_ViewBinding implements Unbinder {
  private FFragment target;

  @UiThread
  public FFragment_ViewBinding(FFragment target, View source) {
    this.target = target;

    // Both views are required. A missing id throws here, and the message names the field.
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
    target.refresh_str = res.getString(R.string.refresh_str);
    target.loading_str = res.getString(R.string.loading_str);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.zero = res.getString(R.string.zero);
    target.one = res.getString(R.string.one);
  }

  @Override
  @CallSuper
  public void unbind() {
    FFragment target = this.target;
    // A second unbind throws. Only the two view fields are nulled, and the strings and drawable
    // stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.recyclerView = null;
  }
}
