/*
 * Completes a WeChat-based registration or login: the caller's access parameters are extended with
 * phone, sc, directLogin and di and posted through a LoginJsonRequest. A code can also be
 * requested by SMS. On result "00" the request stores the session fields, which are saved to the
 * view before it is told the session changed. A 403 reply shows a login error, while codes 11, 12
 * and 13 land in empty handlers and change nothing.
 */
package com.bravivik.mai.main.login.presenter;

import android.content.Context;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.login.request.LoginHttpBase;
import com.bravivik.mai.main.login.request.LoginJsonRequest;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WeChatLoginPresenter extends BasePresenter<LoginView> implements OnDialogActionListener {

    private LoginJsonRequest jsonRequest;

    public WeChatLoginPresenter(LoginView view) {
        attachView(view);
        jsonRequest = new LoginJsonRequest(view.isNetworkAvailable());
    }

    public void wxRegisterOrLogin(final String phone, String sc, String di, HashMap<String, String> accessParam, BaseRequest.ErrorCallback errorCallback) {
        // The entries are written into the caller's own map, so the caller sees them afterwards
        // and any keys with the same names are replaced.
        accessParam.put("phone", phone);
        accessParam.put("sc", sc);
        accessParam.put("directLogin", "false");
        accessParam.put("di", di);
        // only the parameter names are logged, the values hold codes and tokens
        LogUtils.debug("param=" + accessParam.keySet().toString());
        jsonRequest.requestJson("c/gate/wx/v2/register-or-login.do", accessParam, errorCallback, this, new OnConfirmListener() {
            @Override
            public void onAction() {
                getView().saveLoginInfo(
                        jsonRequest.getSid(),
                        jsonRequest.getUid(),
                        jsonRequest.getgCode(),
                        jsonRequest.getPhone()
                );
                // Called after saveLoginInfo, so the view is told of the change only once the new
                // values are stored.
                getView().onSessionChanged();
            }
        });
    }

    public void sendWeChatSms(String phone, String unionId, String accessToken, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> obj = new HashMap<>();
        obj.put("phone", phone);
        // No captcha fields are sent here; the request carries only phone, unionId and
        // accessToken.
        obj.put("unionId", unionId);
        obj.put("accessToken", accessToken);

        jsonRequest.requestText("c/gate/sms.do", obj, new LoginHttpBase.StringCallback() {
            @Override
            public void onTextLoaded(String str) {
                getView().onSmsCodeResult(str);
            }
        }, errorCallback);
    }

    @Override
    public void onResult(String message, String url) {
        // Clears loading and toasts a non-empty message; the view must also be a Context, or the
        // cast throws ClassCastException.
        getView().showLoginError();
        getView().hideLoading();
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.show((Context) getView(), message);
        }
    }

    /**
     * Codes 11, 12 and 13 reach these empty handlers, so such a reply shows no error and leaves
     * the loading state as it is.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onDismiss() {

    }
}
