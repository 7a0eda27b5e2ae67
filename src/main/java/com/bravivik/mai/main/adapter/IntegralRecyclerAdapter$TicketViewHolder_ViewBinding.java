package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

/**
 * IntegralRecyclerAdapter$TicketViewHolder_ViewBinding implements the Unbinder interface to handle view binding for TicketViewHolder in the adapter.
 * It binds specific views (TextViews for integral details, View for line) from the item layout using ButterKnife.
 * On unbind, it nullifies references to these views to prevent memory leaks and support lifecycle management in Android.
 */
public class IntegralRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
    private IntegralRecyclerAdapter.TicketViewHolder target;

    /**
     * The three text fields throw if their id is missing or the view is not a TextView.
     */
    @UiThread
    public IntegralRecyclerAdapter$TicketViewHolder_ViewBinding(IntegralRecyclerAdapter.TicketViewHolder target,
            View source) {
        this.target = target;

        target.integralType = Utils.findRequiredViewAsType(source, R.id.integral_type, "field 'integralType'", TextView.class);
        target.integralData = Utils.findRequiredViewAsType(source, R.id.integral_data, "field 'integralData'", TextView.class);
        target.integralNum = Utils.findRequiredViewAsType(source, R.id.integral_num, "field 'integralNum'", TextView.class);
        // line is looked up as a plain View, so only its presence is checked, not its type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRecyclerAdapter.TicketViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views after unbind.
        target.integralType = null;
        target.integralData = null;
        target.integralNum = null;
        target.line = null;
    }
}
