package com.bravivik.mai.utils.net;

import java.io.IOException;

import okhttp3.ae;
import okhttp3.w;

public class ProgressInterceptor implements w{

    private ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public ae intercept(a_2 chain) throws IOException {
        // The body is wrapped only after the response arrives, so progress is reported while the
        // caller reads it.
        ae originalResponse = chain.proceed(chain.request());
        return originalResponse.Sw().c(new ProgressResponseBody(progressListener,
                originalResponse.Sv())).SD();
    }
}
