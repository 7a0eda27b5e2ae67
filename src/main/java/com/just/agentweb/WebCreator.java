/*
 * Declares building a WebView and exposing it together with its FrameLayout parent.
 */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator extends IWebIndicator {


    FrameLayout  getWebParentLayout();

    WebCreator  create();

    WebView getWebView();
}
