/*
 * Drives SMS-code login: loads a captcha, requests a text or voice code and posts the
 * register-or-login form through LoginModeImpl. doLogin registers this presenter as the
 * IResultCodeListener, so result codes "11", "12", "13" and "403" come back to its handlers.
 * Result "00" leads to saving the session values read from the model. The SMS requests use
 * postData and hand the raw reply to onSmsCodeResult without a code check.
 */
package com.bravivik.mai.main.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bravivik.mai.I.IResultCodeListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.login.mode.ILoginMode;
import com.bravivik.mai.main.login.mode.LoginModeImpl;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresent extends BasePresenter<LoginView> implements IResultCodeListener {
    private LoginModeImpl loginMode;

    public LoginPresent(LoginView view) {
        super();
        attachView(view);
        loginMode = new LoginModeImpl(view.isNetworkAvailable());
    }
    public void loadPicCode(final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
        // The captcha is tied to whatever phone the view holds at call time.
        params.put("phone",getView().getPhone());
        loginMode.getPicBitMap("c/gate/refresh-pc.do", params, new ILoginMode.ILoadPicCode() {
            @Override
            public void onLoadPicCode(Bitmap image) {
                getView().showCaptchaImage(image);
                getView().setLoading(true);
            }
        }, onRequestError);
    }
    /**
     * device and shareType are fixed constants. The other values are passed as given, including
     * null, which HashMap accepts.
     */
    public void doLogin(String phone, String securityCode, String picCode, String verifyCode,
                        String shareCode, String deviceId, String ctc, String up, final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("sc",securityCode);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        params.put("device","and");
        params.put("shareType","5");
        params.put("shareCode",shareCode);
        params.put("di",deviceId);
        params.put("ctc",ctc);
        params.put("up",up);
        loginMode.postLogin("c/gate/app/register-or-login.do", params, onRequestError,this, new IResultSuccessListener() {
            @Override
            public void onOkCallBack() {
                // The getters are read after parseData has run for this reply, so the newly parsed
                // session values are the ones saved.
                getView().saveLoginInfo(loginMode.getSid(),loginMode.getUid(),loginMode.getgCode(),loginMode.getPhone());
            }
        });
    }
    public void getVerification(String phone,String picCode,String verifyCode,final BaseRequest.ErrorCallback onRequestError){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        loginMode.postData("c/gate/sms.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onSmsCodeResult(result);
            }
        }, onRequestError);
    }
    /**
     * This differs from getVerification only by the voice=1 parameter on the same endpoint. The
     * reply reaches the same onSmsCodeResult handler.
     */
    public void getVoiceVerification(String phone,String picCode,String verifyCode,final BaseRequest.ErrorCallback onRequestError){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        params.put("voice","1");
        loginMode.postData("c/gate/sms.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onSmsCodeResult(result);
            }
        }, onRequestError);
    }

    /**
     * These four handlers only call showLoginError and, unlike onForbiddenCallBack, never call
     * hideLoading.
     */
    @Override
    public void onAvObsoleteCallBack() {
        getView().showLoginError();
    }

    @Override
    public void onDvObsoleteCallBack() {
        getView().showLoginError();
    }

    @Override
    public void onSidInvalidCallBack() {
        getView().showLoginError();
    }

    @Override
    public void onVVInvalidCallBack() {
        getView().showLoginError();
    }

    /**
     * The view must be a Context or the cast throws ClassCastException. An empty msg skips
     * ToastUtils.show.
     */
    @Override
    public void onForbiddenCallBack(String msg, String api) {
        getView().showLoginError();
        getView().hideLoading();
        if (StringUtils.isNotEmpty(msg)){
            ToastUtils.show((Context) getView(),msg);
        }
    }
}
