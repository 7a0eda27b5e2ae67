/*
 * One-method callback that receives a string reply from a handler.
 */
package com.bravivik.mai.utils.webviewLibary;

/**
 * @Description:java接口回调js接口数据
 */
public interface CallBack {

    void onCallBack(String data);
}
