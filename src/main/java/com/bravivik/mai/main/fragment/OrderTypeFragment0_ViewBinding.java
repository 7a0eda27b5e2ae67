/*
 * Copies the fragment's list container, recycler view and empty-list drawable out of the inflated
 * layout; findRequiredViewAsType fails with a message naming the field when a view id is missing
 * or has the wrong type.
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

public class OrderTypeFragment0_ViewBinding<T extends OrderTypeFragment0> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public OrderTypeFragment0_ViewBinding(T target, View source) {
        super(target, source.getContext());

        target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        Context context = source.getContext();
        target.drawable = Utils.getDrawable(context.getResources(), context.getTheme(), R.mipmap.icon_integral_undispark);
    }

    @Override
    public void unbind() {
        OrderTypeFragment0 target = (OrderTypeFragment0) this.target;
        super.unbind();

        // Only the two views are cleared; the drawable reference remains on the fragment after
        // unbinding.
        target.container_linear_order = null;
        target.recyclerView = null;
    }
}
