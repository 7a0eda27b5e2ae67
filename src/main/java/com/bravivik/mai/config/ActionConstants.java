/*
 * Holds the action strings for location-update and time-service broadcasts, shared by senders and
 * receivers.
 */
package com.bravivik.mai.config;

/**
 * 广播 Action 常量
 */
public class ActionConstants {


    public static final String ACTION_LOCATION = "com.bravivik.mai.action.updateLocation";
    public static final String ACTION_TIME_SERVICE = "com.bravivik.mai.action.timeservice";


}
