/*
 * Drives the amendment payment screen. initView renders the order and material list from a
 * RemoteRepairDataProvider and requests the client's balances. confirmAmend submits the discounts
 * chosen in the view as a bill, and createPayment settles the order from balance. Every request
 * reports back through onSuccess, which picks a branch by matching the type argument against the
 * same endpoint paths used when sending. The session and device identifiers are read only in
 * initView and cached in fields, so initView must run before confirmAmend or createPayment, or
 * those requests go out with null sid and dv.
 */
package com.bravivik.mai.main.addtionservice.presenter;

import android.content.Context;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.addtionservice.repair.RemoteRepairDataProvider;
import com.bravivik.mai.main.addtionservice.repair.RepairDataProvider;
import com.bravivik.mai.main.addtionservice.view.RepairDetailsView;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Amendment payment presenter.
 * Uses RepairDataProvider data access layer for all data operations.
 */
public class AmendPayPresenter extends BasePresenter<RepairDetailsView> 
        implements RepairDataProvider.ResponseCallback {
    
    private Context context;
    private RepairDataProvider amendModel;
    public LoadingDialog progressUtil;
    /**
     * Cached from GPreferences by initView and reused by each later request.
     */
    private String sessionId;
    private String deviceId;

    public AmendPayPresenter(RepairDetailsView view) {
        this.context = view.getActivity();
        this.progressUtil = new LoadingDialog(context);
        BaseActivity activity = view.getActivity();
        attachView(view);
        // The provider is built from the host activity plus the value readStorageData returns for
        // that key. Order data, request sending and cancellation all go through it.
        amendModel = new RemoteRepairDataProvider(activity, 
                activity.readStorageData("c/resource/and/ver-check.do"));
    }

    /**
     * Initialize view with order data and fetch pricing info
     */
    public void initView() {
        // Order and materials come straight from the provider, so they render at once. Only the
        // balance figures wait for the c/client/info.do response handled in onSuccess.
        getView().showLoading("正在加载...");
        getView().showOrderDetail((OrderDetails) amendModel.getOrder());
        getView().showMaterialList(amendModel.getMaterialRepairList(), amendModel.getCategoryCode());
        
        // Fetch pricing information
        deviceId = SharedPrefsUtil.getString(context, "GPreferences", "dv");
        sessionId = SharedPrefsUtil.getString(context, "GPreferences", "sid");
        
        Map<String, String> param = new HashMap<>();
        param.put("av", AppUtils.VERSION_NAME);
        param.put("dv", deviceId);
        param.put("sid", sessionId);
        amendModel.postData("c/client/info.do", param, this);
    }

    /**
     * Confirm and submit amendment payment
     */
    public void confirmAmend() {
        OrderDetails orderDetails = (OrderDetails) amendModel.getOrder();
        String bill;
        // The provider turns the five discount values read from the view into the string sent as
        // the "bill" parameter.
        bill = amendModel.buildPayParams(
                getView().getRedPackageDiscount(),
                getView().getAllDiscount(),
                getView().getCouponIds(),
                getView().getBalanceDiscount(),
                getView().getAnnualCardDiscount()
        );
        LogUtils.error("转换成json的数据室=="+bill);
        Map<String, String> param = new HashMap<>();
        param.put("sid", sessionId);
        param.put("dv", deviceId);
        param.put("av", AppUtils.VERSION_NAME);
        // The order id is sent with "_1" appended, the same form createPayment uses.
        param.put("orderId", orderDetails.getOrderId() + "_1");
        param.put("bill", bill);
        
        getView().showLoading("正在确认支付...");
        amendModel.getData("c/order/v2/amend-confirm.do", param, this);
    }
    
    /**
     * Create balance payment for the amendment order
     */
    public void createPayment() {
        OrderDetails orderDetails = (OrderDetails) amendModel.getOrder();
        Map<String, String> param = new HashMap<>();
        param.put("sid", sessionId);
        param.put("dv", deviceId);
        param.put("av", AppUtils.VERSION_NAME);
        param.put("orderId", orderDetails.getOrderId() + "_1");
        // Requests payment with pType "0". On success, onSuccess reads prizeTime from the response
        // and passes it to onPaySuccess.
        param.put("pType", "0");
        amendModel.getData("c/payment/create2.do", param, this);
    }
    
    public void hideLoading() {
        progressUtil.hideloadingDialog();
    }

    // ==================== ResponseCallback Implementation ====================

    @Override
    public void onSuccess(JSONObject object, String type) {
        // The dialog is hidden before the view check, so it closes even when the view has already
        // been detached.
        hideLoading();
        try {
            if (getView() == null) return;
            
            if (type.equals("c/client/info.do")) {
                // Handle pricing info
                float red_coins = Float.parseFloat(object.getString("red"));
                float curr_coins = Float.parseFloat(object.getString("balance"));
                AnnualCardData annualCardData = ResponseParser.parseAnnualCard(object.toString());
                float annualcardCoins = annualCardData.getCurrrentAmt();
                float annualcartTotalCoins = annualCardData.getTotalAmt();
                getView().showBalanceData(curr_coins, red_coins, annualcardCoins, annualcartTotalCoins);
                
            } else if (type.equals("c/order/v2/amend-confirm.do")) {
                String curr_coins = object.getString("balance");
                float gateway = Float.parseFloat(object.getString("gateway"));
                
                // A gateway amount above zero sends the user to the pay activity with the view's
                // pay amount and the returned balance string. For example, gateway "12.5"
                // navigates, while gateway "0" with balance "30" opens the balance dialog instead.
                // With gateway at or below zero and a negative balance, neither branch runs and
                // the pay button state is left unchanged.
                if (gateway > 0) {
                    getView().setPayEnabled(true);
                    String payMoney = getView().getPayMoney();
                    OrderDetails order = (OrderDetails) amendModel.getOrder();
                    getView().toPayActivity(order, payMoney, curr_coins);
                } else if (Float.parseFloat(curr_coins) >= 0) {
                    getView().setPayEnabled(true);
                    getView().showBalancePayDialog();
                }
                
            } else if (type.equals("c/payment/create2.do")) {
                int prizeTime = object.getInt("prizeTime");
                onPaySuccess(prizeTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private void onPaySuccess(int prizeTime) {
        ToastUtils.show(context, "余额支付成功");
        OrderDetails orderDetails = (OrderDetails) amendModel.getOrder();
        // The lottery link comes from preferences; only prizeTime is taken from the server
        // response.
        String lotteryUrl = SharedPrefsUtil.getString(context, "GPreferences", "url_lottery");
        getView().paySuccess(orderDetails.getOrderId(), lotteryUrl, prizeTime);
    }

    @Override
    public void onError(Throwable error) {
        // Failures only close the dialog; no message is shown and the pay button state is not
        // touched.
        hideLoading();
    }
    
    // ==================== Lifecycle Methods ====================
    
    /**
     * Cancel all pending network requests.
     */
    public void cancelRequests() {
        // Delegates cancellation of pending requests to the provider's stop.
        amendModel.stop();
    }
}
