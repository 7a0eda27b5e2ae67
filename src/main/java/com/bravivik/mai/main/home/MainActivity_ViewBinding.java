/*
 * Wires MainActivity's layout into the activity when the binding is created. Required views are
 * looked up by id and stored in the activity's fields, and every clickable view gets a debounced
 * listener that forwards to the activity's single onClick method. A string array and a string are
 * also loaded from resources. The binding keeps its own reference to each clickable view so that
 * unbind can later detach the listeners and clear every field, and a second unbind is refused.
 */
package com.bravivik.mai.main.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. unbind sets this to null, and null is then the marker that the
     * bindings were already cleared.
     */
    private MainActivity target;
    private View close1View;
    private View openRedView;
    private View close2View;
    private View btnShareView;
    private View redDisplayView;
    private View onekeyPreView;
    private View checkNetView;
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Convenience constructor that searches the window's decor view, so every id below must be
        // somewhere in the activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The base binding runs first, before this class binds its own fields.
        super(target,source.getContext());
        this.target = target;
        target.container_layout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container_layout'", CoordinatorLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
        target.rl_red_close = Utils.findRequiredViewAsType(source, R.id.rl_red_close, "field 'rl_red_close'", RelativeLayout.class);
        target.rl_red_open = Utils.findRequiredViewAsType(source, R.id.rl_red_open, "field 'rl_red_open'", RelativeLayout.class);
        // check_net is both a field and a click target. It is found once as a plain View and then
        // cast, so the field and the listener share the same instance.
        View view = Utils.findRequiredView(source, R.id.check_net, "field 'check_net' and method 'onClick'");
        target.check_net = Utils.castView(view, R.id.check_net, "field 'check_net'", RelativeLayout.class);
        checkNetView = view;
        // Every debounced listener here calls the same target.onClick, so that method has to
        // branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class) ;
        // Views bound only for clicks are looked up without a type and are never assigned to an
        // activity field.
        view = Utils.findRequiredView(source, R.id.onekey_pre, "method 'onClick'");
        onekeyPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_red, "method 'onClick'");
        openRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close1, "method 'onClick'");
        close1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close2, "method 'onClick'");
        close2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_display, "method 'onClick'");
        redDisplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Resources come from the source view's context, the same context that was handed to the
        // base binding.
        Resources resources = source.getContext().getResources();
        target.list_title = resources.getStringArray(R.array.arr_mine);
        target.appName = resources.getString(R.string.new_version_msg);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A repeated unbind throws here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later call trips the guard even if a
        // step below fails.
        this.target = null;
        target.container_layout = null;
        target.vpPager = null;
        target.tabFindFragmentTitle = null;
        target.rl_red_close = null;
        target.rl_red_open = null;
        target.check_net = null;
        target.tv_money = null ;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity after unbind.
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
        // The base class clears its own bindings last, after this class has cleared its fields.
        super.unbind();
    }
}
