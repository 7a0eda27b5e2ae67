/*
 * Generic request callback: success receives a T, failure receives a Throwable.
 */
package com.bravivik.mai.utils.net;

public abstract class RequestCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable e);

    public abstract void onCompleted(String tag);

}
