/*
 * Shows an order's delivery batches as tabs and hosts one PackageFragment that displays the
 * selected batch with its items. initView reads the order, all batches and all batch items from
 * the host OdersDertailsActivity and keeps those whose order id matches. It labels each batch tab
 * with the day count that the finish-days data maps the batch's finish code to. The first batch is
 * passed to the package fragment through arguments, and later tab switches refilter the items and
 * pass them to it with setLogisticsAndItems. For a listed set of display statuses, no tabs are
 * built and the package fragment gets no arguments.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.OrderDataUtils;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.utils.FragmentFactory;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

public class LogisticsFragment extends BaseFragment {
    @BindView(R.id.package_num)
    TabLayout packageNum;
    @BindView(R.id.package_type)
    LinearLayout packageType;
    /**
     * A single instance is created in initView and kept for every tab, and switching tabs updates
     * it instead of replacing it.
     */
    private PackageFragment packageFragment;
    private ArrayList<LogisticsData> logisticsList = new ArrayList<>();
    private ArrayList<ChageOrderSimpleDatail> itemList = new ArrayList<>();
    /**
     * Items from itemList whose finish code equals that of the shown batch; the list is cleared
     * and refilled on each tab switch.
     */
    private ArrayList<ChageOrderSimpleDatail> selectedItems = new ArrayList<>();
    private OrderDetails orderDetails = null;
    /**
     * Maps a finish code to its day count; it stays null when the display status takes the first
     * branch.
     */
    private Map<String, Object> finishCodeNames;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        OdersDertailsActivity activity = getOrderActivity();//获取宿主activity的实例
        orderDetails = activity.getOrderDetails();
        String orderId = orderDetails.getOrderId();
        packageFragment = (PackageFragment) FragmentFactory.createFragment(PackageFragment.class, false);
        String dispStatus = orderDetails.getDisplayStatus();
        LogUtils.debug("该订单的信息===订单id" + orderDetails.getOrderId() + "   订单状态（app显示的）：" + dispStatus);
        // For these display statuses, the package fragment is shown without arguments and
        // logisticsList stays empty, so the tab listener below is never attached.
        if (dispStatus.equals("D01") || dispStatus.equals("D02") || dispStatus.equals("D11") || dispStatus.equals("D98") || dispStatus.equals("D99") || dispStatus.equals("D97")) {
            getChildFragmentManager().beginTransaction().replace(R.id.package_type, packageFragment).commit();
        } else {
            // Built from the activity's verification data, and used both for the tab labels and by
            // the tab listener.
            finishCodeNames = OrderDataUtils.buildFinishDaysMap(ResponseParser.parseFinishDaysList(activity.getVerCheckUrl()));
            ArrayList<LogisticsData> listData = activity.getLotListData();//获取所有批次信息数据
            LogUtils.error("所有批次信息的大小====" + listData.size());
            if (orderDetails != null) {
                for (int i = 0; i < listData.size(); i++) {
                    LogisticsData data = listData.get(i);
                    String id = data.getOrderId();
                    if (orderId.equals(id)) {
                        logisticsList.add(data);
                    }
                }
            }
            LogUtils.error("过滤完的>>>>>" + orderId + "<<<<<listData========" + logisticsList.toString());
            LogUtils.debug("    tab的数量是=" + logisticsList.size());
            // If no batch belongs to this order, the fragment is shown without arguments, and no
            // tabs or listener are set up.
            if (logisticsList.isEmpty()) {
                getChildFragmentManager().beginTransaction().replace(R.id.package_type, packageFragment).commit();
                return;
            }
            // The first matching batch is shown at the start, in line with TabLayout selecting the
            // first tab added.
            LogisticsData curTab = logisticsList.get(0);
            ArrayList<ChageOrderSimpleDatail> lotItemListData = activity.getLotItemListData();
            LogUtils.error("批次的物品信息========" + lotItemListData.toString());
            if (orderDetails != null) {
                for (int i = 0; i < lotItemListData.size(); i++) {
                    ChageOrderSimpleDatail item = lotItemListData.get(i);
                    String id = item.getOrderId();
                    if (orderId.equals(id)) {
                        itemList.add(item);
                    }
                }
            }
            int tabCount = logisticsList.size();
            packageNum.setTabMode(TabLayout.MODE_FIXED);
            for (int i = 0; i < tabCount; i++) {
                LogisticsData logisticsData = logisticsList.get(i);
                String finishCode = logisticsData.getFinishCode();
                // A finish code missing from the map gives null, so the label starts with the text
                // "null"; the listener's String.valueOf builds the same text, so such a tab still
                // matches.
                String time = (String) finishCodeNames.get(finishCode);
                packageNum.addTab(packageNum.newTab().setText(time + "天送回"));
            }
            // Example: if the first batch has finish code A and the items carry A, B and A, then
            // the first and third items go into selectedItems.
            for (int i = 0; i < itemList.size(); i++) {
                ChageOrderSimpleDatail itemData = itemList.get(i);
                String finishCode = itemData.getFinishCode();
                if (finishCode.equals(curTab.getFinishCode())) {
                    selectedItems.add(itemData);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", curTab);
            bundle.putParcelableArrayList("itemData", selectedItems);
            packageFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.package_type, packageFragment).commit();
        }

        // With only one tab there is nothing to switch to, so no listener is attached.
        if (logisticsList.size() > 1) {
            packageNum.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectedItems.clear();
                    for (int j = 0; j < logisticsList.size(); j++) {
                        LogisticsData data = logisticsList.get(j);
                        String code = data.getFinishCode();
                        String s = String.valueOf(finishCodeNames.get(code));
                        String days = s + "天送回";
                        // A tab holds no batch reference, so the batch is found by rebuilding each
                        // label and comparing it with the tab's text.
                        if (days.equals(tab.getText())) {
                            for (ChageOrderSimpleDatail detail : itemList) {
                                String finishCode = data.getFinishCode();
                                String itemCode = detail.getFinishCode();
                                if (finishCode.equals(itemCode)) {
                                    selectedItems.add(detail);
                                }
                            }
                            // The package fragment is already attached, so new data reaches it
                            // through this call and not through arguments.
                            packageFragment.setLogisticsAndItems(data, selectedItems);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }


    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_logistics_status;
    }

    @Override
    public void RequestError() {
    }

    @Override
    public void CheckResponseData(String response, String action) {
    }

    /**
     * 获取宿主activity的实例对象
     */
    public OdersDertailsActivity getOrderActivity() {
        // The cast ties this fragment to OdersDertailsActivity, and any other host activity would
        // throw ClassCastException here.
        return (OdersDertailsActivity) getActivity();
    }
}
