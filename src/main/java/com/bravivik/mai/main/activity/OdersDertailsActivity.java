/*
 * Hosts an order-details screen: a fixed-mode TabLayout linked to a ViewPager whose pages come
 * from MyPagerAdapter, with tab titles taken from the arr_oder_detials string array. Order data
 * reaches the pages only through the launching Intent. The getter methods read a Parcelable or a
 * Parcelable list by key. A missing key gives null for the order itself and an empty list for
 * every other getter. onCreate must run first, because it builds the adapter and the loading
 * dialog that later calls use. A RESULT_OK result with request code 100 passes the returned
 * contact to the inner fragment shown on the first page, but only when its city id matches the
 * returned district id.
 */
package com.bravivik.mai.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.main.adapter.MyPagerAdapter;
import com.bravivik.mai.main.addtionservice.view.RepairDetailsFragment;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.fragment.WashDetailsFragment;
import com.bravivik.mai.main.fragment.orderfragment.OrderDetailsFragment;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.List;

public class OdersDertailsActivity extends BaseActivity {
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    /**
     * Shared by onCreate, which attaches it, and onActivityResult, which asks it for page 0.
     */
    private MyPagerAdapter pagerAdapter;
    @BindArray(R.array.arr_oder_detials)
    String[] list_title;
/**
 * Holds this activity once onCreate runs; the dialog, adapter and toasts all use it.
 */
private Context context;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oder_detail;
    }
    /**
     * Built once in onCreate and handed out by getLoadingLog; it is created here but not shown.
     */
    private CustomProgressDialog customProgressDialog;
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void CheckResponseData(String url, String response) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.isShowLogo = false;
        toolBarOptions.isShowTitleId = false;
        toolBarOptions.isShowNavigate = false;
        setToolBar(R.id.toolbar, toolBarOptions);
        customProgressDialog = new CustomProgressDialog(context, "正在加载", R.drawable.animation_list);
        // MODE_FIXED gives every tab the same width instead of letting the strip scroll.
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), context);


        // The titles are set before the adapter is attached, so the adapter already holds them
        // when setupWithViewPager builds the tabs.
        pagerAdapter.setTitle(list_title);
        viewPager.setAdapter(pagerAdapter);
        tabFindFragmentTitle.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);


    }


    @Override
    public void RequestError(Throwable e) {

    }

    /**
     * Returns null when the "orderdetails" extra is absent, so callers must handle that case.
     */
    public OrderDetails getOrderDetails() {
        OrderDetails orderDetails;
        if (this.getIntent().hasExtra("orderdetails")) {
            orderDetails = (OrderDetails) this.getIntent().getParcelableExtra("orderdetails");
        } else {
            orderDetails = null;
        }
        return orderDetails;
    }

    /**
     * Like the other list getters, this never returns null because of a missing key: the else
     * branch creates a new empty list.
     */
    public ArrayList<ChageOrderSimpleDatail> getItemListData() {
        ArrayList<ChageOrderSimpleDatail> itemlist;
        if (this.getIntent().hasExtra("itemListData")) {
            itemlist = this.getIntent().getParcelableArrayListExtra("itemListData");
        } else {
            itemlist = new ArrayList<ChageOrderSimpleDatail>();
        }
        return itemlist;
    }

    public ArrayList<ChageOrderSimpleDatail> getlotItemListData() {
        ArrayList<ChageOrderSimpleDatail> lotItemListDatal;
        if (this.getIntent().hasExtra("lotItemListData")) {
            lotItemListDatal = this.getIntent().getParcelableArrayListExtra("lotItemListData");

        } else {

            lotItemListDatal = new ArrayList<ChageOrderSimpleDatail>();

        }
        return lotItemListDatal;
    }

    public ArrayList<OrderAmountlistData> getamountlistData() {
        ArrayList<OrderAmountlistData> amountlistData1;
        if (this.getIntent().hasExtra("amountlistData")) {
            amountlistData1 = this.getIntent().getParcelableArrayListExtra("amountlistData");

        } else {
            amountlistData1 = new ArrayList<>();
        }
        return amountlistData1;
    }

    public ArrayList<LogisticsData> getlotListData() {
        ArrayList<LogisticsData> lotListDat;
        if (this.getIntent().hasExtra("lotListData")) {
            lotListDat = this.getIntent().getParcelableArrayListExtra("lotListData");
        } else {
            lotListDat = new ArrayList<>();
        }
        return lotListDat;
    }

    public ArrayList<InsurListData> getinsurListData() {
        ArrayList<InsurListData> insurListData;
        if (this.getIntent().hasExtra("insurListData")) {
            insurListData = this.getIntent().getParcelableArrayListExtra("insurListData");

        } else {
            insurListData = new ArrayList<>();
        }
        return insurListData;
    }

    /**
     * Reads the "repairClotheData" key, whose name differs from this method's name.
     */
    public ArrayList<RepairClotheItem> getAendListData() {
        ArrayList<RepairClotheItem> listData;
        if (this.getIntent().hasExtra("repairClotheData")) {
            listData = this.getIntent().getParcelableArrayListExtra("repairClotheData");
        } else {
            listData = new ArrayList<>();
        }
        return listData;
    }

    /**
     * Counts the repair items whose orderId equals the current order's id. For example, with items
     * for orders A, B and A and current order A, the result is 2. It expects the "orderdetails"
     * extra to be present, because getOrderId is called on it.
     */
    public int getOrderAendListSize() {
        List<RepairClotheItem> listData = new ArrayList<>();
        OrderDetails orderDetails = getOrderDetails();
        for (RepairClotheItem clotheItem : getAendListData()) {
            if (orderDetails.getOrderId().equals(clotheItem.getOrderId())) {
                listData.add(clotheItem);
            }
        }
        return listData.size();
    }

    /**
     * Returns whatever readStorageData holds under this request path, which is used as the key.
     */
    public String getMasterData(){
        String   content = readStorageData("c/resource/and/ver-check.do");
        return content;
    }

    /**
     * Builds a new dialog only while the field is still null, that is before onCreate. That dialog
     * is not stored, so each such call creates another one.
     */
    public CustomProgressDialog getLoadingLog(){
        if (customProgressDialog!=null){

            return customProgressDialog;
        }
        return  new CustomProgressDialog(context, "正在加载", R.drawable.animation_list);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK go straight to the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The cast assumes page 0 is an OrderDetailsFragment. Its currently shown
                    // inner fragment decides which branch below runs.
                    OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) pagerAdapter.instantiateItem(viewPager, 0);
                    BaseFragment fragment = orderDetailsFragment.getCurrShowFragment();
                    // Any inner fragment that is not a WashDetailsFragment is cast to
                    // RepairDetailsFragment.
                    if(fragment instanceof  WashDetailsFragment){
                        ((WashDetailsFragment) fragment).contact_info = data.getParcelableExtra("data");
                        String districtId = data.getStringExtra("districtId");
                        String orderId = data.getStringExtra("orderId");
                        // When the "data" extra is missing, processing stops here, before the city
                        // check and the update.
                        if (((WashDetailsFragment) fragment).contact_info == null) {
                            return;
                        }
                        L.d("fragment.contact_info.getCityId()=" + ((WashDetailsFragment) fragment).contact_info.getCityId() + "   districtId=" + districtId + "   orderId==" + orderId);

                        // The returned district id must equal the contact's city id. For example,
                        // districtId "1" against cityId "2" shows a short toast, and putData is
                        // never called.
                        if (!districtId.equals(((WashDetailsFragment) fragment).contact_info.getCityId())) {
                            T.showShort(context, "暂不支持跨城市修改地址");
                            return;
                        }
                        ((WashDetailsFragment) fragment).putData(context,orderId);

                    }else{
                        ((RepairDetailsFragment) fragment).contact_info = data.getParcelableExtra("data");
                        String districtId = data.getStringExtra("districtId");
                        String orderId = data.getStringExtra("orderId");
                        // Mirrors the wash branch: a missing contact ends processing here.
                        if (((RepairDetailsFragment) fragment).contact_info == null) {
                            return;
                        }
                        L.d("fragment.contact_info.getCityId()=" + ((RepairDetailsFragment) fragment).contact_info.getCityId() + "   districtId=" + districtId + "   orderId==" + orderId);

                        // Same city rule as the wash branch: on a mismatch a toast is shown and
                        // the order is left unchanged.
                        if (!districtId.equals(((RepairDetailsFragment) fragment).contact_info.getCityId())) {
                            T.showShort(context, "暂不支持跨城市修改地址");
                            return;
                        }
                        ((RepairDetailsFragment) fragment).putData(context,orderId);

                    }


                break;
        }

    }
        // Reached for non-OK results and for OK results that complete; the early returns above
        // skip it.
        super.onActivityResult(requestCode,resultCode,data);
}
}
