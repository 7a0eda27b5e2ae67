/*
 * Copies the dark primary color and three string resources into the matching public fields of a
 * BaseActivity when ButterKnife.bind runs in its onCreate. All constructors end in the Context
 * one, which resolves each value from that context's resources. unbind has nothing to release
 * because no views are held.
 */
package com.bravivik.mai;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, Context context) {
        Resources res = context.getResources();
        target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        target.hang_code = res.getString(R.string.hang_code);
        target.default_sid = res.getString(R.string.default_sid);
        target.default_dv = res.getString(R.string.default_dv);
    }

    @CallSuper
    @Override
    public void unbind() {
    }
}
