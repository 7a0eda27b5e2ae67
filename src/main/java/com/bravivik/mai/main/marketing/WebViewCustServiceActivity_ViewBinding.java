/*
 * Binds the customer-service activity's dial icon and web container by id under a root view, and
 * copies the customer_service_phone string from that view's resources. unbind nulls only the two
 * views, so the phone string stays on the activity, and a second unbind throws because target is
 * cleared first.
 */
package com.bravivik.mai.main.marketing;

import android.content.res.Resources;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class WebViewCustServiceActivity_ViewBinding extends com.bravivik.mai.BaseActivity_ViewBinding {
    private WebViewCustServiceActivity target;

    @UiThread
    public WebViewCustServiceActivity_ViewBinding(WebViewCustServiceActivity target) {
        // With only an activity given, the window's decor view is the root for every lookup.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public WebViewCustServiceActivity_ViewBinding(WebViewCustServiceActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
        target.webView_container = Utils.findRequiredViewAsType(source, R.id.webView_container, "field 'webView_container'", LinearLayout.class);
        Resources res = source.getContext().getResources();
        target.customer_service_phone = res.getString(R.string.customer_service_phone);
    }

    @Override
    public void unbind() {
        WebViewCustServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right = null;
        target.webView_container = null;

        super.unbind();
    }
}
