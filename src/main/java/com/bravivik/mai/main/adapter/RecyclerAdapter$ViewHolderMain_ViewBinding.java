/*
 * Fills the four view fields of RecyclerAdapter.ViewHolderMain from an inflated item view, and
 * clears them again on unbind; ButterKnife.bind builds it from the holder's constructor by looking
 * up this class by name.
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

public class RecyclerAdapter$ViewHolderMain_ViewBinding implements Unbinder {
  private RecyclerAdapter.ViewHolderMain target;

  @UiThread
  public RecyclerAdapter$ViewHolderMain_ViewBinding(RecyclerAdapter.ViewHolderMain target, View source) {
    // target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.singleImageOne = Utils.findRequiredViewAsType(source, R.id.single_image_one, "field 'singleImageOne'", SimpleDraweeView.class);
    target.oneProName = Utils.findRequiredViewAsType(source, R.id.one_pro_name, "field 'oneProName'", TextView.class);
    target.oneProDisPrice = Utils.findRequiredViewAsType(source, R.id.one_pro_disPrice, "field 'oneProDisPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter.ViewHolderMain target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleImageOne = null;
    target.oneProName = null;
    target.oneProDisPrice = null;
    target.originalPrice = null;
  }
}
