package com.bravivik.mai.utils.webviewLibary;

/**
 * Receives one string result, such as a handler's reply.
 */
public interface CallBackFunction {
    void onCallBack(String data);

}
