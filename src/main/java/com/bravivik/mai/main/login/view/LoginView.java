package com.bravivik.mai.main.login.view;

import android.graphics.Bitmap;

import com.bravivik.mai.main.base.BaseView;

public interface LoginView extends BaseView {

    /**
     * login result
     */
    void onLoginResult(String retCode, String retMsg);

    /**
     * 显示登录错误
     */
    void showLoginError();

    /**
     * 保存登陆信息
     *
     * @param user     用户帐号
     * @param password 用户密码
     */
    void saveLoginInfo(String user, String password, String ctcStr, String sidStr);

    /**
     * 获取图形码信息
     */
    String getCaptcha();

    /**
     * 获取用户输入的密码
     */
    String getPassword();

    /**
     * 获取页面输入的手机号码对象
     */
    String getPhone();

    /**
     * 获取加密后的手机号码
     */
    String getEncryptedPhone(String phone);

    /**
     * 获取页面输入的邀请码
     */
    String getInviteCode();

    /**
     * 获取页面输入的验证码
     */
    String getVerifyCode();

    void setLoading(boolean show);

    /**
     * 展示二维码信息
     */
    void showQrCode(Bitmap qrCode);

    /**
     * 显示提示信息
     */
    void showMessage(String message);
}
