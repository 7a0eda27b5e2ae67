/*
 * Binds a TTicketActivityTwo's views, one colour and three strings through ButterKnife's Utils
 * lookups, and releases the views again in unbind(). The one-argument constructor uses the
 * window's decor view as the root and delegates to the two-argument one. That constructor first
 * lets BaseActivity_ViewBinding bind its own part, then fills the activity's fields and routes
 * taps on the right view to target.onClick(). unbind() may run only once, because a second call
 * finds target null and throws.
 */
package com.bravivik.mai.main.mine.coupon;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class TTicketActivityTwo_ViewBinding extends BaseActivity_ViewBinding {
  private TTicketActivityTwo target;

  private View rightView;

  @UiThread
  public TTicketActivityTwo_ViewBinding(TTicketActivityTwo target) {
    // Searching from the decor view means every id below must exist somewhere in the activity's
    // layout, and findRequiredView throws if one is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTicketActivityTwo_ViewBinding(final TTicketActivityTwo target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    // Kept apart from target.right so that unbind() can still detach the listener after the field
    // has been nulled.
    rightView = view;
    // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.calculator_money = Utils.findRequiredViewAsType(source, R.id.calculator_money, "field 'calculator_money'", TextView.class);
    target.calculator_text = Utils.findRequiredViewAsType(source, R.id.calculator_text, "field 'calculator_text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.calculator_money_linear = Utils.findRequiredViewAsType(source, R.id.calculator_money_linear, "field 'calculator_money_linear'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // These values are resolved once at bind time, and unbind() leaves them on the activity
    // because it clears only view fields.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.discount_coupon = res.getString(R.string.discount_coupon);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.complete = res.getString(R.string.complete);
  }

  @Override
  public void unbind() {
    TTicketActivityTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind() throw at the check above instead
    // of touching fields that are already cleared.
    this.target = null;

    target.right = null;
    target.calculator_money = null;
    target.calculator_text = null;
    target.recyclerView = null;
    target.calculator_money_linear = null;

    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
