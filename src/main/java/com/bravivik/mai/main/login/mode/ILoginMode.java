/*
 * Passes the network flag up to BaseRequest and declares the two callbacks through which login
 * models return a decoded captcha image or a raw response string.
 */
package com.bravivik.mai.main.login.mode;

import android.graphics.Bitmap;

import com.bravivik.mai.main.base.BaseRequest;

public class ILoginMode extends BaseRequest {
    public ILoginMode(boolean isNetUse) {
        super(isNetUse);
    }

    public interface ILoadPicCode{
        public void onLoadPicCode(Bitmap image);
    }
    public interface IRequestSuccess {
        public void onRequestSuccess(String result);
    }
}
