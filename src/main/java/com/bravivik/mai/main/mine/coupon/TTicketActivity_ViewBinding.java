/*
 * Binds the coupon exchange screen of TTicketActivity: an edit field, a confirm button, a tab
 * layout and a view pager, plus a string array and four strings read from resources. The
 * decor-view constructor delegates to the source-view constructor, which runs the base binding
 * before filling the fields. Tapping the confirm button calls target.onClick(). unbind() nulls the
 * four view fields, removes the confirm listener and throws if it is called again.
 */
package com.bravivik.mai.main.mine.coupon;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;

public class TTicketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TTicketActivity target;

  private View confirmView;

  @UiThread
  public TTicketActivity_ViewBinding(TTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTicketActivity_ViewBinding(final TTicketActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The field searchTickets is bound to the id exchange_tickets, so the field name and the id
    // differ here.
    target.searchTickets = Utils.findRequiredViewAsType(source, R.id.exchange_tickets, "field 'searchTickets'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_exchange, "field 'confirmExchange' and method 'onClick'");
    target.confirmExchange = Utils.castView(view, R.id.confirm_exchange, "field 'confirmExchange'", Button.class);
    // Held separately from target.confirmExchange so that the listener can still be removed in
    // unbind().
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tabFindFragmentTitle = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    Resources res = source.getContext().getResources();
    // list_title takes the whole arr_ticket array, so its length is whatever the resource defines.
    target.list_title = res.getStringArray(R.array.arr_ticket);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.exchange_code = res.getString(R.string.exchange_code);
    target.my_cash_coupon = res.getString(R.string.my_cash_coupon);
  }

  @Override
  public void unbind() {
    TTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields that come from resources, such as list_title and the strings, are left in place, and
    // only the views are released.
    target.searchTickets = null;
    target.confirmExchange = null;
    target.tabFindFragmentTitle = null;
    target.viewPager = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base binding is released last, after this subclass has dropped its own references.
    super.unbind();
  }
}
