/*
 * Shows the orders as a paged list and lets the user open, pay for or cancel an order. Loading
 * starts in lazyLoad once the fragment is both prepared and visible, or from pull-to-refresh and
 * load-more. Each of these paths sets startIdx and messageWhat before getData sends the list
 * request. The response callback hands the page to refreshUI, which posts it to handler;
 * messageWhat 11 makes the handler replace the seven shared lists and 24 makes it append to them.
 * Cancelling goes through a confirmation dialog and cancleOrder, and a successful cancel reloads
 * the first page. The fragment must be hosted by OrderListActivity, whose session values, progress
 * dialog and page step it reads.
 */
package com.bravivik.mai.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.I.IOderClickListener;
import com.bravivik.mai.R;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.activity.OdersDertailsActivity;
import com.bravivik.mai.main.activity.OrderListActivity;
import com.bravivik.mai.main.activity.WaitingElevationActivity;
import com.bravivik.mai.main.activity.WaitingPayActivity;
import com.bravivik.mai.main.adapter.RecyclerFootAdapter;
import com.bravivik.mai.main.addtionservice.AddtionPayActiviy;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.utils.CalculateUtils;
import com.bravivik.mai.utils.DensityUtils;
import com.bravivik.mai.utils.GlobaleErroViewUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeFragment0 extends BaseFragment {
    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    /**
     * Backing list of loaded orders; the same instance goes to the adapter's constructor and is
     * only cleared and refilled in place, never reassigned.
     */
    private ArrayList<OrderDetails> data = new ArrayList<>();
    private RecyclerFootAdapter adapter;

    /**
     * These six lists hold the related rows of every loaded order, are kept in step with data by
     * handler, and are passed whole to the detail screens on item clicks.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData = new ArrayList<>();
    private ArrayList<ChageOrderSimpleDatail> lotItemListData = new ArrayList<>();
    private ArrayList<OrderAmountlistData> amountlistData = new ArrayList<>();
    private ArrayList<LogisticsData> lotListData = new ArrayList<>();
    private ArrayList<InsurListData> insurListData = new ArrayList<>();
    private ArrayList<RepairClotheItem> repairClotheData = new ArrayList<>();
    /**
     * 1-based item offset sent as startIdx; load-more advances it by moreNumber (1, 21, 41 with a
     * step of 20) and refresh resets it to 1.
     */
    public int startIdx = 1;
    /**
     * Replaced in initView by the hosting activity's value, so 20 only holds until then.
     */
    private int moreNumber = 20;//每次上啦能加载的更多数量
    private OrderListActivity orderListActivity;
    private CustomProgressDialog dialog;
    /**
     * Set by cancleOrder so that a successful cancel response can remove that order from the
     * adapter.
     */
    private String orderId;
    /**
     * Cleared after the first automatic load so that later visibility changes do not reload.
     */
    private boolean isFirst = true;
    protected boolean isVisible;
    private boolean isPrepared;
    /**
     * True only while a load-more request is outstanding; undoLoadMore uses it to roll back
     * startIdx once, and refreshUI clears it on a successful page.
     */
    private boolean loadMorePending = false;
    private View emptyView;
    /**
     * 11 selects replace-all handling in handler and 24 selects append; it must be set before each
     * list request because refreshUI reads it back when the response arrives.
     */
    public int messageWhat = 11;
    public boolean isOnresumeFresh = false;//为true时直接重新请求第一页，不判断是否首次加载


    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before or after onActivityCreated, so both call lazyLoad,
        // and the isPrepared and isVisible checks let only the later call load.
        if (getUserVisibleHint()) {
            isVisible = true;
            L.d(OrderTypeFragment0.this.getClass().getName() + "getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    //不可见
    private void onInvisible() {
        L.d(OrderTypeFragment0.this.getClass().getName() + "onInvisible()====");
    }

    //fragment初始化完成后调用此方法
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        L.d("onActivityCreated====");
        lazyLoad();
    }

    //fragment可见或初始化完成时调用此方法，只有在准备好、可见且首次时才加载数据
    protected void lazyLoad() {
        //需要刷新时重新请求第一页
        if (isOnresumeFresh) {
            // This forced first-page request ignores visibility and preparedness, and does not
            // stop the first-load path below from also running.
            startIdx = 1;
            messageWhat = 11;
            getData();
        }
        if (!isPrepared || !isVisible || !isFirst) {//如果不可见，或者不是首次加载就不进行
            return;
        }

        L.e(OrderTypeFragment0.this.getClass().getName() + "->initData()");
        // The progress dialog comes from the activity in initView and may be null, so each show
        // and dismiss is guarded.
        if (dialog != null) {
            dialog.show();
        }
        messageWhat = 11;
        getData();
        isFirst = false;
    }


    @Override

    public void initView(View view, Bundle savedInstanceState) {
        // Throws ClassCastException if the host is not OrderListActivity; loadData and the click
        // listeners rely on the same host.
        orderListActivity = ((OrderListActivity) getActivity());
        dialog = orderListActivity.getCustomProgressDialog();
        moreNumber = orderListActivity.getMoreNumber();
        // initRecyclerView creates the adapter before calling initListner, which registers the
        // click listener on it.
        initRecyclerView();
    }

    /**
     * 将监听写出来 类似
     * onItemClickListner二种点击 onItemLeftClick和onItemRightClick
     */
    private void initListner() {
        //刷新和加载监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at the first page and asks the handler to replace the lists.
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The offset advances before the request so loadData sends the new value;
                // loadMorePending lets a failed or rejected page undo the step.
                startIdx = startIdx + moreNumber;
                messageWhat = 24;
                loadMorePending = true;
                getData();
            }
        });
        //item的不同点击
        adapter.setOnItemClickListener(new IOderClickListener() {
            @Override
            public void onItemClick(View view, OrderDetails data) {
            }


            @Override
            public void onLeftClick(int position, OrderDetails data) {
                Intent intent = new Intent();
                // Display status picks the screen: D08 opens the waiting-elevation screen with
                // request code 444 and page 0, and D12 opens the payment screen.
                String orderB = data.getDisplayStatus();
                // The extras carry the lists of every loaded order, not only the clicked order's
                // rows.
                intent.putExtra("orderdetails", data);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);

                if (orderB.equals("D08")) {
                    intent.putExtra("page", 0);
                    intent.setClass(orderListActivity, WaitingElevationActivity.class);
                    // Started from the activity, so the result for code 444 arrives in the
                    // activity's onActivityResult, not this fragment's.
                    orderListActivity.startActivityForResult(intent,444);
                } else if (orderB.equals("D12")) {
                    intent.setClass(orderListActivity, WaitingPayActivity.class);
                    orderListActivity.startActivity(intent);
                } else if (StringUtils.notEmpty(data.getAmendPaymentStatus())){
                    // Reached only when neither status branch fired. The same intent is
                    // retargeted.
                    intent.setClass(orderListActivity,AddtionPayActiviy.class);
                    orderListActivity.startActivity(intent);
                }

            }

            @Override
            public void onRightClick(int position, final OrderDetails data) {
                Intent intent = new Intent(orderListActivity, OdersDertailsActivity.class);
                intent.putExtra("orderdetails", data);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                intent.putExtra("page", 0);
                // Request code 100 likewise returns to OrderListActivity.
                orderListActivity.startActivityForResult(intent, 100);
            }

            @Override
            public void onItemCancle(int position, final OrderDetails data) {
                new AlertDialog.Builder(orderListActivity).setTitle("是否取消该订单?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The click parameter named dialog shadows the field, so the
                                // progress dialog is reached through OrderTypeFragment0.this.
                                if (OrderTypeFragment0.this.dialog != null) {
                                    OrderTypeFragment0.this.dialog.show();
                                }
                                // cancleOrder shows the progress dialog again and sends the cancel
                                // request.
                                cancleOrder(data);
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
    }

    /**
     * 初始化RecyclerView.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(orderListActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter also receives the activity's master data alongside the order list.
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMasterData());
        recyclerView.setRefreshProgressStyle(3);//刷新样式
        recyclerView.setLoadingMoreProgressStyle(4);//加载样式
        recyclerView.setAdapter(adapter);
        // Item spacing of 5 dp is converted to pixels for the current screen density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F));
        recyclerView.addItemDecoration(decoration);
        initListner();
    }

    public void getData() {
        // First-page and load-more requests both use this endpoint and differ only in startIdx and
        // messageWhat; CheckResponseData matches responses by this exact string.
        String URL = "c/client/all-list.do";
        loadData(URL);
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        recyclerView.pL();
    }

    /**
     * 停止加载更多
     */
    private void stopLoad() {
        recyclerView.pN();
    }

    /**
     * 这里自己拼接参数
     *
     * @param URL 请求地址
     */
    private void loadData(String URL) {
        // dv and sid are read from the host on each call, so the current session values are sent;
        // av comes from PhoneConfig.
        String dv = ((OrderListActivity) getActivity()).getDv();
        String sid = ((OrderListActivity) getActivity()).getSid();
        Map<String, String> parms = new HashMap<>();
        parms.put("av", PhoneConfig.AVNUMBER);
        parms.put("dv", dv);
        parms.put("sid", sid);
        parms.put("startIdx", String.valueOf(startIdx));
        getJsonData(getActivity(), URL, parms);

    }

    /**
     * 1.取消订单
     */
    private void cancleOrder(OrderDetails list) {
        if (dialog != null) {
            dialog.show();
        }
        String dv = orderListActivity.getDv();
        String sid = orderListActivity.getSid();
        // Kept in the field because the response callback gets only the result and url, yet needs
        // the id to remove the row.
        orderId = list.getOrderId();
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("orderId", orderId);
        postJsonData(orderListActivity, "c/order/cancel.do", map);
    }

    /**
     * Rolls back only a pending load-more (startIdx 41 falls back to 21 with a step of 20); after
     * a failed refresh, startIdx stays at 1.
     */
    private void undoLoadMore() {
        if (loadMorePending && messageWhat == 24) {
            startIdx = startIdx - moreNumber;
        }
        loadMorePending = false;
    }

    @Override
    public void RequestError() {
        // Runs when the request itself fails: it closes the dialog, undoes a pending load-more,
        // and calls stopRefresh and stopLoad.
        if (dialog != null) {
            dialog.dismiss();
        }
        undoLoadMore();
        stopRefresh();
        stopLoad();
    }

    @Override
    public void CheckResponseData(String result, String url) {
        if (dialog != null) {
            dialog.dismiss();
        }
        JSONObject js;
        try {
            // Responses for both endpoints arrive here, told apart by url. The result code gives
            // the status: 00 success, 11 clears master data, 12 sends the user to login, 403 shows
            // the server's msg, and 10 and 13 are ignored.
            js = new JSONObject(result);
            // A list response with any non-00 code rolls back a pending load-more before the code
            // is handled.
            if (url.equals("c/client/all-list.do") && !js.getString("result").equals("00")) {
                undoLoadMore();
            }
            if (js.getString("result").equals("00")) {
                if (url.equals("c/order/cancel.do")) {//取消订单
                    // The cancelled row is removed at once, then the first page is requested again
                    // so the list matches the server.
                    adapter.removeItem(orderId);
                    T.showShort(orderListActivity, "订单取消成功");
                    //重新刷新加载
                    recyclerView.refresh();
                    startIdx = 1;
                    messageWhat = 11;
                    getData();
                } else if (url.equals("c/client/all-list.do")) {
                    refreshUI(result);
                }
            } else if (js.getString("result").equals("10")) {
            } else if (js.getString("result").equals("11")) {
                orderListActivity.updateMasterData(null);
            } else if (js.getString("result").equals("12")) {// 登录超时
                orderListActivity.goLogin(OrderListActivity.class);
            } else if (js.getString("result").equals("13")) {
            } else if (js.getString("result").equals("403")) {
                stopLoad();
                stopRefresh();
                T.showShort(orderListActivity, js.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handler(Callback) without a Looper binds to the thread that creates the fragment, so list
     * changes and adapter calls run there.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // 更新ui操作
            Bundle bundle = msg.getData();
            ArrayList<OrderDetails> newdata = bundle.getParcelableArrayList("orderDetailses");

            ArrayList<ChageOrderSimpleDatail> newitemListData = bundle.getParcelableArrayList("itemList");
            // This local amountlistData shadows the field, which is why the field is reached
            // through OrderTypeFragment0.this.
            ArrayList<OrderAmountlistData> amountlistData = bundle.getParcelableArrayList("amountList");
            ArrayList<LogisticsData> alllogList = bundle.getParcelableArrayList("lotList");
            ArrayList<ChageOrderSimpleDatail> newLotItemList = bundle.getParcelableArrayList("lotItemList");
            ArrayList<InsurListData> allItemInsurList = bundle.getParcelableArrayList("allItemInsurList");
            ArrayList<RepairClotheItem> allItemAmendlist = bundle.getParcelableArrayList("allItemAmendList");
            switch (msg.what) {

                case 11:
                    //刷新
                    data.clear();
                    // Replace path: all seven lists are cleared first so a refresh keeps no rows
                    // from the previous result, then they are filled from the new page.
                    itemListData.clear();
                    lotItemListData.clear();
                    OrderTypeFragment0.this.amountlistData.clear();
                    lotListData.clear();
                    insurListData.clear();
                    repairClotheData.clear();

                    if (newdata.size() > 0) {
                        data.addAll(newdata);
                    }
                    if (newitemListData.size() > 0) {
                        itemListData.addAll(newitemListData);
                    }
                    if (newLotItemList.size() > 0) {
                        lotItemListData.addAll(newLotItemList);
                    }
                    if (amountlistData.size() > 0) {
                        OrderTypeFragment0.this.amountlistData.addAll(amountlistData);
                    }
                    if (alllogList.size() > 0) {
                        lotListData.addAll(alllogList);
                    }
                    if (allItemInsurList.size() > 0) {
                        insurListData.addAll(allItemInsurList);
                    }
                    if (allItemAmendlist.size() > 0) {
                        repairClotheData.addAll(allItemAmendlist);
                    }
                    // Orders arrived, so the placeholder added by noOrderState is removed and the
                    // list is shown again.
                    if (emptyView != null) {
                        container_linear_order.removeView(emptyView);
                        emptyView = null;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.AddHeaderItem(data);
                    stopRefresh();
                    stopLoad();
                    break;
                case 24:
                    //加载
                    if (newdata.size() > 0) {
                        // Append path keeps existing rows and adds the page after them; the
                        // placeholder and the recycler's visibility are left as they are.
                        data.addAll(newdata);
                    }
                    if (newitemListData.size() > 0) {
                        itemListData.addAll(newitemListData);
                    }
                    if (newLotItemList.size() > 0) {
                        lotItemListData.addAll(newLotItemList);
                    }
                    if (amountlistData.size() > 0) {
                        OrderTypeFragment0.this.amountlistData.addAll(amountlistData);
                    }
                    if (alllogList.size() > 0) {
                        lotListData.addAll(alllogList);
                    }
                    if (allItemInsurList.size() > 0) {
                        insurListData.addAll(allItemInsurList);
                    }
                    if (allItemAmendlist.size() > 0) {
                        repairClotheData.addAll(allItemAmendlist);
                    }
                    adapter.AddFooterItem(data);
                    stopLoad();
                    break;

            }
            // Returning false lets Handler.handleMessage run as well, which does nothing here
            // because the Handler is not subclassed.
            return false;
        }

    });

    /**
     * 正常数据返回更新界面
     *
     * @param result 返回的数据
     */
    private void refreshUI(String result) {
        // Each ParseDataKeyValue call reads one array from the raw response by key; rows are then
        // linked to orders by orderId.
        ArrayList<OrderDetails> orderDetailsList = ParseDataKeyValue.parseGetData(result, "allList");
        ArrayList<ChageOrderSimpleDatail> alllItemList = ParseDataKeyValue.parsepickItemListData(result, "allItemList");
        ArrayList<OrderAmountlistData> alllAnoutList = ParseDataKeyValue.parseAmountListData(result, "allAmountList");
        ArrayList<LogisticsData> alllogList = ParseDataKeyValue.parselotListByKey(result, "allLotList");
        ArrayList<ChageOrderSimpleDatail> newLotItemList = ParseDataKeyValue.parsepickItemListData(result, "allLotItemList");
        ArrayList<InsurListData> allItemInsurList = ParseDataKeyValue.parseItemInsurListData(result, "allItemInsurList");
        ArrayList<RepairClotheItem> allItemAmendlist = ParseDataKeyValue.parseAmendItemData(result, "allItemAmendList");

        for (OrderDetails orderDetails : orderDetailsList) {
            String orderId = orderDetails.getOrderId();
            //总价加上保险费、快递费，再减去快递费抵扣
            for (OrderAmountlistData listData : alllAnoutList) {
                String orderId2 = listData.getOrderId();
                if (orderId.equals(orderId2)) {
                    // Displayed total = order total + insurance fee + express fee − express fee
                    // deduction: "100" + 5 + 12 − 12 gives 105.0 before
                    // CalculateUtils.calculateFromFloat. Only the first amount row with the same
                    // orderId counts, and an order with none keeps self_amount unset.
                    float allMoney = Float.parseFloat(orderDetails.getTotalAmount()) + listData.getInsuranceFee() + listData.getExpressFee() - listData.getExpressFeeDeduction();
                    allMoney = CalculateUtils.calculateFromFloat(allMoney);
                    orderDetails.setSelf_amount(String.valueOf(allMoney));
                    break;
                }
            }
            //统计属于该订单的返修条目数量
            int totalRepaire = 0;
            // Every amend row with the same orderId counts, so three such rows give 3 and an order
            // with none gets 0.
            for (RepairClotheItem repair : allItemAmendlist) {
                String orderId2 = repair.getOrderId();
                if (orderId.equals(orderId2)) {
                    totalRepaire++;
                }
            }
            orderDetails.setSelf_repaireAmount(totalRepaire);


        }
        // Reached only for a list response with result 00, so the forced-refresh flag and the
        // pending load-more are cleared only after a successful page.
        isOnresumeFresh = false;
        loadMorePending = false;
        L.e("所有的 data的大小====" + data.size() + " 请求下来的数据==" + orderDetailsList.size());

        // A non-empty page goes to handler with the messageWhat chosen when the request started.
        if (orderDetailsList.size() > 0) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = messageWhat;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderDetailses", orderDetailsList);
                bundle.putParcelableArrayList("itemList", alllItemList);
                bundle.putParcelableArrayList("amountList", alllAnoutList);
                bundle.putParcelableArrayList("lotList", alllogList);
                bundle.putParcelableArrayList("lotItemList", newLotItemList);
                bundle.putParcelableArrayList("allItemInsurList", allItemInsurList);
                bundle.putParcelableArrayList("allItemAmendList", allItemAmendlist);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        } else {
            // An empty later page changes nothing and keeps startIdx at its advanced value,
            // because loadMorePending was already cleared above.
            if (startIdx == 1) {//第一页就没有数据
                data.clear();
                itemListData.clear();
                lotItemListData.clear();
                amountlistData.clear();
                lotListData.clear();
                insurListData.clear();
                repairClotheData.clear();
                adapter.AddHeaderItem(data);
                noOrderState();
            }
            stopRefresh();
            stopLoad();
        }

    }

    /**
     * 2.没有订单的占位图
     */
    private void noOrderState() {
        // The list is hidden rather than emptied, and any earlier placeholder is replaced by a
        // new one each time this runs.
        if (emptyView != null) {
            container_linear_order.removeView(emptyView);
        }
        // The placeholder is stored in emptyView so that handler case 11 can remove it when orders
        // appear; a null from getLayoutView leaves no placeholder while the list is still hidden.
        View nullView = GlobaleErroViewUtils.getLayoutView(getActivity(), "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        if (nullView != null) {
            container_linear_order.addView(nullView);
        }
        emptyView = nullView;
    }

}
