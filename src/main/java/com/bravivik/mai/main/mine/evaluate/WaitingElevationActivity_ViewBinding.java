/*
 * Wires the paid-order evaluation screen's views, click handler and resources to the target
 * activity when constructed, and releases them on unbind. The constructor binds the "right" text
 * view to a debounced listener that calls target.onClick(), finds the list view, and reads a
 * colour and the commit string from resources. unbind may run once: it clears the target's fields
 * and the listener, then calls the parent unbind.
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

public class WaitingElevationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WaitingElevationActivity target;

  private View rightView;

  @UiThread
  public WaitingElevationActivity_ViewBinding(WaitingElevationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingElevationActivity_ViewBinding(final WaitingElevationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    // Kept so unbind can detach the click listener after the target fields are cleared.
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipeMenuLv, "field 'listview'", MyListView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.commit = res.getString(R.string.commit);
  }

  @Override
  public void unbind() {
    WaitingElevationActivity target = this.target;
    // The target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.listview = null;

    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
