/*
 * Looks up the order list screen's tab strip and pager in the inflated layout and loads its
 * order-type titles and two colors from resources; unbind later clears only the two view fields.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // The string names the field so that a missing or wrongly typed view fails with a readable
    // error.
    target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The title array and colors are plain values, so unbind leaves them set.
    target.list_title = res.getStringArray(R.array.order_type);
    target.order_btn_yellow = Utils.getColor(res, theme, R.color.order_btn_yellow);
    target.text_color_two = Utils.getColor(res, theme, R.color.text_color_two);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so it can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tabFindFragmentTitle = null;
    target.viewPager = null;
  }
}
