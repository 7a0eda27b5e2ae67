/*
 * Fills the activity's progress bar, frame layout and WebView fields from the layout once the base
 * class binding has run, and unbind sets the same three fields back to null.
 */
package com.bravivik.mai.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> extends BaseActivity_ViewBinding<T> {


  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;

    // The base class unbinds first, and then the three view fields are cleared.
    super.unbind();
    target.progressBar = null;
    target.mFrameLayout = null;
    target.mWebView = null;
  }
}
