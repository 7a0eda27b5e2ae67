package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

/**
 * InsurListViewAdapter$ViewHolder_ViewBinding generates view binding for ViewHolder in InsurListViewAdapter.
 * It uses ButterKnife to inject views from layout like TextViews for goods details and MyListView for sub-items.
 * The unbind method nullifies references to prevent memory leaks when the holder is destroyed.
 */
public class InsurListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InsurListViewAdapter.ViewHolder target;

    /**
     * Each lookup throws if its id is missing or the view type differs. child_listview must be a
     * MyListView.
     */
    @UiThread
    public InsurListViewAdapter$ViewHolder_ViewBinding(InsurListViewAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
        target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
        target.unitAllPrice = Utils.findRequiredViewAsType(source, R.id.unit_all_price, "field 'unitAllPrice'", TextView.class);
        target.child_listview = Utils.findRequiredViewAsType(source, R.id.child_listview, "field 'child_listview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsurListViewAdapter.ViewHolder target = this.target;
        // A second unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five view fields are nulled so the holder no longer references the row's views.
        target.goodsName = null;
        target.unitPrice = null;
        target.goodsNumber = null;
        target.unitAllPrice = null;
        target.child_listview = null;
    }
}
