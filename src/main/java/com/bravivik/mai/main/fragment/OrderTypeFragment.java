/*
 * Shows one page-at-a-time list of the user's orders inside OrderListActivity, fetched from
 * "c/client/pick-list.do", and lets the user pay, open or cancel an order. The first request runs
 * only once the view exists and the fragment is visible. Requests go through BaseFragment's
 * getJsonData/postJsonData, and replies come back to CheckResponseData, told apart by the action
 * string. refreshUI parses a list reply and posts it to a Handler, whose message code (11 replace,
 * 24 append) decides how the shared lists and the adapter change. startIdx, messageWhat and
 * isLoadingMore must be set before each getData call, because the reply is read through them.
 */
package com.bravivik.mai.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.bravivik.mai.main.activity.WaitingPayActivity;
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
 * Must be hosted by OrderListActivity: initView and loadData cast getActivity() to it, so another
 * host throws ClassCastException.
 */
public class OrderTypeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    /**
     * Wraps the same data list instance, so the Handler changes that list and then hands it back
     * to the adapter.
     */
    private RecyclerFootAdapter adapter;
    private ArrayList<OrderDetails> data = new ArrayList<>();
    /**
     * Offset sent as "startIdx", starting at 1 and growing by moreNumber per load-more, e.g. 1,
     * 21, 41 with the default 20.
     */
    public int startIdx = 1;
    /**
     * These six lists hold the side data for every loaded order, not one order; they are cleared
     * on a fresh page and appended on load-more, and are passed whole to the detail screens.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData = new ArrayList<>();
    private ArrayList<ChageOrderSimpleDatail> lotItemListData = new ArrayList<>();
    private ArrayList<OrderAmountlistData> amountlistData = new ArrayList<>();
    private ArrayList<LogisticsData> lotListData = new ArrayList<>();
    private ArrayList<InsurListData> insurListData = new ArrayList<>();
    private ArrayList<RepairClotheItem> repairClotheData = new ArrayList<>();
    /**
     * Code the next list reply is posted with: 11 replaces the list, 24 appends to it; set it
     * before getData.
     */
    public int messageWhat = 11;
    /**
     * Kept in a field because the cancel reply carries only the action flag; CheckResponseData
     * reads it to drop the row, so only the latest cancel is tracked.
     */
    private String orderId;
    private CustomProgressDialog dialog;
    private OrderListActivity orderListActivity;
    /**
     * Page size used to step startIdx; replaced in initView by the activity's value.
     */
    private int moreNumber = 20;

    /**
     * Cleared after the first lazy load so later visibility changes don't fetch again.
     */
    private boolean isFirst = true;
    /**
     * Marks a load-more in flight so RequestError knows whether to roll startIdx back.
     */
    private boolean isLoadingMore = false;
    /**
     * The "no orders" view currently added to container_linear_order, or null when the list is
     * shown.
     */
    private View emptyView;
    /**
     * When true, lazyLoad reloads page one even after the first load; refreshUI resets it once a
     * list reply arrives.
     */
    public boolean isOnresumeFresh = false;
    /**
     * Set in onActivityCreated; guards lazyLoad against running before the views are bound.
     */
    private boolean isPrepared;
    protected boolean isVisible;//是否可见状态

    public OrderTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }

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

    private void onInvisible() {
        L.d(getClass().getName() + "onInvisible()====");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        L.d("onActivityCreated====");
        lazyLoad();
    }

    /**
     * Called from both setUserVisibleHint and onActivityCreated; the first load needs isPrepared,
     * isVisible and isFirst all true, whichever call comes last.
     */
    protected void lazyLoad() {
        // This reload runs before the guard, so it fires even when the fragment is hidden or
        // already loaded once.
        if (isOnresumeFresh) {
            startIdx = 1;
            messageWhat = 11;
            getData();
        }
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }

        L.e(getClass().getName() + "->initData()");
        //填充各控件的数据
        if (dialog != null) {
            dialog.show();
        }
        messageWhat = 11;
        getData();
        isFirst = false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The progress dialog and page size come from the host activity, so this must run before
        // any request.
        orderListActivity = (OrderListActivity) getActivity();
        dialog = orderListActivity.getCustomProgressDialog();
        initRecyclerView();
        moreNumber = orderListActivity.getMoreNumber();
    }

    private void initListner() {
        // Pull-to-refresh starts again at offset 1 in replace mode; load-more advances the offset
        // in append mode.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; RequestError subtracts it again if the request
                // fails.
                startIdx += moreNumber;
                isLoadingMore = true;
                messageWhat = 24;
                getData();
            }
        });
        adapter.setOnItemClickListener(new IOderClickListener() {
            @Override
            public void onItemClick(View view, OrderDetails data) {

            }

            // Opens WaitingPayActivity with this order plus all six side-data lists as parcelable
            // extras.
            @Override
            public void onLeftClick(int position, OrderDetails data) {
                Intent intent = new Intent(orderListActivity, WaitingPayActivity.class);
                intent.putExtra("orderdetails", data);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);

                ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(orderListActivity);
                // The scene transition bundle is used only on API 16 and above; older devices
                // start without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    orderListActivity.startActivity(intent, transitionActivityOptions.toBundle());
                } else {
                    //不需要动画
                    orderListActivity.startActivity(intent);
                }

            }

            @Override
            public void onRightClick(int position, OrderDetails data) {
                Intent intent = new Intent(orderListActivity, OdersDertailsActivity.class);
                intent.putExtra("orderdetails", data);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                intent.putExtra("page", 1);
                orderListActivity.startActivityForResult(intent, 100);
            }

            @Override
            public void onItemCancle(int position, final OrderDetails data) {

                new AlertDialog.Builder(orderListActivity).setTitle("是否取消该订单?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (OrderTypeFragment.this.dialog != null) {
                            OrderTypeFragment.this.dialog.show();
                        }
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
     * Builds the list once per view: vertical layout, 5dp spacing, adapter over data and the
     * activity's master data, then the listeners, which need the adapter to exist.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(orderListActivity);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMasterData());
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);
        initListner();
    }

    /**
     * Every list request goes through here, so the reply flag is always "c/client/pick-list.do".
     */
    public void getData() {
        loadData("c/client/pick-list.do");
    }

    private void stopRefresh() {
        recyclerView.pL();
    }

    private void stopLoad() {
        recyclerView.pN();
    }

    /**
     * Sends session values from the activity plus the current offset; the reply arrives in
     * CheckResponseData or RequestError.
     */
    private void loadData(String action) {
        String dv = ((OrderListActivity) getActivity()).getDv();
        String sid = ((OrderListActivity) getActivity()).getSid();
        Map<String, String> map = new HashMap<>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv", dv);
        map.put("sid", sid);
        map.put("startIdx", String.valueOf(startIdx));
        getJsonData(getActivity(), action, map);
    }

    /**
     * 执行取消订单操作
     *
     * @param data
     */

    private void cancleOrder(OrderDetails data) {
        // Stores the order id before posting so the success reply can remove the matching row.
        if (dialog != null) {
            dialog.show();
        }
        String dv = orderListActivity.getDv();
        String sid = orderListActivity.getSid();
        orderId = data.getOrderId();

        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("orderId", orderId);

        postJsonData(orderListActivity, "c/order/cancel.do", map);
    }

    @Override
    public void RequestError() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isLoadingMore && startIdx > 1) {
            startIdx -= moreNumber;
            isLoadingMore = false;
        }
        stopRefresh();
        stopLoad();
    }

    @Override
    public void CheckResponseData(String result, String flag) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("result").equals("00")) {
                // After a cancel succeeds, the row is removed at once and page one is fetched
                // again in replace mode, so the list reflects the server.
                if (flag.equals("c/order/cancel.do")) {
                    L.d("flag===========>>>>>>>" + orderId);
                    adapter.removeItem(orderId);
                    T.showShort(orderListActivity, "订单取消成功");
                    recyclerView.refresh();
                    startIdx = 1;
                    messageWhat = 11;
                    getData();
                } else if (flag.equals("c/client/pick-list.do")) {
                    refreshUI(result);
                }
            } else if (jsonObject.getString("result").equals("10")) {

            } else if (jsonObject.getString("result").equals("11")) {
                // Result "11" clears the activity's master data; "12" sends the user to login and
                // returns to OrderListActivity; "10" and "13" do nothing.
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
     * Parses the order list and six side lists from the same reply, computes each order's own
     * amount, then hands everything to the Handler or shows the empty state.
     */
    private void refreshUI(String result) {
        ArrayList<OrderDetails> orderDetailses = ParseDataKeyValue.parseGetData(result, "pickList");

        ArrayList<ChageOrderSimpleDatail> itemList = ParseDataKeyValue.parsepickItemListData(result, "pickItemList");
        ArrayList<OrderAmountlistData> amountList = ParseDataKeyValue.parseAmountListData(result, "pickAmountList");
        ArrayList<LogisticsData> lotList = ParseDataKeyValue.parselotListByKey(result, "pickLotList");
        ArrayList<ChageOrderSimpleDatail> lotItemList = ParseDataKeyValue.parsepickItemListData(result, "pickLotItemList");

        ArrayList<InsurListData> pickItemInsurList = ParseDataKeyValue.parseItemInsurListData(result, "pickItemInsurList");
        ArrayList<RepairClotheItem> pickItemAmendList = ParseDataKeyValue.parseAmendItemData(result, "pickItemAmendList");

        // Matches each order with the first amount entry having the same order id; orders with no
        // entry keep their own amount unset.
        for (OrderDetails orderDetails : orderDetailses) {
            String orderId = orderDetails.getOrderId();
            for (OrderAmountlistData orderAmountlistData : amountList) {
                if (orderId.equals(orderAmountlistData.getOrderId())) {
                    // Own amount = total + insurance fee + express fee - express fee deduction;
                    // e.g. "100.0" + 2 + 10 - 10 gives 102.0 before CalculateUtils formats it.
                    float vale = Float.parseFloat(orderDetails.getTotalAmount()) + orderAmountlistData.getInsuranceFee() + orderAmountlistData.getExpressFee() - orderAmountlistData.getExpressFeeDeduction();
                    String selfAmount = String.valueOf(CalculateUtils.calculateFromFloat(vale));
                    orderDetails.setSelf_amount(selfAmount);
                    break;
                }
            }
        }
        isOnresumeFresh = false;
        isLoadingMore = false;
        L.e("data的大小====" + data.size() + " 请求下来的数据==" + orderDetailses.toString());
        L.i("pickItemAmendList====" + pickItemAmendList.toString());
        // A non-empty page goes to the Handler under messageWhat, so refresh and load-more share
        // this path.
        if (orderDetailses.size() > 0) {
            if (handler != null) {
                Message handke = handler.obtainMessage();
                handke.what = messageWhat;

                // This local Bundle shadows the data field inside this block; the else branch
                // below uses the field.
                Bundle data = new Bundle();
                data.putParcelableArrayList("orderDetailses", orderDetailses);

                data.putParcelableArrayList("itemList", itemList);
                data.putParcelableArrayList("amountList", amountList);
                data.putParcelableArrayList("lotList", lotList);
                data.putParcelableArrayList("lotItemList", lotItemList);

                data.putParcelableArrayList("pickItemInsurList", pickItemInsurList);
                data.putParcelableArrayList("pickItemAmendList", pickItemAmendList);

                handke.setData(data);
                handler.sendMessage(handke);
            }
        } else {
            // An empty reply clears everything and shows "暂无订单" only for a first-page request; an
            // empty load-more page just keeps the list as it is.
            if (startIdx == 1) {
                //如果是刷新的话,那么久清空原来的数据,新增新的数据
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
     * Bound to the looper of the thread that builds the fragment; list changes and adapter updates
     * run there when refreshUI posts a message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            ArrayList<OrderDetails> orderDetailses = data.getParcelableArrayList("orderDetailses");

            ArrayList<ChageOrderSimpleDatail> itemList = data.getParcelableArrayList("itemList");
            ArrayList<OrderAmountlistData> amountList = data.getParcelableArrayList("amountList");
            ArrayList<LogisticsData> lotList = data.getParcelableArrayList("lotList");
            ArrayList<ChageOrderSimpleDatail> lotItemList = data.getParcelableArrayList("lotItemList");

            ArrayList<InsurListData> pickItemInsurList = data.getParcelableArrayList("pickItemInsurList");
            ArrayList<RepairClotheItem> pickItemAmendList = data.getParcelableArrayList("pickItemAmendList");

            // 11 replaces all lists with the new page; 24 appends to them. Other codes are
            // ignored.
            switch (msg.what) {
                case 11:
                    OrderTypeFragment.this.data.clear();

                    itemListData.clear();
                    lotItemListData.clear();
                    amountlistData.clear();
                    lotListData.clear();
                    insurListData.clear();
                    repairClotheData.clear();
                    if (orderDetailses.size() > 0) {
                        OrderTypeFragment.this.data.addAll(orderDetailses);
                    }
                    if (itemList.size() > 0) {
                        itemListData.addAll(itemList);
                    }
                    if (lotItemList.size() > 0) {
                        lotItemListData.addAll(lotItemList);
                    }
                    if (amountList.size() > 0) {
                        amountlistData.addAll(amountList);
                    }
                    if (lotList.size() > 0) {
                        lotListData.addAll(lotList);
                    }
                    if (pickItemInsurList.size() > 0) {
                        insurListData.addAll(pickItemInsurList);
                    }
                    if (pickItemAmendList.size() > 0) {
                        repairClotheData.addAll(pickItemAmendList);
                    }
                    // Removes any empty-state view and shows the list again, since a refresh may
                    // follow a "no orders" state.
                    adapter.AddHeaderItem(OrderTypeFragment.this.data);
                    if (emptyView != null) {
                        container_linear_order.removeView(emptyView);
                        emptyView = null;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    stopRefresh();
                    stopLoad();
                    break;
                case 24:
                    if (orderDetailses.size() > 0) {
                        OrderTypeFragment.this.data.addAll(orderDetailses);
                    }
                    if (itemList.size() > 0) {
                        itemListData.addAll(itemList);
                    }
                    if (lotItemList.size() > 0) {
                        lotItemListData.addAll(lotItemList);
                    }
                    if (amountList.size() > 0) {
                        amountlistData.addAll(amountList);
                    }
                    if (lotList.size() > 0) {
                        lotListData.addAll(lotList);
                    }
                    if (pickItemInsurList.size() > 0) {
                        insurListData.addAll(pickItemInsurList);
                    }
                    if (pickItemAmendList.size() > 0) {
                        repairClotheData.addAll(pickItemAmendList);
                    }
                    // Only the load-more indicator is stopped here; append mode needs no
                    // empty-view handling because the empty view is shown only for page one.
                    adapter.AddFooterItem(OrderTypeFragment.this.data);
                    stopLoad();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler run its own handleMessage as well.
            return false;
        }
    });

    /**
     * Hides the list and swaps in a fresh "no orders" view, removing any earlier one so that only
     * one is ever added; case 11 of the Handler removes it again.
     */
    private void noOrderState() {
        View layoutView = GlobaleErroViewUtils.getLayoutView(getActivity(), "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        if (emptyView != null) {
            container_linear_order.removeView(emptyView);
        }
        emptyView = layoutView;
        if (layoutView != null) {
            container_linear_order.addView(layoutView);
        }
    }

}
