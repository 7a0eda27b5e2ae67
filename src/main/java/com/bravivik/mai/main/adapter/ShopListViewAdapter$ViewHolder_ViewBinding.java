/*
 * Copies five child views of a ShopListViewAdapter.ViewHolder row, found by id in the row view,
 * into the holder's fields, the SimpleDraweeView logo among them, and nulls those fields in
 * unbind().
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

public class ShopListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private ShopListViewAdapter.ViewHolder target;

  @UiThread
  public ShopListViewAdapter$ViewHolder_ViewBinding(ShopListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field, so
    // bottom_sheets_item must hold all five ids.
    target.singleLogo = Utils.findRequiredViewAsType(source, R.id.single_logo, "field 'singleLogo'", SimpleDraweeView.class);
    target.singleType = Utils.findRequiredViewAsType(source, R.id.single_type, "field 'singleType'", TextView.class);
    target.singlePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'singlePrice'", TextView.class);
    target.singlePriceAll = Utils.findRequiredViewAsType(source, R.id.singlePrice_all, "field 'singlePriceAll'", TextView.class);
    target.oder_remark = Utils.findRequiredViewAsType(source, R.id.oder_remark, "field 'oder_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListViewAdapter.ViewHolder target = this.target;
    // Calling unbind() twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleLogo = null;
    target.singleType = null;
    target.singlePrice = null;
    target.singlePriceAll = null;
    target.oder_remark = null;
  }
}
