/*
 * Wraps each response body in a ProgressResponseBody, so the listener is told the running byte
 * count as the body is read. RetrofitClient adds this interceptor only when a listener is given.
 */
package com.bravivik.mai.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor{

    private ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(new ProgressResponseBody(progressListener,
                originalResponse.body())).build();
    }
}
