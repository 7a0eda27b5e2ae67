package com.bravivik.mai.utils.net;

import okhttp3.ResponseBody;

/**
 * Receives the raw ResponseBody. Errors are dropped unless onError is overridden.
 */
public abstract class SilentCallback extends RequestCallback<ResponseBody> {

    @Override
    public void onCompleted(String tag) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
