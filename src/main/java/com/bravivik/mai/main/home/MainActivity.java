/*
 * Runs the home screen: two tab fragments in a ViewPager, a no-network banner, an update prompt,
 * push routing and a red-packet flow. initView builds the pager, starts the update path when the
 * launch intent carries version data, and opens a detail screen for push data; onNewIntent repeats
 * the push routing. Location callbacks broadcast the city, or an empty string, to listeners.
 * checkRedPacket fetches an id into redId, and drawRedPacket later sends that id; both calls share
 * the loading dialog and handleCode. Results from other screens reach the tab fragments through
 * the adapter.
 */
package com.bravivik.mai.main.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.MLink;
import cn.veltelio.mlink.annotation.MLinkDefaultRouter;

import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.AppversionData;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.CustRed;
import com.bravivik.mai.main.bean.JudgeRedPackage;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.main.base.LocationActivity;
import com.bravivik.mai.main.fragment.AFragment;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.mine.BFragment;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.main.mine.coupon.TTicketActivity;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.service.UpdateManager;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.CacheManager;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this activity as the default router target; initView also asks the deep-link router to run
 * its deferred routing.
 */
@MLinkDefaultRouter
public class MainActivity extends LocationActivity implements View.OnClickListener {
    /**
     * The Tab fragments.
     */
    private final Fragment[] tabFragments = new Fragment[]{
            new AFragment(),
            new BFragment()};
    /**
     * The length of this array fixes the tab count, because addTabs and getCount both read it.
     * list_title and tabFragments must therefore have at least this many entries.
     */
    private final int[] tabIcons = new int[]{
            R.drawable.main_tab_left,
            R.drawable.main_tab_right
    };
    /**
     * The Check net.
     */
    @BindView(R.id.check_net)
    RelativeLayout check_net;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * The container_layout.
     */
    @BindView(R.id.container_layout)
    public CoordinatorLayout container_layout;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    /**
     * 提示更新的应用名称.
     */
    @BindString(R.string.new_version_msg)
    String appName;
    /**
     * The RlRedOpen.
     */
    @BindView(R.id.rl_red_open)
    RelativeLayout rl_red_open;
    /**
     * The RlRedClose.
     */
    @BindView(R.id.rl_red_close)
    RelativeLayout rl_red_close;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Tab labels, taken by index in step with tabIcons.
     */
    @BindArray(R.array.arr_mine)
    String[] list_title;
    /**
     * The one loading dialog shared by every network call here; showLoading and hideLoading check
     * it for null.
     */
    public LoadingDialog dialog;
    /**
     * Stored version-check response, filled lazily by getOfflineData and parsed by
     * getPageSkipFlag.
     */
    public String offlineData;
    private String verLink;
    private String verMsg;
    private String verNo;
    private Context context;
    private MainPagerAdapter pagerAdapter;
    private ExitConfirmHelper backExitHelper;
    private UpdateManager apkUpdater;
    /**
     * Red-packet id as a string. checkRedPacket sets it on success and drawRedPacket sends it; it
     * stays null before the first successful check.
     */
    private String redId;
    /**
     * Coordinates from the last locationSuccess; they stay 0 until then and are passed to
     * PreActivity.
     */
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initView() {
        this.context = this;
        dialog = new LoadingDialog(context, "", R.drawable.animation_list);
        backExitHelper = new ExitConfirmHelper(this, ExitConfirmHelper.messageCn);
        // Lets the deep-link router run its deferred routing once the activity exists.
        MLink.getInstance(this).deferredRouter();
        // Turns off the analytics agent's automatic activity-duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        setupViewPager();
        Intent intent = getIntent();
        // The update flow runs only when the launch intent carries parcelable version data;
        // checkAppVersion relies on this check.
        if (intent.hasExtra("version")) {
            checkAppVersion();
        }
        handlePushIntent(intent);
    }

    /**
     * 检查版本
     */
    private void checkAppVersion() {
        AppversionData versionData = getIntent().getParcelableExtra("version");
        verLink = versionData.getVerLink();
        verNo = versionData.getVerNo();
        // The version number and message are joined with no separator, so "2.1" and "fixes" give
        // "2.1fixes".
        verMsg = verNo + "" + versionData.getVerMsg();
        // From API 23 the storage write permission must be granted at runtime. Request code 100
        // brings the answer to onRequestPermissionsResult, which calls promptUpdate when it is
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                promptUpdate();
            }
        } else {
            promptUpdate();
        }
    }

    private void promptUpdate() {
        //如果此时选择了不再提示更新,则直接返回
        String alertsUpVersion = CacheManager.get(context).getAsString("alertsUpVersion");
        if (StringUtils.isNotEmpty(alertsUpVersion)) {
            if (alertsUpVersion.equals("2")) {
                return;
            }
        }


        apkUpdater = new UpdateManager(context, verLink, appName, verMsg, verNo);

        // Online and downloaded shows the dialog; online and not downloaded starts the download;
        // offline and downloaded shows the dialog; offline and not downloaded does nothing.
        boolean apkDownloaded = apkUpdater.isApkDownloaded(verNo);
        if (NetworkUtils.isNetworkConnected(context)) {
            if (apkDownloaded) {
                apkUpdater.showUpdateDialog();
            } else {
                apkUpdater.startDownload();
            }
        } else {
            if (apkDownloaded) {
                apkUpdater.showUpdateDialog();
            }
        }
    }

    /**
     * 处理Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Push data that arrives while this activity already exists is routed the same way as at
        // launch.
        handlePushIntent(intent);
    }

    /**
     * 处理推送的Intent
     *
     * @param intent
     */
    private void handlePushIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The push extra is a JSON string, and only its category field is read.
            String message = extras.getString("cn.jpush.android.EXTRA");
            if (StringUtils.isNotEmpty(message)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (jsonObject.has("category")) {
                        String category = jsonObject.getString("category");
                        Intent pushIntent = new Intent();
                        // Categories "1" and "2" open the ticket screen; "3" and "4" open the
                        // account detail screen with different title and content extras.
                        if (category.equals("1") || category.equals("2")) {
                            pushIntent.setClass(context, TTicketActivity.class);
                            pushIntent.putExtra("title", "");
                        } else if (category.equals("3")) {
                            pushIntent.setClass(context, Account_Detail_Activity.class);
                            pushIntent.putExtra("title", getString(R.string.integral));
                            pushIntent.putExtra("content", "0");
                        } else if (category.equals("4")) {
                            pushIntent.setClass(context, Account_Detail_Activity.class);
                            pushIntent.putExtra("title", getString(R.string.account_balance));
                            pushIntent.putExtra("content", "0:0");
                        }
                        // An unknown category leaves the component unset, so nothing starts.
                        // Malformed JSON is only logged.
                        if (pushIntent.getComponent() != null) {
                            startActivity(pushIntent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 定位回调
     */
    @Override
    protected void locationSuccess(BDLocation bdLocation) {
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        // All three location outcomes use the same broadcast action; listeners get the city, or ""
        // after a failure or a denied permission.
        Intent intent = new Intent("com.bravivik.mai.action.updateLocation");
        intent.putExtra("position", bdLocation.getCity());
        sendBroadcast(intent);
    }

    /**
     * 定位失败回调
     */
    @Override
    protected void locationErro(String message) {
        Intent intent = new Intent("com.bravivik.mai.action.updateLocation");
        intent.putExtra("position", "");
        sendBroadcast(intent);
    }

    /**
     * 定位权限拒绝回调
     */
    @Override
    protected void permissionDeny() {
        super.permissionDeny();
        Intent intent = new Intent("com.bravivik.mai.action.updateLocation");
        intent.putExtra("position", "");
        sendBroadcast(intent);
    }

    /**
     * 用户授权回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // Checks grantResults for length as well as value, because it can be empty when the
            // request is cancelled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                promptUpdate();
            } else {
                ToastUtils.showToast(context, "请允许读写权限进行下载安装");
            }
        } else if (requestCode == 222) {
            // For code 222 the second tab loads its data whether or not the permission was
            // granted; only the toast differs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ((BFragment) pagerAdapter.getItem(1)).getData();
            } else {
                ToastUtils.showToast(context, "");
                ((BFragment) pagerAdapter.getItem(1)).getData();
            }
        }
        // The result is passed on to super after the branches above, so the base class still sees
        // every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setupViewPager() {
        addTabs(tabFindFragmentTitle, getLayoutInflater(), tabIcons);
        // After a recreation the fragment manager may already hold restored tab fragments. Putting
        // them into tabFragments makes getItem return the attached instances rather than the fresh
        // ones from the field initializer.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AFragment) {
                tabFragments[0] = f;
            } else if (f instanceof BFragment) {
                tabFragments[1] = f;
            }
        }
        // The adapter must be created after the swap above, because getItem reads tabFragments
        // directly.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(pagerAdapter);
        // These two listeners keep the pager and the tabs in sync in both directions: swiping
        // selects a tab, and tapping a tab moves the pager.
        vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabFindFragmentTitle));
        tabFindFragmentTitle.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpPager));
    }

    private void addTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabIcons) {
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated without a parent; the tab takes the view as its custom view.
            View view = inflater.inflate(R.layout.main_icon_view, null);
            tab.setCustomView(view);
            ((TextView) view.findViewById(R.id.tabtext)).setText(list_title[i]);
            ((ImageView) view.findViewById(R.id.tabicon)).setImageResource(tabIcons[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * 页面可见时
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The banner's visibility is reset on each resume, so a change in connection while the
        // activity was in the background is shown.
        if (inspectNet()) {
            check_net.setVisibility(View.GONE);
        } else {
            check_net.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the loading dialog so it is not left showing after the screen stops.
        hideLoading();
    }

    /**
     * Opens login with fromFlag "1" and finishes this activity, so going back from login does not
     * return here.
     */
    public void startActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromFlag", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public void onNetChange(int netState) {
        switch (netState) {
            // -1 means disconnected; any other state is treated as connected and hides the banner.
            case -1:
                LogUtils.error("mainActivity断掉:" + netState);
                check_net.setVisibility(View.VISIBLE);
                break;
            default:
                LogUtils.error("mainActivity连接:" + netState);
                check_net.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void RequestError(Throwable error) {
        // Any request error ends the loading state.
        hideLoading();
    }

    /**
     * Back键退出应用
     */
    @Override
    protected void onBackClick() {
        // The whole app exits only when confirmExit returns true; otherwise the helper handles the
        // press and the activity stays.
        if (backExitHelper.confirmExit(container_layout)) {
            BaseApplication.getInstance().exit();
        }
    }

    /**
     * 解析城市列表
     *
     * @param result 响应数据
     * @return 城市列表信息
     */
    public List<CityList> parseCityList(String result) {
        return ResponseParser.parseCityList(result);
    }

    public String getOfflineData() {
        // The stored data is read once and cached. If it is empty, it is read from storage again
        // on every call.
        if (!StringUtils.isNotEmpty(offlineData)) {
            offlineData = readStorageData("c/resource/and/ver-check.do");
        }
        return offlineData;
    }

    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 拦截页面点击事件
     *
     * @param view 控件
     */
    @Override
    @OnClick({R.id.onekey_pre, R.id.open_red, R.id.btn_share, R.id.close1, R.id.close2, R.id.check_net,
            R.id.tv_money})

    public void onClick(View view) {
        // Clicks are dropped until the helper's click interval has passed, which guards against
        // double taps.
        if (!ExitConfirmHelper.isClickIntervalElapsed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.onekey_pre:
                // The flag "0", which is also the default, opens PreActivity with the last
                // coordinates; any other value opens the shopping car screen.
                if (getPageSkipFlag().equals("0")) {
                    Intent intent = new Intent(this, PreActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ShopCar_Activity.class));
                }

                break;
            case R.id.open_red:
                drawRedPacket();
                break;
            case R.id.btn_share:
            case R.id.close1:
            case R.id.close2:
                // Share and both close buttons have the same effect: they hide whichever
                // red-packet panel is showing.
                hideRedPackets();
                break;
            case R.id.check_net:
                openSetting(this);
                break;
            default:
                break;
        }
    }

    /**
     * 获取是否跳转到预约页面标志位
     *
     * @return 跳转标志位
     */
    private String getPageSkipFlag() {
        // The flag stays "0" when there is no cached data or no "flag_page_skip" entry; the first
        // matching entry wins.
        String flag = "0";
        if (StringUtils.isNotEmpty(getOfflineData())) {
            List<SysGlobalList> sysGlobalLists = ResponseParser.parseSysGlobalList(offlineData);
            for (SysGlobalList globals : sysGlobalLists) {
                if (globals.getgKey().equals("flag_page_skip")) {
                    flag = globals.getgValue();
                    break;
                }
            }
        }
        return flag;
    }


    /**
     * 抢红包
     */
    private void drawRedPacket() {
        // Falls back to the inherited defaults when the preferences hold no value.
        String dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        String sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        // Sends the id stored by checkRedPacket; before a successful check it is null.
        map.put("id", redId);
        showLoading();
        HttpClientManager.post(
                inspectNet(),
                "c/red/draw.do",
                map,
                new StringCallback() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        hideLoading();
                        handleErrors(error);
                    }

                    @Override
                    public void onSuccess(String des) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(des);
                            String code = jsonObject.getString("result");
                            // "00" means success; any other code goes to handleCode together with
                            // the message, if there is one.
                            if (code.equals("00")) {
                                CustRed custRed = ResponseParser.parseCustRed(des);
                                if (custRed != null) {
                                    // Type 2 opens the result panel, and its amount text is set,
                                    // for example from 5.0 to "5.0".
                                    showRedResult(2);
                                    tv_money.setText(custRed.getAmount() + "");
                                }
                            } else {
                                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                                // A JSON error is only logged, and because the loading dialog was
                                // already hidden, the UI stays usable.
                                handleCode("c/red/draw.do", code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * 显示抢到或为抢到红包提示
     */
    public void showRedResult(int type) {
        // Both panels are hidden first so that only one can show. Type 2 shows the open panel,
        // type 1 the closed one, and any other value leaves both hidden.
        hideRedPackets();
        switch (type) {
            case 2:
                rl_red_open.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_red_close.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭抢红包提示界面
     */
    public void hideRedPackets() {
        rl_red_close.setVisibility(View.GONE);
        rl_red_open.setVisibility(View.GONE);
        // Also ends the loading state, because every red-packet path finishes here or in
        // hideLoading.
        hideLoading();
    }

    /**
     * 检查是否有可用红包
     */
    public void checkRedPacket() {
        Map<String, String> map = new HashMap<>();
        // The session and device values come from the inherited getters here, while drawRedPacket
        // reads them from preferences.
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        showLoading();
        HttpClientManager.get(
                inspectNet(),
                "c/event/list.do",
                map,
                new StringCallback() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        hideLoading();
                        handleErrors(error);
                    }

                    @Override
                    public void onSuccess(String des) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(des);
                            String code = jsonObject.getString("result");
                            if (code.equals("00")) {
                                JudgeRedPackage custRed = ResponseParser.parseJudgeRedPackage(des);
                                // If the response cannot be parsed, no panel is shown and redId
                                // keeps its previous value.
                                if (custRed == null) {
                                    return;
                                }
                                // The numeric id becomes a string, for example 42 becomes "42",
                                // ready for the draw request.
                                redId = custRed.getRedId() + "";
                                // Type 1 shows the closed panel, which offers the red packet to be
                                // opened.
                                showRedResult(1);
                            } else {
                                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                                handleCode("c/event/list.do", code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void CheckResponseData(String url, String code) {

    }

    /**
     * 结果码校验
     *
     * @param url  接口地址
     * @param code 校验码
     * @param msg  消息内容
     */
    @Override
    public void handleCode(String url, String code, String msg) {
        // Codes "00", "10", "12" and "13" need no action, and "11" asks for a master-data update
        // with null. "403" hides the panels and shows the message, except for the event-list call,
        // where it does nothing.
        switch (code) {
            case "00":
            case "10":
            case "12":
            case "13":
                break;
            case "11":
                updateMasterData(null);
                break;
            case "403":
                if (!url.equals("c/event/list.do")) {
                    hideRedPackets();
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils.showToast(context, msg);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接收Activity结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("requestCode=" + requestCode + "   resultCode=" + resultCode);
        // When the result is OK, the request code picks the target. 101 installs the APK when an
        // updater exists and refreshes the second tab; 111, 333 and 505 go to the first tab; 444
        // and any other code refresh the second tab.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (apkUpdater != null) {
                    apkUpdater.installApk();
                }
                BFragment bFragment = (BFragment) pagerAdapter.getItem(1);
                bFragment.startRefresh();
                bFragment.loadClientInfo();
            } else if (requestCode == 111) {
                ((AFragment) pagerAdapter.getItem(0)).showLocationDialog();
            } else if (requestCode == 333) {
                ((AFragment) pagerAdapter.getItem(0)).reloadData();
            } else if (requestCode == 444) {
                BFragment bFragment = (BFragment) pagerAdapter.getItem(1);
                bFragment.startRefresh();
                bFragment.loadClientInfo();
            } else if (requestCode == 505) {
                ((AFragment) pagerAdapter.getItem(0)).applyLocation(data.getStringExtra("ctcName"));
            } else {
                BFragment bFragment = (BFragment) pagerAdapter.getItem(1);
                bFragment.startRefresh();
                bFragment.loadClientInfo();
            }
        } else {
            // For 101 the APK is installed even when the result is not OK, as long as an updater
            // was created.
            if (requestCode == 101) {
                if (apkUpdater != null) {
                    apkUpdater.installApk();
                }
            }
        }
        // Forwarded to super last, so the base class and fragments also receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 权限获取通过回调
     */
    @Override
    protected void permissionPermit() {
    }

    /**
     * Hands out the shared tabFragments array. The casts elsewhere depend on position 0 being
     * AFragment and position 1 being BFragment.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Constructor for adapter used to instantiate fragments when ViewPager needs them.
         *
         * @param fragmentManager Fragment manager to be used to manage fragments
         */
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments[position];
        }

        /**
         * Get the current fragment count.
         *
         * @return Current fragment count.
         */
        @Override
        public int getCount() {
            // The page count comes from tabIcons, which is 2, matching the two tab fragments.
            return tabIcons.length;
        }
    }
}
