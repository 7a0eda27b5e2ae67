/*
 * Butter Knife binding for CFragment: the constructor finds three views in the source view by id
 * and checked type, then resolves a drawable and a color through the context's resources and
 * theme. unbind calls the base unbind and then clears only the view fields.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseFragment_ViewBinding;
import com.bravivik.mai.R;

public class CFragment_ViewBinding<T extends CFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public CFragment_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the quoted field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.drawable = Utils.getDrawable(res, theme, R.mipmap.icon_integral_undispark);
    target.white = Utils.getColor(res, theme, R.color.white);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // drawable and white are not cleared here, so they keep their values after unbind.
    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.container_linear_order = null;

  }
}
