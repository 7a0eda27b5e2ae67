/*
 * Shows a paged list of send orders fetched from "c/client/send-list.do" in an XRecyclerView, and
 * loads the first page only once the fragment is both created and visible. Later pages come from
 * pull-to-refresh and load-more. CheckResponseData passes list responses to refreshUI, which
 * parses the orders and six side lists and adds a computed amount and amendment count to each
 * order. It then posts everything to handler, whose message what (11 or 24) decides whether the
 * shared lists are replaced or extended. Paging state lives in startIdx and messageWhat, and
 * RequestError rolls both back after a failed load-more. Item buttons open detail or extra-pay
 * screens with the shared lists, or confirm and post an order cancel.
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
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeFragment2 extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * Mirrors the latest visibility hint; lazyLoad needs it true along with isPrepared.
     */
    protected boolean isVisible;
    /**
     * Set once in onActivityCreated, so lazyLoad cannot run before the views and activity are
     * ready.
     */
    private boolean isPrepared;
    /**
     * Borrowed from the host activity in initView; every use null-checks it because it is unset
     * until then.
     */
    private CustomProgressDialog dialog;
    private OrderListActivity orderListActivity;
    private RecyclerFootAdapter adapter;
    /**
     * The same instance is handed to the adapter, so handler clears and refills it in place rather
     * than replacing the reference.
     */
    private ArrayList<OrderDetails> data = new ArrayList<>();
    /**
     * Start offset sent with each list request: 1 for the first page, then grown by moreNumber per
     * load-more, e.g. 1, 21, 41 when moreNumber is 20.
     */
    private int startIdx = 1;

    /* 每次加载的条数*/
    private int moreNumber = 20;

    /**
     * The side lists grow and shrink together with data, and the whole lists, not a per-order
     * slice, go to the detail screens.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData = new ArrayList<ChageOrderSimpleDatail>();
    private ArrayList<ChageOrderSimpleDatail> lotItemListData = new ArrayList<ChageOrderSimpleDatail>();
    private ArrayList<OrderAmountlistData> amountlistData = new ArrayList<OrderAmountlistData>();
    private ArrayList<LogisticsData> lotListData = new ArrayList<LogisticsData>();
    /*增值服务*/
    private ArrayList<InsurListData> insurListData = new ArrayList<InsurListData>();
    /*修补衣服的数据*/
    private ArrayList<RepairClotheItem> repairClotheData = new ArrayList<RepairClotheItem>();

    /**
     * Holds the id of the last order sent for cancelling.
     */
    private String orderId;

    /**
     * Mode for the next list response: 11 makes handler replace all lists, 24 makes it append; it
     * is set before each request and read in refreshUI.
     */
    private int messageWhat = 11;
    /**
     * Cleared after the first lazy load, so later visibility changes do not fetch again.
     */
    private boolean isFirst = true;

    /**
     * The hint may arrive before or after onActivityCreated, so both call lazyLoad and only the
     * later call gets past its checks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            L.d("getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Has no effect on fragment state.
     */
    private void onInvisible() {
        L.d("onInvisible()====");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        L.d("onActivityCreated====");
        lazyLoad();
    }

    /**
     * 提供给子类的数据懒加载
     */
    protected void lazyLoad() {
        // Each of the three flags must allow loading; after the first load, new data comes only
        // through the refresh and load-more listeners.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        L.e(getClass().getName() + "->initData()");
        if (dialog != null) {
            dialog.show();
        }
        // The first load always replaces, even if startIdx was moved earlier.
        messageWhat = 11;
        getData();
        // Cleared as soon as the request is sent, not when it succeeds, so a failed first load is
        // not retried by becoming visible again.
        isFirst = false;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The cast ties this fragment to OrderListActivity; the progress dialog and page size come
        // from it and override the default of 20.
        orderListActivity = (OrderListActivity) getActivity();
        dialog = orderListActivity.getCustomProgressDialog();
        moreNumber = orderListActivity.getMoreNumber();
        // Must run after orderListActivity is set, because the adapter and layout manager are
        // built with it.
        initRecyclerView();
    }

    private void initListner() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at offset 1 in replace mode, so the handler clears all lists
                // before adding the new page.
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Example: with moreNumber 20, offset 1 becomes 21; RequestError subtracts it
                // again if this request fails.
                startIdx += moreNumber;
                messageWhat = 24;
                getData();
            }
        });
        // Each action gets the clicked order; the detail screens also receive every side list
        // currently held.
        adapter.setOnItemClickListener(new IOderClickListener() {

            @Override
            public void onItemClick(View view, OrderDetails data) {

            }

            @Override
            public void onLeftClick(int position, OrderDetails data) {
                Intent intent = new Intent(orderListActivity, AddtionPayActiviy.class);
                intent.putExtra("orderdetails", data);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                // startActivity with an options Bundle exists only from API 16, so older devices
                // start the screen without the transition.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(orderListActivity);
                if (Build.VERSION.SDK_INT >= 16) {
                    orderListActivity.startActivity(intent, options.toBundle());
                } else {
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
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(orderListActivity);
                if (Build.VERSION.SDK_INT >= 16) {
                    orderListActivity.startActivity(intent, options.toBundle());
                } else {
                    orderListActivity.startActivity(intent);
                }
            }

            @Override
            public void onItemCancle(int position, final OrderDetails details) {
                // This local dialog hides the progress-dialog field, so the button handler reaches
                // the field through OrderTypeFragment2.this.
                AlertDialog dialog = new AlertDialog.Builder(orderListActivity)
                        .setTitle("是否取消该订单?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (OrderTypeFragment2.this.dialog != null)
                                    OrderTypeFragment2.this.dialog.show();
                                // The order is cancelled only after the positive button; the
                                // negative button just closes the prompt.
                                cancleOrder(details);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();

            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(orderListActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the shared data list and the activity's master data, so later handler
        // updates reach it through that list.
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMasterData());
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);
        // Converts 5 dp to pixels for the current screen before using it as item spacing.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F));
        recyclerView.addItemDecoration(decoration);
        // Listeners are set last because they reference adapter, which is built just above.
        initListner();
    }

    /**
     * First load, refresh and load-more all use this path; CheckResponseData compares the url
     * against the same literal to route the response.
     */
    private void getData() {
        loadData("c/client/send-list.do");
    }

    private void stopRefresh() {
        recyclerView.pL();
    }

    private void stopLoad() {
        recyclerView.pN();
    }

    /***
     * 获取数据
     * @param url
     */
    private void loadData(final String url) {
        // dv and sid are read from the host activity on every request, so changes there apply to
        // the next call.
        String dv = ((OrderListActivity) getActivity()).getDv();
        final String sid = ((OrderListActivity) getActivity()).getSid();
        Map<String, String> map = new HashMap<>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv", dv);
        map.put("sid", sid);
        // Only the offset varies between pages, e.g. "21" for the second page when moreNumber is
        // 20.
        map.put("startIdx", String.valueOf(startIdx));
        // CheckResponseData below picks this response out by its url.
        getJsonData(getActivity(), url, map);
    }

    /**
     * Shows the progress dialog again even though the confirm handler already did, and remembers
     * the order id in the orderId field.
     */
    private void cancleOrder(OrderDetails details) {
        if (dialog != null)
            dialog.show();
        String dv = orderListActivity.getDv();
        String sid = orderListActivity.getSid();
        orderId = details.getOrderId();
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("orderId", orderId);
        // Sent with postJsonData, unlike the list request; a "00" result only shows a message and
        // does not reload the list.
        postJsonData(orderListActivity, "c/order/cancel.do", map);
    }

    /**
     * Any failed request ends here; only a pending load-more is undone, e.g. offset 21 returns to
     * 1 so the next load-more asks for the same page.
     */
    @Override
    public void RequestError() {
        if (dialog != null)
            dialog.dismiss();
        if (messageWhat == 24) {
            startIdx -= moreNumber;
            messageWhat = 11;
        }
        // Both indicators are stopped whichever request failed.
        stopRefresh();
        stopLoad();
    }

    /**
     * Reads the "result" field; only "00" routes by url, "11" clears the activity's master data
     * and "12" sends the user to login. Other codes do nothing.
     */
    @Override
    public void CheckResponseData(String response, String url) {
        if (dialog != null)
            dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("result").equals("00")) {
                if (url.equals("c/order/cancel.do")) {
                    T.showShort(orderListActivity, "订单取消成功");
                } else if (url.equals("c/client/send-list.do")) {
                    refreshUI(response);
                }
            } else if (json.getString("result").equals("10")) {

            } else if (json.getString("result").equals("11")) {
                orderListActivity.updateMasterData(null);
            } else if (json.getString("result").equals("12")) {
                orderListActivity.goLogin(OrderListActivity.class);
            } else if (json.getString("result").equals("13")) {

            } else {
            }
        } catch (JSONException e) {
            // A response that is not JSON or lacks "result" is printed and otherwise ignored.
            e.printStackTrace();
        }
        // Resets the mode after any list response; refreshUI has already copied messageWhat into
        // its message, so the pending update keeps its mode.
        if (url.equals("c/client/send-list.do"))
            messageWhat = 11;
    }

    /**
     * Each list is parsed from its own key in the same response, and the computed fields are added
     * before the orders are posted to handler.
     */
    private void refreshUI(String response) {
        ArrayList<OrderDetails> orderDetailses = ParseDataKeyValue.parseGetData(response, "sendList");
        ArrayList<ChageOrderSimpleDatail> itemList = ParseDataKeyValue.parsepickItemListData(response, "sendItemList");
        ArrayList<OrderAmountlistData> amountList = ParseDataKeyValue.parseAmountListData(response, "sendAmountList");
        ArrayList<LogisticsData> lotList = ParseDataKeyValue.parselotListByKey(response, "sendLotList");
        ArrayList<ChageOrderSimpleDatail> lotItemList = ParseDataKeyValue.parsepickItemListData(response, "sendLotItemList");
        ArrayList<InsurListData> sendItemInsurList = ParseDataKeyValue.parseItemInsurListData(response, "sendItemInsurList");
        ArrayList<RepairClotheItem> sendItemAmendList = ParseDataKeyValue.parseAmendItemData(response, "sendItemAmendList");

        // Enriches the parsed orders in place; they are the objects later added to data and shown
        // by the adapter.
        for (OrderDetails data : orderDetailses) {
            String orderId = data.getOrderId();

            // Only the first amount row with this order id is used; an order without one keeps
            // self_amount unset.
            for (OrderAmountlistData item : amountList) {
                String tag = item.getOrderId();
                if (orderId.equals(tag)) {
                    float own_amount = Float.parseFloat(data.getTotalAmount());
                    float insuranceFee = item.getInsuranceFee();
                    float expressFee = item.getExpressFee();
                    float expressFeeDeduction = item.getExpressFeeDeduction();
                    // Example: total "100", insurance 2, express 10, deduction 5 gives 100 + 2 +
                    // 10 - 5 = 107 before CalculateUtils formats it.
                    own_amount = own_amount + insuranceFee + expressFee - expressFeeDeduction;
                    data.setSelf_amount(String.valueOf(CalculateUtils.calculateFromFloat(own_amount)));
                    break;
                }
            }
            // Counts every amendment row for this order, e.g. three rows with its id give 3; an
            // order with no rows gets 0.
            int amendTime = 0;
            for (RepairClotheItem ite : sendItemAmendList) {
                String orderId2 = ite.getOrderId();
                if (orderId.equals(orderId2)) {
                    amendTime++;
                }
            }
            data.setSelf_repaireAmount(amendTime);
        }
        L.e("data的大小====" + data.size() + " 请求下来的数据==" + orderDetailses.size());

        // An empty page sends no message, so the handler never clears the lists; a refresh that
        // returns nothing leaves the old rows on screen.
        if (orderDetailses.size() > 0) {
            if (handler != null) {
                // The lists travel in a Bundle under fixed keys that handleMessage reads back
                // under the same names.
                Message message = handler.obtainMessage();
                message.what = messageWhat;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderDetailses", orderDetailses);
                bundle.putParcelableArrayList("itemList", itemList);
                bundle.putParcelableArrayList("amountList", amountList);
                bundle.putParcelableArrayList("lotList", lotList);
                bundle.putParcelableArrayList("lotItemList", lotItemList);
                //添加增值服务的
                bundle.putParcelableArrayList("sendItemInsurList", sendItemInsurList);

                bundle.putParcelableArrayList("sendItemAmendList", sendItemAmendList);

                message.setData(bundle);
                handler.sendMessage(message);
            }
        } else {
            // With rows already shown, e.g. a load-more past the last page, only the indicators
            // stop; the empty view appears only when nothing has been loaded.
            if (data.size() > 0) {
                stopRefresh();
                stopLoad();
            } else {//加载空数据界面
                noOrderState();
                stopRefresh();
                stopLoad();
            }
        }
    }


    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;

    /**
     * Hides the list and adds the "暂无订单" placeholder to the container when GlobaleErroViewUtils
     * returns a view.
     */
    private void noOrderState() {
        //暂无订单通用界面
        View layoutView = GlobaleErroViewUtils.getLayoutView(getActivity(), "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        if (layoutView != null)
            container_linear_order.addView(layoutView);
    }

    /**
     * Created with the Callback constructor, so it uses the looper of the thread that builds the
     * fragment; list updates then run in that thread's message queue.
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
            //添加增值服务的
            ArrayList<InsurListData> sendItemInsurList = data.getParcelableArrayList("sendItemInsurList");
            ArrayList<RepairClotheItem> sendItemAmendList = data.getParcelableArrayList("sendItemAmendList");
            switch (msg.what) {
                // Replace mode clears each shared list and refills it from the bundle, keeping the
                // same instances that the adapter and click intents use.
                case 11:
                    OrderTypeFragment2.this.data.clear();
                    itemListData.clear();
                    lotItemListData.clear();
                    amountlistData.clear();
                    lotListData.clear();
                    //添加增值服务的
                    insurListData.clear();
                    repairClotheData.clear();
                    L.d("刷新前的" + OrderTypeFragment2.this.data.size() + "    itemListData=" + itemListData.size() + "  lotItemListData=" + lotItemListData.size()
                            + " amountlistData=" + amountlistData.size() + "  lotListData=" + lotListData.size());
                    if (orderDetailses.size() > 0)
                        OrderTypeFragment2.this.data.addAll(orderDetailses);
                    if (itemList.size() > 0)
                        itemListData.addAll(itemList);
                    if (lotItemList.size() > 0)
                        lotItemListData.addAll(lotItemList);
                    if (amountList.size() > 0)
                        amountlistData.addAll(amountList);
                    if (lotList.size() > 0)
                        lotListData.addAll(lotList);
                    //添加增值服务的
                    if (sendItemInsurList.size() > 0)
                        insurListData.addAll(sendItemInsurList);
                    if (sendItemAmendList.size() > 0)
                        repairClotheData.addAll(sendItemAmendList);

                    L.e("刷新后的" + OrderTypeFragment2.this.data.size() + "    itemListData=" + itemListData.size() + "  lotItemListData=" + lotItemListData.size()
                            + " amountlistData=" + amountlistData.size() + "  lotListData=" + lotListData.size());
                    // The adapter gets the full refreshed list; both indicators stop because a
                    // refresh may have been started by either gesture.
                    adapter.AddHeaderItem(OrderTypeFragment2.this.data);
                    stopRefresh();
                    stopLoad();

                    break;
                // Append mode adds the new page to the existing lists, so the side lists cover all
                // loaded pages.
                case 24:
                    L.d("加载前的" + OrderTypeFragment2.this.data.size() + "    itemListData=" + itemListData.size() + "  lotItemListData=" + lotItemListData.size()
                            + " amountlistData=" + amountlistData.size() + "  lotListData=" + lotListData.size());
                    if (orderDetailses.size() > 0)
                        OrderTypeFragment2.this.data.addAll(orderDetailses);
                    if (itemList.size() > 0)
                        itemListData.addAll(itemList);
                    if (lotItemList.size() > 0)
                        lotItemListData.addAll(lotItemList);
                    if (amountList.size() > 0)
                        amountlistData.addAll(amountList);
                    if (lotList.size() > 0)
                        lotListData.addAll(lotList);
                    //添加增值服务的
                    if (sendItemInsurList.size() > 0)
                        insurListData.addAll(sendItemInsurList);
                    if (sendItemAmendList.size() > 0)
                        repairClotheData.addAll(sendItemAmendList);
                    L.d("加载后的" + OrderTypeFragment2.this.data.size() + "    itemListData=" + itemListData.size() + "  lotItemListData=" + lotItemListData.size()
                            + " amountlistData=" + amountlistData.size() + "  lotListData=" + lotListData.size());
                    // Only the load-more indicator stops here, since no refresh was running.
                    adapter.AddFooterItem(OrderTypeFragment2.this.data);
                    stopLoad();

                    break;
                default:
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Both bound views, recycler_view and container_linear_order, are found in this layout.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }
}
