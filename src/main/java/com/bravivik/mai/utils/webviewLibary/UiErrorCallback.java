package com.bravivik.mai.utils.webviewLibary;

/**
 * @Description:错误提示消息的界面回调
 */
public interface UiErrorCallback {


    /**
     *
     * @param code 错误码
     * @param msg 错误信息
     * @param cmd js接口当前的方法名
     */
    void onErrorUiCallBack(int code, String msg, String cmd);



}
