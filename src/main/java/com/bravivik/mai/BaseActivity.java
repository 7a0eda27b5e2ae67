/*
 * Abstract base for the app's activities. onCreate registers the activity with BaseApplication,
 * inflates the subclass layout, binds resources through ButterKnife and sets how the root view
 * fits system windows; onDestroy undoes the binding and the registration. Master data moves in a
 * loop: updateMasterData fetches it with the stored city code, initMasterData copies selected URLs
 * into the GPreferences store and saves the md block to a Base64 file and to the CacheManager2
 * memory cache, and readStorageData reads it back from memory, then the encoded file, then a plain
 * file, and asks for a refresh when it reaches the plain file. Subclasses supply the layout,
 * fragment container, back-key handling and response callbacks.
 */
package com.bravivik.mai;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bravivik.mai.config.PermissionSettings;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.activity.SplashActivity;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.notify.NetReceiver;
import com.bravivik.mai.utils.CacheCleaner;
import com.bravivik.mai.utils.CacheManager2;
import com.bravivik.mai.utils.CryptoUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.ExceptionHandle;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements NetReceiver.NetChangeListener {

    /**
     * Layout passed to setContentView. Returning 0 skips inflation, ButterKnife binding and the
     * window-fitting step, which leaves containerView, unbinder and every bound field at their
     * defaults.
     */
    protected abstract int getLayoutResId();

    /**
     * Null when no layout was bound; onDestroy checks for that before calling unbind.
     */
    private Unbinder unbinder;
    private Toolbar toolbar;
    private View containerView;
    private Context context;
    /**
     * Static and shared by all subclasses. Each onCreate overwrites it, so it holds the most
     * recently created activity as the network-change listener.
     */
    public static NetReceiver.NetChangeListener evevt;
    /**
     * Filled by ButterKnife.bind in onCreate. It stays 0 if getLayoutResId returns 0.
     */
    @BindColor(R.color.colorPrimaryDark)
    public int colorPrimaryDark;
    /**
     * Built on the first offline check and reused for every later one.
     */
    private AlertDialog.Builder netdialog;

    /**
     * Used by updateMasterData as the fallback city code. It stays null unless ButterKnife.bind
     * ran.
     */
    @BindString(R.string.hang_code)
    public String hang_code;
    @BindString(R.string.default_sid)
    public String default_sid;
    @BindString(R.string.default_dv)
    public String default_dv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        // Window features must be requested before setContentView adds content, so these two calls
        // have to come before the layout is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        evevt = this;
        context = this;
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
            unbinder = ButterKnife.bind(this);
            // The first child of android.R.id.content is the root view of the layout that was just
            // inflated.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            containerView = contentView.getChildAt(0);
            if (containerView != null) {
                LogUtils.error("查看跟布局" + containerView.getClass());
                // Below Android N the root fits system windows, so the layout is padded clear of
                // the status bar. From N on, the root is allowed to draw beneath it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    containerView.setFitsSystemWindows(true);
                } else {
                    containerView.setFitsSystemWindows(false);
                }
            }
        }
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * A null uiDefaults hides the logo, title and navigation icon, while backClickable keeps
     * whatever the UiDefaults constructor gives. showTitle with an empty title prints a stack
     * trace and continues without throwing.
     */
    public void setToolBar(int toolBarId, UiDefaults uiDefaults) {
        if (uiDefaults == null) {
            uiDefaults = new UiDefaults();
            uiDefaults.showLogo = false;
            uiDefaults.showTitle = false;
            uiDefaults.showBackIcon = false;
        }
        // toolBarId must name a Toolbar in the inflated layout, or the cast and the calls that
        // follow fail.
        toolbar = (Toolbar) findViewById(toolBarId);
        if (uiDefaults.showTitle) {
            if (!TextUtils.isEmpty(uiDefaults.title)) {
                toolbar.setTitle(uiDefaults.title);
            } else {
                new Exception("title can't be null").printStackTrace();
            }
        }
        if (uiDefaults.showLogo) {
            toolbar.setLogo(uiDefaults.logoRes);
        }
        if (uiDefaults.showBackIcon){
            toolbar.setNavigationIcon(uiDefaults.backIconRes);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only when backClickable is set does the action bar show the up affordance and send
        // navigation clicks to onNavigateUpClicked. Otherwise any navigation icon set above gets
        // no click listener here.
        if (uiDefaults.backClickable) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    /**
     * Treats up the same as back by default. Subclasses override this to change what the toolbar's
     * navigation click does.
     */
    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        invokeFragmentManagerNoteStateNotSaved();
        super.onBackPressed();
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Replaces whatever is in the getFragmentContentId container and pushes a back-stack entry.
     * Both the tag and the entry name are the fragment's simple class name. A null fragment is
     * ignored. commitAllowingStateLoss lets the transaction run even after state has been saved.
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Pops only when more than one entry is on the back stack. With a single entry, such as the
     * first addFragment, the activity finishes instead of leaving the container empty.
     */
    public void removeFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }


    /**
     * Id of the container view that addFragment replaces its contents in.
     */
    protected abstract int getFragmentContentId();

    /**
     * Only the first press of the back key goes to onBackClick and is consumed. Key repeats from
     * holding the key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the first back-key press in place of the framework's default back behaviour.
     */
    protected abstract void onBackClick();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removal is keyed by simple class name, so it drops whichever instance of this class is
        // currently registered.
        BaseApplication.getInstance().removeActivity(this);
    }

    /**
     * Looks up cached text for a request type in three places. The memory cache comes first, then
     * the Base64 file in the cache directory, then the plain file in the files directory. Any
     * failure in the second place falls through silently. The result can be null or empty when no
     * source has data.
     */
    public String readStorageData(String type) {

        String master_data = CacheManager2.getInstance().get(type);
        if (StringUtils.isNotEmpty(master_data)) {
            return master_data;
        }
        try {
            // The file name is derived from type by getJsonCacheDir. An exception while reading or
            // decoding skips the rest of this block.
            String str = FileUtils.readFile(getJsonCacheDir(type), "UTF-8");
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            // Decodes with the platform default charset, which matches the getBytes call in
            // writeStorageData.
            master_data = new String(decode);
            try {
                // Stores the decoded text in memory so the next call returns from the first check.
                CacheManager2.getInstance().put(type, master_data);
                return master_data;
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        // Fall back to the plain copy in the files directory and refresh from the server
        try {
            // If this read also fails, master_data keeps whatever value it already had: the
            // decoded text if only the cache put failed, otherwise the value from the memory
            // lookup.
            master_data = FileUtils.readFile(getJsonCacheTimes(type), "UTF-8");
            CacheManager2.getInstance().put(type, master_data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Starts a refresh with no handler. The request is asynchronous, so the value returned
        // below is still the one read from disk.
        updateMasterData(null);
        return master_data;

    }

    /**
     * Writes the text Base64-encoded to the cache-directory file. Only after a write that does not
     * throw does it clear the plain files read by readStorageData's last fallback.
     */
    public void writeStorageData(String type, String resultStringObject) {
        String str = Base64.encodeToString(resultStringObject.getBytes(), Base64.DEFAULT);
        try {
            FileUtils.writeFile(getJsonCacheDir(type), str, "UTF-8", true);
            deleUnuseFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new thread on every call. The clearing is not coordinated with any read of those
     * files.
     */
    private void deleUnuseFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheCleaner.clearPath(FileUtils.getFilesDir() + File.separator + "LaundryJsonData");
            }
        }).start();
    }

    /**
     * Path of the encoded cache file: the LaundryJsonData folder under the cache directory, plus
     * the MD5 string of type as the file name. For example, type "c/resource/and/ver-check.do"
     * maps to the MD5 of that text, so any request path becomes a flat file name.
     */
    public String getJsonCacheDir(String type) {
        return FileUtils.getCacheDirPath()
                + File.separator
                + "LaundryJsonData"
                + File.separator
                + CryptoUtils.md5String(type);
    }

    /**
     * Same folder and file name as getJsonCacheDir, but under the files directory. This is the
     * plain copy that readStorageData falls back to.
     */
    public String getJsonCacheTimes(String type) {
        return FileUtils.getFilesDir()
                + File.separator
                + "LaundryJsonData"
                + File.separator
                + CryptoUtils.md5String(type);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking and JPush are resumed here and paused in onPause, so every
        // activity reports its visibility.
        MobclickAgent.onResume(this);
        JPushInterface.resumePush(this);
        JPushInterface.resumePush(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }


    /**
     * Returns whether a network is connected. When offline it also shows the settings dialog,
     * except on SplashActivity. updateMasterData calls it as the first argument of its request, so
     * the dialog can appear as a side effect of a refresh.
     */
    public boolean inspectNet() {
        int networkType = NetworkUtils.getNetworkType(this);
        boolean isConnected = NetworkUtils.isConnected(networkType);
        if (!isConnected) {
            if (!(this instanceof SplashActivity)) {
                openNet(context);
            }
        }
        return isConnected;
    }

    @Override
    public void onNetChange(int netMobile) {
        boolean isConnected = NetworkUtils.isConnected(netMobile);
        if (!isConnected) {
            ToastUtils.show(this.getApplicationContext(), "无网络连接");
        }
        LogUtils.error("activity_netConnect==" + isConnected);
    }

    /**
     * Reads the GPreferences store with a hard-coded fallback for when the key is absent. getDv
     * and getCtc follow the same pattern.
     */
    public String getSid() {
        String sid = SharedPrefsUtil.getStringWithDefault(BaseActivity.this,
                "GPreferences",
                "sid",
                "123abc456xyz"
        );
        return sid;
    }

    public String getDv() {
        String dv = SharedPrefsUtil.getStringWithDefault(BaseActivity.this,
                "GPreferences",
                "dv",
                "2.0.0"
        );
        return dv;
    }

    /**
     * updateMasterData reads the same ctc key but falls back to the hang_code resource, not
     * "3301".
     */
    public String getCtc() {
        String ctc = SharedPrefsUtil.getStringWithDefault(BaseActivity.this,
                "GPreferences",
                "ctc",
                "3301"
        );
        return ctc;

    }

    /**
     * Turns the stored boolean "up" into the text "1" or "0" for request parameters.
     */
    public String getUp() {
        String up = "0";
        if (SharedPrefsUtil.getBoolean(BaseActivity.this, "GPreferences", "up")) {
            up = "1";
        }
        return up;
    }

    private void openNet(Context context) {
        // The first call builds the dialog and shows it. Later calls use the builder's show, which
        // creates and shows a new dialog from the same settings.
        if (netdialog == null) {
            netdialog = new AlertDialog.Builder(context);
            netdialog
                    .setTitle("网络异常")
                    .setMessage("是否打开网络设置")
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openSetting(BaseActivity.this);
                        }
                    })
                    .create()
                    .show();
        } else {
            netdialog.show();
        }
    }

    public void openSetting(final Activity activity) {
        PermissionSettings.openSettings(activity);
    }



    /**
     * ExceptionHandle turns any throwable into a code and a message, and only the message is shown
     * in a toast.
     */
    public void handleErrors(Throwable error) {
        ExceptionHandle.ResponseThrowable exception = ExceptionHandle.handleException(error);
        int errorcode = exception.code;
        String errormsg = exception.message;
        ToastUtils.show(context, "出错信息：" + errormsg);
        switch (errorcode) {
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches master data for the stored city code. On success with result "00", the handler gets
     * what 200; on any other result or a network error, it gets what 100. A JSON parse failure is
     * caught and only printed, so the handler gets no message at all. A null handler is allowed.
     */
    public void updateMasterData(final Handler handler) {
        final String ctc = SharedPrefsUtil.getStringWithDefault(
                BaseActivity.this,
                "GPreferences",
                "ctc",
                hang_code);
        final Map<String, String> map = new HashMap<>();
        map.put("ctc", ctc);
        HttpClientManager.get(inspectNet(), "c/resource/master-data.do", map, new StringCallback() {
            @Override
            public void onSuccess(String resultStringObject) {

                try {
                    parseMasterData(handler, resultStringObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 100;
                    handler.sendEmptyMessage(message.what);
                }
                // Runs after the handler has been notified, so a failure toast appears on every
                // network error, even with a handler.
                handleErrors(error);
            }
        });
    }

    /**
     * getString("result") throws when the field is missing. The caller catches that, and no
     * message is sent.
     */
    private void parseMasterData(Handler handler, String object) throws JSONException {
        JSONObject resultJSONObject = new JSONObject(object);
        String result = resultJSONObject.getString("result");
        if (result.equals("00")) {
            initMasterData(resultJSONObject);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 200;
                handler.sendEmptyMessage(message.what);
            }
        } else {
            LogUtils.error("数据返回code" + result);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 100;
                handler.sendEmptyMessage(message.what);
            }
        }
    }

    /**
     * The fields dv, md and md.vv are required, and a missing one throws before anything is
     * stored. Only the listed URL keys are copied into GPreferences, each value trimmed, so a
     * value "  x " is stored as "x". Any other key in the list is dropped.
     */
    public void initMasterData(JSONObject jsonObject) throws JSONException {
        String dv = jsonObject.getString("dv");
        JSONObject md = jsonObject.getJSONObject("md");
        String vv = md.getString("vv");
        // Parses the md object's text into key/value entries. Each entry needs a non-null value
        // because the value is trimmed before storing.
        List<SysGlobalList> plate_forms = ResponseParser.parseSysGlobalList(md.toString());
        for (SysGlobalList plate_form : plate_forms) {
            if (plate_form.getgKey().equals("url_event")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()
                );
            } else if (plate_form.getgKey().equals("url_service_area")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()

                );
            } else if (plate_form.getgKey().equals("url_cust_service")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()

                );
            } else if (plate_form.getgKey().equals("url_about")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()

                );
            } else if (plate_form.getgKey().equals("url_create_order")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()

                );
            } else if (plate_form.getgKey().equals("url_live")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()

                );
            } else if (plate_form.getgKey().equals("url_lucky_money")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()
                );
            } else if (plate_form.getgKey().equals("url_service_agreement")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()
                );
            } else if (plate_form.getgKey().equals("url_recharge_protocol")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()
                );
            } else if (plate_form.getgKey().equals("url_red_pass_exchange")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        plate_form.getgKey(),
                        plate_form.getgValue().trim()

                );
            } else if (plate_form.getgKey().equals("url_red_pass_check")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        "url_red_pass_check",
                        plate_form.getgValue().trim());
            } else if (plate_form.getgKey().equals("url_lottery")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        "url_lottery",
                        plate_form.getgValue().trim());
            } else if (plate_form.getgKey().equals("url_insurrance_intro")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        "url_insurrance_intro",
                        plate_form.getgValue().trim());
            } else if (plate_form.getgKey().equals("url_insurrance_protocal")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        "url_insurrance_protocal",
                        plate_form.getgValue().trim());
            } else if (plate_form.getgKey().equals("url_amend_intro")) {
                SharedPrefsUtil.putString(BaseActivity.this,
                        "GPreferences",
                        "url_amend_intro",
                        plate_form.getgValue().trim());
            }
        }

        // The version values are stored only after every URL entry has been copied.
        SharedPrefsUtil.putString(BaseActivity.this, "GPreferences", "dv", dv);
        SharedPrefsUtil.putString(BaseActivity.this, "GPreferences", "vv", vv);

        LogUtils.debug("vv的值是:" + vv + "   存储的数据=" + md.toString());
        // md is saved under the version-check request path, both as the encoded file and in
        // memory, so readStorageData with that type returns this block.
        writeStorageData("c/resource/and/ver-check.do", md.toString());

        CacheManager2.getInstance().put("c/resource/and/ver-check.do", md.toString());

    }

    /**
     * Starts LoginActivity with fromFlag "2" and the given class as a serializable extra, then
     * finishes this activity.
     */
    public void goLogin(Class aClass) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromFlag", "2");
        intent.putExtra("class", aClass);
        startActivity(intent);
        finish();
    }

    public void getFadeTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionInflater.from(this).inflateTransition(R.transition.fade);
        }
    }

    public void getExploreTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionInflater.from(this).inflateTransition(R.transition.explode);
        }
    }

    public void getSlideTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionInflater.from(this).inflateTransition(R.transition.slide);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.fontScale != 1.0F) {
            getResources();
        }
        super.onConfigurationChanged(configuration);
    }

    // Keeps the app's font scale at the default, ignoring the system font size setting
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = new Configuration();
            // setToDefaults gives the new Configuration a fontScale of 1.0, and it is applied to
            // the shared Resources. For example, a system scale of 1.3 is replaced on the first
            // call, and later calls see 1.0 and skip this step.
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * code must not be null, because switching on a null String throws NullPointerException. "00",
     * "10" and "13" need nothing. "11" refreshes master data, "12" sends the user to login and
     * finishes this activity, and "403" shows msg only when it is not empty. Any other code is
     * shown in a toast along with msg.
     */
    public void handleCode(String type, String code, String msg) {
        switch (code) {
            case "00":
            case "10":
            case "13":
                break;
            case "11":
                updateMasterData(null);
                break;
            case "12":
                goLogin(BaseActivity.class);
                break;
            case "403":
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.show(context, msg);
                }
                break;
            default:
                ToastUtils.show(context, String.format("code:%s.mag:%s", code, msg));
                break;
        }
    }

    private void invokeFragmentManagerNoteStateNotSaved() {
    }

    public abstract void CheckResponseData(String type, String result);

    public abstract void RequestError(Throwable error);

}
