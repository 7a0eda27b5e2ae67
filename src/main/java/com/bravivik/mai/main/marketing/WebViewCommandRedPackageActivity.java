/*
 * Loads the "url" extra with sid, av, dv, device and ctc appended, in a BridgeWebView whose bridge
 * default is a DefaultHandler. sid, dv and ctc are read from SharedPrefsUtil's "GPreferences"
 * store, falling back to inherited defaults. When back or up finds no WebView history left, the
 * activity sets RESULT_OK before finishing, so a caller that started it for a result always gets
 * OK. The page load is posted with a delay after onCreate.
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
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.DefaultHandler;

public class WebViewCommandRedPackageActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private String url;
    private Context context;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Any exit through back with empty history reports RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void CheckResponseData(String code, String resultJson) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }

    @Override
    protected void onPause() {
        // The WebView is paused only on API 11 and above, and the activity's onPause always runs
        // after it.
        if (Build.VERSION.SDK_INT >= 11)
        {
            webView.onPause();                  //调用webview的onPause
        }
        super.onPause();
    }

    @Override
    public void onNavigateUpClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Up follows the same rule as back, including RESULT_OK on exit.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");

            // hang_code, default_sid and default_dv are passed as the defaults for a missing key.
            String ctc = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code);
            String sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
            String dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);

            // For a url P the result is P?sid=S&av=VERSION_NAME&dv=D&device=and&ctc=C, with no
            // field encoded.
            url += "?sid=" + sid + "&av=" + AppUtils.VERSION_NAME
                    + "&dv=" + dv + "&device=and" + "&ctc=" + ctc;

            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setAllowFileAccess(true);
            // Mixed content is blocked only above API 21. API 21 and below instead just turn off
            // network image blocking.
            if (Build.VERSION.SDK_INT > 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            } else {
                settings.setBlockNetworkImage(false);
            }

            // Set before the page loads, so bridge messages arriving during the first load already
            // have this handler.
            webView.setDefaultHandler(new DefaultHandler());

            webView.setWebChromeClient(new WebChromeClient() {

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                    openFileChooser(uploadMsg);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                    openFileChooser(uploadMsg);
                }


                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Below 100 the bar shows the current progress, and at exactly 100 it is
                    // hidden.
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
            });

            LogUtils.error("url====================" + url);

            //第一步：调用loadUrl
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            }, 500);

            // The bar is hidden now. onProgressChanged shows it again once the delayed load
            // reports progress below 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

    }

}
