/*
 * Base for callbacks taking the body as a String, with no-op completion and error handlers.
 */
package com.bravivik.mai.utils.RetrofitLibary;

public abstract class StringHttpCallBack extends HttpCallBack<String> {


    @Override
    public void onCompleted(String String) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
