/*
 * Handles SMS-code registration or login: it refreshes the captcha, requests a text or voice code,
 * and posts the register-or-login form through a LoginJsonRequest. That request checks the reply's
 * result code. On "00" it saves sid, uid, gCode and phone and then runs the confirm listener,
 * which passes them to the view. Codes 11, 12, 13 and 403 call this presenter's
 * OnDialogActionListener methods, and each of those shows a login error. Code requests go through
 * requestText, so their replies reach the view as unparsed text.
 */
package com.bravivik.mai.main.login.presenter;

import android.graphics.Bitmap;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.login.request.LoginHttpBase;
import com.bravivik.mai.main.login.request.LoginJsonRequest;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RegisterOrLoginPresenter extends BasePresenter<LoginView> implements OnDialogActionListener {

    /**
     * One request object per presenter; its session fields are overwritten by each "00" reply, so
     * the getters always reflect the latest one.
     */
    private LoginJsonRequest jsonRequest;

    public RegisterOrLoginPresenter(LoginView view) {
        attachView(view);
        // The view's isNetworkAvailable() is read once, at construction.
        jsonRequest = new LoginJsonRequest(view.isNetworkAvailable());
    }

    public void refreshCaptcha(BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        // The phone is read from the view when the call is made, not passed in.
        obj.put("phone", getView().getPhone());

        jsonRequest.requestImage("c/gate/refresh-pc.do", obj, new LoginHttpBase.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        getView().showCaptchaImage(bitmap);
                        getView().setLoading(true);
                    }
                }, errorCallback);
    }

    public void registerOrLogin(String phone, String sc, String pc, String vv, String shareCode, String di, String ctc, String up, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("sc", sc);
        obj.put("pc", pc);
        obj.put("vv", vv);
        // device and shareType are fixed values sent on every register-or-login call.
        obj.put("device", "and");
        obj.put("shareType", "5");
        obj.put("shareCode", shareCode);
        obj.put("di", di);
        obj.put("ctc", ctc);
        obj.put("up", up);

        jsonRequest.requestJson("c/gate/app/register-or-login.do", obj, errorCallback, this, new OnConfirmListener() {
            @Override
            public void onAction() {
                // Runs after parseSession has stored the reply's fields, so these getters return
                // this reply's values, with "" for any that were missing.
                getView().saveLoginInfo(
                        jsonRequest.getSid(),
                        jsonRequest.getUid(),
                        jsonRequest.getgCode(),
                        jsonRequest.getPhone()
                );
            }
        });
    }

    public void sendSms(String phone, String pc, String vv, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("pc", pc);
        obj.put("vv", vv);

        // Same endpoint as sendVoiceSms; this text-code request carries no voice flag.
        jsonRequest.requestText("c/gate/sms.do", obj, new LoginHttpBase.StringCallback() {
            @Override
            public void onTextLoaded(String str) {
                getView().onSmsCodeResult(str);
            }
        }, errorCallback);

    }

    public void sendVoiceSms(String phone, String pc, String vv, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        obj.put("pc", pc);
        obj.put("vv", vv);
        // The voice flag is the only field that differs from sendSms; both deliver their reply
        // through onSmsCodeResult.
        obj.put("voice", "1");

        jsonRequest.requestText("c/gate/sms.do", obj, new LoginHttpBase.StringCallback() {
            @Override
            public void onTextLoaded(String str) {
                getView().onSmsCodeResult(str);
            }
        }, errorCallback);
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
        // Clears the loading state and toasts a non-empty server message; the view must also be a
        // Context, or the cast throws ClassCastException.
        getView().showLoginError();
        getView().hideLoading();
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.show((Context) getView(), message);
        }
    }
}
