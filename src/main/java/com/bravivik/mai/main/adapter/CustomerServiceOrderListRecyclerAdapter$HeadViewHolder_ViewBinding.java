/*
 * Fills the head row holder of CustomerServiceOrderListRecyclerAdapter. The constructor looks up
 * the row's layout and title text view in the inflated view, then loads a background color and a
 * prompt string from resources. unbind() drops the two view references; it may run only once per
 * binding, because the first call clears the target.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class CustomerServiceOrderListRecyclerAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private CustomerServiceOrderListRecyclerAdapter.HeadViewHolder target;

  @UiThread
  public CustomerServiceOrderListRecyclerAdapter$HeadViewHolder_ViewBinding(CustomerServiceOrderListRecyclerAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type makes ButterKnife throw
    // instead of leaving the field null.
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    target.head_text = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'head_text'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bg = ContextCompat.getColor(context, R.color.bg);
    target.choose_problem_order = res.getString(R.string.choose_problem_order);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceOrderListRecyclerAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; bg and choose_problem_order keep their loaded values.
    target.head_layout = null;
    target.head_text = null;
  }
}
