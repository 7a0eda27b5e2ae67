/*
 * Drives the password-reset screen through a LoginRequest: it fetches captcha images, asks for an
 * SMS code and submits the new password. Each call builds a form map and hands the reply back to
 * the attached LoginView through an anonymous callback. Failures go to the caller's ErrorCallback,
 * and no reply is parsed here.
 */
package com.bravivik.mai.main.login.presenter;

import android.graphics.Bitmap;

import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.login.request.LoginHttpBase;
import com.bravivik.mai.main.login.request.LoginRequest;
import com.bravivik.mai.main.login.view.LoginView;

import java.util.HashMap;
import java.util.Map;

public class AltPasswordResetPresenter extends BasePresenter<LoginView> {
    private LoginRequest loginRequest;

    public AltPasswordResetPresenter(LoginView view) {
        attachView(view);
        // isNetworkAvailable() is read once; LoginRequest still sends true as its first request
        // argument regardless.
        loginRequest = new LoginRequest(view.isNetworkAvailable());
    }

    public void refreshCaptcha(BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        // The phone is read from the view at call time, so the captcha is requested for whatever
        // number the view holds at that moment.
        obj.put("phone", getView().getPhone());

        loginRequest.requestImage("c/gate/refresh-pc.do", obj, new LoginHttpBase.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                getView().showCaptchaImage(bitmap);
                // The view gets the bitmap first and then setLoading(true); a bitmap that could
                // not be decoded arrives here as null and is passed on unchanged.
                getView().setLoading(true);
            }
        }, errorCallback);
    }

    public void resetPassword(final String phone, String sc, String pc, String vv, String newPasswordVV, String ctc, String up, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("pc", pc);
        obj.put("vv", vv);
        obj.put("sc", sc);
        obj.put("newPasswordVV", newPasswordVV);
        // rptPasswordVV is filled from newPasswordVV, so in this request the repeat field always
        // equals the new password.
        obj.put("rptPasswordVV", newPasswordVV);
        obj.put("ctc", ctc);
        obj.put("up", up);

        loginRequest.requestText("c/gate/app/reset-pass.do", obj, new LoginHttpBase.StringCallback() {
            @Override
            public void onTextLoaded(String str) {
                // phone is final so this callback can hand it back along with the raw reply text.
                getView().onResetPasswordResult(str, phone);
            }
        }, errorCallback);
    }

    public void sendSms(final String phone, String pc, String vv, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("pc", pc);
        obj.put("vv", vv);

        loginRequest.requestText("c/gate/sms.do", obj, new LoginHttpBase.StringCallback() {
            @Override
            public void onTextLoaded(String str) {
                // The reply text goes to the view unparsed; the view decides whether the code was
                // sent.
                getView().onSmsCodeResult(str);
            }
        }, errorCallback);
    }
}
