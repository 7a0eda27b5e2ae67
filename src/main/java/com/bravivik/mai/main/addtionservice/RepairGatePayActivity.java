/*
 * Lets the user pay for a repair order handed over by the previous screen, using Alipay or WeChat
 * Pay. onCreate reads the order and amount from the Intent and loads Alipay settings from stored
 * data. A tap on the pay button posts to c/payment/create2.do, which returns a paymentId plus
 * either an Alipay order string or the WeChat signing fields. Alipay runs on a worker thread and
 * posts its result back through mHandler; on success alipay_backurl confirms it with the server,
 * then opens either the lottery page or the paid-order screen. The fields payType, payOrderId,
 * paymentId, sid and dv carry state between these steps, so requestPayment must run before either
 * SDK call.
 */
package com.bravivik.mai.main.addtionservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.mine.recharge.RechargeActivity;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.WxPayHelper;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairGatePayActivity extends BaseActivity {
    /**
     * Message code that marks an Alipay result posted from the payment thread; mHandler acts only
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.check_balance)
    CheckBox check_balance;
    @BindView(R.id.check_alipay)
    CheckBox check_alipay;
    @BindView(R.id.check_wechat)
    CheckBox check_wechat;
    @BindView(R.id.check_cash)
    CheckBox check_cash;
    @BindView(R.id.pay_type_wechat)
    RelativeLayout pay_type_wechat;
    @BindView(R.id.pay_type_alipay)
    RelativeLayout pay_type_alipay;
    @BindView(R.id.pay_type_cash)
    RelativeLayout pay_type_cash;
    @BindView(R.id.balance_pay_cancle)
    RelativeLayout balance_pay_cancle;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    //支付宝界面文字提示
    @BindString(R.string.pro_payment)
    String goodsname;

    /**
     * Set only by the pay-type rows in onClick: "1" for Alipay, "2" for WeChat. It stays null
     * until one is tapped, and while it is null the pay button only shows a toast.
     */
    private String payType;//支付方式
    private LoadingDialog progressUtil;
    private Context context;
    /**
     * PARTNER, SELLER and RSA_PRIVATE are filled from the stored "alipay" JSON object in
     * initIntentData. They stay empty strings if that JSON cannot be parsed.
     */
    public String PARTNER = "";
    public String SELLER = "";
    // 商户私钥
    public String RSA_PRIVATE = "";

    /**
     * Null unless the launching Intent carried an "orderdetails" extra.
     */
    private OrderDetails orderDetails;
    /*   调支付接口的时候需要拼起来的订单id*/
    private String payOrderId;
    /**
     * Read from the GPreferences store in requestPayment and reused unchanged by alipay_backurl,
     * so the confirmation call sends the same values as the create call.
     */
    String dv, sid;
    /**
     * Comes back from the create call. AliPay does nothing while it is null or empty, and the
     * Alipay confirmation sends it as paymentId.
     */
    String paymentId = null;
    /**
     * Starts as the "money" extra for display, then is replaced by the server's payAmount when the
     * create call succeeds.
     */
    String payAmount = null;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The pay button was disabled before the create request; any Alipay outcome
                    // lets the user try again.
                    payBtn.setEnabled(true);//开启点击事件
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this status is sent to the server for confirmation, with resultInfo
                        // passed on as returnStr.
                        alipay_backurl("c/payment/syncAliApp.do", resultStatus, resultInfo);

                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the anonymous callbacks and the Handler can build toasts and Intents against
        // this activity.
        context = this;
        // Hides the logo, title and back icon on the toolbar.
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;
        setToolBar(R.id.toolbar, defaults);
        // Created before initIntentData so the loading dialog exists before any request can start.
        progressUtil = new LoadingDialog(context);
        initIntentData();
    }

    /**
     * 接收上一页面传递过来的参数
     */

    private void initIntentData() {
        Intent intent = getIntent();
        // Without this extra none of the setup below runs: order number, amount and Alipay
        // settings stay unset, and payOrderId stays null.
        if (intent.hasExtra("orderdetails")) {
            orderDetails = intent.getParcelableExtra("orderdetails");
            // Both payment requests send the order id with "_1" appended as orderId, while the
            // screen shows the bare id.
            payOrderId = orderDetails.getOrderId() + "_1";
            orderNumber.setText("订单号:" + orderDetails.getOrderId());
            payAmount = intent.getStringExtra("money");
            // An empty or missing amount only triggers a toast; the label below is still set with
            // whatever value was passed.
            if (StringUtils.isNotEmpty(payAmount)) {

            } else {
                ToastUtils.show(context, "金额显示有误");
            }
            allMoney.setText("应付金额:" + payAmount);
            // The cash row is hidden, and onClick has no case for cash or balance, so only the
            // Alipay and WeChat rows can set payType.
            pay_type_cash.setVisibility(View.GONE);//隐藏现金支付
            //获取支付宝的配置信息，partener，selller
            String aliPayInfo = readStorageData("c/resource/and/ver-check.do");
            try {
                JSONObject jsonObject = new JSONObject(aliPayInfo);
                JSONObject alipayObj = jsonObject.getJSONObject("alipay");//支付宝的相关配置信息
                PARTNER = alipayObj.getString("alipayPartner");
                SELLER = alipayObj.getString("alipaySeller");
                RSA_PRIVATE = alipayObj.getString("alipayPrivateKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    @OnClick({R.id.pay_btn, R.id.balance_pay_cancle, R.id.pay_type_alipay, R.id.pay_type_wechat, R.id.recharger})
    public void onClick(View v) {
        // One handler shared by the five views that the binding class wires to it.
        switch (v.getId()) {
            case R.id.recharger://跳转到余额充值界面
                Intent intent = new Intent(context, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_type_wechat:
                // Each pay row checks its own box and clears the others itself, so the boxes act
                // like one radio group.
                payType = "2";
                check_wechat.setChecked(true);
                check_balance.setChecked(false);
                check_alipay.setChecked(false);
                check_cash.setChecked(false);

                break;
            case R.id.pay_type_alipay:
                payType = "1";
                check_alipay.setChecked(true);
                check_wechat.setChecked(false);
                check_cash.setChecked(false);
                check_balance.setChecked(false);

                break;
            case R.id.pay_btn://提交数据
                // Drops taps that come before ExitConfirmHelper's click interval has passed,
                // before any other check runs.
                if (!ExitConfirmHelper.isClickIntervalElapsed()) {
                    return;
                }
                if (!(StringUtils.isNotEmpty(payType))) {
                    ToastUtils.show(context, "请先选择支付类型");
                    return;
                }
                // Disabled before the request so a second tap cannot create a second payment;
                // mHandler re-enables it after an Alipay result.
                payBtn.setEnabled(false);
                requestPayment();
                break;
            case R.id.balance_pay_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCode(String apiURL, String code, String msg) {
        // Maps server result codes to actions: "11" refreshes master data, "12" sends the user to
        // login, and "403" shows the server message only for c/order/auth-staff-pay.do. "10",
        // "13", "00" and any code not listed do nothing.
        switch (code) {
            case "10":
                break;
            case "11":
                updateMasterData(null);
                break;
            case "12": //登录已经失效
                goLogin(BaseActivity.class);
                break;
            case "13":
                break;
            case "403":
                if (apiURL.equals("c/order/auth-staff-pay.do")) {
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtils.show(context, msg);
                    }
                }
                break;
            case "00":

                break;
        }
    }

    /**
     * Posts the pay order id and the chosen pType to c/payment/create2.do. It sends the stored
     * session values sid and dv, the app version, and the values from getCtc and getUp.
     */
    private void requestPayment() {
        dv = SharedPrefsUtil.getString(context, "GPreferences", "dv");
        sid = SharedPrefsUtil.getString(context, "GPreferences", "sid");
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("dv", dv);
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", payOrderId);
        params.put("pType", payType);
        progressUtil.showLoading("正在发起支付");
        HttpClientManager
                .post(inspectNet(),
                        "c/payment/create2.do",
                        params,
                        new StringCallback() {
                            @Override
                            public void onError(Throwable arg0) {
                                super.onError(arg0);
                                // The dialog is hidden on both the error path and the success path
                                // before the outcome is handled.
                                hideloadingDialog();
                                handleErrors(arg0);
                            }
                            @Override
                            public void onSuccess(String t) {
                                hideloadingDialog();
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(t);
                                    String result = jsonObject.getString("result");
                                    // "00" means the payment was created. The response then holds
                                    // payAmount, paymentId and the fields for whichever SDK
                                    // payType selects.
                                    if (result.equals("00")) {
                                        payAmount = jsonObject.getString("payAmount");
                                        paymentId = jsonObject.getString("paymentId");
                                        // Alipay needs only the order string in body; WeChat needs
                                        // the seven fields read below.
                                        if (payType.equals("1")) {
                                            String body = jsonObject.getString("body");
                                            AliPay(payAmount, body);
                                        } else if (payType.equals("2")) {
                                            String appid = jsonObject.getString("appid");//微信支付需要
                                            String partnerid = jsonObject
                                                    .getString("partnerid");
                                            String prepayId = jsonObject.getString("prepayId");
                                            String noncestr = jsonObject.getString("noncestr");
                                            String timestamp = jsonObject.getString("timestamp");
                                            String sign = jsonObject.getString("sign");
                                            String packageValue = jsonObject.getString("package");
                                            WeChatPay(prepayId, noncestr, timestamp,sign,packageValue,partnerid,appid);
                                        }
                                    } else {
                                        // Any other result code goes through handleCode with the
                                        // server's msg, or an empty string when msg is absent.
                                        handleCode("c/payment/create2.do", result, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                                    }
                                } catch (JSONException e) {
                                    // A malformed response or missing field is only printed; the
                                    // loading dialog has already been hidden.
                                    e.printStackTrace();
                                }
                            }
                    });
    }

    /**
     * 微信支付
     *
     * @param prepay_id
     * @param noncestr
     * @param timestamp
     * @param partnerid
     * @param sign
     */
    private void WeChatPay(String prepay_id, String noncestr, String timestamp,String sign,String packageValue,String partnerid,String APP_ID) {
        // Logs the ids, then hands the fields the server returned to WxPayHelper. Nothing happens
        // when prepay_id is empty.
        LogUtils.error("prepay_id====" + prepay_id);
        LogUtils.error("APP_ID====" + APP_ID);
        LogUtils.error("MCH_ID====" + partnerid);
        if (StringUtils.isNotEmpty(prepay_id)) {
            // Before WeChat is launched, paymentId and payOrderId are saved to GPreferences under
            // "pid" and "oid", "mony" is set to "_", and "type" is set to true. Code that reads
            // these keys later can then tie the outcome to this order.
            SharedPrefsUtil.putString(context, "GPreferences", "pid", paymentId);
            SharedPrefsUtil.putString(context, "GPreferences", "oid", payOrderId);
            SharedPrefsUtil.putString(context, "GPreferences", "mony", "_");
            SharedPrefsUtil.putBoolean(context, "GPreferences", "type", true);//微信支付
            //微信sdk支付方式
            WxPayHelper wxPayHelper = WxPayHelper.create(context, prepay_id, APP_ID,partnerid, noncestr, timestamp, sign, packageValue);
            // pay() runs only when WxPayHelper reports that payment is supported; otherwise the
            // method ends without any message.
            if (wxPayHelper.isPaySupported()) {
                wxPayHelper.pay();
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param totalFeeStr 支付的金额
     * @param paystring   中台返回的订单信息
     */

    private void AliPay(String totalFeeStr, String paystring) {
        // The SDK starts only when both the amount and paymentId are non-empty.
        if (StringUtils.isNotEmpty(totalFeeStr) && StringUtils.isNotEmpty(paymentId)) {
            final String payInfo = paystring;// 订单信息
            LogUtils.debug("支付宝的配置信息=" + paystring);
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(RepairGatePayActivity.this);

                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread. Passing true asks the SDK to show its loading UI.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The result map is posted to mHandler tagged SDK_PAY_FLAG so it is handled on
                    // the UI thread.
                    mHandler.sendMessage(msg);
                }
            };
            // 异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void CheckResponseData(String URL, String msg) {

    }

    @Override
    public void RequestError(Throwable arg0) {
        // Hides the dialog and prints the error.
        hideloadingDialog();
        arg0.printStackTrace();
    }

    /**
     * 隐藏dialog
     */
    private void hideloadingDialog() {
        // Null check, since the dialog is only created in onCreate.
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    /**
     * 支付宝支付成功后的回调
     *
     * @param alipay_url   获取到并且同步的url
     * @param resultStatus 返回的结果信息里的同步状态，用于判断是否支付成功
     * @param resultInfo   获取到的返回信息
     */
    private void alipay_backurl(String alipay_url, String resultStatus, String resultInfo) {
        // Confirms a successful Alipay result with the server, using the paymentId from the create
        // call; the log line reads orderDetails first.
        LogUtils.error("aplipay_url==" + alipay_url + "    resultStatus==" + resultStatus + "     paymentId=" + paymentId + "      orderDetails.getOrderId()=" + orderDetails.getOrderId());

        // Sends the same session fields as requestPayment plus paymentId, the SDK status and the
        // raw result string.
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("dv", dv);
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", payOrderId);
        params.put("paymentId", paymentId);
        params.put("resultCode", resultStatus);
        params.put("returnStr", resultInfo);
        progressUtil.showLoading("正在确认支付结果...");
        HttpClientManager
                .post(inspectNet(),
                        alipay_url,
                        params,
                        new StringCallback() {
                            @Override
                            public void onError(Throwable arg0) {
                                super.onError(arg0);
                                hideloadingDialog();
                                handleErrors(arg0);

                            }

                            @Override
                            public void onSuccess(String t) {
                                hideloadingDialog();
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(t);
                                    String result = jsonObject.getString("result");
                                    if (result.equals("00")) {
                                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                        // getInt throws when prizeTime is absent; that lands in
                                        // the catch below after the success toast has shown.
                                        int prizeTime = jsonObject.getInt("prizeTime");
                                        // A positive prizeTime opens the page stored under
                                        // url_lottery, with flag 100 and the order id. Otherwise
                                        // the paid-order screen opens marked as a repair. Both
                                        // paths close this activity.
                                        if (prizeTime > 0) {//抽奖活动额的参加
                                            Intent intent = new Intent(context, WebViewMarketingActivity.class);
                                            intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_lottery"));
                                            intent.putExtra("flag", 100);
                                            intent.putExtra("oid",orderDetails.getOrderId());
                                            startActivity(intent);
                                            finish();

                                        } else {//订单完成
                                            Intent intent = new Intent(context, HadPayActivity.class);
                                            intent.putExtra("oid", orderDetails.getOrderId());
                                            intent.putExtra("isRepair", true);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        // Non-success codes go to handleCode with the path
                                        // c/contact/list.do, so its 403 branch shows no message
                                        // for this call.
                                        handleCode("c/contact/list.do", result, jsonObject.has("msg") ? jsonObject.getString
                                                ("msg") : "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                    });
    }

}
