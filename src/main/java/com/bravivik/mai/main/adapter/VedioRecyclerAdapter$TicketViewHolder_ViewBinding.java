/*
 * Wires a video row holder to its views. The constructor finds the image view and the district,
 * browse-count, share and comment-count text views by id in the row, assigns them to the holder's
 * fields, and fails at once if an id is absent or of another type. unbind releases those five
 * fields and the target, and rejects a second call with IllegalStateException. The constructor is
 * marked @UiThread, so binding belongs on the main thread.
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

public class VedioRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private VedioRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public VedioRecyclerAdapter$TicketViewHolder_ViewBinding(VedioRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    target.singleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", SimpleDraweeView.class);
    target.videoDistrict = Utils.findRequiredViewAsType(source, R.id.video_district, "field 'videoDistrict'", TextView.class);
    target.videoBrowersNum = Utils.findRequiredViewAsType(source, R.id.video_browersNum, "field 'videoBrowersNum'", TextView.class);
    target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", TextView.class);
    target.videoCommentNum = Utils.findRequiredViewAsType(source, R.id.video_comment_num, "field 'videoCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleImage = null;
    target.videoDistrict = null;
    target.videoBrowersNum = null;
    target.videoShare = null;
    target.videoCommentNum = null;
  }
}
