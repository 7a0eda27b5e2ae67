/*
 * Binds the progress bar and web view of WebViewFirstTittleActivity from its layout and releases
 * them again, on top of what BaseActivity_ViewBinding binds. The one-argument constructor searches
 * the window's decor view, and unbind may run only once.
 */
package com.bravivik.mai.main.marketing;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class WebViewFirstTittleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewFirstTittleActivity target;

    @UiThread
    public WebViewFirstTittleActivity_ViewBinding(WebViewFirstTittleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewFirstTittleActivity_ViewBinding(WebViewFirstTittleActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time rather than later.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        WebViewFirstTittleActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later unbind hits the check
        // above.
        this.target = null;

        target.progressBar = null;
        target.webView = null;

        super.unbind();
    }
}
