/*
 * Drives the pay screen for an amended order: it shows the order and repair items held by the
 * mode, loads the user's balances, then posts the bill and, when no gateway payment is needed,
 * runs a two-step balance payment. Every request passes this presenter as listener, so all replies
 * arrive in onSuccessListener, which picks the next step by the request path. The sid and dv
 * fields are filled only by initView, so it must run before confirmPay or Balancepay for those
 * requests to carry them.
 */
package com.bravivik.mai.main.addtionservice.presenter;

import android.content.Context;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.addtionservice.mode.IaddtionMode;
import com.bravivik.mai.main.addtionservice.mode.ImpAddionPayMode;
import com.bravivik.mai.main.addtionservice.view.IaddtionPayView;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpAddtionPayPresenter extends BasePresenter<IaddtionPayView> implements IaddtionMode.IRequestListener {

    private Context context;
    private IaddtionMode iaddtionPayMode;
    /**
     * Dialog hidden by closeLoading on every reply and on every error.
     */
    public LoadingDialog progressUtil;
    /**
     * Session value read from preferences in initView and resent with each later request; null
     * until initView runs.
     */
    private String sid;
    private String dv;


    public ImpAddtionPayPresenter(IaddtionPayView iView) {
        context = iView.getmActvity();
        progressUtil = new LoadingDialog(context);
        BaseActivity acivity = iView.getmActvity();
        attachView(iView);
        // The mode is built with the activity and the data the activity reads from its storage
        // under this key; order details, repair list and master data are read back from it.
        iaddtionPayMode = new ImpAddionPayMode(acivity,
                acivity.readStorageData("c/resource/and/ver-check.do"));
    }


    public void initView() {
        getView().showLoading("正在加载...");
        getView().showClothesInfo(((OrderDetails) iaddtionPayMode.getOrderdetails()));

        ((IaddtionPayView) getView()).showClothesDetailList(iaddtionPayMode.getRepairListData(),
                iaddtionPayMode.getMasterData());

        // Cached in fields so confirmPay, Balancepay and balancePaySyn reuse the same values
        // without reading preferences again.
        dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("av", AppUtils.VERSION_NAME);
        paramsMap.put("dv", dv);
        paramsMap.put("sid", sid);
        // The reply arrives in the client-info branch of onSuccessListener, which fills the
        // balance display.
        iaddtionPayMode.requstData("c/client/info.do", paramsMap, this);

    }

    /**
     * 确认支付
     */
    public void confirmPay() {

        OrderDetails orderdetails = ((OrderDetails) iaddtionPayMode.getOrderdetails());
        // The mode builds the bill from the five discount strings the view shows at this moment.
        String json = iaddtionPayMode.getJsonBill(getView().getRedPackageDiscount(), getView().getAllDiscount(),
                getView().getCashbuffer(), getView().getBalanceDiscount(), getView().getAnnualMoneyDiscount());
        LogUtils.e("转换成json的数据室==" + json);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sid", sid);
        paramsMap.put("dv", dv);
        paramsMap.put("av", AppUtils.VERSION_NAME);
        // The server id is the order id with a suffix: order 123 is sent as 123_1, the same form
        // Balancepay and balancePaySyn use.
        paramsMap.put("orderId", orderdetails.getOrderId() + "_1");
        paramsMap.put("bill", json);
        getView().showLoading("正在确认支付...");
        iaddtionPayMode.putData("c/order/v2/amend-confirm.do", paramsMap, this);


    }

    /**
     * 余额支付,走这个支付的话,要获取一个paymentId
     */
    public void Balancepay() {
        OrderDetails orderdetails = ((OrderDetails) iaddtionPayMode.getOrderdetails());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sid", sid);
        paramsMap.put("dv", dv);
        paramsMap.put("av", AppUtils.VERSION_NAME);
        paramsMap.put("orderId", (orderdetails.getOrderId() + "_1"));
        // The reply carries the paymentId that onSuccessListener passes to balancePaySyn, the
        // second step of balance payment.
        paramsMap.put("pType", "0");//0代表余额支付
        iaddtionPayMode.putData("c/payment/create2.do", paramsMap, this);
    }

    public void closeLoading() {
        progressUtil.hideloadingDialog();
    }


    @Override
    public void onSuccessListener(JSONObject object, String url) {
        // Closed before the view check, so the dialog goes away even when no view is attached.
        closeLoading();
        try {
            if (getView() == null) {
                return;
            }
            if (url.equals("c/client/info.do")) {
                // Both amounts arrive as strings and are parsed to floats before reaching the
                // view.
                float red = Float.parseFloat(object.getString("red"));//红包余额
                float balance = Float.parseFloat(object.getString("balance"));
                AnnualCardData parseAnnualCardData = ParseDataKeyValue.parseAnnualCardData(object.toString());
                float allAmount = parseAnnualCardData.getCurrrentAmt();
                float activityBalance = parseAnnualCardData.getTotalAmt();
                getView().showBalanceData(balance, red, allAmount, activityBalance);
            } else if (url.equals("c/order/v2/amend-confirm.do")) {//确认订单接口
                String balance = object.getString("balance");
                // A gateway amount above zero, such as 12.5, opens the pay activity; a gateway of
                // 0 with a balance of 0 or more calls the view's balancePay. With gateway 0 and a
                // negative balance neither branch runs and the reply has no further effect.
                if (Float.parseFloat(object.getString("gateway")) > 0) {//如果需网关支付的钱数大于0,则跳转支付界面
                    getView().payBtnEnable(true);
                    String payMoney = getView().getPayMoney();
                    OrderDetails orderdetails = ((OrderDetails) iaddtionPayMode.getOrderdetails());
                    getView().toPayActivity(orderdetails, payMoney, balance);
                } else if (Float.parseFloat(balance) >= 0) {//否则进行余额支付
                    getView().payBtnEnable(true);
                    getView().balancePay();
                }
            } else if (url.equals("c/payment/create2.do")) { //创建订单支付
                // The paymentId from this reply is the only link between the two balance-payment
                // requests.
                balancePaySyn(object.getString("paymentId"));
            } else if (url.equals("c/payment/syncBalancePay.do")) {
                ToastUtils.showShort(context, "余额支付成功");
                // prizeTime and the lottery url stored in preferences go to the view together with
                // the order id.
                int prizeTime = object.getInt("prizeTime");
                OrderDetails orderdetails = ((OrderDetails) iaddtionPayMode.getOrderdetails());
                String url_lottery_ = PreferencesUtils.getString(context, "GPreferences", "url_lottery");
                getView().paySuccess(orderdetails.getOrderId(), url_lottery_, prizeTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 余额支付的确认,获取到这个paymentId之后，与这个订单一同发送过去进行余额支付
     *
     * @param paymentId
     */
    private void balancePaySyn(String paymentId) {
        OrderDetails orderdetails = ((OrderDetails) iaddtionPayMode.getOrderdetails());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sid", sid);
        paramsMap.put("dv", dv);
        paramsMap.put("av", AppUtils.VERSION_NAME);
        paramsMap.put("orderId", (orderdetails.getOrderId() + "_1"));
        paramsMap.put("paymentId", paymentId);
        getView().showLoading("正在确认支付结果...");
        iaddtionPayMode.putData("c/payment/syncBalancePay.do", paramsMap, this);
    }

    @Override
    public void onErroListener(Throwable ex) {
        // Failures only close the dialog; no view method is called.
        closeLoading();

    }

    public void stopRequest() {
        // Delegates to the mode to stop its requests.
        iaddtionPayMode.stop();
    }
}
