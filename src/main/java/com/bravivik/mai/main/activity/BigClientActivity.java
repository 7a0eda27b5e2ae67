/*
 * Redeems a code the user enters. onClick stores the trimmed code in exchangePassword and calls
 * submitExchange, which posts it to "c/event/preDepositCard.do". The response's exchangeType then
 * decides the next step. For an annual card, the response body is mapped with Gson into
 * CheckAnnualInfoData and shown in a card dialog. There the user picks immediate or next-month
 * activation, and depositCard posts the same code with that choice to "c/event/deposit-card.do".
 * Other types finish the screen at once with a result. The "flag" extra changes the help text and
 * which result is returned. The card and explanation dialogs are each built once and refilled on
 * later responses.
 */
package com.bravivik.mai.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.bean.CheckAnnualInfoData;
import com.bravivik.mai.main.bean.Description;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BigClientActivity extends BaseActivity {
    @BindDrawable(R.drawable.ripple_btn_app)
    Drawable ripple_btn_app;
    @BindColor(R.color.btn_normal)
    int btn_normal;
    @BindView(R.id.regulation_content)
    TextView regulationContent;
    @BindView(R.id.myExchangeCode)
    EditText myExchangeCode;
    private LoadingDialog progressUtil;
    private Context context;
    /**
     * True when the launching intent carries a "flag" extra; the extra's value is not read.
     */
    private boolean flag = false;
    /**
     * Set by each onClick and read by both submitExchange and depositCard, so the activation sends
     * the code from the latest tap.
     */
    private String exchangePassword;

    /**
     * Built on the first annual-card response; later responses refill the same dialog through
     * fillCardDialog.
     */
    private Dialog cardDialog;
    private View cardView;

    /**
     * Built on the first tap of the card container and refilled on later taps.
     */
    private View explainView;
    private Dialog explainDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_code;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UiDefaults options = new UiDefaults();
        options.showLogo = false;
        options.showTitle = false;
        options.showBackIcon = false;
        setToolBar(R.id.toolbar, options);
        progressUtil = new LoadingDialog(context);
        // The keyboard opens straight away so the code can be typed.
        KeyboardUtils.showKeyboard(myExchangeCode, context);
        flag = getIntent().hasExtra("flag");
        // With the flag, the help text is replaced; it says the code is case-insensitive and lists
        // the card types that can be redeemed here.
        if (flag) {
            regulationContent.setText("1.输入兑换码(不区分大小写)\n2.充值卡、年卡、优惠券、现金券可以在本页兑换");
        }
    }

    @OnClick(R.id.exchange)
    public void onClick() {
        // The text is trimmed, so surrounding spaces are never sent as part of the code.
        exchangePassword = myExchangeCode.getText().toString().trim();
        if (!StringUtils.isNotEmpty(exchangePassword)) {
            ToastUtils.showToast(context, "请您先输入兑换码");
            return;
        } else {
            submitExchange();
        }
    }

    /**
     * 展示年卡激活Dialog
     */
    private View showCardDialog(final CheckAnnualInfoData info) {
        // cardView is assigned before fillCardDialog runs, because fillCardDialog returns early
        // while cardView is null.
        cardDialog = new Dialog(this);
        cardView = getLayoutInflater().inflate(R.layout.dialog_card_success, null);
        cardDialog.setContentView(cardView);
        cardDialog.setCanceledOnTouchOutside(true);
        // fillCardDialog ends by calling show(), so the dialog is already visible when the window
        // attributes below are set.
        fillCardDialog(info);
        Window dialogWindow = cardDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
        // screen width and takes only the height of its content.
        layoutParams.width = -1; // 宽度
        layoutParams.height = -2; // 高度
        dialogWindow.setAttributes(layoutParams);
        return cardView;
    }

    /**
     * 填充年卡激活信息
     */
    private void fillCardDialog(final CheckAnnualInfoData info) {
        if (cardView == null) return;

        LinearLayout card_container = cardView.findViewById(R.id.card_container);
        LinearLayout immediately_container = cardView.findViewById(R.id.immediately_container);
        final CheckBox immediateCheckBox = cardView.findViewById(R.id.activite_immediately);
        final CheckBox nextMonthCheckBox = cardView.findViewById(R.id.activite_next);
        TextView current = cardView.findViewById(R.id.annual_card_current);
        TextView all = cardView.findViewById(R.id.annual_card_all);
        TextView next = cardView.findViewById(R.id.annual_card_next);
        TextView tips_content = cardView.findViewById(R.id.tips_content);
        final TextView validTimeView = cardView.findViewById(R.id.valid_time_tv);
        final Button activationButton = cardView.findViewById(R.id.activation_btn);

        String tips = info.getTips();
        // The tips line is shown only when the server sent non-empty tips, and hidden otherwise so
        // that an earlier fill does not linger.
        if (StringUtils.isNotEmpty(tips)) {
            tips_content.setText(tips);
            tips_content.setVisibility(View.VISIBLE);
        } else {
            tips_content.setVisibility(View.GONE);
        }

        // Each option appears only when the server allows it, and its label carries that option's
        // start and end values.
        if (info.isShowImmediately()) {
            immediateCheckBox.setText("立即激活  (" +
                    "有效期为" + info.getStartStr1() + "月到" + info.getEndStr1() + ")");
            immediateCheckBox.setVisibility(View.VISIBLE);
            //只要一个显示了，就显示box框
            immediately_container.setVisibility(View.VISIBLE);
        } else {
            immediateCheckBox.setVisibility(View.GONE);
        }

        if (info.isShowNextMonth()) {
            nextMonthCheckBox.setText("次月激活  (" +
                    "有效期为" + info.getStartStr2() + "月到" + info.getEndStr2() + ")");
            nextMonthCheckBox.setVisibility(View.VISIBLE);
            //只要一个显示了，就显示box框
            immediately_container.setVisibility(View.VISIBLE);
        } else {
            nextMonthCheckBox.setVisibility(View.GONE);
        }

        // Appending "" turns the amount into text, so setText receives a String.
        current.setText(info.getCurrentMonthAmount() + "");
        all.setText("年卡剩余总额：" + info.getTotalAmount());
        next.setText("下月激活：" + info.getNextMonthAmount());

        // The two check boxes act as a pair. Say next month is checked and the user checks
        // immediate. This listener unchecks next month, whose own listener then runs its unchecked
        // branch: it sees immediate checked, keeps the button enabled and clears the valid time.
        // Control then returns here and writes immediate's range. The range must be written after
        // the other box is unchecked, or it would be wiped.
        immediateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextMonthCheckBox.setChecked(false);
                    String startTime = info.getStartStr1();
                    String endTime = info.getEndStr1();
                    validTimeView.setText(startTime + "～" + endTime);
                    // Checking a box enables the button only when the server allows activation;
                    // otherwise it stays as set below.
                    if (info.isEnableActive()) {
                        activationButton.setEnabled(true);
                        activationButton.setBackground(ripple_btn_app);
                    }
                } else {
                    //判断下个月是否选中
                    if (nextMonthCheckBox.isChecked() && info.isEnableActive()) {
                        //恢复激活
                        activationButton.setEnabled(true);
                        // Unchecking keeps the button usable only if the other box is still
                        // checked; with neither checked it is disabled and painted btn_normal.
                        activationButton.setBackground(ripple_btn_app);
                    } else {
                        //设置激活按钮状态
                        activationButton.setEnabled(false);
                        activationButton.setBackgroundColor(btn_normal);
                    }
                    // The valid time is cleared on uncheck and rewritten by whichever box is
                    // checked.
                    validTimeView.setText("");
                }
            }
        });

        // Mirrors the immediate-activation listener with the next-month dates.
        nextMonthCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    immediateCheckBox.setChecked(false);
                    String startTime = info.getStartStr2();
                    String endTime = info.getEndStr2();
                    validTimeView.setText(startTime + "～" + endTime);
                    if (info.isEnableActive()) {
                        activationButton.setEnabled(true);
                        activationButton.setBackground(ripple_btn_app);
                    }
                } else {
                    //判断立即激活是否选中
                    if (immediateCheckBox.isChecked() && info.isEnableActive()) {
                        //恢复激活
                        activationButton.setEnabled(true);
                        activationButton.setBackground(ripple_btn_app);
                    } else {
                        //设置激活按钮状态
                        activationButton.setEnabled(false);
                        activationButton.setBackgroundColor(btn_normal);
                    }
                    validTimeView.setText("");
                }
            }
        });

        // The click handler exists only when activation is allowed; otherwise the button is
        // disabled and greyed.
        if (info.isEnableActive()) {
            activationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean immediateSelected = immediateCheckBox.isChecked();
                    boolean nextMonthSelected = nextMonthCheckBox.isChecked();
                    // With neither box checked, the tap does nothing and the dialog stays open.
                    if (!immediateSelected && !nextMonthSelected) {
                        return;
                    }
                    // Next month wins. Next-month checked sends "false", and immediate alone sends
                    // "true". With neither checked the method has already returned, so "true" is
                    // never sent by default.
                    String immediately = "true";
                    if (nextMonthSelected) {
                        immediately = "false";
                    } else {
                        if (immediateSelected) {
                            immediately = "true";
                        }
                    }
                    // The card dialog closes before the activation request starts its own loading
                    // dialog.
                    cardDialog.dismiss();
                    //提交激活
                    depositCard(immediately);
                }
            });
        } else {
            //按钮不可点击，灰色背景，清除之前的点击事件
            activationButton.setOnClickListener(null);
            activationButton.setEnabled(false);
            activationButton.setBackgroundColor(btn_normal);
        }


        // Tapping the card area opens the explanation. If its dialog already exists it is
        // refilled, which calls show() again, instead of being rebuilt.
        card_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (explainDialog != null) {
                    fillExplainDialog(info.getDescription());
                } else {
                    explainView = showExplainDialog(info.getDescription());
                }
            }
        });
        cardDialog.show();
    }

    /**
     * Same build pattern as showCardDialog: explainView is set before fillExplainDialog, which
     * reads it and shows the dialog.
     */
    private View showExplainDialog(Description description) {
        explainDialog = new Dialog(this);
        explainView = getLayoutInflater().inflate(R.layout.dialog_card_explain, null);
        explainDialog.setContentView(explainView);
        explainDialog.setCanceledOnTouchOutside(true);
        fillExplainDialog(description);
        Window dialogWindow = explainDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = -1; // 宽度
        layoutParams.height = -2; // 高度
        dialogWindow.setAttributes(layoutParams);
        return explainView;
    }

    /**
     * 填充年卡扣费说明
     */
    private void fillExplainDialog(Description description) {
        // This relies on explainView and explainDialog both being set, which showExplainDialog
        // does before calling it.
        TableLayout tableLayout = explainView.findViewById(R.id.table_layout);
        TextView titleTv = explainView.findViewById(R.id.description_title);
        TextView paragraphTv = explainView.findViewById(R.id.description_paragraph);
        String title = description.getTitle();
        String paragraph = description.getParagraph();
        String[] tableData = description.getTableData();

        titleTv.setText(title);
        paragraphTv.setText(paragraph);
        // Old rows are removed so that refilling the dialog does not stack duplicate rows.
        tableLayout.removeAllViews();

        for (String row : tableData) {
            View inflate = getLayoutInflater().inflate(R.layout.table_row_item, null);
            TextView leftTv = inflate.findViewById(R.id.left_text);
            TextView rightTv = inflate.findViewById(R.id.right_text);
            // A row is split on "::". For example, "Month::30" gives "Month" on the left and
            // "30" on the right. A row without "::" shows an empty right part, and parts after a
            // second "::" are dropped.
            String[] split = row.split("::");
            leftTv.setText(split[0]);
            rightTv.setText(split.length > 1 ? split[1] : "");
            tableLayout.addView(inflate);
        }

        // The explanation layout reuses the activation_btn id for a button that only closes this
        // dialog.
        Button confirmButton = explainView.findViewById(R.id.activation_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainDialog.dismiss();
            }
        });
        explainDialog.show();
    }

    /**
     * 提交充值,预加载
     */

    private void submitExchange() {
        // This first request only checks the code; nothing is activated until depositCard runs.
        KeyboardUtils.hideKeyboard(myExchangeCode, context);
        progressUtil.showLoading("正在提交数据...");
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("password", exchangePassword);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/event/preDepositCard.do", params, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject resp = new JSONObject(t);
                    String result = resp.getString("result");
                    if (result.equals("00")) {
                        // The input is cleared on any "00" response, before the type is examined.
                        myExchangeCode.setText("");
                        String exchangeType = resp.getString("exchangeType");
                        // With the flag, an annual card opens the card dialog, and any other type
                        // toasts, returns RESULT_OK with a MainActivity intent and finishes.
                        if (flag) {
                            if (exchangeType.equals("ANNUAL")) {
                                CheckAnnualInfoData info = parseCheckAnnualInfo(t);
                                // A null mapping result leaves the screen as it is, with no
                                // dialog.
                                if (info == null) return;
                                if (cardDialog != null) {
                                    fillCardDialog(info);
                                } else {
                                    cardView = showCardDialog(info);
                                }
                            } else {
                                ToastUtils.showToast(context, "兑换成功");
                                setResult(RESULT_OK, new Intent(context, MainActivity.class));
                                finish();
                            }
                        } else {
                            // Without the flag, an annual card opens the card dialog. RECHARGE
                            // returns RESULT_OK with an Account_Detail_Activity intent, and every
                            // other type returns result code 333.
                            if (exchangeType.equals("ANNUAL")) {
                                CheckAnnualInfoData info = parseCheckAnnualInfo(t);
                                if (info == null) return;
                                if (cardDialog != null) {
                                    fillCardDialog(info);
                                } else {
                                    cardView = showCardDialog(info);
                                }
                            } else if (exchangeType.equals("RECHARGE")) {
                                setResult(RESULT_OK, new Intent(context, Account_Detail_Activity.class));
                                finish();
                            } else {
                                setResult(333, new Intent(context, Account_Detail_Activity.class));
                                finish();
                            }
                        }
                    } else {
                        // Non-"00" codes go to handleCode with this endpoint and the server
                        // message, or "" when there is none.
                        handleCode("c/event/preDepositCard.do", result, resp.has("msg") ? resp.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing "result" or "exchangeType" key is only
                    // printed; the loading dialog is already hidden.
                    e.printStackTrace();
                }
            }
        });
    }

    private CheckAnnualInfoData parseCheckAnnualInfo(String t) {
        // The whole response body, not a nested object, is mapped onto CheckAnnualInfoData, so its
        // fields are read from the top-level keys.
        return new Gson().fromJson(t, new TypeToken<CheckAnnualInfoData>() {
        }.getType());
    }

    /**
     * 兑换
     */

    private void depositCard(String immediately) {
        // Sends the same parameters as submitExchange plus the "immediately" choice from the card
        // dialog.
        progressUtil.showLoading("正在提交数据...");
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("password", exchangePassword);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("immediately", immediately);
        HttpClientManager.post(inspectNet(), "c/event/deposit-card.do", params, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject resp = new JSONObject(t);
                    String result = resp.getString("result");
                    // On "00" the screen finishes: with the flag it returns RESULT_OK and a
                    // MainActivity intent, and without it result code 333.
                    if (result.equals("00")) {
                        ToastUtils.showToast(context, "兑换成功");
                        myExchangeCode.setText("");
                        if (flag) {
                            setResult(RESULT_OK, new Intent(context, MainActivity.class));
                            finish();
                        } else {
                            setResult(333, new Intent(context, Account_Detail_Activity.class));
                            finish();
                        }
                    } else {
                        handleCode("c/event/deposit-card.do", result, resp.has("msg") ? resp.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void RequestError(Throwable ex) {
        hideloadingDialog();
    }

    @Override
    public void CheckResponseData(String method, String result) {

    }

    /**
     * The null check covers calls that arrive before onCreate has created the dialog.
     */
    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void onNavigateUpClicked() {
        KeyboardUtils.hideKeyboard(myExchangeCode, context);
        finish();
    }
}
