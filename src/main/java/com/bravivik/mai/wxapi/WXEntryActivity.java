/*
 * Handles the callbacks the WeChat SDK delivers to this activity and turns a successful WeChat
 * authorization into a server-side bind or login. onCreate and onNewIntent pass the intent to the
 * SDK, which calls onResp. For an auth response, getAccessToken trades the code for accessToken,
 * openId and unionId. The last character of the auth state then chooses between bindWeChat and
 * checkWeChat. A successful login ends in goHome, which stores the session in preferences, sets
 * the push alias and opens the main screen. One loading dialog is opened before the first request
 * and closed by whichever callback ends the chain.
 */
package com.bravivik.mai.wxapi;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.login.BindWeChatActivity;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent reuses it, so it must not be called before onCreate has
     * run.
     */
    private IWXAPI api;
    private LoadingDialog progressUtil;
    /**
     * Read once in onCreate through the base-class getters, then sent as request parameters: dv
     * and sid only by bindWeChat, ctc and up by both bindWeChat and checkWeChat.
     */
    private String dv;
    private String ctc;
    private String sid;
    private String up;

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressUtil = new LoadingDialog(this);
        dv = getDv();
        ctc = getCtc();
        sid = getSid();
        up = getUp();
        LogUtils.d("dv==" + dv + "ctc==" + ctc + "   up=" + up);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK parses the intent WeChat launched this activity with and dispatches it to onReq
        // or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the newest callback when the
        // activity is reused instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * Incoming requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("onPayFinish, errCode = " + resp.errCode + "   resp.getType()=" + resp.getType());
        // Only ERR_OK does any work; a cancelled, denied or any other failed response just closes
        // the activity without a message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 5: pay response
                if (resp.getType() == 5) {
                    final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
                    dlg.setTitle(R.string.ssdk_oks_share_failed);
                    dlg.setMessage("返回code" + resp.errCode);
                    dlg.show();
                // 1: auth response
                } else if (resp.getType() == 1) {
                    // Type 1 responses are SendAuth.Resp, so this cast gives access to the state
                    // sent with the auth request and the one-time code.
                    SendAuth.Resp resp1 = (SendAuth.Resp) resp;
                    String state = resp1.state;
                    String code = resp1.code;
                    LogUtils.debugTagged("yi", "state==" + state);
                    getAccessToken(state, code);
                // 2: share response
                } else if (resp.getType() == 2) {
                    ToastUtils.show(this, getString(com.bravivik.mai.R.string.ssdk_oks_share_completed));
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    //关闭Loading
    private void closeLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }


    private void getAccessToken(String state, String code) {
        // The state's last character decides the follow-up. For example, a state ending in "1"
        // goes to checkWeChat and one ending in "0" goes to bindWeChat. An empty state makes
        // charAt(-1) throw StringIndexOutOfBoundsException.
        final String flag = String.valueOf(state.charAt(state.length() - 1));
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("appId", "YOUR_WECHAT_APP_ID");
        // This dialog stays open across the second chained request and is closed in bindWeChat,
        // checkWeChat or the failure branches below.
        progressUtil.showLoading("正在请求数据...");
        HttpClientManager.get(inspectNet(), "c/gate/openId.do", map, new StringCallback() {
            @Override
            public void onSuccess(String object) {
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    String result = jsonObject.getString("result");
                    // The server signals success with the string "00" in result; only then is the
                    // data object read.
                    if (result.equals("00")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String accessToken = (String) data.get("accessToken");
                        String openId = (String) data.get("openId");
                        String unionId = (String) data.get("unionId");
                        if (flag.equals("0")) {
                            bindWeChat(unionId, openId, accessToken);
                        } else if (flag.equals("1")) {
                            checkWeChat(unionId, openId, accessToken);
                        }
                    } else {
                        // On a non-"00" result, the chain stops here: the loading dialog closes,
                        // the server's msg is shown and the activity ends.
                        closeLoading();
                        ToastUtils.show(WXEntryActivity.this, jsonObject.getString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures end the flow the same way in every request: close the dialog,
                // let the base class handleErrors report it, then finish.
                super.onError(e);
                closeLoading();
                handleErrors(e);
                finish();
            }
        });
    }

    /**
     * Sends the WeChat identifiers together with the app version and the session values read in
     * onCreate. Both result branches toast the server's msg and finish. The success branch uses
     * getString, which throws if msg is absent, while the other branch uses optString, which falls
     * back to an empty string.
     */
    private void bindWeChat(String unionId, String openId, String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("unionId", unionId);
        map.put("openId", openId);
        map.put("accessToken", accessToken);
        map.put("av",AppUtils.VERSION_NAME);
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("ctc", ctc);
        map.put("up", up);

        HttpClientManager.post(inspectNet(), "c/client/wx/bind.do", map, new StringCallback() {
            @Override
            public void onSuccess(String object) {
                closeLoading();
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(WXEntryActivity.this, msg);
                        finish();
                    } else {
                        ToastUtils.show(WXEntryActivity.this, jsonObject.optString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeLoading();
                handleErrors(e);
                finish();
            }
        });

    }

    private void checkWeChat(String unionId, String openId, String accessToken) {
        // Declared final because the callback captures it: on a "403" result the same map is
        // handed to BindWeChatActivity, and the HashMap cast to Serializable lets it travel as an
        // intent extra.
        final Map<String, String> param = new HashMap<>();
        param.put("unionId", unionId);
        param.put("openId", openId);
        param.put("accessToken", accessToken);
        param.put("device", "and");
        param.put("directLogin", "true");
        param.put("ctc", ctc);
        param.put("up", up);
        HttpClientManager.post(inspectNet(), "c/gate/wx/v2/register-or-login.do", param, new StringCallback() {
            @Override
            public void onSuccess(String object) {
                closeLoading();
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    String result = jsonObject.getString("result");
                    // "403" forwards the user to BindWeChatActivity with the WeChat parameters,
                    // "00" means a completed login, and anything else only shows msg.
                    if (result.equals("403")) {
                        Intent intent = new Intent(WXEntryActivity.this, BindWeChatActivity.class);
                        intent.putExtra("param", (Serializable) param);
                        startActivity(intent);
                        finish();
                    } else if (result.equals("00")) {
                        goHome(jsonObject);
                    } else {
                        ToastUtils.show(WXEntryActivity.this, jsonObject.optString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeLoading();
                handleErrors(e);
                finish();
            }
        });
    }

    private void goHome(JSONObject jsonObject) {
        // optString with a "" default stores empty strings for missing fields instead of throwing.
        // This local sid shadows the field read in onCreate.
        String sid = jsonObject.optString("sid", "");
        String uid = jsonObject.optString("uid", "");
        String gCode = jsonObject.optString("gCode", "");
        String phone = jsonObject.optString("phone", "");
        LogUtils.d("uid=" + uid + "     gCode==" + gCode);
        // All four values go to the "GPreferences" file under fixed keys, which other screens must
        // read with the same names.
        PreferencesUtils.putString(this, "GPreferences", "uid", uid);
        PreferencesUtils.putString(this, "GPreferences", "sid", sid);
        PreferencesUtils.putString(this, "GPreferences", "phone", phone);
        PreferencesUtils.putString(this, "GPreferences", "gCode", gCode);
        // The push alias is the uid just stored. The callback only logs, and the main screen is
        // started without waiting for it.
        JPushInterface.setAlias(this, uid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtils.d("极光的成功回调数据 i：" + i + "   s==" + s);
            }
        });
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Left empty: every request in this activity handles its response and errors inside its own
     * StringCallback.
     */
    @Override
    public void CheckResponseData(String response, String msg) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }
}
