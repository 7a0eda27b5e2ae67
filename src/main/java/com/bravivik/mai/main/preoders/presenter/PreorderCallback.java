/*
 * Declares the four pre-order requests the presenter serves; each takes request parameters and an
 * error callback, and two also take an int type that selects how the response is shown.
 */
package com.bravivik.mai.main.preoders.presenter;

import com.bravivik.mai.main.base.BaseRequest;

import java.util.Map;

public interface PreorderCallback {
    void preCreateOrder(Map<String,String> params, BaseRequest.ErrorCallback callback);

    void loadAreaData(Map<String,String> params, BaseRequest.ErrorCallback callback, int type);

    void createOrder(Map<String,String> params, BaseRequest.ErrorCallback callback, int type);

    void createIdleOrder(Map<String,String> params, BaseRequest.ErrorCallback callback);
}
