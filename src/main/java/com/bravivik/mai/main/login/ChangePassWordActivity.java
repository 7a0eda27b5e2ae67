/*
 * Runs the password-reset screen that works by SMS. The phone number arrives as an intent extra.
 * The user loads an image captcha, requests a six-digit SMS code, then types and confirms a new
 * password. Listeners on the code input and both password fields call updateConfirmButton, which
 * keeps confirm disabled until every input has text. Requests go through PasswordResetPresenter,
 * which reports back through LoginView callbacks such as showCaptchaImage, onSmsCodeResult and
 * onResetPasswordResult. A 30-second VerifyCountDown locks the send controls after each SMS
 * request, and they unlock again when it finishes or when the request fails.
 */
package com.bravivik.mai.main.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.login.presenter.PasswordResetPresenter;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.main.selfview.VerificationCodeView;
import com.bravivik.mai.utils.CryptoUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends BaseActivity
        implements BaseRequest.ErrorCallback, LoginView {

    private String phone;
    @BindColor(R.color.btn_normal) int btn_normal;
    @BindColor(R.color.white) int white;
    @BindColor(R.color.text_color) int text_color;
    @BindDrawable(R.drawable.ripple_btn_app) Drawable ripple_btn_app;

    @BindView(R.id.show_get_verifacation_code) TextView showGetVerifacationCode;
    @BindView(R.id.pic_tv) EditText pic_tv;
    @BindView(R.id.pic_securitycode) ImageView pic_securitycode;
    @BindView(R.id.get_verifacation_code) Button getVerifacationCode;
    @BindView(R.id.icv) VerificationCodeView icv;
    @BindView(R.id.edit_input_password) EditText editInputPassword;
    @BindView(R.id.edit_confirm_password) EditText editConfirmPassword;
    @BindView(R.id.confirm) Button confirm;
    @BindString(R.string.repeat_send) String repeat_send;
    /**
     * Created once per activity and restarted by startCountDown. It ticks every 1000 ms for 30000
     * ms, and each tick shows whole seconds left: 15400 ms remaining shows 15.
     */
    private VerifyCountDown countDownTimer = new VerifyCountDown(30000, 1000);
    private LoadingDialog progressUtil;
    private PasswordResetPresenter presenter;
    private Context context;
    /**
     * Written only by setLoading. While it is true, giving focus to the captcha field does not
     * start another captcha fetch.
     */
    private boolean picRequesting;

    @Override
    protected void onBackClick() {
        removeFragment();
    }

    @Override
    public void onNavigateUpClicked() {
        removeFragment();
    }

    @Override protected int getFragmentContentId() {
        return 0;
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_changepass;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setToolBar(R.id.toolbar, null);
        progressUtil = new LoadingDialog(context);
        // The extra is passed straight to maskPhone and later to getEncryptedPhone, so the screen
        // needs it to be present.
        phone = getIntent().getStringExtra("phone");
        showGetVerifacationCode.setText("向手机号"+maskPhone(phone)+"发送短信验证码");
        presenter = new PasswordResetPresenter(this);

        // Giving focus to the captcha box requests a fresh captcha image, unless one is already
        // marked as loading.
        pic_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !picRequesting) {
                    getData();
                }
            }
        });
        icv.setInputCompleteListener(new VerificationCodeView.OnInputCompleteListener() {
            @Override public void onInputComplete() {
                //监听短信验证码 完成之后的操作
                updateConfirmButton();
            }

            @Override public void onInputDelete() {
            }
        });
        editInputPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        editConfirmPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * Clears any typed captcha first, so the text never belongs to an old image. After the phone
     * checks pass, the new image comes back through showCaptchaImage.
     */
    private void getData() {
        pic_tv.setText("");
        String strPhone = getPhone();
        if (!StringUtils.isNotEmpty(strPhone)) {
            ToastUtils.show(context, getString(R.string.hint_input_username));
        } else if (!strPhone.matches("1[3456789]\\d{9}")) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
        } else {
            picRequesting = false;
            presenter.refreshCaptcha(this);
        }
    }

    /**
     * The encoded phone is built before validation, so a missing key vv shows its toast even when
     * validation later fails. The countdown starts before any reply so the button can't send
     * twice, and onSmsCodeResult undoes this if the server rejects the request.
     */
    private void requestVerifyCode() {
        String strPhone = getPhone();
        String strPicCode = getCaptcha();
        String encryptedPhone = getEncryptedPhone(strPhone);
        if (!StringUtils.isNotEmpty(strPhone)) {
            ToastUtils.show(context, getString(R.string.hint_input_username));
        } else if (!StringUtils.isNotEmpty(strPicCode)) {
            ToastUtils.show(context, getString(R.string.input_piccode));
        } else {
            getVerifacationCode.setEnabled(false);
            startCountDown();
            presenter.sendSms(strPhone, strPicCode, encryptedPhone, this);
        }
    }

    /**
     * Checks run in this order: captcha, SMS code of exactly six characters, password, then
     * confirmation. The first failure shows a toast and stops. Both passwords must pass
     * CryptoUtils.isStrongPassword and are xor-encoded with the stored key vv before they are
     * compared and sent.
     */
    private void submitChangePassword() {
        String strPicCode = getCaptcha();
        //icCode是六个数字的验证码，不是图片验证码
        String icCode = icv.getInputContent();
        if (!StringUtils.isNotEmpty(strPicCode)) {
            ToastUtils.show(context, getString(R.string.input_piccode));
        } else if (!StringUtils.isNotEmpty(icCode) || icCode.length() != 6) {
            ToastUtils.show(context, getString(R.string.input_verifacation_code));
        } else {
            String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");
            String strPassword = getPassword();
            String strPassword2 = getVerifyCode();

            if (!StringUtils.isNotEmpty(strPassword)) {
                ToastUtils.show(context, "请输入密码");
            }
            else if (!CryptoUtils.isStrongPassword(strPassword)) {
                ToastUtils.show(context, getString(R.string.input_password_length));
            }
            else {
                strPassword = CryptoUtils.xorCipher(strPassword, vv);
                if (!StringUtils.isNotEmpty(strPassword2)) {
                    ToastUtils.show(context, "请再次确认密码");
                }
                else if (!CryptoUtils.isStrongPassword(strPassword2)) {
                    ToastUtils.show(context, getString(R.string.input_password_length));
                }
                else {
                    strPassword2 = CryptoUtils.xorCipher(strPassword2, vv);
                    // the two passwords are compared in their encrypted form
                    if (!strPassword.equals(strPassword2)) {
                        ToastUtils.show(context, "请输入相同的密码");
                    }
                    else {
                        // The dialog is hidden again by onResetPasswordResult or onRequestError.
                        showLoading();
                        presenter.resetPassword(phone, icCode, strPicCode, getEncryptedPhone(phone),
                                strPassword, strPassword2,
                                getCtc(), getUp(), this);
                    }
                }
            }
        }
    }

    /**
     * Called by the binding's click listeners for three views. The captcha image reloads the
     * captcha, the send button requests the SMS code, and confirm submits.
     */
    @OnClick({ R.id.pic_securitycode, R.id.get_verifacation_code, R.id.confirm }) public void onClick(
            View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submitChangePassword();
                break;
            case R.id.get_verifacation_code:
                requestVerifyCode();
                break;
            case R.id.pic_securitycode:
                getData();
                break;
        }
    }

    /**
     * Disables both the captcha image and the send button, so no new captcha or second SMS can be
     * requested until enableSendButtons runs.
     */
    private void startCountDown() {
        countDownTimer.start();
        showGetVerifacationCode.setText("正在向手机号"+maskPhone(phone)+"发送短信验证码");
        pic_securitycode.setEnabled(false);
        getVerifacationCode.setEnabled(false);
    }

    /**
     * Runs when the countdown finishes or the SMS request fails. It replaces the countdown label
     * on the send button with repeat_send.
     */
    private void enableSendButtons() {
        pic_securitycode.setEnabled(true);
        getVerifacationCode.setEnabled(true);
        getVerifacationCode.setText(repeat_send);
    }

    public String maskPhone(String phone) {
        // Keeps the first three and last four digits of an 11-digit run, so 13812345678 becomes
        // 138****5678. A string with no such run is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Only checks that the fields are non-empty. Length, strength and match checks are left to
     * submitChangePassword. The disabled look uses a flat btn_normal color, and the enabled look
     * uses the ripple drawable.
     */
    private void updateConfirmButton() {
        String password = getPassword();
        String verifyCode = getVerifyCode();
        String strPicCode = getCaptcha();
        String icCode = icv.getInputContent();
        if (!StringUtils.isNotEmpty(password)
                || !StringUtils.isNotEmpty(verifyCode)
                || !StringUtils.isNotEmpty(strPicCode)
                || !StringUtils.isNotEmpty(icCode)) {
            confirm.setEnabled(false);
            confirm.setBackgroundColor(btn_normal);
            confirm.setTextColor(white);
        }
        else {
            confirm.setEnabled(true);
            confirm.setBackground(ripple_btn_app);
            confirm.setTextColor(text_color);
        }
    }

    @Override public String getPhone() {
        return phone;
    }

    @Override public String getCaptcha() {
        return pic_tv.getText().toString().trim();
    }

    @Override public String getPassword() {
        return editInputPassword.getText().toString().trim();
    }

    /**
     * Despite the name, this returns the trimmed confirmation password, not the SMS code.
     */
    @Override public String getVerifyCode() {
        return editConfirmPassword.getText().toString().trim();
    }

    @Override public String getInviteCode() {
        return null;
    }

    /**
     * Reads the key vv from the GPreferences store on each call. If no key is stored, it shows a
     * toast and returns null instead of encoding.
     */
    @Override public String getEncryptedPhone(String phone) {
        String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");
        if (StringUtils.isNotEmpty(vv)) {
            return CryptoUtils.xorCipher(phone, vv);
        }
        else {
            ToastUtils.show(context, "vv is null");
            return null;
        }
    }

    @Override public void showCaptchaImage(Bitmap bitmap) {
        pic_securitycode.setImageBitmap(bitmap);
    }

    /**
     * Only records the flag, which the pic_tv focus listener reads.
     */
    @Override public void setLoading(boolean visible) {
        picRequesting = visible;
    }

    @Override public void onMasterDataStale() {
    }

    @Override public void onSessionChanged() {
    }

    /**
     * A result of "00" moves focus to the code input. Any other result stops the countdown,
     * re-enables sending, shows the server's msg and loads a new captcha. Malformed JSON is only
     * logged, and the countdown keeps running.
     */
    @Override public void onSmsCodeResult(String responseData) {
        hideLoading();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseData);
            if (jsonObject.getString("result").equals("00")) {
                icv.requestFocus();
            }
            else {
                countDownTimer.cancel();
                enableSendButtons();
                ToastUtils.show(context, jsonObject.getString("msg"));
                getData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void CheckResponseData(String response, String data) {
    }

    @Override public void saveLoginInfo(String realm, String cookies, String authToken, String up) {
    }

    /**
     * Shows msg whenever the reply has one, and closes the screen only on result "00". A reply
     * without a result key throws JSONException, which is logged.
     */
    @Override public void onResetPasswordResult(String result, String msg) {
        hideLoading();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.has("msg")) {
                ToastUtils.show(context, jsonObject.getString("msg"));
            }
            if (jsonObject.getString("result").equals("00")) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the three action controls that startCountDown and the submit flow may have
     * disabled.
     */
    @Override public void showLoginError() {
        confirm.setEnabled(true);
        getVerifacationCode.setEnabled(true);
        pic_securitycode.setEnabled(true);
    }

    @Override public boolean isNetworkAvailable() {
        return inspectNet();
    }

    @Override public void showLoading() {
        if (progressUtil != null) {
            progressUtil.showLoading("正在修改...");
        }
    }

    @Override public void RequestError(Throwable e) {
    }

    @Override public void hideLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    /**
     * Passes the error to BaseActivity's handleErrors, then closes any loading dialog.
     */
    @Override public void onRequestError(Throwable throwable) {
        handleErrors(throwable);
        hideLoading();
    }

    /**
     * The null check covers a presenter that was never created. Clearing the field makes a
     * repeated call do nothing.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * An inner class, so its callbacks can reach the activity's views. onTick writes the remaining
     * seconds into the send button, and onFinish restores the send controls.
     */
    class VerifyCountDown extends CountDownTimer {

        public VerifyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onFinish() {
            enableSendButtons();
            this.cancel();
        }

        @Override public void onTick(long millisUntilFinished) {
            // unbind sets this field to null, so a tick that arrives after the bindings are
            // released is skipped.
            if (getVerifacationCode != null) {
                getVerifacationCode.setText("   " + millisUntilFinished / 1000 + "(S)");
            }
        }
    }
}
