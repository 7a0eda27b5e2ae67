/*
 * Binds MainActivity's layout views, click handlers and two resource values from an inflated view
 * tree using Butter Knife helpers, and later releases them. The constructor looks up each view by
 * id and assigns it to a field on the activity; a missing required view stops binding with an
 * error that quotes the description string. Seven clickable views are also kept in this binding's
 * own fields so that unbind can detach their listeners. Every click is forwarded to the activity's
 * single onClick, which tells the views apart.
 */
package com.bravivik.mai;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields holds a view that received a click listener, kept only so unbind can
   * remove it again.
   */
  private View checkNetView;

  private View onekeyPreView;

  private View openRedView;

  private View close1View;

  private View close2View;

  private View redDisplayView;

  private View btnShareView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    // The base binding is set up first, using the context of the source view tree.
    super(target, source.getContext());

    // Reused for each lookup that needs both the raw view and a listener.
    View view;
    target.container_layout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container_layout'", CoordinatorLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
    target.rl_red_close = Utils.findRequiredViewAsType(source, R.id.rl_red_close, "field 'rl_red_close'", RelativeLayout.class);
    target.rl_red_open = Utils.findRequiredViewAsType(source, R.id.rl_red_open, "field 'rl_red_open'", RelativeLayout.class);
    // check_net is both an activity field and a click target, so it is fetched untyped first and
    // then cast, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.check_net, "field 'check_net' and method 'onClick'");
    target.check_net = Utils.castView(view, R.id.check_net, "field 'check_net'", RelativeLayout.class);
    checkNetView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before an earlier one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Views from here on are only click targets, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.onekey_pre, "method 'onClick'");
    onekeyPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_red, "method 'onClick'");
    openRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close1, "method 'onClick'");
    close1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close2, "method 'onClick'");
    close2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_display, "method 'onClick'");
    redDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Resource values are read once at bind time, and unbind does not clear them.
    Resources res = source.getResources();
    target.list_title = res.getStringArray(R.array.arr_mine);
    target.appName = res.getString(R.string.new_version_msg);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the activity fields below can still be
    // nulled, whatever the base unbind does to its own field.
    T target = this.target;

    super.unbind();

    target.container_layout = null;
    target.vpPager = null;
    target.tabFindFragmentTitle = null;
    target.rl_red_close = null;
    target.rl_red_open = null;
    target.check_net = null;
    target.tv_money = null;

    // Each listener is removed before its view field is nulled, so this sequence expects unbind to
    // run once per binding.
    checkNetView.setOnClickListener(null);
    checkNetView = null;
    onekeyPreView.setOnClickListener(null);
    onekeyPreView = null;
    openRedView.setOnClickListener(null);
    openRedView = null;
    close1View.setOnClickListener(null);
    close1View = null;
    close2View.setOnClickListener(null);
    close2View = null;
    redDisplayView.setOnClickListener(null);
    redDisplayView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
