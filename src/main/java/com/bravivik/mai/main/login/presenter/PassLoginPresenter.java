/*
 * Handles password login: it fetches captcha images and posts the login form through a
 * LoginJsonRequest, which reads the reply's result code and calls back into this presenter. On
 * code "00" the request stores sid, uid, gCode and phone and then runs the OnConfirmListener,
 * which copies them from the request into the view. Codes 11, 12 and 13 reach onConfirm, onSkip
 * and onDismiss, and 403 reaches onResult, each of which shows a login error.
 */
package com.bravivik.mai.main.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.login.request.LoginHttpBase;
import com.bravivik.mai.main.login.request.LoginJsonRequest;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PassLoginPresenter extends BasePresenter<LoginView> implements OnDialogActionListener {

    /**
     * Holds the session values from the last "00" reply; the confirm callback reads them back
     * through its getters.
     */
    private LoginJsonRequest jsonRequest;

    public PassLoginPresenter(LoginView view) {
        attachView(view);
        jsonRequest = new LoginJsonRequest(view.isNetworkAvailable());
    }

    public void refreshCaptcha(BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        // The phone comes from the view when the call is made, not from a parameter.
        obj.put("phone", getView().getPhone());

        jsonRequest.requestImage("c/gate/refresh-pc.do", obj, new LoginHttpBase.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        getView().showCaptchaImage(bitmap);
                        getView().setLoading(true);
                    }
                }, errorCallback);
    }

    public void passLogin(String phone, String passVV, String pc, String vv, String shareCode, String di, String ctc, String up, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("passVV", passVV);
        obj.put("pc", pc);
        obj.put("vv", vv);
        // device and shareType are fixed and sent with every password login.
        obj.put("device", "and");
        obj.put("shareType", "5");
        obj.put("shareCode", shareCode);
        obj.put("di", di);
        obj.put("ctc", ctc);
        obj.put("up", up);

        jsonRequest.requestJson("c/gate/app/pass-login.do", obj, errorCallback, this, new OnConfirmListener() {
            @Override
            public void onAction() {
                // Runs only after parseSession has stored this reply's fields, so the getters
                // return its values, with "" for any field the reply lacked.
                getView().saveLoginInfo(
                    jsonRequest.getSid(),
                    jsonRequest.getUid(),
                    jsonRequest.getgCode(),
                    jsonRequest.getPhone()
                );
            }
        });
    }

    @Override
    public void onCancel() {
        getView().showLoginError();
    }

    @Override
    public void onConfirm() {
        getView().showLoginError();
    }

    @Override
    public void onSkip() {
        getView().showLoginError();
    }

    @Override
    public void onDismiss() {
        getView().showLoginError();
    }

    @Override
    public void onResult(String message, String url) {
        // Besides showing the error, this clears the loading state and toasts the server message
        // when it is not empty; the view must also be a Context, or the cast throws
        // ClassCastException.
        getView().showLoginError();
        getView().hideLoading();
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.show((Context) getView(), message);
        }
    }
}
