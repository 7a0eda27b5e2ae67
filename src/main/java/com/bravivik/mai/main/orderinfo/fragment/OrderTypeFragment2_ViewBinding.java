/*
 * Binds the fragment's annotated fields to a view tree: it finds the order container and the
 * recycler by id, failing with a message naming the field when a view is missing or of the wrong
 * type, and loads the empty-state drawable from the view's context. unbind clears the two view
 * fields and the target, so a second unbind throws.
 */
package com.bravivik.mai.main.orderinfo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.R;

public class OrderTypeFragment2_ViewBinding implements Unbinder {

    private OrderTypeFragment2 target;

    /**
     * Must run on the UI thread, after the layout with both ids has been inflated.
     */
    @UiThread
    public OrderTypeFragment2_ViewBinding(OrderTypeFragment2 target, View source) {
        this.target = target;
        target.container_linear_order =  Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                XRecyclerView.class);
        Context context = source.getContext();
        target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTypeFragment2 target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind throw instead of clearing
        // twice.
        this.target = null;
        target.container_linear_order = null;
        target.recyclerView = null;
    }
}
