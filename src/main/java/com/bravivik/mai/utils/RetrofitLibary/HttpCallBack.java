/*
 * Callback contract with a typed success result, a completion string and an error.
 */
package com.bravivik.mai.utils.RetrofitLibary;

public abstract class HttpCallBack<T> {
    public abstract void onSuccess(T responsebody);

    public abstract void onCompleted(String s);

    public abstract void onError(Throwable e);

}
