/*
 * Runs the account top-up screen: it loads the user's balance and reward state, then the preset
 * deposit tiers, lets the user pick a tier, the first-top-up option or a custom amount, and pays
 * through Alipay or WeChat. Loading is chained: onCreate calls getMainData, whose success calls
 * getData, whose success fills the views and attaches the amount watcher. Paying runs
 * submitRecharge, then requestTopUp, then handlePayResponse, which hands off to AliPay or
 * WeChatPay. Alipay's blocking call runs on a worker thread and its result returns through
 * mHandler to alipay_backurl and onRechargeSuccess. The fields re, flag, payType, paymentId and
 * list carry state between these steps.
 */
package com.bravivik.mai.main.mine.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.bean.Recharge;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.utils.DecimalInputFilter;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.WxPayHelper;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
    @BindString(R.string.pro_recharge)
    String goodsname;
    @BindView(R.id.input_money)
    EditText input_money;
    /**
     * Deposit tiers parsed from c/event/list.do; stays null until getData succeeds, and click
     * handlers and initEvent return early while it is null.
     */
    private List<Recharge> list;
    private LoadingDialog dia;
    private com.bravivik.mai.utils.LoadingDialog progressUtil;
    @BindView(R.id.recharge_500)
    LinearLayout recharge500;
    @BindView(R.id.recharge_1000)
    LinearLayout recharge1000;
    @BindView(R.id.recharge_2000)
    LinearLayout recharge2000;
    @BindView(R.id.is_first_recharge)
    LinearLayout is_first_recharge;
    @BindView(R.id.pay_btn)
    Button pay_btn;
    @BindView(R.id.change_coupon)
    TextView change_coupon;

    @BindView(R.id.wechat_box)
    CheckBox wechat_box;
    @BindView(R.id.alipay_box)
    CheckBox alipay_box;

    @BindView(R.id.recharge_500_text)
    TextView recharge_500_text;
    @BindView(R.id.recharge_1000_text)
    TextView recharge_1000_text;
    @BindView(R.id.recharge_2000_text)
    TextView recharge_2000_text;
    @BindView(R.id.recharge_first_text)
    TextView recharge_first_text;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.black)
    int black;
    @BindDrawable(R.drawable.shape_coner5_solidwhite)
    Drawable shape_recharge_normal;
    @BindDrawable(R.mipmap.icon_recharge_choose)
    Drawable shape_recharge;
    @BindDrawable(R.mipmap.icon_first_recharge_normal)
    Drawable icon_first_recharge_normal;
    @BindDrawable(R.mipmap.icon_first_recharge_selected)
    Drawable icon_first_recharge_selected;
    @BindString(R.string.money_symbol)
    String money_symbol;
    @BindString(R.string.recharge_text_unit)
    String recharge_text;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.recharge_500_money)
    TextView recharge_500_money;
    @BindView(R.id.recharge_1000_money)
    TextView recharge_1000_money;
    @BindView(R.id.recharge_2000_money)
    TextView recharge_2000_money;
    @BindView(R.id.recharge_first_money)
    TextView recharge_first_money;

    @BindView(R.id.recharge_500_discount)
    TextView recharge_500_discount;
    @BindView(R.id.recharge_1000_discount)
    TextView recharge_1000_discount;
    @BindView(R.id.recharge_2000_discount)
    TextView recharge_2000_discount;
    @BindView(R.id.recharge_first_coupon)
    TextView recharge_first_coupon;
    @BindView(R.id.credit_balance)
    TextView credit_balance;

    @BindView(R.id.self_recharge_linear)
    LinearLayout self_recharge_linear;//自定义充值金额的layout
    @BindView(R.id.chooseself_recharge_linear)
    LinearLayout choose_self_recharge_linear;//映射自定义充值金额的layout

    /**
     * Amount string that is sent as "amount"; set by a tier click, by initView to the first tier,
     * or taken from input_money when flag is false.
     */
    private String re = null;
    /**
     * Unit suffix taken from the first tier; stays empty when that tier has no unit.
     */
    private String appUnit = "";
    /**
     * Message code that ties the Alipay worker thread's result to the matching case in mHandler.
     */
    private final static int SDK_PAY_FLAG = 1;
    private Context context;
    /**
     * Server order id from the top-up response; later sent to the Alipay confirm call or stored
     * for WeChat.
     */
    private String paymentId;
    /**
     * "1" for Alipay and "2" for WeChat, chosen from the checkboxes in submitRecharge;
     * handlePayResponse branches on it.
     */
    private String payType = null;
    public String PARTNER = "";
    public String SELLER = "";
    public String RSA_PRIVATE = "";
    /**
     * True when a preset or first-top-up option is selected and false for a custom amount, which
     * makes submitRecharge read the input box instead of re.
     */
    private boolean flag = true;
    /**
     * Bonus-balance amount as a string; the "0" default keeps credit_balance hidden in initView if
     * the server value never arrives.
     */
    private String creditAmount = "0";//赠金

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The button was disabled in submitRecharge; it is re-enabled first so every
                    // Alipay outcome, success or not, lets the user try again.
                    pay_btn.setEnabled(true);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.debug("payResult==" + payResult.toString());
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    // 调用服务器接口确认充值结果
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String forIndex = "c/payment/syncDepositAliApp.do";
                        // Only the success status is forwarded to the server together with the raw
                        // result string, so the server can confirm the deposit against paymentId.
                        alipay_backurl(forIndex, resultStatus, resultInfo);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private String PayWay;//是否允许自定义充值
    private String userBalance;//账户余额
    private int firstRechargeTimes;//首充次数
    private String priority;

    /**
     * The config JSON is read from local storage under the version-check path key; it holds the
     * Alipay block and the global list whose flag_charge value decides if the custom-amount entry
     * is offered. getMainData is started before that, but its results arrive asynchronously after
     * this method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        UiDefaults def = new UiDefaults();
        def.showLogo = false;
        def.showTitle = false;
        def.showBackIcon = false;
        setToolBar(R.id.toolbar, def);
        dia = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        dia.show();
        getMainData();
        //获取配置信息
        String dataStrge = readStorageData("c/resource/and/ver-check.do");
        if (StringUtils.isNotEmpty(dataStrge)) {
            try {
                JSONObject oj = new JSONObject(dataStrge);
                JSONObject obj = oj.getJSONObject("alipay");
                PARTNER = obj.getString("alipayPartner");
                SELLER = obj.getString("alipaySeller");
                RSA_PRIVATE = obj.getString("alipayPrivateKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the stored config is empty, PayWay stays null, and setSelfRechargeVisible later
            // leaves both custom-amount layouts as they are.
            PayWay = PriceUtils.findGlobalValue("flag_charge", ResponseParser.parseSysGlobalList(dataStrge));
            if (PayWay.equals("1")) {
                choose_self_recharge_linear.setVisibility(View.VISIBLE);
            } else {
                choose_self_recharge_linear.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the three tier cards from list indexes 0 to 2, so the list must hold at least three
     * entries after getData's removal. The first-top-up card always shows a fixed 100 with 100
     * bonus, matching re = "100" in onClick. It also preselects Alipay and the first tier's
     * amount.
     */
    private void initView() {
        //设置第一个选项的钱的多少和赠金
        re = String.valueOf(list.get(0).getMinAmt());
        if (StringUtils.isNotEmpty(list.get(0).getAppUnit())) {
            appUnit = list.get(0).getAppUnit();
        }

        recharge_500_money.setText(re);
        recharge_500_discount.setText(String.valueOf(list.get(0).getTotalCouponAmount()));
        recharge_500_text.setText(list.get(0).getAppUnit());

        //设置第二个选项
        recharge_1000_money.setText(String.valueOf(list.get(1).getMinAmt()));
        recharge_1000_discount.setText(String.valueOf(list.get(1).getTotalCouponAmount()));
        recharge_1000_text.setText(list.get(1).getAppUnit());

        //设置第三个选项
        recharge_2000_money.setText(String.valueOf(list.get(2).getMinAmt()));
        recharge_2000_discount.setText(String.valueOf(list.get(2).getTotalCouponAmount()));
        recharge_2000_text.setText(list.get(2).getAppUnit());

        recharge_first_money.setText("100");
        recharge_first_coupon.setText("100");
        recharge_first_text.setText(appUnit);

        //设置赠金
        if (Float.parseFloat(creditAmount) != 0) {
            credit_balance.setText("(含赠金" + creditAmount + ")");
        } else {
            credit_balance.setVisibility(View.GONE);
        }

        //账户余额
        balance.setText(money_symbol + userBalance);
        //优惠卷默认显示
        change_coupon.setText(recharge_text + appUnit);
        alipay_box.setChecked(true);
    }

    /**
     * Adds the decimal filter and a watcher that recomputes the bonus text on every edit, calling
     * calculateCoupon with the typed value; an empty box restores the default label.
     */
    private void initEvent() {
        //数据未加载时不处理
        if (list == null) {
            return;
        }

        InputFilter[] filters = {new DecimalInputFilter()};
        input_money.setFilters(filters);
        input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    // The filter shapes the input before this parse; the result such as "120" plus
                    // the unit appears after "送".
                    String str = calculateCoupon(Float.parseFloat(s.toString()));
                    change_coupon.setText("送" + str);
                } else {
                    change_coupon.setText(recharge_text + appUnit);
                }
            }
        });
    }

    /**
     * One handler for all tappable views. Tier clicks record the amount and clear the custom
     * input, the custom entry flips flag and opens the keyboard, and the pay button is throttled
     * through ExitConfirmHelper before submitting.
     */
    @OnClick({R.id.recharge_500, R.id.recharge_1000, R.id.recharge_2000,
            R.id.is_first_recharge, R.id.pay_btn, R.id.pay_type_alipay,
            R.id.pay_type_wechat, R.id.recharge_agreement, R.id.chooseself_recharge_linear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseself_recharge_linear://自定义充值
                flag = false;//false为选中了自定义充值
                // Passing null tells selectRechargeOption to reset all cards and switch to the
                // custom-amount input instead of highlighting a card.
                selectRechargeOption(null);
                break;
            case R.id.recharge_500://第一个选项
                if (list == null) {
                    return;
                }
                flag = true;
                re = String.valueOf(list.get(0).getMinAmt());
                input_money.setText("");
                change_coupon.setText(recharge_text);
                selectRechargeOption(view);
                break;
            case R.id.recharge_1000://第二个选项
                if (list == null) {
                    return;
                }
                flag = true;
                re = String.valueOf(list.get(1).getMinAmt());
                input_money.setText("");
                change_coupon.setText(recharge_text);
                selectRechargeOption(view);
                break;
            case R.id.recharge_2000://第三个选项
                if (list == null) {
                    return;
                }
                flag = true;
                re = String.valueOf(list.get(2).getMinAmt());
                input_money.setText("");
                change_coupon.setText(recharge_text);
                selectRechargeOption(view);
                break;
            case R.id.is_first_recharge://第一次充值选项
                flag = true;//true为选中了固定充值选项
                re = "100";
                input_money.setText("");
                change_coupon.setText(recharge_text);
                // The first-top-up card uses its own selected drawable, so the reset is done here
                // rather than through selectRechargeOption, which would set the shared tier
                // drawable.
                recharge500.setBackground(shape_recharge_normal);
                recharge1000.setBackground(shape_recharge_normal);
                recharge2000.setBackground(shape_recharge_normal);
                is_first_recharge.setBackground(icon_first_recharge_selected);
                setSelfRechargeVisible(false);
                KeyboardUtils.hideKeyboard(input_money, context);
                break;
            case R.id.pay_type_wechat://微信支付
                wechat_box.setChecked(true);
                alipay_box.setChecked(false);
                break;
            case R.id.pay_type_alipay://支付宝支付
                wechat_box.setChecked(false);
                alipay_box.setChecked(true);
                break;
            case R.id.pay_btn:
                if (!ExitConfirmHelper.isClickIntervalElapsed()) {
                    return;
                }
                //提交充值
                submitRecharge();
                break;
            case R.id.recharge_agreement://充值协议
                // The agreement URL comes from GPreferences and is opened with a shared-element
                // transition on the tapped view under the name "headTag".
                String url = SharedPrefsUtil.getString(context, "GPreferences", "url_recharge_protocol");
                Intent intent = new Intent(context, WebViewFirstTittleActivity.class);
                intent.putExtra("url", url);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        view, "headTag");
                // Bundle-based activity options only exist from API 16, so older devices start the
                // page without the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取账户信息
     */
    private void getMainData() {
        Map<String, String> params = new HashMap<>();
        params.put("av",AppUtils.VERSION_NAME);
        params.put("dv",getDv());
        params.put("sid",getSid());
        params.put("ctc",getCtc());
        params.put("up",getUp());
        HttpClientManager.get(inspectNet(), "c/client/info.do", params, new StringCallback() {
            @Override
            public void onSuccess(String result1) {
                hideLoadingLog();
                try {
                    JSONObject joResult = new JSONObject(result1);
                    String code = joResult.getString("result");
                    if (code.equals("00")) {
                        userBalance = joResult.getString("balance");
                        //余额赠金
                        creditAmount = joResult.getString("credit");
                        //首充次数
                        JSONObject jo = joResult.getJSONObject("reward").getJSONObject("reward");
                        firstRechargeTimes = jo.getInt("times");
                        // Times above zero hide the first-top-up option and send priority "1";
                        // zero or less shows it and sends "0".
                        if (firstRechargeTimes > 0) {
                            priority = "1";
                            is_first_recharge.setVisibility(View.GONE);
                        } else {
                            priority = "0";
                            is_first_recharge.setVisibility(View.VISIBLE);
                        }
                        getData();
                    } else {
                        handleCode("c/client/info.do", code, joResult.has("msg") ? joResult.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                hideLoadingLog();
                handleErrors(ex);
            }
        });
    }

    /**
     * 获取充值数据
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        if (StringUtils.isNotEmpty(priority)) {
            params.put("priority", priority);
        }
        HttpClientManager.get(inspectNet(), "c/event/list.do", params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoadingLog();
                try {
                    JSONObject joResult = new JSONObject(result);
                    String code = joResult.getString("result");
                    if (code.equals("00")) {
                        list = ResponseParser.parseDepositList(result);
                        // When the first-top-up card is shown, the server's first entry is
                        // dropped, so the following three entries become the three tier cards.
                        if (firstRechargeTimes <= 0) {
                            list.remove(0);
                        }
                        initView();
                        initEvent();
                    } else {
                        handleCode("c/event/list.do", code, joResult.has("msg") ? joResult.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                hideLoadingLog();
                handleErrors(ex);
            }
        });
    }

    /**
     * Checks run in order: a missing amount, then the literal zero spellings "0", "0.", "0.0" and
     * "0.00", then a missing pay type, each showing a toast and stopping. Only after they pass is
     * the button disabled, which blocks a second submit until a response re-enables it.
     */
    private void submitRecharge() {

        if (!flag) {
            re = input_money.getText().toString().trim();

        }
        LogUtils.debug("re==" + re);

        if (wechat_box.isChecked()) {
            payType = "2";
        } else if (alipay_box.isChecked()) {
            payType = "1";
        } else {
            payType = null;
        }

        if (!StringUtils.isNotEmpty(re)) {
            ToastUtils.showToast(context, "请选择充值金额");
            return;
        }

        if (re.equals("0") || re.equals("0.") || re.equals("0.0") || re.equals("0.00")) {
            ToastUtils.showToast(context, "请输入正确的充值金额");
            return;
        }

        if (!StringUtils.isNotEmpty(payType)) {
            ToastUtils.showToast(context, "请选择充值方式");
            return;
        }
        pay_btn.setEnabled(false);

        //请求充值订单
        requestTopUp();
    }

    /**
     * Posts amount and pType to c/payment/topup2.do; on "00" the response is passed on to start
     * the chosen SDK, and other codes go to handleCode.
     */
    private void requestTopUp() {
        Map<String, String> paramsNew = new HashMap<String, String>();
        paramsNew.put("sid", getSid());
        paramsNew.put("dv", getDv());
        paramsNew.put("av", AppUtils.VERSION_NAME);
        paramsNew.put("amount", re);
        paramsNew.put("pType", payType);
        paramsNew.put("ctc", getCtc());
        paramsNew.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/payment/topup2.do", paramsNew, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoadingLog();
                try {
                    JSONObject joResult = new JSONObject(result);
                    String code = joResult.getString("result");
                    if (code.equals("00")) {
                        handlePayResponse(joResult);
                    } else {
                        handleCode("c/payment/topup2.do", code, joResult.has("msg") ? joResult.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                hideLoadingLog();
                handleErrors(ex);
            }
        });
    }

    /**
     * 处理充值之后的手机端返回数据
     *
     * @param joResult 返回的数据
     * @throws JSONException 抛出的异常
     */
    private void handlePayResponse(JSONObject joResult) throws JSONException {
        String payAmount = joResult.getString("payAmount");
        paymentId = joResult.getString("paymentId");
        LogUtils.error("payyyyyyyyyyyy" + paymentId);
        if (payType.equals("1")) {
            String alipay = joResult.getString("body");
            AliPay(payAmount, alipay);
        } else if (payType.equals("2")) {
            String appID = joResult.getString("appid");
            String partnerid = joResult.getString("partnerid");
            String prepayId = joResult.getString("prepayId");//预支付交易会话ID
            String noncestr = joResult.getString("noncestr");//随机字符串
            String timestamp = joResult.getString("timestamp");//时间戳
            String sign = joResult.getString("sign");//签名
            String packages = joResult.getString("package");//扩展字段
            WeChatPay(prepayId, noncestr, timestamp, sign, packages, partnerid, appID);
        }
    }

    @Override
    public void CheckResponseData(String path, String json) {
    }

    @Override
    public void RequestError(Throwable ex) {
    }

    /**
     * 隐藏加载的界面
     */
    private void hideLoadingLog() {
        if (dia != null) {
            dia.dismiss();
        }
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
        pay_btn.setEnabled(true);
    }

    /**
     * 选择充值选项
     *
     * @param view 点击的view
     */
    private void selectRechargeOption(View view) {
        recharge500.setBackground(shape_recharge_normal);
        recharge1000.setBackground(shape_recharge_normal);
        recharge2000.setBackground(shape_recharge_normal);
        is_first_recharge.setBackground(icon_first_recharge_normal);
        if (view != null) {
            view.setFocusable(true);
            view.requestFocus();
            KeyboardUtils.hideKeyboard(input_money, context);

            setSelfRechargeVisible(false);
            view.setBackground(shape_recharge);
        } else {
            input_money.setFocusable(true);
            input_money.requestFocus();
            KeyboardUtils.showKeyboard(input_money, context);

            setSelfRechargeVisible(true);
        }
    }

    /**
     * 设置自定义充值的layout显示
     *
     * @param boo true时显示自定义充值，false时相反
     */
    private void setSelfRechargeVisible(boolean boo) {
        if (StringUtils.isNotEmpty(PayWay)) {
            if (PayWay.equals("1")) {
                if (boo) {
                    self_recharge_linear.setVisibility(View.VISIBLE);
                    choose_self_recharge_linear.setVisibility(View.GONE);
                } else {
                    self_recharge_linear.setVisibility(View.GONE);
                    choose_self_recharge_linear.setVisibility(View.VISIBLE);
                }
            } else {
                self_recharge_linear.setVisibility(View.GONE);
                choose_self_recharge_linear.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 支付宝支付
     */
    private void AliPay(String payAmount, final String payInfo) {
        // When the signed order string contains the sandbox marker, the SDK is switched to its
        // sandbox environment before the pay task starts.
        if (payInfo.contains("ALIPAY_SANDBOX_APP_ID")) {
            LogUtils.debug(">>>>>>>>>>启用沙箱环境>>>>>>>>>>>>>>>>>>>");
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }

        // If either value is empty no payment starts; the button was already re-enabled by
        // hideLoadingLog, so the user can tap again.
        if (StringUtils.isNotEmpty(payAmount) && StringUtils.isNotEmpty(paymentId)) {
            LogUtils.debug("支付宝的配置信息=" + payInfo);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, which is why it runs on a new
                    // thread and posts its map result to mHandler instead of touching views.
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    LogUtils.infoTagged("msp", result.toString());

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


    /**
     * 调服务器接口告知支付结果已预存入
     *
     * @param aplipay_url 返回地址
     * @param resultCode  结果状态码
     * @param resultInfo  结果
     */
    private void alipay_backurl(final String aplipay_url, String resultCode, String resultInfo) {

        // A new dialog replaces the field's earlier one, so hideLoadingLog dismisses this instance
        // when the confirm request finishes.
        progressUtil = new com.bravivik.mai.utils.LoadingDialog(context);
        Map<String, String> paramsNew = new HashMap<String, String>();
        paramsNew.put("sid", getSid());
        paramsNew.put("dv", getDv());
        paramsNew.put("av", AppUtils.VERSION_NAME);
        paramsNew.put("ctc", getCtc());
        paramsNew.put("up", getUp());
        paramsNew.put("paymentId", paymentId);
        paramsNew.put("resultCode", resultCode);
        paramsNew.put("returnStr", resultInfo);
        progressUtil.showLoading("正在确认支付结果...");
        HttpClientManager.post(inspectNet(), aplipay_url, paramsNew, new StringCallback() {

            @Override
            public void onSuccess(String result) {
                hideLoadingLog();
                try {
                    JSONObject joResult = new JSONObject(result);
                    String code = joResult.getString("result");
                    if (code.equals("00")) {
                        onRechargeSuccess(result);
                    } else {
                        handleCode(aplipay_url, code, joResult.has("msg") ? joResult.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                hideLoadingLog();
                handleErrors(ex);
            }
        });

    }

    /**
     * 充值成功后的处理
     *
     * @param result 返回的Json数据
     */
    private void onRechargeSuccess(String result) {
        BalanceLogData balance_detail = ResponseParser.parseBalanceLog(result);
        Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, RechargeDetailActivity.class);
        intent.putExtra("balanceLogList", balance_detail);
        startActivity(intent);
        finish();
    }

    /**
     * 微信的充值
     *
     * @param prepayId  预支付交易会话id
     * @param noncestr  随机字符串
     * @param timestamp 时间戳
     * @param sign      签名
     * @param packages  扩展字段
     */
    private void WeChatPay(String prepayId, String noncestr, String timestamp,
                           String sign, String packages, String partnerid, String appID) {
        // paymentId, oid "0" and a false type flag are saved in GPreferences before the WeChat app
        // opens, so they outlive this activity. Payment starts only when prepayId is present and
        // the helper reports it is available; otherwise nothing happens. The button is re-enabled
        // in every case.
        if (StringUtils.isNotEmpty(prepayId)) {
            SharedPrefsUtil.putString(context, "GPreferences", "pid", paymentId);
            SharedPrefsUtil.putString(context, "GPreferences", "oid", "0");
            SharedPrefsUtil.putBoolean(context, "GPreferences", "type", false);
            WxPayHelper helper = WxPayHelper.create(context, prepayId, appID, partnerid, noncestr, timestamp, sign, packages);
            if (helper.isAvailable()) {
                helper.pay();
            }
        }
        pay_btn.setEnabled(true);
    }

    /**
     * 输入框输入金额后优惠卷的变化
     *
     * @param payAmount 输入框输入的金额
     * @return 返回的优惠卷金额
     */
    private String calculateCoupon(float payAmount) {
        String unit1 = "", unit2 = "", unit3 = "";
        int totalAmt, totalCoupon, totalAmt2, totalCoupon2, totalAmt3, totalCoupon3;
        totalAmt = list.get(0).getMinAmt();
        totalCoupon = list.get(0).getTotalCouponAmount();
        totalAmt2 = list.get(1).getMinAmt();
        totalCoupon2 = list.get(1).getTotalCouponAmount();
        totalAmt3 = list.get(2).getMinAmt();
        totalCoupon3 = list.get(2).getTotalCouponAmount();
        if (StringUtils.isNotEmpty(list.get(0).getAppUnit())) {
            unit1 = list.get(0).getAppUnit();
        }
        if (StringUtils.isNotEmpty(list.get(1).getAppUnit())) {
            unit2 = list.get(1).getAppUnit();
        }
        if (StringUtils.isNotEmpty(list.get(2).getAppUnit())) {
            unit3 = list.get(2).getAppUnit();
        }
        if (firstRechargeTimes > 0) {
            if (payAmount >= totalAmt3) {
                return totalCoupon3 + unit3;
            } else if (payAmount >= totalAmt2 && payAmount < totalAmt3) {
                return totalCoupon2 + unit2;
            } else if (payAmount >= totalAmt && payAmount < totalAmt2) {
                return totalCoupon + unit1;
            } else {
                return 0.0F + appUnit;
            }
        } else {
            // With the first-top-up card shown, an extra band from 100 up to the first tier
            // returns "100.0" plus appUnit; with the tiers above, an input of 300 gives that
            // result.
            if (payAmount >= totalAmt3) {
                return totalCoupon3 + unit3;
            } else if (payAmount >= totalAmt2 && payAmount < totalAmt3) {
                return totalCoupon2 + unit2;
            } else if (payAmount >= totalAmt && payAmount < totalAmt2) {
                return totalCoupon + unit1;
            } else if (payAmount >= 100 && payAmount < totalAmt) {
                return 100.0F + appUnit;
            } else {
                return 0.0F + appUnit;
            }
        }
    }

    @Override
    protected void onBackClick() {
        //返回键的单击事件
        finish();
    }
}
