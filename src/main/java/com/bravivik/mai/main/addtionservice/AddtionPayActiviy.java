/*
 * Payment screen for the extra charge on an amended order. The presenter fills it in order:
 * showOrderDetail sets the amount and order id, showBalanceData supplies red packet, annual card
 * and account balances, and showMaterialList lists the items. Three toggles and the cash-coupon
 * page result each rerun PlainAmountCalculator to get, in turn, the red packet deduction, the
 * annual card deduction, the balance deduction and the amount left to pay. The presenter then
 * reads these figures back through the getters when the user confirms.
 */
package com.bravivik.mai.main.addtionservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.addtionservice.presenter.AmendPayPresenter;
import com.bravivik.mai.main.addtionservice.view.RepairDetailsView;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.mine.coupon.TTicketActivityTwo;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.PlainAmountCalculator;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 追加服务支付界面
 */

public class AddtionPayActiviy extends BaseActivity implements RepairDetailsView {
    @BindView(R.id.pay_immedaitely)
    Button payment_immedaitely;

    @BindView(R.id.order_num)
    TextView order_id;

    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.toggle_btn)
    ToggleButton toggle_btn;
    @BindView(R.id.toggle_btn_annual_card)
    ToggleButton toggle_btn_annual_card;
    @BindView(R.id.toggle_btn_balance_payment)
    ToggleButton toggle_btn_balance_payment;

    @BindView(R.id.annual_card_money)
    TextView annual_card_money;
    @BindView(R.id.annual_card_discount_top)
    TextView annual_card_discount_top;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    @BindView(R.id.red_package_balance)
    TextView red_package_balance;
    @BindView(R.id.dis_balance_payment)
    TextView dis_balance_payment;
    @BindView(R.id.balance_payment_tv)
    TextView balance_payment_tv;
    @BindView(R.id.cash_coupon_tv)
    TextView cash_coupon_tv;
    @BindView(R.id.red_packet_tv)
    TextView red_packet_tv;
    @BindView(R.id.real_pay)
    TextView real_pay;
    @BindView(R.id.commodity_money_tv)
    TextView commodity_money_tv;
    @BindView(R.id.all_coupon_text)
    TextView all_coupon_text;
    @BindView(R.id.container_annual_card_top)
    RelativeLayout container_annual_card_top;

    @BindString(R.string.all_coupon)
    String all_coupon_content;
    @BindString(R.string.red_cashcoupon)
    String red_cashcoupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.continue_pay)
    String continue_pay;

    private String orderId;
    private Context context;

    private AmendPayPresenter presenter;
    /**
     * Rounded to two decimals in showOrderDetail. showBalanceData reads it, so the order detail
     * must arrive first, or every amount is computed from 0.
     */
    private float amendAmount;
    /**
     * Sent to the coupon page as "ids" and returned by getCouponIds. It stays empty until a coupon
     * result comes back.
     */
    private String couponIds = "";
    /**
     * Red packet deduction, recomputed by showBalanceData and the red packet toggle; returned as
     * text by getRedPackageDiscount.
     */
    public float redPacketDiscount = 0f;
    /**
     * Annual card value from showBalanceData, forced to 0 when the card balance is exactly 0.
     */
    private float annualCardMoney = 0f;
    private float annualCardDiscount = 0f;
    /**
     * Red packet balance from showBalanceData, fed to every calculator call.
     */
    private float redPackageBalance;
    /**
     * All three deductions start switched on, so the first figures in showBalanceData assume red
     * packet, balance and annual card are all used.
     */
    private boolean redPacketOn = true;
    private boolean balanceOn = true;
    private boolean annualCardOn = true;
    /**
     * Amount covered by the account balance, recomputed whenever a toggle, the balance data or the
     * coupon result changes.
     */
    public float disBalanceAmount;
    /**
     * Account balance from showBalanceData; only the balance deduction and the amount to pay take
     * it.
     */
    private float balance;
    /**
     * Cash coupon value returned by the coupon page, 0 until then; it enters the balance
     * deduction, the total and the amount to pay, but not the red packet or annual card figures.
     */
    private float cashCouponDiscount = 0f;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtionservice_pay;
    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0 to BaseActivity; no id is looked up here.
        return 0;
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
        // The presenter must exist before initView and before any view callback, since several
        // callbacks go through it.
        presenter = new AmendPayPresenter(this);
        presenter.initView();
        // Toggles get their start state before the listeners below are attached, so these calls
        // cannot reach those listeners before any balance data exists.
        toggle_btn.setToggleOn(redPacketOn);
        toggle_btn_annual_card.setToggleOn(annualCardOn);
        toggle_btn_balance_payment.setToggleOn(balanceOn);

        /**
         * 红包开关
         */
        toggle_btn.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {

            @Override
            public void onToggleChanged(boolean on) {
                // The red packet is the first deduction, so every later figure is recomputed here.
                // Each calculator call receives the flags and raw amounts rather than earlier
                // results, so the calls do not depend on one another's output.
                redPacketOn = on;
                redPacketDiscount = PlainAmountCalculator.calculateFirstDeduction(redPacketOn, amendAmount, redPackageBalance, 0, 0, 0);
                red_packet_tv.setText("¥" + redPacketDiscount);
                //更新年卡的优惠折扣
                annualCardDiscount = PlainAmountCalculator.calculateSecondDeduction(redPacketOn, annualCardOn, amendAmount, redPackageBalance, annualCardMoney, 0, 0, 0);
                annual_card_discount_top.setText("¥" + annualCardDiscount);
                //更新余额支付的优惠折扣
                disBalanceAmount = PlainAmountCalculator.calculateThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
                dis_balance_payment.setText("¥" + disBalanceAmount);
                //更新优惠总额
                updateCouponTotal();

                //更新优惠后的实际付款金额
                float realPay = PlainAmountCalculator.calculateAfterThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
                real_pay.setText(realPay + "");
            }
        });
        /**
         * 余额开关
         */
        toggle_btn_balance_payment.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {

            @Override
            public void onToggleChanged(boolean on) {
                // Only the balance deduction and the amount to pay take balanceOn, so the red
                // packet, annual card and total figures stay as they are.
                balanceOn = on;
                disBalanceAmount = PlainAmountCalculator.calculateThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
                dis_balance_payment.setText("¥" + disBalanceAmount);
                //更新优惠后的实际付款金额
                float realPay = PlainAmountCalculator.calculateAfterThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
                real_pay.setText(realPay + "");
            }
        });
        /**
         * 年卡开关
         */
        toggle_btn_annual_card.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {

            @Override
            public void onToggleChanged(boolean on) {
                // The red packet deduction does not take annualCardOn, so only the annual card
                // figure and those after it are recomputed.
                annualCardOn = on;
                annualCardDiscount = PlainAmountCalculator.calculateSecondDeduction(redPacketOn, annualCardOn, amendAmount, redPackageBalance, annualCardMoney, 0, 0, 0);
                annual_card_discount_top.setText("¥" + annualCardDiscount);
                //更新余额支付的优惠折扣
                disBalanceAmount = PlainAmountCalculator.calculateThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
                dis_balance_payment.setText("¥" + disBalanceAmount);
                //更新优惠总额
                updateCouponTotal();

                //更新优惠后的实际付款金额
                float realPay = PlainAmountCalculator.calculateAfterThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
                real_pay.setText(realPay + "");
            }
        });
    }

    @Override
    public void showLoading(String mes) {
        presenter.progressUtil.showLoading(mes);
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSessionChanged() {
    }

    @Override
    public void showBalancePayDialog() {
        // Skips the dialog when the activity is already finishing, since there would be no live
        // window to attach it to.
        if (isFinishing())
            return;
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // Reuses a two-button bottom sheet layout: the first button is relabelled to continue the
        // payment, and the second is hidden.
        View view = getLayoutInflater().inflate(R.layout.take_pic_phone, null);
        TextView take_pic = (TextView) view.findViewById(R.id.picture_selector_take_photo_btn);
        TextView pic_all = (TextView) view.findViewById(R.id.picture_selector_pick_picture_btn);
        take_pic.setText(continue_pay);
        pic_all.setVisibility(View.GONE);
        dialog.setContentView(view);
        dialog.show();
        // 继续支付
        view.findViewById(R.id.picture_selector_take_photo_btn)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Continuing starts payment creation in the presenter, then closes the
                        // sheet.
                        presenter.createPayment();
                        dialog.dismiss();
                    }
                });

        // 取消
        view.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void toPayActivity(OrderDetails orderDetails, String times, String orderId) {
        // Passes times under the "money" key and orderId under the "balance" key.
        Intent intent = new Intent(context, RepairGatePayActivity.class);
        intent.putExtra("orderdetails", orderDetails);
        intent.putExtra("money", times);
        intent.putExtra("balance", orderId);
        startActivity(intent);
    }

    @Override
    public boolean isNetworkAvailable() {
        return inspectNet();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showOrderDetail(OrderDetails o) {
        // orderId is kept for the cash coupon page, which sends it along.
        orderId = o.getOrderId();
        order_id.setText(o.getOrderId());
        amendAmount = MathUtils.roundToTwoDecimals(o.getAmendAmount());
    }

    @Override
    public void paySuccess(String orderIds, String data, int times) {
        // A positive times opens the web page whose url is stored under "url_lottery", with flag
        // 100. Otherwise it opens the paid screen marked as a repair. Both branches finish this
        // screen, so Back does not return to the paid order.
        if (times > 0) {

            Intent intent = new Intent(context, WebViewMarketingActivity.class);
            intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_lottery"));
            intent.putExtra("oid", orderIds);
            intent.putExtra("flag", 100);
            startActivity(intent);
            AddtionPayActiviy.this.finish();
        } else {

            Intent intent = new Intent(context, HadPayActivity.class);
            intent.putExtra("isRepair", true);
            intent.putExtra("oid", orderIds);
            startActivity(intent);
            AddtionPayActiviy.this.finish();
        }
    }

    @Override
    public void onMasterDataStale() {
    }

    @Override
    public void closeLoading() {
        presenter.progressUtil.hideloadingDialog();
    }

    @Override
    public void showAmountList(OrderAmountlistData orderAmountlist) {
    }

    @Override
    public void showMaterialList(List<Self_MatrailRepairListData> list, String type) {
        // A new adapter is built on each call, replacing any earlier list.
        RepairItemListViewAdapter adapter = new RepairItemListViewAdapter(AddtionPayActiviy.this, list, type);
        listview.setAdapter(adapter);
    }


    @Override
    public void showBalanceData(float balance, float redpackageBalance, float annualCarValuee, float annualCardBalance) {
        // Stores the three balances before any figure is computed, since every calculator call
        // below reads these fields.
        this.balance = balance;
        this.redPackageBalance = redpackageBalance;
        this.annualCardMoney = annualCarValuee;
        // Exact float comparison: only a balance of exactly 0 hides the annual card block. In that
        // case the annual card value and discount are both 0.
        if (annualCardBalance == 0) {
            //无年卡
            this.annualCardMoney = 0f;
            annualCardDiscount = 0f;
            container_annual_card_top.setVisibility(View.GONE);
        } else {
            container_annual_card_top.setVisibility(View.VISIBLE);

            // The annual card row shows the value passed in, which here is the same as
            // annualCardMoney.
            annual_card_money.setText("¥" + annualCarValuee);
            annualCardDiscount = PlainAmountCalculator.calculateSecondDeduction(redPacketOn, annualCardOn, amendAmount, redPackageBalance, annualCarValuee, 0, 0, 0);
            annual_card_discount_top.setText("¥" + annualCardDiscount);
        }
        balance_payment_tv.setText("¥" + balance);
        red_package_balance.setText("¥" + redpackageBalance);
        /**
         * 获取红包使用数量
         */
        redPacketDiscount = PlainAmountCalculator.calculateFirstDeduction(redPacketOn, amendAmount, redPackageBalance, 0, 0, 0);
        red_packet_tv.setText("¥" + redPacketDiscount);
        //设置商品总计
        commodity_money_tv.setText(amendAmount + "");
        //显示总折扣
        updateCouponTotal();
        /**
         * 获取余额支付的抵扣金额
         */
        disBalanceAmount = PlainAmountCalculator.calculateThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
        dis_balance_payment.setText("¥" + disBalanceAmount);

        //更新实际付款金额
        float realPay = PlainAmountCalculator.calculateAfterThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
        real_pay.setText(realPay + "");
    }

    /**
     * Total of the red packet, annual card and cash coupon discounts; the account balance is not
     * an argument, so it never counts here. Writes the figure to coupon_tv without a currency sign
     * and returns it, so the detail dialog and getAllDiscount can reuse it.
     */
    private float updateCouponTotal() {
        float couponTotal = PlainAmountCalculator.calculateTotalDiscount(redPacketOn, annualCardOn, amendAmount, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
        coupon_tv.setText(couponTotal + "");
        return couponTotal;
    }

    @Override
    public void setPayEnabled(boolean enabled) {
        // Sets the pay button's enabled state to match the flag.
        if (enabled) {
            payment_immedaitely.setEnabled(true);
        } else {
            payment_immedaitely.setEnabled(false);
        }
    }

    @OnClick({R.id.pay_immedaitely,
            R.id.container_coupon_details, R.id.cash_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_immedaitely: {
                // Paying goes through the presenter, which reads the figures back through the
                // getters below.
                presenter.confirmAmend();
                break;
            }
            case R.id.container_coupon_details: {
                // Builds a dialog showing the discount label followed by a fresh total, which also
                // refreshes coupon_tv.
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_diffcolor_text, null);
                final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).create();
                dialog.show();
                TextView title = (TextView) view.findViewById(R.id.red_coupon_cashcoupon);
                TextView text = (TextView) view.findViewById(R.id.text);
                title.setText(red_cashcoupon);
                text.setText(all_coupon_content + updateCouponTotal());
                view.findViewById(R.id.cancel)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                break;
            }
            case R.id.cash_coupon: {
                //打开代金券界面
                openCashCouponPage();
                break;

            }
        }
    }

    private void openCashCouponPage() {
        // Sends the current couponIds so the coupon page gets the earlier selection; request code
        // 100 is what onActivityResult checks.
        Intent intent = new Intent(context,
                TTicketActivityTwo.class);
        intent.putExtra("title", cash_coupon);
        intent.putExtra("orderId", orderId);
        intent.putExtra("url", "c/coupon/for-amend.do");
        intent.putExtra("ids", couponIds);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the coupon page changes anything; other results go
        // straight to the superclass.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // A missing "ids" extra sets couponIds to null, while a missing "disCountNumber"
            // leaves the discount at 0.
            this.couponIds = data.getStringExtra("ids");
            cashCouponDiscount = data.getFloatExtra("disCountNumber", 0);
            cash_coupon_tv.setText("-¥" + cashCouponDiscount);
            //更新余额支付的优惠折扣
            disBalanceAmount = PlainAmountCalculator.calculateThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
            dis_balance_payment.setText("¥" + disBalanceAmount);
            //更新优惠总额
            updateCouponTotal();
            //更新优惠后的实际付款金额
            float realPay = PlainAmountCalculator.calculateAfterThirdDeduction(balanceOn, redPacketOn, annualCardOn, amendAmount, balance, redPackageBalance, annualCardMoney, cashCouponDiscount, 0, 0, 0);
            real_pay.setText(realPay + "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled before the presenter is detached and dropped; callbacks that go
        // through presenter need it to be non-null.
        presenter.cancelRequests();
        presenter.detach();
        presenter = null;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getAllDiscount() {
        // The shown text only chooses between "0" and a recomputed total; the returned figure
        // comes from updateCouponTotal, which also rewrites coupon_tv.
        String dis = coupon_tv.getText().toString();
        if (StringUtils.isNotEmpty(dis)) {
            return updateCouponTotal() + "";
        } else {
            return 0 + "";
        }
    }

    @Override
    public String getRedPackageDiscount() {
        // Float-to-string gives forms like "3.5", or "3.0" for a whole amount.
        return String.valueOf(redPacketDiscount);
    }

    @Override
    public String getBalanceDiscount() {
        return String.valueOf(disBalanceAmount);
    }

    @Override
    public String getAnnualCardDiscount() {
        return String.valueOf(annualCardDiscount);
    }

    @Override
    public String getPayMoney() {
        // Reads the amount from the screen, so it is the last value a recalculation wrote; a float
        // 10f shows as "10.0".
        return real_pay.getText().toString().trim();
    }

    @Override
    public String getCouponIds() {
        // Empty until a coupon result arrives, and null if that result lacked "ids".
        return couponIds;
    }

    @Override
    public void CheckResponseData(String className, String json) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }
}
