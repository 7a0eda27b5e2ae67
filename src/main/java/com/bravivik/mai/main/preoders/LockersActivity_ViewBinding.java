/*
 * Connects LockersActivity's fields to views found under a given root view, sends clicks on the
 * confirm button and the map location image to the activity's onViewClicked, and loads one
 * drawable from resources. The constructor must run before the activity uses those fields. unbind
 * reverses the work a single time: it nulls the view fields and detaches both click listeners,
 * then hands off to the base binding.
 */
package com.bravivik.mai.main.preoders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class LockersActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LockersActivity activity;
    private View confirmView;
    private View mapLocationView;

    @UiThread
    public LockersActivity_ViewBinding(LockersActivity target) {
        // Binding against the window's decor view lets the lookups reach every view in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockersActivity_ViewBinding(final LockersActivity activity, View source) {
        super(activity, source.getContext());
        this.activity = activity;
        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is absent or the view has another type, so the layout and the fields must stay in step.
        activity.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        activity.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
        activity.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SwipeRefreshLayout.class);
        activity.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        activity.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        // The raw view is kept so unbind can detach its listener after the activity's field has
        // been nulled.
        confirmView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mapLocation, "field 'mapLocation' and method 'onViewClicked'");
        activity.mapLocation = Utils.castView(view2, R.id.mapLocation, "field 'mapLocation'", ImageView.class);
        mapLocationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.drawable = ContextCompat.getDrawable(source.getContext(), R.mipmap.icon_integral_undispark);
    }

    @Override
    public void unbind() {
        // A second unbind call finds the activity already null and throws, so unbind may run at
        // most once per binding.
        LockersActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mMapView = null;
        activity.container_linear_order = null;
        activity.swipe_refresh_widget = null;
        activity.recycler_view = null;
        activity.confirm = null;
        activity.mapLocation = null;
        // Clearing the listeners drops the anonymous listeners' references to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        mapLocationView.setOnClickListener(null);
        mapLocationView = null;
        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
