package com.bravivik.mai.utils.net;

import okhttp3.af;

/**
 * Receives the raw af. Errors are dropped unless onError is overridden.
 */
public abstract class SilentCallback extends RequestCallback<af> {

    @Override
    public void onCompleted(String tag) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
