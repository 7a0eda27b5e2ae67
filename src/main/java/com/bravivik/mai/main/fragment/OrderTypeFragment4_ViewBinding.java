/*
 * Connects OrderTypeFragment4's fields to its inflated layout. The constructor looks up
 * container_linear_order and recycler_view as required views of the stated types and loads the
 * empty-state icon through the context's resources and theme. unbind nulls the two view fields
 * after the base unbind.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseFragment_ViewBinding;
import com.bravivik.mai.R;

public class OrderTypeFragment4_ViewBinding<T extends OrderTypeFragment4> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderTypeFragment4_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);

    Context context = source.getContext();
    target.drawable = Utils.getDrawable(context.getResources(), context.getTheme(), R.mipmap.icon_integral_undispark);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), and only the two view fields are
    // nulled; drawable stays set.
    T target = this.target;
    super.unbind();

    target.container_linear_order = null;
    target.recyclerView = null;
  }
}
