/*
 * Binds the goods name TextView and the nested MyListView of a RepairItemListViewAdapter row to
 * its ViewHolder, and nulls both on unbind, which throws if called twice.
 */
package com.bravivik.mai.main.addtionservice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.MyListView;

public class RepairItemListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairItemListViewAdapter.ViewHolder target;

  @UiThread
  public RepairItemListViewAdapter$ViewHolder_ViewBinding(RepairItemListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view has another type.
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.child_listview = Utils.findRequiredViewAsType(source, R.id.child_listview, "field 'child_listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairItemListViewAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsName = null;
    target.child_listview = null;
  }
}
