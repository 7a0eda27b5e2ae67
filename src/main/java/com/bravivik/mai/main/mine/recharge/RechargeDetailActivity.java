/*
 * Shows the details of one balance-log entry, which can be a recharge or a refund. The entry
 * either comes as a parcelable intent extra or is fetched from the server by an id extra; both
 * paths end in showLogDetail. That method picks a label set from the trade type, fills the value
 * views and maps the status code to text. The views and strings are injected by
 * RechargeDetailActivity_ViewBinding.
 */
package com.bravivik.mai.main.mine.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.ResponseParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDetailActivity extends BaseActivity { //充值记录详情
    @BindView(R.id.dot_serial_number)
    TextView dotSerialNumber;//流水号
    @BindView(R.id.dot_recharge_time)
    TextView dotRechargeTime;//支付时间
    @BindView(R.id.dot_recharge_money)
    TextView dotRechargeMoney;//充值金额
    @BindView(R.id.dot_recharge_type)
    TextView dotRechargeType;//充值方式
    @BindView(R.id.dot_states)
    TextView dotStates;//充值状态
    @BindString(R.string.expense_details)
    String expense_details;
    @BindString(R.string.expense_time)
    String expense_time;
    @BindString(R.string.expense__money)
    String expense__money;
    @BindString(R.string.expense__type)
    String expense__type;
    @BindString(R.string.pay)
    String pay;
    @BindView(R.id.detail_number_text)
    TextView detail_number_text;
    @BindView(R.id.show_title)
    TextView show_title;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.show_money)
    TextView show_money;
    @BindView(R.id.show_type)
    TextView show_type;

    /**
     * This layout must contain every id bound by the view binding, or binding throws.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Left empty: loadData handles its responses in its own callback, not here.
     */
    @Override
    public void CheckResponseData(String action, String response) {

    }

    @Override
    public void RequestError(Throwable t) {

    }

    /**
     * 返回点击事件
     */
    @Override
    protected void onBackClick() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three optional toolbar items are hidden, so this screen shows only the toolbar
        // itself.
        UiDefaults defaults = new UiDefaults();
        defaults.showSecondItem = false;
        defaults.showFirstItem = false;
        defaults.showThirdItem = false;
        setToolBar(R.id.toolbar, defaults);
        Intent intent = getIntent();
        // A passed entry is shown directly with no network call; otherwise the "logId" extra is
        // sent to the server.
        if (intent.hasExtra("balanceLogList")) {
            BalanceLogData balanceLogData = getIntent().getParcelableExtra("balanceLogList");
            showLogDetail(balanceLogData);
        } else {
            String logId = intent.getStringExtra("logId");
            loadData(logId);
        }
    }

    /**
     * Three label sets: trade type "4" and "40" switch the captions to refund wording, and any
     * other type keeps the layout's recharge captions. Trade type "4" labels the last row "退款至:",
     * while "40" uses "退款类型" with no colon.
     */
    private void showLogDetail(BalanceLogData balanceLogData) {
        if (balanceLogData.getTradeType().equals("4")) {
            detail_number_text.setText("退款号:");
            show_title.setText("退款明细:");
            show_time.setText("退款时间:");
            show_money.setText("退款金额:");
            show_type.setText("退款至:");
            // Concatenating with "" turns logId and amount into text whatever their type. For
            // example, an amount of 12.5 shows as "12.5".
            dotSerialNumber.setText("" + balanceLogData.getLogId());
            String times = DateUtils.formatDate(balanceLogData.getCreateTime());
            dotRechargeTime.setText(times);
            dotRechargeMoney.setText("" + balanceLogData.getAmount());
            dotRechargeType.setText(balanceLogData.getPayMethodName());
            // Status "1" and "4" both show success, "0" shows failure and "2" shows processing.
            // Any other code leaves dotStates with its previous text.
            if (balanceLogData.getStatus().equals("1")) {
                dotStates.setText("成功");
            } else if (balanceLogData.getStatus().equals("0")) {
                dotStates.setText("失败");
            } else if (balanceLogData.getStatus().equals("2")) {
                dotStates.setText("处理中");
            } else if (balanceLogData.getStatus().equals("4")) {
                dotStates.setText("成功");
            }
        } else if (balanceLogData.getTradeType().equals("40")) {
            detail_number_text.setText("退款号:");
            show_title.setText("退款明细:");
            show_time.setText("退款时间:");
            show_money.setText("退款金额:");
            show_type.setText("退款类型");
            dotSerialNumber.setText("" + balanceLogData.getLogId());
            String times = DateUtils.formatDate(balanceLogData.getCreateTime());
            dotRechargeTime.setText(times);
            dotRechargeMoney.setText("" + balanceLogData.getAmount());
            dotRechargeType.setText(balanceLogData.getPayMethodName());
            if (balanceLogData.getStatus().equals("1")) {
                dotStates.setText("成功");
            } else if (balanceLogData.getStatus().equals("0")) {
                dotStates.setText("失败");
            } else if (balanceLogData.getStatus().equals("2")) {
                dotStates.setText("处理中");
            } else if (balanceLogData.getStatus().equals("4")) {
                dotStates.setText("成功");
            }
        } else {
            dotSerialNumber.setText("" + balanceLogData.getLogId());
            String times = DateUtils.formatDate(balanceLogData.getCreateTime());
            dotRechargeTime.setText(times);
            dotRechargeMoney.setText("" + balanceLogData.getAmount());
            // Pay methods starting with "1" or "2" get the bound pay string appended; both
            // branches produce the same text. For example, payMethod "12" with name N shows N
            // followed by pay, while any other method shows the name alone.
            if (balanceLogData.getPayMethod().startsWith("1")) {
                dotRechargeType.setText(balanceLogData.getPayMethodName() + pay);
            } else if (balanceLogData.getPayMethod().startsWith("2")) {
                dotRechargeType.setText(balanceLogData.getPayMethodName() + pay);
            } else {
                dotRechargeType.setText(balanceLogData.getPayMethodName());
            }
            // Same status codes as the refund branches, but with recharge-specific wording.
            if (balanceLogData.getStatus().equals("1")) {
                dotStates.setText("充值成功");
            } else if (balanceLogData.getStatus().equals("0")) {
                dotStates.setText("充值失败");
            } else if (balanceLogData.getStatus().equals("2")) {
                dotStates.setText("充值处理中");
            } else if (balanceLogData.getStatus().equals("4")) {
                dotStates.setText("充值成功");
            }
        }
    }

    /**
     * Queries the balance list endpoint with the app version and session values from the base
     * class, plus paymentId set to logId, and shows the first entry returned.
     */
    private void loadData(String logId) {
        String apiPath = "c/balance/v2/list.do";
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("paymentId", logId);
        HttpClientManager.get(inspectNet(), apiPath, params, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Runs after the base callback's own onError, then hands the error to the
                // activity's shared error handling.
                RechargeDetailActivity.this.handleErrors(throwable);
            }

            @Override
            public void onSuccess(String resp) {
                try {
                    JSONObject object = new JSONObject(resp);
                    // getString throws JSONException when "result" is missing; the catch below
                    // only logs it, so the screen stays unfilled.
                    String status = object.getString("result");
                    if (status.equals("00")) {
                        // The raw response string is parsed a second time here to build the entry
                        // list.
                        List<BalanceLogData> balanceLogDataList = ResponseParser.parseBalanceLogs(resp);
                        // An empty list on success shows nothing, so the captions keep their
                        // layout text.
                        if (balanceLogDataList.size() > 0) {
                            BalanceLogData balanceLogData = balanceLogDataList.get(0);
                            showLogDetail(balanceLogData);
                        }
                    } else {
                        String msg;
                        // msg falls back to "" when the response has no "msg" key, so handleCode
                        // always gets a non-null message.
                        if (object.has("msg")) {
                            msg = object.getString("msg");
                        } else {
                            msg = "";
                        }
                        RechargeDetailActivity.this.handleCode(apiPath, status, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
