/*
 * Binds WebViewMainShareActivity's progressBar, web_container and webView to views found by id. It
 * also copies three string resources, hang_code, discount_coupon and cash_coupon, from the source
 * view's context into the activity's fields. unbind clears only the three view fields, so the
 * string fields stay set afterwards.
 */
package com.bravivik.mai.main.marketing;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

public class WebViewMainShareActivity_ViewBinding extends BaseActivity_ViewBinding {
	private WebViewMainShareActivity target;

	@UiThread
	public WebViewMainShareActivity_ViewBinding(WebViewMainShareActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebViewMainShareActivity_ViewBinding(WebViewMainShareActivity target, View source) {
		super(target, source.getContext());

		this.target = target;

		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", LinearLayout.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);

		// The strings are read from the source view's context, so they follow that context's
		// configuration.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.hang_code = res.getString(R.string.hang_code);
		target.discount_coupon = res.getString(R.string.discount_coupon);
		target.cash_coupon = res.getString(R.string.cash_coupon);
	}

	@Override
	public void unbind() {
		WebViewMainShareActivity target = this.target;
		// Guards against a second unbind, which would otherwise null fields on a released target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressBar = null;
		target.web_container = null;
		target.webView = null;

		super.unbind();
	}
}
