package com.bravivik.mai;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.aw;
import androidx.annotation.i;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

/**
 * Fills BaseActivity's resource fields from the context's resources. No views are bound, so unbind
 * has nothing to release.
 */
public class BaseActivity_ViewBinding implements Unbinder {

    @aw
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target);
    }

    @Deprecated
    @aw
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this(target, source.getContext());
    }

    @aw
    public BaseActivity_ViewBinding(BaseActivity target, Context context) {
        Resources res = context.getResources();
        target.colorPrimaryDark = ContextCompat.u(context, R.color.colorPrimaryDark);
        target.hang_code = res.getString(R.string.hang_code);
        target.default_sid = res.getString(R.string.default_sid);
        target.default_dv = res.getString(R.string.default_dv);
    }

    @i
    @Override
    public void unbind() {
    }
}
