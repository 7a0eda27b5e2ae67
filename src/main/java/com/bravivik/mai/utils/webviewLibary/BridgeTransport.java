/*
 * Contract for sending data with a reply callback and for dispatching messages.
 */
package com.bravivik.mai.utils.webviewLibary;

/**
 * @Description:传输java接口发送给js接口对应的方法和回调函数
 */
public interface BridgeTransport {


    void send(String data, CallBack responseCallback);


    void dispatch(String message);
}
