/*
 * Home order list showing four order-status pages in a fixed tab strip over a ViewPager, opening
 * on the page given by the "orderStatus" Intent extra. It also acts as OrderListView for
 * OrderListPresenter. The presenter's stop-refresh, stop-load and empty-state callbacks are routed
 * by reflection to whichever page is currently shown. The sid and dv values, the page size and the
 * material types are read from shared preferences and from the stored version-check response.
 * onActivityResult depends on each fragment's position in list: it refreshes one page now and
 * flags another to refresh when it next resumes. The presenter is created last in onCreate and
 * detached in onDestroy.
 */
package com.bravivik.mai.main.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.adapter.FragmentListPagerAdapter;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.orderinfo.presenter.OrderListPresenter;
import com.bravivik.mai.main.orderinfo.view.OrderListView;
import com.bravivik.mai.main.orderinfo.fragment.OrderTypeFragment;
import com.bravivik.mai.main.orderinfo.fragment.OrderTypeFragment0;
import com.bravivik.mai.main.orderinfo.fragment.OrderTypeFragment2;
import com.bravivik.mai.main.orderinfo.fragment.OrderTypeFragment4;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ReflectUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * description：首页订单列表
 */

public class OrderListActivity extends BaseActivity  implements OrderListView{

    @BindColor(R.color.text_color_two)
    int text_color_two;
    @BindColor(R.color.order_btn_yellow)
    int order_btn_yellow;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    @BindArray(R.array.order_type)
    String[] list_title;
    /**
     * Page order sets the tab order: 0 OrderTypeFragment0, 1 OrderTypeFragment, 2
     * OrderTypeFragment2, 3 OrderTypeFragment4. The casts in onActivityResult depend on these
     * positions.
     */
    private List<Fragment> list=new ArrayList<>();//fragment集合
    private FragmentListPagerAdapter pagerAdapter;
    private long startTime;
    public OrderListPresenter presenter;
    private Context context;//上下文
    private LoadingDialog loadingDialog;//加载
    /**
     * Index of the page shown first; it defaults to 0 and is replaced by the "orderStatus" extra
     * when one is present.
     */
    private int orderStatus=0;
    /**
     * Filled on the first call to getMeterialTypes and reused after that.
     */
    private List<MeterialType> meterialTypes;
    /**
     * 重写了父类方法
     * 返回当用户点击标题栏左边的返回按钮是执行的操作
     */
    @Override
    protected void onBackClick() {
        finish();
    }

    /**
     * 初始化基本数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=OrderListActivity.this;
        startTime=System.currentTimeMillis();
        UiDefaults temp=new UiDefaults();
        temp.showBackIcon = false;
        temp.showLogo = false;
        temp.showTitle = false;
        setToolBar(R.id.toolbar,temp);
        //关闭友盟默认的Activity页面统计
        MobclickAgent.openActivityDurationTrack(false);

        loadingDialog =new LoadingDialog(context,"正在加载",R.drawable.animation_list);
        if (getIntent().hasExtra("orderStatus")){
            // For example, an extra of 2 opens the third tab, OrderTypeFragment2; ViewPager clamps
            // values outside the page range.
            orderStatus = getIntent().getIntExtra("orderStatus", 0);//初始显示的订单页
        }
        list.add(new OrderTypeFragment0());
        list.add(new OrderTypeFragment());
        list.add(new OrderTypeFragment2());
        list.add(new OrderTypeFragment4());
        tabFindFragmentTitle.setTabGravity(TabLayout.GRAVITY_FILL);
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),list);
        pagerAdapter.setTitles(this.list_title);
        viewPager.setAdapter(pagerAdapter);
        tabFindFragmentTitle.setupWithViewPager(viewPager);
        // Replaces each tab's default view with a single_textview layout 42dp tall showing the
        // same title. The loop runs over list_title, so it relies on there being a tab for every
        // title.
        for (int i = 0; i< list_title.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.single_textview, null);
            TextView badgeTextView = (TextView) view.findViewById(R.id.recycler_view_item_tv);
            ViewGroup.LayoutParams userInfoParams = badgeTextView.getLayoutParams();
            userInfoParams.height = DisplayUtils.dp2px(context,42f);
            badgeTextView.setLayoutParams(userInfoParams);
            badgeTextView.setText(list_title[i]);
            // Each tab is tagged with its own index.
            tabFindFragmentTitle.getTabAt(i).setTag(i).setCustomView(view);
        }
        viewPager.setCurrentItem(orderStatus);
        // The presenter is given this activity as its view once the pager and tabs are set up.
        presenter=new OrderListPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause calls form a pair so the analytics agent can time this screen,
        // because automatic activity tracking was turned off in onCreate.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public String getDv() {
        // Read from the "GPreferences" store, falling back to default_dv when no "dv" value has
        // been saved.
        return SharedPrefsUtil.getStringWithDefault(context,"GPreferences","dv",default_dv);
    }

    @Override
    public void stopRefresh() {
        // These callbacks act only on the page currently shown and call its method by name through
        // ReflectUtils. The names "stopRefresh", "stopLoad" and "noOrderState" therefore have to
        // match methods on the page fragments.
        int index = viewPager.getCurrentItem();
        Fragment fragment =  list.get(index);
        ReflectUtils.invokeMethod(fragment,"stopRefresh",null);
    }

    @Override
    public void stopLoadMore() {
        int index = viewPager.getCurrentItem();
        Fragment fragment =  list.get(index);
        ReflectUtils.invokeMethod(fragment,"stopLoad",null);
    }

    @Override
    public String getSid() {
        return SharedPrefsUtil.getStringWithDefault(context,"GPreferences","sid",default_sid);
    }

    @Override
    public void showEmptyView() {
        int index = viewPager.getCurrentItem();
        Fragment fragment =  list.get(index);
        ReflectUtils.invokeMethod(fragment,"noOrderState",null);

    }



    @Override
    public int getPageSize() {
        // Page size comes from the "page_step" entry of the stored version-check response. An
        // empty or missing value gives 20; otherwise the text is parsed, so "30" yields 30.
        String list_result=getVerCheckData();
        String pageSize=PriceUtils.findGlobalValue("page_step", ResponseParser.parseSysGlobalList(list_result));
        if (!StringUtils.isNotEmpty(pageSize)){
            return 20;
        }
        return Integer.parseInt(pageSize);
    }


    /**
     * 获得检测更新时接收到的信息
     */
    @Override
    public String getVerCheckData(){
        return   readStorageData("c/resource/and/ver-check.do");
    }
    /**
     * 过滤获得材料分类
     */
    public List<MeterialType> getMeterialTypes(){
        // The first call filters the stored version-check response by the "DISPLAY_STATUS" code;
        // later calls return that same list even if the stored data changes.
        if (meterialTypes==null){
            meterialTypes= ResponseParser.filterMaterialTypesByCode(getVerCheckData(),"DISPLAY_STATUS");
        }
        LogUtils.debug("过滤的key=DISPLAY_STATUS=>>>>>>>的大小:"+meterialTypes.size());
        return meterialTypes;
    }
    @Override
    public void onMasterDataStale() {
        this.updateMasterData(null);
    }

    @Override
    public void onSessionChanged() {
        goLogin(OrderListActivity.class);
    }

    @Override
    public void showLoading() {
        // Both dialog calls do nothing when the dialog is null.
        if (loadingDialog!=null){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    public LoadingDialog getLoadingDialog(){
        // Both branches amount to returning the field as it is, null included.
        if (this.loadingDialog!=null){
            return this.loadingDialog;
        }else{
            return null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oder_detail;
    }

    @Override
    public void CheckResponseData(String Url, String reponse) {

    }

    @Override
    public void RequestError(Throwable mThrowable) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode==100){
                // With request code 100, "number" says which list changed and defaults to 1. A 1
                // refreshes the second page now and flags the first to refresh on its next resume;
                // a 0 does the reverse; any other value does nothing.
                int choose=data.getIntExtra("number",1);//获得是否更新列表得标志
                if (choose==1){
                    OrderTypeFragment fragment= (OrderTypeFragment) list.get(1);
                    LogUtils.debug(">>>>>>>>>>>>>"+fragment.getClass().getSimpleName());
                    fragment.recyclerView.refresh();
                    OrderTypeFragment0 orderTypeFragment0= (OrderTypeFragment0) list.get(0);
                    orderTypeFragment0.isOnresumeFresh=true;
                }
                if (choose==0){
                    OrderTypeFragment0 fragment= (OrderTypeFragment0) list.get(0);
                    LogUtils.debug("================"+fragment.getClass().getSimpleName());
                    fragment.recyclerView.refresh();
                    OrderTypeFragment orderTypeFragment1= (OrderTypeFragment) list.get(1);
                    orderTypeFragment1.isOnresumeFresh=true;
                }
            }

            if (requestCode==444){
                // Request code 444 uses the same scheme between the first and fourth pages, with 3
                // as the default. Here the resume flag is set only on a page that is currently
                // attached to an activity.
                int choose=data.getIntExtra("number",3);//获得是否更新列表得标志
                if (choose==3){
                    OrderTypeFragment4 fragment = (OrderTypeFragment4) list.get(3);
                    LogUtils.debug(">>>>>>>>>>>>>"+fragment.getClass().getSimpleName());
                    fragment.recyclerView.refresh();
                    OrderTypeFragment0 orderTypeFragment0 = (OrderTypeFragment0) list.get(0);
                    if (orderTypeFragment0.getActivity()!=null){
                        orderTypeFragment0.isOnresumeFresh=true;
                    }

                }
                if (choose==0){
                    OrderTypeFragment0 fragment= (OrderTypeFragment0) list.get(0);
                    LogUtils.debug("================"+fragment.getClass().getSimpleName());
                    fragment.recyclerView.refresh();
                    OrderTypeFragment4 orderTypeFragment4= (OrderTypeFragment4) list.get(3);
                    if (orderTypeFragment4.getActivity()!=null){
                        orderTypeFragment4.isOnresumeFresh=true;
                    }
                }
            }

        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return inspectNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* Detach and release the presenter. */
        if(presenter != null){
            presenter.detach();
            presenter = null;
        }
    }
}
