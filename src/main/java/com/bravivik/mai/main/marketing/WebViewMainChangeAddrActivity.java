/*
 * Shows a web page inside a bridge WebView and lets that page open a bottom sheet for switching
 * the user's city. The page URL comes from the launching intent, and sid, app version, dv, device
 * and ctc are added as query parameters. The page calls the registered "submitFromWebSelectCity"
 * handler to open the picker. Picking a different open city posts c/set/city.do, and on success
 * refreshes master data with the handler, whose 200 message adopts the new city, stores its name
 * and reloads the page. The stored ctc is written back on each failure path, and flagExist decides
 * whether going back returns the new city name to the caller.
 */
package com.bravivik.mai.main.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.constant.AreaUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.CityAdatpter;
import com.bravivik.mai.main.base.LocationActivity;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.CallBack;
import com.bravivik.mai.utils.webviewLibary.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewMainChangeAddrActivity extends LocationActivity {

    @BindView(R.id.progressBar)
    ProgressBar        progressBar;
    @BindView(R.id.webView)
    BridgeWebView      webView;
    /**
     * City code that the page and server currently use. It is replaced only when handler message
     * 200 arrives, so until then it is the value written back to preferences whenever a switch
     * fails.
     */
    private   String   ctc;
    /**
     * Id of the city the user last tapped, as a string. It becomes ctc only after the master data
     * refresh reports 200.
     */
    private   String   filterCity;
    /**
     * Set true once a switch has completed; setResultForMainActivity then returns the new city's
     * name to the caller.
     */
    private   boolean  flagExist                     = false;
    private   Context  context;
    private   String   dv;
    private   String   pin_url;
    private   String   sid;
    private   LoadingDialog dialog;
    private String url;
    private com.bravivik.mai.utils.LoadingDialog progressUtil;
    /**
     * Receives the outcome of updateMasterData(handler) after the server has accepted a city. On
     * 100 the old ctc is stored again and posted to the server once more, so app and server go
     * back to the previous city. On 200 the chosen city becomes current. Returning false leaves
     * the message unconsumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 100:
                SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
                ToastUtils.show(context, "切换失败");
                postChangeCtc(ctc);
                break;
            case 200:
                //关闭等待框
                hideloadingDialog();
                ToastUtils.show(context, "切换成功");
                ctc = filterCity;
                //获取后台的名字
                String filterCityName = AreaUtils.findCityNameById(Integer.parseInt(ctc), cityLists);
                LogUtils.debug("last=======filterCityName=======location" + filterCityName);
                //保存当前城市名
                SharedPrefsUtil.putString(context, "GPreferences", "lastName", filterCityName);
                flagExist = true;
                // The page is reloaded so that its ctc query parameter carries the new city.
                loadUrl();
                break;
            }
            return false;
        }
    });

    @Override
    protected void onBackClick() {
        setResultForMainActivity();
    }

    @Override
    protected void onPause() {
        // Pauses the WebView's own processing before the activity itself pauses.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onNavigateUpClicked() {
        setResultForMainActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Cached master data string; cityLists is parsed from it, and each CityList gives a name and a
     * status that the picker and id lookups rely on.
     */
    private String        offlineData;
    private List<CityList> cityLists;

    @Override
    protected void initView() {
        context = WebViewMainChangeAddrActivity.this;
        //头部标题初始化
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;
        setToolBar(R.id.toolbar, defaults);

        progressUtil = new com.bravivik.mai.utils.LoadingDialog(context);
        // This must run before anything reads cityLists, because the handler, the location
        // callbacks and the picker all search it.
        offlineData = getOfflineData();
        //获取后台一些数据
        cityLists = ResponseParser.parseCityList(offlineData);
        dialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        final Intent intent = getIntent();
        // Without a "url" extra the WebView is neither configured nor loaded here.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            //获取当前sid
            ctc = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code);
            sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
            dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(false);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setAllowFileAccess(true);
            //不允许加载混合网络协议内容
            if (Build.VERSION.SDK_INT > 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            } else {
                settings.setBlockNetworkImage(false);
            }
            webView.setWebChromeClient(new WebChromeClient() {
                //webview上传文件
                public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                    openFileChooser(valueCallback);
                }
                public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                    openFileChooser(valueCallback);
                }
                public void openFileChooser(ValueCallback<Uri> valueCallback) {
                }
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (null != progressBar) {
                        progressBar.setProgress(newProgress);
                        // At 100 the bar hides. Any lower value shows it again, so it reappears
                        // for every new load.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }

                    }
                }
            });
            loadUrl();
        }

    }

    /**
     * Loads the page again through loadUrl, which also registers the bridge handler again under
     * the same name.
     */
    @Override
    protected void permissionPermit() {
        //定位开启 url地址加载
        loadUrl();
    }

    @Override
    protected void locationSuccess(BDLocation location) {   //地理位置回调
        String city = location.getCity();
        LogUtils.debug("city=" + city);
        // An id of 0 means the city is not in cityLists, so the label gets the suffix marking it
        // as not yet opened.
        int i = AreaUtils.findCityIdByName(city, cityLists);
        if (i == 0)
            curLocation = city + "(暂缓开通)";
        else
            curLocation = city;
        // The label exists only after chooseZone has built the picker. Before that, curLocation is
        // only stored, and showChangeCity puts it on screen later.
        if (current_location != null) {
            current_location.setText(curLocation);
        }
    }

    @Override
    protected void locationErro(String error) {
        curLocation = "定位失败";
        ToastUtils.showError(context, error);
        if (current_location != null) {
            current_location.setText(curLocation);
        }
    }

    /**
     * Builds the query from the current sid, version, dv and ctc, e.g. ctc "12" gives
     * "?&sid=…&device=and&ctc=12". The page loads after a 500 ms delay. The progress bar is hidden
     * at once, and onProgressChanged shows it again as the page loads.
     */
    private void loadUrl() {
        pin_url = "?" + "&sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and&ctc=" + ctc;

        String urlArea = url + pin_url;
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(urlArea);
            }
        }, 500);
        //该方法 可与js交互
        webView.registerHandler("submitFromWebSelectCity", new MessageHandler() {
            @Override
            public void handler(String data, CallBack callBack) {
                chooseZone();
            }
        });
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Picker dialog, created on the first chooseZone call and reused after that.
     */
    private AlertDialog dialogTake = null;
    private TextView     current_location;
    private String       curLocation;
    private RecyclerView dredged_grideview;
    private RecyclerView dredgeing_grideview;
    private CityAdatpter gridViewadaptering;
    /**
     * Cities with status "1" fill the first, clickable grid; cities with status "2" fill the
     * second. Both lists are filled only once, when the dialog is built, so they never hold
     * duplicates.
     */
    private List<String> locationList   = new ArrayList<>();
    private List<String> locationListing = new ArrayList<>();

    private void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Used by handleCode for code "12": opens LoginActivity with fromFlag "1" and closes this
     * screen.
     */
    public void startActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromFlag", "1");
        startActivity(intent);
        finish();
    }

    /**
     * Error callback: writes the unchanged ctc back to preferences and closes every dialog this
     * screen may have open.
     */
    @Override
    public void RequestError(Throwable erro) {
        //关闭等待框
        SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
        closeDialog();
        closeChangeCity();
        hideloadingDialog();
    }

    private void showLoading(String string) {
        if (progressUtil != null) {
            progressUtil.setCancelable(false);
            progressUtil.showLoading(string);
        }
    }

    /**
     * If a switch completed, it returns the current city's name as "ctcName" with RESULT_OK.
     * Otherwise it finishes without setting a result.
     */
    private void setResultForMainActivity() {
        if (flagExist) {
            String content = AreaUtils.findCityNameById(Integer.parseInt(ctc), cityLists);
            //显示当前城市名
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("ctcName", content);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    /**
     * On the first call it builds the lists, the dialog and both grids. Later calls only show the
     * same dialog again.
     */
    private  void chooseZone(){
        if (dialogTake == null) {
            for (CityList cityList : cityLists) {
                String name = cityList.getCityName();
                String status = cityList.getStatus();
                if (status.equals("1")) {
                    locationList.add(name);
                }
            }
            View inflate = getLayoutInflater().inflate(R.layout.change_city_view, null);
            dialogTake = showDialogFromBottom(inflate);
            current_location = (TextView) inflate.findViewById(R.id.current_location);
            dredged_grideview = (RecyclerView) inflate.findViewById(R.id.dredged_grideview);
            dredgeing_grideview = (RecyclerView) inflate.findViewById(R.id.dredgeing_grideview);
            LinearLayout dredgeing_grideview_container = (LinearLayout) inflate.findViewById(R.id.dredgeing_grideview_container);
            initRecyclerView();
            for (CityList cityList : cityLists) {
                String name = cityList.getCityName();
                String status = cityList.getStatus();
                if (status.equals("2")) {
                    locationListing.add(name);
                }
            }
            // If no city has status "2", the whole second section is hidden.
            if (locationListing.size() <= 0) {
                dredgeing_grideview_container.setVisibility(View.GONE);
            } else {
                initRecyclerView2();
            }
        }

        showChangeCity();
    }

    /**
     * Creates a full-width dialog pinned to the bottom, with height equal to width / 1.2, e.g. a
     * 1080 px screen gives 900 px. The view is installed after show().
     */
    public AlertDialog showDialogFromBottom(View view) {
        AlertDialog dt = new AlertDialog.Builder(context, R.style.dialog_full)
                .create();
        Window window = dt.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.contextMenuAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DisplayUtils.getScreenWidth(context);
        wlp.height = (int) (DisplayUtils.getScreenWidth(context) / 1.2);
        dt.onWindowAttributesChanged(wlp);
        dt.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wlp);
        dt.show();
        if (view != null)
            window.setContentView(view);
        return dt;
    }

    /**
     * Shows the dialog again and refreshes the location label from curLocation, which a location
     * callback may have set earlier.
     */
    private void showChangeCity() {
        if (dialogTake != null && !dialogTake.isShowing()) {
            dialogTake.show();
        }
        if (current_location != null) {
            current_location.setText(curLocation);
        }
    }

    private void closeChangeCity() {
        if (dialogTake != null) {
            dialogTake.dismiss();
        }
    }
    /**
     * Builds a two-column grid with 5 dp spacing. Only this grid gets a click listener; the status
     * "2" grid from initRecyclerView2 only displays cities.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        dredged_grideview.setLayoutManager(layoutManager);
        CityAdatpter adaptering = new CityAdatpter(context, locationList);
        dredged_grideview.setAdapter(adaptering);
        //设置Item子项Space  RecyclerView GridView 设置space属性 像素和间距
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(context, 5));
        spaceDecoration.setMargins(0, DisplayUtils.dp2px(context, 15));
        dredged_grideview.addItemDecoration(spaceDecoration);
        adaptering.setClickListener(new OnItemTouchListener<String>() {
            @Override
            public void onItemClick(View view, int position, String entity) {
                String filterName = entity;
                //需要ctc区号 得到id
                int cityId = AreaUtils.findCityIdByName(filterName, cityLists);
                filterCity = String.valueOf(cityId);
                if (ctc.equals(filterCity)) {
                    ToastUtils.show(context, "已经是" + filterName);
                } else {
                    //关闭底部弹出
                    closeChangeCity();
                    //显示正在切换
                    showLoading("正在切换");
                    //请求选区
                    postChangeCtc(filterCity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, String entity) {

            }
        });
    }

    //请求区域切换
    private void postChangeCtc(final String fcitys) {

        // Sends sid, version, dv, the chosen ctc and up to c/set/city.do. On "00" it stores
        // filterCity and refreshes master data with handler. Any other code goes to handleCode,
        // and network errors go to handleErrors.
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", dv);
        map.put("ctc", fcitys);
        map.put("up", getUp());
        LogUtils.debug("changeContent=======" + fcitys);
        HttpClientManager.post(inspectNet(), "c/set/city.do", map, new StringCallback() {
            @Override
            public void onError(Throwable erro) {
                super.onError(erro);
                hideloadingDialog();
                handleErrors(erro);

            }

            @Override
            public void onSuccess(String responseInfo) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        //保存当前的ctc
                        SharedPrefsUtil.putString(context, "GPreferences", "ctc", filterCity);
                        //显示正在获取数据
                        showLoading("正在获取数据");
                        //更新内存数据
                        updateMasterData(handler);
                    } else {
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        handleCode("c/set/city.do", result, msg);
                    }
                } catch (JSONException e) {
                    // A response that isn't valid JSON is only printed; the loading dialog was
                    // already hidden above.
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * For c/set/city.do, every non-"00" code stores the unchanged ctc again. Then "11" refreshes
     * master data without a handler, "12" goes to login, and "13" or "403" toast the server's msg
     * if it is not empty. "10" and unknown codes do nothing more.
     */
    @Override
    public void handleCode(String url, String code, String content) {
        switch (code) {
        case "00":

            break;
        case "10":
            if (url.equals("c/set/city.do")) {
                SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
            }
            break;
        case "11":
            if (url.equals("c/set/city.do")) {
                SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
            }
            updateMasterData(null);
            updateMasterData(null);
            break;
        case "12":
            if (url.equals("c/set/city.do")) {
                SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
            }
            startActivity();
            break;
        case "13":
            if (url.equals("c/set/city.do")) {
                SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
            }
            if (StringUtils.isNotEmpty(content)) {
                ToastUtils.show(context, content);
            }
            break;
        case "403":
            if (url.equals("c/set/city.do")) {
                SharedPrefsUtil.putString(context, "GPreferences", "ctc", ctc);
            }
            if (StringUtils.isNotEmpty(content)) {
                ToastUtils.show(context, content);
            }
            break;
        }
    }

    /**
     * Same grid setup as initRecyclerView, but for status "2" cities and with no click listener.
     */
    private void initRecyclerView2() {
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 2);
        dredgeing_grideview.setLayoutManager(layoutManager2);
        gridViewadaptering = new CityAdatpter(context, locationListing);
        dredgeing_grideview.setAdapter(gridViewadaptering);
        //设置Item子项Space  RecyclerView GridView 设置space属性 像素和间距
        SpaceDecoration spaceDecoration2 = new SpaceDecoration(DisplayUtils.dp2px(context, 5));
        spaceDecoration2.setMargins(0, DisplayUtils.dp2px(context, 15));
        dredgeing_grideview.addItemDecoration(spaceDecoration2);
    }
    @Override
    public void CheckResponseData(String result, String url) {

    }
    /**
     * Returns the stored data for the ver-check key. If that is empty, it starts a refresh without
     * a handler but still returns the empty value, so cityLists on this launch is parsed from it.
     */
    public String getOfflineData() {

        String master_data = readStorageData("c/resource/and/ver-check.do");
        if (StringUtils.isNotEmpty(master_data)) {
            return master_data;
        } else {
            updateMasterData(null);
            return master_data;
        }
    }
}
