/*
 * Drives WeChat login: requests an SMS code with a WeChat unionId and accessToken, then posts the
 * caller's parameter map plus phone, code and device id to the WeChat register-or-login endpoint
 * through LoginModeImpl. On result "00", it saves the session values and tells the view the
 * session changed. "403" shows the error and any message, while the other code handlers do
 * nothing.
 */
package com.bravivik.mai.main.login.presenter;

import android.content.Context;

import com.bravivik.mai.I.IResultCodeListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.login.mode.ILoginMode;
import com.bravivik.mai.main.login.mode.LoginModeImpl;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginWithWeChatPresent extends BasePresenter<LoginView> implements IResultCodeListener {
    private LoginModeImpl loginMode;

    public LoginWithWeChatPresent(LoginView view) {
        super();
        attachView(view);
        loginMode = new LoginModeImpl(view.isNetworkAvailable());
    }

    /**
     * extraParams is modified in place: phone, sc, directLogin and di overwrite any same-named
     * keys the caller supplied. The whole map, including sc, is then written to the debug log.
     */
    public void doLogin(String phone, String securityCode, String deviceId, HashMap<String, String> extraParams, final BaseRequest.ErrorCallback onRequestError) {
        extraParams.put("phone", phone);
        extraParams.put("sc", securityCode);
        extraParams.put("directLogin", "false");
        extraParams.put("di", deviceId);
        LogUtils.d("param=" + extraParams.toString());
        loginMode.postLogin("c/gate/wx/v2/register-or-login.do", extraParams, onRequestError,this, new IResultSuccessListener() {
            @Override
            public void onOkCallBack() {
                // saveLoginInfo runs before onSessionChanged.
                getView().saveLoginInfo(loginMode.getSid(), loginMode.getUid(), loginMode.getgCode(), loginMode.getPhone());
                getView().onSessionChanged();
            }
        });
    }

    /**
     * No captcha fields are sent; unionId and accessToken accompany the phone instead.
     */
    public void getVerification(String phone,String unionId,String accessToken,final BaseRequest.ErrorCallback onRequestError){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("unionId",unionId);
        params.put("accessToken",accessToken);
        loginMode.postData("c/gate/sms.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onSmsCodeResult(result);
            }
        }, onRequestError);
    }

    /**
     * Because these handlers are empty, replies with result "11", "12" or "13" give the view no
     * feedback at all.
     */
    @Override
    public void onAvObsoleteCallBack() {

    }

    @Override
    public void onDvObsoleteCallBack() {

    }

    @Override
    public void onSidInvalidCallBack() {

    }

    @Override
    public void onVVInvalidCallBack() {

    }

    @Override
    public void onForbiddenCallBack(String msg, String api) {
        // The view must be a Context or the cast throws ClassCastException. An empty msg skips
        // ToastUtils.show.
        getView().showLoginError();
        getView().hideLoading();
        if (StringUtils.isNotEmpty(msg)){
            ToastUtils.show((Context) getView(),msg);
        }
    }
}
