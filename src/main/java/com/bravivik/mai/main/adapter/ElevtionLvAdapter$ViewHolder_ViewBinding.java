/*
 * Fills the per-row holder of ElevtionLvAdapter. The constructor looks up the row title, the two
 * score labels, the nested item list, the two rating bars and the counted text input in the
 * inflated row. unbind() clears all seven fields; a second call throws, because the target is
 * already cleared.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.RatingBarView;

public class ElevtionLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElevtionLvAdapter.ViewHolder target;

  @UiThread
  public ElevtionLvAdapter$ViewHolder_ViewBinding(ElevtionLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so elevation_item must contain all seven ids with these view
    // types, or building the holder throws.
    target.recyclerViewItemTv = Utils.findRequiredViewAsType(source, R.id.recycler_view_item_tv, "field 'recyclerViewItemTv'", TextView.class);
    target.delivery_elevation = Utils.findRequiredViewAsType(source, R.id.delivery_elevation, "field 'delivery_elevation'", TextView.class);
    target.wash_elevation = Utils.findRequiredViewAsType(source, R.id.wash_elevation, "field 'wash_elevation'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.customRatingbarDelivery = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar_delivery, "field 'customRatingbarDelivery'", RatingBarView.class);
    target.customRatingbarWash = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar_wash, "field 'customRatingbarWash'", RatingBarView.class);
    target.anetDemo = Utils.findRequiredViewAsType(source, R.id.anetDemo, "field 'anetDemo'", AnFQNumEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevtionLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first keeps a repeated call from reaching the holder.
    this.target = null;

    target.recyclerViewItemTv = null;
    target.delivery_elevation = null;
    target.wash_elevation = null;
    target.listview = null;
    target.customRatingbarDelivery = null;
    target.customRatingbarWash = null;
    target.anetDemo = null;
  }
}
