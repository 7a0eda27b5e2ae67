/*
 * Screen that links a phone number to a WeChat account. The user enters a phone number, requests
 * an SMS code, then types the code and submits. The activity serves as the LoginView of a
 * WeChatLoginPresenter, which is created in setupListeners. That happens either at once, when the
 * phone-state permission is already held, or after the permission prompt is answered. Phone and
 * code are checked here before each presenter call, and both calls also need the "param" HashMap
 * extra from the launching Intent. Results come back through onSmsCodeResult, saveLoginInfo,
 * onSessionChanged and onRequestError, while a 30-second countdown keeps the code button disabled
 * between requests.
 */
package com.bravivik.mai.main.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.presenter.WeChatLoginPresenter;
import com.bravivik.mai.main.login.bean.DeviceInfo;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWeChatActivity extends BaseActivity implements BaseRequest.ErrorCallback, LoginView {
    @BindView(R.id.text_input)
    TextView textInput;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.get_verifacation_code)
    Button getVerifacationCode;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindString(R.string.get_verifacation_code)
    String verifacation_codeStr;
    /**
     * Loading dialog created in onCreate. hideLoading tolerates it being null.
     */
    private LoadingDialog progressUtil;
    private Context context;
    private WeChatLoginPresenter presenter;
    @Override
    protected int getFragmentContentId() {
        return 0;
    }
    /**
     * Runs 30 000 ms in total with a tick every 1 000 ms. The single instance is created with the
     * activity and restarted by start() for each request.
     */
    private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(30000, 1000);
    /**
     * Inner, non-static class so it can reach the activity's button and label fields directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // The binding's unbind sets this field to null, and the timer can still fire after
            // that, hence the check.
            if (getVerifacationCode != null) {
                // Integer division truncates the remaining time, so a tick with 12 400 ms left
                // shows "   12".
                getVerifacationCode.setText("   " + millisUntilFinished / 1000 + "");
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            if (getVerifacationCode != null) {
                // Restores the original label from the bound resource string and lets the user
                // request a new code.
                getVerifacationCode.setEnabled(true);
                getVerifacationCode.setText(verifacation_codeStr);
            }
            cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_binding_wechat;
    }

    @Override
    protected void onBackClick() {
        // System back and toolbar up both go through the same confirmation dialog instead of
        // closing the screen directly.
        showExitDialog();
    }

    @Override
    public void onNavigateUpClicked() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setToolBar(R.id.toolbar, null);
        progressUtil = new LoadingDialog(BindWeChatActivity.this.context);
        // The keyboard opens for the phone field as soon as the screen is created.
        KeyboardUtils.showKeyboard(username, BindWeChatActivity.this);
        // Request code 100 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE
            }, 100);
        } else {
            // Listeners are set up here only when the permission is already held; otherwise this
            // waits for the permission result.
            setupListeners();
        }
    }

    private void setupListeners() {
        // The presenter receives this activity as its view, so its results arrive through the
        // LoginView callbacks below.
        presenter = new WeChatLoginPresenter(this);
        // When focus moves to the code field while the phone is empty or malformed, a toast is
        // shown and focus is sent back. hasFocus is not consulted, so the check also runs when the
        // code field loses focus.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = getPhone();
                if (!StringUtils.isNotEmpty(phone)) {
                    ToastUtils.showToast(context, getString(R.string.hint_input_username));
                    username.requestFocus();
                } else if (!phone.matches(AppUtils.PHONE_REGEX)) {
                    ToastUtils.showToast(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                }
            }
        });
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听Enter键，false表示keyCode表示的键可以继续响应本事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    doLogin();
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // Both branches call setupListeners, so the screen works whether or not the permission
            // was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupListeners();
            } else {
                // Permission Denied
                setupListeners();
            }
        }
    }

    @OnClick({R.id.get_verifacation_code, R.id.login_btn})
    public void onViewClicked(View view) {
        // Dispatches by view id. Only the two ids listed in @OnClick are ever routed here.
        switch (view.getId()) {
            case R.id.get_verifacation_code:
                sendVerifyCode();
                break;
            case R.id.login_btn:
                doLogin();
                break;
        }
    }

    private void sendVerifyCode() {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_username));
            return;
        } else if (!phone.matches(AppUtils.PHONE_REGEX)) {
            ToastUtils.showToast(context, getString(R.string.phone_incorrect));
            username.requestFocus();
            return;
        }
        //禁用获取验证码的按钮
        getVerifacationCode.setEnabled(false);
        //开始计时
        countDownTimer.start();
        // The SMS request takes unionId and accessToken from the Serializable "param" HashMap; the
        // "device" entry is only logged.
        Intent intent = getIntent();
        if (intent.hasExtra("param")) {
            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("param");
            LogUtils.debug("param-" + map.get("device"));
            presenter.sendWeChatSms(phone, map.get("unionId"), map.get("accessToken"), this);
        }
    }

    private void doLogin() {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_username));
            return;
        }
        if (!phone.matches(AppUtils.PHONE_REGEX)) {
            ToastUtils.showToast(context, getString(R.string.phone_incorrect));
            return;
        }
        String captcha = getCaptcha();
        if (!StringUtils.isNotEmpty(captcha)) {
            ToastUtils.showToast(context, getString(R.string.input_verifacation_code));
            return;
        }
        // getVerifyCode returns the device-info JSON, not a code, and it is passed to the
        // presenter as the third argument.
        String deviceInfo = getVerifyCode();
        KeyboardUtils.hideKeyboard(password, context);
        progressUtil.showLoading("");
        // The login button stays disabled until saveLoginInfo or showLoginError re-enables it.
        loginBtn.setEnabled(false);
        Intent intent = getIntent();
        if (intent.hasExtra("param")) {
            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("param");
            // The whole param map is forwarded here, whereas the SMS request picks out two of its
            // entries.
            presenter.wxRegisterOrLogin(phone, captcha, deviceInfo, map, this);
        }
    }

    @Override
    public String getPhone() {
        // The input is trimmed so surrounding spaces do not fail the empty check or the regex
        // check.
        String phone = username.getText().toString().trim();
        return phone;
    }

    @Override
    public String getCaptcha() {
        String captcha = password.getText().toString().trim();
        return captcha;
    }

    @Override
    public String getInviteCode() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    // Builds the device description sent with the login request as JSON.
    @Override
    public String getVerifyCode() {
        String imei = "";
        try {
            // If the lookup throws, the catch leaves imei as the empty string.
            imei = AppUtils.getTelephonyManager(context).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appVersion = AppUtils.getVersionName();
        String sysVer = Build.VERSION.RELEASE;
        // Brand and model are joined with a hyphen, so brand X with model Y gives "X-Y".
        String device = Build.BRAND + "-" + Build.MODEL;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAv(appVersion);
        // Each field falls back to "" when empty, so every value in the JSON is a string, and idfa
        // is always "".
        if (StringUtils.isNotEmpty(device)) {
            deviceInfo.setDevice(device);
        } else {
            deviceInfo.setDevice("");
        }
        if (StringUtils.isNotEmpty(sysVer)) {
            deviceInfo.setSysVer(sysVer);
        } else {
            deviceInfo.setSysVer("");
        }
        if (StringUtils.isNotEmpty(imei)) {
            deviceInfo.setImei(imei);
        } else {
            deviceInfo.setImei("");
        }
        deviceInfo.setIdfa("");
        // A new Gson serialises the object, and the JSON keys follow DeviceInfo's field names.
        return new Gson().toJson(deviceInfo);
    }

    @Override
    public String getEncryptedPhone(String phone) {
        return null;
    }

    @Override
    public void CheckResponseData(String msg, String s2) {

    }

    @Override
    public void onSmsCodeResult(String msg) {
        // A reply whose result is anything other than "00" stops the countdown early, restores the
        // button and shows the server's msg so the user can retry at once. A "00" reply leaves the
        // countdown running, and a reply that fails to parse is only logged.
        JSONObject json = null;
        try {
            json = new JSONObject(msg);
            if (!json.getString("result").equals("00")) {
                countDownTimer.cancel();
                getVerifacationCode.setEnabled(true);
                getVerifacationCode.setText(verifacation_codeStr);
                ToastUtils.showToast(context, json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResetPasswordResult(String s, String msg) {

    }

    @Override
    public void saveLoginInfo(String token, String uid, String gCode, String phone) {
        // On success the button is re-enabled, the login screen is closed and the loading dialog
        // is hidden before the session is stored.
        loginBtn.setEnabled(true);
        //移除登录界面
        removeLoginActivityFromStack();
        hideLoading();
        // Session values go to the "GPreferences" file: uid, the token under AppUtils.SID_KEY,
        // phone and gCode.
        SharedPrefsUtil.putString(context, "GPreferences", "uid", uid);
        SharedPrefsUtil.putString(context, "GPreferences", AppUtils.SID_KEY, token);
        SharedPrefsUtil.putString(context, "GPreferences", "phone", phone);
        SharedPrefsUtil.putString(context, "GPreferences", "gCode", gCode);
        // The push alias is set to the user id, and the callback only logs the result code and
        // message.
        JPushInterface.setAlias(context, uid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtils.debug("极光的成功回调数据 i：" + i + "" + s);
            }
        });
    }

    @Override
    public void showLoginError() {
        // Both buttons are re-enabled, but a running countdown is not cancelled, so its ticks keep
        // overwriting the code button's label until it finishes.
        loginBtn.setEnabled(true);
        getVerifacationCode.setEnabled(true);
    }

    private void removeLoginActivityFromStack() {
        // Closes the earlier login screen, looked up by its name, so it does not stay on the back
        // stack.
        BaseApplication.getInstance().finishActivity("LoginActivity");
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
    public void showLoading() {

    }

    @Override
    public void onSessionChanged() {
        // Once the session changes, the app opens MainActivity and this screen finishes.
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public void onMasterDataStale() {

    }

    @Override
    public void setLoading(boolean active) {

    }

    @Override
    public void showCaptchaImage(Bitmap bitmap) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }

    @Override
    public void onRequestError(Throwable throwable) {
        // Order of steps: the buttons are re-enabled first, the base class handles the error, and
        // the loading dialog is closed last.
        showLoginError();
        handleErrors(throwable);
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if setupListeners never ran, hence the check before detaching.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    private void showExitDialog() {
        // The custom layout is placed on the dialog's window only after show().
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_view);
        // tv_confirm only dismisses the dialog, while tv_cancel dismisses it and finishes the
        // activity.
        window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }
}
