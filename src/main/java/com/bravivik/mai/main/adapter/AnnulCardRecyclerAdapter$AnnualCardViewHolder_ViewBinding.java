/*
 * Wires one card-list row's views and four background drawables into its holder, and later clears
 * the view references. The constructor looks up each view by id under the row view, then loads the
 * drawables through that view's context. Call unbind only once, after construction.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class AnnulCardRecyclerAdapter$AnnualCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; null means the bindings were already cleared.
   */
  private AnnulCardRecyclerAdapter.AnnualCardViewHolder target;

  @UiThread
  public AnnulCardRecyclerAdapter$AnnualCardViewHolder_ViewBinding(
      AnnulCardRecyclerAdapter.AnnualCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not the given
    // class, and the quoted text names the field in that error.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
    target.annualCardUse = Utils.findRequiredViewAsType(source, R.id.annual_card_use, "field 'annualCardUse'", TextView.class);
    target.monthMoneyText = Utils.findRequiredViewAsType(source, R.id.month_money_text, "field 'monthMoneyText'", TextView.class);
    target.annualSurplusMoney = Utils.findRequiredViewAsType(source, R.id.annual_surplus_money, "field 'annualSurplusMoney'", TextView.class);
    target.annualNextActivateMoney = Utils.findRequiredViewAsType(source, R.id.annual_next_activate_money, "field 'annualNextActivateMoney'", TextView.class);
    target.dotValidTimeTv = Utils.findRequiredViewAsType(source, R.id.dot_valid_time_tv, "field 'dotValidTimeTv'", TextView.class);

    // The drawables come from the row view's context, so they follow that context's resources and
    // theme.
    Context context = source.getContext();
    target.card1 = ContextCompat.getDrawable(context, R.drawable.annual_card_bg1);
    target.card2 = ContextCompat.getDrawable(context, R.drawable.annual_card_bg2);
    target.card3 = ContextCompat.getDrawable(context, R.drawable.annual_card_bg3);
    target.card4 = ContextCompat.getDrawable(context, R.drawable.annual_card_bg4);
  }

  @CallSuper
  @Override
  public void unbind() {
    AnnulCardRecyclerAdapter.AnnualCardViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here; card1 to card4 keep their drawables.
    target.itemContainer = null;
    target.cardName = null;
    target.cardState = null;
    target.annualCardUse = null;
    target.monthMoneyText = null;
    target.annualSurplusMoney = null;
    target.annualNextActivateMoney = null;
    target.dotValidTimeTv = null;
  }
}
