/*
 * Shows the delivery status of one order as a row of tabs, one per shipment lot, with a
 * PackageFragment below that lists the chosen lot's items. Each tab is labelled with a day count.
 * initView reads the order, the lot list and the lot item list from the host
 * OdersDertailsActivity, keeps only the entries for this order, and hands the first lot and its
 * items to the child fragment. If the order has one of a fixed set of display statuses, or has no
 * matching lot, the child fragment is shown with no arguments. With several lots, a tab listener
 * filters the items again by the chosen lot's finish code and pushes them through
 * fragment.sendData.
 */
package com.bravivik.mai.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constants.OrderConfig;
import com.bravivik.mai.main.activity.OdersDertailsActivity;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Map;

public class LogisticsFragment extends BaseFragment {
    /**
     * Maps a finish code to its day count. It is filled in initView and read again by the tab
     * listener. The listener is only registered on the branch that fills it.
     */
    private Map<String, Object> returnCode;
    private ArrayList<LogisticsData> listData = new ArrayList<>();//用来准备筛选订单的数据
    /**
     * Items from every lot of this order. pass holds the subset for the lot currently shown.
     */
    private ArrayList<ChageOrderSimpleDatail> listDataItem = new ArrayList<>();
    private PackageFragment fragment;
    /**
     * This list is reused: it is filled for the first lot before the child fragment is committed,
     * then cleared and refilled on each tab selection.
     */
    private ArrayList<ChageOrderSimpleDatail> pass = new ArrayList<>();
    private OrderDetails orderdetails = null;
    @BindView(R.id.package_type)
    LinearLayout packageType;
    @BindView(R.id.package_num)
    TabLayout packageNum;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_logistics_status;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Assumes the host is an OdersDertailsActivity, because getPactivity casts without
        // checking.
        OdersDertailsActivity pactivity = getPactivity();
        //订单的具体信息
        orderdetails = pactivity.getOrderDetails();
        String orderId = orderdetails.getOrderId();
        //------------初始化---------------//
        fragment = (PackageFragment) ViewUtils.createFragment(PackageFragment.class, false);
        String displayStatus = orderdetails.getDisplayStatus();
        L.d("该订单的信息===" + "订单id" + orderdetails.getOrderId() + "   订单状态（app显示的）：" + displayStatus);
        //判断订单状态-----------------------状态码
        if (displayStatus.equals("D01") || displayStatus.equals("D02") || displayStatus.equals("D11")
                || displayStatus.equals("D98") || displayStatus.equals("D99") || displayStatus.equals("D97")) {
            // For these statuses no lot data is read, so no tabs are added and the child fragment
            // gets no arguments.
            getChildFragmentManager().beginTransaction().
                    replace(R.id.package_type, fragment).commit();
        } else {
            Map<String, Object> masterData = pactivity.getMasterData();
            // The master data is parsed into a finish-code table, which is then turned into the
            // code-to-days map used for the tab labels.
            ArrayList parseData = ParseDataKeyValue.parseFinishCodeData(masterData);
            returnCode = OrderConfig.getReturnCode(parseData);
            //分别处理-----------所有批次
            ArrayList<LogisticsData> lotList = pactivity.getlotListData();
            L.e("所有批次信息的大小====" + lotList.size());
            if (orderdetails != null) {
                // Keeps only this order's lots, in the activity's order. Tabs are added in the
                // same order, so tab i matches listData index i.
                for (int i = 0; i < lotList.size(); i++) {
                    LogisticsData logisticsData = lotList.get(i);
                    if (orderId.equals(logisticsData.getOrderId())) {
                        listData.add(logisticsData);
                    }
                }
            }
            L.e("过滤完的>>>>>" + orderId + "<<<<<listData========" + listData.toString());
            L.d("    tab的数量是=" + listData.size());
            // With no matching lot there is nothing to show in tabs, so the bare child fragment is
            // committed. Returning here also skips the listener setup.
            if (listData.isEmpty()) {
                getChildFragmentManager().beginTransaction().
                        replace(R.id.package_type, fragment).commit();
                return;
            }
            //------------------这是指向的第一个批次列的详细信息==
            LogisticsData logisticsData = listData.get(0);
            //所有批次的物品信息
            ArrayList<ChageOrderSimpleDatail> lotItemList = pactivity.getlotItemListData();
            L.e("批次的物品信息========" + lotItemList.toString());
            if (orderdetails != null) {
                for (int i = 0; i < lotItemList.size(); i++) {
                    ChageOrderSimpleDatail chageOrderSimpleDatail = lotItemList.get(i);
                    if (orderId.equals(chageOrderSimpleDatail.getOrderId())) {
                        listDataItem.add(chageOrderSimpleDatail);
                    }
                }
            }
            int size = listData.size();
            //设置模式
            packageNum.setTabMode(TabLayout.MODE_FIXED);
            for (int i = 0; i < size; i++) {
                LogisticsData logisticsData1 = listData.get(i);
                String finishCode = logisticsData1.getFinishCode();
                // The label is the mapped day count plus a suffix; for example, a code that maps
                // to "3" gives the label "3天送回". The listener finds the lot again by rebuilding
                // this exact text, so both places must use the same format.
                String returnCods = (String) returnCode.get(finishCode);
                packageNum.addTab(packageNum.newTab().setText(returnCods + "天送回"));
            }
        /*    以第一项信息提交fragment*/
            for (int i = 0; i < listDataItem.size(); i++) {
                ChageOrderSimpleDatail chageOrderSimpleDatail = listDataItem.get(i);
                if (chageOrderSimpleDatail.getFinishCode().equals(logisticsData.getFinishCode())) {
                    pass.add(chageOrderSimpleDatail);
                }
            }
            // The first lot and its items are set as Parcelable arguments under the keys "data"
            // and "itemData" before the commit.
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", logisticsData);
            bundle.putParcelableArrayList("itemData", pass);
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().
                    replace(R.id.package_type, fragment).commit();
        }
        // A single tab can never change selection, so the listener is only needed for two or more
        // lots. On the status branch listData stays empty, so the listener is skipped there too.
        if (listData.size() > 1) {
            //设置点击项的监听事件---------
            packageNum.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Removes the previous lot's items before the new ones are collected.
                    pass.clear();
                    //遍历开始选中项 取出的key  所对应的天数----
                    for (int i = 0; i < listData.size(); i++) {
                        LogisticsData logisticsData = listData.get(i);
                        String finishCode = logisticsData.getFinishCode();
                        Object returnCods = returnCode.get(finishCode);
                        // The selected lot is found by comparing the tab's label with each lot's
                        // rebuilt label, not by the tab's position.
                        if ((returnCods + "天送回").equals(tab.getText())) {
                            for (ChageOrderSimpleDatail
                                    chageOrderSimpleDatail : listDataItem) {
                                if (logisticsData.getFinishCode().
                                        equals(chageOrderSimpleDatail.getFinishCode())) {
                                    pass.add(chageOrderSimpleDatail);
                                }
                            }
                            // Updates the child fragment that is already committed instead of
                            // replacing it.
                            fragment.sendData(logisticsData, pass);
                        }
                    }
                }

                // Unselecting or reselecting a tab needs no action, because the content only
                // changes when a different tab is chosen.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * Left empty, because initView takes all its data from the host activity.
     */
    @Override
    public void CheckResponseData(String methed, String response) {

    }

    @Override
    public void RequestError() {

    }

    /**
     * Because it relies on getActivity, this returns null when the fragment is not attached to an
     * activity.
     */
    public OdersDertailsActivity getPactivity() {
        OdersDertailsActivity activity = (OdersDertailsActivity) getActivity();
        return activity;
    }
}
