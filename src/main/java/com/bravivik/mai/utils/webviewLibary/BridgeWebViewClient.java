/*
 * Holds its BridgeWebView and routes by url prefix: decoded return urls carry a page's answer, and
 * every other bridge url triggers a queue fetch. Injection runs on every onPageFinished, so each
 * newly loaded page gets the bridge again.
 */
package com.bravivik.mai.utils.webviewLibary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Takes the bridge's yy:// urls away from navigation and hands them to the BridgeWebView, puts the
 * bridge script into each loaded page and reports load errors to the view's UiErrorCallback.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith(JsBridgeUtil.SCHEME)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        try {
            // a literal '+' in the payload must stay '+'
            url = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // On a bad escape the url stays as it was and is still routed below.
            e.printStackTrace();
        }
        if (url.startsWith(JsBridgeUtil.RETURN_PREFIX)) {
            webView.handleReturnData(url);
        } else {
            webView.flushMessageQueue();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        JsBridgeUtil.injectScript(view, BridgeWebView.BRIDGE_JS);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The callback is read at error time, so one set after this client was installed is still
        // used.
        if (webView.getErrorUiCallBack() != null) {
            webView.getErrorUiCallBack().onErrorUiCallBack(errorCode, description, failingUrl);
        }
    }
}
