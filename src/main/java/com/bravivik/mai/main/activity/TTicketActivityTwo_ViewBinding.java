/*
 * Connects TTicketActivityTwo to its layout: looks up the Complete button, the two amount labels,
 * the amount row and the list, routes taps on the button to onClick, and copies the white color
 * and the mode and label strings into the activity's fields. onCreate depends on these values when
 * it compares the title with discount_coupon and cash_coupon and sets type from zero or one.
 * unbind clears the view fields and the listener and may run only once.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class TTicketActivityTwo_ViewBinding extends BaseActivity_ViewBinding {
  private TTicketActivityTwo target;

  private View viewRight;

  @UiThread
  public TTicketActivityTwo_ViewBinding(TTicketActivityTwo target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTicketActivityTwo_ViewBinding(final TTicketActivityTwo target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.calculator_money = Utils.findRequiredViewAsType(source, R.id.calculator_money, "field 'calculator_money'", TextView.class);
    target.calculator_text = Utils.findRequiredViewAsType(source, R.id.calculator_text, "field 'calculator_text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.calculator_money_linear = Utils.findRequiredViewAsType(source, R.id.calculator_money_linear, "field 'calculator_money_linear'", LinearLayout.class);
    // String and color fields are read once here and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.zero = res.getString(R.string.zero);
    target.one = res.getString(R.string.one);
    target.single_coupon = res.getString(R.string.single_coupon);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.complete = res.getString(R.string.complete);
  }

  @Override
  public void unbind() {
    TTicketActivityTwo target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.calculator_money = null;
    target.calculator_text = null;
    target.recyclerView = null;
    target.calculator_money_linear = null;

    // Removing the listener drops the button's reference back to the activity.
    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
