/*
 * Binds PickUpElevationActivity's commit button and sendEvalContainer layout, and loads five
 * colours, one drawable and three strings into the activity. The decor-view constructor delegates
 * to the source-view one after the base binding. A tap on commit_elevation calls target.onClick().
 * unbind() nulls the two views, removes the listener and throws if it is called twice.
 */
package com.bravivik.mai.main.mine.evaluate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class PickUpElevationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PickUpElevationActivity target;

  private View commitView;

  @UiThread
  public PickUpElevationActivity_ViewBinding(PickUpElevationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickUpElevationActivity_ViewBinding(final PickUpElevationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commit_elevation, "field 'commit_elevation' and method 'onClick'");
    // The same view instance is stored as commit_elevation and, below, receives the click
    // listener.
    target.commit_elevation = Utils.castView(view, R.id.commit_elevation, "field 'commit_elevation'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.sendEvalContainer = Utils.findRequiredViewAsType(source, R.id.sendEvalContainer, "field 'sendEvalContainer'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.text_color = ContextCompat.getColor(context, R.color.text_color);
    // Field names differ from the resource names here. text_color_normal gets text_color_hint,
    // text_color_choose gets colorPrimary, disColor gets line, and my_red_envelope below gets
    // red_packet_balance.
    target.text_color_normal = ContextCompat.getColor(context, R.color.text_color_hint);
    target.text_color_choose = ContextCompat.getColor(context, R.color.colorPrimary);
    target.disColor = ContextCompat.getColor(context, R.color.line);
    target.white = ContextCompat.getColor(context, R.color.white);
    // The drawable is fetched once and stays referenced by the activity after unbind(), which
    // nulls only views.
    target.btn_coner_yellowsolid = ContextCompat.getDrawable(context, R.drawable.btn_coner_yellowsolid);
    target.my_red_envelope = res.getString(R.string.red_packet_balance);
    target.cash_coupon = res.getString(R.string.cash_coupon);
    target.discount_coupon = res.getString(R.string.discount_coupon);
  }

  @Override
  public void unbind() {
    PickUpElevationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit_elevation = null;
    target.sendEvalContainer = null;

    // Removing the listener stops a late tap from calling onClick on an activity whose view
    // bindings are gone.
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
