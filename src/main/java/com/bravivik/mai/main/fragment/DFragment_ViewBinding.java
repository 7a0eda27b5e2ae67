/*
 * Butter Knife binding for DFragment: the constructor finds the recycler view, swipe-refresh
 * layout and linear container in the source view by id and type, then resolves the drawable and
 * the bg color through the context's resources and theme. unbind runs the base unbind first and
 * then nulls the three view fields, while drawable and bg keep their values.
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

public class DFragment_ViewBinding<T extends DFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DFragment_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.drawable = Utils.getDrawable(res, theme, R.mipmap.icon_integral_undispark);
    // bg holds a resolved color int, which DFragment.initView uses as the refresh layout's
    // background.
    target.bg = Utils.getColor(res, theme, R.color.bg);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.container_linear_order = null;

  }
}
