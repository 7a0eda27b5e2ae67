// Stand-in for the AgentWeb library, which no registry serves: puts the WebView into the given parent, sets its clients and loads the url (no progress indicator is drawn).
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    private final WebCreator webCreator;
    private final SecurityType securityType;

    private AgentWeb(AgentBuilder builder) {
        // The security type is kept, but nothing in this stub reads it, while the AgentWeb library
        // uses it when it checks the JavaScript interfaces added to the WebView.
        this.securityType = builder.securityType;
        this.webCreator = new DefaultWebCreator(builder).create();
        WebView webView = webCreator.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        LISTENERS.setWebViewClient(webView, builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        LISTENERS.setWebChromeClient(webView, builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        getUrlLoader().loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                webCreator.getWebView().loadUrl(url);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webCreator.getWebView().onPause();
            }

            @Override
            public void onResume() {
                webCreator.getWebView().onResume();
            }

            @Override
            public void onDestroy() {
                WebView webView = webCreator.getWebView();
                webCreator.getWebParentLayout().removeView(webView);
                webView.destroy();
            }
        };
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.defaultIndicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    /** Builds a frame holding the WebView and adds it to the parent. */
    private static class DefaultWebCreator implements WebCreator {
        private final AgentBuilder builder;
        private FrameLayout frame;
        private WebView webView;

        DefaultWebCreator(AgentBuilder builder) {
            this.builder = builder;
        }

        @Override
        public WebCreator create() {
            frame = new FrameLayout(builder.activity);
            webView = builder.webView != null ? builder.webView : new WebView(builder.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            builder.parent.addView(frame, builder.layoutParams);
            return this;
        }

        @Override
        public FrameLayout getWebParentLayout() {
            return frame;
        }

        @Override
        public WebView getWebView() {
            return webView;
        }
    }

    private static final WebListenerManager LISTENERS = new WebListenerManager() {
        @Override
        public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
            webView.setDownloadListener(downloadListener);
            return this;
        }

        @Override
        public WebListenerManager setWebChromeClient(WebView webView, WebChromeClient webChromeClient) {
            webView.setWebChromeClient(webChromeClient);
            return this;
        }

        @Override
        public WebListenerManager setWebViewClient(WebView webView, WebViewClient webViewClient) {
            webView.setWebViewClient(webViewClient);
            return this;
        }
    };
}
