package com.bravivik.mai.I;

/**
 * The interface Result code listener.
 */
public interface IResultCodeListener {
    /**
     * sid 失效时的回调
     */
    void onSidInvalidCallBack();

    /**
     * dv 过时时的回调
     */
    void onDvObsoleteCallBack();

    /**
     * av 过时时的回调
     */
    void onAvObsoleteCallBack();

    /**
     * vv 无效时的回调
     */
    void onVVInvalidCallBack();

    /**
     * 请求被拒绝时的回调
     *
     * @param url      the url
     * @param errorMes the error mes
     */
    void onForbiddenCallBack(String url, String errorMes);

    /**
     * The interface Result success listener.
     */
    interface IResultSuccessListener {
        /**
         * On ok call back.
         */
        void onOkCallBack();
    }
}
