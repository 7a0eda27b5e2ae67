/*
 * Drives the forgotten-password screen through LoginModeChangePassImpl: loads a captcha for the
 * entered phone, requests an SMS code and posts the reset. It uses the same endpoints and flow as
 * ChangePassPresent, except that it takes no separate repeat password. Reply strings reach the
 * LoginView unparsed, and failures reach the caller's ErrorCallback.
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

public class ForgetPassPresent extends BasePresenter<LoginView> {
    private LoginModeChangePassImpl loginMode;

    public ForgetPassPresent(LoginView view) {
        super();
        attachView(view);
        loginMode = new LoginModeChangePassImpl(view.isNetworkAvailable());
    }
    /**
     * Fetches the captcha for the view's current phone. On success it shows the image and calls
     * setLoading(true).
     */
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
     * phone is final so the success callback can return it, together with the reply, to
     * onResetPasswordResult.
     */
    public void savePass(final String phone, String securityCode, String picCode, String verifyCode, String newPassword,
                         String ctc, String up, final BaseRequest.ErrorCallback onRequestError) {
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        params.put("sc",securityCode);
        params.put("newPasswordVV",newPassword);
        // The same newPassword fills both newPasswordVV and rptPasswordVV, so the two fields the
        // endpoint receives always match.
        params.put("rptPasswordVV",newPassword);
        params.put("ctc",ctc);
        params.put("up",up);
        loginMode.postLogin("c/gate/app/reset-pass.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onResetPasswordResult(result, phone);
            }
        }, onRequestError);
    }
    public void getVerification(String phone,String picCode,String verifyCode,final BaseRequest.ErrorCallback onRequestError){
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pc",picCode);
        params.put("vv",verifyCode);
        // This goes through postLogin, which in LoginModeChangePassImpl only posts and passes the
        // reply string on.
        loginMode.postLogin("c/gate/sms.do", params, new ILoginMode.IRequestSuccess() {
            @Override
            public void onRequestSuccess(String result) {
                getView().onSmsCodeResult(result);
            }
        }, onRequestError);
    }
}
