/*
 * Looks up the twelve child views of one coupon row by id and stores them in the fields of
 * BalanceRecyclerAdapter.TicketViewHolder, then clears those fields again in unbind.
 * ButterKnife.bind in the holder's constructor creates this binding, so every lookup runs once per
 * inflated row rather than on each rebind.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class BalanceRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; set to null by unbind, which is how a second unbind call
     * is detected.
     */
    private BalanceRecyclerAdapter.TicketViewHolder target;

    @UiThread
    public BalanceRecyclerAdapter$TicketViewHolder_ViewBinding(BalanceRecyclerAdapter.TicketViewHolder target,
                                                               View source) {
        // Kept before the lookups so that unbind can later reach the same holder.
        this.target = target;

        // Each lookup casts the found view to the given class and fails with an exception naming
        // the quoted field if the layout lacks that id, so the row layout must contain all twelve
        // ids.
        target.check_container = Utils.findRequiredViewAsType(source, R.id.check_container, "field 'check_container'",
                LinearLayout.class);
        target.right_bg = Utils.findRequiredViewAsType(source, R.id.right_bg, "field 'right_bg'",
                RelativeLayout.class);
        target.left_bg = Utils.findRequiredViewAsType(source, R.id.left_bg, "field 'left_bg'", LinearLayout.class);
        target.discountCoupon = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'discountCoupon'",
                TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.discount_str = Utils.findRequiredViewAsType(source, R.id.discount_str, "field 'discount_str'",
                TextView.class);
        target.validPeriod = Utils.findRequiredViewAsType(source, R.id.valid_period, "field 'validPeriod'",
                TextView.class);
        target.money_symbol = Utils.findRequiredViewAsType(source, R.id.money_symbol, "field 'money_symbol'",
                TextView.class);
        target.coupon_regualtions = Utils.findRequiredViewAsType(source, R.id.coupon_regualtions,
                "field 'coupon_regualtions'", TextView.class);
        target.alipay_box = Utils.findRequiredViewAsType(source, R.id.alipay_box, "field 'alipay_box'", CheckBox.class);
        target.icon_alarm = Utils.findRequiredViewAsType(source, R.id.icon_alarm, "field 'icon_alarm'",
                ImageView.class);
        target.icon_new = Utils.findRequiredViewAsType(source, R.id.icon_new, "field 'icon_new'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local first so the field can be cleared before the view fields
        // are nulled.
        BalanceRecyclerAdapter.TicketViewHolder target = this.target;
        if (target == null) {
            // A second unbind on the same binding ends here, because the first call already set
            // target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field releases the row's views from the holder.
        target.check_container = null;
        target.right_bg = null;
        target.left_bg = null;
        target.discountCoupon = null;
        target.moneyTv = null;
        target.discount_str = null;
        target.validPeriod = null;
        target.money_symbol = null;
        target.coupon_regualtions = null;
        target.alipay_box = null;
        target.icon_alarm = null;
        target.icon_new = null;
    }
}
