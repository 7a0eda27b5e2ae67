/*
 * Sends login GET and POST calls through HttpClientManager with encrypt as the first argument. It
 * hands the decoded captcha bitmap or the raw reply text to the caller and routes failures to the
 * ErrorCallback after the base handler runs. No result code is read from replies here.
 */
package com.bravivik.mai.main.login.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.SilentCallback;

import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginRequest extends LoginHttpBase {

    /**
     * Private and never reassigned in this class, so every request made here passes true.
     */
    private boolean encrypt = true;

    public LoginRequest(boolean active) {
        super(active);
    }

    public void requestImage(final String url, Map<String, String> obj, final BitmapCallback bitmapCallback, final ErrorCallback errorCallback) {
        HttpClientManager.get(encrypt, url, obj, new SilentCallback() {
            @Override
            public void onSuccess(ResponseBody data) {
                onBitmapResponse((ResponseBody) data);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The caller's errorCallback is told only after the base handler has run.
                errorCallback.onRequestError(t);
            }

            public void onBitmapResponse(ResponseBody response) {
                InputStream is = response.byteStream();
                // A body that is not an image decodes to null, which the callback receives as is.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                bitmapCallback.onBitmapLoaded(bitmap);
            }
        });
    }

    public void requestText(final String url, Map<String, String> obj, final StringCallback stringCallback, final ErrorCallback errorCallback) {
        HttpClientManager.post(encrypt, url, obj, new com.bravivik.mai.utils.net.StringCallback() {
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
}
