/*
 * Looks up three required views of AnnualCardActiviy (the order container, the card list and the
 * swipe-refresh layout) and stores them in the activity's fields. A missing id or a wrong view
 * type throws IllegalStateException during binding. unbind clears the fields once and runs the
 * base cleanup; calling it again throws.
 */
package com.bravivik.mai.main.mine.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class AnnualCardActiviy_ViewBinding extends BaseActivity_ViewBinding {
  private AnnualCardActiviy target;

  @UiThread
  public AnnualCardActiviy_ViewBinding(AnnualCardActiviy target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualCardActiviy_ViewBinding(AnnualCardActiviy target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AnnualCardActiviy target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;

    super.unbind();
  }
}
