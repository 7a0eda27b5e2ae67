/*
 * Loads a page in a BridgeWebView. Its URL is the "url" extra plus session, version, device and
 * ctc parameters read from preferences. onCreate sets up the view's settings, its default bridge
 * handler and a chrome client that drives the progress bar, then loads the URL after a 500 ms
 * delay. Back and up navigation step through the view's history before finishing the activity.
 * Without a "url" extra, nothing is set up or loaded.
 */
package com.bravivik.mai.main.marketing;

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
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.DefaultHandler;

public class WebViewFirstTittleActivity extends BaseActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    BridgeWebView webView;
    private String url;
    private Context context;

    @Override
    protected void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // WebView.onPause exists from API level 11, so older platforms skip the call.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
        super.onPause();

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void CheckResponseData(String action, String response) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.isShowLogo = false;
        toolBarOptions.isShowTitleId = false;
        toolBarOptions.isShowNavigate = false;
        setToolBar(R.id.toolbar, toolBarOptions);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            String ctc = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code);
            // Each value falls back to its inherited default when GPreferences has no entry.
            String sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
            String dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
            // The query starts with "?", so the incoming URL must not have one yet; for example,
            // sid "s1" and dv "d1" give "?sid=s1&av=" plus VERSION_NAME, then
            // "&dv=d1&device=and&ctc=" plus the ctc value.
            url = url + "?sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and&ctc=" + ctc;
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setAllowFileAccess(true);
            webView.setDefaultHandler(new DefaultHandler());
            webView.setWebChromeClient(new WebChromeClient() {
                // These openFileChooser overloads are not WebChromeClient overrides. The two- and
                // three-argument forms delegate to this one-argument form, which does nothing, so
                // no file is ever passed back.
                public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsgs,
                                            String acceptType) {
                    openFileChooser(uploadMsgs);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsgs,
                                            String acceptType, String capture) {
                    openFileChooser(uploadMsgs);
                }

                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        LogUtils.d("newProgress==" + newProgress);
                    }
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden, and any lower value shows it again: a sequence of
                    // 40 then 100 shows the bar and then hides it.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

            });
            LogUtils.e("url====================" + url);
            // The load runs 500 ms later through the view's message queue, after the settings and
            // clients above are in place.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            }, 500);


            // The bar is hidden at once; the chrome client shows it again when progress below 100
            // is reported.
            progressBar.setVisibility(View.GONE);
        }

    }



}
