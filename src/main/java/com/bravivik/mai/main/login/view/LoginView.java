/*
 * Contract a login screen implements. Callers pull the user's input through the get methods and
 * push results back through the on, show and save methods, and BaseView supplies the behaviour
 * shared with other screens. getEncryptedPhone takes the phone string as an argument, so a caller
 * can read it with getPhone and then transform it.
 */
package com.bravivik.mai.main.login.view;

import android.graphics.Bitmap;

import com.bravivik.mai.main.base.BaseView;

public interface LoginView extends BaseView {

    /**
     * reset password result
     */
    void onResetPasswordResult(String response, String phone);

    /**
     * 显示登录错误
     */
    void showLoginError();

    /**
     * 保存登陆信息
     */
    void saveLoginInfo(String sid, String uid, String gCode, String phone);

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

    /**
     * A single flag drives the loading state, with true showing it and false hiding it. Each show
     * therefore needs a later call with false to end it.
     */
    void setLoading(boolean show);

    /**
     * 展示图形验证码
     */
    void showCaptchaImage(Bitmap captcha);

    /**
     * 短信验证码请求的结果
     */
    void onSmsCodeResult(String response);
}
