/*
 * Base for callbacks taking the raw ResponseBody; completion and error handlers do nothing unless
 * overridden.
 */
package com.bravivik.mai.utils.RetrofitLibary;

import okhttp3.ResponseBody;

public abstract class HttpResponseBodyCallBack extends HttpCallBack<ResponseBody> {
    @Override
    public void onCompleted(String String) {
    }

    @Override
    public void onError(Throwable e) {

    }
}
