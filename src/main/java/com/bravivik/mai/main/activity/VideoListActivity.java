/*
 * Shows a web page full screen in a bridge WebView, loading the address passed as the intent's
 * "url" extra. onCreate sets up the WebView and a WebViewClient that keeps http and https links
 * inside the WebView and hands other schemes to an outside ACTION_VIEW intent. The inner chrome
 * client swaps the WebView for the page's own full-screen view and requests landscape, then
 * restores portrait when that view is hidden. onConfigurationChanged toggles the toolbar, progress
 * bar and full-screen flags to match the orientation. The lifecycle callbacks pass pause, resume
 * and destroy on to the WebView.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

/**
 * 播放Video的WebView，全屏
 */
public class VideoListActivity extends BaseActivity {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String url;

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.mWebView)
    BridgeWebView mWebView;
    private MyWebChromeClient mMyWebChromeClient;
    private Context context;

    /**
     * Back and the toolbar up button follow the same rule: step back through the WebView history,
     * and finish only when there is no earlier page.
     */
    @Override
    protected void onBackClick() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    public void CheckResponseData(String r, String type) {

    }

    @Override
    public void onNavigateUpClicked() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    protected int getLayoutResId() {
        // The full-screen window flag is set as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_webview;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        ToolBarOptions toolBarOptions=new ToolBarOptions();
        toolBarOptions.isShowLogo=false;
        toolBarOptions.isShowTitleId=false;
        toolBarOptions.isShowNavigate=false;
        setToolBar(R.id.toolbar, toolBarOptions);


        Intent intent = getIntent();
        // Without a "url" extra, onCreate stops here, so the WebView is never configured and
        // nothing is loaded.
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        } else {
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // With overview mode and a wide viewport together, the page lays out at its declared width
        // and is zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The later call wins, so the cache mode in effect is LOAD_DEFAULT.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mMyWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                L.d("url==1111111==" + url);
                boolean flag = false;

                if (url.startsWith("http:") || url.startsWith("https:")) {

                    L.d("url==1122222222221==" + url);

                    flag = false;
                } else {
                    try {
                        L.d("url==11233333333333=" + url);
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(url));
                        // The BROWSABLE category and the cleared component and selector limit the
                        // intent to activities that accept links opened from a browser.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    flag = true;

                }

                return flag;

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Once hidden here, the bar stays hidden for later pages unless the portrait
                // branch of onConfigurationChanged shows it again.
                progressBar.setVisibility(View.GONE);

            }

        });
        mWebView.loadUrl(url);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each branch clears one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN before adding
        // the other, so the two are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:

                getToolBar().setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //这里处理竖屏
                break;
            case Configuration.ORIENTATION_LANDSCAPE:

                getToolBar().setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //这里处理横屏

                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any load still in progress is halted before the WebView is paused.
        mWebView.stopLoading();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }


    /**
     * mCustomView being non-null marks that the page's full-screen view is showing in mFrameLayout
     * in place of the WebView.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // A second request while a view is already showing is refused at once by telling the
            // page that the view was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;

            mFrameLayout.addView(mCustomView);

            mCustomViewCallback = callback;

            mWebView.setVisibility(View.GONE);

            // The landscape request lets the landscape branch of onConfigurationChanged hide the
            // toolbar and go full screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            mWebView.setVisibility(View.VISIBLE);
            // Only the WebView's visibility is restored when no custom view is showing.
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);

                mFrameLayout.removeView(mCustomView);

                // The stored callback is told the view is gone, so the page can leave its
                // full-screen state.
                mCustomViewCallback.onCustomViewHidden();

                mCustomView = null;

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }


    }

}
