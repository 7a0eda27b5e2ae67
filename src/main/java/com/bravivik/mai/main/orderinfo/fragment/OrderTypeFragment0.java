/*
 * Shows the "all" order list in an XRecyclerView, loading pages through the presenter of the host
 * OrderListActivity. Both onActivityCreated and setUserVisibleHint call lazyLoad, which runs the
 * first load only once the view is prepared and visible. Before each getData, messageWhat is set
 * to say whether handleAdapter replaces (11) or appends (24) the presenter's lists after a
 * successful request. loadMoreStep lets onRequestError undo a failed load-more. The order rows and
 * six detail lists are passed to the adapter or packed into intents when a row's buttons are
 * clicked.
 */
package com.bravivik.mai.main.orderinfo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnOrderActionListener;
import com.bravivik.mai.main.addtionservice.AddtionPayActiviy;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.mine.evaluate.PickUpElevationActivity;
import com.bravivik.mai.main.mine.pay.WaitingPayActivity;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.orderinfo.adapter.RecyclerFootAdapter;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Passed as the error callback to every presenter request, so onRequestError here sees each failed
 * list load or cancel.
 */
public class OrderTypeFragment0 extends BaseFragment implements BaseRequest.ErrorCallback {
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    /**
     * Start index sent to loadOrderPage: reset to 1 on refresh or after a cancel, and raised by
     * presenter.getStartIndex() on load-more.
     */
    public int startIdx = 1;
    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    private OrderListActivity orderListActivity;
    private RecyclerFootAdapter adapter;
    /**
     * Row list given to the adapter: cleared and refilled on a full reload, appended to on
     * load-more.
     */
    private ArrayList<OrderDetails> data;
    /**
     * The six detail lists are filled from the presenter in step with the order rows and sent as
     * parcelable extras to the order screens.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData;
    private ArrayList<ChageOrderSimpleDatail> lotItemListData;
    private ArrayList<OrderAmountlistData> amountlistData;
    private ArrayList<LogisticsData> lotListData;
    private ArrayList<InsurListData> insurListData;
    private ArrayList<RepairClotheItem> repairClotheData;
    /**
     * Lets the first initData/showLoading/getData sequence in lazyLoad run only once.
     */
    private boolean isFirst = true;
    /**
     * Mode flag read by handleAdapter and onRequestError: 11 replaces the lists, 24 appends and
     * allows rollback of startIdx.
     */
    public int messageWhat = 11;

    /**
     * Amount added to startIdx by a load-more that has not yet succeeded; 0 when none is pending.
     */
    private int loadMoreStep = 0;
    /**
     * Placeholder added by noOrderState; kept so it can be removed before another is added or when
     * a full reload succeeds.
     */
    private View emptyView;

    protected boolean isVisible;

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            LogUtils.debug(getClass().getName() + "getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    private void onInvisible() {
        LogUtils.debug(getClass().getName() + "onInvisible()====");
    }

    private boolean isPrepared;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before lazyLoad so a fragment that is already visible starts its first load here.
        isPrepared = true;
        lazyLoad();
    }

    protected void lazyLoad() {
        // isOnresumeFresh is public and set from outside; while it is true every lazyLoad call
        // reloads page 1 without the prepared/visible checks, until a successful load clears it.
        if (isOnresumeFresh){
            //刷新界面
            startIdx = 1;
            messageWhat = 11;
            getData();
        }
        // Example: the hint is false at creation, so lazyLoad from onActivityCreated stops at
        // isVisible; a later setUserVisibleHint(true) passes all three checks, loads, and clears
        // isFirst, so later visibility changes stop here.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }

        LogUtils.error(getClass().getName() + "->initData()");
        initData();
        // Skips this request when the on-resume branch above has already issued one.
        if (!isOnresumeFresh) {
            messageWhat = 11;
            orderListActivity.showLoading();
            getData();
        }
        isFirst = false;
    }

    /**
     * Creates each list only when it is null, so repeat calls keep existing contents;
     * handleAdapter clears and fills these lists, so they must exist first.
     */
    private void initData() {
        if (itemListData == null) {
            itemListData = new ArrayList<>();
        }
        if (lotItemListData == null) {
            lotItemListData = new ArrayList<>();
        }

        if (amountlistData == null) {
            amountlistData = new ArrayList<>();
        }
        if (lotListData == null) {
            lotListData = new ArrayList<>();
        }
        if (insurListData == null) {
            insurListData = new ArrayList<>();
        }
        if (repairClotheData == null) {
            repairClotheData = new ArrayList<>();
        }
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The host must be an OrderListActivity; its presenter carries every request and holds the
        // response lists.
        orderListActivity = (OrderListActivity) getActivity();
        initRecyclerView();


    }

    public boolean isOnresumeFresh = false;

    private void initListner() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to the first page in replace mode.
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Example: if startIdx is 1 and getStartIndex returns 10, startIdx becomes 11 and
                // loadMoreStep 10; success sets the step to 0, failure subtracts it so startIdx
                // returns to 1.
                loadMoreStep = orderListActivity.presenter.getStartIndex();
                startIdx += loadMoreStep;
                messageWhat = 24;
                getData();
            }
        });
        adapter.setListener(new OnOrderActionListener() {
            @Override
            public void onLeftClick(int position, OrderDetails orderDetails) {
                Intent intent = new Intent();
                // The target depends on status: "D08" opens PickUpElevationActivity for result 444
                // with page, oid, signTime and status extras; "D12" opens WaitingPayActivity;
                // otherwise a non-empty amend payment status opens AddtionPayActiviy, and if none
                // match nothing is launched.
                String displayStatus = orderDetails.getDisplayStatus();

                intent.putExtra("orderdetails", orderDetails);
                // The detail lists go in whole, for every order, not filtered to the clicked one.
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                if (displayStatus.equals("D08")) {
                    intent.putExtra("page", 0);
                    intent.putExtra("oid", orderDetails.getOrderId());
                    intent.putExtra("signTime", orderDetails.getSignTime());
                    intent.putExtra("status", "2");
                    intent.setClass(orderListActivity, PickUpElevationActivity.class);
                    orderListActivity.startActivityForResult(intent, 444);
                } else if (displayStatus.equals("D12")) {//待支付
                    intent.setClass(orderListActivity, WaitingPayActivity.class);
                    orderListActivity.startActivity(intent);
                } else if (StringUtils.isNotEmpty(orderDetails.getAmendPaymentStatus())) {//追加待支付
                    // Reached only when neither status branch fired. It reuses the same intent
                    // with only its target class changed.
                    intent.setClass(orderListActivity, AddtionPayActiviy.class);
                    orderListActivity.startActivity(intent);
                }
            }

            @Override
            public void onRightClick(int positon, OrderDetails orderDetails) {
                // Opens the detail screen for result code 100 with the same order and list extras
                // plus page 0.
                Intent intent = new Intent(orderListActivity, OdersDertailsActivity.class);
                intent.putExtra("orderdetails", orderDetails);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                intent.putExtra("page", 0);
                orderListActivity.startActivityForResult(intent, 100);
            }

            @Override
            public void onItemCancle(int position, final OrderDetails data) {
                // Only the positive button sends the cancel request; the negative one just
                // dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(orderListActivity);
                builder.setTitle("是否取消该订单?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancleOrder(data);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onItemClick(View view, OrderDetails order) {

            }


        });
    }


    private void initRecyclerView() {
        // Created here and handed to the adapter; handleAdapter later changes it and passes it
        // back through updateData or refreshData.
        data = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(orderListActivity);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMeterialTypes());
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);

        // 5dp spacing between rows, converted to pixels for the decoration.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(getActivity(), 5.0F));
        recyclerView.addItemDecoration(spaceDecoration);
        // Must come after the adapter is built, since initListner calls adapter.setListener.
        initListner();


    }

    /**
     * Image for the "no orders" placeholder made in noOrderState.
     */
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;


    /**
     * Every list load uses this endpoint; the startIdx and messageWhat fields decide the page and
     * whether results replace or append.
     */
    public void getData() {
        loadData("c/client/all-list.do");
    }

    /**
     * Ends the pull-to-refresh indicator; onRequestError calls this and stopLoad.
     */
    public void stopRefresh() {
        recyclerView.refreshComplete();
    }

    public void stopLoad() {
        recyclerView.loadMoreComplete();
    }

    /**
     * 请求一个界面加载多个接口数据,
     * 抽象出liseninter接受多个请求
     */
    private void loadData(String url) {

        // On success the on-resume flag and pending load-more step are cleared before the lists
        // are copied; failures go to this fragment's onRequestError.
        orderListActivity.presenter.loadOrderPage(url, "all", startIdx, new BaseRequest.SuccessCallback() {
            @Override
            public void onRequestSuccess() {
                isOnresumeFresh = false;
                loadMoreStep = 0;
                handleAdapter();
            }
        }, this);
    }

    private void cancleOrder(final OrderDetails data) {
        // Kept final so the success callback can remove the same order's row.
        final String orderId = data.getOrderId();
        orderListActivity.presenter.cancelOrder("c/order/cancel.do", orderId, new BaseRequest.SuccessCallback() {
            @Override
            public void onRequestSuccess() {
                // After a cancel succeeds, the row is dropped locally and page 1 is reloaded in
                // replace mode.
                startIdx = 1;
                adapter.removeByOrderId(orderId);
                ToastUtils.show(orderListActivity, "订单取消成功");
                recyclerView.refresh();
                messageWhat = 11;
                getData();
            }
        }, this);
    }


    /**
     * 处理公共部分
     */
    private void handleAdapter() {
        // Example: messageWhat 11 clears all seven lists and copies the presenter's current lists
        // in; 24 appends them, so pages build up after existing rows.
        if (messageWhat == 11) {
            data.clear();
            itemListData.clear();
            lotItemListData.clear();
            amountlistData.clear();
            lotListData.clear();
            insurListData.clear();
            repairClotheData.clear();

            // Lists are cleared first, so an empty response leaves each list empty.
            if (orderListActivity.presenter.getOrderList().size() > 0) {
                data.addAll(orderListActivity.presenter.getOrderList());
            }
            if (orderListActivity.presenter.getItemList().size() > 0) {
                itemListData.addAll(orderListActivity.presenter.getItemList());
            }
            if (orderListActivity.presenter.getLotItemList().size() > 0) {
                lotItemListData.addAll(orderListActivity.presenter.getLotItemList());
            }
            if (orderListActivity.presenter.getAmountList().size() > 0) {
                amountlistData.addAll(orderListActivity.presenter.getAmountList());
            }
            if (orderListActivity.presenter.getLogisticsList().size() > 0) {
                lotListData.addAll(orderListActivity.presenter.getLogisticsList());
            }
            if (orderListActivity.presenter.getInsuranceList().size() > 0) {
                insurListData.addAll(orderListActivity.presenter.getInsuranceList());
            }
            if (orderListActivity.presenter.getRepairClotheList().size() > 0) {
                repairClotheData.addAll(orderListActivity.presenter.getRepairClotheList());
            }
            adapter.updateData(data);
            // A successful full reload removes any placeholder and shows the list again.
            if (emptyView != null) {
                container_linear_order.removeView(emptyView);
                emptyView = null;
            }
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            if (orderListActivity.presenter.getOrderList().size() > 0) {
                data.addAll(orderListActivity.presenter.getOrderList());
            }

            if (orderListActivity.presenter.getItemList().size() > 0) {
                itemListData.addAll(orderListActivity.presenter.getItemList());
            }
            if (orderListActivity.presenter.getLotItemList().size() > 0) {
                lotItemListData.addAll(orderListActivity.presenter.getLotItemList());
            }
            if (orderListActivity.presenter.getAmountList().size() > 0) {
                amountlistData.addAll(orderListActivity.presenter.getAmountList());
            }
            if (orderListActivity.presenter.getLogisticsList().size() > 0) {
                lotListData.addAll(orderListActivity.presenter.getLogisticsList());
            }
            if (orderListActivity.presenter.getInsuranceList().size() > 0) {
                insurListData.addAll(orderListActivity.presenter.getInsuranceList());
            }
            if (orderListActivity.presenter.getRepairClotheList().size() > 0) {
                repairClotheData.addAll(orderListActivity.presenter.getRepairClotheList());
            }

            // The append path leaves the placeholder and recycler visibility as they are.
            adapter.refreshData(data);
        }
    }

    /**
     * Public, so it is called from outside; hides the list and swaps out any existing placeholder
     * so the container holds at most one.
     */
    public void noOrderState() {
        View reNetView = ResetNetViewFactory.createResetNetView(getActivity(), "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        if (emptyView != null) {
            container_linear_order.removeView(emptyView);
        }
        emptyView = reNetView;
        // The factory result is checked before adding, and emptyView stays null when it returns
        // null.
        if (reNetView != null) {
            container_linear_order.addView(reNetView);
        }
    }

    @Override
    public void RequestError() {
    }

    /**
     * Hides loading and rolls back startIdx only for a failed load-more, e.g. from 11 to 1 with
     * step 10; the step is then zeroed so a later failure in replace mode subtracts nothing.
     */
    @Override
    public void onRequestError(Throwable e) {
        orderListActivity.hideLoading();
        if (messageWhat == 24) {
            startIdx -= loadMoreStep;
        }
        loadMoreStep = 0;
        stopRefresh();
        stopLoad();
    }

    @Override
    public void CheckResponseData(String tips, String info) {
    }


}
