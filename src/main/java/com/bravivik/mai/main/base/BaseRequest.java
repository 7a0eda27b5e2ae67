/*
 * Base for request objects with an enabled flag set at construction, plus callbacks for a success
 * without payload and for an error carrying its Throwable.
 */
package com.bravivik.mai.main.base;

/**
 * mvp响应基类
 */

public abstract  class BaseRequest {
    public  interface SuccessCallback {
        /**
         * 网络请求成功
         */
        void onRequestSuccess();
    }

    public interface ErrorCallback {
        /**
         * 网络请求错误
         * @param e 错误信息
         */
        void onRequestError(Throwable e);
    }


    public boolean enabled = true;

    public BaseRequest(boolean enabled) {
        this.enabled = enabled;
    }
}
