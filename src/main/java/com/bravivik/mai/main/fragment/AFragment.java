/*
 * Builds the home screen from a list of global config entries, then fills the built sections with
 * server data and keeps the shown city in step with location broadcasts. initView registers the
 * location receiver and calls initData, which renders cached config through showMainPage.
 * parseIndexList inflates the sections in their configured order, and loadMainList later fills
 * them through updateBanners, updateProducts and updateNews, so the sections must exist before the
 * data arrives. A city switch runs LocationReceiver, then checkCityChange, showConfirmDialog,
 * changeCity and finally handler. The preferences key ctc holds the active city code, and
 * selectedCityCode holds the value to roll back to. Several embedded BridgeWebView sections call
 * back into native code through registered handlers.
 */
package com.bravivik.mai.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.config.GridSpacingDecoration;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.constant.AreaUtils;
import com.bravivik.mai.listener.OnProductClickListener;
import com.bravivik.mai.listener.OnViewDataListener;
import com.bravivik.mai.main.activity.SystemInfoActivty;
import com.bravivik.mai.main.adapter.BannerPagerAdapter;
import com.bravivik.mai.main.adapter.RecyclerAdapter;
import com.bravivik.mai.main.bean.BannerListData;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.ImportantNews;
import com.bravivik.mai.main.bean.MianIconPicData;
import com.bravivik.mai.main.bean.SingleProductData;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.marketing.VideoListActivity;
import com.bravivik.mai.main.marketing.WebViewCommandRedPackageActivity;
import com.bravivik.mai.main.marketing.WebViewCustServiceActivity;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.marketing.WebViewMainChangeAddrActivity;
import com.bravivik.mai.main.marketing.WebViewMainShareActivity;
import com.bravivik.mai.main.selfview.MarqueeView.MarqueeView;
import com.bravivik.mai.main.selfview.MySwipeRefreshLayout;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.CacheManager;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.CallBack;
import com.bravivik.mai.utils.webviewLibary.MessageHandler;
import com.bravivik.mai.utils.webviewLibary.UiErrorCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: AFragment
 * Description: 首页
 */

public class AFragment extends BaseFragment implements OnViewDataListener {

    /**
     * Colors and drawables below are annotated for ButterKnife binding; white is the text color
     * given to the location label in parseIndexList.
     */
    @BindColor(R.color.white)
    int                      white;
    @BindColor(R.color.transparency)
    int                      sing_pro;
    @BindColor(R.color.colorPrimary)
    int                      colorPrimary;
    /**
     * Placeholder shown in each banner image while Fresco loads the real picture; applied in
     * updateBanners.
     */
    @BindDrawable(R.mipmap.banner_loading)
    Drawable                 icon_preload_logo;
    /**
     * Not view-bound: dotsLayout and viewPager are assigned only in addCarouselView, so they stay
     * null until an idx_carousel section has been built.
     */
    LinearLayout             dotsLayout;
    ViewPager                viewPager;
    @BindView(R.id.container_linearLayout)
    LinearLayout             container_linearLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView         scroll_view;
    @BindView(R.id.setting)
    ImageView                right;
    @BindView(R.id.customer_service)
    ImageView                left;
    /**
     * Icons placed onto the right and left toolbar buttons in initData.
     */
    @BindDrawable(R.mipmap.icon_main_message)
    Drawable                 rightDrawable;
    @BindDrawable(R.mipmap.icon_service)
    Drawable                 leftDrawable;
    /**
     * Red packet entry icon; showMainPage sets its image URL and getData shows or hides it
     * according to the server's received flag.
     */
    @BindView(R.id.red_package)
    SimpleDraweeView         red_package;
    /**
     * Pull-to-refresh container; showMainPage attaches a listener that reruns loadMainList, while
     * hideLoading and stopRefresh clear its spinner.
     */
    @BindView(R.id.main_scrollview_refresh)
    MySwipeRefreshLayout     main_scrollview_refresh;
    /**
     * City label; it is also the click target that opens the change-address page.
     */
    @BindView(R.id.show_location)
    TextView                 show_location;
    @BindView(R.id.toolbar_main_activitytwo)
    Toolbar                  toolbar_main_activitytwo;

    /**
     * Grid of sale products created in addGoodsView; goodsAdapter is built over the products list
     * that updateProducts refills.
     */
    private RecyclerView                   goodsRecyclerView;
    /**
     * Each web section stores its own URL as its view tag, so reloadWebViews can reload it without
     * separate URL fields.
     */
    private BridgeWebView                  activeWebView;
    private BridgeWebView                  dialogWebView;
    private BridgeWebView                  videoWebView;
    private RecyclerAdapter                goodsAdapter;
    /**
     * Banner images backing bannerAdapter; updateBanners clears and refills this same list, then
     * notifies the adapter.
     */
    private List<SimpleDraweeView>         bannerViews = new ArrayList<>();
    private BannerPagerAdapter             bannerAdapter;
    /**
     * Filled by findCityId from cached offline data; checkCityChange and the failure branch of
     * handler read it, so findCityId must run before either of them.
     */
    private List<CityList>                 cityLists;
    private LinearLayout.LayoutParams      dotLayoutParams;
    private LinearLayout.LayoutParams      bannerLayoutParams;
    /**
     * Index of the dot currently enabled; onPageSelected disables it once a new page is selected.
     */
    private int                            currentBannerIndex = 0;
    /**
     * Set only in onDestroy; the auto-scroll thread checks it on each loop and exits once it is
     * true.
     */
    private boolean                        stopped = false;                      //标识当前Fragment是否已销毁
    private ArrayList<BannerListData>      banners = new ArrayList<>();                 //广告栏
    /**
     * Config entries whose key starts with idx, collected by parseIndexList.
     */
    private List<SysGlobalList>            indexList = new ArrayList<>();      //首页区块配置
    private List<SingleProductData>        products = new ArrayList<>();        //商品
    /**
     * Maps a section's order value to its idx key, e.g. "1" to "idx_news"; parseIndexList walks it
     * by order number to lay out the sections.
     */
    private Map<String, String>            map = new HashMap<>();
    private int                            screenWidth;        // 屏幕的宽度
    private List<String>                   newsTitles = new ArrayList<>();             //新闻标题
    /**
     * cityName and cityCode hold the located city waiting to be switched to; selectedCityCode
     * holds the ctc value in force before a switch, so failure paths can write it back.
     */
    private String                         cityName, cityCode, selectedCityCode;
    private String                         lastCityName;       //上次的城市名
    private LoadingDialog                  progressUtil;
    /**
     * Built once by showConfirmDialog and reused by every later prompt.
     */
    private AlertDialog                    locationDialog = null;  //定位位置不一致
    private LocationReceiver               locationReceiver;  //接受切换城市广播
    private MarqueeView                    marqueeView;
    private String                         iconUrlPrefix;
    private String                         luckyMoneyIcon;
    private int                            pendingCount;
    private String unusedName;

    /**
     * Receives the outcome of MainActivity.updateMasterData, which the receiver and changeCity
     * call with this handler: what 200 means the switch succeeded and 100 that it failed.
     * Returning false leaves the message open to Handler's own handleMessage as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    //切换失败
                    SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", selectedCityCode);
                    String oldName = AreaUtils.findCityNameById(Integer.parseInt(selectedCityCode), cityLists);
                    ToastUtils.showToast(getActivity(), "切换失败");
                    show_location.setText(oldName);
                    break;
                case 200:
                    //切换成功
                    hideLoading();
                    LogUtils.debug("切换成功");
                    applyLocation(cityName);
                    break;
            }
            return false;
        }
    });


    /**
     * 接收定位更新广播
     */
    public class  LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update-location action is handled, the same action the filter registered in
            // initView.
            if (intent.getAction().equals("com.bravivik.mai.action.updateLocation")) {
                String location = intent.getStringExtra("position");
                // lastName is the city last shown and saved by applyLocation or
                // showDefaultLocation; null means no city has been recorded yet.
                lastCityName = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "lastName", null);
                LogUtils.debug("position==" + location + "lastCityname=" + lastCityName);
                // The literal compared here is the position value sent for a failed fix; a failed
                // fix falls back to the recorded or default city.
                if (location.equals("定位失败")) {
                    showDefaultLocation();
                    return;
                } else {
                    //判断是否开通
                    int openedCity = findCityId(location);
                    LogUtils.debug("openedCity==" + openedCity);
                    if (openedCity == 0) {
                        showDefaultLocation();
                    } else {
                        //已记录过城市
                        if (StringUtils.isNotEmpty(lastCityName)) {
                            show_location.setText(lastCityName);
                            //保存最新cityname
                            cityName = location;
                            cityCode = String.valueOf(openedCity);  //准备切换城市
                            //判断是否开通
                            checkCityChange(location);
                        } else {
                            //定位城市即默认城市
                            if (location.equals("杭州市")) {
                                showDefaultLocation();
                                return;
                            }
                            cityName = location; //保存定位城市名
                            cityCode = String.valueOf(openedCity); //拿开通城市编码
                            // Unlike the recorded-city path, no confirmation dialog is shown here:
                            // ctc is written first, then updateMasterData is asked to refresh and
                            // reports back through handler.
                            SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", cityCode);  //立即保存ctc
                            ((MainActivity) getActivity()).updateMasterData(handler);
                        }
                    }
                }
            }
        }
    }


    /**
     * 方法用途: 初始化视图<br>
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Created first because showLoading and hideLoading skip their work while progressUtil is
        // null.
        progressUtil = new LoadingDialog(getActivity());
        //注册广播
        locationReceiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bravivik.mai.action.updateLocation");
        // Pairs with unregisterReceiver in onDestroy; the receiver is an inner class, so it
        // reaches the fragment's views and fields directly.
        getActivity().registerReceiver(locationReceiver, filter);
        //初始化数据
        initData();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_a;
    }

    /**
     * 方法用途: 重新请求红包状态
     */
    public void reloadData() {
        getData();
    }

    @OnClick({R.id.customer_service, R.id.setting, R.id.show_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_location:
                // The page URL comes from preferences key url_service_area; it is started through
                // the activity with request code 505, so its result goes to the activity's
                // onActivityResult.
                openChangeAddrPage(SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_service_area"));
                break;
            case R.id.customer_service:  //客服
                String default_uid = SharedPrefsUtil.getString(getActivity(), "GPreferences", "uid");
                String default_phone = SharedPrefsUtil.getString(getActivity(), "GPreferences", "phone");
                String default_sid = ((MainActivity) getActivity()).getSid();
                String default_dv = ((MainActivity) getActivity()).getDv();
                String onlineUrl = SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_cust_service");
                Intent intet = new Intent(getActivity(), WebViewCustServiceActivity.class);
                intet.putExtra("source", "online_service");
                // The stored URL must already carry a query because parameters are appended
                // starting with &. For example, a base ending in ?a=1 becomes
                // ?a=1&m=<phone>&u=<uid>&n=<phone>&sid=…&av=…&dv=…&device=and, so the phone is
                // sent twice, as m and as n.
                intet.putExtra("url", onlineUrl + "&" + "m=" + default_phone + "&u=" + default_uid +
                        "&n=" + default_phone + "&sid=" + default_sid + "&av=" + AppUtils.VERSION_NAME +
                        "&dv=" + default_dv + "&device=and");
                // The clicked icon is the shared element named headTag in the transition; the
                // options bundle is passed only on API 16 and above.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "headTag");
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivity(intet, options.toBundle());
                } else {
                    startActivity(intet);
                }
                break;
            case R.id.setting://通知消息
                startActivity(new Intent(getContext(), SystemInfoActivty.class));
                break;
        }
    }

    /**
     * 方法用途: 轮播图指示点切换并定时自动翻页<br>
     */
    private void setupBannerAutoScroll() {
        // Keeps the dot row in step with the pager. Positions are reduced modulo the banner count,
        // so pager positions may exceed it: with 3 banners, page 7 lights dot 1.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int newPosition = position % banners.size();
                dotsLayout.getChildAt(newPosition).setEnabled(true);
                dotsLayout.getChildAt(currentBannerIndex).setEnabled(false);
                currentBannerIndex = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 开启线程 每隔一段时间切换ViewPager的页面
        new Thread(new Runnable() {
            public void run() {
                while (!stopped) {
                    SystemClock.sleep(5000);
                    // getActivity returns null once the fragment is detached, so the loop stops
                    // instead of posting to a missing activity.
                    if (getActivity() == null) {
                        break;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // 设置ViewPager当前页面
                            if (viewPager == null || banners.size() == 0) {
                                return;
                            }
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    });
                }
            }
        }).start();
    }
    /*******************************获取网络数据*****************************/

    private void initData() {
        // The screen width is cached here because the carousel, goods grid and web sections size
        // themselves from it later, during parseIndexList.
        screenWidth = DisplayUtils.getScreenWidth(getActivity());
        right.setImageDrawable(rightDrawable);
        left.setImageDrawable(leftDrawable);

        final MainActivity mainActivity = (MainActivity) getActivity();
        // Cached config is used only when the network check also passes; otherwise a fallback view
        // with a retry button is shown instead of the page.
        String resultData = mainActivity.getOfflineData(); //从本地拿数据
        if (StringUtils.isNotEmpty(resultData) && mainActivity.inspectNet()) {
            mainActivity.onNetChange(1);
            showMainPage(resultData);
        } else {
            //数据缺失显示的视图
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.global_item_view, null);
            Button commit_oder_date = (Button) view.findViewById(R.id.commit_oder_date);
            commit_oder_date.setVisibility(View.VISIBLE);
            commit_oder_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //读取本地换站数据
                    String UPDATE_ver = mainActivity.readStorageData("c/resource/and/ver-check.do");
                    if (StringUtils.isNotEmpty(UPDATE_ver) && mainActivity.inspectNet()) {
                        mainActivity.onNetChange(1);
                        showMainPage(UPDATE_ver);
                    } else {
                        ToastUtils.showToast(getActivity(), "请检查网络是否正常");
                    }
                }
            });
            container_linearLayout.addView(view);
        }

    }

    /**
     * Order matters. Old views are cleared, parseIndexList builds the sections and sets
     * iconUrlPrefix and luckyMoneyIcon, and only after that can loadMainList's data fill the
     * sections and the red packet icon receive its URL.
     */
    private void showMainPage(String result) {
        container_linearLayout.removeAllViews();
        parseIndexList(result);
        loadMainList();
        //红包图标加载
        red_package.setImageURI(iconUrlPrefix + luckyMoneyIcon.trim());
        //添加下拉刷新监听
        main_scrollview_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMainList();
            }
        });
    }

    private void parseIndexList(String result) {
        // A single pass over the config. Keys starting with idx become sections, and five other
        // keys feed the popup, live video, event and red packet settings. flag_main_popup defaults
        // to "0", so a missing entry disables the popup.
        List<SysGlobalList> lists = ResponseParser.parseSysGlobalList(result);
        iconUrlPrefix = PriceUtils.findGlobalValue("url_icons",lists);
        String url_main_popup = null;
        String flag_main_popup = "0";
        String live = null, event = null;
        for (int i = 0; i < lists.size(); i++) {
            SysGlobalList sysGlobalList = lists.get(i);
            // Only the first three characters of the key are compared, so any key starting with
            // idx counts as a section.
            if (sysGlobalList.getgKey().substring(0, 3).equals("idx")) {
                indexList.add(sysGlobalList);
                // Value and key are swapped so the order number becomes the lookup key; two
                // sections with the same order value keep only the later one.
                map.put(sysGlobalList.getgValue(), sysGlobalList.getgKey());
            } else if (sysGlobalList.getgKey().equals("icon_lucky_money")) {
                luckyMoneyIcon = sysGlobalList.getgValue();
            } else if (sysGlobalList.getgKey().equals("flag_live")) {
                live =  sysGlobalList.getgValue();
            } else if (sysGlobalList.getgKey().equals("flag_event")) {
                event =  sysGlobalList.getgValue();
            }else if (sysGlobalList.getgKey().equals("url_main_popup")) {
                url_main_popup =  sysGlobalList.getgValue();
            }else if (sysGlobalList.getgKey().equals("flag_main_popup")) {
                flag_main_popup =  sysGlobalList.getgValue();
            }
        }
        //显示弹窗
        showPopupDialog(url_main_popup, flag_main_popup);
        /*开启定位*/
        show_location.setVisibility(View.VISIBLE);
        show_location.setTextColor(white);
        //先根据index的顺序处理,显示
        for (int i = 0; i < map.size(); i++) {
            String key = String.valueOf(i + 1);
            String event_name = map.get(key);
            showSection(event_name, live, event);
        }
    }

    /**
     * 刷新各网页区块内容
     */
    private void  reloadWebViews() {
        //刷新
        if(dialogWebView != null){
            // Each URL is the tag set when that view was bound; a section that was never created
            // leaves its field null and is skipped.
            String dialogUrl = (String) dialogWebView.getTag();
            LogUtils.debug(">>>>>>>>>>>>>dialogUrl>>>>"+dialogUrl);
            dialogWebView.loadUrl(dialogUrl);
        }
        if(activeWebView != null){
            String activeUrl = (String) activeWebView.getTag();
            LogUtils.debug(">>>>>>>>>>>>>activeUrl>>>>"+activeUrl);
            activeWebView.loadUrl(activeUrl);
        }
        if(videoWebView !=null){
            String videoUrl = (String) videoWebView.getTag();
            LogUtils.debug(">>>>>>>>>>>videoUrl>>>>>>"+videoUrl);
            videoWebView.loadUrl(videoUrl);
        }
    }

    /**
     * 展示弹窗
     */
    private void showPopupDialog(String url, String flag) {
        // The popup shows only when enabled and when its URL differs from mainActiveLog, the last
        // popup URL whose link the user opened (read as "1" when unset). Closing the popup without
        // opening its link records nothing, so it appears again the next time the config is
        // rendered.
        if(flag.equals("1")){ //开启弹窗
            if(!url.equals(SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "mainActiveLog", "1"))){
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.single_webview, null);
                dialogWebView = (BridgeWebView) inflate.findViewById(R.id.webView);
                AlertDialog.Builder builder;
                // Full-screen style dialog sized to the screen width and height, with 5 px of side
                // padding on the decor view.
                builder = new AlertDialog.Builder(getActivity(), R.style.dialog_full);
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(5, 0, 5, 0);
                window.setWindowAnimations(R.style.contextMenuAnim);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = DisplayUtils.getScreenWidth(getActivity());
                lp.height = DisplayUtils.getScreenHeight(getActivity());
                dialog.onWindowAttributesChanged(lp);
                dialog.setCanceledOnTouchOutside(true);
                window.setGravity(Gravity.CENTER);
                window.setAttributes(lp);
                // The content view is set after show because AlertDialog installs its own layout
                // when first shown, which would replace a view set earlier.
                dialog.show();
                window.setContentView(inflate);
                dialogWebView.setTag(url); //加tag
                // Flag "3" registers the close and open-url handlers, and the dialog is passed so
                // the page can dismiss it.
                bindWebView(dialogWebView, url, "3",dialog);
            }
        }else{  //关闭弹窗，则清空这个url是否显示过的标志
            // Turning the popup off clears the record, so a later re-enable shows even a
            // previously opened URL again.
            SharedPrefsUtil.remove(getActivity(), "GPreferences", "mainActiveLog");
        }
    }


    private void loadMainList() {
        // Requests the home list for the current city code ctc and the up value from MainActivity;
        // the network check result is handed to HttpClientManager along with the request.
        MainActivity mainActivity = (MainActivity) getActivity();
        Map<String, String> param = new HashMap<>();
        param.put("ctc", mainActivity.getCtc());
        param.put("up", mainActivity.getUp());
        HttpClientManager.get(mainActivity.inspectNet(), "c/resource/list.do", param, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                // On failure every loading indicator is cleared, including the pull-to-refresh
                // spinner, before MainActivity.handleErrors reports the error.
                super.onError(ex);
                stopRefresh(); //停止下拉刷新
                ((MainActivity) getActivity()).hideLoading();
                hideLoading();
                ((MainActivity) getActivity()).handleErrors(ex);
            }

            @Override
            public void onSuccess(final String result) {
                ((MainActivity) getActivity()).hideLoading();
                hideLoading();
                stopRefresh(); //停止下拉刷新
                try {
                    JSONObject obj = new JSONObject(result);
                    // A result of "00" means success; any other code goes to handleCode, with msg
                    // passed when present and an empty string otherwise.
                    String code = obj.getString("result");
                    switch (code) {
                        case "00":
                            // The three parsers read the same response body; banners, products and
                            // headlines then update sections that parseIndexList built earlier.
                            ArrayList<BannerListData> bannerLists = ResponseParser.parseBannerList(result);
                            List<SingleProductData> productList = ResponseParser.parseSalesList(result);
                            List<ImportantNews> importantNewList = ResponseParser.parseHeadlines(result);
                            //广告栏显示组件
                            updateBanners(bannerLists);
                            //商品显示组件
                            updateProducts(productList);
                            //新闻标题
                            updateNews(importantNewList);
                            //刷新加载
                            reloadWebViews();
                            //主页滑动到顶部
                            scroll_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    scroll_view.fullScroll(View.FOCUS_UP);
                                }
                            });
                            //加载红包
                            reloadData();
                            break;
                        default:
                            handleCode("c/resource/list.do", code,obj.has("msg") ? obj.getString("msg") :"");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 错误码处理
     * @param interfaceUrl
     * @param code      响应码
     * @param msg
     */
    public  void  handleCode(String interfaceUrl,String code, String msg){
        // Codes 11, 12, 403 and 14 from the set-city call all restore ctc to selectedCityCode,
        // undoing a switch the server refused. Other endpoints get only the code-specific action,
        // and unknown codes are ignored.
        switch (code) {
            case "11":
                if(interfaceUrl.equals("c/set/city.do")){
                    SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", selectedCityCode);
                }
                ((MainActivity) getActivity()).updateMasterData(null);
                break;
            case "12":
                if(interfaceUrl.equals("c/set/city.do")){
                    SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", selectedCityCode);
                    //到登录页面去
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("fromFlag", "2");
                    getActivity().startActivityForResult(intent, 111);
                }
                break;
            case "403":
                if(interfaceUrl.equals("c/set/city.do")){
                    SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", selectedCityCode);
                }
                // For 403, the server's message is shown only if one was sent.
                if(StringUtils.isNotEmpty(msg)){
                    ToastUtils.showToast(getActivity(), msg);
                }
                break;
            case "14":
                if(interfaceUrl.equals("c/set/city.do")){
                    SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", selectedCityCode);
                }
                break;
        }
    }

    private void  showSection(String event_name, String live, String event) {
        // Maps an idx key to the builder for its section. The event and live sections are added
        // only when their flag is non-empty and not "0", using URLs from preferences.
        if (event_name.equals("idx_carousel")) {
            addCarouselView();
        } else if (event_name.equals("idx_news")) {
            addNewsView();
        } else if (event_name.equals("idx_product")) {
            addCartView();
        } else if (event_name.equals("idx_sale")) {
            addGoodsView();
        } else if (event_name.equals("idx_event")) {  //拉到零售活动
            if(StringUtils.isNotEmpty(event) && !event.equals("0")){
                String url_event = SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_event");
                addActiveWebView(url_event);
            }
        } else if (event_name.equals("idx_live")) {  //加载视频
            if(StringUtils.isNotEmpty(live) && !live.equals("0")){
                String url_live = SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_live");
                addVideoView(url_live);
            }
        }
    }

    /**
     * 方法用途: 加载商品栏视图<br>
     */
    private void addGoodsView() {
        // Two-column grid of the products kept by updateProducts, with a 5 dp gap decoration;
        // clicking an item opens the product page for that item's category.
        View recycleView = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_single_goods, null);
        goodsRecyclerView = (RecyclerView) recycleView.findViewById(R.id.main_grideview);
        //两列网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        goodsRecyclerView.setLayoutManager(gridLayoutManager);
        //设置Adapter
        goodsAdapter = new RecyclerAdapter(getActivity(), products);
        goodsAdapter.updateItemSize(screenWidth);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // dp2px converts 5 dp to pixels for the current density, e.g. 15 px at density 3.0.
        int spacingDp = DisplayUtils.dp2px(getActivity(), 5); //转换dp
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacingDp);
        goodsRecyclerView.addItemDecoration(decoration);
        goodsAdapter.setItemClickListener(new OnProductClickListener() {
            @Override
            public void onProductClick(View view, int position, SingleProductData data) {
                openGoodsCategory(data.getCate());
            }
        });
        if (container_linearLayout != null) {
            container_linearLayout.addView(recycleView);
        }
    }

    /**
     * 方法用途: 加载视频栏视图<br>
     */
    private void addVideoView(String url) {
        // The video section is 30 dp narrower than the screen, with a width-to-height ratio of
        // 2.9.
        View videoItemView = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_video, null);
        int normalWidth = this.screenWidth;
        int mergeWidth = normalWidth - DisplayUtils.dp2px(getActivity(), 30);
        //标题栏
        TextView more_videos = (TextView) videoItemView.findViewById(R.id.more_videos);
        more_videos.setText("视频");
        //视频内容
        videoWebView = (BridgeWebView) videoItemView.findViewById(R.id.webview_active);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoWebView.getLayoutParams();
        params.width = mergeWidth;
        // Example: with a width of 1080 px at density 3.0, 30 dp is 90 px, giving 990 px wide and
        // (int)(990/2.9) = 341 px tall.
        params.height = (int) (mergeWidth / 2.9);
        videoWebView.setTag(url); //加tag
        videoWebView.setLayoutParams(params);
        // Flag "2" gives the page a submitFromWebOpenAct handler that opens the video list.
        bindWebView(videoWebView, url, "2",null);
        if (container_linearLayout != null) {
            container_linearLayout.addView(videoItemView);
        }
    }

    /**
     * 跳转到分享页
     */
    private void openSharePage(String url) {
        // The share page receives the full URL as the url extra; banner links, the activity
        // section and the popup's open-url handler all lead here.
        Intent intent = new Intent(getActivity(), WebViewMainShareActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * 跳转到变更地址页
     */
    private void openChangeAddrPage(String url) {
        Intent intent = new Intent(getActivity(), WebViewMainChangeAddrActivity.class);
        intent.putExtra("url", url);
        // Started from the activity with request code 505, so the result is delivered to the
        // activity rather than to this fragment.
        getActivity().startActivityForResult(intent, 505);
    }


    /**
     * 跳转到资讯详情页
     */
    private void openFirstTitlePage(String url) {
        Intent intent = new Intent(getActivity(), WebViewFirstTittleActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 方法用途: 加载活动栏视图<br>
     */
    private void addActiveWebView(String url) {
        int normalWidth = this.screenWidth;
        int mergeWidth = normalWidth - DisplayUtils.dp2px(getActivity(), 30);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_webviewactive, null);
        activeWebView = (BridgeWebView) view.findViewById(R.id.webview_active);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activeWebView.getLayoutParams();
        params.width = mergeWidth;
        // Same sizing as the video section but with ratio 1.38, e.g. 990 px wide gives
        // (int)(990/1.38) = 717 px tall.
        params.height = (int) (mergeWidth / 1.38);
        activeWebView.setLayoutParams(params);
        activeWebView.setTag(url); //加tag
        // Flag "1" makes submitFromWebOpenAct open the share page.
        bindWebView(activeWebView, url, "1",null);
        if (container_linearLayout != null) {
            container_linearLayout.addView(view);
        }
    }

    /**
     * H5交互
     * 打开活动页面
     * 跳转到整个视频列表
     * 关闭键调用
     */
    private void  bindWebView(final BridgeWebView  webView, final String url,String flag, final AlertDialog dialog) {
        // Shared web setup for all three sections. flag selects which JavaScript bridge handlers
        // are registered: "1" for the activity section, "2" for the video section and anything
        // else for the popup, which alone uses the dialog argument.
        webView.requestFocus();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认是如果网络连通使用网络数据，如果网络不通就是用缓存数据
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        //支持https页面中加载http图片等被动内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            webSettings.setBlockNetworkImage(false);
        }

        // On a load error the view shows the bundled error page and drops the callback, so the
        // error page cannot trigger it again; a later reload does not restore the callback.
        webView.setErrorUiCallBack(new UiErrorCallback() {
            @Override
            public void onErrorUiCallBack(int errorCode, String description, String failingUrl) {
                LogUtils.debug(">>>>>>>>>>>>>>>>>"+errorCode+"  "+description+"   "+failingUrl);
                webView.loadUrl("file:///android_asset/error.html");
                webView.setErrorUiCallBack(null);
            }
        });
        if(flag.equals("1")){   //1
            webView.registerHandler("submitFromWebOpenAct", new MessageHandler() {    //1.获取开启页面url
                @Override
                public void handler(String data, CallBack function) {
                    String url;
                    try {
                        JSONObject json = new JSONObject(data);
                        // The page sends JSON whose "string" field holds a path relative to
                        // pages/; e.g. {"string":"act.html"} opens SERVER_URL + "pages/act.html".
                        url = BuildConfig.SERVER_URL + "pages/" + json.getString("string");
                        LogUtils.debug("data===" + data + "   url==" + url);
                        openSharePage(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }else if(flag.equals("2")){       //2
            webView.registerHandler("submitFromWebOpenAct", new MessageHandler() {
                @Override
                public void handler(String data, CallBack function) {
                    String url = null;
                    try {
                        JSONObject json = new JSONObject(data);
                        url =json.getString("string");
                        // sid, dv and ctc come from preferences, falling back to MainActivity's
                        // default fields when unset.
                        String default_sid = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "sid", ((MainActivity)getActivity()).default_sid);
                        String default_dv = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "dv", ((MainActivity)getActivity()).default_dv);
                        String default_ctc = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "ctc",((MainActivity) getActivity()).hang_code);
                        // Example: path v.html with sid s, dv d and ctc 1 yields SERVER_URL +
                        // "pages/v.html?sid=s&av=<version>&dv=d&device=and&ctc=1".
                        String param = "sid="+default_sid+"&"+"av="+AppUtils.VERSION_NAME+"&"+"dv="+default_dv+"&"+"device=and&"+"ctc="+default_ctc;
                        url = BuildConfig.SERVER_URL + "pages/" + url+"?"+param;
                        LogUtils.debug("data===" + data + "   url==" + url);
                        Intent intet = new Intent(getActivity(), VideoListActivity.class);
                        intet.putExtra("url",url);
                        startActivity(intet);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            // The close handler only dismisses the dialog; it does not write mainActiveLog, so the
            // popup will show again.
            webView.registerHandler("submitFromMaindialogClose", new MessageHandler() {
                @Override
                public void handler(String data, CallBack function) {
                   if(dialog != null){
                       dialog.dismiss();
                   }

                }
            });
            webView.registerHandler("submitFromMaindialogOpenUrl", new MessageHandler() {
                @Override
                public void handler(String data, CallBack function) {
                    String openUrl;
                    try {
                        JSONObject json = new JSONObject(data);
                        // Here the JSON field is url, not string. The dialog is dismissed, and the
                        // popup's own URL, not the opened one, is stored in mainActiveLog, which
                        // showPopupDialog compares against to suppress repeats.
                        openUrl =json.getString("url");
                        openUrl = BuildConfig.SERVER_URL + "pages/" + openUrl;
                        LogUtils.debug("data===" + data + "   url==" + openUrl);
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        //缓存标志
                        SharedPrefsUtil.putString(getActivity(),"GPreferences","mainActiveLog",url);
                        openSharePage(openUrl.trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * News section; updateNews fills marqueeView later, so this section must be added before the
     * list response arrives.
     */
    private void addNewsView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_maintitle, null);
        TextView title_type = (TextView) view.findViewById(R.id.title_type);
        marqueeView = (MarqueeView) view.findViewById(R.id.title_content);
        title_type.setText("生活资讯");
        if (container_linearLayout != null) {
            container_linearLayout.addView(view);
        }
    }


    /**
     * Product entry section: the whole inflated view is one click target that opens the shopping
     * page with no extras.
     */
    private void addCartView() {
        View shopcarView = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_recyclerview, null);
        shopcarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShopCar_Activity.class);
                startActivity(intent);
            }
        });
        if (container_linearLayout != null) {
            container_linearLayout.addView(shopcarView);
        }
    }


    @Override
    public void onDataClick(View view, Object data) {
        // The listener data must be a MianIconPicData, since it is cast and then forwarded as the
        // data extra.
        MianIconPicData picDat=(MianIconPicData) data;
        Intent intent = new Intent(getContext(), ShopCar_Activity.class);
        intent.putExtra("data", picDat);
        startActivity(intent);
    }

    /**
     * Rebuilds every banner view and dot from scratch on each call, relying on addCarouselView
     * having created dotsLayout, bannerLayoutParams, dotLayoutParams and bannerAdapter.
     */
    public void updateBanners(ArrayList<BannerListData> allBanners) {
        banners.clear();
        for (BannerListData bannerListData : allBanners) {
            banners.add(bannerListData);
        }
        LogUtils.debug("bannerImages---->"+banners.toString());

        bannerViews.clear();
        dotsLayout.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            SimpleDraweeView draweeView = new SimpleDraweeView(getActivity());
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            GenericDraweeHierarchy hierarchy = builder
                    .setPlaceholderImage(icon_preload_logo)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            draweeView.setLayoutParams(bannerLayoutParams);
            draweeView.setHierarchy(hierarchy);
            draweeView.setImageURI(banners.get(i).getCarouselUrlPath());

            // The tag holds the banner's index, so the shared click logic can find its data;
            // banners is read at click time, so the click sees whatever list the last update left.
            draweeView.setTag(i);
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    BannerListData bannerListData = banners.get(position);
                    String  h5s = bannerListData.getCarouselH5Link();
                    String  username = bannerListData.getUserName();
                    // A non-empty userName means the banner targets a WeChat mini program,
                    // launched through the WeChat open SDK with the optional path and program type
                    // 0. Otherwise only links starting with http:, https: or file: open the share
                    // page, and any other link does nothing.
                    if(StringUtils.isNotEmpty(username)){
                        //跳转小程序
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(),"YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = username;
                        if(StringUtils.isNotEmpty(bannerListData.getPath())){
                            req.path = bannerListData.getPath();
                        }
                        req.miniprogramType  = 0;
                        api.sendReq(req);
                    }else{
                        if(StringUtils.isNotEmpty(h5s) && (h5s.startsWith("http:") || h5s.startsWith("https:") || h5s.startsWith("file:"))){
                            Intent intet = new Intent(getActivity(),WebViewMainShareActivity.class);
                            intet.putExtra("url",h5s);
                            startActivity(intet);
                        }
                    }
                }
            });
            bannerViews.add(draweeView);
            // 初始化小圆点
            View dot = new View(getActivity());
            dot.setBackgroundResource(R.drawable.select_rounde);
            dot.setLayoutParams(dotLayoutParams);
            // Dots start disabled; onPageSelected enables the one for the page being shown.
            dot.setEnabled(false);
            dotsLayout.addView(dot);
        }
        //更新轮播图显示
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * 方法用途: 加载轮播图视图<br>
     */
    private void addCarouselView() {
        // Carousel section; the banner frame is the screen width wide and width/2.14 tall, e.g.
        // 1080 px wide gives (int)(1080/2.14) = 504 px tall.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_viewpager, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        FrameLayout framelayout_container = (FrameLayout) view.findViewById(R.id.framelayout_container);
        dotsLayout = (LinearLayout) view.findViewById(R.id.points);
        // 在代码中指定小圆点的布局规则
        dotLayoutParams = new LinearLayout.LayoutParams(10, 10);
        dotLayoutParams.leftMargin = 20;
        //动态控制轮播图片大小 宽高比2.14
        int width = this.screenWidth;
        bannerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.width = width;
        int  height = (int) ((width) / 2.14) ;
        bannerLayoutParams.height = height;

        framelayout_container.setLayoutParams(bannerLayoutParams);
        // 给ViewPager设置适配器
        bannerAdapter = new BannerPagerAdapter(bannerViews);
        viewPager.setAdapter(bannerAdapter);
        // The auto-scroll thread starts here, once for each carousel built.
        setupBannerAutoScroll();
        if (container_linearLayout != null) {
            container_linearLayout.addView(view);
        }
    }

    /**
     * Keeps at most the first four products: six results keep indices 0 to 3, and an empty result
     * clears the grid. goodsAdapter must already exist from addGoodsView.
     */
    public void updateProducts(List<SingleProductData> allProducts) {
        products.clear();
        for (int i = 0; i < allProducts.size(); i++) {
            //最多取4个
            if (i < 4) {
                products.add(allProducts.get(i));
            }
        }
        //刷新商品列表
        goodsAdapter.setItems(products);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * A marquee click position indexes newsList, the same list the titles came from, so position i
     * maps to the i-th headline; an empty link does nothing. marqueeView must already exist from
     * addNewsView.
     */
    public void updateNews(final List<ImportantNews> newsList) {
        newsTitles.clear();
        for (ImportantNews news : newsList) {
            newsTitles.add(news.getText());
        }
        marqueeView.startWithList(newsTitles);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                ImportantNews news = newsList.get(position);
                String url = news.getLink();
                LogUtils.debug("position===" + position+"   url"+url);
                if (StringUtils.isNotEmpty(url)) {
                    openFirstTitlePage(url);
                }
            }
        });
    }

    /**
     * 方法用途: 跳转到商品信息界面<br>
     */
    private void openGoodsCategory(String  category) {
        // The category reaches the shopping page as the singlePro extra.
        Intent intent = new Intent(getActivity(), ShopCar_Activity.class);
        //从主页哪个分类进入
        intent.putExtra("singlePro", (category));
        startActivity(intent);
    }

    @OnClick(R.id.red_package)
    public void onClick() {
        // The red packet page URL comes from url_red_pass_exchange, and the page is started on the
        // activity with request code 333.
        String url = SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_red_pass_exchange");
        Intent intent = new Intent(getActivity(), WebViewCommandRedPackageActivity.class);
        intent.putExtra("url", url);
        getActivity().startActivityForResult(intent, 333);
    }

    /**
     * 方法用途: 请求验证红包<br>
     */
    public void getData() {
        // Checks whether the red packet has been claimed: received "0" shows the icon and any
        // other value hides it; MainActivity.checkRedPacket runs in either case.
        MainActivity mainActivity = (MainActivity) getActivity();
        final Map<String, String> param = new HashMap<>();
        param.put("sid", mainActivity.getSid());
        param.put("dv", mainActivity.getDv());
        param.put("av", AppUtils.VERSION_NAME);
        param.put("ctc", mainActivity.getCtc());
        param.put("up", mainActivity.getUp());
        HttpClientManager.get(mainActivity.inspectNet(), "c/red/pass-check.do", param, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                //隐藏Loadding动画
                ((MainActivity) getActivity()).hideLoading();
                hideLoading();
                ((MainActivity) getActivity()).handleErrors(ex);
            }

            @Override
            public void onSuccess(String result) {
                //隐藏等待动画
                ((MainActivity) getActivity()).hideLoading();
                hideLoading();
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("result");
                    switch (code) {
                        case "00": //请求成功
                            String received = obj.getString("received");
                            if (received.equals("0")) {
                                red_package.setVisibility(View.VISIBLE);
                            } else {
                                red_package.setVisibility(View.GONE);
                            }
                            ((MainActivity) getActivity()).checkRedPacket();
                            break;
                        default:
                            handleCode("c/red/pass-check.do", code,obj.has("msg") ? obj.getString("msg") :"");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void CheckResponseData(String interfaceUrl, String result) {

    }

    @Override
    public void RequestError() {
        // Clears both the fragment's and MainActivity's loading indicators.
        hideLoading();
        ((MainActivity) getActivity()).hideLoading();
    }

    @Override
    public void onTextClick(View view, String numbers) {
    }

    private void showLoading(String title) {
        if (progressUtil != null) {
            progressUtil.showLoading(title);
        }
    }

    /**
     * Also stops the pull-to-refresh spinner, so every response path that calls this ends a
     * refresh.
     */
    private void hideLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
        if (main_scrollview_refresh != null) {
           main_scrollview_refresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        // Setting stopped before unregistering lets the scroll thread exit on its next wake-up, at
        // most 5000 ms later.
        stopped = true;
        getActivity().unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 开始循环
     */
    @Override
    public void onStart() {
        // The marquee runs only while the fragment is started and is paused in onStop; marqueeView
        // stays null until addNewsView has run.
        super.onStart();
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    /**
     * 停止循环
     */
    @Override
    public void onStop() {
        super.onStop();
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    /**
     * Looks up the city id in the cached offline data. It returns 0 when there is no data or the
     * city is absent, showing a toast only when the city is absent, and it refreshes cityLists
     * either way when data exists.
     */
    private int findCityId(String city) {
        MainActivity mainActivity = (MainActivity) getActivity();
        String resultData = mainActivity.getOfflineData(); //从本地拿数据
        if (StringUtils.isNotEmpty(resultData)) {
            //解析数据
            cityLists = mainActivity.parseCityList(resultData);
            int id = AreaUtils.findCityIdByName(city, cityLists);
            if (id != 0) {
                return id;
            }else{
                ToastUtils.showToast(getActivity(),"此城市不在服务区");
            }
        }
        return 0;
    }

    /**
     * 方法用途: 检测新城市
     */
    private void checkCityChange(String location) {
        //位置不一致
        if (lastCityName.equals(location)) {
            return;
        }
        // Only the first city with a matching name is considered, and a stored alertChangeCity of
        // "1" suppresses the prompt. Status "1" offers a switch; "0" and any other value show an
        // information-only dialog.
        for (CityList cityList : cityLists) {
            String oName = cityList.getCityName();  //定位城市名称
            String city_status = cityList.getStatus(); //定位城市服务状态
            if (location.equals(oName)) {
                String flag = CacheManager.get(getActivity()).getAsString("alertChangeCity");
                //用户选择过暂不切换
                if (StringUtils.isNotEmpty(flag) && flag.equals("1")) {
                    LogUtils.debug("延迟切换的显示");
                    break;
                } else {
                    if (city_status.equals("0")) {
                        showConfirmDialog("当前城市暂未开通", false);
                    } else if (city_status.equals("1")) {
                        showConfirmDialog(location, true);
                    } else {
                        showConfirmDialog("当前城市即将开通", false);
                    }
                }
                break;
            }
        }

    }

    /**
     * Built once: later calls reuse the first dialog's text and buttons, whatever location and
     * isOpen they pass. Without isOpen the switch button is hidden and the negative button
     * receives no listener here.
     */
    private void showConfirmDialog(String location, boolean isOpen) {
        if (locationDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // xml文件转换成view对象
            View inflate = createLocationView();
            TextView locationTextView = (TextView) inflate.findViewById(R.id.curLocation);
            final Button change_city = (Button) inflate.findViewById(R.id.change_city);
            Button negativeButton = (Button) inflate.findViewById(R.id.negativeButton);
            builder.setView(inflate);
            //set the location txt
            locationTextView.setText(location);
            locationDialog = builder.create();
            if (isOpen) {
                change_city.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming dismisses the dialog, shows the loading dialog and
                                // starts changeCity; its result reaches handler through
                                // updateMasterData, or handleCode on a refusal.
                                locationDialog.dismiss();
                                showLoading("正在切换...");
                                changeCity();
                            }
                        });
                negativeButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                locationDialog.dismiss();
                                //2天内不再提示
                                CacheManager.get(getActivity()).put("alertChangeCity", "1", 24 * 60 * 60 * 2);
                            }
                        });
            } else {
                change_city.setVisibility(View.GONE);
            }
        }

        showLocationDialog();
    }


    public void showLocationDialog() {
        // Requires locationDialog to be built, which showConfirmDialog does before calling this.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private View createLocationView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.change_location_layout, null);
        return view;
    }

    /**
     * 返回数据显示
     */
    public void applyLocation(String cityChinseName) {
        // Runs after a successful switch. The saved lastName becomes the comparison point for
        // later location broadcasts, then the list reloads under MainActivity's loading indicator.
        show_location.setText(cityChinseName);
        LogUtils.debug("last==============location" + cityChinseName);
        SharedPrefsUtil.putString(getActivity(), "GPreferences", "lastName", cityChinseName);
        //主页更新
        ((MainActivity) getActivity()).showLoading();
        loadMainList();
    }


    /**
     * 停止刷新动画
     */
    private void stopRefresh() {
        // The spinner is cleared only if it is showing.
        if (main_scrollview_refresh.isRefreshing()) {
            main_scrollview_refresh.setRefreshing(false);
        }
    }


    /**
     * Falls back to the recorded city, or on first run to the hard-coded default city, which is
     * then saved as lastName.
     */
    private void showDefaultLocation() {
        if (StringUtils.isNotEmpty(lastCityName)) {
            show_location.setText(lastCityName);
        } else {
            //第一次就是默认城市
            show_location.setText("杭州市");
            SharedPrefsUtil.putString(getActivity(), "GPreferences", "lastName", "杭州市");
            return;
        }
    }


    /**
     * 方法用途: 切换城市
     */
    private void changeCity() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // The current ctc, or MainActivity.hang_code when unset, is saved before the request so
        // that the refusal codes in handleCode and the 100 message can restore it.
        selectedCityCode = SharedPrefsUtil.getStringWithDefault(mainActivity, "GPreferences", "ctc",((MainActivity) getActivity()).hang_code);
        final Map<String, String> param = new HashMap<>();
        param.put("sid", ((MainActivity) getActivity()).getSid());
        param.put("av", AppUtils.VERSION_NAME);
        param.put("dv", ((MainActivity) getActivity()).getDv());
        // The request carries the new cityCode that LocationReceiver stored.
        param.put("ctc", cityCode);
        param.put("up", mainActivity.getUp());
        boolean isConnectedToNet = mainActivity.inspectNet();

        LogUtils.debug("currentCityCode=======" + cityCode);
        LogUtils.debug("param=======" + param.toString());
        HttpClientManager.post(isConnectedToNet, "c/set/city.do", param, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                ((MainActivity) getActivity()).hideLoading();
                hideLoading();
                ((MainActivity) getActivity()).handleErrors(ex);
            }

            @Override
            public void onSuccess(String result) {
                ((MainActivity) getActivity()).hideLoading();
                hideLoading();
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("result");
                    switch (code) {
                        case "00":
                            // ctc is persisted only after the server accepts the switch;
                            // updateMasterData then reports through handler, whose 200 message
                            // relabels and reloads the page.
                            SharedPrefsUtil.putString(getActivity(), "GPreferences", "ctc", cityCode);
                            //主页更新
                            ((MainActivity) getActivity()).updateMasterData(handler);
                            break;
                        default:
                            handleCode("c/set/city.do", code, obj.has("msg") ? obj.getString("msg") :"");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }


}
