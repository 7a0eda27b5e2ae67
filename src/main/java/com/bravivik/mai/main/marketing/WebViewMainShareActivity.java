package com.bravivik.mai.main.marketing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.veltelio.mlink.annotation.MLinkRouter;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.AppShareData;
import com.bravivik.mai.main.bean.Cust;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.login.LoginActivity;
import com.bravivik.mai.main.mine.coupon.TTicketActivity;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.mine.recharge.RechargeActivity;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.WxPayHelper;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.ProgressListener;
import com.bravivik.mai.utils.net.RetrofitClient;
import com.bravivik.mai.utils.net.StringCallback;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.CallBack;
import com.bravivik.mai.utils.webviewLibary.DefaultHandler;
import com.bravivik.mai.utils.webviewLibary.MessageHandler;
import com.bravivik.mai.utils.webviewLibary.UiErrorCallback;
import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到webview界面
 */
@MLinkRouter(keys = {"MW_CONTENT"})
public class WebViewMainShareActivity extends BaseActivity {
    // Shows page load progress; it is hidden at 100 and again whenever reLoadUrl schedules a load.
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    // Replaced by a new instance in onResume after a bridge handler destroys it, so every use
    // reads this field rather than keeping its own reference.
    @BindView(R.id.webView)
    BridgeWebView webView;
    // pinUrl is the page address from the intent; sid and dv are reloaded from GPreferences before
    // most requests; url is pinUrl plus the query parameters built in reLoadUrl.
    private String pinUrl, sid, dv, url;
    // oid and flag are read from the intent only when a "flag" extra is present; flag 100 makes
    // back navigation open HadPayActivity with this oid.
    private String oid;
    private LoadingDialog dialog;
    // Client data parsed from the client info reply; the share methods read its invite code, so
    // they run only after getMainData has succeeded.
    private Cust cust;
    private int flag;
    // Stays 0 until the redpacketSubmitShare handler sets it to 1; nothing in this class sets it
    // back, and both getMainData and getData branch on it.
    private int shareType;
    private Context context;
    // Created anew on each pay() call and hidden by hideLoadingLog.
    private com.bravivik.mai.utils.LoadingDialog progressUtil;
    // Payment-method sheet; built on the first submitFromWeb call after login and only re-shown
    // afterwards.
    private BottomSheetDialog bottomSheetDialog;
    // Amount sent to topup2. It is "1" until a submitFromWeb message supplies an "amount", and it
    // keeps the previous value when parsing fails.
    private String cash_money = "1";
    @BindString(R.string.hang_code)
    String hang_code;
    // Titles for TTicketActivity, chosen by the claimed coupon's type in inflaterView.
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    /**
     * 支付id
     */
    public String PARTNER = "";
    // These three fields are filled in registRecharge from the "alipay" object of the stored data;
    // each keeps its earlier value when that data is missing or malformed.
    public String SELLER = "";//支付宝商家收款账号
    public String RSA_PRIVATE = "";//商户私钥
    // Message.what value for Alipay results posted from the pay thread to mHandler.
    private static final int SDK_PAY_FLAG = 1;
    // Set from a successful topup2 reply; AliPay requires it to be non-empty, alipay_backurl sends
    // it, and WeChatPay stores it as "pid".
    private String paymentId;
    // Set by handlers that destroy the web view. onResume rebuilds the view while it is true, and
    // reLoadUrl appends "&card=1" while it is still set.
    private boolean onResumeFresh = false;
    @BindView(R.id.web_container)
    LinearLayout web_container;
    // Target class for goPageEvent. It keeps the last successfully parsed name, so a malformed
    // message reopens the previous target, or this class name on the first call.
    private String pageName = "com.bravivik.mai.main.home.MainActivity";

    // Method of the top-up in progress; the topup2 reply arrives after pay() returns and is read
    // according to this field.
    private PayMethod mPayMethod;

    // Alipay is sent as pType "1" and Wexin as "2".
    private enum PayMethod {
        Alipay,
        Wexin
    }

    // Optional "extra" text from the page, forwarded to topup2 only when not empty; a later
    // message without "extra" leaves the older value in place.
    private String extraData;
    // Coupon type from the last drawCoupon reply; "3" titles the coupon screen with cash_coupon,
    // and any other value uses discount_coupon.
    private String type = "1";
    // Local path of the downloaded share image, used by the Weibo branch of showShare.
    private String savePath = null;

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
        // Hides the logo, the title and the back icon on the toolbar that the base class sets up.
        UiDefaults uiConfig = new UiDefaults();
        uiConfig.showLogo = false;
        uiConfig.showTitle = false;
        uiConfig.showBackIcon = false;
        setToolBar(R.id.toolbar, uiConfig);

        // Loading dialog shown during the share, coupon and payment requests; closeDialog and
        // hideLoadingLog dismiss it.
        dialog = new LoadingDialog(context, "", R.drawable.animation_list);
        // Only the app's own server's pages get the session and the page bridge.
        if (getIntent().hasExtra("url") && Uri.parse(BuildConfig.SERVER_URL).getHost()
                .equals(Uri.parse(String.valueOf(getIntent().getStringExtra("url"))).getHost())) {
            // When the host check fails, pinUrl stays null and initWebEvent never runs, so no page
            // loads and no bridge handler is registered.
            pinUrl = getIntent().getStringExtra("url");
            // Without a "flag" extra, flag stays 0 and back navigation at the start of the history
            // simply finishes.
            if (getIntent().hasExtra("flag")) {
                flag = getIntent().getIntExtra("flag", 0);
                oid = getIntent().getStringExtra("oid");
            }
            initWebEvent();
        }
    }

    /**
     * 初始化web页面
     */
    private void initWebEvent() {
        // Runs once from onCreate and again from onResume for each rebuilt view, so the settings
        // and handlers always apply to whichever instance webView holds at that moment.
        WebSettings settings = webView.getSettings();
        // This mode is always replaced by the branch below. That branch uses LOAD_DEFAULT when
        // inspectNet reports a network, and otherwise LOAD_CACHE_ONLY, so a page loaded before can
        // still show offline.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        //启用数据库存储
        settings.setDatabaseEnabled(true);
        if (inspectNet()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认的缓存使用模式
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY); //只使用缓存
        }
        // Above API 21, mixed content is blocked; on API 21 and below, only network image loading
        // is switched on.
        if (Build.VERSION.SDK_INT > 21) {
            //当安卓版本大于21时,设置为不允许
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            settings.setBlockNetworkImage(false);
        }

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        webView.setDefaultHandler(new DefaultHandler());
        // The chrome client drives the progress bar and forwards page console output to the debug
        // log.
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Joins the message, line number and source id with no separator between them.
                LogUtils.debug("" + consoleMessage.message() + "" + consoleMessage.lineNumber() + "" + consoleMessage.sourceId());
                // Returning super's value keeps the default console handling.
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar hides; any lower value shows the bar with the new progress.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });

        // On a load error, the web view is hidden and an error view from global_item_view is
        // appended to web_container, showing the code and its text from changeErrorMsg; debug
        // builds also show the failing URL.
        webView.setErrorUiCallBack(new UiErrorCallback() {
            @Override
            public void onErrorUiCallBack(int errorCode, String errorMsg, String failingUrl) {
                webView.setVisibility(View.GONE);
                View errorView = LayoutInflater.from(context).inflate(R.layout.global_item_view, null);
                Button btn_reset = (Button) errorView.findViewById(R.id.commit_oder_date);
                TextView reset_net_tv = (TextView) errorView.findViewById(R.id.reset_net_tv);
                // Multi-line because the message joins the code and its text with line breaks.
                reset_net_tv.setSingleLine(false);
                if (AppUtils.isDebug) {
                    reset_net_tv.setText("页面加载异常" + "\n" + "errorCode:" + errorCode + "\n errorMsg：" + changeErrorMsg(errorCode) + "" + failingUrl);
                } else {
                    reset_net_tv.setText("页面加载异常" + "\n" + "errorCode:" + errorCode + "\n errorMsg：" + changeErrorMsg(errorCode));
                }
                web_container.addView(errorView);
            }
        });

        // initWebEvent runs on the main thread and reLoadUrl only posts the load with a 500 ms
        // delay, so all handlers below are registered before the page starts loading.
        reLoadUrl();

        // Gift share: shows the loading dialog and starts the share chain with getMainData. While
        // shareType is still 0, the chain ends in the one-key share panel.
        webView.registerHandler("submitFromGiftShare", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                showDialog();
                getMainData();
            }
        });

        // Sends the user to login with fromFlag "2" and request code 100, then destroys and
        // detaches the web view; onResumeFresh makes onResume rebuild it and reload with
        // "&card=1".
        webView.registerHandler("submitFromNationalday", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("fromFlag", "2");
                onResumeFresh = true;
                startActivityForResult(intent, 100);
                webView.destroy();
                web_container.removeView(webView);
            }
        });

        // Each of these methods adds its own named handlers to the current view instance.
        registGoAndroidPage();
        registRecharge();
        registShareAndDrawCoupon();
        registToRechargeActivity();
        registToMiniProgram();

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 去小程序
     */
    private void registToMiniProgram() {
        // Launches the WeChat mini program named by the page. For example, data
        // {"userName":"u","path":"p"} sets req.userName to "u" and req.path to "p"; without
        // "path", req.path is left unset.
        webView.registerHandler("gowx", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {

                String userName = "";
                String path = null;
                try {
                    JSONObject obj = new JSONObject(data);
                    // A missing "userName" throws before "path" is read, so userName stays empty
                    // and path stays null; the request is still sent.
                    userName = obj.getString("userName");
                    if (obj.has("path")) {
                        path = obj.getString("path");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                IWXAPI api = WXAPIFactory.createWXAPI(context, "");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                if (StringUtils.isNotEmpty(path)) {
                    req.path = path;
                }

                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    /**
     * 去Apk内部页面
     * s={"pageName":"com.bravivik.mai.main.home.HomeActivity"}
     */
    private void registGoAndroidPage() {
        // The page names an activity by its full class name, as in the example above, and the
        // intent targets that class inside this app.
        webView.registerHandler("goPageEvent", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                Intent intent = new Intent();
                try {
                    JSONObject obj = new JSONObject(data);
                    LogUtils.debug("pageName=" + obj.getString("pageName"));
                    // pageName is saved before setClassName, so later calls fall back to it when
                    // their JSON fails to parse.
                    pageName = obj.getString("pageName");
                    intent.setClassName(WebViewMainShareActivity.this, pageName);
                } catch (Exception e) {
                    e.printStackTrace();
                    intent.setClassName(WebViewMainShareActivity.this, pageName);
                }
                // Before leaving, the view is destroyed and removed; onResumeFresh makes onResume
                // add a new one when the user returns.
                onResumeFresh = true;
                startActivity(intent);
                webView.destroy();
                web_container.removeView(webView);
            }
        });
    }

    /**
     * 跳转到充值界面
     *
     */
    private void registToRechargeActivity() {
        // Opens RechargeActivity; the message data is not read.
        webView.registerHandler("gotoRecharge", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                Intent intent = new Intent(context, RechargeActivity.class);
                startActivity(intent);
            }
        });

        // The message data is the phone number itself and is passed on unchanged.
        webView.registerHandler("to_call", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                LogUtils.debug("data====" + data);
                permissionRequestCall(data);
            }
        });

    }

    // Dials at once when CALL_PHONE is already granted; otherwise it asks for the permission with
    // request code 1 and does not dial during this call.
    private void permissionRequestCall(String number) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    1);
        } else {
            call(number);
        }
    }

    // ACTION_DIAL only opens the dialer with the number filled in; for example, data "5551234"
    // becomes the URI "tel:5551234", and the user still has to press call.
    private void call(String number) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * 分享和领取优惠券
     */
    private void registShareAndDrawCoupon() {
        // Invite share: sets shareType to 1 before calling getMainData, so the chain ends in a
        // WeChat Moments share followed by the coupon check.
        webView.registerHandler("redpacketSubmitShare", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                showDialog();
                shareType = 1;
                getMainData();
            }
        });
    }

    /**
     * 注册充值回调
     */
    private void registRecharge() {
        // Top-up request from the page. For example, {"amount":"50","extra":"x"} sets cash_money
        // to "50" and extraData to "x", and the payment sheet then lets the user choose a method.
        webView.registerHandler("submitFromWeb", new MessageHandler() {
            @Override
            public void handler(String data, CallBack function) {
                try {
                    JSONObject obj = new JSONObject(data);
                    cash_money = obj.getString("amount");
                    if (obj.has("extra")) {
                        extraData = obj.getString("extra");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A stored phone number is taken as proof of login; without one, the user goes to
                // LoginActivity and no sheet opens.
                String phone = SharedPrefsUtil.getString(context, "GPreferences", "phone");
                if (!StringUtils.isNotEmpty(phone)) {
                    Toast.makeText(WebViewMainShareActivity.this, "", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WebViewMainShareActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                LogUtils.debug("cash_money====-----------------" + cash_money);
                // The sheet is built only once; createBottmLayout shows it itself, so later calls
                // only show it again.
                if (bottomSheetDialog == null) {
                    createBottmLayout();
                } else {
                    bottomSheetDialog.show();
                }
            }
        });

        // The Alipay merchant fields come from locally stored data saved under this request path.
        // If that data is missing or has no "alipay" object, the parse error is printed and the
        // fields keep their earlier values.
        String alipay_url = "c/resource/and/ver-check.do";
        String json = readStorageData(alipay_url);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject payments = jsonObject.getJSONObject("alipay");
            PARTNER = payments.getString("alipayPartner");
            SELLER = payments.getString("alipaySeller");
            RSA_PRIVATE = payments.getString("alipayPrivateKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        // After a handler has destroyed the old view, a new BridgeWebView that fills the container
        // is built. initWebEvent runs while onResumeFresh is still true, so the reload URL gets
        // "&card=1"; only after that is the flag cleared.
        if (onResumeFresh) {
            webView = new BridgeWebView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            initWebEvent();
            web_container.addView(webView);
            onResumeFresh = false;
        }

    }

    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
        super.onPause();
        // After the view is paused, these scripts pause the first video and the first audio
        // element on the page; other media elements are not touched.
        webView.loadUrl("javascript: " + "(function(){ var video = document.getElementsByTagName('video')[0]; video.pause(); })()");
        webView.loadUrl("javascript: " + "(function(){ var audio = document.getElementsByTagName('audio')[0]; audio.pause(); })()");
    }

    // Builds the page URL with session and device parameters. For example, pinUrl P, sid S,
    // version V, dv D and ctc C give "P?&sid=S&av=V&dv=D&device=and&ctc=C", plus "&card=1" when
    // the view is rebuilt after a handler left the page.
    private void reLoadUrl() {
        String ctc = getCtc();
        sid = getSid();
        dv = getDv();
        if (onResumeFresh == true) {
            url = pinUrl + "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and" + "&ctc=" + ctc + "&card=1";
        } else {
            url = pinUrl + "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and" + "&ctc=" + ctc;
        }
        LogUtils.debug(onResumeFresh + "====reloadurl====================" + url);
        // The load is deferred by 500 ms; url is a field, so the posted runnable loads whatever
        // value url holds when it runs.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        }, 500);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开dialog
     */
    private void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 点击分享
     */
    private void shareContent() {
        // Runs only when getMainData has set cust. On API 23 and up, it checks the storage write
        // permission before asking for home share data with shareId "1".
        if (cust != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{}, 222);
                } else {
                    showDialog();
                    getData("c/event/share.do", "1");
                }
            } else {
                // Below API 23, the share request is sent directly.
                showDialog();
                getData("c/event/share.do", "1");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 222, the share request is sent whatever the answer; a denial only adds a
        // toast.
        if (requestCode == 222) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getData("c/event/share.do", "1");
            } else {
                ToastUtils.show(context, "");
                getData("c/event/share.do", "1");
            }
        }
    }

    // First step of the share chain: reloads sid and dv from GPreferences, falling back to
    // default_sid and default_dv, then requests client info.
    public void getMainData() {
        LogUtils.error("" + dv + "" + sid);
        sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        Map<String, String> p = new HashMap<>();
        p.put("av", AppUtils.VERSION_NAME);
        p.put("dv", dv);
        p.put("sid", sid);
        p.put("ctc", getCtc());
        p.put("up", getUp());
        HttpClientManager.get(inspectNet(), "c/client/info.do", p, new StringCallback() {
                    // A network failure closes both sets of dialogs and passes the error to
                    // handleErrors.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        closeDialog();
                        hideLoadingLog();
                        handleErrors(ex);
                    }

                    @Override
                    public void onSuccess(String body) {
                        closeDialog();
                        hideLoadingLog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String result = jsonObject.getString("result");
                            // "00" is the success code for every request in this class; any other
                            // code goes to handleCode together with the request path.
                            if (result.equals("00")) {
                                cust = ResponseParser.parseCust(body);
                                /**
                                 * 邀请好友
                                 */
                                if (shareType == 1) {
                                    getData("c/event/share.do", "2");
                                } else {
                                    shareContent();
                                }
                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                handleCode("c/client/info.do", result, msg);
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing "result" only prints the stack trace;
                            // the dialogs are already closed and the chain stops here.
                            e.printStackTrace();
                        }

                    }
                }

        );

    }

    // Requests share data from url with the given shareId. The reply becomes AppShareData, and
    // shareType chooses between the Moments invite and the image download that leads to the
    // one-key panel.
    public void getData(String url, String shareId) {
        LogUtils.error("" + dv + "" + sid);
        sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        Map<String, String> p = new HashMap<>();
        p.put("av", AppUtils.VERSION_NAME);
        p.put("dv", dv);
        p.put("sid", sid);
        p.put("shareId", shareId);
        p.put("ctc", getCtc());
        p.put("up", getUp());
        HttpClientManager.get(inspectNet(), url, p, new StringCallback() {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        closeDialog();
                        hideLoadingLog();
                        handleErrors(ex);
                    }

                    @Override
                    public void onSuccess(String body) {
                        closeDialog();
                        hideLoadingLog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String result = jsonObject.getString("result");
                            if (result.equals("00")) {
                                // The share methods below read the image, URL, title and content
                                // of this parsed object.
                                AppShareData share = ResponseParser.parseAppShare(body);
                                LogUtils.debug("shareType==" + shareType);
                                if (shareType == 1) {// 邀请好友
                                    shareForWechatMoments(share);
                                } else { //主页点击分享
                                    downLoadPic(share);
                                }

                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                // The caller's url is passed on so that handleCode can show the
                                // "403" toast for the share path.
                                handleCode(url, result, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

        );

    }

    // Handles result codes: "00", "10" and "13" do nothing, "11" calls updateMasterData(null),
    // "12" sends the user to log in, and "403" shows the server message only for the share and
    // payment paths. Any other code is ignored.
    @Override
    public void handleCode(String url, String resultCode, String msg) {
        if (resultCode.equals("00") || resultCode.equals("10")) {
        } else if (resultCode.equals("11")) {
            updateMasterData(null);
        } else if (resultCode.equals("12")) {
            // Payment paths log in again through goLogin with WebViewMarketingActivity; all other
            // paths start LoginActivity through startActivity().
            if (url.equals("c/payment/syncDepositAliApp.do") || url.equals("c/payment/topup2.do")) {
                goLogin(WebViewMarketingActivity.class);
            } else {
                startActivity();
            }
        } else if (resultCode.equals("13")) {
        } else if (resultCode.equals("403")) {
            if (url.equals("c/event/share.do") || url.equals("c/payment/syncDepositAliApp.do") || url.equals("c/payment/topup2.do")) {
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.show(context, msg);
                }
            }
        }
    }

    // Red-packet layout, inflated once by inflaterView and reused for every dialog state.
    private View view;

    /**
     * 开红包 状态1
     */
    private void showOpening() {
        // State after a successful share check: the closed packet image with no amount and no
        // coupon button; tapping the image claims the coupon through drawCoupon.
        red_display_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_draw_opening));
        tv_money.setVisibility(View.GONE);
        btn_check.setVisibility(View.GONE);
        red_display_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawCoupon();
            }
        });
        creatDialogFromBottom(view);

    }

    /**
     * 开红包 状态2
     */
    private void showOpend() {
        // State shown when the check says the coupon cannot be claimed: the opened image with no
        // amount and no button. This method sets no click listener.
        red_display_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_draw_opened));
        tv_money.setVisibility(View.GONE);
        btn_check.setVisibility(View.GONE);
        creatDialogFromBottom(view);
    }

    /**
     * 开红包 状态3
     *
     * @param money
     */
    private void showOpen(String money) {
        // State after a coupon has been claimed: shows the amount text and the button that leads
        // to the coupon list.
        red_display_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_draw_open));
        tv_money.setVisibility(View.VISIBLE);
        btn_check.setVisibility(View.VISIBLE);
        tv_money.setText(money);
        creatDialogFromBottom(view);
    }

    // Built once by creatDialogFromBottom and re-shown for each red-packet state.
    private AlertDialog redDialog;

    // Only dismisses the dialog, so the next state change shows the same dialog again.
    private void closeShowredDialog() {
        if (redDialog != null) {
            redDialog.dismiss();
        }
    }

    // Found in view by inflaterView; the show methods use them, so inflaterView must have run
    // first.
    private TextView tv_money;
    private Button btn_check;
    private ImageView red_display_image;

    private void inflaterView() {
        // Only the first call inflates the layout; every call looks up the child views again and
        // rebinds their click listeners.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.draw_coupon_view, null);
        }
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        btn_check = (Button) view.findViewById(R.id.btn_check);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon button opens the coupon list, titled by the last claimed type, and
                // closes this screen.
                Intent intent = new Intent(context, TTicketActivity.class);
                if (type.equals("3")) {
                    intent.putExtra("title", cash_coupon);
                } else {
                    intent.putExtra("title", discount_coupon);
                }
                startActivity(intent);
                finish();
            }
        });
        red_display_image = (ImageView) view.findViewById(R.id.red_display_image);

        view.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShowredDialog();
            }
        });
    }

    // The dialog is the full screen width and 4/3 of that width tall, anchored to the bottom; for
    // example, a width of 1080 px gives 1080 / 0.75 = 1440 px.
    private void creatDialogFromBottom(View view) {
        if (redDialog == null) {
            redDialog = new AlertDialog.Builder(context, R.style.dialog_full).create();
            Window window = redDialog.getWindow();
            View dv = window.getDecorView();
            dv.setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.contextMenuAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils.getScreenWidth(context);
            lp.height = (int) ((DisplayUtils.getScreenWidth(context)) / (3.0 / 4));
            redDialog.onWindowAttributesChanged(lp);
            redDialog.setCanceledOnTouchOutside(true);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            // The content is set on the window after show, and only when the dialog is first
            // built; later calls only show it, and it already holds the reused view.
            redDialog.show();
            if (view != null) {
                window.setContentView(view);
            }
        } else {
            redDialog.show();
        }
    }


    @Override
    public void CheckResponseData(String body, String url) {

    }

    // Used by handleCode for code "12" on non-payment paths.
    public void startActivity() {
        Intent intent = new Intent(WebViewMainShareActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    // Base-class error hook; here it only closes the loading dialogs.
    @Override
    public void RequestError(Throwable ex) {
        closeDialog();
        hideLoadingLog();
    }

    // Downloads the share image before opening the share panel. The ProgressListener opens the
    // panel once the transfer reports done, while onResponse writes the body to a new .png file in
    // the cache directory and records its path in savePath.
    private void downLoadPic(final AppShareData appShareData) {
        String url = appShareData.getImg();
        // True only when getNetworkType returns -1; it is passed as the first argument to
        // RetrofitClient.
        boolean isNotDebug = NetworkUtils.getNetworkType(context) == -1 ? true : false;
        RetrofitClient.getInstance(isNotDebug, new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                LogUtils.debug("contentLength==" + contentLength + "  bytesRead==" + bytesRead
                        + "    done==" + done);
                // Only when done is reported does the dialog close and the share panel open.
                if (done) {
                    closeDialog();
                    showShare(appShareData);
                }
            }
        }).getAsync(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final File outputFile = new File(FileUtils.getCacheDir().getAbsolutePath() + File.separator + FileUtils.generateFileName() + ".png");
                savePath = outputFile.getAbsolutePath();
                FileUtils.saveToFile(response.body(), outputFile);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                call.cancel();
            }
        });
    }

    // Invite share sent directly to WeChat Moments as a webpage card. The link carries shareType=2
    // and the user's invite code; for example, URL U and code AB12 give
    // "U?shareType=2&shareCode=AB12". A completed share leads to checkIsDrawCoupon.
    private void shareForWechatMoments(AppShareData appShareData) {
        MobSDK.init(context, "", "您的AppSecret");
        ShareSDK.closeDebug();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(appShareData.getTitle());
        String url = appShareData.getUrl() + "?shareType=2&shareCode=" + cust.getInviteCode();
        sp.setText(appShareData.getContent());
        sp.setImageUrl(appShareData.getImg());
        sp.setUrl(url);
        sp.setSite(getString(R.string.app_name));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.share(sp);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.show(context, "");
                checkIsDrawCoupon();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.show(context, "");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show(context, "");
            }
        });

    }

    /**
     * 校验是否可以领取优惠券
     */
    private void checkIsDrawCoupon() {
        // Asks whether reward 6004 can be claimed; the answer decides which red-packet state the
        // dialog opens in.
        sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        Map<String, String> p = new HashMap<>();
        p.put("av", AppUtils.VERSION_NAME);
        p.put("dv", dv);
        p.put("sid", sid);
        p.put("rewardIds", "6004");
        p.put("ctc", getCtc());
        p.put("up", getUp());
        showDialog();
        HttpClientManager.get(inspectNet(), "c/coupon/avail-check.do", p, new StringCallback() {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        closeDialog();
                        hideLoadingLog();
                        handleErrors(ex);
                    }

                    @Override
                    public void onSuccess(String body) {
                        closeDialog();
                        hideLoadingLog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String result = jsonObject.getString("result");
                            if (result.equals("00")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("avails");
                                // getString throws when key "6004" is absent, which lands in the
                                // JSONException branch without showing any dialog.
                                String flag = jsonObject1.getString("6004");
                                //flag=1  标识分享成功，可点开红包
                                inflaterView();
                                if (flag.equals("1")) {
                                    showOpening();
                                } else {
                                    showOpend();
                                }

                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                handleCode("c/coupon/avail-check.do", result, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

    /**
     * 点击红包领取优惠券
     */
    private void drawCoupon() {
        // Claims reward 6004 with a POST. The "coupon" field is itself JSON text and is parsed a
        // second time; its couponType is kept in type for the coupon button.
        sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        Map<String, String> p = new HashMap<>();
        p.put("av", AppUtils.VERSION_NAME);
        p.put("dv", dv);
        p.put("sid", sid);
        p.put("rewardId", "6004");
        p.put("ctc", getCtc());
        p.put("up", getUp());
        showDialog();
        HttpClientManager.post(inspectNet(), "c/coupon/invoke.do", p, new StringCallback() {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        closeDialog();
                        hideLoadingLog();
                        handleErrors(ex);
                    }

                    @Override
                    public void onSuccess(String body) {
                        closeDialog();
                        hideLoadingLog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String result = jsonObject.getString("result");
                            if (result.equals("00")) {
                                String coupon = jsonObject.getString("coupon");
                                JSONObject jsonObject1 = new JSONObject(coupon);
                                String displayAmount = jsonObject1.getString("displayAmount");
                                type = jsonObject1.getString("couponType");
                                String couponTypeName = jsonObject1.getString("couponTypeName");
                                // The packet dialog is dismissed and shown again in the open
                                // state; the text is displayAmount followed directly by
                                // couponTypeName, for example "5" then the type name.
                                closeShowredDialog();
                                if (type.equals("1")) { //1打折 3 满减
                                    showOpen(displayAmount + couponTypeName);
                                } else {
                                    showOpen(displayAmount + couponTypeName);
                                }
                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                handleCode("c/coupon/invoke.do", result, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

    // Opens the one-key share panel and fills in each platform's content when that platform is
    // chosen.
    private void showShare(final AppShareData appShareData) {
        ShareSDK.closeDebug();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        if (appShareData != null) {
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    String name = platform.getName();
                    // Weibo gets the link inside the text and the image from the downloaded file
                    // at savePath.
                    if (name.equals(SinaWeibo.NAME)) {

                        paramsToShare.setTitle(appShareData.getTitle());
                        String url = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();

                        paramsToShare.setText(appShareData.getContent() + " " + url);

                        oks.setImageUrl("http://share-assets.example/site/images/banner1.jpg");
                        LogUtils.debug("savePath===" + savePath);
                        paramsToShare.setImagePath(savePath);
                        paramsToShare.setSite(getString(R.string.app_name));
                    } else {
                        // WeChat and Moments get a webpage card with the remote image; every other
                        // platform gets a title link, a link and the remote image. All of these
                        // links carry shareType=1 and the invite code.
                        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
                            paramsToShare.setTitle(appShareData.getTitle());
                            String url = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();
                            paramsToShare.setText(appShareData.getContent());
                            paramsToShare.setImageUrl(appShareData.getImg());
                            paramsToShare.setUrl(url);
                            paramsToShare.setSite(getString(R.string.app_name));
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        } else {
                            paramsToShare.setTitle(appShareData.getTitle());
                            String url = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();
                            paramsToShare.setTitleUrl(url);
                            paramsToShare.setText(appShareData.getContent());
                            paramsToShare.setImageUrl(appShareData.getImg());
                            paramsToShare.setUrl(url);
                            paramsToShare.setSite(getString(R.string.app_name));
                        }

                    }
                }
            });
        }


        // These results only log and show a toast; no follow-up request runs, unlike the Moments
        // invite.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.debug("分享 onComplete==");
                ToastUtils.show(context, "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.debug("分享 onError==  失败的原因=" + throwable.getMessage());
                ToastUtils.show(context, "");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.debug("分享 onCancel==");
                ToastUtils.show(context, "");
            }
        });

        // 启动分享GUI
        oks.show(context);
    }


    /**
     * 选择支付方式的dialog
     *
     * @return
     */
    private View createBottmLayout() {
        // Builds and shows the payment sheet; all three rows share itemsOnClick, which tells them
        // apart by view id.
        bottomSheetDialog = new BottomSheetDialog(context);
        View rootView = getLayoutInflater().inflate(R.layout.dialog_selectpaymethod, null);
        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.show();

        LinearLayout btn_zfb_pay1 = (LinearLayout) rootView.findViewById(R.id.btn_zfb_pay1);
        LinearLayout btn_wx_pay1 = (LinearLayout) rootView.findViewById(R.id.btn_wx_pay1);
        TextView btn_cancel1 = (TextView) rootView.findViewById(R.id.btn_cancel1);

        btn_zfb_pay1.setOnClickListener(itemsOnClick);
        btn_wx_pay1.setOnClickListener(itemsOnClick);
        btn_cancel1.setOnClickListener(itemsOnClick);

        return rootView;
    }

    //为弹出窗口实现监听类  支付方式
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both payment rows send the current cash_money; cancel only dismisses the sheet.
            switch (v.getId()) {
                case R.id.btn_zfb_pay1:
                    pay(cash_money, PayMethod.Alipay);//支付宝充值
                    break;

                case R.id.btn_wx_pay1:
                    //微信支付充值
                    pay(cash_money, PayMethod.Wexin);
                    break;
                case R.id.btn_cancel1:
                    //取消
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 充值
     *
     * @param payAmount
     * @param mPayMethod 支付方式
     */
    private void pay(String payAmount, PayMethod mPayMethod) {
        // Closes the sheet, records the method and posts topup2 with the amount, pType and the
        // optional extra. A successful reply carries paymentId and, depending on the method,
        // either the Alipay order string in "body" or the WeChat request fields.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        progressUtil = new com.bravivik.mai.utils.LoadingDialog(context);
        this.mPayMethod = mPayMethod;
        dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        Map<String, String> p = new HashMap<>();
        p.put("sid", sid);
        p.put("dv", dv);
        p.put("ctc", getCtc());
        p.put("up", getUp());
        p.put("av", AppUtils.VERSION_NAME);
        p.put("amount", payAmount);
        // For example, Wexin is sent as "2" and Alipay as "1".
        p.put("pType", this.mPayMethod == PayMethod.Alipay ? "1" : "2");
        if (StringUtils.isNotEmpty(extraData)) {
            p.put("extra", extraData);
        }
        progressUtil.showLoading("");
        HttpClientManager.post(inspectNet(), "c/payment/topup2.do", p, new StringCallback() {

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        closeDialog();
                        hideLoadingLog();
                        handleErrors(ex);
                    }

                    @Override
                    public void onSuccess(String body) {
                        closeDialog();
                        hideLoadingLog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String result = jsonObject.getString("result");
                            if (result.equals("00")) {
                                String payAmount = jsonObject.getString("payAmount");
                                paymentId = jsonObject.getString("paymentId");
                                // The method is read from the field because the reply arrives
                                // after pay() has returned; if a field the chosen method needs is
                                // missing, getString throws and the catch below is reached.
                                if (WebViewMainShareActivity.this.mPayMethod == PayMethod.Alipay) {
                                    String orderInfo = jsonObject.getString("body");
                                    AliPay(payAmount, orderInfo);
                                } else if (WebViewMainShareActivity.this.mPayMethod == PayMethod.Wexin) {
                                    String appid = jsonObject.getString("appid");
                                    String partnerId = jsonObject.getString("partnerid");
                                    String prepayId = jsonObject.getString("prepayId");
                                    String nonceStr = jsonObject.getString("noncestr");
                                    String timeStamp = jsonObject.getString("timestamp");
                                    String sign = jsonObject.getString("sign");
                                    String packageValue = jsonObject.getString("package");
                                    WeChatPay(prepayId, nonceStr, timeStamp, sign, packageValue, partnerId, appid);
                                }
                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");

                                }
                                handleCode("c/payment/topup2.do", result, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

/********************************充值*************************************/

    /**
     * 关闭加载log
     */
    private void hideLoadingLog() {
        // Closes every loading dialog of this screen and the payment sheet; progressUtil and the
        // sheet are null-checked because they exist only after their first use.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }

        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    /**
     * 支付宝充值
     *
     * @param payAmount
     * @param orderInfo
     */
    private void AliPay(String payAmount, final String orderInfo) {
        // Nothing runs unless both the reply's payAmount and paymentId are non-empty; in that case
        // payV2 runs on a new thread.
        if (StringUtils.isNotEmpty(payAmount) && StringUtils.isNotEmpty(paymentId)) {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebViewMainShareActivity.this);
                    // The map returned by payV2 is wrapped in a Message with SDK_PAY_FLAG and
                    // handed to mHandler.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    // Created as a field with the no-argument constructor, so it is bound to the looper of the
    // thread that builds the activity; result handling, toasts and the follow-up request run
    // there.
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2, read through PayResult.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the server receives paymentId, the status and the result
                        // text.
                        alipay_backurl("c/payment/syncDepositAliApp.do", resultStatus, resultInfo);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝的回调
     *
     * @param aplipay_url
     */
    private void alipay_backurl(String aplipay_url, String resultStatus, String result) {
        // Reports the Alipay outcome to the server; sid and dv are the values last loaded by
        // pay().
        Map<String, String> p = new HashMap<>();
        p.put("sid", sid);
        p.put("dv", dv);
        p.put("av", AppUtils.VERSION_NAME);
        p.put("ctc", getCtc());
        p.put("up", getUp());
        p.put("paymentId", paymentId);
        p.put("resultCode", resultStatus);
        p.put("returnStr", result);
        HttpClientManager.post(inspectNet(), aplipay_url, p, new StringCallback() {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        closeDialog();
                        hideLoadingLog();
                        handleErrors(ex);
                    }

                    @Override
                    public void onSuccess(String body) {
                        closeDialog();
                        hideLoadingLog();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String result = jsonObject.getString("result");
                            if (result.equals("00")) {
                                // When redirect is true, this screen just closes; otherwise the
                                // recharge detail for paymentId opens and this screen closes.
                                if (jsonObject.has("redirect") && jsonObject.getBoolean("redirect") == true) {
                                    String redirect_view = jsonObject.getString("redirect_view");
                                    finish();
                                } else {
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, RechargeDetailActivity.class);
                                    intent.putExtra("logId", paymentId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                                // On this path, code "12" logs in again through goLogin, and "403"
                                // shows msg as a toast.
                                handleCode(aplipay_url, result, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }


    /**
     * 微信充值
     *
     * @param prepayId   订单号
     * @param nonceStr   随机字符串
     * @param timeStamp  时间戳
     * @param sign       签名sign
     * @param packageStr 扩展字段package
     * @param partnerid  商户号
     */
    private void WeChatPay(String prepayId, String nonceStr, String timeStamp, String sign, String packageStr, String partnerid, String appid) {
        // The payment id, an oid of "0" and a type of false are stored in GPreferences before
        // WeChat is launched; nothing in this class reads them back.
        SharedPrefsUtil.putString(context, "GPreferences", "pid", paymentId);
        SharedPrefsUtil.putString(context, "GPreferences", "oid", "0");
        SharedPrefsUtil.putBoolean(context, "GPreferences", "type", false);
        WxPayHelper helper = WxPayHelper.build(context, prepayId, appid, partnerid, nonceStr, timeStamp, sign, packageStr);
        // When isAvailable is false, no payment starts and nothing is shown to the user.
        if (helper.isAvailable()) {
            helper.pay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resumeTimers affects every WebView in the process, not only this one; after it, the
        // reference is dropped.
        if (webView != null) {
            webView.resumeTimers();
            webView = null;
        }
    }

    @Override
    protected void onBackClick() {
        // Back first steps through the page history. At the start of the history, flag 100 leads
        // to HadPayActivity with oid; otherwise the screen closes.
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
    public void onNavigateUpClicked() {
        // The toolbar up button follows the same rule as onBackClick.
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

    // Turns a WebViewClient error code into text for the error view; codes with no case, or with
    // an empty text, return "", so the view then shows only the code.
    private String changeErrorMsg(int errorCode) {
        String errorType = "";
        switch (errorCode) {
            case WebViewClient.ERROR_AUTHENTICATION:// 服务器上的用户验证失败
                errorType = "服务器上的用户验证失败";
                break;
            case WebViewClient.ERROR_BAD_URL:// 错误格式的网址
                errorType = "错误格式的网址";
                break;
            case WebViewClient.ERROR_CONNECT: // 无法连接到服务器
                errorType = "无法连接到服务器";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:  // SSL握手失败
                break;
            case WebViewClient.ERROR_FILE:// 文件错误
                errorType = "";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:  // 文件未找到
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:  // 服务器或代理主机名查找失败
                break;
            case WebViewClient.ERROR_IO:// IO错误
                errorType = "";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:// 代理服务器上的用户验证失败
                errorType = "";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:// 过多的重定向
                errorType = "";
                break;
            case WebViewClient.ERROR_TIMEOUT:// 连接超时
                errorType = "";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:// 页面中的请求太多
                errorType = "";
                break;
            case WebViewClient.ERROR_UNKNOWN:// 一般错误
                errorType = "";
                break;
            case WebViewClient.ERROR_UNSAFE_RESOURCE:// 安全资源错误
                errorType = "";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:// 不支持的身份验证方案
                errorType = "不支持的身份验证方案";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:// 不支持的URI 方案
                errorType = "";
                break;
            default:
                break;
        }
        return errorType;
    }
}
