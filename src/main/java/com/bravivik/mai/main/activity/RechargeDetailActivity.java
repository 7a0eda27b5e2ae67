/*
 * Shows one balance recharge record on a detail screen by filling five text views: serial number,
 * time, amount, method and status. The record comes either from a BalanceLogData parcel passed in
 * the launching Intent, or, when no parcel is present, from a request by id to the balance list
 * endpoint whose first returned entry is rendered. Both paths end in initEvent, the only method
 * here that writes to the views.
 */
package com.bravivik.mai.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDetailActivity extends BaseActivity {


    @BindView(R.id.dot_serial_number)
    TextView dotSerialNumber;
    @BindView(R.id.dot_recharge_time)
    TextView dotRechargeTime;
    @BindView(R.id.dot_recharge_money)
    TextView dotRechargeMoney;
    @BindView(R.id.dot_recharge_type)
    TextView dotRechargeType;
    @BindView(R.id.dot_states)
    TextView dotStates;
    @BindView(R.id.show_title)
    TextView show_title;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.show_money)
    TextView show_money;
    @BindView(R.id.show_type)
    TextView show_type;

    @BindString(R.string.pay)
    String pay;
    @BindString(R.string.expense_details)
    String expense_details;
    @BindString(R.string.expense_time)
    String expense_time;
    @BindString(R.string.expense__money)
    String expense__money;
    @BindString(R.string.expense__type)
    String expense__type;

    /**
     * The layout must contain every id bound in this class, because each view binding is required
     * and a missing one fails when the views are bound.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is set up with its logo, title and navigation icon all switched off.
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(R.id.toolbar, options);

        // A parcel under "balanceLogList" takes priority and needs no network call; otherwise the
        // string under "logId" is sent as paymentId, and if that extra is also absent, loadData
        // receives null.
        Intent intent = getIntent();
        if (intent.hasExtra("balanceLogList")) {
            initEvent((BalanceLogData) getIntent().getParcelableExtra("balanceLogList"));
        } else {
            String payId = intent.getStringExtra("logId");
            loadData(payId);
        }


    }


    @Override
    public void CheckResponseData(String nameUrl, String result) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }

    /**
     * Copies one record into the views; the numeric id and amount are turned into text by
     * concatenating them with an empty string.
     */
    private void initEvent(BalanceLogData balanceLogData) {
        dotSerialNumber.setText(balanceLogData.getLogId() + "");//流水号
        String time = balanceLogData.getCreateTime();
        // The raw creation time string is reformatted by DateUtils before it is shown.
        String create_time = DateUtils.strToYearMonthToMinute(time);
        dotRechargeTime.setText(create_time);//充值时间

        dotRechargeMoney.setText(balanceLogData.getAmount() + "");//金额

        // Method codes "1" and "2" append the localized pay string to the method name; any other
        // code shows the method name alone.
        if (balanceLogData.getPayMethod().equals("1")) {
            dotRechargeType.setText(balanceLogData.getPayMethodName()+pay);//充值方式
        } else if (balanceLogData.getPayMethod().equals("2")){
            dotRechargeType.setText(balanceLogData.getPayMethodName()+pay);//充值方式
        }else{
            dotRechargeType.setText(balanceLogData.getPayMethodName());//充值方式
        }

        // Status "1" and "4" both show the success text, "0" shows failure and "2" shows in
        // progress; any other value leaves the status view with whatever text it already had.
        if (balanceLogData.getStatus().equals("1")) {
            dotStates.setText("充值成功");//状态
        } else if (balanceLogData.getStatus().equals("0")) {
            dotStates.setText("充值失败");//状态
        } else if (balanceLogData.getStatus().equals("2")) {
            dotStates.setText("充值处理中");//状态
        }else if (balanceLogData.getStatus().equals("4")) {
            dotStates.setText("充值成功");//状态
        }


    }

    /**
     * Sends the session parameters supplied by BaseActivity plus paymentId to c/balance/list.do;
     * the result is handled asynchronously in the callback below.
     */
    private void loadData(String payId) {
        Map<String, String> map = new HashMap<>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv", getDv());
        map.put("sid", getSid());
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("paymentId", payId);
        HttpClientManager.getJsonData(inspectNet(), "c/balance/list.do", map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String arg1) {
                try {
                    JSONObject jsonObject = new JSONObject(arg1);
                    String resultcode = jsonObject.getString("result");
                    // Only result code "00" is parsed into records; an empty list leaves every
                    // view untouched, and when several records come back only the first is shown.
                    if (resultcode.equals("00")) {
                        List<BalanceLogData> balanceLogList = ParseDataKeyValue.parsebalanceDataList(arg1);
                        if (balanceLogList.size() > 0) {
                            BalanceLogData balanceLogData = balanceLogList.get(0);
                            initEvent(balanceLogData);
                        }
                    } else {
                        // Any other code goes to the shared handleCode together with the server's
                        // msg, or an empty string when the response has no msg.
                        handleCode("c/balance/list.do", resultcode, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });

    }


}
