/*
 * Shows a paged list of orders awaiting review, fetched from "c/client/uncomment-list.do". A fetch
 * starts from lazyLoad, which runs once the fragment is both prepared and visible or when
 * isOnresumeFresh asks for it, or from the list's pull-to-refresh and load-more callbacks. Each of
 * these sets startIdx and messageWhat before calling getData. CheckResponseData sends a successful
 * list reply to refreshUI, which parses seven keyed lists, computes each order's payable amount
 * and posts everything to handler. There, messageWhat 11 replaces the held lists and 24 appends to
 * them. The item buttons open other screens and hand them the held lists.
 */
package com.bravivik.mai.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.bravivik.mai.main.adapter.RecyclerFootAdapter;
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
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待评价订单界面
 */
public class OrderTypeFragment4 extends BaseFragment {

    /**
     * Parent of the list; noOrderState adds the empty-state view here, and handler case 11 removes
     * it again.
     */
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    /**
     * Icon passed to the empty-state view built in noOrderState.
     */
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    /**
     * Null while rows are shown; holds the empty-state view currently attached to
     * container_linear_order.
     */
    private View noOrderView;

    /**
     * Created in initRecyclerView with the data list below, so handler's in-place edits to data
     * are what the adapter renders.
     */
    private RecyclerFootAdapter adapter;
    private ArrayList<OrderDetails> data = new ArrayList<>();
    /**
     * Offset sent as "startIdx": 1 for the first page, then raised by moreNumber per load-more.
     * With moreNumber 20 it goes 1, 21, 41, and a failed load at 41 falls back to 21.
     */
    private int startIdx = 1;
    private OrderListActivity orderListActivity;
    private CustomProgressDialog dialog;

    /**
     * These six lists run alongside data. They are cleared and refilled for page 1, appended to
     * for later pages, and passed whole to the screens opened from an item.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData = new ArrayList<>();
    private ArrayList<ChageOrderSimpleDatail> lotItemListData = new ArrayList<>();
    private ArrayList<OrderAmountlistData> amountlistData = new ArrayList<>();
    private ArrayList<LogisticsData> lotListData = new ArrayList<>();
    private ArrayList<InsurListData> insurListData = new ArrayList<>();
    private ArrayList<RepairClotheItem> repairClotheData = new ArrayList<>();


    /**
     * 11 means replace from page 1 and 24 means append a page. It is set before each request and
     * copied into the handler message when the reply is parsed, so the value current at reply time
     * decides the mode.
     */
    public int messageWhat = 11;
    /**
     * Default page step; initView overwrites it with the host activity's value.
     */
    private int moreNumber = 20;
    /**
     * Cleared after the first visibility-driven load so that load happens only once.
     */
    private boolean isFirst = true;


    /**
     * When true, the next lazyLoad refetches page 1 whatever the visibility; refreshUI clears it
     * after a list reply.
     */
    public boolean isOnresumeFresh = false;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Called from both setUserVisibleHint and onActivityCreated because either may come first; the
     * first load runs only when isPrepared and isVisible are both true and isFirst is still set.
     */
    protected void lazyLoad() {
        if (isOnresumeFresh) {
            startIdx = 1;
            messageWhat = 11;
            getData();
        }
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        L.e(getClass().getName() + "->initData()");
        // The progress dialog is shown only for this first load; CheckResponseData or RequestError
        // dismisses it.
        if (dialog != null) {
            dialog.show();
        }
        messageWhat = 11;
        getData();
        isFirst = false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The host must be an OrderListActivity, otherwise this cast throws ClassCastException;
        // dialog, moreNumber, dv, sid and the master data all come from it.
        orderListActivity = (OrderListActivity) getActivity();
        dialog = orderListActivity.getCustomProgressDialog();
        moreNumber = orderListActivity.getMoreNumber();

        // Must follow the assignment of orderListActivity, which the layout manager and adapter
        // are built with.
        initRecyclerView();

    }

    /**
     * Must run after adapter exists, since it registers the item click listener on it.
     */
    private void initListner() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 in replace mode.
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The offset is advanced before the request; RequestError steps it back if the
                // request fails.
                startIdx += moreNumber;
                messageWhat = 24;
                getData();
            }
        });

        /*
         * adapter调用的接口方法
         * */

        adapter.setOnItemClickListener(new IOderClickListener() {

            // Opens WaitingElevationActivity with the clicked order, all six held lists and page
            // 3, started for result with code 444 on the host activity, so the result goes to
            // OrderListActivity.
            @Override
            public void onLeftClick(int leftposition, OrderDetails orderDetails) {
                Intent intent = new Intent(orderListActivity, WaitingElevationActivity.class);
                intent.putExtra("orderdetails", orderDetails);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                intent.putExtra("page", 3);

                orderListActivity.startActivityForResult(intent, 444);

            }

            @Override
            public void onItemClick(View view, OrderDetails orderDetails) {

            }

            @Override
            public void onRightClick(int rightposition, OrderDetails orderDetails) {
                // Carries the same extras as onLeftClick but without "page", and is started with a
                // scene transition bundle only from API 16 up.
                Intent intent = new Intent(orderListActivity, OdersDertailsActivity.class);
                intent.putExtra("orderdetails", orderDetails);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(orderListActivity);
                if (Build.VERSION.SDK_INT >= 16) {
                    orderListActivity.startActivity(intent, optionsCompat.toBundle());
                } else {
                    orderListActivity.startActivity(intent);
                }
            }

            @Override
            public void onItemCancle(int orderCancle, OrderDetails orderDetails) {
            }
        });
    }

    /**
     * isPrepared becomes true in onActivityCreated; isVisible follows the user-visible hint.
     */
    private boolean isPrepared;
    protected boolean isVisible;

    /**
     * Refresh and load-more progress styles are set to 3 and 4, and item spacing is 5 dp converted
     * to pixels for the current display.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(orderListActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMasterData());
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F));
        recyclerView.addItemDecoration(spacesItemDecoration);
        initListner();
    }

    /**
     * Always the same endpoint; the page comes from startIdx and the replace or append mode from
     * messageWhat.
     */
    private void getData() {
        loadData("c/client/uncomment-list.do");
    }

    /**
     * Called together with stopLoad on errors, on empty replies and after a page-1 replace; an
     * appended page calls only stopLoad.
     */
    private void stopRefresh() {
        recyclerView.pL();
    }

    private void stopLoad() {
        recyclerView.pN();
    }

    /**
     * dv and sid are read from the host activity on every call, so they reflect its current
     * values; startIdx is sent as a decimal string.
     */
    private void loadData(String url) {
        String dv = ((OrderListActivity) getActivity()).getDv();
        String sid = ((OrderListActivity) getActivity()).getSid();
        Map<String, String> params = new HashMap<String, String>();
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("dv", dv);
        params.put("sid", sid);
        params.put("startIdx", String.valueOf(startIdx));
        getJsonData(getActivity(), url, params);
    }

    private void onInvisible() {
        L.d("onInvisible()====");
    }

    /**
     * Keeps isVisible in step with the hint and tries lazyLoad each time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            L.d("getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Marks the views as ready, then retries lazyLoad for the case where the page was already
     * visible before this point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        L.d("onActivityCreated====");
        lazyLoad();
    }

    private void cancleOrder(OrderDetails orderDetails) {
        if (dialog != null) {
            dialog.show();
        }
        String dv = orderListActivity.getDv();
        String sid = orderListActivity.getSid();
        orderId = orderDetails.getOrderId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", sid);
        params.put("dv", dv);
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("orderId", orderId);
        postJsonData(orderListActivity, "c/order/cancel.do", params);

    }

    /**
     * A failed load-more steps startIdx back by moreNumber and resets to replace mode, so the next
     * load-more asks for the same page again, for example 41 back to 21.
     */
    @Override
    public void RequestError() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (messageWhat == 24) {
            startIdx -= moreNumber;
            messageWhat = 11;
        }
        stopRefresh();
        stopLoad();

    }

    private String orderId;

    /**
     * Only a "00" result is acted on by URL: a cancel shows a toast and the list endpoint goes to
     * refreshUI. "11" clears the host's master data, "12" calls goLogin with
     * OrderListActivity.class, and "10" and "13" do nothing.
     */
    @Override
    public void CheckResponseData(String jsonData, String url) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString throws JSONException when "result" is missing; the catch below prints it.
            if (jsonObject.getString("result").equals("00")) {
                if (url.equals("c/order/cancel.do")) {
                    T.showShort(orderListActivity, "订单取消成功");
                } else {
                    if (url.equals("c/client/uncomment-list.do")) {
                        refreshUI(jsonData);
                    }
                }
            } else if (jsonObject.getString("result").equals("10")) {
            } else if (jsonObject.getString("result").equals("11")) {
                orderListActivity.updateMasterData(null);
            } else if (jsonObject.getString("result").equals("12")) {
                orderListActivity.goLogin(OrderListActivity.class);
            } else if (jsonObject.getString("result").equals("13")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key names one array in the reply; the seven parsed lists go into the handler bundle
     * under their own keys.
     */
    private void refreshUI(String jsonData) {
        ArrayList<OrderDetails> list = ParseDataKeyValue.parseGetData(jsonData,
                "uncommentList");
        ArrayList<ChageOrderSimpleDatail> itemlist = ParseDataKeyValue.parsepickItemListData(jsonData,
                "uncommentItemList");
        ArrayList<OrderAmountlistData> amountlist = ParseDataKeyValue.parseAmountListData(jsonData,
                "uncommentAmountList");
        ArrayList<LogisticsData> lotlist = ParseDataKeyValue.parselotListByKey(jsonData, "uncommentLotList");
        ArrayList<ChageOrderSimpleDatail> lotItemlist = ParseDataKeyValue.parsepickItemListData(jsonData,
                "uncommentLotItemList");
        ArrayList<InsurListData> insurlist = ParseDataKeyValue.parseItemInsurListData(jsonData, "uncommentItemInsurList");
        ArrayList<RepairClotheItem> clotheDatas = ParseDataKeyValue.parseAmendItemData(jsonData, "uncommentItemAmendList");
        // Each order takes the first amount entry with the same orderId: total + insuranceFee +
        // expressFee - expressFeeDeduction, passed through CalculateUtils.calculateFromFloat. For
        // example, total "100" with 2, 10 and 10 gives 102 before that call. totalAmount must
        // parse as a float.
        for (OrderDetails orderDetails : list) {
            String orderId2 = orderDetails.getOrderId();
            for (OrderAmountlistData amountlistData : amountlist) {
                if (orderId2.equals(amountlistData.getOrderId())) {
                    String totalAmount = orderDetails.getTotalAmount();
                    float tamount = Float.parseFloat(totalAmount);
                    float calculateAmount = tamount + amountlistData.getInsuranceFee() + amountlistData.getExpressFee() - amountlistData.getExpressFeeDeduction();
                    orderDetails.setSelf_amount(String.valueOf(CalculateUtils.calculateFromFloat(calculateAmount)));
                    break;
                }
            }
        }
        isOnresumeFresh = false;
        // A non-empty page is applied in handler; the bundle keys here must match the ones
        // handleMessage reads.
        if (list.size() > 0) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = messageWhat;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderDetailses", list);
                bundle.putParcelableArrayList("itemList", itemlist);
                bundle.putParcelableArrayList("amountList", amountlist);
                bundle.putParcelableArrayList("lotList", lotlist);
                bundle.putParcelableArrayList("lotItemList", lotItemlist);
                bundle.putParcelableArrayList("uncommentItemInsurList", insurlist);
                bundle.putParcelableArrayList("uncommentItemAmendList", clotheDatas);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        } else {
            // An empty first page clears every list and shows the empty view. An empty later page
            // keeps the current rows and only stops the indicators.
            if (startIdx == 1) {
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
     * Created at field initialisation, so it uses the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Bundle jsonData = msg.getData();
            ArrayList<OrderDetails> orderDetailses = jsonData.getParcelableArrayList("orderDetailses");
            ArrayList<ChageOrderSimpleDatail> ambitemLists = jsonData.getParcelableArrayList("itemList");
            ArrayList<OrderAmountlistData> amountlists = jsonData.getParcelableArrayList("amountList");
            ArrayList<LogisticsData> mlotListData = jsonData.getParcelableArrayList("lotList");
            ArrayList<ChageOrderSimpleDatail> mlotItemListData = jsonData.getParcelableArrayList("lotItemList");
            ArrayList<InsurListData> mInsurListData = jsonData.getParcelableArrayList("uncommentItemInsurList");
            ArrayList<RepairClotheItem> mRepairClotheData = jsonData.getParcelableArrayList("uncommentItemAmendList");

            switch (msg.what) {
                // Replace mode clears all seven lists before copying in the new page.
                case 11:
                    data.clear();
                    itemListData.clear();
                    lotItemListData.clear();
                    amountlistData.clear();
                    lotListData.clear();
                    insurListData.clear();
                    repairClotheData.clear();
                    if (orderDetailses.size() > 0) {
                        data.addAll(orderDetailses);
                    }
                    if (ambitemLists.size() > 0) {
                        itemListData.addAll(ambitemLists);
                    }
                    if (mlotItemListData.size() > 0) {
                        lotItemListData.addAll(mlotItemListData);
                    }
                    if (amountlists.size() > 0) {
                        amountlistData.addAll(amountlists);
                    }
                    if (mlotListData.size() > 0) {
                        lotListData.addAll(mlotListData);
                    }
                    if (mInsurListData.size() > 0) {
                        insurListData.addAll(mInsurListData);
                    }
                    if (mRepairClotheData.size() > 0) {
                        repairClotheData.addAll(mRepairClotheData);
                    }
                    // Shows the list again and drops any empty-state view left by noOrderState.
                    adapter.AddHeaderItem(data);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (noOrderView != null) {
                        container_linear_order.removeView(noOrderView);
                        noOrderView = null;
                    }
                    stopRefresh();
                    stopLoad();
                    break;
                // Append mode adds the page to the existing lists and leaves visibility and the
                // empty view as they are.
                case 24:
                    if (orderDetailses.size() > 0) {
                        data.addAll(orderDetailses);
                    }
                    if (ambitemLists.size() > 0) {
                        itemListData.addAll(ambitemLists);
                    }
                    if (mlotItemListData.size() > 0) {
                        lotItemListData.addAll(mlotItemListData);
                    }
                    if (amountlists.size() > 0) {
                        amountlistData.addAll(amountlists);
                    }
                    if (mlotListData.size() > 0) {
                        lotListData.addAll(mlotListData);
                    }
                    if (mInsurListData.size() > 0) {
                        insurListData.addAll(mInsurListData);
                    }
                    if (mRepairClotheData.size() > 0) {
                        repairClotheData.addAll(mRepairClotheData);
                    }
                    adapter.AddFooterItem(data);
                    stopLoad();
                    break;
            }
            // Returning false passes the message on to Handler.handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    /*
     * 暂无订单状态
     * */
    private void noOrderState() {
        // Builds a new empty view on each call and removes the previous one first, so at most one
        // is attached. If getLayoutView returns null, nothing is attached and noOrderView becomes
        // null.
        View layoutView = GlobaleErroViewUtils.getLayoutView(getActivity(), "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        if (noOrderView != null) {
            container_linear_order.removeView(noOrderView);
        }
        noOrderView = layoutView;
        if (layoutView != null) {
            container_linear_order.addView(layoutView);
        }
    }
}
