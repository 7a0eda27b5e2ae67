/*
 * Drives an order list screen: it builds request parameters from the view, hands requests to
 * OrderModeImpl, and turns the model's callbacks into view updates such as the empty view, toasts,
 * ending refresh or load-more, and hiding the loading dialog. It also acts as the model's
 * IResultCodeListener, so failure result codes come back here and end the view's refresh state.
 * After a successful load the screen reads the parsed lists through the getters, which return
 * empty lists in place of nulls. orderMode is cleared on detach, so no request or getter call may
 * follow it.
 */
package com.bravivik.mai.main.orderinfo.presenter;

import android.content.Context;

import com.bravivik.mai.I.IResultCodeListener;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.orderinfo.mode.OrderModeImpl;
import com.bravivik.mai.main.orderinfo.view.OrderListView;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Des:订单列表presenter
 */

public class OrderListPresent extends BasePresenter<OrderListView> implements IResultCodeListener {

    private int moreNumber = 0;
    private OrderModeImpl orderMode;

    public OrderListPresent(final OrderListView view) {
        attachView(view);

        // The page size is read on a separate thread, so getMoreNumber returns 0 until that thread
        // has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                moreNumber = getView().getPageSize();
            }
        }).start();

        // Network availability is read once here, and the model is built with that value for every
        // later request.
        boolean hasNetUse = view.isNetworkAvailable();
        orderMode = new OrderModeImpl(hasNetUse);
    }

    /**
     * 返回预加载数据
     *
     * @return
     */
    public int getMoreNumber() {
        return moreNumber;
    }

    //获取订单列表
    public void getData(String path, final String parseKey, final int startIdx, final BaseRequest.SuccessCallback requestSuccess, BaseRequest.ErrorCallback error) {
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getView().getDv());
        params.put("sid", getView().getSid());
        params.put("startIdx", String.valueOf(startIdx));
        params.put("ctc", getView().getCtc());
        params.put("up", getView().getUp());

        // The loading dialog and refresh state are ended only in onOkCallBack; request errors go
        // to the caller's ErrorCallback, and result-code failures go to the callbacks below, which
        // end refresh and load-more but not the dialog.
        orderMode.getOrderData(path, params, parseKey, error, OrderListPresent.this, new IResultSuccessListener() {
            @Override
            public void onOkCallBack() {
                // An empty first page (startIdx 1) shows the empty view, while an empty later
                // page, for example startIdx 21, only shows a toast; requestSuccess runs only when
                // rows came back.
                if (orderMode.getOrderDetailseList().size() <= 0) {
                    // 无数据时
                    if (startIdx == 1) {
                        getView().showEmptyView();
                    } else {
                        // 加载更多时无数据
                        ToastUtils.showShort((Context) getView(), "暂无更多数据");
                    }
                } else {
                    requestSuccess.onRequestSuccess();
                }
                // 停止刷新
                getView().stopRefresh();
                getView().stopLoadMore();
                // 隐藏加载dialog
                getView().hideLoading();
            }
        });


    }

    //取消订单
    public void cancleOrder(String path, String orderId, final BaseRequest.SuccessCallback success, BaseRequest.ErrorCallback error) {
        // The dialog shown here is hidden only when the cancel succeeds; the result-code callbacks
        // below do not hide it.
        getView().showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getView().getDv());
        params.put("sid", getView().getSid());
        params.put("orderId", orderId);
        params.put("ctc", getView().getCtc());
        params.put("up", getView().getUp());

        orderMode.postData(path, params, error, this, new IResultSuccessListener() {
            @Override
            public void onOkCallBack() {
                getView().hideLoading();
                success.onRequestSuccess();
            }
        });
    }


    //***回调******
    @Override
    public void onAvObsoleteCallBack() {
        getView().stopRefresh();
        getView().stopLoadMore();
    }

    @Override
    public void onDvObsoleteCallBack() {
        // Reached for result "11"; besides ending refresh and load-more, the view is told through
        // onMasterDataStale.
        getView().stopRefresh();
        getView().stopLoadMore();
        getView().onMasterDataStale();
    }

    @Override
    public void onSidInvalidCallBack() {
        // Reached for result "12"; the view is told through onSessionChanged after refresh and
        // load-more end.
        getView().stopRefresh();
        getView().stopLoadMore();
        getView().onSessionChanged();
    }

    @Override
    public void onVVInvalidCallBack() {
        getView().stopRefresh();
        getView().stopLoadMore();
    }

    @Override
    public void onForbiddenCallBack(String msg, String path) {
        // Reached for result "403"; the server's msg is shown as a toast, and it is an empty
        // string when the response had no msg.
        getView().stopRefresh();
        getView().stopLoadMore();
        ToastUtils.showShort((Context) getView(), msg);
    }

    @Override
    public void detach() {
        // After this, any getData, cancleOrder or getter call would dereference a null orderMode.
        orderMode = null;
        super.detach();
    }

    // ---     请求返回数据    ---
    //订单列表
    public ArrayList<OrderDetails> getOrderDetailseList() {
        // A null list, as before the first successful load, becomes a new empty list on each call;
        // the model itself keeps null.
        return orderMode.getOrderDetailseList()!=null?orderMode.getOrderDetailseList():new ArrayList<OrderDetails>();
    }

    //订单物料
    public ArrayList<ChageOrderSimpleDatail> getOrderMetarialList() {
        return orderMode.getOrderMetarialList()!=null?orderMode.getOrderMetarialList():new ArrayList<ChageOrderSimpleDatail>();
    }

    //费用明细
    public ArrayList<OrderAmountlistData> getOrderAmountList() {
        return orderMode.getOrderAmountList()!=null?orderMode.getOrderAmountList():new ArrayList<OrderAmountlistData>();
    }

    //洗衣计量单
    public ArrayList<LogisticsData> getlotList() {
        return orderMode.getlotList()!=null?orderMode.getlotList():new ArrayList<LogisticsData>();
    }

    // 洗衣计量单物品
    public ArrayList<ChageOrderSimpleDatail> getlotItemList() {
        return orderMode.getlotItemList()!=null?orderMode.getlotItemList():new ArrayList<ChageOrderSimpleDatail>();
    }

    // 收货保险详情
    public ArrayList<InsurListData> getItemInsurList() {
        return orderMode.getItemInsurList()!=null?orderMode.getItemInsurList():new ArrayList<InsurListData>();
    }

    // 续缝详情
    public ArrayList<RepairClotheItem> getItemAmendList() {
        return orderMode.getItemAmendList()!=null?orderMode.getItemAmendList():new ArrayList<RepairClotheItem>();
    }

}
