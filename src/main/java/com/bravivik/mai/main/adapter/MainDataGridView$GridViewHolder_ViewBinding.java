/*
 * Finds the logo image and logo name views by id in a grid cell and stores them on a
 * MainDataGridView.GridViewHolder; unbind sets both back to null.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

public class MainDataGridView$GridViewHolder_ViewBinding implements Unbinder {
  private MainDataGridView.GridViewHolder target;

  @UiThread
  public MainDataGridView$GridViewHolder_ViewBinding(MainDataGridView.GridViewHolder target, View source) {
    this.target = target;

    target.logo_image = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logo_image'", SimpleDraweeView.class);
    target.logo_name = Utils.findRequiredViewAsType(source, R.id.logo_name, "field 'logo_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDataGridView.GridViewHolder target = this.target;
    // A second unbind throws, since the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo_image = null;
    target.logo_name = null;
  }
}
