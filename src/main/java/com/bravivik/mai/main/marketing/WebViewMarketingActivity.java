/*
 * Hosts a marketing web page in a BridgeWebView and turns the page's top-up requests into Alipay
 * or WeChat payments. onCreate builds the page url from stored session values, loads it after a
 * delay, registers the submitFromWeb bridge handler and reads Alipay settings from stored data.
 * The handler saves the amount and optional extra into fields and, after a login check, opens a
 * payment-method sheet. A button there calls pay, which posts to the server and, on result 00,
 * passes the returned fields to AliPay or WeChatPay. The Alipay result comes back through mHandler
 * on the main thread, and alipay_backurl reports it to the server. That report reuses the sid, dv
 * and paymentId that pay stored, so pay must run first.
 */
package com.bravivik.mai.main.marketing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.WxPayHelper;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.CallBack;
import com.bravivik.mai.utils.webviewLibary.MessageHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewMarketingActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private String url;
    private Context context;

    /**
     * Amount sent in the top-up request. It starts at "1" and each submitFromWeb call whose data
     * holds an amount replaces it, so a call with bad data leaves the last good value in place.
     */
    private String cash_money = "1";
    /**
     * Optional extra from the page. Once set it stays for later payments, because a later
     * submission without extra does not clear it.
     */
    private String extraData;

    private LoadingDialog progressUtil;
    /**
     * sid and dv are filled only in pay and read again in alipay_backurl. paymentId comes from the
     * top-up response and keys both the Alipay report and the WeChat prefs entry.
     */
    private String oid, sid, dv, paymentId;
    /**
     * Set from the flag extra. When it is 100, leaving the page opens HadPayActivity with oid
     * instead of only finishing.
     */
    private int flag;

    /**
     * Payment-method sheet, built on first use by createBottmLayout and re-shown after that.
     */
    private BottomSheetDialog dialog;
    private PayMethod mPayMethod;
    @BindString(R.string.hang_code)
    String hang_code;
    @BindString(R.string.pro_recharge)
    String goodsname;

    /**
     * Back first walks the web history. Only when there is no history does it leave the screen,
     * going through HadPayActivity when flag is 100.
     */
    @Override
    protected void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (flag == 100) {
                Intent intent = new Intent(context, HadPayActivity.class);
                intent.putExtra("oid", oid);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers acts on every WebView in the process, not just this one.
        webView.resumeTimers();
        webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= 11)
            webView.onPause();
        super.onPause();
    }

    @Override
    public void RequestError(Throwable throwable) {
        // A failed request only closes the sheet and the loading dialog.
        hideloadingDialog();
    }

    @Override
    public void CheckResponseData(String result, String data) {

    }


    @Override
    public void onNavigateUpClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (flag == 100) {
                Intent intent = new Intent(context, HadPayActivity.class);
                intent.putExtra("oid", oid);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;

        setToolBar(R.id.toolbar, defaults);
        // Everything below, including the bridge handler and the Alipay settings, is set up only
        // when a url extra is present.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            // Session values come from the GPreferences store. ctc falls back to hang_code, and
            // sid and dv fall back to inherited defaults. These sid and dv are locals, so the
            // fields of the same name stay unset here.
            String ctc = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code);
            String sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
            String dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
            // Appends the session query. For example, base U with sid S, dv D and ctc C becomes
            // U?&sid=S&av=VERSION_NAME&dv=D&device=and&ctc=C.
            url += "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and&ctc=" + ctc;
            // flag and oid are read together, and only when a flag extra exists; otherwise flag
            // stays 0 and oid stays null.
            if (getIntent().hasExtra("flag")) {
                flag = getIntent().getIntExtra("flag", 0);
                oid = getIntent().getStringExtra("oid");
            }
            // JavaScript and DOM storage are turned on for both the page and the bridge.
            WebSettings wSet = webView.getSettings();
            wSet.setDomStorageEnabled(true);
            wSet.setJavaScriptEnabled(true);
            wSet.setSupportZoom(true);
            wSet.setAllowFileAccess(true);
            if (Build.VERSION.SDK_INT > 21)
                wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            else
                wSet.setBlockNetworkImage(false);
            webView.setWebChromeClient(new WebChromeClient() {

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                }

                public void openFileChooser(
                        ValueCallback<Uri> uploadMsg, String acceptType) {
                    openFileChooser(uploadMsg);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                            String acceptType, String capture) {
                    openFileChooser(uploadMsg);
                }

                // Mirrors page load progress: 40 shows the bar at 40, and 100 hides it.
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                        if (progress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(progress);
                        }

                    }
                }
            });

            LogUtils.error("url====================" + url);
            // The load is posted 500 ms later on the view's queue, so the handler registered below
            // is already in place when the page starts loading.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            }, 500);

            // Bridge entry that the page calls with JSON data holding amount and, optionally,
            // extra.
            webView.registerHandler("submitFromWeb", new MessageHandler() {

                @Override
                public void handler(String data, CallBack callBack) {
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        // If amount is missing or the data is not JSON, the exception also skips
                        // extra, and both keep their previous values.
                        cash_money = jsonObj.getString("amount");

                        if (jsonObj.has("extra")) {

                            extraData = jsonObj.getString("extra");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The page gets its reply at once, before the login check and before any
                    // payment happens.
                    callBack.onCallBack("submitFromWeb exe, response data 中文 from Java");

                    String phoneNum = SharedPrefsUtil.getString(context, "GPreferences", "phone");

                    // No stored phone means the user is not logged in: show a toast, open
                    // LoginActivity and stop without showing a sheet.
                    if (!StringUtils.isNotEmpty(phoneNum)) {
                        Toast.makeText(WebViewMarketingActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(WebViewMarketingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    LogUtils.debug("cash_money====" + cash_money);

                    // The first submission builds and shows the sheet; later submissions re-show
                    // the same sheet.
                    if (dialog == null) {
                        createBottmLayout();
                    } else {
                        dialog.show();
                    }

                }
            });


            // Alipay partner, seller and key come from the alipay object of the stored
            // ver-check.do data. If that data does not parse or lacks a key, the fields from that
            // point on keep their empty defaults.
            String result = readStorageData("c/resource/and/ver-check.do");
            try {
                JSONObject verCheckObject = new JSONObject(result);
                JSONObject alipayObject = verCheckObject.getJSONObject("alipay");
                PARTNER = alipayObject.getString("alipayPartner");
                SELLER = alipayObject.getString("alipaySeller");
                RSA_PRIVATE = alipayObject.getString("alipayPrivateKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Hides the bar until onProgressChanged reports on the delayed load.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Inflates the payment-method layout into a new sheet, shows it and sends all three buttons to
     * itemsOnClick.
     */
    private View createBottmLayout() {

        dialog = new BottomSheetDialog(context);

        View root = getLayoutInflater().inflate(R.layout.dialog_selectpaymethod, null);

        dialog.setContentView(root);
        dialog.show();
        LinearLayout zfb_button = (LinearLayout) root.findViewById(R.id.btn_zfb_pay1);// 支付宝确定按钮
        LinearLayout wx_button = (LinearLayout) root.findViewById(R.id.btn_wx_pay1);
        TextView cancel_button = (TextView) root.findViewById(R.id.btn_cancel1);

        zfb_button.setOnClickListener(itemsOnClick);
        wx_button.setOnClickListener(itemsOnClick);
        cancel_button.setOnClickListener(itemsOnClick);
        return root;
    }


    /**
     * Cancel only dismisses the sheet. The two pay buttons call pay with the current cash_money
     * and the chosen method.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel1:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.btn_zfb_pay1:// 支付宝支付
                    pay(cash_money, PayMethod.Alipay);
                    break;
                case R.id.btn_wx_pay1: // 微信支付
                    pay(cash_money, PayMethod.Wexin);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dismisses the sheet, shows a loading dialog and posts the top-up request. The response then
     * decides which payment SDK path runs.
     */
    private void pay(String cash_money, PayMethod payMethod) {


        if (dialog != null) {
            dialog.dismiss();
        }
        progressUtil = new LoadingDialog(context);
        // Kept in a field so the async callback knows which response fields to read.
        mPayMethod = payMethod;

        // Read here without a default, unlike in onCreate, and kept in fields for alipay_backurl.
        dv = SharedPrefsUtil.getString(context, "GPreferences",
                "dv");
        sid = SharedPrefsUtil
                .getString(context, "GPreferences", "sid");


        Map<String, String> map = new HashMap<>();

        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("amount", cash_money);
        // pType is 1 for Alipay and 2 for WeChat.
        map.put("pType", mPayMethod == PayMethod.Alipay ? "1" : "2");

        // extra is sent only when it is non-empty.
        if (StringUtils.isNotEmpty(extraData)) {
            map.put("extra", extraData);
        }


        progressUtil.showLoading("正在请求...");
        HttpClientManager.post(inspectNet(), "c/payment/topup2.do", map, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String respCode = jsonObject.getString("result");
                    // On 00 the server sends payAmount, paymentId and data for the chosen method.
                    // Alipay needs only the signed body; WeChat needs the seven fields below.
                    if (respCode.equals("00")) {
                        String payAmount = jsonObject.getString("payAmount");
                        paymentId = jsonObject.getString("paymentId");
                        if (mPayMethod == PayMethod.Alipay) {
                            String payTxt = jsonObject.getString("body");
                            AliPay(payAmount, payTxt);
                        } else if (mPayMethod == PayMethod.Wexin) {
                            String appId = jsonObject.getString("appid");
                            String partnerId = jsonObject.getString("partnerid");
                            String prepay_id = jsonObject.getString("prepayId");
                            String nonceStr = jsonObject.getString("noncestr");
                            String timestamp = jsonObject.getString("timestamp");
                            String sign = jsonObject.getString("sign");
                            String packageValue = jsonObject.getString("package");
                            WeChatPay(prepay_id, nonceStr, timestamp, sign, packageValue, partnerId, appId);
                        }
                    } else {
                        // Other codes go to the inherited handleCode, along with the request path
                        // and msg, or an empty string when msg is absent.
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        handleCode("c/payment/topup2.do", respCode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes both the sheet and the loading dialog; either may still be null.
     */
    private void hideloadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    /**
     * The what value that marks Alipay results for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Runs only when amount and paymentId are both non-empty. payV2 returns only when the Alipay
     * flow ends, so it runs on a new thread and sends its result map to mHandler.
     */
    private void AliPay(final String amount, final String payInfo) {
        if (StringUtils.isNotEmpty(amount) && StringUtils.isNotEmpty(paymentId)) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(WebViewMarketingActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    private enum PayMethod {
        Alipay,
        Wexin
    }

    /**
     * Created with the activity on the main thread, so results are handled there and can touch the
     * UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success is confirmed with the server through alipay_backurl, which
                        // gets the status and the raw result string.
                        alipay_backurl("c/payment/syncDepositAliApp.do", resultStatus, resultInfo);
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
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Posts the Alipay result together with the session values and the paymentId saved by pay. On
     * 00 it opens RechargeDetailActivity for paymentId, unless the response has redirect set to
     * true, in which case the screen just finishes.
     */
    private void alipay_backurl(final String aplipay_url, String resultStatus,
                                final String result) {
        Map<String, String> map = new HashMap<>();

        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("paymentId", paymentId);
        map.put("resultCode", resultStatus);
        map.put("returnStr", result);

        HttpClientManager.post(inspectNet(), aplipay_url, map, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String s) {
                // The dialogs close before the body is parsed, so they close even when parsing
                // fails.
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String respCode = jsonObject.getString("result");
                    if (respCode.equals("00")) {
                        if (jsonObject.has("redirect")) {
                            boolean redirect = jsonObject.getBoolean("redirect");
                            if (redirect) {
                                jsonObject.getString("redirect_view");
                                finish();
                                return;
                            }
                        }

                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, RechargeDetailActivity.class);
                        intent.putExtra("logId", paymentId);
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        handleCode(aplipay_url, respCode, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves paymentId as pid, oid as "0" and type as false in GPreferences, then sends the request
     * only if the helper reports pay support; otherwise nothing further happens.
     */
    private void WeChatPay(String prepay_id, String nonceStr, String timestamp, String sign, String packageValue, String partnerId, String appId) {
        SharedPrefsUtil.putString(context, "GPreferences", "pid", paymentId);
        SharedPrefsUtil.putString(context, "GPreferences", "oid", "0");
        SharedPrefsUtil.putBoolean(context, "GPreferences", "type", false);
        WxPayHelper wxPayHelper = WxPayHelper.create(context, prepay_id, appId, partnerId, nonceStr, timestamp, sign, packageValue);
        if (wxPayHelper.isPaySupported()) {
            wxPayHelper.sendPayReq();
        }
    }

    /**
     * Filled in onCreate from the stored ver-check data; they stay empty strings when that data is
     * absent.
     */
    public String PARTNER = ""; // 合作者身份ID
    public String SELLER = ""; // 收款支付宝账号
    public String RSA_PRIVATE = ""; // 商户私钥
}
