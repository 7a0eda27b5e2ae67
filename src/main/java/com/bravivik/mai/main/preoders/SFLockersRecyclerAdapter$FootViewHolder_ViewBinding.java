/*
 * Attaches the footer holder's text view foot_tv from the row view, and unbind nulls that
 * reference. The target field doubles as a guard: it is cleared on unbind, so calling unbind twice
 * throws an IllegalStateException instead of silently doing nothing.
 */
package com.bravivik.mai.main.preoders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class SFLockersRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private SFLockersRecyclerAdapter.FootViewHolder target;

  @UiThread
  public SFLockersRecyclerAdapter$FootViewHolder_ViewBinding(SFLockersRecyclerAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.foot_tv = Utils.findRequiredViewAsType(source, R.id.foot_tv, "field 'foot_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFLockersRecyclerAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foot_tv = null;
  }
}
