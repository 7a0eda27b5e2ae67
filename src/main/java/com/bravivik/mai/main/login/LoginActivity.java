/*
 * A phone-number login screen where the user enters a phone number, a picture captcha and a text
 * or voice verification code, then signs in through RegisterOrLoginPresenter. Focus listeners, the
 * Enter key and clicks check the phone against AppUtils.PHONE_REGEX before asking the presenter
 * for a new captcha image, sending a code or logging in. The presenter answers through the
 * LoginView callbacks, such as showCaptchaImage, onSmsCodeResult, saveLoginInfo and
 * onRequestError. The requesting flag set by setLoading keeps captcha refreshes from overlapping,
 * and VerifyCodeTimer locks the code buttons for 30 seconds after a text code is sent.
 * setupListeners creates the presenter, so it must run before any presenter call, and the fromFlag
 * extra decides where the user goes after login or closing.
 */
package com.bravivik.mai.main.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.ApiConstants;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.presenter.RegisterOrLoginPresenter;
import com.bravivik.mai.main.login.bean.DeviceInfo;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.CryptoUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.LoadingDialog;

import java.security.SecureRandom;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler Butter Knife calls, the presenter's LoginView, and a
 * BaseRequest.ErrorCallback.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        BaseRequest.ErrorCallback, LoginView {

    /**
     * Butter Knife fills these fields in LoginActivity_ViewBinding, and its unbind sets them back
     * to null, which is why VerifyCodeTimer checks its views for null.
     */
    @BindView(R.id.get_verifacation_code)
    Button getVerifacationCode;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.pic_tv)
    EditText pic_tv;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.agreement)
    TextView view;
    @BindView(R.id.pic_securitycode)
    ImageView pic_securitycode;
    @BindView(R.id.get_verification_voice)
    TextView get_verification_voice;

    /**
     * Colors for the voice-code link: grey while a request is pending or the countdown runs, white
     * once it is usable again.
     */
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.verification_voice)
    int grey;

    @BindString(R.string.toast_top)
    String toast_top;

    @BindString(R.string.toast_bottom)
    String toast_bottom;

    /**
     * Restored as the code button's label when the countdown ends or the server rejects a send.
     */
    @BindString(R.string.get_verifacation_code)
    String verifacation_codeStr;

    private RegisterOrLoginPresenter presenter;

    private LoadingDialog progressUtil;//登录等待框

    private Context context;

    /**
     * Counts down 30 seconds in one-second ticks; it is started only on the text-code path of
     * requestVerifyCode and cancelled in onSmsCodeResult when the send fails.
     */
    private VerifyCodeTimer codeTimer = new VerifyCodeTimer(30 * 1000, 1000);

    /**
     * Read from the optional "fromFlag" extra. "1" sends the user to MainActivity after closing or
     * logging in, "2" returns RESULT_OK to the caller after login, and any other non-empty value
     * opens targetClass after login.
     */
    private String fromFlag = null;

    /**
     * Screen opened after login when fromFlag is neither "1" nor "2"; it is also passed on to the
     * password login screen.
     */
    private Class targetClass;

    private IWXAPI wxApi;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressUtil = new LoadingDialog(context);
        // Created with ApiConstants.WX_APP_ID and used only by the third-party login button in
        // onClick.
        wxApi = WXAPIFactory.createWXAPI(this, ApiConstants.WX_APP_ID);
        String tmpTAG = "";
        Intent intent = getIntent();
        // Both extras are optional. Without them fromFlag and targetClass stay null, so exitPage
        // and saveLoginInfo just finish the activity.
        if (getIntent().hasExtra("fromFlag")) {
            fromFlag = getIntent().getStringExtra("fromFlag");
            tmpTAG = "fromFlag=====================";
            LogUtils.debug(tmpTAG + fromFlag);
        }
        if (intent.hasExtra("class")) {
            targetClass = (Class) getIntent().getSerializableExtra("class");
        }

        KeyboardUtils.showKeyboard(username, this);
        // setupListeners runs here when the phone-state permission is already held, or otherwise
        // in onRequestPermissionsResult after the user answers; getVerifyCode reads the device ID,
        // which needs that permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},100);
        } else {
            setupListeners();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 100 matches the request made in onCreate. Listeners are set up whether the
        // permission was granted or not, and getVerifyCode catches any failure reading the device
        // ID.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupListeners();
            } else {
                setupListeners();
            }
        }
    }

    private void setupListeners() {
        // The presenter gets this activity as its LoginView and reports results back through the
        // overridden callbacks below.
        presenter = new RegisterOrLoginPresenter(this);
        // Focusing the captcha field loads a fresh captcha image, but only when the phone is
        // non-empty, matches AppUtils.PHONE_REGEX, and no captcha request is in flight.
        pic_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String phone = getPhone();
                    if (!StringUtils.isNotEmpty(phone)) {
                        ToastUtils.showToast(context, getString(R.string.hint_input_username));
                        return;
                    }

                    if (!(phone.matches(AppUtils.PHONE_REGEX))) {
                        ToastUtils.showToast(context, getString(R.string.phone_incorrect));
                        username.requestFocus();
                        return;
                    }
                    if (requesting) {
                        return;
                    }
                    getData();
                }
            }
        });
        // Runs on both gaining and losing focus. If the phone is valid but no captcha was typed,
        // focus moves back to the captcha field and a new image is loaded unless a request is
        // already running.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = getPhone();
                if (!StringUtils.isNotEmpty(phone)) {
                    ToastUtils.showToast(context, getString(R.string.hint_input_username));
                    return;
                }

                if (!(phone.matches(AppUtils.PHONE_REGEX))) {
                    ToastUtils.showToast(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                    return;
                }

                String captcha = getCaptcha();
                if (!StringUtils.isNotEmpty(captcha)) {
                    ToastUtils.showToast(context, getString(R.string.input_piccode));
                    pic_tv.requestFocus();
                    if (requesting) {
                        return;
                    }
                    getData();
                    return;
                }
            }
        });

        // Enter on the code field submits only on key release, so one press logs in once;
        // returning false still lets the field handle the key.
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        doLogin();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Set by setLoading; while true, the focus handlers and requestVerifyCode skip getData so
     * captcha requests do not overlap.
     */
    public boolean requesting;
    /**
     * Clears the typed captcha so an answer to the old picture is not sent with the new one, then
     * checks the phone again because onSmsCodeResult calls this without checking it first.
     */
    private void getData() {
        pic_tv.setText("");
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_username));
            return;
        }
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_username));
            return;
        }
        if (!(phone.matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.showToast(context, getString(R.string.phone_incorrect));
            return;
        }
        presenter.refreshCaptcha(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes JPush delivery each time the screen comes back to the foreground.
        JPushInterface.resumePush(this);
    }

    /**
     * Shared by both code buttons: isVoive true asks for a voice call, false for a text message.
     * Both need a valid phone and a typed captcha; an empty captcha loads a new image instead of
     * sending.
     */
    private void requestVerifyCode(boolean isVoive) {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_username));
            return;
        }
        if (!(phone.matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.showToast(context, getString(R.string.phone_incorrect));
            username.requestFocus();
            return;
        }

        // img code
        String captcha = getCaptcha();
        if (!StringUtils.isNotEmpty(captcha)) {
            ToastUtils.showToast(context, getString(R.string.input_piccode));
            pic_tv.requestFocus();
            if (requesting) {
                return;
            }
            getData();
            return;
        }

        // Phone encoded by getEncryptedPhone with the stored "vv" value; that method returns null
        // and shows a toast when the value is missing.
        String vv = getEncryptedPhone(phone);
        // The voice path disables both buttons without starting codeTimer. They are enabled again
        // only by showLoginError, a failed result in onSmsCodeResult, or an earlier text countdown
        // finishing. A disabled voice link means a code was already requested, so the user is
        // asked to wait.
        if (isVoive) {
            if (!get_verification_voice.isEnabled()) {
                ToastUtils.showToast(context, "验证码已发出，请耐心等候");
                return;
            }
            showHintToast();
            get_verification_voice.setTextColor(grey);
            get_verification_voice.setEnabled(false);
            getVerifacationCode.setEnabled(false);
            presenter.sendVoiceSms(phone, captcha, vv, this);
        } else {
            // On the text path the countdown starts before the request, so the label begins
            // counting at once; VerifyCodeTimer.onFinish enables both buttons again after 30
            // seconds.
            get_verification_voice.setTextColor(grey);
            get_verification_voice.setEnabled(false);
            getVerifacationCode.setEnabled(false);
            codeTimer.start();
            presenter.sendSms(phone, captcha, vv, this);
        }
    }

    /**
     * Every listed id reaches this method through the debounced listeners set in
     * LoginActivity_ViewBinding.
     */
    @OnClick({R.id.change_login_type, R.id.close_image, R.id.agreement, R.id.get_verifacation_code, R.id.get_verification_voice,
            R.id.login_btn, R.id.pic_securitycode, R.id.login_type_weChat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_type_weChat: {
                // Stops with a toast when the value reported by getWXAppSupportAPI is below this
                // threshold.
                if (wxApi.getWXAppSupportAPI() < 570425345) {
                    ToastUtils.showToast(context, "");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // The state is a random double followed by "_login_1", so each auth request
                // carries a different state; for example 0.42 gives "0.42_login_1".
                double Command1 = new SecureRandom().nextDouble();
                req.scope = "snsapi_userinfo";
                req.state = Command1 + "_login_1";
                wxApi.sendReq(req);
                break;
            }
            case R.id.change_login_type: {
                // Forwards fromFlag and targetClass so the password screen can route the same way
                // after login; onActivityResult checks request code 111.
                Intent intent = new Intent(context, LoginWithPassWordActivity.class);
                intent.putExtra("fromFlag", fromFlag);
                if (targetClass != null) {
                    intent.putExtra("class", targetClass);
                }
                startActivityForResult(intent, 111); //创建允许返回结果的意图对象
                break;
            }
            case R.id.close_image: {
                //关闭页面
                exitPage();
                break;
            }
            case R.id.agreement: {
                openAgreement();
                break;
            }
            case R.id.get_verifacation_code: {
                requestVerifyCode(false);
                break;
            }
            case R.id.get_verification_voice: {
                requestVerifyCode(true);
                break;
            }
            case R.id.login_btn: {
                //登录
                doLogin();
                break;
            }
            // Tapping the captcha image reloads it after the same phone checks the focus handler
            // uses.
            case R.id.pic_securitycode: {
                String phone = getPhone();
                if (!StringUtils.isNotEmpty(phone)) {
                    ToastUtils.showToast(context, getString(R.string.hint_input_username));
                    return;
                }
                if (!(phone.matches(AppUtils.PHONE_REGEX))) {
                    ToastUtils.showToast(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                    return;
                }
                getData();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        //关闭页面
        if (StringUtils.isNotEmpty(fromFlag)) {
            // Only "1" goes to MainActivity; any other value, and a null or empty flag, just
            // finishes.
            if (fromFlag.equals("1")) { //去首页
                gotoMainActivity();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Builds a two-line custom toast from toast_top and toast_bottom, shown just before a voice
     * code is requested.
     */
    private void showHintToast() {
        View view = LayoutInflater.from(context).inflate(R.layout.two_textview, null);
        ((TextView) view.findViewById(R.id.toast_top)).setText(toast_top);
        ((TextView) view.findViewById(R.id.toast_bottom)).setText(toast_bottom);
        ToastUtils.makeViewToast(context, view).show();
    }

    @Override
    public void CheckResponseData(String date, String methodName) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tmpTAG = ">>>>>>>>>>onActivityResult>>>>>>>>>>>>>>>";
        LogUtils.debug(tmpTAG + "LoginActivity");
        // When the password screen, started with request code 111, reports success, this screen
        // also returns RESULT_OK and closes, so the caller gets the login result from either
        // screen.
        if (resultCode == RESULT_OK && requestCode == 111) {
            tmpTAG = ">>>>>>>>>>>>>>>>>>>>>>>>>";
            LogUtils.debug(tmpTAG + "LoginActivity");
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBackClick() {
        // The back button routes the same way as the close button.
        exitPage();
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
    public void RequestError(Throwable throwable) {

    }

    private void recordLoginPage() {
        // Asks BaseApplication to finish the activity named "LoginWithPassWordActivity" once login
        // succeeds on this screen.
        BaseApplication.getInstance().finishActivity("LoginWithPassWordActivity");
    }

    /**
     * Checks the phone, captcha and code in that order and stops at the first empty or invalid one
     * with a toast; the code is read by getPassword from the password field.
     */
    private void doLogin() {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_username));
            return;
        }

        if (!(phone.matches(AppUtils.PHONE_REGEX))) {
            ToastUtils.showToast(context, getString(R.string.phone_incorrect));
            return;
        }

        String captcha = getCaptcha();
        if (!StringUtils.isNotEmpty(captcha)) {
            ToastUtils.showToast(context, getString(R.string.input_piccode));
            return;
        }

        String password = getPassword();
        if (!StringUtils.isNotEmpty(password)) {
            ToastUtils.showToast(context, getString(R.string.input_verifacation_code));
            return;
        }

        String vv = getEncryptedPhone(phone);

        // this.password is the EditText, because the local password string shadows the field.
        KeyboardUtils.hideKeyboard(this.password, context);

        progressUtil.showLoading("");
        // The button stays disabled until saveLoginInfo, showLoginError or onRequestError enables
        // it again, which blocks a second submit while the request is pending.
        login_btn.setEnabled(false);
        // Besides the typed values, the request carries the encoded phone, the channel from
        // getInviteCode and the device JSON from getVerifyCode.
        presenter.registerOrLogin(phone, password, captcha, vv, getInviteCode(), getVerifyCode(), getCtc(),
                getUp(), this);
    }

    @Override
    public void saveLoginInfo(String token, String uid, String gCode, String phone) {
        login_btn.setEnabled(true);
        recordLoginPage();
        hideLoading();
        SharedPrefsUtil.putString(context, "GPreferences", "uid", uid);
        SharedPrefsUtil.putString(context, "GPreferences", AppUtils.SID_KEY, token);
        SharedPrefsUtil.putString(context, "GPreferences", "phone", phone);
        SharedPrefsUtil.putString(context, "GPreferences", "gCode", gCode);
        JPushInterface.setAlias(context, uid, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                LogUtils.debug("极光的成功回调数据 i：" + code + "" + alias);
            }
        });
        // "1" opens MainActivity, "2" returns RESULT_OK to the caller, other non-empty values open
        // targetClass, and no flag just closes.
        if (StringUtils.isNotEmpty(fromFlag)) {
            if (fromFlag.equals("1")) { //去首页
                gotoMainActivity();
            } else if (fromFlag.equals("2")) { //关闭当前页面
                setResult(RESULT_OK);
                finish();
            } else { //去指定页面
                startActivity(new Intent(context, targetClass));
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResetPasswordResult(String d,String message) {
    }

    @Override
    public void showLoginError() {
        // Enables the login button and both code buttons again after a failed login.
        login_btn.setEnabled(true);
        get_verification_voice.setEnabled(true);
        getVerifacationCode.setEnabled(true);
    }

    /**
     * An inner class, so it can change the activity's button fields directly.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != getVerifacationCode) {
                // Shows the remaining whole seconds; for example, 12,400 ms left displays "   12".
                getVerifacationCode.setText("   " + millisUntilFinished / 1000 + "");
            }
        }

        @Override
        public void onFinish() {
            // The null checks are needed because onDestroy calls this directly and
            // LoginActivity_ViewBinding.unbind sets these fields to null.
            if (null != getVerifacationCode) {
                getVerifacationCode.setEnabled(true);
                getVerifacationCode.setText(verifacation_codeStr);
            }
            if (null != get_verification_voice) {
                get_verification_voice.setEnabled(true);
                get_verification_voice.setTextColor(white);
            }
            // Stops the countdown so no further ticks arrive when this is called directly.
            cancel();
        }
    }

    protected void openAgreement() {
        // The agreement address is read from "GPreferences" under "url_service_agreement" and
        // opened in WebViewFirstTittleActivity.
        String url = SharedPrefsUtil.getString(context, "GPreferences", "url_service_agreement");
        Intent intent = new Intent(context, WebViewFirstTittleActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    protected void gotoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onRequestError(Throwable throwable) {
        // Enables the login button again, passes the error to handleErrors and closes the loading
        // dialog; the code buttons are left as they are.
        login_btn.setEnabled(true);
        handleErrors(throwable);
        hideLoading();
    }

    @Override
    public String getPhone() {
        // These getters trim whitespace, so a field holding only spaces counts as empty in every
        // check.
        return username.getText().toString().trim();
    }

    @Override
    public String getCaptcha() {
        return pic_tv.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return password.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        // Builds a JSON DeviceInfo with app version, OS release, "brand-model", IMEI and an idfa
        // that is always empty.
        String IMEI = "";
        try {
            // Any failure reading the device ID leaves IMEI as an empty string.
            IMEI = AppUtils.getTelephonyManager(context).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appVersionName = AppUtils.getVersionName();
        String sysVer = android.os.Build.VERSION.RELEASE;
        String device = android.os.Build.BRAND + "-" + Build.MODEL;

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAv(appVersionName);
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
        if (StringUtils.isNotEmpty(IMEI)) {
            deviceInfo.setImei(IMEI);
        } else {
            deviceInfo.setImei("");
        }
        String idfa = "";
        deviceInfo.setIdfa(idfa);
        return new Gson().toJson(deviceInfo);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Copies the loading state into requesting, which the captcha refresh paths check.
        requesting = isLoading;
    }

    @Override
    public void onSmsCodeResult(String errorMessage) {
        // Any "result" other than "00" cancels the countdown, enables both buttons, shows the
        // "msg" text and loads a new captcha. A reply that is not JSON or lacks these keys is only
        // logged.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(errorMessage);
            if (!jsonObject.getString("result").equals("00")) {
                codeTimer.cancel();
                get_verification_voice.setEnabled(true);
                getVerifacationCode.setEnabled(true);
                get_verification_voice.setTextColor(white);
                getVerifacationCode.setText(verifacation_codeStr);
                ToastUtils.showToast(context, jsonObject.getString("msg"));
                getData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return inspectNet();
    }

    @Override
    public String getEncryptedPhone(String phone) {
        // Encodes the phone with CryptoUtils.xorCipher using the "vv" value saved in
        // "GPreferences"; with no saved value it shows a toast and returns null.
        String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");
        if (StringUtils.isNotEmpty(vv)) {
            phone = CryptoUtils.xorCipher(phone, vv);
        } else {
            ToastUtils.showToast(context, "vv is null");
            phone = null;
        }
        return phone;
    }

    @Override
    public String getInviteCode() {
        // Returns the "UMENG_CHANNEL" entry from the app's manifest meta-data, or "" when there is
        // no meta-data; Bundle.getString gives null if the key is absent.
        String source = "";
        try {
            PackageManager packageManager = this.getPackageManager();
            if (null != packageManager) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        source = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return source;
    }

    @Override
    public void showCaptchaImage(Bitmap bitmap) {
        pic_securitycode.setImageBitmap(bitmap);
    }

    @Override
    public void hideLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches and releases the presenter, then calls codeTimer.onFinish, whose cancel stops
        // any running countdown.
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }
        if (codeTimer != null) {
            codeTimer.onFinish();
        }
    }

}
