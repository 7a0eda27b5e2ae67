/*
 * Fills Account_Detail_Activity's bound fields. The constructor finds the four required views in
 * source by id, casts each to its field type, and loads the title array, white color and exchange
 * string through the source's context and theme. unbind clears only the four view fields and
 * leaves the resource values in place.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class Account_Detail_Activity_ViewBinding<T extends Account_Detail_Activity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public Account_Detail_Activity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // findRequiredViewAsType throws if the id is absent from the layout, so all four views must
    // exist.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.list_title = res.getStringArray(R.array.account);
    target.white = Utils.getColor(res, theme, R.color.white);
    target.exchange = res.getString(R.string.exchange);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so these fields can still be cleared after the
    // parent binding finishes.
    Account_Detail_Activity target = (Account_Detail_Activity) this.target;

    super.unbind();

    target.right = null;
    target.title = null;
    target.tabFindFragmentTitle = null;
    target.viewPager = null;

  }
}
