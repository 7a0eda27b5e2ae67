/*
 * Opens the page at the "url" extra with session and device query parameters appended, and lets
 * the page drive native navigation through named bridge handlers. onCreate picks one of four query
 * layouts according to which extras are present, may add payment parameters and close order
 * screens, then loads the page and registers handlers. The handlers open an activity by class
 * name, close this page, open the order list or open the evaluation screen for orderId. orderId
 * and pageName are shared state: the intent and the page overwrite them, and their initial values
 * serve as fallbacks.
 */
package com.bravivik.mai.main.marketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.mine.evaluate.PickUpElevationActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.CallBack;
import com.bravivik.mai.utils.webviewLibary.MessageHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class WebViewCheckOrderActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private String url;
    private Context context;
    /**
     * If the intent has no "oid" extra, the evaluation screen receives this default.
     */
    private String orderId = "000";
    /**
     * Fallback class for goPageEvent when the page's data cannot be read. A successful read
     * overwrites it, so later failures reuse the last page that was opened.
     */
    private String pageName = "com.bravivik.mai.main.home.MainActivity";

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void CheckResponseData(String code, String resultJson) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }

    @Override
    protected void onPause() {
        // The WebView pauses before the activity's own onPause runs.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onNavigateUpClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        context = this;

        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);

        Intent intent = getIntent();
        // Without a "url" extra nothing is loaded and no bridge handlers are registered.
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");

            // These three values are read once through inherited getters and go into every query
            // layout below.
            String ctc = getCtc();
            String sid = getSid();
            String dv = getDv();
            // The first matching extra wins, checked in the order position, storeName, saveCode.
            // An intent carrying both position and storeName gets the position layout, and its
            // store fields are dropped.
            if (intent.hasExtra("position")) {
                String position = intent.getStringExtra("position");
                String orderType = intent.getStringExtra("orderType");
                // position and orderType are appended without encoding. getStringExtra returns
                // null for an absent key, so a missing orderType appears as "&orderType=null".
                url += "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME
                        + "&dv=" + dv + "&device=and"
                        + "&ctc=" + ctc + "&position=" + position + "&orderType=" + orderType;
            } else if (intent.hasExtra("storeName")) {
                String orderType = intent.getStringExtra("orderType");
                String storeName = null;
                String storeTime = null;
                String storeAddress = null;
                // Store name, time and address are percent-encoded as UTF-8 so that spaces and
                // non-ASCII text survive as query values. storeDistance below is appended raw.
                try {
                    storeName = URLEncoder.encode(intent.getStringExtra("storeName"), "UTF-8");
                    storeTime = URLEncoder.encode(intent.getStringExtra("storeTime"), "UTF-8");
                    storeAddress = URLEncoder.encode(intent.getStringExtra("storeAddress"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String storeDistance = intent.getStringExtra("storeDistance");
                url += "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME
                        + "&dv=" + dv + "&device=and"
                        + "&ctc=" + ctc + "&orderType=" + orderType
                        + "&storeName=" + storeName + "&storeTime=" + storeTime + "&storeAddress=" + storeAddress
                        + "&storeDistance=" + storeDistance;
            } else if (intent.hasExtra("saveCode")) {
                String orderType = intent.getStringExtra("orderType");
                // saveCode is appended raw, while lockerName and saveCodeTime are encoded.
                String saveCode = intent.getStringExtra("saveCode");
                String lockerName = null;
                String saveCodeTime = null;
                try {
                    lockerName = URLEncoder.encode(intent.getStringExtra("lockerName"), "UTF-8");
                    saveCodeTime = URLEncoder.encode(intent.getStringExtra("saveCodeTime"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url += "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME
                        + "&dv=" + dv + "&device=and"
                        + "&ctc=" + ctc + "&orderType=" + orderType
                        + "&lockerName=" + lockerName
                        + "&saveCodeTime=" + saveCodeTime
                        + "&saveCode=" + saveCode;
            } else {
                // With none of the three extras, only the shared sid, av, dv, device and ctc
                // parameters are sent.
                url += "?&sid=" + sid + "&av=" + AppUtils.VERSION_NAME
                        + "&dv=" + dv + "&device=and" + "&ctc=" + ctc;
            }
            // The payment parameters follow whichever layout was chosen, and orderId is kept for
            // the evaluation handler. The two order screen names are then passed to
            // BaseApplication.finishActivity.
            if (intent.hasExtra("oid")) {
                orderId = intent.getStringExtra("oid");
                String amount = intent.getStringExtra("amount");
                String payType = intent.getStringExtra("payType");
                url += "&amount=" + amount + "&payType=" + payType;

                BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
                BaseApplication.getInstance().finishActivity("OrderListActivity");
            }

            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setAllowFileAccess(true);
            // The test is strictly above 21, so API 21 itself takes the else branch. That branch
            // leaves mixed content at its default and only turns off network image blocking.
            if (Build.VERSION.SDK_INT > 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            } else {
                settings.setBlockNetworkImage(false);
            }

            // None of the openFileChooser overloads is marked @Override. The two- and
            // three-argument forms delegate to the one-argument form, which does nothing with
            // uploadMsg.
            webView.setWebChromeClient(new WebChromeClient() {

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                    openFileChooser(uploadMsg);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                    openFileChooser(uploadMsg);
                }


                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
            });

            LogUtils.debug("url====================" + url);

            //第一步：调用loadUrl
            webView.loadUrl(url);

            // The page calls these handlers by name through the bridge, so each registered name
            // must match what the page sends.
            registGoAndroidPage();

            registFinshThisPage();

            // The message data is ignored. The page always leads to the order list with status 1,
            // and this page closes.
            webView.registerHandler("submitFromWebCheckOrder", new MessageHandler() {
                @Override
                public void handler(String data, CallBack callBack) {
                    startActivityWithOrder(1);
                }
            });

            webView.registerHandler("gotoEvuluate", new MessageHandler() {
                @Override
                public void handler(String data, CallBack callBack) {
                    startActivityEval();
                }
            });

            // The bar is hidden right after the load starts. onProgressChanged shows it again
            // whenever progress is below 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void registFinshThisPage() {
        webView.registerHandler("finishPage", new MessageHandler() {
            @Override
            public void handler(String data, CallBack callBack) {
                // Behaves like the up button: go back in WebView history if possible, otherwise
                // finish.
                WebViewCheckOrderActivity.this.onNavigateUpClicked();
            }
        });
    }

    private void registGoAndroidPage() {
        webView.registerHandler("goPageEvent", new MessageHandler() {
            @Override
            public void handler(String data, CallBack callBack) {
                Intent intent = new Intent();//创建Intent对象
                try {
                    // The data must be JSON with a "pageName" key holding a full class name, for
                    // example {"pageName":"com.bravivik.mai.main.home.MainActivity"}. setClassName
                    // with this context resolves that name within the app's own package.
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.debug("pageName=" + jsonObject.getString("pageName"));
                    pageName = jsonObject.getString("pageName");
                    intent.setClassName(WebViewCheckOrderActivity.this, pageName);//根据包名信息初始化Intent对象
                } catch (Exception e) {
                    e.printStackTrace();
                    // On bad JSON or a missing key, the previous pageName is used, which is
                    // MainActivity if none was ever set.
                    intent.setClassName(WebViewCheckOrderActivity.this, pageName);//根据包名信息初始化Intent对象
                }
                startActivity(intent);//将Intent传递给Activity
                // The WebView is destroyed after the new activity starts, but this activity is not
                // finished here.
                webView.destroy();
            }
        });
    }

    //去评价
    private void startActivityEval() {

        Intent intent = new Intent(context, PickUpElevationActivity.class);
        // The evaluation screen receives orderId and the string status "1", and this page closes
        // behind it.
        intent.putExtra("oid", orderId);
        intent.putExtra("status", "1");

        startActivity(intent);
        finish();
    }

    private void startActivityWithOrder(final int status) {
        // Here the status travels as an int extra under "orderStatus". The evaluation intent
        // instead sends status as a string.
        LogUtils.error("OrderListActivity启动的状态===" + status);
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("orderStatus", status);
        startActivity(intent);
        finish();
    }
}
