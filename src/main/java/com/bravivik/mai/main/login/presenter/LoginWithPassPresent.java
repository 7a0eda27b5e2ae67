/*
 * Drives password login: loads a captcha for the entered phone and posts phone, passVV and the
 * captcha fields to the pass-login endpoint through LoginModeImpl. This presenter is its own
 * IResultCodeListener, so non-success codes from handleCode land in the handlers below. Result
 * "00" saves the session values the model has just parsed. Unlike LoginPresent, it sends passVV in
 * place of sc and makes no SMS requests.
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

public class LoginWithPassPresent extends BasePresenter<LoginView> implements IResultCodeListener {
    private LoginModeImpl loginMode;

    public LoginWithPassPresent(LoginView view) {
        super();
        attachView(view);
        loginMode = new LoginModeImpl(view.isNetworkAvailable());
    }
    public void loadPicCode(final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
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
     * device and shareType are fixed values. shareCode, deviceId, ctc and up pass through
     * unchanged.
     */
    public void doLogin(String phone, String passVV, String picCode, String verifyCode,
                        String shareCode, String deviceId, String ctc, String up, final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("passVV",passVV);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        params.put("device","and");
        params.put("shareType","5");
        params.put("shareCode",shareCode);
        params.put("di",deviceId);
        params.put("ctc",ctc);
        params.put("up",up);
        loginMode.postLogin("c/gate/app/pass-login.do", params, onRequestError,this, new IResultSuccessListener() {
            @Override
            public void onOkCallBack() {
                // This runs after parseData, so the getters hold this reply's sid, uid, gCode and
                // phone, each "" if absent.
                getView().saveLoginInfo(loginMode.getSid(),loginMode.getUid(),loginMode.getgCode(),loginMode.getPhone());
            }
        });
    }

    /**
     * Codes "11", "12" and "13" all show the same login error without calling hideLoading.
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
     * Only the "403" path hides loading. A non-empty msg is also shown by ToastUtils.show with the
     * view cast to Context, and a view that is not a Context makes that cast throw.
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
