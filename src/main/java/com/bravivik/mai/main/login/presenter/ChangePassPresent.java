/*
 * Drives the password-change screen: fetches a captcha image, requests an SMS code and submits the
 * new password, all through LoginModeChangePassImpl. Each reply string goes unparsed to a
 * LoginView method, and failures go to the caller's ErrorCallback. The view is attached in the
 * constructor, so getView is usable by every method.
 */
package com.bravivik.mai.main.login.presenter;

import android.graphics.Bitmap;

import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.login.mode.ILoginMode;
import com.bravivik.mai.main.login.mode.LoginModeChangePassImpl;
import com.bravivik.mai.main.login.view.LoginView;

import java.util.HashMap;
import java.util.Map;

public class ChangePassPresent extends BasePresenter<LoginView> {
    private LoginModeChangePassImpl loginMode;

    public ChangePassPresent(LoginView view) {
        super();
        attachView(view);
        loginMode = new LoginModeChangePassImpl(view.isNetworkAvailable());
    }
    public void loadPicCode(final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
        // The captcha is requested for the phone currently entered in the view, not for a
        // parameter.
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
     * phone is final because the success callback passes it back to onResetPasswordResult along
     * with the reply. Both password values are sent as given, and no match check between
     * newPassword and rptPassword is made here.
     */
    public void savePass(final String phone, String securityCode, String picCode, String verifyCode, String newPassword,
                         String rptPassword, String ctc, String up, final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        params.put("sc",securityCode);
        params.put("newPasswordVV",newPassword);
        params.put("rptPasswordVV",rptPassword);
        params.put("ctc",ctc);
        params.put("up",up);
        loginMode.postLogin("c/gate/app/reset-pass.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onResetPasswordResult(result,phone);
            }
        }, onRequestError);
    }
    public void getVerification(String phone,String picCode,String verifyCode,final BaseRequest.ErrorCallback onRequestError){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        // The SMS request carries the captcha answer pc and the vv value. The reply goes to
        // onSmsCodeResult unparsed.
        loginMode.postLogin("c/gate/sms.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onSmsCodeResult(result);
            }
        }, onRequestError);
    }
}
