/*
 * Holds a presenter's view through a soft reference, so the presenter does not keep it reachable.
 * getView returns null before attachView, after detach, or once the view has been collected.
 */
package com.bravivik.mai.main.base;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * mvp model basePresenter
 */

public abstract class BasePresenter<T extends BaseView> {
    public Reference<T> viewRef;

    public void attachView(T view) {
        viewRef = new SoftReference<>(view);
    }

    public T getView() {
        return viewRef != null && viewRef.get() != null ? viewRef.get() : null;
    }

    public void detach() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
