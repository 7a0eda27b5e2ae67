/*
 * Binds the red-package web activity's progress bar and bridge web view to views found under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root, and the base binding is unbound only after this class has nulled its own
 * fields.
 */
package com.bravivik.mai.main.marketing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class WebViewCommandRedPackageActivity_ViewBinding extends com.bravivik.mai.BaseActivity_ViewBinding {
    private WebViewCommandRedPackageActivity target;

    @UiThread
    public WebViewCommandRedPackageActivity_ViewBinding(WebViewCommandRedPackageActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public WebViewCommandRedPackageActivity_ViewBinding(WebViewCommandRedPackageActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        WebViewCommandRedPackageActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.webView = null;

        super.unbind();
    }
}
