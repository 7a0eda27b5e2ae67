/*
 * Connects TTicketActivity to its layout: finds the exchange code field, the confirm button, the
 * tab strip and the pager, sends confirm taps to onClick, and loads the tab title array and the
 * coupon label strings into the activity. Each required lookup fails at once with a message naming
 * the field when the view is absent. unbind nulls the view fields and the button listener and
 * refuses a second call.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;

public class TTicketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TTicketActivity target;

  private View viewConfirmExchange;

  @UiThread
  public TTicketActivity_ViewBinding(TTicketActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTicketActivity_ViewBinding(final TTicketActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.searchTickets = Utils.findRequiredViewAsType(source, R.id.exchange_tickets, "field 'searchTickets'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_exchange, "field 'confirmExchange' and method 'onClick'");
    target.confirmExchange = Utils.castView(view, R.id.confirm_exchange, "field 'confirmExchange'", Button.class);
    viewConfirmExchange = view;
    // Debouncing keeps a quick double tap on the confirm button from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title array and label strings stay set after unbind; only the views are cleared.
    target.list_title = res.getStringArray(R.array.arr_ticket);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.exchange_code = res.getString(R.string.exchange_code);
    target.my_cash_coupon = res.getString(R.string.my_cash_coupon);
  }

  @Override
  public void unbind() {
    TTicketActivity target = this.target;
    // Clearing target first makes any later unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTickets = null;
    target.confirmExchange = null;
    target.tabFindFragmentTitle = null;
    target.viewPager = null;

    // Detaching the listener drops the button's reference back to the activity.
    viewConfirmExchange.setOnClickListener(null);
    viewConfirmExchange = null;

    super.unbind();
  }
}
