/*
 * Fallback handler that, given a callback, replies with a fixed string and logs the incoming data;
 * otherwise it does nothing.
 */
package com.bravivik.mai.utils.webviewLibary;

import com.bravivik.mai.utils.LogUtils;

/**
 * @Description:默认的消息处理
 */
public class DefaultHandler implements MessageHandler {

    @Override
    public void handler(String data, CallBack cb) {
        if (null != cb) {
            cb.onCallBack("DefaultHandler response data");
                 LogUtils.error("js发送过来的数据=" + data);
        }
    }

}
