package com.bravivik.mai.config;

/**
 * The type Receiver config.
 */
public class ReceiverConfig {
    /**
     * The constant ACTION_LOCATION.
     * 通知地址位置更新
     */
    public static final String ACTION_LOCATION = "com.bravivik.mai.action.updateLocation";

    /**
     * The constant ACTION_TIME_SERIVCE.
     * 用于 计时器和service的intentfilter 使用
     */
    public static final String ACTION_TIME_SERIVCE = "com.bravivik.mai.action.timeservice";
}
