/*
 * Base for the login requests: it passes the active flag to BaseRequest and declares the callbacks
 * for a decoded captcha bitmap or a raw reply string.
 */
package com.bravivik.mai.main.login.request;

import android.graphics.Bitmap;

import com.bravivik.mai.main.base.BaseRequest;

public class LoginHttpBase extends BaseRequest {

    public LoginHttpBase(boolean active) {
        super(active);
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public interface StringCallback {
        void onTextLoaded(String str);
    }

}
