package com.bravivik.mai.utils.webviewLibary;

/**
 * Sends string data, with or without a callback for the response.
 */
public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);

}
