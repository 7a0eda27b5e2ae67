/*
 * Declares attaching a download listener, a chrome client and a view client to a given WebView;
 * each setter returns a WebListenerManager, so calls can be chained.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebListenerManager {



    WebListenerManager setDownloader(WebView webView,DownloadListener downloadListener);


    WebListenerManager setWebChromeClient(WebView webView,WebChromeClient webChromeClient);


   WebListenerManager  setWebViewClient(WebView webView,WebViewClient webViewClient);

}
