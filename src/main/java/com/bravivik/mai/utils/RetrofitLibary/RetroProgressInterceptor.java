/*
 * Lets the request proceed, then swaps the response body for one that reports read progress to the
 * listener; progress arrives as the caller reads the body, not during proceed.
 */
package com.bravivik.mai.utils.RetrofitLibary;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 添加拦截器
 */
public class RetroProgressInterceptor implements Interceptor {
    private RetroProgressListener progressListener;

    public RetroProgressInterceptor(RetroProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //拦截
        Response response = chain.proceed(chain.request());
        //包装响应体并返回
        return response.newBuilder().body(new RetroProgResponseBody(progressListener, response.body())).build();
    }
}
