/*
 * Finds the toolbar in the given root view, type-checks it, and stores it on the fragment's field.
 * unbind later clears both that field and the reference to the fragment.
 */
package com.bravivik.mai.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class No_NetWorkFragment_ViewBinding implements Unbinder {
    private No_NetWorkFragment target;

    @UiThread
    public No_NetWorkFragment_ViewBinding(No_NetWorkFragment target, View source) {
        this.target = target;

        target.toolbarMainActivitytwo = Utils.findRequiredViewAsType(source, R.id.toolbar_main_activitytwo, "field 'toolbarMainActivitytwo'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        No_NetWorkFragment target = this.target;
        // The first unbind nulls target, so a second call lands here and throws; each binding can
        // be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarMainActivitytwo = null;
    }
}
