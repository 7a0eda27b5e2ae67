/*
 * Binds OrderTypeFragment2's annotated members: the constructor finds the two required views in
 * the source view and loads the empty-state drawable with the context's theme. unbind clears the
 * view fields after the base class unbinds.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseFragment_ViewBinding;
import com.bravivik.mai.R;

public class OrderTypeFragment2_ViewBinding<T extends OrderTypeFragment2> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderTypeFragment2_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.drawable = Utils.getDrawable(res, theme, R.mipmap.icon_integral_undispark);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, which may clear this.target.
    OrderTypeFragment2 target = (OrderTypeFragment2) this.target;
    super.unbind();

    // Only the view fields are cleared; the drawable stays on the fragment.
    target.container_linear_order = null;
    target.recyclerView = null;
  }
}
