/*
 * Connects CustomerServiceOrderListActivity's annotated fields to views and resources. It finds
 * each view by id in the source view and casts it to its declared type, routes taps on right and
 * confirm to target.onClick through debouncing listeners, and loads the two drawables and the
 * phone string. unbind nulls the view fields, detaches both listeners and then calls the
 * superclass; a second call throws IllegalStateException.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class CustomerServiceOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerServiceOrderListActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields have been nulled.
   */
  private View viewRight;

  private View viewConfirm;

  @UiThread
  public CustomerServiceOrderListActivity_ViewBinding(CustomerServiceOrderListActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceOrderListActivity_ViewBinding(final CustomerServiceOrderListActivity target,
      View source) {
    // The superclass binds the fields declared in BaseActivity.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    // findRequiredView throws if the id is missing; the description names both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are resolved from the source view's context rather than from the activity.
    target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_integral_undispark);
    target.icon_phone = ContextCompat.getDrawable(context, R.mipmap.icon_phone);
    target.customer_service_phone = res.getString(R.string.customer_service_phone);
  }

  @Override
  public void unbind() {
    CustomerServiceOrderListActivity target = this.target;
    // Stops a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.right = null;
    target.confirm = null;
    target.recyclerView = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    super.unbind();
  }
}
