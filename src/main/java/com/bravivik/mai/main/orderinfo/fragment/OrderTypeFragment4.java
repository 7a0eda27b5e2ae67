/*
 * Shows one tab of an order list (the "uncomment" orders) as a paged, pull-to-refresh list whose
 * rows open an evaluation screen or the order-detail screen. Requests go through the presenter of
 * the host OrderListActivity, and on success handleAdapter copies the presenter's order list and
 * six side lists into this fragment's lists, replacing them on refresh and appending on load-more.
 * The first load waits until both onActivityCreated and a visible hint have happened;
 * isOnresumeFresh lets the host ask for a fresh first page on a later lazyLoad call. noOrderView
 * holds the empty-state view, so a successful refresh can take it away again.
 */
package com.bravivik.mai.main.orderinfo.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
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
import com.bravivik.mai.main.mine.evaluate.PickUpElevationActivity;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.orderinfo.adapter.RecyclerFootAdapter;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;

import java.util.ArrayList;

public class OrderTypeFragment4 extends BaseFragment implements BaseRequest.ErrorCallback {
    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    private RecyclerFootAdapter adapter;
    private ArrayList<OrderDetails> data;
    /**
     * Page start sent to the server: 1 on refresh, increased on load-more, reduced again when that
     * load-more fails.
     */
    private int startIdx = 1;
    private OrderListActivity orderListActivity;
    // 11 = 刷新, 24 = 加载更多
    public int messageWhat = 11;
    /**
     * Null until initData; each list holds the side data of all loaded pages and is sent whole to
     * the detail screen.
     */
    private ArrayList<ChageOrderSimpleDatail> itemListData;
    private ArrayList<ChageOrderSimpleDatail> lotItemListData;
    private ArrayList<OrderAmountlistData> amountlistData;
    private ArrayList<LogisticsData> lotListData;
    private ArrayList<InsurListData> insurListData;
    private ArrayList<RepairClotheItem> repairClotheData;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    /**
     * The empty-state view currently in the container, or null; it lets noOrderView be swapped or
     * removed without adding a second one.
     */
    private View noOrderView;

    protected boolean isVisible;
    /**
     * 是否是第一次加载
     */
    private boolean isFirst = true;
    /**
     * Set in onActivityCreated, after initView has built the list and adapter.
     */
    private boolean isPrepared;

    /**
     * When true, the next lazyLoad reloads page 1 whether or not this is the first load; only a
     * successful response sets it back to false, so a failed reload is repeated on the next
     * lazyLoad.
     */
    public boolean isOnresumeFresh = false;

    /**
     * 需要在 setUserVisibleHint() 和 onActivityCreated() 里都调用了lazyload那才去加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so the branch follows the value just passed
        // in.
        if (getUserVisibleHint()) {
            isVisible = true;
            LogUtils.debug("getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    private void onInvisible() {
        LogUtils.debug("onInvisible()====");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Whichever of this and a visible hint comes second starts the first load.
        isPrepared = true;
        LogUtils.debug("onActivityCreated====" + this.getClass().getSimpleName());
        lazyLoad();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * 需要在 setUserVisibleHint() 和 onActivityCreated() 里都调用了lazyload那才去加载数据
     * 这个里面能保证 isPrepared = true
     */
    protected void lazyLoad() {
        // This forced reload does not check isPrepared or isVisible and does not show the loading
        // indicator.
        if (isOnresumeFresh) {
            startIdx = 1;
            messageWhat = 11;
            getData();
        }
        //必须确保onCreateView加载完毕且为用户可见的时候才加载数据
        if (isPrepared && isVisible && isFirst) {
            LogUtils.error(getClass().getName() + "->initData()");
            // Creates the side lists before the first request, since handleAdapter clears and
            // fills them.
            initData();
            messageWhat = 11;
            orderListActivity.showLoading();
            getData();
            // After this no automatic first load happens again; later reloads come from
            // isOnresumeFresh or a pull.
            isFirst = false;
            return;
        }
    }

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
    public void initView(View viewRoot, Bundle savedInstanceState) {
        // The host must be OrderListActivity, or this cast fails; the presenter and loading
        // indicator are reached through it.
        orderListActivity = (OrderListActivity) getActivity();
        LogUtils.debug("onActivityCreated===initView=" + this.getClass().getSimpleName());
        initRecyclerView();
    }

    private void initListner() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at the first page and replaces the shown rows.
                startIdx = 1;
                messageWhat = 11;
                getData();
            }

            @Override
            public void onLoadMore() {
                // If getStartIndex returns 10, startIdx goes 1 to 11; a failed request sets it
                // back to 1.
                startIdx = startIdx + orderListActivity.presenter.getStartIndex();
                messageWhat = 24;
                getData();
            }
        });
        adapter.setListener(new OnOrderActionListener() {
            @Override
            public void onItemClick(View itemView, OrderDetails orderDetails) {

            }

            @Override
            public void onLeftClick(int position, OrderDetails data) {
                // Opens the evaluation screen with the order id, its sign time, status "2" and
                // page 3.
                Intent intent = new Intent(orderListActivity, PickUpElevationActivity.class);
                intent.putExtra("oid", data.getOrderId());
                intent.putExtra("signTime", data.getSignTime());
                intent.putExtra("status", "2");
                intent.putExtra("page", 3);
                // Started from the host activity with request code 444, so the result goes to
                // OrderListActivity's onActivityResult, not to this fragment.
                orderListActivity.startActivityForResult(intent, 444);
            }

            @Override
            public void onRightClick(int position, OrderDetails data) {
                //订单详情
                Intent intent = new Intent(orderListActivity, OdersDertailsActivity.class);
                // Sends the tapped order with the full side lists, not filtered to that order.
                intent.putExtra("orderdetails", data);
                intent.putParcelableArrayListExtra("itemListData", itemListData);
                intent.putParcelableArrayListExtra("lotItemListData", lotItemListData);
                intent.putParcelableArrayListExtra("amountlistData", amountlistData);
                intent.putParcelableArrayListExtra("lotListData", lotListData);
                intent.putParcelableArrayListExtra("insurListData", insurListData);
                intent.putParcelableArrayListExtra("repairClotheData", repairClotheData);
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(orderListActivity);
                // The startActivity overload with an options bundle exists only from API 16, so
                // older devices skip the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    orderListActivity.startActivity(intent, compat.toBundle());
                } else {
                    orderListActivity.startActivity(intent);
                }
            }

            @Override
            public void onItemCancle(int position, final OrderDetails data) {
            }
        });
    }

    private void initRecyclerView() {
        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(orderListActivity);
        recyclerView.setLayoutManager(manager);
        // The adapter shares the data list that handleAdapter fills.
        adapter = new RecyclerFootAdapter(orderListActivity, data, orderListActivity.getMeterialTypes());
        recyclerView.setRefreshProgressStyle(3);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setAdapter(adapter);
        // 5 dp of spacing between rows, converted to pixels.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(getActivity(), 5.0F));
        recyclerView.addItemDecoration(spaceDecoration);
        // Runs after the adapter exists, since it sets the adapter's click listener.
        initListner();
    }

    private void getData() {
        loadData("c/client/uncomment-list.do");
    }

    public void stopRefresh() {
        recyclerView.refreshComplete();
    }

    public void stopLoad() {
        recyclerView.loadMoreComplete();
    }

    private void loadData(String url) {
        // Requests "uncomment" orders from startIdx; success clears isOnresumeFresh before
        // updating the list, and failures come back to this fragment.
        orderListActivity.presenter.loadOrderPage(url, "uncomment", startIdx, new BaseRequest.SuccessCallback() {
            @Override
            public void onRequestSuccess() {
                isOnresumeFresh = false;
                handleAdapter();
            }
        }, OrderTypeFragment4.this);
    }

    private void handleAdapter() {
        // A refresh clears the rows and all six side lists, so only the newly loaded page remains.
        if (messageWhat == 11) {
            data.clear();

            itemListData.clear();
            lotItemListData.clear();
            amountlistData.clear();
            lotListData.clear();
            insurListData.clear();
            repairClotheData.clear();

            if (orderListActivity.presenter.getOrderList().size() > 0)
                data.addAll(orderListActivity.presenter.getOrderList());
            if (orderListActivity.presenter.getItemList().size() > 0)
                itemListData.addAll(orderListActivity.presenter.getItemList());
            if (orderListActivity.presenter.getLotItemList().size() > 0)
                lotItemListData.addAll(orderListActivity.presenter.getLotItemList());
            if (orderListActivity.presenter.getAmountList().size() > 0)
                amountlistData.addAll(orderListActivity.presenter.getAmountList());
            if (orderListActivity.presenter.getLogisticsList().size() > 0)
                lotListData.addAll(orderListActivity.presenter.getLogisticsList());
            if (orderListActivity.presenter.getInsuranceList().size() > 0)
                insurListData.addAll(orderListActivity.presenter.getInsuranceList());
            if (orderListActivity.presenter.getRepairClotheList().size() > 0)
                repairClotheData.addAll(orderListActivity.presenter.getRepairClotheList());

            adapter.updateData(data);
            // Reverses noOrderState: the list is shown again and any empty-state view is removed
            // and forgotten.
            recyclerView.setVisibility(View.VISIBLE);
            if (noOrderView != null) {
                container_linear_order.removeView(noOrderView);
                noOrderView = null;
            }
        } else {
            // Load-more appends the new page to the rows and side lists and leaves any empty-state
            // view as it is.
            if (orderListActivity.presenter.getOrderList().size() > 0)
                data.addAll(orderListActivity.presenter.getOrderList());
            if (orderListActivity.presenter.getItemList().size() > 0)
                itemListData.addAll(orderListActivity.presenter.getItemList());
            if (orderListActivity.presenter.getLotItemList().size() > 0)
                lotItemListData.addAll(orderListActivity.presenter.getLotItemList());
            if (orderListActivity.presenter.getAmountList().size() > 0)
                amountlistData.addAll(orderListActivity.presenter.getAmountList());
            if (orderListActivity.presenter.getLogisticsList().size() > 0)
                lotListData.addAll(orderListActivity.presenter.getLogisticsList());
            if (orderListActivity.presenter.getInsuranceList().size() > 0)
                insurListData.addAll(orderListActivity.presenter.getInsuranceList());
            if (orderListActivity.presenter.getRepairClotheList().size() > 0)
                repairClotheData.addAll(orderListActivity.presenter.getRepairClotheList());
            adapter.refreshData(data);
        }
    }

    /**
     * Hides the list and replaces any earlier empty-state view with a new one, so the container
     * holds at most one.
     */
    public void noOrderState() {
        View creatview = ResetNetViewFactory.createResetNetView(getActivity(), "暂无订单", drawable);
        recyclerView.setVisibility(View.GONE);
        if (noOrderView != null)
            container_linear_order.removeView(noOrderView);
        noOrderView = creatview;
        if (creatview != null)
            container_linear_order.addView(creatview);
    }

    @Override
    public void onRequestError(Throwable e) {
        // Only a failed load-more changed startIdx, so only that case is rolled back, keeping the
        // next attempt on the same page.
        if (messageWhat == 24) {
            startIdx = startIdx - orderListActivity.presenter.getStartIndex();
        }
        // Stops all progress indicators, since the kind of load that failed is not recorded.
        orderListActivity.hideLoading();
        stopRefresh();
        stopLoad();
    }

    @Override
    public void CheckResponseData(String respones, String msg) {

    }

    @Override
    public void RequestError() {

    }
}
