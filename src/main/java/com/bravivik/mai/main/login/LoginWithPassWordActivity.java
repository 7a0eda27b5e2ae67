/*
 * Runs a phone-and-password login screen that checks input locally, fetches picture captchas
 * through PassLoginPresenter, and on success stores the session and moves to the next screen.
 * onCreate reads the optional fromFlag and class extras, then either asks for READ_PHONE_STATE or
 * calls initListeners straight away; initListeners creates the presenter, so every later captcha
 * or login call depends on it having run. login checks the phone, captcha, stored vv value and
 * password in turn, then disables the button and hands everything to passLogin with this activity
 * as the callback. The presenter answers through the LoginView methods: saveLoginInfo on success,
 * showLoginError or onRequestError on failure, and each of these re-enables the login button.
 */
package com.bravivik.mai.main.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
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
import com.bravivik.mai.main.login.presenter.PassLoginPresenter;
import com.bravivik.mai.main.login.bean.DeviceInfo;
import com.bravivik.mai.main.login.view.LoginView;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.CryptoUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.Set;

/****
 * 密码登录页面
 */
public class LoginWithPassWordActivity extends BaseActivity implements View.OnClickListener, BaseRequest.ErrorCallback, LoginView {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.pic_tv)
    EditText pic_tv;
    @BindView(R.id.pic_securitycode)
    ImageView pic_securitycode;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindColor(R.color.white)
    int white;
    @BindView(R.id.agreement)
    TextView view;
    //登录接口
    private PassLoginPresenter loginPresenter;
    private LoadingDialog progressUtil;
    /**
     * Set by the presenter through setLoading; while true, focusing the captcha field does not
     * start another captcha request.
     */
    private boolean isLoading;
    private Context context;
    /**
     * Chooses where saveLoginInfo goes: "1" opens MainActivity, "2" returns RESULT_OK to the
     * caller, any other non-empty value opens targetClass, and null or empty just finishes.
     */
    private String fromFlag = null;
    /**
     * Read from the "class" extra and used only when fromFlag is non-empty and is neither "1" nor
     * "2".
     */
    private Class targetClass;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_password;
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
        Intent intent = getIntent();
        if (getIntent().hasExtra("fromFlag")) {
            fromFlag = getIntent().getStringExtra("fromFlag");
            LogUtils.debug("LoginWithPassWordActivity===fromFlag=====================" + fromFlag);
        }
        if (intent.hasExtra("class")) {
            targetClass = (Class) getIntent().getSerializableExtra("class");
        }
        // Request code 100 must match the case in onRequestPermissionsResult, because the
        // listeners and presenter are set up only there or here when the permission is already
        // held.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_PHONE_STATE"},
                    100);
        } else {
            initListeners();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Both outcomes call initListeners, so a refusal does not block login;
                // getVerifyCode then falls back to an empty device id through its try/catch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限
                    initListeners();
                } else {
                    //不允许权限，做相应操作
                    initListeners();
                }
        }
    }

    private void initListeners() {
        loginPresenter = new PassLoginPresenter(this);
        pic_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the captcha field gains focus, so leaving the field never fetches
                // a new image.
                if (hasFocus) {
                    String phone = getPhone();
                    if (!StringUtils.isNotEmpty(phone)) {
                        ToastUtils.show(context, getString(R.string.hint_input_username));
                    } else if (!phone.matches(AppUtils.PHONE_REGEX)) {
                        ToastUtils.show(context, getString(R.string.phone_incorrect));
                        // Sends focus back to the phone field so the number is corrected before a
                        // captcha is requested.
                        username.requestFocus();
                    } else if (isLoading) {
                    } else {
                        getData();
                    }
                }
            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the captcha listener there is no hasFocus check, so the same toasts can
                // also appear when the password field loses focus.
                String phone = getPhone();
                if (!StringUtils.isNotEmpty(phone)) {
                    ToastUtils.show(context, getString(R.string.hint_input_username));
                } else if (!phone.matches(AppUtils.PHONE_REGEX)) {
                    ToastUtils.show(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                }
            }
        });

        // login by virtual keyboard
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Reacting only to ACTION_UP means one Enter press logs in once rather than on
                // both key down and key up; returning false lets the EditText still handle the key
                // itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    login();
                }

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes JPush each time the screen comes back to the foreground.
        JPushInterface.resumePush(this);
    }

    @Override
    @OnClick({R.id.pic_securitycode, R.id.change_login_type, R.id.login_btn, R.id.register, R.id.close_image
            , R.id.forget_password, R.id.agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                openAgreement();
                break;
            // Switching login type, closing and registering all just finish this screen and leave
            // the next step to the activity underneath.
            case R.id.change_login_type:
                finish();

                break;
            case R.id.close_image:
                finish();
                break;
            case R.id.forget_password:
                openForgetPassword();
                break;
            case R.id.login_btn: //login
                login();
                break;
            case R.id.pic_securitycode://图形验证码（点击获取新的验证码）
                // Tapping the image asks for a new captcha only when the phone matches
                // PHONE_REGEX; getData checks again before calling the presenter.
                if (!getPhone().matches(AppUtils.PHONE_REGEX)) {
                    ToastUtils.show(context, getString(R.string.phone_incorrect));
                    username.requestFocus();
                } else {
                    getData();
                }
                break;
            case R.id.register:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 查询验证信息
     */
    private void getData() {
        // Clears any typed captcha first, so old text is never submitted with a newly shown image.
        pic_tv.setText("");
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.show(context, getString(R.string.hint_input_username));
        } else if (!phone.matches(AppUtils.PHONE_REGEX)) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
        } else {
            // The cast picks the ErrorCallback type for refreshCaptcha, so request failures come
            // back to this activity's error methods.
            loginPresenter.refreshCaptcha((BaseRequest.ErrorCallback) this);
        }
    }

    private void closeOtherActivities() {
        // Asks BaseApplication to finish the activity it has recorded under the name
        // "LoginActivity".
        BaseApplication.getInstance().finishActivity("LoginActivity");
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops: phone present,
     * phone matches PHONE_REGEX, captcha present, vv stored, password present,
     * CryptoUtils.isStrongPassword. For example, a valid phone with a blank captcha shows
     * input_piccode without reading the password.
     */
    private void login() {
        String phone = getPhone();
        if (!StringUtils.isNotEmpty(phone)) {
            ToastUtils.show(context, getString(R.string.hint_input_username));
        } else if (!phone.matches(AppUtils.PHONE_REGEX)) {
            ToastUtils.show(context, getString(R.string.phone_incorrect));
        } else {
            String captcha = getCaptcha();
            if (!StringUtils.isNotEmpty(captcha)) {
                ToastUtils.show(context, getString(R.string.input_piccode));
            } else {
                // The vv value from GPreferences is needed both to transform the password here and
                // the phone in getEncryptedPhone.
                String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");
                if (!StringUtils.isNotEmpty(vv)) {
                    ToastUtils.show(context, "vv is null");
                } else {
                    String pwd = getPassword();
                    if (StringUtils.isNotEmpty(pwd)) {
                        if (CryptoUtils.isStrongPassword(pwd)) {
                            // passLogin receives the output of CryptoUtils.xorCipher on the
                            // password and vv, not the typed text.
                            String encryptedPwd = CryptoUtils.xorCipher(pwd, vv);
                            KeyboardUtils.hideKeyboard(password, context);
                            progressUtil.showLoading("");
                            // The button stays disabled until saveLoginInfo, showLoginError or
                            // onRequestError runs, which blocks repeat submissions while a request
                            // is pending.
                            login_btn.setEnabled(false);
                            // vv was just checked to be non-empty, so getEncryptedPhone here gives
                            // the transformed phone rather than null; getVerifyCode supplies the
                            // device JSON and getInviteCode the channel.
                            loginPresenter.passLogin(phone, encryptedPwd, captcha, getEncryptedPhone(phone), getInviteCode(),
                                    getVerifyCode(), getCtc(), getUp(), this);
                        } else {
                            ToastUtils.show(context, getString(R.string.input_password_length));
                        }

                    } else {
                        ToastUtils.show(context, getString(R.string.input_password));
                    }
                }
            }
        }
    }

    protected void openAgreement() {
        // The agreement URL comes from GPreferences and is handed to the web view screen as the
        // "url" extra.
        String url = SharedPrefsUtil.getString(context, "GPreferences", "url_service_agreement");
        Intent intent = new Intent(context, WebViewFirstTittleActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    protected void openForgetPassword() {
        startActivity(new Intent(this, ForgetPassWordActivity.class));
    }

    protected void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the back button from returning to the login screen after reaching
        // MainActivity.
        finish();
    }

    @Override
    public String getPhone() {
        // Trimming means a number typed with a trailing space still passes PHONE_REGEX; the
        // captcha and password getters trim the same way.
        String phone = username.getText().toString().trim();
        return phone;
    }

    @Override
    public String getCaptcha() {
        String pic_Captcha = pic_tv.getText().toString().trim();
        return pic_Captcha;
    }

    @Override
    public String getPassword() {
        String pwd = password.getText().toString().trim();
        return pwd;
    }

    @Override
    public String getVerifyCode() {
        // Stays empty if the telephony call throws, for example when READ_PHONE_STATE was refused
        // in onRequestPermissionsResult.
        String imei = "";
        try {
            TelephonyManager tm = AppUtils.getTelephonyManager(context);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }

        String av = AppUtils.getVersionName();
        String sysVer = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // Joins brand and model with a hyphen, so BRAND "Google" and MODEL "Pixel" give
        // "Google-Pixel".
        String device = brand + "-" + model;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAv(av);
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
        // Empty values are stored as "" rather than null, so each field of the JSON holds a
        // string; idfa is always sent empty.
        if (StringUtils.isNotEmpty(imei)) {
            deviceInfo.setImei(imei);
        } else {
            deviceInfo.setImei("");
        }
        deviceInfo.setIdfa("");
        // The JSON string built here is what login passes to passLogin as its verify-code
        // argument.
        String devinfo = new Gson().toJson(deviceInfo);
        return devinfo;
    }

    @Override
    public String getEncryptedPhone(String phone) {
        // Returns null and shows a toast when vv has not been stored.
        String vv = SharedPrefsUtil.getString(context, "GPreferences", "vv");
        if (StringUtils.isNotEmpty(vv)) {
            String encrypt_phone = CryptoUtils.xorCipher(phone, vv);
            return encrypt_phone;
        } else {
            ToastUtils.show(context, "vv is null");
            return null;
        }
    }

    // 渠道号（UMENG_CHANNEL）
    @Override
    public String getInviteCode() {
        // Channel comes from the manifest meta-data key UMENG_CHANNEL; it stays "" if the package
        // or its metadata is missing, and becomes null if the metadata exists without that key,
        // since Bundle.getString returns null for an absent key.
        String channel = "";
        try {
            PackageManager pm = this.getPackageManager();
            if (null != pm) {
                ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    channel = appInfo.metaData.getString("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    @Override
    public void showCaptchaImage(Bitmap bm) {
        pic_securitycode.setImageBitmap(bm);
    }

    @Override
    public void setLoading(boolean b) {
        isLoading = b;
    }

    @Override
    public void onResetPasswordResult(String result, String message) {
    }

    @Override
    public void saveLoginInfo(String token, String uid, String gCode, String phone) {
        // Re-enabled before the stored values are written and the next screen opens.
        login_btn.setEnabled(true);
        closeOtherActivities();
        hideLoading();
        // The uid, the token under AppUtils.SID_KEY, the phone and gCode are all written to the
        // GPreferences file read elsewhere in this class.
        SharedPrefsUtil.putString(context, "GPreferences", "uid", uid);
        SharedPrefsUtil.putString(context, "GPreferences", AppUtils.SID_KEY, token);
        SharedPrefsUtil.putString(context, "GPreferences", "phone", phone);
        SharedPrefsUtil.putString(context, "GPreferences", "gCode", gCode);
        //用户id设置为极光上面的别名
        JPushInterface.setAlias(context, uid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtils.debug("极光的成功回调数据 i：" + i + "" + s);
            }
        });
        if (StringUtils.isNotEmpty(fromFlag)) {
            if (fromFlag.equals("1")) {
                goToMain();
            } else if (fromFlag.equals("2")) {
                setResult(RESULT_OK);
                finish();
            } else {
                startActivity(new Intent(context, targetClass));
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void showLoginError() {
        login_btn.setEnabled(true);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Delegates to BaseActivity.inspectNet.
        return inspectNet();
    }

    @Override
    public void onSmsCodeResult(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        if (progressUtil != null)
            progressUtil.hideloadingDialog();
    }

    @Override
    public void onMasterDataStale() {

    }

    @Override
    public void onSessionChanged() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only once initListeners has run, which may not happen if the
        // permission request was never answered, hence the null check before detaching.
        if (null != loginPresenter) {
            loginPresenter.detach();
            loginPresenter = null;
        }
    }

    @Override
    public void CheckResponseData(String subUrl, String response) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }

    @Override
    public void onRequestError(Throwable e) {
        // Same recovery as showLoginError, plus handleErrors from BaseActivity and hiding the
        // loading dialog.
        login_btn.setEnabled(true);
        handleErrors(e);
        hideLoading();
    }
}
