/*
 * Wires Account_Detail_Activity to its layout and resources. It finds six required views, attaches
 * a debounced listener on the top-right text that forwards to the activity's onClick, and fills
 * the activity's string array, colour and three strings. unbind clears those view fields and the
 * listener, then runs the base cleanup; calling it a second time throws IllegalStateException.
 */
package com.bravivik.mai.main.mine.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class Account_Detail_Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Account_Detail_Activity target;

  /**
   * Kept only so unbind can detach the listener from the top-right view.
   */
  private View rightView;

  @UiThread
  public Account_Detail_Activity_ViewBinding(Account_Detail_Activity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Account_Detail_Activity_ViewBinding(final Account_Detail_Activity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A missing id throws IllegalStateException; this is the listener the activity replaces on the
    // balance page.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    target.container_linearLayout = Utils.findRequiredViewAsType(source, R.id.container_linearLayout, "field 'container_linearLayout'", LinearLayout.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.account_number = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'account_number'", TextView.class);
    target.credit_content = Utils.findRequiredViewAsType(source, R.id.credit_content, "field 'credit_content'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // list_title is set only here, so the title comparisons in the activity's onCreate depend on
    // this constructor having run first.
    target.list_title = res.getStringArray(R.array.account);
    // ContextCompat resolves the colour against the context's theme on every API level.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.my_balance_text = res.getString(R.string.my_balance_text);
    target.my_red_text = res.getString(R.string.my_red_text);
    target.exchange = res.getString(R.string.exchange);
  }

  @Override
  public void unbind() {
    Account_Detail_Activity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.title = null;
    target.container_linearLayout = null;
    target.title_content = null;
    target.account_number = null;
    target.credit_content = null;

    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
