/*
 * Shows the user's orders in a paged list so one can be picked and handed back to the
 * customer-service web view. onCreate reads cached version-check data to get the page size, the
 * display-status labels and the material lists, builds the XRecyclerView, and triggers a refresh.
 * Refresh and load-more set startIdx and messageWhat and then call loadData. A "00" response goes
 * to handleOrderList, which joins the order, item and amount arrays by order id and posts the
 * result to handler. handler replaces or appends to data and rebuilds selectMap, which is shared
 * with the adapter. Confirm returns the first checked order through setResult, and the right icon
 * opens the dialer with the service number.
 */
package com.bravivik.mai.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.constant.OrderDataUtils;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.CustomerServiceOrderListRecyclerAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_customer_service_orderlist;
import com.bravivik.mai.main.marketing.WebViewCustServiceActivity;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服界面选择订单列表
 */

public class CustomerServiceOrderListActivity extends BaseActivity {

    /**
     * Set to the activity itself in onCreate, so it is null until then; the adapter, layout
     * manager, toasts and the empty-state view all use it.
     */
    private Context context;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    /**
     * Backing list for the adapter, and the list confirm indexes into; position i here pairs with
     * key i in selectMap.
     */
    private ArrayList<Self_customer_service_orderlist> data = new ArrayList<>();
    //页面加数据依赖
    public int startIdx = 1;
    /**
     * Defaults to 20 and is overwritten by parsePageSize; each load-more moves startIdx forward by
     * this amount, for example 1, 21, 41 with the default.
     */
    private int pageSize = 20;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    @BindDrawable(R.mipmap.icon_phone)
    Drawable icon_phone;
    @BindString(R.string.customer_service_phone)
    String customer_service_phone;
    /**
     * Chooses the handler branch for the next response: 11 replaces the list and 24 appends to it.
     * It is set just before loadData and read only when the response arrives in handleOrderList.
     */
    public int messageWhat = 11;
    private CustomerServiceOrderListRecyclerAdapter adapter;
    /**
     * The DISPLAY_STATUS entries from the version data, used to turn status codes into labels.
     */
    private List<MeterialType> displayStatusList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_service_orderlist;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.showLogo = false;
        toolBarOptions.showTitle = false;
        toolBarOptions.showBackIcon = false;
        setToolBar(R.id.toolbar, toolBarOptions);
        initView();
        // Starts the first page through the refresh listener installed in initView, so initView
        // must run first.
        recyclerView.refresh();
    }

    @Override
    public void CheckResponseData(String requestUrl, String data) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }

    /**
     * Everything here comes from the stored ver-check response, so that data must already be in
     * storage when this screen opens.
     */
    private void initView() {
        String versionData = getVersionData();
        pageSize = parsePageSize(versionData);
        displayStatusList = ResponseParser.filterMaterialTypesByCode(getVersionData(), "DISPLAY_STATUS");
        initRecyclerView(ResponseParser.parseMaterialList(versionData));
    }

    /**
     * 订单列表布局
     */
    private void initRecyclerView(List<MaterialList> materialLists) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over the same data list that handler later passes back through
        // setItems after each change.
        adapter = new CustomerServiceOrderListRecyclerAdapter(context, data, materialLists);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);
        // Puts a 4dp gap between items and 15dp margins around them.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(context, (float) 4.0));//间隔
        spaceDecoration.setMargins(DisplayUtils.dp2px(context, (float) 15), DisplayUtils.dp2px(context, (float) 15));
        recyclerView.addItemDecoration(spaceDecoration);
        // The adapter gets the selectMap instance itself, so the check states that confirm reads
        // are the ones the adapter works with. The field is declared further down but is
        // initialised before onCreate runs.
        adapter.setCheckedPositions(selectMap);
        adapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                handleItemClick(view, position, (Self_customer_service_orderlist) object);
            }

            @Override
            public void onItemLongClick(View view, int position, Object object) {
                handleItemLongClick(view, position, (Self_customer_service_orderlist) object);
            }

            public void handleItemClick(View view, int position, Self_customer_service_orderlist object) {

            }

            public void handleItemLongClick(View view, int position, Self_customer_service_orderlist object) {

            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to the first record and picks handler case 11, which clears
                // the old list.
                startIdx = 1;
                messageWhat = 11;
                loadData("c/client/all-list.do");
            }

            @Override
            public void onLoadMore() {
                // A load-more asks for the next window and picks case 24, which appends to the
                // list.
                startIdx = startIdx + pageSize;
                messageWhat = 24;
                loadData("c/client/all-list.do");
            }
        });
    }

    /**
     * Looks up "page_step" in the global settings list and returns 20 when it is empty. For
     * example, "10" gives 10. A non-numeric value makes Integer.parseInt throw.
     */
    private int parsePageSize(String responseData) {
        String findGlobalValue = PriceUtils.findGlobalValue("page_step", ResponseParser.parseSysGlobalList(responseData));
        int pageSize = 20;
        if (StringUtils.isNotEmpty(findGlobalValue)) {
            pageSize = Integer.parseInt(findGlobalValue);
        }
        return pageSize;
    }

    /**
     * Returns the response stored for the ver-check URL rather than making a request.
     */
    public String getVersionData() {
        return readStorageData("c/resource/and/ver-check.do");
    }

    @OnClick({R.id.right, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Scans positions 0 to size-1 and returns only the first one marked true, then
                // stops. If nothing is checked, the button does nothing. handler puts every key in
                // that range, so get(i) never meets a missing key.
                for (int i = 0; i < selectMap.size(); i++) {
                    if (selectMap.get(i)) {
                        Self_customer_service_orderlist order = data.get(i);
                        LogUtils.debug("" + order.toString());
                        returnSelectedOrder(order);
                        break;
                    }
                }
                break;
            case R.id.right://客服电话
                // The right icon starts the phone flow with the number from resources.
                permissionRequestCall(customer_service_phone);
                break;
        }
    }

    /**
     * 返回选中的订单界面展示
     */
    private void returnSelectedOrder(Self_customer_service_orderlist message_address) {
        // The order travels back to the caller as the "data" extra. The activity class in the
        // intent is not started, because only setResult and finish follow.
        Intent intent = new Intent(context, WebViewCustServiceActivity.class);
        intent.putExtra("data", message_address);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void loadData(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        // startIdx is the only paging parameter sent; pageSize is not passed to the server.
        params.put("startIdx", String.valueOf(startIdx));
        HttpClientManager.get(inspectNet(), url, params, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject responseObject = new JSONObject(result);
                    // A missing "result" field throws JSONException, which lands in the catch
                    // below and is only printed.
                    String code = responseObject.getString("result");
                    String msg = "";
                    if (responseObject.has("msg")) {
                        msg = responseObject.getString("msg");
                    }
                    // Only "00" leads to list handling; every other code goes to handleCode
                    // together with the optional message.
                    if (code.equals("00")) {
                        handleOrderList(result);
                    } else {
                        handleCode(url, code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void handleCode(String url, String code, String msg) {
        if (code.equals("00") || code.equals("10")) {
        } else if (code.equals("11")) {
            updateMasterData(null);
        } else if (code.equals("12")) {
            goLogin(BaseActivity.class);
        } else if (code.equals("13")) {
        } else if (code.equals("403")) {
            stopLoad();
            stopRefresh();
            if (StringUtils.isNotEmpty(msg)) {
                ToastUtils.show(context, msg);
            }
        }
    }

    /**
     * Maps a position in data to whether it is checked. handler rebuilds it after every load with
     * all values false.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();//选中item位置,被点击后的位置
    /**
     * Built with a Callback and no Looper, so it runs on the looper of the thread that creates the
     * activity; this is where data, selectMap and the adapter are changed.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();//注意这是取出Bundle
            ArrayList<Self_customer_service_orderlist> orders = bundle.getParcelableArrayList("orderList");
            // Confirm becomes visible whenever a page with orders arrives, which undoes the hiding
            // done by noOrderState.
            confirm.setVisibility(View.VISIBLE);
            switch (msg.what) {
                case 11:
                    // Case 11 drops the earlier pages and selections before adding the new page.
                    data.clear();
                    selectMap.clear();
                    if (orders.size() > 0) {
                        data.addAll(orders);
                    }
                    for (int i = 0; i < data.size(); i++) {
                        selectMap.put(i, false);
                    }
                    LogUtils.debug("" + data.size() + "   " + "selectMap==" + selectMap.size());
                    adapter.setItems(data);

                    stopRefresh();
                    stopLoad();
                    break;
                // Case 24 appends the new page and then resets every position to false, the
                // earlier pages included. For example, 20 old orders and 20 new ones give keys 0
                // to 39, all false, so an earlier check is cleared.
                case 24:
                    if (orders.size() > 0) {
                        data.addAll(orders);
                    }
                    for (int i = 0; i < data.size(); i++) {
                        selectMap.put(i, false);
                    }
                    LogUtils.debug("" + data.size() + "   " + "selectMap==" + selectMap.size());
                    adapter.setItems(data);
                    stopLoad();
                    break;
            }
            return false;
        }
    });

    /**
     * Builds one Self_customer_service_orderlist per entry in "allList" and fills its amounts and
     * items by matching orderId against "allAmountList" and "allItemList".
     */
    private void handleOrderList(String result) {
        ArrayList<OrderDetails> allList = ResponseParser.parseOrderDetails(result, "allList");

        ArrayList<ChageOrderSimpleDatail> itemList = ResponseParser.parseChageOrderSimpleList(result, "allItemList");
        ArrayList<OrderAmountlistData> amountList = ResponseParser.parseOrderAmountList(result, "allAmountList");
        LogUtils.error(" 请求下来的数据==" + allList.size());
        ArrayList<Self_customer_service_orderlist> orderDetails = new ArrayList<>();
        for (OrderDetails order : allList) {
            Self_customer_service_orderlist serviceOrder = new Self_customer_service_orderlist();
            String orderId = order.getOrderId();
            serviceOrder.setOrderId(orderId);
            serviceOrder.setCreateTime(order.getCreateTime());
            // Turns the stored status code into its user-facing label.
            serviceOrder.setDisplayStatus(translateDisplayStatus(order.getDisplayStatus(), displayStatusList));
            serviceOrder.setTotalQuantity(order.getTotalQuantity());
            fillOrderAmounts(amountList, orderId, serviceOrder);
            //tempItemListdata是记录该订单下的衣物列表
            List<ChageOrderSimpleDatail> tempItemListdata = OrderDataUtils.filterByOrderId(itemList, orderId);
            serviceOrder.setItemList(tempItemListdata);
            orderDetails.add(serviceOrder);
        }
        LogUtils.error(" 筛选后的数据==" + orderDetails.size());
        // A message is posted only when the server returned orders. With none, the indicators are
        // stopped, and the empty state is shown only if nothing is displayed yet; so a load-more
        // past the end keeps the current list.
        if (allList.size() > 0) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // Uses the value of messageWhat at the moment the response arrives.
                msg.what = messageWhat;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderList", orderDetails);
                msg.setData(bundle);//mes利用Bundle传递数据
                handler.sendMessage(msg);//用activity中的handler发送消息
            }
        } else {
            if (data.size() > 0) {
                stopRefresh();
                stopLoad();
            } else {
                noOrderState();
                stopRefresh();
                stopLoad();
            }
        }
    }

    /**
     * Searches the list for an entry whose subCode equals the code and returns its subLabel. If no
     * entry matches, the code itself is returned, for example "X" stays "X".
     */
    private String translateDisplayStatus(String displayStatus, List<MeterialType> displayStatusList) {
        for (int j = 0; j < displayStatusList.size(); j++) {
            MeterialType meterialType = displayStatusList.get(j);
            String subCode = meterialType.getSubCode();
            if (displayStatus.equals(subCode)) {
                displayStatus = meterialType.getSubLabel();//将存储的状态码转变成展示给用户的状态
                LogUtils.debug("" + subCode + "  订单状态的中文状态==" + displayStatus);
                break;
            }
        }
        return displayStatus;
    }

    /**
     * 计算订单的优惠金额与总费用（均扣除运费减免）
     */
    private void fillOrderAmounts(ArrayList<OrderAmountlistData> amountList, String orderId, Self_customer_service_orderlist serviceOrder) {
        for (int i = 0; i < amountList.size(); i++) {
            OrderAmountlistData amount = amountList.get(i);
            if (orderId.equals(amount.getOrderId())) {
                serviceOrder.setTotalDeduction(MathUtils.roundToTwoDecimals(amount.getTotalDeduction() - amount.getExpressFeeDeduction()));
                serviceOrder.setTotalAmount(MathUtils.roundToTwoDecimals(amount.getTotalAmount() + amount.getExpressFee() - amount.getExpressFeeDeduction()));
                break;
            }
        }
    }

    /**
     * Hides the list and the confirm button and adds the no-order view into the container, if the
     * factory returned one.
     */
    private void noOrderState() {
        View view = ResetNetViewFactory.createResetNetView(context, "", drawable);//展示没有订单的提示界面
        recyclerView.setVisibility(View.GONE);
        if (view != null) {
            container_linear_order.addView(view);
        }
        confirm.setVisibility(View.GONE);
    }


    private void permissionRequestCall(String text) {
        // Without CALL_PHONE granted, this only requests it with request code 1; the dialer opens
        // only when the permission was already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            call(text);
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void stopRefresh() {
        recyclerView.refreshComplete();
    }

    private void stopLoad() {
        recyclerView.loadMoreComplete();
    }
}
