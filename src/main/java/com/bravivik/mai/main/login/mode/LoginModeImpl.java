/*
 * Performs the login-screen requests and, for login replies, reads the server's result code and
 * keeps the session values the reply returns. postLogin sends the form, handleLoginData parses the
 * JSON body, and handleCode routes the code either to the success path or to an
 * IResultCodeListener method. The success path stores sid, uid, gCode and phone through parseData
 * and then calls onOkCallBack. getPicBitMap and postData skip any code check and pass the decoded
 * image or the raw string straight through.
 */
package com.bravivik.mai.main.login.mode;

import android.graphics.BitmapFactory;

import com.bravivik.mai.I.IResultCodeListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.SilentCallback;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModeImpl extends ILoginMode {

    /**
     * Session values are written only by parseData. They stay null until a reply with result "00"
     * is parsed, and each later one overwrites them.
     */
    private String sid;
    private String uid;
    private String gCode;
    private String phone;

    public LoginModeImpl(boolean isNetUse) {
        super(isNetUse);
    }

    public void getPicBitMap(String url,
                             Map<String, String> param,
                             final ILoginMode.ILoadPicCode iLoadPicCode, final ErrorCallback onRequestError) {
        HttpClientManager.get(enabled, url, param, new SilentCallback() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                InputStream inputStream = responseBody.byteStream();
                iLoadPicCode.onLoadPicCode(BitmapFactory.decodeStream(inputStream));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestError.onRequestError(e);
            }
        });
    }

    /**
     * Unlike postLogin, this passes the reply string to onRequestSuccess unparsed, whatever result
     * code it holds.
     */
    public void postData(String url,
                         Map<String, String> param,
                         final ILoginMode.IRequestSuccess onRequestSuccess, final ErrorCallback onRequestError) {
        HttpClientManager.post(enabled, url, param, new StringCallback() {
            @Override
            public void onSuccess(String responseBody) {
                onRequestSuccess.onRequestSuccess(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestError.onRequestError(e);
            }
        });
    }

    public void postLogin(String url,
                          Map<String, String> param,
                          final ErrorCallback onRequestError, final IResultCodeListener iResultCodeListener,
                          final IResultCodeListener.IResultSuccessListener iResultSuccessListener) {
        // The anonymous callback captures url so that a "403" reply can report which endpoint
        // refused.
        HttpClientManager.post(enabled, url, param, new StringCallback() {
            @Override
            public void onSuccess(String responseBody) {
                handleLoginData(responseBody, iResultCodeListener, iResultSuccessListener, url);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestError.onRequestError(e);
            }
        });
    }

    /**
     * If the body is not JSON or lacks "result", getString throws. The exception is only printed,
     * so no listener is called. A missing "msg" becomes an empty string.
     */
    private void handleLoginData(String responseBody, final IResultCodeListener iResultCodeListener, final IResultCodeListener.IResultSuccessListener iResultSuccessListener, String url) {
        try {
            final JSONObject object = new JSONObject(responseBody);
            String result = object.getString("result");
            String msg = object.has("msg")? object.getString("msg") : "";
            // parseData runs before onOkCallBack, so that listener already sees the new values
            // through the getters. For example, {"result":"00","sid":"s1"} stores sid "s1", and
            // uid, gCode and phone become empty strings.
            handleCode(url, result, msg, new BaseRequest.SuccessCallback() {
                @Override
                public void onRequestSuccess() {
                    // 解析数据
                    parseData(object);
                    // 请求成功
                    iResultSuccessListener.onOkCallBack();
                }
            }, iResultCodeListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Using optString with a "" default means an absent key yields an empty string rather than
     * null. All four fields are replaced together.
     */
    private void parseData(JSONObject object) {
        String sid = object.optString("sid","");
        String uid = object.optString("uid","");
        String gCode = object.optString("gCode","");
        String phone = object.optString("phone","");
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

    /**
     * Result "00" runs the success callback. "11", "12" and "13" go to onDvObsoleteCallBack,
     * onSidInvalidCallBack and onVVInvalidCallBack, and "403" passes msg and url to
     * onForbiddenCallBack. "10" and any unlisted code trigger nothing, so neither success nor
     * error is reported.
     */
    private void handleCode(String url, String code, String msg, BaseRequest.SuccessCallback iRequestSuccess, IResultCodeListener iResultCodeListener) {
        switch (code) {
            case "00":
                iRequestSuccess.onRequestSuccess();
                break;
            case "10":
                break;
            case "11":
                iResultCodeListener.onDvObsoleteCallBack();
                break;
            case "12":
                iResultCodeListener.onSidInvalidCallBack();
                break;
            case "13":
                iResultCodeListener.onVVInvalidCallBack();
                break;
            case "403":
                iResultCodeListener.onForbiddenCallBack(msg,url);
                break;
            default:
                break;
        }
    }
}
