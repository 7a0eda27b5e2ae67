/*
 * Order-detail screen that puts a fixed-mode tab strip over a ViewPager whose pages come from
 * OrderInfoPagerAdapter and take their titles from the arr_oder_detials array. The pages read
 * their data back through the public getters here. Each getter reads a named extra from the
 * launching Intent and falls back to an empty list, or to null for the order itself, when the
 * extra is absent. When a screen returns with request code 100 and RESULT_OK, onActivityResult
 * passes the chosen contact to the detail fragment nested in the first page and asks it to save
 * the new address.
 */
package com.bravivik.mai.main.orderinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.adapter.OrderInfoPagerAdapter;
import com.bravivik.mai.main.addtionservice.view.RepairDetailsFragment;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.orderinfo.orderfragment.OrderDetailsFragment;
import com.bravivik.mai.main.orderinfo.orderfragment.WashDetailsFragment;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：订单详情界面
 */

public class OdersDertailsActivity extends BaseActivity {


    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    /**
     * Kept as a field because onActivityResult asks it again for the fragment on page 0.
     */
    private OrderInfoPagerAdapter pagerAdapter;
    /**
     * Passed to the pager adapter as the page titles in onCreate.
     */
    @BindArray(R.array.arr_oder_detials)
    String[] list_title;
    /**
     * Set in onCreate; getLoadingDialog and onActivityResult use it, so they rely on onCreate
     * having run.
     */
    private Context context;//上下文
    private LoadingDialog loadingDialog;//加载
    /**
     * 重写了父类方法
     * 返回当用户点击标题栏左边的返回按钮是执行的操作
     */
    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void CheckResponseData(String Url, String response) {

    }

    @Override
    public void RequestError(Throwable mThrowable) {

    }

    /**
     * 初始化基本数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=OdersDertailsActivity.this;
        UiDefaults temp=new UiDefaults();
        temp.showBackIcon = false;
        temp.showLogo = false;
        temp.showTitle = false;
        setToolBar(R.id.toolbar,temp);

        // Built once here and only handed out through getLoadingDialog; this class never shows it
        // itself.
        loadingDialog =new LoadingDialog(context,"正在加载",R.drawable.animation_list);

        // MODE_FIXED gives every tab an equal share of the strip width instead of letting the
        // strip scroll.
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new OrderInfoPagerAdapter(getSupportFragmentManager(),context);
        pagerAdapter.setTitles(this.list_title);
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages and titles and keeps tab selection and page
        // swiping in step.
        tabFindFragmentTitle.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    /**
     * 获得传入的订单信息
     */
    public OrderDetails getOrderDetails(){
        // Stays null when the Intent has no "orderdetails" extra; unlike the list getters below
        // there is no empty fallback.
        OrderDetails orderDetails=null;
        if (getIntent().hasExtra("orderdetails")){
             orderDetails=  getIntent().getParcelableExtra("orderdetails");
        }
        return orderDetails;
    }

    /**
     * 获取订单的物品明细数据
     */
    public ArrayList<ChageOrderSimpleDatail> getItemListData(){
        // A missing "itemListData" extra gives a fresh empty list on each call, so callers can
        // loop over the result without a null check.
        ArrayList<ChageOrderSimpleDatail> simpleDatails=null;
        if (getIntent().hasExtra("itemListData")){
            simpleDatails=getIntent().getParcelableArrayListExtra("itemListData");
        }else {
            simpleDatails=new ArrayList<>();
        }
        return simpleDatails;
    }

    /**
     * 获取订单的批量返单明细数据
     */
    public ArrayList<ChageOrderSimpleDatail> getLotItemListData(){
        // Same pattern as getItemListData, keyed by "lotItemListData".
        ArrayList<ChageOrderSimpleDatail> simpleDatails=null;
        if (getIntent().hasExtra("lotItemListData")){
            simpleDatails=getIntent().getParcelableArrayListExtra("lotItemListData");
        }else {
            simpleDatails=new ArrayList<>();
        }
        return simpleDatails;
    }

    /**
     * 获取订单的费用汇总列表数据
     */
    public ArrayList<OrderAmountlistData> getAmountListData(){
        // Same pattern, keyed by "amountlistData"; an absent extra gives an empty fee list.
        ArrayList<OrderAmountlistData> simpleDatails=null;
        if (getIntent().hasExtra("amountlistData")){
            simpleDatails=getIntent().getParcelableArrayListExtra("amountlistData");
        }else{
            simpleDatails=new ArrayList<>();
        }
        return simpleDatails;
    }

    /**
     * 获取批量返单的物流信息列表数据
     */
    public ArrayList<LogisticsData> getLotListData(){
        // Same pattern, keyed by "lotListData".
        ArrayList<LogisticsData> simpleDatails=null;
        if (getIntent().hasExtra("lotListData")){
            simpleDatails=getIntent().getParcelableArrayListExtra("lotListData");
        }else{
            simpleDatails=new ArrayList<>();
        }
        return simpleDatails;
    }
    /**
     * 获取保险信息列表数据
     */
    public ArrayList<InsurListData> getInsurListData(){
        // Same pattern, keyed by "insurListData".
        ArrayList<InsurListData> simpleDatails=null;
        if (getIntent().hasExtra("insurListData")){
            simpleDatails=getIntent().getParcelableArrayListExtra("insurListData");
        }else{
            simpleDatails=new ArrayList<>();
        }
        return simpleDatails;
    }
    /**
     * 获取从订单列表页传入的返修物品列表
     */
    public ArrayList<RepairClotheItem> getRepairClotheData(){
        // The list may hold repair items for several orders; getRepairClotheCount narrows it to
        // this order.
        ArrayList<RepairClotheItem> clotheItems=null;
        if (getIntent().hasExtra("repairClotheData")){
            clotheItems=getIntent().getParcelableArrayListExtra("repairClotheData");
        }else{
            clotheItems=new ArrayList<>();
        }
        return clotheItems;
    }

    /**
     * 统计属于当前订单的返修物品数量
     */
    public int getRepairClotheCount(){
        // Counts the repair items whose order id equals this order's id; for example, three items
        // with ids A, A and B on order A give 2.
        OrderDetails orderDetails = getOrderDetails();
        List<RepairClotheItem> clotheItems=new ArrayList<>();
        for (RepairClotheItem clotheItem: getRepairClotheData()){
            if (orderDetails.getOrderId().equals(clotheItem.getOrderId())){
                clotheItems.add(clotheItem);
            }
        }
        return clotheItems.size();
    }
    public String getVerCheckUrl(){
        // The result is the stored response of the version-check request, read back through
        // readStorageData with that request path as the key.
        return   readStorageData("c/resource/and/ver-check.do");
    }
    public LoadingDialog getLoadingDialog(){
        // When the field is null, every call builds a new dialog, and that dialog is not stored in
        // the field.
        if (this.loadingDialog!=null){
            return this.loadingDialog;
        }else {
            return new LoadingDialog(context,"正在加载",R.drawable.animation_list);
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oder_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 100 is handled. Other results go straight to
        // the super call at the end, and the early returns inside skip that call.
        if (resultCode==RESULT_OK){
            if (requestCode==100){
                // Page 0 is cast to OrderDetailsFragment. Its nested detail fragment is treated as
                // a WashDetailsFragment or, in the else branch, cast to RepairDetailsFragment.
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) pagerAdapter.instantiateItem(viewPager, 0);
                BaseFragment detailFragment = orderDetailsFragment.getDetailFragment();
                if (detailFragment instanceof  WashDetailsFragment){

                    final WashDetailsFragment fragment= (WashDetailsFragment) detailFragment;
                    // The result Intent carries the chosen contact under "data", plus "districtId"
                    // and "orderId". The contact is assigned to the fragment before the checks
                    // below run.
                    fragment.contactInfo = (Contact_Info) data.getParcelableExtra("data");
                    //修改地址的区域id
                    final String districtId=data.getStringExtra("districtId");
                    //获得订单id
                    final String orderId=data.getStringExtra("orderId");
                    // No contact in the result means there is nothing to update.
                    if (fragment.contactInfo==null){
                        return;
                    }

                    // The address is saved only when the returned districtId equals the contact's
                    // city id. Otherwise a toast says that changing the address across cities is
                    // not supported, and the update is skipped.
                    if (!districtId.equals(fragment.contactInfo.getCityId())){
                        ToastUtils.show(context,"暂不支持跨城市修改地址");
                        return;
                    }
                    // The order id used here comes from the result Intent, not from
                    // getOrderDetails.
                    fragment.updateSendContact(context,orderId);
                }else {

                    // Same flow as the wash branch, applied to the repair detail fragment.
                    final RepairDetailsFragment fragment= (RepairDetailsFragment) detailFragment;
                    fragment.contactInfo = (Contact_Info) data.getParcelableExtra("data");
                    //修改地址的区域id
                    final String districtId=data.getStringExtra("districtId");
                    //获得订单id
                    final String orderId=data.getStringExtra("orderId");
                    if (fragment.contactInfo==null){
                        return;
                    }

                    if (!districtId.equals(fragment.contactInfo.getCityId())){
                        ToastUtils.show(context,"暂不支持跨城市修改地址");
                        return;
                    }
                    fragment.updateSendContact(context,orderId);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
