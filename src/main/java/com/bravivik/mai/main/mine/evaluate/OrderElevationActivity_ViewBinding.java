/*
 * Binds OrderElevationActivity's right text view and swipeMenuLv list, and reads its white colour
 * and commit string, matching the activity's annotated fields. Tapping right calls
 * target.onClick(). unbind() clears both view fields and the listener, and throws on a second
 * call.
 */
package com.bravivik.mai.main.mine.evaluate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class OrderElevationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderElevationActivity target;

  private View rightView;

  @UiThread
  public OrderElevationActivity_ViewBinding(OrderElevationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderElevationActivity_ViewBinding(final OrderElevationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    // rightView outlives target.right so that the listener can be removed after the field has been
    // nulled.
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipeMenuLv, "field 'listview'", MyListView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor stores the resolved colour int in target.white, not the resource id.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.commit = res.getString(R.string.commit);
  }

  @Override
  public void unbind() {
    OrderElevationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() throws at the null check.
    this.target = null;

    target.right = null;
    target.listview = null;

    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
