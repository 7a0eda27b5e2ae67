/*
 * Wires the four text views of a price-confirm list row into a ListViewAdapter.ViewHolder by
 * finding each one by id in the row view, and clears them again on unbind.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListViewAdapter.ViewHolder target;

  @UiThread
  public ListViewAdapter$ViewHolder_ViewBinding(ListViewAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can null the same holder's fields later; each lookup below
    // throws, naming the quoted field, when the id is missing or the view has another type.
    this.target = target;

    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.unitAllPrice = Utils.findRequiredViewAsType(source, R.id.unit_all_price, "field 'unitAllPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because it drops the target reference and a second call then
    // finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsName = null;
    target.unitPrice = null;
    target.goodsNumber = null;
    target.unitAllPrice = null;
  }
}
