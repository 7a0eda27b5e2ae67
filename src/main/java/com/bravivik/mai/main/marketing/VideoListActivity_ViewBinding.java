/*
 * Butter Knife binding that fills VideoListActivity's three annotated view fields from the
 * inflated layout and clears them again on unbind. The one-argument constructor searches the
 * window's decor view and the two-argument one searches any given root. Each lookup throws, naming
 * the field, when the id is missing or the view has a different type. unbind may run once only.
 */
package com.bravivik.mai.main.marketing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Searching the decor view covers the whole activity layout, including the toolbar area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // After these three lookups the activity may use progressBar, mFrameLayout and mWebView
    // without null checks until unbind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // target is cleared on the first call, so a second call fails here rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mFrameLayout = null;
    target.mWebView = null;

    // This class's fields are cleared first and the base class unbinds after them.
    super.unbind();
  }
}
