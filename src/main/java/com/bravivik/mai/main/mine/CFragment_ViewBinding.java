/*
 * Binds CFragment's three views, the white color and the drawable from source's layout and
 * context. unbind nulls the three views and throws if it is called a second time.
 */
package com.bravivik.mai.main.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class CFragment_ViewBinding implements Unbinder {
    private CFragment target;

    @UiThread
    public CFragment_ViewBinding(CFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
        target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
        Context context = source.getContext();
        // Resolved through ContextCompat against source's context, filling the @BindColor and
        // @BindDrawable fields.
        target.white = ContextCompat.getColor(context, R.color.white);
        target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
    }

    @Override
    @CallSuper
    public void unbind() {
        CFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeat call throw. white and drawable are left set.
        this.target = null;

        t.recyclerView = null;
        t.swipeRefreshWidget = null;
        t.container_linear_order = null;

    }
}
