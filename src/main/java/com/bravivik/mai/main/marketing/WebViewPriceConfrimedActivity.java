/*
 * Shows a price-confirmation web page in a BridgeWebView that has no payment bridge. onCreate
 * appends the stored ctc to the url extra, sets up the web view and loads the page after a delay.
 * Back and up walk the web history before finishing.
 */
package com.bravivik.mai.main.marketing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class WebViewPriceConfrimedActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private String url;
    private Context context;


    /**
     * Back leaves the screen only when there is no web history.
     */
    @Override
    protected void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            finish();
        }
    }


    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= 11)
            webView.onPause();
        super.onPause();
    }

    /**
     * Request errors and response checks are ignored; this class makes no requests of its own.
     */
    @Override
    public void RequestError(Throwable throwable) {

    }

    @Override
    public void CheckResponseData(String result, String data) {

    }


    @Override
    public void onNavigateUpClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            finish();
        }
    }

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
        context = this;
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;

        setToolBar(R.id.toolbar, defaults);
        // Only &ctc= is added, so the url extra is expected to carry a query already: page?x=1
        // becomes page?x=1&ctc=C.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            // ctc falls back to hang_code when nothing is stored.
            String ctc = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code);
            url += "&ctc="+ctc;
        }

        // These settings are applied even when no url extra came in.
        WebSettings wSet = webView.getSettings();
        wSet.setDomStorageEnabled(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setSupportZoom(true);
        wSet.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT > 21)
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        else
            wSet.setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            public void openFileChooser(
                    ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            // Shows load progress and hides the bar at 100.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }

                }
            }
        });

        LogUtils.error("url====================" + url);
        // The load is posted 500 ms later on the view's queue, after onCreate returns.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, 500);


        // Hidden until the first progress callback.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }


    }

}
