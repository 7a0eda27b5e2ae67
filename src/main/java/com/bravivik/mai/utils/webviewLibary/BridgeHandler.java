package com.bravivik.mai.utils.webviewLibary;

/**
 * Handles a string payload and replies through the given callback.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
