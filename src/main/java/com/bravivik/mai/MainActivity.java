/*
 * Main screen holding two tab pages in a ViewPager linked to a TabLayout, plus red-packet
 * overlays, an offline banner and an optional update prompt. initView creates the loading dialog
 * and exit detector, runs deferred MLink routing, handles a "version" extra, then builds the tabs.
 * Location results are broadcast on the updateLocation action. Requests go out through the
 * inherited postJsonData and getJsonData and return to CheckResponseData, which dispatches on the
 * url; redId carries the id from the list response into the draw request. Activity and permission
 * results are passed to the tab fragments by request code.
 */
package com.bravivik.mai;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.MLink;
import cn.veltelio.mlink.annotation.MLinkDefaultRouter;

import com.baidu.location.BDLocation;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.activity.PreActivity;
import com.bravivik.mai.main.base.BaseLocationActivity;
import com.bravivik.mai.main.bean.AppversionData;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.CustRed;
import com.bravivik.mai.main.bean.JudgeRedPackage;
import com.bravivik.mai.main.fragment.AFragment;
import com.bravivik.mai.main.fragment.BFragment;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.service.UpdateManager;
import com.bravivik.mai.utils.ACache;
import com.bravivik.mai.utils.DoubleClickExitDetector;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MLinkDefaultRouter
public class MainActivity extends BaseLocationActivity implements View.OnClickListener{

    private DoubleClickExitDetector exitDetector;
    @BindView(R.id.container_layout)
    public CoordinatorLayout container_layout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.check_net)
    RelativeLayout check_net;
    /**
     * Tab titles, indexed in step with TAB_IMGS, so this array needs at least as many entries as
     * there are icons.
     */
    @BindArray(R.array.arr_mine)
    String[] list_title;
    @BindString(R.string.new_version_msg)
    String appName;

    public CustomProgressDialog dialog;
    private Context context;
    /**
     * Its length sets both the number of tabs and the adapter's page count.
     */
    private final int[] TAB_IMGS = new int[]{R.drawable.main_tab_left,R.drawable.main_tab_right};
    /**
     * Fresh instances made with the activity; initTabLayout swaps in any instances the fragment
     * manager restored. This way the casts in the result handlers reach the pages actually on
     * screen.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new AFragment(),new BFragment()};
    private MyViewPagerAdapter mAdapter;
    /**
     * Cache filled lazily by getOfflineData.
     */
    public String masterData;
    @BindView(R.id.rl_red_close) RelativeLayout rl_red_close;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rl_red_open) RelativeLayout rl_red_open;
    /**
     * Taken from the event-list response and sent as "id" in the draw request.
     */
    private String redId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        context = this;
        dialog = new CustomProgressDialog(context, "正在加载", R.drawable.animation_list);
        exitDetector = new DoubleClickExitDetector(this, DoubleClickExitDetector.DEFAULT_HINT_MESSAGE_CHINA);
        MLink.getInstance(this).deferredRouter();
        // The update prompt runs only when the activity was started with a parcelable "version"
        // extra.
        if(getIntent().hasExtra("version")){
            UpdataAppVersion();
        }
        L.d("containerView===="+getContainerView());
        initTabLayout();
    }

    private String downUrl;
    private String verMsg;
    private void UpdataAppVersion(){
        AppversionData data = getIntent().getParcelableExtra("version");
        downUrl = data.getVerLink();
        L.d("downUrl=="+downUrl);
        // Builds the dialog text from the version number and its message, on two lines.
        verMsg = "新版本号："+data.getVerNo()+"\n更新内容："+data.getVerMsg();
        // From Android 6.0 on, write-storage permission is checked at runtime. When it is missing,
        // the prompt waits for onRequestPermissionsResult with code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                initUpdataView();
            }
        }else{
            initUpdataView();
        }
    }

    private void initUpdataView(){
        String est = ACache.get(context).getAsString("alertsUpVersion");
        // The dialog is shown unless the cached "alertsUpVersion" value is exactly "2"; an empty
        // or missing value also shows it.
        if(!StringUtils.notEmpty(est) || !est.equals("2")){
            UpdateManager manager = new UpdateManager(context,downUrl,appName,verMsg,null);
            manager.showUpdateDialog();
        }
    }

    @Override
    protected void locationSuccess(BDLocation bdLocation) {
        // The city name goes under "position". The failure paths send the same action with a fixed
        // failure text, so receivers handle a single action.
        Intent intent = new Intent("com.bravivik.mai.action.updateLocation");
        intent.putExtra("position", bdLocation.getCity());
        sendBroadcast(intent);
    }

    @Override
    protected void locationErro(String errInfo) {
        Intent intent = new Intent("com.bravivik.mai.action.updateLocation");
        intent.putExtra("position", "定位失败");
        sendBroadcast(intent);
    }

    @Override
    protected void permissionPermit() {

    }

    @Override
    protected void permissionDeny() {
        super.permissionDeny();
        Intent intent = new Intent("com.bravivik.mai.action.updateLocation");
        intent.putExtra("position", "定位失败");
        sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 is the storage request from UpdataAppVersion; a grant opens the update dialog.
        if(requestCode == 100){
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                initUpdataView();
            }else{
                T.showShort(context, "请允许读写权限进行下载安装");
            }
        }else if(requestCode == 222){
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                ((BFragment)mAdapter.getItem(1)).getData("c/event/share.do","1");
            }else{
                T.showShort(context, "新浪微博分享，需要读写权限，否则无法分享带图片的内容");
                ((BFragment)mAdapter.getItem(1)).getData("c/event/share.do","1");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initTabLayout() {
        setTabs(tabFindFragmentTitle, getLayoutInflater(), TAB_IMGS);
        // After a process restore the manager already holds the old page fragments. Putting them
        // into TAB_FRAGMENTS keeps the adapter and the casts elsewhere pointed at the live
        // instances instead of unattached new ones.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof AFragment) {
                    TAB_FRAGMENTS[0] = f;
                } else if (f instanceof BFragment) {
                    TAB_FRAGMENTS[1] = f;
                }
            }
        }
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(mAdapter);
        // The two listeners keep pager and tabs in step both ways: swiping selects a tab, and
        // tapping a tab moves the pager.
        vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabFindFragmentTitle));
        tabFindFragmentTitle.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpPager));
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes TAB_FRAGMENTS while getCount uses TAB_IMGS, so the two arrays must
            // stay the same length.
            return TAB_FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            return TAB_IMGS.length;
        }
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, final int[] tabIcons) {
        // Each tab gets its own main_icon_view holding title i and icon i.
        for (int i = 0, size = tabIcons.length; i < size; i++) {
            final TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.main_icon_view, null);
            tab.setCustomView(view);
            TextView textView = (TextView) view.findViewById(R.id.tabtext);
            textView.setText(list_title[i]);
            ImageView imageView = (ImageView) view.findViewById(R.id.tabicon);
            imageView.setImageResource(tabIcons[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner visibility is checked again on every resume, since connectivity may have changed
        // while paused.
        if (inspectNet()) {
            check_net.setVisibility(View.GONE);
        } else {
            check_net.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void startActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // LoginActivity gets "fromFlag" "1", and this activity finishes so it does not stay in the
        // back stack.
        intent.putExtra("fromFlag","1");
        startActivity(intent);
        finish();
    }

    @Override
    public void onNetChange(int netmobile) {
        // -1 means disconnected and shows the banner; any other value hides it.
        if (-1 == netmobile) {
            L.e("mainActivity断掉:" + netmobile);
            check_net.setVisibility(View.VISIBLE);
        } else{
            L.e("mainActivity连接:" + netmobile);
            check_net.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackClick() {
            // The app exits only when the detector's click returns true.
            if (exitDetector.click(container_layout)) {
                BaseApplication.getInstance().exit();
        }
    }

    public String getOfflineData(){
        // When masterData is empty it is loaded with readStorageData under the ver-check url and
        // kept for later calls.
        if(!StringUtils.notEmpty(masterData)){
            masterData = readStorageData("c/resource/and/ver-check.do");
        }
        return masterData;
    }

    public void showAnimaLoading() {
        if(dialog!=null){
            dialog.show();
        }
    }

    public void closeAnimaLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * ButterKnife wires every listed id here; ids that have no case in the switch reach onClick
     * and do nothing.
     */
    @OnClick({R.id.onekey_pre,R.id.open_red,R.id.close1,R.id.close2,R.id.btn_share,R.id.check_net,2131755728})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.onekey_pre:
                startActivity(new Intent(this, PreActivity.class));
                break;
            case R.id.open_red:  // 拆红包
                obtainRed("c/red/draw.do");
                break;
            case R.id.close1: // 取消红包
                closeRedDialog();
                break;
            case R.id.close2: // 取消红包
                closeRedDialog();
                break;
            case R.id.btn_share:
                closeRedDialog();
                break;
            case R.id.check_net: // 查看网络
                openSetting(this);
                break;
        }
    }

    public void redPackageShare() {

    }

    // 拆红包
    private void obtainRed(final String url) {
        // A stored sid is required; without one nothing is sent and no loading dialog appears.
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("sid", sid);
            data.put("dv", dv);
            data.put("av", PhoneConfig.AVNUMBER);
            // Only the draw request adds redId and shows the loading dialog, which
            // CheckResponseData closes.
            if(url.equals("c/red/draw.do")){
                data.put("id", redId);
                showAnimaLoading();
            }
            postJsonData(context, url, data);
        }
    }

    public void showRedDialog(int type) {
        // Hiding both overlays first keeps at most one visible: 1 shows the closed packet, 2 the
        // opened one, and any other value leaves both hidden. It also dismisses the loading
        // dialog.
        closeRedDialog();

        switch (type) {
            case 1:
                this.rl_red_close.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.rl_red_open.setVisibility(View.VISIBLE);
                break;
        }

    }
    /* 关闭红包对话框 */
    public void closeRedDialog() {
        this.rl_red_close.setVisibility(View.GONE);
        this.rl_red_open.setVisibility(View.GONE);
        closeAnimaLoading();
    }

    //判断是否有红包显示
    public void judgeRedpachageExist() {
        // A "00" reply that parses to a packet stores redId and shows the closed overlay, so
        // open_red can then draw it; no sid means no request.
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("sid", sid);
            data.put("dv", dv);
            data.put("av", PhoneConfig.AVNUMBER);
            showAnimaLoading();
            getJsonData(context, "c/event/list.do", data);
        }

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Only RESULT_OK results are routed. Each request code picks a tab and an action, and any
        // unlisted code refreshes the second tab's client info.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 111://查看是否弹框显示
                    AFragment f7 = (AFragment) mAdapter.getItem(0);
                    f7.showChangeCityDialog();
                    break;
                case 333://查看是否有命令红包
                    AFragment f6 = (AFragment) mAdapter.getItem(0);
                    f6.isCommandRedShow();
                    break;
                case 444:
                    BFragment f1 = (BFragment) mAdapter.getItem(1);
                    f1.startRefresh();
                    f1.getData("c/client/info.do",null);
                    break;
                case 505:
                    AFragment f4 = (AFragment) mAdapter.getItem(0);
                    // The chosen city name arrives in the "ctcName" extra.
                    String cityName = data.getStringExtra("ctcName");
                    f4.afterChangeCity(cityName);
                    break;
                default:
                    BFragment f8 = (BFragment) mAdapter.getItem(1);
                    f8.startRefresh();
                    f8.getData("c/client/info.do",null);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Returns the first visible fragment in manager order, or null when none is visible.
        for(Fragment fragment : fragments){
            if(fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void RequestError(Throwable ex) {
        closeAnimaLoading();
    }

    @Override
    public void CheckResponseData(String jsonStr, String url) {
        // The loading dialog closes before parsing, so it goes away even when the body is not
        // valid JSON.
        closeAnimaLoading();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            L.e(">>>>>请求的下来的数据===" + jsonStr);
            // Only the "00" result dispatches on url; for the other results, "11" calls
            // updateMasterData with null and the rest listed do nothing.
            if (jsonObject.getString("result").equals("00")) {
                if(url.equals("c/event/list.do")){
                    JudgeRedPackage jrp = ParseDataKeyValue.parseJudgeRedPackageData(jsonStr);
                    if (jrp != null) {
                        // Appending "" turns the parsed id into the string sent later as "id".
                        redId = jrp.getRedId()+"";
                        showRedDialog(1);
                    }
                }else if(url.equals("c/red/draw.do")){
                    CustRed custRed = ParseDataKeyValue.parsCustRedData(jsonStr);
                    if(custRed != null){
                        showRedDialog(2);
                        // The drawn amount is shown after a yuan sign.
                        tv_money.setText("¥" + custRed.getAmount());
                    }
                }else if(url.equals("c/red/share-grab.do")){
                    String red = jsonObject.getString("red");
                    T.showShort(context, "恭喜您已获得分享的"+red+"元红包");
                }
            } else if (jsonObject.getString("result").equals("10")) {

            } else if (jsonObject.getString("result").equals("11")) {
                updateMasterData(null);
            } else if (jsonObject.getString("result").equals("12")) {// 不需要任何操作
            } else if (jsonObject.getString("result").equals("13")) {

            } else if (jsonObject.getString("result").equals("403")) {
                // For "403" the event-list request is ignored silently; for any other url the
                // overlays close and the server's "msg" is shown.
                if(url.equals("c/event/list.do")){

                }else {
                    closeRedDialog();
                    T.showShort(context, jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing "result" key only prints the stack trace; no overlay
            // changes.
            e.printStackTrace();
        }
    }


    /***
     * 城市
     */
    public List<CityList> getcityList(String url) {
        // The argument is passed to parsecityListData as it is, and its list is returned
        // unchanged.
        List<CityList> mList = ParseDataKeyValue.parsecityListData(url);
        return mList;
    }

}
