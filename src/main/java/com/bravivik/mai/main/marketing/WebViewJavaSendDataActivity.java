/*
 * Opens a full-screen page in a BridgeWebView with the toolbar's logo, title and back icon hidden,
 * and hands the page the members data once loading finishes. onCreate reads both extras, sets up
 * the web view's settings and clients, and only then loads the url. The back key and the up button
 * both step back through the page history before leaving the screen.
 */
package com.bravivik.mai.main.marketing;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.bean.MembersDataToJS;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.BridgeWebViewClient;

/**
 * Members page: loads the "url" extra and, once the page has loaded, sends the "membersData" extra
 * (its JSON text) to the page through the bridge.
 */
public class WebViewJavaSendDataActivity extends BaseActivity {

    private BridgeWebView webView;
    private ProgressBar progressBar;
    private String url;
    private MembersDataToJS membersData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;
        setToolBar(R.id.toolbar, defaults);

        webView = (BridgeWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        url = getIntent().getStringExtra("url");
        // This may be null, and then nothing is sent to the page.
        membersData = getIntent().getParcelableExtra("membersData");

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar follows the load progress and is hidden only when it reaches 100.
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // The super call keeps the bridge client's own page-finished handling. The data is
                // sent after it, on every finished page, including pages reached by navigating
                // inside the web view.
                super.onPageFinished(view, pageUrl);
                if (membersData != null) {
                    webView.send(membersData.toString());
                }
            }
        });
        LogUtils.debug("url====================" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void onBackClick() {
        // Goes back while the web view has history, so only the first page closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onNavigateUpClicked() {
        // Routes the toolbar's up button through the same history-aware back handling.
        onBackClick();
    }

    @Override
    public void CheckResponseData(String result, String data) {
    }

    @Override
    public void RequestError(Throwable throwable) {
    }
}
