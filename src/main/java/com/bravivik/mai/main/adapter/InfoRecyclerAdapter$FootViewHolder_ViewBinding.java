package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

/**
 * InfoRecyclerAdapter$FootViewHolder_ViewBinding implements the Unbinder interface, managing view binding for FootViewHolder in InfoRecyclerAdapter.
 * It uses ButterKnife to inject specific views: foot_tv (TextView) and foot_layout (RelativeLayout) from the associated layout.
 * The class ensures that views are properly unbound to prevent memory leaks by nullifying view references on unbind.
 */
public class InfoRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
    private InfoRecyclerAdapter.FootViewHolder target;

    /**
     * Both lookups throw if the id is absent from source or the view has a different type. A
     * layout change therefore surfaces as soon as the holder is created.
     */
    @UiThread
    public InfoRecyclerAdapter$FootViewHolder_ViewBinding(InfoRecyclerAdapter.FootViewHolder target,
            View source) {
        this.target = target;

        target.foot_tv = Utils.findRequiredViewAsType(source, R.id.foot_tv, "field 'foot_tv'", TextView.class);
        target.foot_layout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'foot_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoRecyclerAdapter.FootViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to both views after unbind.
        target.foot_tv = null;
        target.foot_layout = null;
    }
}
