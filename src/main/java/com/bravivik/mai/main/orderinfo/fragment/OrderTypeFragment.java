/*
 * Shows orders of status "pick" in an XRecyclerView that supports pull-to-refresh and load-more,
 * fetching each page through the presenter owned by the host OrderListActivity. The first fetch
 * waits until the view is ready and the fragment is visible. Pull-to-refresh and a successful
 * cancel reload from index 1, while load-more advances startIdx by the presenter's step. Each
 * successful response goes through handleAdapter, which uses messageWhat to either replace or
 * append to the order list and six parallel side lists. Tapping an order sends it, with every side
 * list loaded so far, to the pay or details screen; a failed load-more rolls startIdx back.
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
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.mine.pay.WaitingPayActivity;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.orderinfo.adapter.RecyclerFootAdapter;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Passed as the ErrorCallback to both list loads and cancels, so onRequestError receives failures
 * from either.
 */
public class OrderTypeFragment extends BaseFragment implements BaseRequest.ErrorCallback {
    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    private RecyclerFootAdapter adapter;
    private OrderListActivity orderListActivity;
    /**
     * Selects how the next response is applied: 11 makes handleAdapter replace every list and 24
     * makes it append. onRequestError also checks for 24 to undo a load-more.
     */
    public int messageWhat = 11;
    /**
     * Sent as startIdx, with 1 meaning the first page; each load-more adds the presenter's step,
     * giving 1, 11, 21 when the step is 10.
     */
    public int startIdx = 1;
    /**
     * Amount added to startIdx by a load-more that has not yet succeeded; 0 when none is pending.
     */
    private int loadMoreStep = 0;
    /**
     * Placeholder added to container_linear_order by noOrderState; it is kept so the next
     * successful refresh can remove it or a later call can replace it.
     */
    private View emptyView;
    /**
     * Mirrors getUserVisibleHint; lazyLoad only starts the first fetch while this is true.
     */
    protected boolean isVisible;

    /**
     * 是否加载完成
     * 当执行完oncreateview,view的初始化方法后方法后即为true
     */
    private boolean isPrepared;

    /**
     * 标记，是否是第一次加载，
     * 在第一次发起网络请求后将其变为false
     */
    private boolean isFirst = true;

    /**
     * The list the adapter is built with; handleAdapter fills it in place and hands it back
     * through updateData or refreshData.
     */
    private ArrayList<OrderDetails> data;
    /**
     * Side lists gather entries from every loaded page and are sent whole with any tapped order;
     * initData creates them and only a replace-mode response clears them.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData;
    private ArrayList<ChageOrderSimpleDatail> lotItemListData;
    private ArrayList<LogisticsData> lotListData;
    private ArrayList<OrderAmountlistData> amountlistData;

    private ArrayList<InsurListData> insurListData;//保险
    private ArrayList<RepairClotheItem> repairClotheData;//衣服

    /**
     * While true, every lazyLoad call reloads from index 1 ahead of the visibility gate; a
     * successful page load resets it to false.
     */
    public boolean isOnresumeFresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            LogUtils.debug("getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 当不可见时进行的一些处理...
     */
    private void onInvisible() {
        LogUtils.debug(getClass().getName() + "onInvisible()====");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;//标记，view创建完毕
        lazyLoad();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * 页面可见，并且已初始化完成时执行的...
     * 逻辑：只进行第一次，发起第一次网络请求后变为false
     */
    protected void lazyLoad() {
        // For example, the first visible call with isOnresumeFresh false runs initData, shows
        // loading and requests index 1, and later calls stop at the gate. With isOnresumeFresh
        // true the request is sent here and the one below is skipped, so only one fetch goes out.
        if (isOnresumeFresh) {
            startIdx = 1;
            messageWhat = 11;
            getData();
        }
        if (!isPrepared || !isVisible || !isFirst) {
            //不能加载，或者已经执行了网络请求
            return;
        }
        LogUtils.error(getClass().getName() + "->initData()");
        // The side lists must exist before any response reaches handleAdapter, which clears and
        // fills them.
        initData();
        if (!isOnresumeFresh) {
            //不是刷新的情况
            messageWhat = 11;
            orderListActivity.showLoading();
            getData();
        }
        isFirst = false;
    }

    /**
     * Only lists that are still null are created, so repeat calls keep their contents.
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
        //衣服清加
        if (repairClotheData == null) {
            repairClotheData = new ArrayList<>();
        }
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // The host must be an OrderListActivity, otherwise the cast throws; the presenter, the
        // loading display and the material types all come from it.
        orderListActivity = (OrderListActivity) getActivity();
        initRecyclerView();
    }

    /**
     * Must run after the adapter exists, because it calls adapter.setListener.
     */
    private void initListner() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts at index 1 in replace mode.
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Records the step so that onRequestError can subtract it if this page fails.
                loadMoreStep = orderListActivity.presenter.getStartIndex();
                startIdx += loadMoreStep;
                messageWhat = 24;
                getData();
            }
        });

        adapter.setListener(new OnOrderActionListener() {

            @Override
            public void onItemClick(View view, OrderDetails details) {

            }

            @Override
            public void onLeftClick(int position, OrderDetails details) {
                // The pay screen receives the tapped order plus every side list, without filtering
                // them to that order.
                Intent intent = new Intent(orderListActivity, WaitingPayActivity.class);
                intent.putExtra("orderdetails", details);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                //添加保险
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                //衣服箱清加
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                orderListActivity.startActivity(intent);
            }

            @Override
            public void onRightClick(int position, OrderDetails details) {
                Intent intent = new Intent(orderListActivity, OdersDertailsActivity.class);
                intent.putExtra("orderdetails", details);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                //添加保险
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                //衣服箱清加
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                intent.putExtra("page", 1);
                // Started from the activity with request code 100, so the activity's
                // onActivityResult receives the result.
                orderListActivity.startActivityForResult(intent, 100);
            }

            @Override
            public void onItemCancle(int position, final OrderDetails data) {
                // Only the positive button sends the cancel request; the negative one just closes
                // the dialog.
                new AlertDialog.Builder(orderListActivity).setTitle("是否取消该订单?").setPositiveButton(
                        "是", new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                cancleOrder(data);
                            }
                        }).setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();

                            }
                        }).create().show();

            }

        });
    }

    private void initRecyclerView() {
        // Created here rather than in initData because the adapter constructor needs it.
        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(orderListActivity);
        recyclerView.setLayoutManager(manager);
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMeterialTypes());


        // Adds 5 dp of spacing between items, converted to pixels.
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtils.dp2px(getActivity(), 5.0f));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);
        // Runs last because listener setup needs the adapter created above.
        initListner();
    }

    /**
     * 获取订单列表数据
     */
    public void getData() {
        // Relative path handed to the presenter; every list request uses it together with status
        // "pick".
        String pickListUrl = "c/client/pick-list.do";
        loadData(pickListUrl);
    }

    public void stopRefresh() {
        recyclerView.refreshComplete();
    }

    public void stopLoad() {
        recyclerView.loadMoreComplete();
    }


    private void loadData(String url) {
        // The presenter only calls onRequestSuccess when the page has orders, so an empty page
        // leaves every list here unchanged.
        orderListActivity.presenter.loadOrderPage(url, "pick", startIdx, new BaseRequest.SuccessCallback() {
            @Override
            public void onRequestSuccess() {
                isOnresumeFresh = false;
                // Clearing the step commits the load-more, so a later error will not roll it back.
                loadMoreStep = 0;
                handleAdapter();
            }
        }, this);
    }

    private void handleAdapter() {
        // Replace mode clears all seven lists, then copies in the presenter's latest page.
        if (messageWhat == 11) {
            //刷新
            data.clear();
            itemListData.clear();
            lotItemListData.clear();
            amountlistData.clear();
            lotListData.clear();
            insurListData.clear();
            repairClotheData.clear();
            // The presenter getters return an empty list instead of null, so size() can always be
            // called; empty lists are simply skipped.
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
            //添加保险
            if (orderListActivity.presenter.getInsuranceList().size() > 0) {
                insurListData.addAll(orderListActivity.presenter.getInsuranceList());
            }
            //衣服箱清加
            if (orderListActivity.presenter.getRepairClotheList().size() > 0) {
                repairClotheData.addAll(orderListActivity.presenter.getRepairClotheList());
            }
            adapter.updateData(data);
            // A successful refresh removes any placeholder and shows the list again.
            if (emptyView != null) {
                container_linear_order.removeView(emptyView);
                emptyView = null;
            }
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Append mode adds the new page after the existing items and side lists.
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
            //添加保险
            if (orderListActivity.presenter.getInsuranceList().size() > 0) {
                insurListData.addAll(orderListActivity.presenter.getInsuranceList());
            }
            //衣服
            if (orderListActivity.presenter.getRepairClotheList().size() > 0) {
                repairClotheData.addAll(orderListActivity.presenter.getRepairClotheList());
            }
            adapter.refreshData(data);
        }

    }


    @Override
    public void CheckResponseData(String rs_code, String rs_msg) {
    }

    @Override
    public void RequestError() {

    }

    //取消待提货订单
    private void cancleOrder(OrderDetails details) {
        // Kept final so the success callback can remove the row by this id.
        final String orderId = details.getOrderId();
        orderListActivity.presenter.cancelOrder("c/order/cancel.do", orderId, new BaseRequest.SuccessCallback() {
            @Override
            public void onRequestSuccess() {
                // On success the row is dropped at once, then the list reloads from index 1 in
                // replace mode.
                startIdx = 1;
                adapter.removeByOrderId(orderId);
                ToastUtils.showToast(orderListActivity, "订单取消成功");
                recyclerView.refresh();
                messageWhat = 11;
                getData();
            }
        }, this);

    }



    public void noOrderState() {
        // Builds the no-orders placeholder with the bound drawable, and it takes the list's place.
        View createResetNetView = ResetNetViewFactory.createResetNetView(getActivity(),
                "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        // Removes the previous placeholder so repeated calls leave only one in the container.
        if (emptyView != null) {
            container_linear_order.removeView(emptyView);
        }
        emptyView = createResetNetView;
        if (createResetNetView != null) {
            container_linear_order.addView(createResetNetView);
        }

    }

    @Override
    public void onRequestError(Throwable e) {
        orderListActivity.hideLoading();
        // For example, if the load-more step was 10 and startIdx is 21, a failure restores it to
        // 11, so the next load-more asks for 21 again; a failed refresh leaves startIdx alone.
        if (messageWhat == 24) {
            startIdx -= loadMoreStep;
        }
        loadMoreStep = 0;
        // Both indicators are stopped because the failing request could be either kind.
        stopRefresh();
        stopLoad();
    }


}
