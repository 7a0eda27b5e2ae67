package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

/**
 * GridViewAdapter$GridViewHolder_ViewBinding implements the Unbinder contract and wires UI bindings for the ViewHolder in GridViewAdapter.
 * It uses Butterknife library to manage view binding lifecycle, ensuring safe access and resource cleanup.
 * The class handles the TextView recharge_money shown in the grid list adapter.
 */
public class GridViewAdapter$GridViewHolder_ViewBinding implements Unbinder {
    private GridViewAdapter.GridViewHolder target;

    /**
     * Looks up recharge_money in the item view. It throws here if the id is absent or the view is
     * not a TextView, so a layout mismatch fails when the holder is built.
     */
    @UiThread
    public GridViewAdapter$GridViewHolder_ViewBinding(GridViewAdapter.GridViewHolder target, View source) {
        this.target = target;

        target.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridViewAdapter.GridViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recharge_money = null;
    }
}
