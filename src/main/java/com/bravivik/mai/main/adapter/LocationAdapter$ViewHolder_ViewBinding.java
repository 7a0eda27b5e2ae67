/*
 * Connects LocationAdapter.ViewHolder to its row by finding the location_bottom and location_top
 * TextViews by id and storing them in the holder. unbind clears both holder fields and its own
 * target reference, so a second call sees a null target and throws IllegalStateException.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class LocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationAdapter.ViewHolder target;

  @UiThread
  public LocationAdapter$ViewHolder_ViewBinding(LocationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.location_bottom = Utils.findRequiredViewAsType(source, R.id.location_bottom, "field 'location_bottom'", TextView.class);
    target.location_top = Utils.findRequiredViewAsType(source, R.id.location_top, "field 'location_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_bottom = null;
    target.location_top = null;
  }
}
