/*
 * Links the rating activity to its layout and resources through ButterKnife. The constructor looks
 * up the "right" text view and the list by id and assigns them to the activity's fields. It routes
 * clicks on "right" to onClick and loads the white colour and the commit string. unbind clears
 * those links; calling it a second time throws.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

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
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingElevationActivity_ViewBinding(final WaitingElevationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // The debouncing listener drops clicks that come in quick succession, which limits double
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipeMenuLv, "field 'listview'", MyListView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour correctly on older API levels too.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.commit = res.getString(R.string.commit);
  }

  @Override
  public void unbind() {
    WaitingElevationActivity target = this.target;
    // target is nulled below, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.listview = null;

    // Removing the listener stops the view from keeping the activity reachable through onClick.
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
