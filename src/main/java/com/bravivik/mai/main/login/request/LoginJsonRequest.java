/*
 * Sends login calls through HttpClientManager and, for JSON calls, turns the reply's result code
 * into callbacks. requestJson first checks that the body parses and has a result. handleResponse
 * then reads result and the optional msg, and dispatchResultCode picks a branch. On "00",
 * parseSession stores the session fields before the confirm listener runs, so the listener can
 * read them through the getters. These fields are shared across calls and overwritten by each
 * success.
 */
package com.bravivik.mai.main.login.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.listener.OnDialogActionListener.OnConfirmListener;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.SilentCallback;

import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginJsonRequest extends LoginHttpBase {

    /**
     * These four fields stay null until the first "00" reply; after one, each holds that reply's
     * value or "" if it lacked the field.
     */
    private String sid;
    private String uid;
    private String gCode;
    private String phone;

    public LoginJsonRequest(boolean active) {
        super(active);
    }

    public void requestImage(final String url, Map<String, String> obj, final BitmapCallback bitmapCallback, final ErrorCallback errorCallback) {
        // Unlike LoginRequest, this passes the enabled field as the first HttpClientManager
        // argument.
        HttpClientManager.get(enabled, url, obj, new SilentCallback() {
            @Override
            public void onSuccess(ResponseBody t) {
                onBitmapResponse((ResponseBody) t);
            }

            @Override
            public void onError(Throwable t) {
                // The base handler runs first, and then the caller's errorCallback is told of the
                // failure.
                super.onError(t);
                errorCallback.onRequestError(t);
            }

            public void onBitmapResponse(ResponseBody response) {
                InputStream is = response.byteStream();
                // decodeStream returns null when the bytes are not an image, and that null is
                // handed on unchanged.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                bitmapCallback.onBitmapLoaded(bitmap);
            }
        });
    }

    public void requestText(final String url, Map<String, String> obj, final StringCallback stringCallback, final ErrorCallback errorCallback) {
        HttpClientManager.post(enabled, url, obj, new com.bravivik.mai.utils.net.StringCallback() {
            @Override
            public void onSuccess(String resultStr) {
                stringCallback.onTextLoaded(resultStr);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                errorCallback.onRequestError(t);
            }
        });
    }

    public void requestJson(final String url, Map<String, String> obj, final ErrorCallback errorCallback, final OnDialogActionListener listener, final OnConfirmListener confirmListener) {
        HttpClientManager.post(enabled, url, obj, new com.bravivik.mai.utils.net.StringCallback() {
            @Override
            public void onSuccess(String resultStr) {
                try {
                    // This only checks that the body parses and that a result can be read; the
                    // value is discarded, and the body is parsed again in handleResponse.
                    new JSONObject(resultStr).getString("result");
                } catch (JSONException e) {
                    errorCallback.onRequestError(e);
                    return;
                }
                handleResponse(resultStr, listener, confirmListener, url);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                errorCallback.onRequestError(t);
            }
        });
    }

    private void handleResponse(String resultStr, final OnDialogActionListener listener, final OnConfirmListener confirmListener, final String url) {
        try {
            final JSONObject json = new JSONObject(resultStr);
            // Malformed JSON or a missing "result" throws JSONException; requestJson reports such a
            // reply through errorCallback before this method runs.
            String result = json.getString("result");
            // msg stays "" when absent, which the presenters' non-empty check treats as nothing to
            // toast.
            String msg = "";

            if (json.has("msg")) {
                msg = json.getString("msg");
            }

            dispatchResultCode(url, result, msg, new SuccessCallback() {
                @Override
                public void onRequestSuccess() {
                    // parseSession must come before onAction, because the confirm listener reads
                    // the new values through the getters.
                    parseSession(json);
                    confirmListener.onAction();
                }
            }, listener);


        } catch (JSONException e) {
            // Any JSONException here is only printed, so none of the callbacks run for that reply.
            e.printStackTrace();
        }
    }

    private void parseSession(JSONObject json) {
        // optString falls back to "" for a missing key, so a "00" reply without a field clears the
        // value stored from an earlier reply.
        String sid = json.optString("sid", "");
        String uid = json.optString("uid", "");
        String gCode = json.optString("gCode", "");
        String phone = json.optString("phone", "");

        this.sid = sid;
        this.uid = uid;
        this.gCode = gCode;
        this.phone = phone;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public String getgCode() {
        return gCode;
    }

    public String getPhone() {
        return phone;
    }

    private void dispatchResultCode(final String url, String resultCode, String message, SuccessCallback successCallback, OnDialogActionListener listener) {
        // Trace: {"result":"12"} calls listener.onSkip(); a code outside 00, 10, 11, 12, 13 and
        // 403, such as "20", matches no branch, so nothing is called.
        if (resultCode.equals("00")) {
            successCallback.onRequestSuccess();
        }
        else if (resultCode.equals("10")) {
            // code 10 needs no action
        }
        else if (resultCode.equals("11")) {
            listener.onConfirm();
        }
        else if (resultCode.equals("12")) {
            listener.onSkip();
        }
        else if (resultCode.equals("13")) {
            listener.onDismiss();
        }
        else if (resultCode.equals("403")) {
            // Only 403 passes the message and request URL on; the other listener calls carry no
            // data.
            listener.onResult(message, url);
        }

    }


}
