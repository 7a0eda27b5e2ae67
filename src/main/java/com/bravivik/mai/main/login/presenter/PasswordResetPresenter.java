/*
 * Runs the password-reset flow through a LoginRequest: captcha refresh, SMS code request and the
 * reset itself. Each method posts a form map and passes the raw reply to the LoginView, which
 * decides what it means. No result code is read here, and failed requests reach the supplied
 * ErrorCallback.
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

public class PasswordResetPresenter extends BasePresenter<LoginView> {

    private LoginRequest loginRequest;

    /**
     * The view's isNetworkAvailable() is read once here and handed to the request's constructor.
     */
    public PasswordResetPresenter(LoginView view) {
        attachView(view);
        loginRequest = new LoginRequest(view.isNetworkAvailable());
    }

    public void refreshCaptcha(BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        // The phone is taken from the view at call time, so the captcha follows whatever number is
        // entered then.
        obj.put("phone", getView().getPhone());

        loginRequest.requestImage("c/gate/refresh-pc.do", obj, new LoginHttpBase.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        getView().showCaptchaImage(bitmap);
                        // A body that BitmapFactory cannot decode arrives as a null bitmap and is
                        // still passed to the view.
                        getView().setLoading(true);
                    }
                }, errorCallback);
    }

    public void resetPassword(final String phone, String sc, String pc, String vv, String newPasswordVV, String rptPasswordVV, String ctc, String up, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("pc", pc);
        obj.put("vv", vv);
        obj.put("sc", sc);
        obj.put("newPasswordVV", newPasswordVV);
        // The repeat password is sent as given; nothing here checks that it equals newPasswordVV.
        obj.put("rptPasswordVV", rptPasswordVV);
        obj.put("ctc", ctc);
        obj.put("up", up);

        loginRequest.requestText("c/gate/app/reset-pass.do", obj, new LoginHttpBase.StringCallback() {
            @Override
            public void onTextLoaded(String str) {
                // phone is final so the callback can return it with the unparsed reply text.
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
                // Only the raw reply text reaches the view; no success or failure is decided here.
                getView().onSmsCodeResult(str);
            }
        }, errorCallback);
    }

}
