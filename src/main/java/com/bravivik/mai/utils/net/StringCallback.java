/*
 * Callback for String results; onCompleted and onError do nothing unless overridden.
 */
package com.bravivik.mai.utils.net;

public abstract class StringCallback extends RequestCallback<String> {

    @Override
    public void onCompleted(String tag) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
