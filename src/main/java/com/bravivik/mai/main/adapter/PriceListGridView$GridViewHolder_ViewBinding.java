/*
 * Connects the six views of a price-list grid cell to a PriceListGridView.GridViewHolder by id:
 * goods image, name, discount text, unit price, count badge and container. unbind clears all six.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

public class PriceListGridView$GridViewHolder_ViewBinding implements Unbinder {
  private PriceListGridView.GridViewHolder target;

  @UiThread
  public PriceListGridView$GridViewHolder_ViewBinding(PriceListGridView.GridViewHolder target, View source) {
    // Each lookup throws, naming the quoted field, if a view is missing or has another type.
    this.target = target;

    // The field simpleDraweeView is bound to the goods_image id; the other fields use ids that
    // match their names.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_discount_price = Utils.findRequiredViewAsType(source, R.id.goods_discount_price, "field 'goods_discount_price'", TextView.class);
    target.goods_single_price = Utils.findRequiredViewAsType(source, R.id.goods_single_price, "field 'goods_single_price'", TextView.class);
    target.bv_unm = Utils.findRequiredViewAsType(source, R.id.bv_unm, "field 'bv_unm'", TextView.class);
    target.linear_container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linear_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceListGridView.GridViewHolder target = this.target;
    // A second unbind throws, because the first has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.goods_name = null;
    target.goods_discount_price = null;
    target.goods_single_price = null;
    target.bv_unm = null;
    target.linear_container = null;
  }
}
