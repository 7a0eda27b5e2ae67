/*
 * Shows a customer-service page inside an AgentWeb host built around a BridgeWebView, with an
 * optional dial button. onCreate reads the "source" and "url" extras and appends the stored ctc
 * value to the URL. loadWebUrl then builds the AgentWeb and registers the "submitFromChatEnter"
 * bridge handler, which opens the order list for a result. onActivityResult appends the chosen
 * order id to the same url field and reloads the page. Back, pause, resume and destroy all go
 * through mAgentWeb, so loadWebUrl must run before any of them.
 */
package com.bravivik.mai.main.marketing;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.main.activity.CustomerServiceOrderListActivity;
import com.bravivik.mai.main.bean.Self_customer_service_orderlist;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.webviewLibary.BridgeHandler;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;
import com.bravivik.mai.utils.webviewLibary.BridgeWebViewClient;
import com.bravivik.mai.utils.webviewLibary.CallBackFunction;

public class WebViewCustServiceActivity extends BaseActivity {
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.webView_container)
    LinearLayout webView_container;
    @BindString(R.string.customer_service_phone)
    String customer_service_phone;
    private String url;
    private Context context;
    private String source;
    private BridgeWebView mBridgeWebView;
    private AgentWeb mAgentWeb;

    @Override
    protected void onBackClick() {
        // AgentWeb.back() returns false when there is no page history left, and only then is the
        // activity closed.
        boolean back = mAgentWeb.back();
        if (!back) {
            finish();
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void CheckResponseData(String action, String response) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.webview_contianer;
    }

    @Override
    public void onNavigateUpClicked() {
        boolean back = mAgentWeb.back();
        if (!back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.isShowLogo = false;
        toolBarOptions.isShowTitleId = false;
        toolBarOptions.isShowNavigate = false;
        setToolBar(R.id.toolbar, toolBarOptions);
        Intent intent = getIntent();
        if (intent.hasExtra("source")) {
            source = intent.getStringExtra("source");
            // The dial button is shown and wired only when source is exactly "online_service"; any
            // other value, or a missing extra, leaves the icon's layout visibility as it is.
            if ("online_service".equals(source)) {
                right.setVisibility(View.VISIBLE);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionRequestCall(customer_service_phone);
                    }
                });
            }
        }
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            // ctc falls back to hang_code when the GPreferences store has no entry.
            String ctc = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code);
            // ctc is joined with "&", so the incoming URL should already carry a query string: a
            // URL ending in "?x=1" becomes "?x=1&ctc=" plus the stored value.
            url = url + "&ctc=" + ctc;
        }


        loadWebUrl();
    }

    private void loadWebUrl() {
        LogUtils.d("url=======" + url);
        // The same bridge view is passed to BridgeWebViewClient and to AgentWeb as its web view,
        // so the client and the registered handlers act on the view that shows the page.
        mBridgeWebView = new BridgeWebView(this);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webView_container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new BridgeWebViewClient(mBridgeWebView))
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                .setWebView(mBridgeWebView)//自定义浏览器
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(url);
        // Request code 100 links the order-list result back to onActivityResult.
        mBridgeWebView.registerHandler("submitFromChatEnter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(context, CustomerServiceOrderListActivity.class);
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                Self_customer_service_orderlist self_customer_service_orderlist = data.getParcelableExtra("data");
                String orderId = self_customer_service_orderlist.getOrderId();
                // Every returned order adds another "&order=" pair to the stored url, so choosing
                // twice puts two order parameters in the reloaded URL.
                url = url + "&order=" + orderId;
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().loadUrl(url);
                }
            }
        }
    }

    private void permissionRequestCall(String phone) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, only the request is made; dialing happens on a later
            // tap once the permission has been granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            call(phone);
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * As a field initializer it already exists when onCreate hands it to AgentWeb. Its progress
     * callback does nothing, so only AgentWeb's default indicator shows progress.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
