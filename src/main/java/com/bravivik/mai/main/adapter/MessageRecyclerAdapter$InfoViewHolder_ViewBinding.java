/*
 * Fills a MessageRecyclerAdapter.InfoViewHolder with the six views of a message row by id: title,
 * time, image, content, delete icon and image container. unbind nulls all six again.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;

public class MessageRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private MessageRecyclerAdapter.InfoViewHolder target;

  @UiThread
  public MessageRecyclerAdapter$InfoViewHolder_ViewBinding(MessageRecyclerAdapter.InfoViewHolder target, View source) {
    // Each lookup throws when the row layout lacks the id or holds a view of another type, so the
    // layout and the holder's field types must agree.
    this.target = target;

    target.sysTitle = Utils.findRequiredViewAsType(source, R.id.sys_title, "field 'sysTitle'", TextView.class);
    target.sysTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sysTime'", TextView.class);
    target.singleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", SimpleDraweeView.class);
    target.sysContent = Utils.findRequiredViewAsType(source, R.id.sys_content, "field 'sysContent'", TextView.class);
    target.sysDelete = Utils.findRequiredViewAsType(source, R.id.sys_delete, "field 'sysDelete'", ImageView.class);
    target.single_image_container = Utils.findRequiredViewAsType(source, R.id.single_image_container, "field 'single_image_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecyclerAdapter.InfoViewHolder target = this.target;
    // Only the first unbind succeeds; a later one sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysTitle = null;
    target.sysTime = null;
    target.singleImage = null;
    target.sysContent = null;
    target.sysDelete = null;
    target.single_image_container = null;
  }
}
