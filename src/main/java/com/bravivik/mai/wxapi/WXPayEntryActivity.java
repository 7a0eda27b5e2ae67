/*
 * Receives WeChat SDK payment results, confirms successful ones with the server, and then opens a
 * follow-up screen. onCreate and onNewIntent hand the launching intent to the IWXAPI, which calls
 * back into onResp. For a success, onResp reads the order data saved under the "GPreferences"
 * preferences and picks an endpoint. syncPayResult then posts the result while a loading dialog
 * shows, and handleSyncResponse parses the JSON reply to choose the next activity. The
 * progressUtil field carries the dialog from syncPayResult to hideLoadingDialog, and confirm_pay
 * is filled by the matching view binding class.
 */
package com.bravivik.mai.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    @BindView(R.id.confirm_pay)
    TextView confirm_pay;
    /**
     * Created fresh on each sync call; stays null until the first success response, which is why
     * hideLoadingDialog checks it.
     */
    private LoadingDialog progressUtil;

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent runs here, before setToolBar, so onResp can fire while onCreate is still
        // running.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(this.getIntent(), this);
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the newest callback delivered
        // to a reused instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.debug("onPayFinish, errCode = " + baseResp.errCode);
        // Only responses of type 5 are acted on; any other type is ignored and leaves the activity
        // open.
        if (baseResp.getType() == 5) {
            // errCode 0 goes to server confirmation, -2 shows the cancel toast, and any other code
            // shows the failure toast; the last two finish at once.
            if (baseResp.errCode == 0) {
                //支付成功
                String getoId = SharedPrefsUtil.getString(WXPayEntryActivity.this, "GPreferences", "oid");
                String mony = SharedPrefsUtil.getString(WXPayEntryActivity.this, "GPreferences", "mony");
                boolean recharge = SharedPrefsUtil.getBoolean(WXPayEntryActivity.this, "GPreferences", "type");
                String paymentId = SharedPrefsUtil.getString(WXPayEntryActivity.this, "GPreferences", "pid");
                LogUtils.debug("recharge===============" + recharge + "  getoId==" + getoId + "   pid==" + paymentId);
                confirm_pay.setText("支付结果确认中...");
                // The stored "type" flag picks the endpoint: true posts to syncWechatApp.do, false
                // to syncDepositWechatApp.do. handleSyncResponse later branches on that same URL
                // string.
                if (recharge) {
                    String url = "c/payment/syncWechatApp.do";
                    syncPayResult(baseResp.errCode, url, getoId, paymentId, recharge, mony);
                } else {
                    String url = "c/payment/syncDepositWechatApp.do";
                    syncPayResult(baseResp.errCode, url, getoId, paymentId, recharge, mony);
                }
            } else if (baseResp.errCode == -2) {
                ToastUtils.show(WXPayEntryActivity.this, "取消支付");
                finish();
            } else {
                ToastUtils.show(WXPayEntryActivity.this, "支付失败");
                finish();
            }

        }
    }


    /**
     * Safe to call before any sync has started, because the dialog is only created inside
     * syncPayResult.
     */
    private void hideLoadingDialog() {
        if (progressUtil != null)
            progressUtil.hideloadingDialog();
    }

    private void syncPayResult(int resultCode, final String url, final String orderId, final String paymentId, final boolean recharge, final String mony) {
        progressUtil = new LoadingDialog(WXPayEntryActivity.this);

        String sid = SharedPrefsUtil.getString(WXPayEntryActivity.this, "GPreferences", "sid");
        String dv = SharedPrefsUtil.getString(WXPayEntryActivity.this, "GPreferences", "dv");
        Boolean up = SharedPrefsUtil.getBoolean(WXPayEntryActivity.this, "GPreferences", "up");

        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("dv", dv);
        params.put("av", AppUtils.VERSION_NAME);
        // The order id is only sent for the syncWechatApp.do path. The "up" entry is only added,
        // as "0", when the stored flag is false.
        if (recharge)
            params.put("orderId", orderId);
        if (!up)
            params.put("up", "0");
        params.put("paymentId", paymentId);
        params.put("resultCode", String.valueOf(resultCode));

        progressUtil.showLoading("正在确认支付结果...");

        // The first argument is true only when getNetworkType returns -1. Both callbacks hide the
        // loading dialog, directly or through handleSyncResponse.
        HttpClientManager.post(NetworkUtils.getNetworkType(WXPayEntryActivity.this) == -1, url, params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                handleSyncResponse(result, url, orderId, paymentId, mony);
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                // The activity is not finished on this path, so it stays on the pay_result layout.
                handleErrors(e);
            }
        });

    }


    /**
     * The logId parameter receives the paymentId passed in from syncPayResult.
     */
    private void handleSyncResponse(String result, final String url, final String orderId, String logId, final String mony) {
        hideLoadingDialog();

        try {
            JSONObject object = new JSONObject(result);
            // Only a "result" of "00" counts as success; any other value shows the server's
            // "message" and closes the activity.
            if (object.getString("result").equals("00")) {
                Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                if (url.equals("c/payment/syncDepositWechatApp.do")) {
                    // When "redirect" is true, no activity is launched. Either way, the three
                    // named activities and this one are then finished.
                    if (object.has("redirect") && object.getBoolean("redirect")) {
                        String url2 = object.getString("redirect_view");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("logId", logId);
                        intent.setClass(WXPayEntryActivity.this, RechargeDetailActivity.class);
                        startActivity(intent);
                    }
                    BaseApplication.getInstance().finishActivity("WebViewMarketingActivity");
                    BaseApplication.getInstance().finishActivity("WebViewMainShareActivity");
                    BaseApplication.getInstance().finishActivity("RechargeActivity");
                    finish();
                } else {
                    // A positive prizeTime opens the lottery page stored under "url_lottery" with
                    // flag 100; this check comes before the amount check.
                    if (object.getInt("prizeTime") > 0) {
                        String getWebUrl = SharedPrefsUtil.getString(WXPayEntryActivity.this, "GPreferences", "url_lottery");
                        Intent intent = new Intent(WXPayEntryActivity.this, WebViewMarketingActivity.class);
                        intent.putExtra("url", getWebUrl);
                        intent.putExtra("oid", orderId);
                        intent.putExtra("flag", 100);
                        startActivity(intent);
                        finish();
                    } else {
                        // A stored amount of exactly "_" opens HadPayActivity with isRepair set.
                        // Any other amount opens Givepage.html with payType "2".
                        if (mony.equals("_")) {
                            Intent intent = new Intent();
                            intent.putExtra("oid", orderId);
                            intent.putExtra("isRepair", true);
                            intent.setClass(WXPayEntryActivity.this, HadPayActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(WXPayEntryActivity.this, WebViewCheckOrderActivity.class);
                            intent.putExtra("url", BuildConfig.SERVER_URL + "Givepage.html");
                            intent.putExtra("oid", orderId);
                            intent.putExtra("amount", mony);
                            intent.putExtra("payType", "2");
                            intent.setClass(WXPayEntryActivity.this, WebViewCheckOrderActivity.class);
                            startActivity(intent);
                        }
                        finish();

                    }
                }
            } else {
                ToastUtils.show(WXPayEntryActivity.this, object.getString("message"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void CheckResponseData(String tag, String data) {
    }

    @Override
    public void RequestError(Throwable ex) {
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.pay_result;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
