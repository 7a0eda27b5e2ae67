/*
 * Drives a password-reset screen where the user enters a phone number, loads a picture captcha,
 * requests an SMS code and submits a new password. The activity runs the input checks, while
 * AltPasswordResetPresenter does the network calls and reports back through the LoginView
 * callbacks this class implements, such as showCaptchaImage, setLoading, onSmsCodeResult and
 * onResetPasswordResult. The presenter is created only in initData, which runs after the
 * phone-state permission step. A loading flag, written by setLoading and by getData, is read
 * before captcha refreshes. A shared 30-second timer locks the SMS button after each send.
 */
package com.bravivik.mai.main.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.login.presenter.AltPasswordResetPresenter;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.CryptoUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener, BaseRequest.ErrorCallback, LoginView {

    @BindView(R.id.get_verifacation_code)
    Button getVerifacationCode;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.pic_tv)
    EditText pic_tv;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.verifacation_code)
    EditText verifacation_code;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.pic_securitycode)
    ImageView pic_securitycode;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.verification_voice)
    int grey;
    @BindString(R.string.get_verifacation_code)
    String verifacation_codeStr;
    private Context context;
    private LoadingDialog progressUtil;
    /**
     * Written by the presenter through setLoading and reset by getData; while true, the focus
     * listeners and validateInput skip fetching a new captcha.
     */
    private boolean loading;
    /**
     * Created in initData and released in onDestroy, so it is null before the permission step
     * finishes and after destroy.
     */
    private AltPasswordResetPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_forgetpass;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressUtil = new LoadingDialog(context);
        // Request code 100 is matched in onRequestPermissionsResult; initData runs here at once
        // only if the permission is already held, otherwise after the user answers the prompt.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 没有获取 READ_PHONE_STATE 权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);

        } else {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults){
        // Both the granted and the denied branch call initData, so the screen is set up the same
        // way whatever the user chooses; any other request code is ignored.
        if(requestCode == 100){
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                initData();
            }else{
                initData();
            }
        }
    }

    private void initData(){
        presenter = new AltPasswordResetPresenter(this);
        // Focusing the captcha box first checks the phone number and sends focus back to username
        // if it fails, then loads a fresh captcha image unless loading is set.
        pic_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!(username.getText().toString().trim().matches(AppUtils.PHONE_REGEX))) {
                        ToastUtils.show(context, getString(R.string.phone_incorrect));
                        username.requestFocus();
                        return;
                    }
                    if (loading) {
                        return;
                    }
                    getData();
                }
            }
        });
        // hasFocus is not checked, so this runs both when the field gains and when it loses focus;
        // with a valid phone and an empty captcha it moves focus to the captcha box and fetches a
        // new image.
        verifacation_code.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!(getPhone().matches(AppUtils.PHONE_REGEX))) {
                    ToastUtils.show(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                    return;
                }
                if (!StringUtils.isNotEmpty(getCaptcha())) {
                    ToastUtils.show(context, getString(R.string.input_piccode));
                    pic_tv.requestFocus();
                    if (loading) {
                        return;
                    }
                    getData();
                }
            }
        });
        verifacation_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP submits once per Enter press rather than on both the
                // down and up events; returning false lets the key still reach the text field.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    resetPassword();
                }
                return false;
            }
        });
    }

    /**
     * Clears the old captcha text before asking the presenter for a new captcha, and does nothing
     * more when the phone fails the regex.
     */
    private void getData(){
        pic_tv.setText("");
        if (!(getPhone().matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
            return;
        }
        // loading is reset just before the request; the presenter can raise it again through
        // setLoading.
        loading = false;
        presenter.refreshCaptcha((BaseRequest.ErrorCallback) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumePush restarts the push service each time this screen comes back to the foreground.
        JPushInterface.resumePush(this);
    }


    /**
     * Shows the first failing check as a toast but returns nothing, so onClick still goes on to
     * sendVerifyCode, which repeats the checks and stops on its own.
     */
    private void validateInput() {
        if (!(getPhone().matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
            username.requestFocus();
            return;
        }
        if (!StringUtils.isNotEmpty(getCaptcha())) {
            ToastUtils.show(context, getString(R.string.input_piccode));
            pic_tv.requestFocus();
            if (loading) {
                return;
            }
            getData();
        }


    }


    /**
     * One timer instance is shared across sends: 30000 ms in total with a tick every 1000 ms.
     * start() runs it again from the full time, and onSmsCodeResult cancels it when the server
     * rejects the request.
     */
    private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(30000, 1000);

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The bound button may already be null when the timer fires, once unbind has cleared
            // the bindings.
            if (getVerifacationCode != null) {
                getVerifacationCode.setEnabled(true);
                getVerifacationCode.setText(verifacation_codeStr);
            }
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getVerifacationCode != null) {
                // Integer division rounds the remaining time down, so 29800 ms is shown as 29; the
                // leading spaces are part of the label.
                getVerifacationCode.setText("   " + millisUntilFinished / 1000 + "");
            }
        }
    }

    // - 验证码 -
    private void sendVerifyCode() {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.show(context, getString(R.string.hint_input_username));
            return;
        }
        if (!(phone.matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
            return;
        }
        String captcha = getCaptcha();
        if (!StringUtils.isNotEmpty(captcha)) {
            ToastUtils.show(context, getString(R.string.input_piccode));
            return;
        }
        // vphone is the phone passed through CryptoUtils.xorCipher with the stored vv value; when
        // vv is empty, getEncryptedPhone shows a toast and returns null.
        String vphone = getEncryptedPhone(phone);
        // The button stays disabled until the timer's onFinish or a rejected onSmsCodeResult
        // enables it again, which allows one send per 30 seconds.
        getVerifacationCode.setEnabled(false);
        countDownTimer.start();
        presenter.sendSms(phone, captcha, vphone, this);
    }

    @Override
    @OnClick({R.id.get_verifacation_code, R.id.login_btn, R.id.pic_securitycode})
    public void onClick(View v) {
        switch (v.getId()) {
            // validateInput may start a captcha refresh, but its result does not stop
            // sendVerifyCode from running next.
            case R.id.get_verifacation_code:// 获取验证码
                this.validateInput();
                this.sendVerifyCode();
                break;
            case R.id.login_btn:
                this.resetPassword();
                break;
            case R.id.pic_securitycode:
                // Tapping the captcha image reloads it, but only when the phone matches
                // AppUtils.PHONE_REGEX.
                if (!(username.getText().toString().trim().matches(AppUtils.PHONE_REGEX))) {
                    ToastUtils.show(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                    return;
                }
                getData();
                break;
        }
    }

    /**
     * Checks phone, captcha, SMS code and password in that order and stops at the first failure
     * with a toast. It then passes the password through CryptoUtils.xorCipher with the stored vv
     * value and hands everything to the presenter. The reply comes back through
     * onResetPasswordResult or onRequestError, and both hide the loading dialog shown here.
     */
    private void resetPassword() {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.show(context, getString(R.string.hint_input_username));
            return;
        }
        if (!(phone.matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
            return;
        }
        String captcha = getCaptcha();
        if (!StringUtils.isNotEmpty(captcha)) {
            ToastUtils.show(context, getString(R.string.input_piccode));
            return;
        }
        String code = getVerifyCode();
        if (!StringUtils.isNotEmpty(code)) {
            ToastUtils.show(context, getString(R.string.input_verifacation_code));
            return;
        }
        String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");

        String passwordReset = getPassword();
        if (!StringUtils.isNotEmpty(passwordReset)) {
            ToastUtils.show(context, "");
            return;
        }
        // CryptoUtils.isStrongPassword decides acceptance; a rejection shows the length hint
        // string.
        if (!CryptoUtils.isStrongPassword(passwordReset)) {
            ToastUtils.show(context, getString(R.string.input_password_length));
            return;
        }
        // The confirm value is the same text as the new password, since only one password field is
        // bound on this screen.
        String confirmPassword = passwordReset;
        String vpwdAgain = CryptoUtils.xorCipher(confirmPassword, vv);

        progressUtil.showLoading("正在修改密码...");
        presenter.resetPassword(phone, code, captcha, getEncryptedPhone(phone), vpwdAgain, getCtc(), getUp(), this);
    }


    @Override
    public void CheckResponseData(String code, String msg) {
    }

    @Override
    public boolean isNetworkAvailable() {
        return inspectNet();
    }

    @Override
    public void hideLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    @Override
    public void onMasterDataStale() {

    }

    @Override
    public void onSessionChanged() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRequestError(Throwable error) {
        // Enables login_btn again, passes the error to the inherited handleErrors, and closes the
        // loading dialog opened by resetPassword.
        login_btn.setEnabled(true);
        this.handleErrors(error);
        hideLoading();
    }

    @Override
    public String getPhone() {
        // Trimmed, so spaces typed around the number do not break the PHONE_REGEX match.
        return username.getText().toString().trim();
    }

    @Override
    public String getInviteCode() {
        return null;
    }


    @Override
    public String getCaptcha() {
        return pic_tv.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Not trimmed, unlike the other getters, so leading or trailing spaces stay part of the
        // password.
        return password.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifacation_code.getText().toString().trim();
    }

    @Override
    public String getEncryptedPhone(String rawPhone) {
        // vv is read again from the GPreferences store on every call rather than cached, so a
        // value stored later is picked up.
        String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");
        if (StringUtils.isNotEmpty(vv)) {
            return CryptoUtils.xorCipher(rawPhone, vv);
        } else {
            ToastUtils.show(context, "vv is null");
            return null;
        }
    }

    @Override
    public void showLoginError() {

    }

    @Override
    public void RequestError(Throwable error) {

    }

    @Override
    public void showCaptchaImage(Bitmap bitmap) {
        pic_securitycode.setImageBitmap(bitmap);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Acts only on a result other than "00": it stops the countdown, restores the button label,
     * shows the server's msg and loads a fresh captcha. A "00" result leaves the countdown
     * running. A missing key or bad JSON is only logged.
     */
    @Override
    public void onSmsCodeResult(String message) {
        try {
            JSONObject object = new JSONObject(message);
            String result = object.getString("result");
            if (!result.equals("00")) {
                countDownTimer.cancel();
                getVerifacationCode.setEnabled(true);
                getVerifacationCode.setText(verifacation_codeStr);
                ToastUtils.show(context, object.getString("msg"));
                getData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows any msg from the server and closes the screen only when result is "00"; malformed JSON
     * is only logged and leaves the screen open.
     */
    @Override
    public void onResetPasswordResult(String response, String message) {
        hideLoading();
        try {
            JSONObject o = new JSONObject(response);
            if (o.has("msg")) {
                ToastUtils.show(context, o.getString("msg"));
            }
            if (o.getString("result").equals("00")) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveLoginInfo(String result, String response, String isNotMD5, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and nulled after BaseActivity's own teardown; the null check
        // covers a destroy that comes before initData ran.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
