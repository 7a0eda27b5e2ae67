/*
 * Binds the progress bar, the web view and two string resources of WebViewMarketingActivity from a
 * view tree, and clears the views on unbind. The one-argument constructor uses the window's decor
 * view as that tree. findRequiredViewAsType fails when an id is missing or points to the wrong
 * type. unbind can run once: it nulls target, so a second call throws, and the two strings stay
 * set.
 */
package com.bravivik.mai.main.marketing;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class WebViewMarketingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewMarketingActivity target;

    @UiThread
    public WebViewMarketingActivity_ViewBinding(WebViewMarketingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewMarketingActivity_ViewBinding(WebViewMarketingActivity target, View source) {
        // The base binding receives only the context of source, not the view.
        super(target, source.getContext());

        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        Resources resources = source.getContext().getResources();
        target.hang_code = resources.getString(R.string.hang_code);
        target.goodsname = resources.getString(R.string.pro_recharge);
    }

    @Override
    public void unbind() {
        WebViewMarketingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.webView = null;

        super.unbind();
    }
}
