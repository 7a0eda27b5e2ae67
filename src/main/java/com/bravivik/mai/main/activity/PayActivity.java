/*
 * Screen that collects payment for one order and drives it through the server and the payment
 * SDKs. onCreate picks one of two modes from the launching intent: a full order with a choice of
 * WeChat, Alipay or cash, or a balance-only mode with continue, other and cancel rows. A click
 * sets the paytype code, then pay() asks the server to create a payment and, from the reply,
 * starts Alipay, WeChat or a balance sync. Alipay results come back from a worker thread through
 * mHandler, which posts them to the server in alipay_backurl. The fields ord, paytype, paymentId,
 * sid and dv carry state between these calls, so pay() must run before any result sync.
 */
package com.bravivik.mai.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.utils.DoubleClickExitDetector;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.ProgressUtil;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;
import com.bravivik.mai.utils.WxPayUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request sends the same session fields (sid, dv, av, ctc, up) plus orderId, and any reply
 * whose result is not "00" goes to handleCode.
 */
public class PayActivity extends BaseActivity {
    /**
     * The what code that marks an Alipay result message sent from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.check_wechat)
    CheckBox check_wechat;
    @BindView(R.id.check_alipay)
    CheckBox check_alipay;
    @BindView(R.id.check_balance)
    CheckBox check_balance;

    @BindView(R.id.check_cash)
    CheckBox check_cash;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.order_number)
    TextView orderNumber;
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
    /**
     * Cached by pay() from the preferences file "GPreferences" and reused by alipay_backurl, so
     * the Alipay sync sends the same session values that created the payment.
     */
    String dv;
    String sid;
    /**
     * Filled from the "alipay" object of the stored config in onCreate's order mode, and left as
     * empty strings if that JSON cannot be parsed.
     */
    public String PARTNER = "";
    public String SELLER = "";
    public String RSA_PRIVATE = "";
    /**
     * Set from the create2.do reply in pay(), then sent back to the server by the balance and
     * Alipay sync calls and stored for WeChat.
     */
    String paymentId = null;
    String payAmount = null;
    private String ord;
    @BindString(R.string.pro_payment)
    String goodsname;
    /**
     * Payment type code sent as pType: "0" balance, "1" Alipay, "2" WeChat and "3" staff
     * authorization, which never reaches pay() from the pay button.
     */
    private String paytype;
    private ProgressUtil progressUtil;
    private OrderDetails orderDetails;
    private String balancestr;
    private Context context;


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    /**
     * The Handler is built during field setup on the main thread, so handleMessage runs there and
     * may update views even though the Alipay call ran on a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Only SDK_PAY_FLAG messages are handled; msg.obj is the result map returned by
        // PayTask.payV2 in AliPay.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Turns the pay button back on for every outcome, undoing the disable done in
                    // onClick before pay().
                    payBtn.setEnabled(true);

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStr = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" goes to the server to confirm; "8000" shows a toast
                    // saying the result is still being confirmed, and any other status shows a
                    // failure toast with no server call.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        alipay_backurl("c/payment/syncAliApp.do", resultStatus, resultStr);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

    };

    @Override
    protected void onBackClick() {
        finish();
    }

    /**
     * onCreate sets up the toolbar and loading dialog, then fills the fields for whichever mode
     * the intent asks for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the anonymous listeners and HTTP callbacks can build toasts, dialogs and
        // intents.
        context = this;
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.isShowLogo = false;
        toolBarOptions.isShowTitleId = false;
        toolBarOptions.isShowNavigate = false;
        setToolBar(R.id.toolbar, toolBarOptions);
        progressUtil = new ProgressUtil(context);

        Intent intent = getIntent();
        // Order mode takes precedence: when the intent holds both "orderdetails" and "ord", only
        // this branch runs.
        if (intent.hasExtra("orderdetails")) {
            orderDetails = intent.getParcelableExtra("orderdetails");
            ord = orderDetails.getOrderId();
            orderNumber.setText("订单号:" + orderDetails.getOrderId());
            payAmount = intent.getStringExtra("money");
            balancestr = intent.getStringExtra("balance");
            // An empty amount only shows a short toast; the screen still loads and the amount text
            // is set anyway.
            if (!StringUtils.notEmpty(payAmount)) {
                T.showShort(context, "金额显示有误");
            }
            allMoney.setText("应付金额:" + payAmount);
            // The config is read from local storage under the version-check request path and needs
            // a JSON object "alipay" holding the three keys read below.
            String config = readStorageData("c/resource/and/ver-check.do");
            try {
                JSONObject jsonObject = new JSONObject(config);
                JSONObject alipay = jsonObject.getJSONObject("alipay");
                PARTNER = alipay.getString("alipayPartner");
                SELLER = alipay.getString("alipaySeller");
                RSA_PRIVATE = alipay.getString("alipayPrivateKey");
            } catch (JSONException e) {
                // A parse failure is only logged, so PARTNER, SELLER and RSA_PRIVATE keep their
                // empty defaults.
                e.printStackTrace();
            }


        }
        else if (intent.hasExtra("ord")) {
            // Balance mode takes the amount from the "balance" extra and the type code from
            // "paytype", so balance_pay_continue can call pay() without any checkbox being set.
            pay_type_tv.setText("余额支付");
            ord = intent.getStringExtra("ord");
            payAmount = intent.getStringExtra("balance");
            paytype = intent.getStringExtra("paytype");
            balance_pay_continue.setVisibility(View.VISIBLE);
            balance_pay_other.setVisibility(View.VISIBLE);
            balance_pay_cancle.setVisibility(View.VISIBLE);
            pay_type_wechat.setVisibility(View.GONE);
            pay_type_alipay.setVisibility(View.GONE);
            pay_type_cash.setVisibility(View.GONE);
            // The method rows and the main pay button are hidden here, which leaves continue,
            // other and cancel as the only actions.
            payBtn.setVisibility(View.GONE);
            allMoney.setText("应付金额:" + payAmount);
            orderNumber.setText("订单号:" + ord);
        }


    }

    private void initCheckListener() {

        check_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = "0";
                    check_alipay.setChecked(false);
                    check_wechat.setChecked(false);
                    check_cash.setChecked(false);
                }
            }
        });
        check_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = "1";
                    check_wechat.setChecked(false);
                    check_cash.setChecked(false);
                    check_balance.setChecked(false);
                }
            }
        });
        check_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = "2";
                    check_balance.setChecked(false);
                    check_alipay.setChecked(false);
                    check_cash.setChecked(false);
                }
            }
        });
        check_cash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = "3";
                    check_balance.setChecked(false);
                    check_alipay.setChecked(false);
                    check_wechat.setChecked(false);
                    new AlertDialog.Builder(context).setTitle("是否授权小哥支付?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    accredit_pay();
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });

    }


    /**
     * One handler for all bound click targets; the method rows set paytype and make their checkbox
     * the only one checked.
     */
    @OnClick({R.id.pay_type_alipay, R.id.balance_pay_continue, R.id.balance_pay_other, R.id.pay_type_wechat, R.id.balance_pay_cancle,
            R.id.pay_type_cash, R.id.pay_btn,R.id.recharger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_type_alipay:
                paytype = "1";
                check_alipay.setChecked(true);
                check_wechat.setChecked(false);
                check_cash.setChecked(false);
                check_balance.setChecked(false);
                break;
            case R.id.balance_pay_continue:
                // When isFastClick returns false the click is dropped, so repeated taps do not
                // start more than one payment request.
                if (!DoubleClickExitDetector.isFastClick()) {
                    return;
                }
                pay();
                break;
            case R.id.balance_pay_other:
                // "Other" in balance mode asks whether to authorize the staff member to collect,
                // and only a yes calls accredit_pay.
                new AlertDialog.Builder(context).setTitle("是否授权小哥支付?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                accredit_pay();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.balance_pay_cancle:
                finish();
                break;
            case R.id.pay_type_wechat:
                paytype = "2";
                check_wechat.setChecked(true);
                check_balance.setChecked(false);
                check_alipay.setChecked(false);
                check_cash.setChecked(false);
                break;
            case R.id.pay_type_cash:
                paytype = "3";
                check_cash.setChecked(true);
                check_balance.setChecked(false);
                check_alipay.setChecked(false);
                check_wechat.setChecked(false);
                // Selecting cash sets paytype "3" and asks right away; the pay button then does
                // nothing for this type, so accredit_pay is the only way forward.
                new AlertDialog.Builder(context).setTitle("是否授权小哥支付?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                accredit_pay();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.pay_btn:
                if (!DoubleClickExitDetector.isFastClick()) {
                    return;
                }
                // paytype stays null until a method row is tapped, so pressing pay first only
                // shows a toast.
                if (!StringUtils.notEmpty(paytype)) {
                    T.showShort(context, "请先选择支付类型");
                    return;
                }
                if (paytype.equals("3")) {
                    return;
                }
                // Disabled before the request so it cannot be pressed again; only mHandler and a
                // successful staff authorization turn it back on.
                payBtn.setEnabled(false);
                pay();
                break;
            // Opens the recharge screen without closing this one, so the user can come back and
            // pay.
            case R.id.recharger:
                startActivity(new Intent(context,RechargeActivity.class));
                break;

        }
    }

    // 授权支付
    private void accredit_pay() {
        // Asks the server to let the staff member collect for this order; the result code decides
        // what follows.
        String accredit_pay = "c/order/auth-staff-pay.do";
        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("sid", getSid());
        mapData.put("dv", getDv());
        mapData.put("av", PhoneConfig.AVNUMBER);
        mapData.put("orderId", ord);
        mapData.put("ctc", getCtc());
        mapData.put("up", getUp());
        HttpClientManager.postJsonData(inspectNet(), accredit_pay, mapData, new StringHttpCallBack() {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                hideloadingDialog();
                handleErrors(error);
            }

            @Override
            public void onSuccess(String result) {
                hideloadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String resultcode = jsonObject.getString("result");

                    // On "00" the waiting, detail and list screens are closed by name, then a new
                    // order list opens with orderStatus 1, so the back stack does not keep old
                    // copies.
                    if (resultcode.equals("00")) {
                        payBtn.setEnabled(true);
                        T.showShort(context, "小哥授权成功");
                        BaseApplication.getInstance().finishActivity("WaitingPayActivity");
                        BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
                        BaseApplication.getInstance().finishActivity("OrderListActivity");
                        Intent intent = new Intent(context, OrderListActivity.class);
                        intent.putExtra("orderStatus",1);
                        startActivity(intent);
                        finish();
                    } else {
                        // A missing "msg" becomes an empty string, which handleCode treats as
                        // nothing to show.
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode(accredit_pay, resultcode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps a non-"00" server code to an action; codes with no case, and the empty cases, are
     * ignored.
     */
    @Override
    public void handleCode(String url, String resultcode, String msg) {
        switch (resultcode) {
            case "00":

                break;
            case "10":

                break;
            case "11":
                // Code "11" calls updateMasterData with null.
                updateMasterData(null);
                break;
            case "12":
                // Code "12" sends the user to login, passing this class as the screen to return
                // to.
                goLogin(PayActivity.class);
                break;
            case "13":

                break;
            case "403":
                // A 403 message is shown only for the staff authorization URL; for example a 403
                // with a message from create2.do shows nothing.
                if (url.equals("c/order/auth-staff-pay.do") && StringUtils.notEmpty(msg)) {
                    T.showShort(context, msg);
                }

                break;


        }
    }

    // 发起支付
    private void pay() {
        // Session values are re-read from preferences on each call and kept in fields, because
        // alipay_backurl reads the same fields later.
        dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", ord);
        map.put("pType", paytype);
        progressUtil.showLoadingDialog("正在发起支付");
        // Creates the payment on the server; the loading dialog shown just above is hidden in both
        // callbacks.
        HttpClientManager.postJsonData(inspectNet(), "c/payment/create2.do", map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                hideloadingDialog();
                handleErrors(error);
            }

            @Override
            public void onSuccess(String result) {
                hideloadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String resultcode = jsonObject.getString("result");
                    // A "00" reply must hold payAmount and paymentId; if either key is missing,
                    // getString throws and the catch only logs, so no payment starts.
                    if (resultcode.equals("00")) {
                        payAmount = jsonObject.getString("payAmount");
                        paymentId = jsonObject.getString("paymentId");
                        // Which reply keys are read depends on paytype: Alipay needs "body" as the
                        // order string, and WeChat needs the seven signed request fields.
                        if (paytype.equals("1")) {
                            String body = jsonObject.getString("body");
                            AliPay(payAmount, body);
                        } else if (paytype.equals("2")) {
                            String appid = jsonObject.getString("appid");
                            String mch_id = jsonObject.getString("partnerid");
                            String pid = jsonObject.getString("prepayId");
                            String nonce = jsonObject.getString("noncestr");
                            String timestamp = jsonObject.getString("timestamp");
                            String sign = jsonObject.getString("sign");
                            String packageValue = jsonObject.getString("package");
                            WeChatPay(pid, nonce, timestamp, sign, packageValue, mch_id, appid);
                        } else if (paytype.equals("0")) {
                            // Balance payment needs no SDK step, so the new paymentId goes
                            // straight to the server for confirmation.
                            balancePaySyn(paymentId);
                        }
                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/payment/create2.do", resultcode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 微信支付
     *
     * @param pid
     * @param noncestr
     * @param timestamp
     * @param sign
     */
    private void WeChatPay(String pid, String noncestr, String timestamp, String sign, String packageValue, String mch_id, String appid) {
        // Nothing happens when the prepay id is empty, and the payment call also needs the WeChat
        // app to be present.
        if (StringUtils.notEmpty(pid)) {
            // The "pid" key holds the server paymentId, not the prepay id parameter; it is saved
            // with the order id and a true "type" flag in "GPreferences".
            PreferencesUtils.putString(context, "GPreferences", "pid", paymentId);
            PreferencesUtils.putString(context, "GPreferences", "oid", ord);
            PreferencesUtils.putBoolean(context, "GPreferences", "type", true);
            WxPayUtile wxPayUtile = WxPayUtile.getInstance(context, pid, appid, mch_id, noncestr, timestamp, sign,packageValue);
            if (wxPayUtile.checkIsInstallWeiChat()) {
                wxPayUtile.doPay();
            }
        }
    }

    /***
     * 支付宝支付
     *
     * @param payAmount
     */
    private void AliPay(final String payAmount, final String payInfo) {
        // Both the amount and the paymentId from the last create2.do reply are required; if either
        // is empty, no Alipay request is made.
        if (StringUtils.notEmpty(payAmount) && StringUtils.notEmpty(paymentId)) {
            L.d("支付宝的配置信息=" + payInfo);
            // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a new thread
            // and its result map goes back to the main thread through mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            // A new thread is started for each call; the pay button stays disabled until mHandler
            // gets the result.
            payThread.start();
        }
    }

    /**
     * Hides the loading dialog if one exists and logs the error, with no message to the user.
     */
    @Override
    public void RequestError(Throwable error) {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
        error.printStackTrace();
    }

    /**
     * Null-safe because progressUtil is created in onCreate, while network callbacks can call
     * this.
     */
    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    @Override
    public void CheckResponseData(String result, String url) {
        hideloadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.getString("result").equals("00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms a balance payment for the current order and the given paymentId; on success the
     * next screen depends on the reply.
     */
    private void balancePaySyn(String paymentId) {
        String url = "c/payment/syncBalancePay.do";
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", ord);
        map.put("paymentId", paymentId);
        // The dialog stays up until either callback hides it.
        progressUtil.showLoadingDialog("正在确认支付...");
        HttpClientManager.postJsonData(inspectNet(), url, map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                hideloadingDialog();
                handleErrors(error);
            }

            @Override
            public void onSuccess(String result) {
                hideloadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String resultcode = jsonObject.getString("result");
                    if (resultcode.equals("00")) {
                        T.showShort(context, "余额支付成功");
                        // A positive prizeTime opens the lottery page from the saved "url_lottery"
                        // preference with flag 100; zero or less opens the paid screen, and both
                        // paths close this one.
                        if (jsonObject.getInt("prizeTime") > 0) {
                            Intent intent = new Intent(context, WebViewMarketingActivity.class);
                            intent.putExtra("url", PreferencesUtils.getString(context, "GPreferences", "url_lottery"));
                            intent.putExtra("oid", ord);
                            intent.putExtra("flag", 100);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, HadPayActivity.class);
                            intent.putExtra("oid", ord);
                            startActivity(intent);
                            finish();
                        }


                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode(url, resultcode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付宝返回9000后，向服务端同步支付结果
     *
     * @param aplipay_url
     * @param resultCode
     * @param returnstr
     */
    private void alipay_backurl(String aplipay_url, String resultCode, String returnstr) {
        // Posts Alipay's status and result string to the server; sid, dv and paymentId are the
        // values cached by the pay() call that started the payment.
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", ord);
        map.put("paymentId", paymentId);
        map.put("resultCode", resultCode);
        map.put("returnStr", returnstr);
        // Shown here and hidden in both callbacks, the same as the other requests.
        progressUtil.showLoadingDialog("正在确认支付结果...");
        HttpClientManager.postJsonData(inspectNet(), aplipay_url, map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                hideloadingDialog();
                handleErrors(error);
            }

            @Override
            public void onSuccess(String result) {
                hideloadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String resultcode = jsonObject.getString("result");
                    // A missing "prizeTime" key on a "00" reply throws, so no screen change
                    // happens and the error is only logged.
                    if (resultcode.equals("00")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        if (jsonObject.getInt("prizeTime") > 0) {
                            Intent intent = new Intent(context, WebViewMarketingActivity.class);
                            intent.putExtra("url", PreferencesUtils.getString(context, "GPreferences", "url_lottery"));
                            intent.putExtra("flag", 100);
                            // The order id is read from orderDetails, which is set only in
                            // onCreate's order mode, unlike balancePaySyn, which uses ord.
                            intent.putExtra("oid", orderDetails.getOrderId());
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, HadPayActivity.class);
                            intent.putExtra("oid", orderDetails.getOrderId());
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode(aplipay_url, resultcode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
