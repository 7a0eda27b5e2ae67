package com.bravivik.mai.utils.webviewLibary;

/**
 * @Description:js调用java 消息接口
 */
public interface MessageHandler {

    /**
     * @param data     js接口发送的数据
     * @param callBack java接口 给js回调数据
     */
    void handler(String data, CallBack callBack);

}
