/*
 * Shows the payment screen for one order and takes it through server-side payment creation and
 * then the chosen channel: Alipay, WeChat, account balance, or handing payment to a courier
 * ("小哥"). onCreate picks one of two entry modes from the intent extras, which sets orderId, money
 * and sometimes payType. Clicks then call createPayment or authStaffPay. createPayment posts to
 * the server and, on success, stores paymentId and the server amount before handing off to AliPay
 * or WeChatPay. The Alipay result comes back from a worker thread through mHandler, and
 * alipay_backurl reports it to the server. Every server reply that is not "00" goes through
 * handleCode.
 */
package com.bravivik.mai.main.mine.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.mine.recharge.RechargeActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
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

/**
 * 在线支付类：使用支付宝或微信支付
 */
public class PayActivity extends BaseActivity {

    /**
     * Filled in onCreate from the "alipay" object of the stored ver-check response, and only when
     * the activity is opened with "orderdetails"; if parsing fails they keep their initial values.
     */
    public String PARTNER = "";    //合作身份者ID-签约账号
    public String SELLER = "";    //收款支付宝账号
    public String RSA_PRIVATE = ""; // 商户(RSA)私钥

    /**
     * Tag for the Message that carries the Alipay result from the pay thread to mHandler; mHandler
     * ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.pay_btn)
    Button payBtn;

    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.check_wechat)
    CheckBox check_wechat;
    @BindView(R.id.check_alipay)
    CheckBox check_alipay;
    @BindView(R.id.check_cash)
    CheckBox check_cash;
    @BindView(R.id.check_balance)
    CheckBox check_balance;
    @BindView(R.id.pay_type_wechat)
    RelativeLayout pay_type_wechat;
    @BindView(R.id.pay_type_alipay)
    RelativeLayout pay_type_alipay;
    @BindView(R.id.pay_type_cash)
    RelativeLayout pay_type_cash;
    @BindView(R.id.balance_pay_continue)
    RelativeLayout balance_pay_continue;
    @BindView(R.id.balance_pay_other)
    RelativeLayout balance_pay_other;
    @BindView(R.id.balance_pay_cancle)
    RelativeLayout balance_pay_cancle;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindString(R.string.pro_payment)
    String goodsname;

    /**
     * Payment channel code sent to the server as pType: "0" balance, "1" Alipay, "2" WeChat, "3"
     * courier pay, as assigned by the checkbox listeners and row clicks below.
     */
    private String payType;
    private Context context;
    private OrderDetails orderDetails;
    private LoadingDialog progressUtil;
    /**
     * Set from the OrderDetails parcel or from the "ord" extra; if the intent has neither extra it
     * stays null and is sent as null in every request.
     */
    private String orderId;//所要支付的订单ID
    private String balance;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }


    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = PayActivity.this;

        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);

        progressUtil = new LoadingDialog(context);
        // Two entry modes: "orderdetails" carries a full order and shows the channel rows; "ord"
        // switches the screen to balance-only mode, with continue, other and cancel rows and no
        // pay button.
        Intent intent = getIntent();
        if (intent.hasExtra("orderdetails")) {
            orderDetails = intent.getParcelableExtra("orderdetails");
            orderId = orderDetails.getOrderId();
            orderNumber.setText("订单号:" + orderDetails.getOrderId());
            money = intent.getStringExtra("money");
            balance = intent.getStringExtra("balance");
            // An empty or missing amount only triggers a toast and the screen still opens; a null
            // money is concatenated as the text "null" in the label below.
            if (!StringUtils.isNotEmpty(money)) {
                ToastUtils.show(context, "金额显示有误");
            }
            allMoney.setText("应付金额:" + money);
            // Reads a previously stored server response keyed by its request path; a missing key
            // or malformed JSON ends in the caught JSONException, which is only logged.
            String result = readStorageData("c/resource/and/ver-check.do");
            try {
                JSONObject jsObj = new JSONObject(result);
                JSONObject alipay = jsObj.getJSONObject("alipay");
                PARTNER = alipay.getString("alipayPartner");
                SELLER = alipay.getString("alipaySeller");
                RSA_PRIVATE = alipay.getString("alipayPrivateKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (intent.hasExtra("ord")) {
            pay_type_tv.setText("余额支付");
            orderId = intent.getStringExtra("ord");
            // In balance mode the amount shown comes from the "balance" extra, and payType comes
            // straight from the intent, so balance_pay_continue can call createPayment without any
            // checkbox being ticked.
            money = intent.getStringExtra("balance");
            payType = intent.getStringExtra("paytype");
            balance_pay_continue.setVisibility(View.VISIBLE);
            balance_pay_other.setVisibility(View.VISIBLE);
            balance_pay_cancle.setVisibility(View.VISIBLE);

            pay_type_wechat.setVisibility(View.GONE);
            pay_type_alipay.setVisibility(View.GONE);
            pay_type_cash.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            allMoney.setText("应付金额:" + money);
            orderNumber.setText("订单号:" + orderId);
        }
    }

    /**
     * Keeps the four checkboxes mutually exclusive and records the matching payType. Each listener
     * acts only on a true check, so the setChecked(false) calls it makes on the other boxes fire
     * their listeners with false, and those do nothing, which stops the listeners from calling
     * each other in a loop.
     */
    private void initCheckListeners() {
        //余额选项
        check_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    payType = "0";
                    check_alipay.setChecked(false);
                    check_wechat.setChecked(false);
                    check_cash.setChecked(false);
                }
            }
        });

        //支付宝选项
        check_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    payType = "1";
                    check_wechat.setChecked(false);
                    check_cash.setChecked(false);
                    check_balance.setChecked(false);
                }
            }
        });

        //微信选项
        check_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    payType = "2";
                    check_balance.setChecked(false);
                    check_alipay.setChecked(false);
                    check_cash.setChecked(false);
                }
            }
        });

        //小哥代付选项
        check_cash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    payType = "3";
                    check_balance.setChecked(false);
                    check_alipay.setChecked(false);
                    check_wechat.setChecked(false);

                    // Choosing courier pay does not create a payment; only the "是" button calls
                    // authStaffPay, and "否" just closes the dialog while payType stays "3".
                    new AlertDialog.Builder(context)
                            .setMessage("是否授权小哥支付?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    authStaffPay();
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        });
    }


    /**
     * One handler for the pay button, the channel rows, the recharge link and the three
     * balance-mode rows.
     */
    @OnClick({R.id.pay_btn, R.id.pay_type_wechat, R.id.pay_type_alipay, R.id.pay_type_cash, R.id.recharger,
            R.id.balance_pay_continue, R.id.balance_pay_other, R.id.balance_pay_cancle})
    public void onClick(View v) {
        // Drops the click when ExitConfirmHelper reports that too little time has passed since the
        // last one, which guards against double taps starting two payments.
        if (!ExitConfirmHelper.isClickIntervalElapsed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.pay_btn:
                // A null or empty payType means no channel was chosen yet. Type "3" returns
                // silently because courier pay is handled only through the authorisation dialog.
                if (!StringUtils.isNotEmpty(payType)) {
                    ToastUtils.show(context, "请先选择支付类型");
                    return;
                } else if (payType.equals("3")) {
                    return;
                }
                // The button is disabled before the request to block a second payment; it is
                // re-enabled on the WeChat path, in mHandler after an Alipay result, and after a
                // successful courier authorisation.
                payBtn.setEnabled(false);
                createPayment();
                break;
            case R.id.recharger:
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            // Row taps set payType directly and tick the box themselves, so the selection works
            // whether or not initCheckListeners has attached its listeners.
            case R.id.pay_type_wechat:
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
            case R.id.pay_type_cash:
                payType = "3";
                check_cash.setChecked(true);
                check_balance.setChecked(false);
                check_alipay.setChecked(false);
                check_wechat.setChecked(false);

                new AlertDialog.Builder(context)
                        .setMessage("是否授权小哥支付?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                authStaffPay();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            // Balance mode: starts payment with the payType taken from the intent's "paytype"
            // extra.
            case R.id.balance_pay_continue:
                createPayment();
                break;
            // Same courier-pay dialog as the cash row, offered as the alternative when paying from
            // balance.
            case R.id.balance_pay_other:
                new AlertDialog.Builder(context)
                        .setMessage("是否授权小哥支付?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                authStaffPay();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.balance_pay_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    //授权小哥支付
    private void authStaffPay() {
        // Common request fields (sid, dv, av, ctc, up) come from BaseActivity helpers; orderId
        // names the order being handed to the courier.
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("orderId", orderId);
        params.put("ctc", getCtc());
        params.put("up", getUp());

        HttpClientManager.post(inspectNet(), "c/order/auth-staff-pay.do", params, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // No loading dialog is shown for this request; hideloadingDialog only checks
                // progressUtil for null before hiding, so calling it here is harmless.
                hideloadingDialog();
                handleErrors(throwable);
            }

            @Override
            public void onSuccess(String msg) {
                hideloadingDialog();
                try {
                    JSONObject obj = new JSONObject(msg);
                    String result = obj.getString("result");
                    if (result.equals("00")) {
                        payBtn.setEnabled(true);
                        ToastUtils.show(context, "小哥授权成功");

                        // Closes the waiting-pay, order-detail and order-list screens by name,
                        // then opens a fresh OrderListActivity with orderStatus 1 so the user
                        // lands on a refreshed list rather than on stale copies.
                        BaseApplication.getInstance().finishActivity("WaitingPayActivity");
                        BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
                        BaseApplication.getInstance().finishActivity("OrderListActivity");
                        Intent intent = new Intent(context, OrderListActivity.class);
                        intent.putExtra("orderStatus", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        // Passing the request path lets handleCode show the server's msg for a
                        // "403" on this endpoint.
                        String errMsg = obj.has("msg") ? obj.getString("msg") : "";
                        handleCode("c/order/auth-staff-pay.do", result, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void handleCode(String url, String result, String errMsg) {
        switch (result) {
            case "00":
                break;
            case "10":
                break;
            case "11":
                updateMasterData(null);
                break;
            case "12":
                //跳转到登录界面
                goLogin(PayActivity.class);
                break;
            case "13":
                break;
            case "403":
                switch (url) {
                    case "c/order/auth-staff-pay.do":
                        if (StringUtils.isNotEmpty(errMsg)) {
                            ToastUtils.show(context, errMsg);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    /**
     * Shared between the request callbacks and the pay channels. createPayment replaces both
     * values from the server reply, so the amount actually charged is payAmount, not the value
     * from the intent.
     */
    String paymentId = null;
    String money = null;


    /**
     * Asks the server to create a payment record for orderId with the chosen pType; the reply
     * supplies the channel parameters that the client SDKs need.
     */
    private void createPayment() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", orderId);
        params.put("pType", payType);

        // Shown here and hidden in both callbacks, so it never stays on screen after the request
        // ends.
        progressUtil.showLoading("正在发起支付");

        HttpClientManager.post(inspectNet(), "c/payment/create2.do", params, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideloadingDialog();
                handleErrors(throwable);
            }

            @Override
            public void onSuccess(String msg) {
                hideloadingDialog();
                try {
                    JSONObject obj = new JSONObject(msg);
                    String result = obj.getString("result");
                    if (result.equals("00")) {
                        money = obj.getString("payAmount");
                        paymentId = obj.getString("paymentId");
                        // Only types "1" and "2" lead to a client SDK call. For any other type a
                        // "00" reply just stores money and paymentId, and no further step runs
                        // here.
                        if (payType.equals("1")) {
                            // body is the complete order string the server prepared for the Alipay
                            // SDK; it is passed unchanged as payInfo.
                            String body = obj.getString("body");
                            AliPay(money, body);
                        } else if (payType.equals("2")) {
                            //微信支付
                            String appid = obj.getString("appid");
                            String partnerid = obj.getString("partnerid");
                            String prepayid = obj.getString("prepayId");
                            String noncestr = obj.getString("noncestr");
                            String timestamp = obj.getString("timestamp");
                            String sign = obj.getString("sign");
                            String packagestr = obj.getString("package");
                            // Re-enabled before WeChat is launched, because the WeChat result does
                            // not come back through this activity's handler.
                            payBtn.setEnabled(true);
                            WeChatPay(prepayid, noncestr, timestamp, sign, packagestr, partnerid, appid);
                        }
                    } else {
                        String errMsg = obj.has("msg") ? obj.getString("msg") : "";
                        handleCode("c/payment/create2.do", result, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 微信支付
     */
    private void WeChatPay(String prepay_id, String noncestr, String timestamp, String sign, String packagestr, String partnerid, String appid) {
        // Without a prepay id nothing is saved and WeChat is not called. Otherwise paymentId,
        // orderId and money are saved under "GPreferences" keys together with a true "type" flag
        // before the payment starts; nothing in this class reads them back.
        if (StringUtils.isNotEmpty(prepay_id)) {
            SharedPrefsUtil.putString(context, "GPreferences", "pid", paymentId);
            SharedPrefsUtil.putString(context, "GPreferences", "oid", orderId);
            SharedPrefsUtil.putString(context, "GPreferences", "mony", money);
            SharedPrefsUtil.putBoolean(context, "GPreferences", "type", true);
            WxPayHelper helper = WxPayHelper.create(context, prepay_id, appid, partnerid, noncestr, timestamp, sign, packagestr);
            // 支持微信支付时发起支付
            if (helper.isPaySupported()) {
                helper.pay();
            }
        }

    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private void AliPay(String money, final String payInfo) {
        // When the server-built order string contains this marker, the Alipay SDK is switched to
        // its sandbox environment before the payment starts.
        if (payInfo.contains("YOUR_SANDBOX_APP_ID")) {
            LogUtils.debug(">>>>>>>>>>启用沙箱环境>>>>>>>>>>>>>>>>>>>");
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX); //切换沙箱环境
        }
        // Both the amount and the paymentId from createPayment must be present, otherwise no
        // payment thread starts.
        if (StringUtils.isNotEmpty(money) && StringUtils.isNotEmpty(paymentId)) {
            LogUtils.debug("支付宝的配置信息=" + payInfo);
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    // The result map is handed to mHandler because the code that handles it
                    // touches views, which must happen on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /*
    *网络层返回数据错误代理方法
    * */
    @Override
    public void RequestError(Throwable paramThrowable) {
        // Hides the loading dialog and logs the error; the pay button state is left unchanged.
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
        paramThrowable.printStackTrace();
    }

    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    /**
     * 数据解析代理方法
     */
    @Override
    public void CheckResponseData(String parm, String data) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Re-enabled for every Alipay outcome so the user can retry after a failure or
                    // cancellation.
                    payBtn.setEnabled(true);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" is reported to the server for confirmation. "8000" shows a
                    // "result being confirmed" toast with no server call, and any other status,
                    // including cancellation, shows "payment failed".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        alipay_backurl("c/payment/syncAliApp.do", resultStatus, resultInfo);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }

                default:
                    break;
            }
        }
    };

    /**
     * Sends the Alipay status and result string, together with orderId and paymentId, to the
     * server's sync endpoint, and then routes the user depending on the server's reply.
     */
    private void alipay_backurl(String aplipay_url, String resultStatus, String resultInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", orderId);
        params.put("paymentId", paymentId);
        params.put("resultCode", resultStatus);
        params.put("returnStr", resultInfo);

        progressUtil.showLoading("正在确认支付结果...");

        HttpClientManager.post(inspectNet(), aplipay_url, params, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideloadingDialog();
                handleErrors(throwable);
            }

            @Override
            public void onSuccess(String msg) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(msg);
                    String result = object.getString("result");
                    if (result.equals("00")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // getInt throws if "prizeTime" is missing. The exception is caught below,
                        // so the success toast has already appeared but no navigation happens.
                        int prizeTime = object.getInt("prizeTime");
                        if (prizeTime > 0) {
                            // A positive prizeTime opens the lottery page, using a URL saved
                            // earlier in "GPreferences" under "url_lottery", with flag 100 and the
                            // order id.
                            Intent it_wap_marketing = new Intent(context, WebViewMarketingActivity.class);
                            it_wap_marketing.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_lottery"));
                            it_wap_marketing.putExtra("flag", 100);
                            it_wap_marketing.putExtra("oid", orderDetails.getOrderId());
                            startActivity(it_wap_marketing);
                            finish();
                        } else {
                            // With no prize, opens the server's Givepage.html with the order id,
                            // the amount charged and payType "1" to mark an Alipay payment.
                            Intent intent = new Intent(context, WebViewCheckOrderActivity.class);
                            intent.putExtra("url", BuildConfig.SERVER_URL + "Givepage.html");
                            intent.putExtra("oid", orderDetails.getOrderId());
                            intent.putExtra("amount", money);
                            intent.putExtra("payType", "1");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Non-success replies from the sync endpoint go to handleCode, where "11"
                        // and "12" still take effect; a "403" from this path is silently ignored.
                        String errMsg = object.has("msg") ? object.getString("msg") : "";
                        handleCode(aplipay_url, result, errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
