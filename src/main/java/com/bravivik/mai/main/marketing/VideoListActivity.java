/*
 * Shows the page named by the "url" extra in a BridgeWebView and handles the page's full-screen
 * video. onCreate configures the WebView, keeps http and https links inside it and hands other
 * schemes to the system. MyWebChromeClient swaps the WebView for the page's custom video view in
 * mFrameLayout and requests landscape. onConfigurationChanged hides the toolbar and goes full
 * screen in landscape and reverses this in portrait. Lifecycle callbacks pause media and the
 * WebView, resume it and destroy it, and back or up steps through WebView history before the
 * activity closes.
 */
package com.bravivik.mai.main.marketing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class VideoListActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.mWebView)
    BridgeWebView mWebView;

    /**
     * Created only when the "url" extra is present. It owns the single custom-view slot used for
     * full-screen video.
     */
    private MyWebChromeClient mMyWebChromeClient;
    private String url;

    private Context context;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        // Back walks the WebView history first. After following two links, the first two presses
        // return to earlier pages and the third finishes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_webview;
    }

    @Override
    public void CheckResponseData(String code, String resultJson) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Loading stops before the WebView is paused. The two injected scripts then pause only the
        // first video element and the first audio element in the document, which are index 0 of
        // each tag list.
        mWebView.stopLoading();

        mWebView.onPause();
        mWebView.loadUrl("javascript: " + "(function(){ var video = document.getElementsByTagName('video')[0]; video.pause(); })()");
        mWebView.loadUrl("javascript: " + "(function(){ var audio = document.getElementsByTagName('audio')[0]; audio.pause(); })()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound field becomes null once the view binding's unbind runs, so destroy is called
        // only on a live view.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onNavigateUpClicked() {
        // Uses the same rule as onBackClick: go back in WebView history when possible, otherwise
        // finish.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // All three toolbar decorations are turned off, leaving the toolbar empty.
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);

        Intent intent = getIntent();
        // Without a "url" extra nothing is configured or loaded, no clients are attached and the
        // WebView stays blank.
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");

            final WebSettings settings = mWebView.getSettings();// 获得当前webview的设置属性
            // JavaScript and DOM storage let the page's scripts run and keep local state.
            // setJavaScriptCanOpenWindowsAutomatically lets scripts open windows without a user
            // gesture.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAllowFileAccess(true);
            // Overview mode together with a wide viewport scales the page to the screen width.
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            // setMixedContentMode exists only from API 21 on, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.LOAD_NORMAL);
            }
            //缓存形式
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // This second call replaces the first, so the mode in effect is LOAD_DEFAULT.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);

            mMyWebChromeClient = new MyWebChromeClient();
            mWebView.setWebChromeClient(mMyWebChromeClient);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.debug("url==1111111==" + url);
                    // Returning false lets the WebView load http and https itself. Any other
                    // scheme is wrapped in an ACTION_VIEW intent for another app.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        LogUtils.debug("url==1122222222221==" + url);
                        return false;
                    }
                    // Otherwise allow the OS to handle it
                    try {
                        LogUtils.debug("url==11233333333333=" + url);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // If no app can handle the scheme, the exception is swallowed. The method
                        // still returns true, so the WebView never tries to load that URL itself.
                        startActivity(intent1);
                    } catch (Exception e) {
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load; no error is ever let through.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The bar is hidden once the page finishes loading. Rotating back to portrait
                    // shows it again in onConfigurationChanged.
                    progressBar.setVisibility(View.GONE);
                }
            });
            mWebView.loadUrl(url);
        }

    }

    //配置属性发生变化时触发的回调函数
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the toolbar and progress bar and swaps FLAG_FULLSCREEN for
        // FLAG_FORCE_NOT_FULLSCREEN, and landscape does the reverse. Clearing one flag before
        // adding the other keeps both from being set at once. Any other orientation value changes
        // nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getToolBar().setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getToolBar().setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Holds at most one custom view at a time. mCustomView is non-null exactly while a view sits
     * in mFrameLayout, and mCustomViewCallback belongs to that view.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private android.webkit.WebChromeClient.CustomViewCallback mCustomViewCallback;
        private View mCustomView;

        @Override
        public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A request that arrives while a view is already shown is declined at once through its
            // own callback, which leaves the current view in place.
            if (mCustomView != null) {
                //if a view already exists then immediately terminate the new one
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            // The custom view takes over the frame and the WebView is hidden. Requesting landscape
            // then drives the full-screen switch in onConfigurationChanged.
            mFrameLayout.addView(mCustomView);

            mCustomViewCallback = callback;

            mWebView.setVisibility(View.GONE);
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//配置屏幕变化
        }

        @Override
        public void onHideCustomView() {
            // The WebView is made visible before the null check, so a hide with no view shown
            // still restores it and then returns.
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            // The callback that was stored is notified before the slot is cleared, and portrait is
            // requested to undo the full-screen layout.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//配置屏幕变化
            super.onHideCustomView();
        }
    }


}
