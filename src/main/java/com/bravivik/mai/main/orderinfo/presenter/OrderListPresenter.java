/*
 * Loads order-list pages and cancels orders for an OrderListView, building each request's
 * parameter map from the view's session values and handing it to OrderListsLoader. When a page
 * load completes, an empty first page shows the empty view and an empty later page shows a toast.
 * Only a non-empty page reaches the caller's success callback. Dialog outcomes reported back
 * through OnDialogActionListener stop the view's indicators and may signal stale master data or a
 * session change. The list getters expose the loader's latest parsed lists, returning an empty
 * list in place of null.
 */
package com.bravivik.mai.main.orderinfo.presenter;

import android.content.Context;

import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.orderinfo.lists.OrderListsLoader;
import com.bravivik.mai.main.orderinfo.view.OrderListView;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *订单列表
 *
 */

public class OrderListPresenter extends BasePresenter<OrderListView> implements OnDialogActionListener {
    private OrderListsLoader orderModel;
    /**
     * Paging step handed to callers through getStartIndex; it is set from the view's page size.
     */
    private int startIndex;

    public OrderListPresenter(OrderListView view) {
        attachView(view);
        // The field is still 0 at this point, so the page size is always read; attachView must
        // come first because getView is used.
        if (startIndex == 0) {
            startIndex = getView().getPageSize();
        }
        boolean isNetworkAvailable = view.isNetworkAvailable();
        // Network availability is checked only once, when the loader is created.
        orderModel = new OrderListsLoader(isNetworkAvailable);
    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * startIdx 1 marks the first page, and that decides below between showing the empty view and
     * showing a toast.
     */
    public void loadOrderPage(final String url, final String status, final int startIdx, final BaseRequest.SuccessCallback successCallback, final BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", getView().getDv());
        map.put("sid", getView().getSid());
        map.put("startIdx", String.valueOf(startIdx));
        map.put("ctc", getView().getCtc());
        map.put("up", getView().getUp());
        // Passes this presenter as the loader's OnDialogActionListener, so those outcomes end in
        // onCancel, onConfirm, onSkip, onDismiss or onResult below.
        orderModel.fetchList(url, map, status, errorCallback, this, new OnConfirmListener() {
            @Override
            public void onAction() {
                // For example, a load-more at index 21 that returns no orders shows the
                // no-more-data toast and never calls successCallback.
                if (orderModel.getOrderDetails().size() <= 0) {
                    if (startIdx == 1) {
                        getView().showEmptyView();
                    } else {
                        // The view is cast to Context, so it must be an Android Context such as an
                        // Activity.
                        ToastUtils.showToast((Context) getView(), "暂无更多数据");
                    }
                } else {
                    successCallback.onRequestSuccess();
                }
                // Runs whether or not the page was empty, so indicators and loading stop after
                // every completed fetch.
                getView().stopRefresh();
                getView().stopLoadMore();
                getView().hideLoading();
            }
        });
    }

    //取消待提货订单
    public void cancelOrder(String url, final String orderId, final BaseRequest.SuccessCallback successCallback, BaseRequest.ErrorCallback errorCallback) {
        // Runs before the request is sent; on success hideLoading runs before the caller's
        // callback.
        getView().showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", getView().getDv());
        map.put("sid", getView().getSid());
        map.put("orderId", orderId);
        map.put("ctc", getView().getCtc());
        map.put("up", getView().getUp());
        orderModel.submitList(url, map, errorCallback, this, new OnConfirmListener() {
            @Override
            public void onAction() {
                getView().hideLoading();
                successCallback.onRequestSuccess();
            }
        });

    }


    @Override
    public void onCancel() {
        getView().stopRefresh();
        getView().stopLoadMore();
    }

    @Override
    public void onConfirm() {
        getView().stopRefresh();
        getView().stopLoadMore();
        // Besides stopping the indicators, this tells the view that its master data is stale.
        getView().onMasterDataStale();
    }

    @Override
    public void onSkip() {
        getView().stopRefresh();
        getView().stopLoadMore();
        // Besides stopping the indicators, this tells the view that the session changed.
        getView().onSessionChanged();
    }

    @Override
    public void onDismiss() {
        getView().stopRefresh();
        getView().stopLoadMore();
    }

    @Override
    public void onResult(String rs_msg, String rs_code) {
        getView().stopRefresh();
        getView().stopLoadMore();
        // Only rs_msg is shown; rs_code is not used.
        ToastUtils.showToast((Context) getView(), rs_msg);
    }

    @Override
    public void detach() {
        // After this call the list getters must not be used, since each one dereferences
        // orderModel.
        orderModel = null;
        super.detach();
    }

    public ArrayList<OrderDetails> getOrderList() {
        // Returns a fresh empty list when the loader has none, so callers can call size() without
        // checking for null.
        if (orderModel.getOrderDetails() != null) {
            return orderModel.getOrderDetails();
        }
        return new ArrayList<>();
    }

    public ArrayList<ChageOrderSimpleDatail> getItemList() {
        if (orderModel.getItemList() != null) {
            return orderModel.getItemList();
        }
        return new ArrayList<>();
    }

    public ArrayList<OrderAmountlistData> getAmountList() {
        if (orderModel.getAmountList() != null) {
            return orderModel.getAmountList();
        }
        return new ArrayList<>();
    }

    public ArrayList<LogisticsData> getLogisticsList() {
        if (orderModel.getLogisticsList() != null) {
            return orderModel.getLogisticsList();
        }
        return new ArrayList<>();
    }

    public ArrayList<ChageOrderSimpleDatail> getLotItemList() {
        if (orderModel.getLotItemList() != null) {
            return orderModel.getLotItemList();
        }
        return new ArrayList<>();
    }

    public ArrayList<InsurListData> getInsuranceList() {
        if (orderModel.getInsurList() != null) {
            return orderModel.getInsurList();
        }
        return new ArrayList<>();
    }

    //衣服清加
    public ArrayList<RepairClotheItem> getRepairClotheList() {
        if (orderModel.getAmendList() != null) {
            return orderModel.getAmendList();
        }
        return new ArrayList<>();
    }


}
