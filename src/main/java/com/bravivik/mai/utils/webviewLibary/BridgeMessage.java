/*
 * Holds one message passed between JavaScript and Java over the bridge, with five optional string
 * fields, and converts it to and from JSON under fixed keys. toJson serialises one message, and
 * fromJson and listFromJson read a single object or an array of objects. Each key is taken only
 * when present, so absent keys stay null. Parse errors are printed and never thrown, so callers
 * get whatever was read before the failure.
 */
package com.bravivik.mai.utils.webviewLibary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:js与java之间传递的消息
 */
public class BridgeMessage {
    /**
     * Shared key names; toJson and both parsers must use the same strings for a message to survive
     * a round trip.
     */
    private static final String RESPONSE_ID_KEY = "responseId";
    private static final String RESPONSE_DATA_KEY = "responseData";
    private static final String DATA_KEY = "data";
    private static final String HANDLER_NAME_KEY = "handlerName";
    private static final String CALLBACK_ID_KEY = "callbackId";
    /**
     * Every field starts null and stays null unless it is set or read from JSON.
     */
    private String callbackId = null;
    private String responseId = null;

    private String data = null;
    private String handlerName = null;
    private String responseData = null;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * 获取用于识别js消息
     *
     * @return
     */
    public String getCallbackId() {
        return callbackId;
    }

    /**
     * 用于识别js消息
     *
     * @param callbackId
     */
    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * 获取js消息的数据
     *
     * @return
     */
    public String getData() {
        return data;
    }

    /**
     * 给js传递数据
     *
     * @param data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 获取js消息用于规定java接口的名称
     *
     * @return
     */
    public String getHandlerName() {
        return handlerName;
    }

    /**
     * js消息用于规定java接口的名称
     *
     * @param handlerName
     */
    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }


    /**
     * 封装java接口的消息对象JSON
     *
     * @return
     */
    public String toJson() {
        // org.json drops a key when put is given null, so only set fields appear, e.g. handlerName
        // "a" and data "x" give {"data":"x","handlerName":"a"}.
        JSONObject obj = new JSONObject();
        try {
            obj.put(CALLBACK_ID_KEY, getCallbackId());
            obj.put(DATA_KEY, getData());
            obj.put(HANDLER_NAME_KEY, getHandlerName());
            obj.put(RESPONSE_DATA_KEY, getResponseData());
            obj.put(RESPONSE_ID_KEY, getResponseId());
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if put throws; callers then get null instead of a string.
        return null;
    }

    /**
     * @param jsonStr js接口发过来的消息字符串
     * @return
     */
    public static BridgeMessage fromJson(String jsonStr) {
        BridgeMessage m = new BridgeMessage();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString also turns non-string values into text, so a numeric callbackId 7 becomes
            // "7".
            String handlerName = jsonObject.has(HANDLER_NAME_KEY) ? jsonObject.getString(HANDLER_NAME_KEY) : null;
            m.setHandlerName(handlerName);
            String callbackId = jsonObject.has(CALLBACK_ID_KEY) ? jsonObject.getString(CALLBACK_ID_KEY) : null;
            m.setCallbackId(callbackId);
            String responseData = jsonObject.has(RESPONSE_DATA_KEY) ? jsonObject.getString(RESPONSE_DATA_KEY) : null;
            m.setResponseData(responseData);
            String responseId = jsonObject.has(RESPONSE_ID_KEY) ? jsonObject.getString(RESPONSE_ID_KEY) : null;
            m.setResponseId(responseId);
            String data = jsonObject.has(DATA_KEY) ? jsonObject.getString(DATA_KEY) : null;
            m.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If jsonStr does not parse, no setter runs and the message comes back with all fields
        // null.
        return m;
    }

    /**
     * 将json数组字符串转为消息集合
     *
     * @param jsonStr
     * @return
     */
    public static List<BridgeMessage> listFromJson(String jsonStr) {
        List<BridgeMessage> list = new ArrayList<>();
        try {
            // The whole array must parse before any message is built, so a malformed string yields
            // an empty list.
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                BridgeMessage m = new BridgeMessage();
                // Each element must be an object; for [{"data":"a"},5] the second getJSONObject
                // throws, the loop ends and the list holds one message.
                JSONObject jsonObject = array.getJSONObject(i);
                String handlerName = jsonObject.has(HANDLER_NAME_KEY) ? jsonObject.getString(HANDLER_NAME_KEY) : null;
                m.setHandlerName(handlerName);
                String callbackId = jsonObject.has(CALLBACK_ID_KEY) ? jsonObject.getString(CALLBACK_ID_KEY) : null;
                m.setCallbackId(callbackId);
                String responseData = jsonObject.has(RESPONSE_DATA_KEY) ? jsonObject.getString(RESPONSE_DATA_KEY) : null;
                m.setResponseData(responseData);
                String responseId = jsonObject.has(RESPONSE_ID_KEY) ? jsonObject.getString(RESPONSE_ID_KEY) : null;
                m.setResponseId(responseId);
                String data = jsonObject.has(DATA_KEY) ? jsonObject.getString(DATA_KEY) : null;
                m.setData(data);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
