package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

/**
 * InfoRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder to manage view bindings for the InfoViewHolder in the adapter,
 * using ButterKnife to inject UI components from the item_system_info layout.
 * It binds views like TextViews for title, time, content, a SimpleDraweeView, and an ImageView for delete action,
 * and ensures that view references are cleared to prevent memory leaks when the holder is unbound.
 */
public class InfoRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    private InfoRecyclerAdapter.InfoViewHolder target;

    /**
     * Each lookup throws if its id is missing from source or the view has a different type.
     * singleImage must be a SimpleDraweeView, not just any ImageView.
     */
    @UiThread
    public InfoRecyclerAdapter$InfoViewHolder_ViewBinding(InfoRecyclerAdapter.InfoViewHolder target,
            View source) {
        this.target = target;

        target.sysTitle = Utils.findRequiredViewAsType(source, R.id.sys_title, "field 'sysTitle'", TextView.class);
        target.sysTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sysTime'", TextView.class);
        target.singleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", SimpleDraweeView.class);
        target.sysContent = Utils.findRequiredViewAsType(source, R.id.sys_content, "field 'sysContent'", TextView.class);
        target.sysDelete = Utils.findRequiredViewAsType(source, R.id.sys_delete, "field 'sysDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoRecyclerAdapter.InfoViewHolder target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field is nulled, so the holder keeps no view references once unbound.
        target.sysTitle = null;
        target.sysTime = null;
        target.singleImage = null;
        target.sysContent = null;
        target.sysDelete = null;
    }
}
