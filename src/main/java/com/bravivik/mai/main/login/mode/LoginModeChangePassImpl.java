/*
 * Sends the captcha-image GET and plain POST requests used by the password screens through
 * HttpClientManager and turns each outcome into a callback. getPicBitMap decodes the response
 * stream into a Bitmap for ILoadPicCode, while postLogin hands the response string to
 * IRequestSuccess without inspecting it. On failure, both run the base callback's onError before
 * calling the caller's ErrorCallback.
 */
package com.bravivik.mai.main.login.mode;

import android.graphics.BitmapFactory;

import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.SilentCallback;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginModeChangePassImpl extends ILoginMode {
    private boolean isNetUse = true;

    public LoginModeChangePassImpl(boolean isNetUse) {
        super(isNetUse);
    }

    public void getPicBitMap(String url,
                             Map<String, String> param,
                             final ILoginMode.ILoadPicCode iLoadPicCode, final ErrorCallback onRequestError) {
        HttpClientManager.get(isNetUse, url, param, new SilentCallback() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // BitmapFactory.decodeStream returns null for bytes it cannot decode, so
                // onLoadPicCode may receive null.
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

    public void postLogin(String url,
                          Map<String, String> param,
                          final ILoginMode.IRequestSuccess onRequestSuccess, final ErrorCallback onRequestError) {
        HttpClientManager.post(isNetUse, url, param, new StringCallback() {
            @Override
            public void onSuccess(String responseBody) {
                onRequestSuccess.onRequestSuccess(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                // A reply whose body carries an error code still goes to onRequestSuccess; only a
                // thrown failure lands here.
                super.onError(e);
                onRequestError.onRequestError(e);
            }
        });
    }
}
