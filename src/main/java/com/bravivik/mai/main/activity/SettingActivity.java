/*
 * Settings screen. It shows JPush's stopped state in a toggle and starts or stops push when the
 * user flips it. It also opens the feedback, version and about screens and handles logout. After
 * confirmation, logout sends a logout request carrying the current session values and removes the
 * stored login keys on a background thread. It then starts LoginActivity with fromFlag "1" and
 * calls the application's exit. Views and the click handler are bound through ButterKnife
 * annotations.
 */
package com.bravivik.mai.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*****************************************************************
 *设置页面
 ***************************************************************
 */
public class SettingActivity extends BaseActivity {

    @BindString(R.string.app_name) String appName;

    @BindView(R.id.toggle_btn) ToggleButton toggle_btn;
    @BindView(R.id.version_code_txt) TextView versionCodeTxt;
    @BindView(R.id.out_login) LinearLayout outLogin;
    @BindView(R.id.version_code) RelativeLayout versionCode;
    @BindView(R.id.about_laundryboy) RelativeLayout aboutLaundryboy;

    private Context context;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }


    @Override
    public void CheckResponseData(String requestUrl, String jsonBody) {

    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UiDefaults config = new UiDefaults();
        config.showLogo = false;
        config.showTitle = false;
        config.showBackIcon = false;
        setToolBar(R.id.toolbar, config);
        // initView runs before the toggle listener is attached. Setting the toggle to match the
        // current push state therefore cannot trigger this listener's resume or stop calls or its
        // toasts.
        initView();
        toggle_btn.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // on is the new toggle state: true resumes push and false stops it, and each is
                // followed by a toast. The JPush calls use the application context.
                if (on) {
                    JPushInterface.resumePush(getApplicationContext());
                    ToastUtils.show(SettingActivity.this,"已开启推送服务");
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                    ToastUtils.show(SettingActivity.this,"已关闭推送服务");
                }
            }
        });
    }

    private void initView() {
        versionCodeTxt.setText(AppUtils.getVersionName());
        LogUtils.debug("JPushInterface.isPushStopped(getApplicationContext())=" + JPushInterface.isPushStopped(getApplicationContext()));
        // Toggle off means push is stopped, the same meaning the listener in onCreate uses when it
        // calls stopPush for off.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            toggle_btn.toggleOff();
        } else {
            toggle_btn.toggleOn();
        }
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    /**
     * Each id listed here must exist in activity_setting for binding to succeed, and the switch
     * below matches on the same ids. advice_feedback, ask_encourage and about_laundryboy all open
     * AdviceActivity.
     */
    @OnClick({R.id.advice_feedback, R.id.ask_encourage, R.id.version_code, R.id.out_login,
            R.id.about_laundryboy,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advice_feedback://建议反馈
                openActivity(AdviceActivity.class);
                break;
            case R.id.ask_encourage://求激励
                openActivity(AdviceActivity.class);
                break;
            case R.id.version_code://当前版本
                openActivity(VersionActivity.class);
                break;
            case R.id.about_laundryboy://关于
                openActivity(AdviceActivity.class);
                break;
            case R.id.out_login://退出登录
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("示例应用");
        builder.setMessage("是否退出？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // requestLogout builds its parameter map, including sid, before
                // clearLoginPreferences starts its thread, so the request carries the values read
                // at that moment. The removal thread is not awaited, so LoginActivity may start
                // and exit may run before every key is gone.
                requestLogout();   //请求退出
                clearLoginPreferences();//清除本地数据
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("fromFlag", "1");
                startActivity(intent);
                BaseApplication.getInstance().exit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 清理子线程清理登录数据
     */
    private void clearLoginPreferences() {
        // Removes ten keys from the "GPreferences" store, one call each. Any key that login stores
        // must also appear here for logout to clear it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清理本地信息
                SharedPrefsUtil.remove(context, "GPreferences", "sid");
                SharedPrefsUtil.remove(context, "GPreferences", "uid");
                SharedPrefsUtil.remove(context, "GPreferences", "phone");
                SharedPrefsUtil.remove(context, "GPreferences", "pid");
                SharedPrefsUtil.remove(context, "GPreferences", "oid");
                SharedPrefsUtil.remove(context, "GPreferences", "mony");
                SharedPrefsUtil.remove(context, "GPreferences", "mainActiveLog");
                SharedPrefsUtil.remove(context, "GPreferences", "gCode");
                SharedPrefsUtil.remove(context, "GPreferences", "arrivalName");
                SharedPrefsUtil.remove(context, "GPreferences", "arrivalPhone");
            }
        }).start();
    }

    private void requestLogout() {
        // The parameters are the app version plus the values returned by the inherited getDv,
        // getSid, getCtc and getUp. All are collected when the request is built.
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/gate/app/logout.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                // After the default callback handling, the failure is passed to handleErrors.
                super.onError(e);
                handleErrors(e);
            }

            @Override
            public void onSuccess(String s) {
                // Result "00" counts as success and needs no further action. Any other code goes
                // to handleCode with the server's msg, or an empty string when msg is absent. For
                // example, {"result":"01"} calls handleCode with "01" and "". A body that is not
                // JSON, or that lacks "result", throws JSONException, which is only printed.
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(s);
                    String result = jobj.getString("result");
                    if (!result.equals("00")) {
                        String msg = jobj.has("msg") ? jobj.getString("msg") : "";
                        handleCode("c/gate/app/logout.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts the given activity with no extras and leaves this screen open.
     */
    private void openActivity(Class startClass) {
        Intent intent = new Intent(this, startClass);
        startActivity(intent);
    }
}
