/*
 * Runs the checkout screen for one pending order. It loads the client's red packet, balance,
 * annual card, group and member data, builds the item and insurance list from intent extras, and
 * keeps every deduction and payable figure on screen current. Control runs from onCreate through
 * loadClientInfo to bindPaymentInfo and then initEvent, which fills the list, picks a starting
 * discount mode and runs the amount chain. All figures live in shared fields, and each refresh
 * reads the discount amount and toggle flags left by earlier steps. Paying posts the assembled
 * bill, then opens the gateway screen, offers a balance payment or requests staff authorisation.
 */
package com.bravivik.mai.main.mine.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.adapter.InsurListViewAdapter;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.ConfirmOrderPay;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.MembersDiscountData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.bean.ShopInputData;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.mine.coupon.TTicketActivityTwo;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PlainAmountCalculator;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the toolbar setup, the container view and the request
 * helpers used below (getSid, getDv, getCtc, getUp, inspectNet, handleCode, handleErrors).
 */
public class WaitingPayActivity extends BaseActivity {
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.agreement_linea)
    RelativeLayout agreement_linea;
    @BindView(R.id.checkBox1)
    CheckBox checkBoxAgree;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.commodity_money_tv)
    TextView commodity_money_tv;
    @BindView(R.id.get_send_money)
    TextView get_send_money;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.pay_immedaitely)
    Button pay_immedaitely;
    @BindView(R.id.group_image)
    ImageView group_image;
    @BindView(R.id.group_discount)
    TextView groupDiscountTv;
    @BindView(R.id.group_box)
    CheckBox group_box;
    @BindView(R.id.group_name_text)
    TextView group_name_text;
    //会员优惠
    @BindView(R.id.members_discount_container)
    RelativeLayout members_discount_container;
    @BindView(R.id.members_image)
    ImageView members_image;
    @BindView(R.id.members_discount)
    TextView members_discount;

    @BindView(R.id.members_box)
    CheckBox members_box;

    @BindView(R.id.members_name_text)
    TextView members_name_text;
    @BindView(R.id.members_disRate_text)
    TextView members_disRate_text;
    //集团折扣
    @BindView(R.id.group_discount_container)
    RelativeLayout group_discount_container;
    @BindView(R.id.group_disRate_text)
    TextView group_disRate_text;
    /**
     * Red packet switch. Its state is kept in is_Checked_rdPachage, and every amount calculation
     * below takes that flag.
     */
    @BindView(R.id.toggle_btn)
    ToggleButton toggleBtnRedPachage;
    /**
     * Its text is read back by parseBillToJson as the freight sent in the bill, so it must be
     * filled before paying.
     */
    @BindView(R.id.transport_charge_tv)
    TextView transport_charge_tv;
    @BindView(R.id.red_packet_tv)
    TextView red_packet_tv;
    @BindView(R.id.balance_payment_tv)
    TextView balance_payment_tv;
    @BindView(R.id.all_coupon_text)
    TextView all_coupon_text;
    @BindView(R.id.real_pay_all)
    TextView real_pay_all;
    @BindView(R.id.red_package_balance)
    TextView red_package_balance;
    @BindView(R.id.annual_card_money)
    TextView annual_card_money;
    /**
     * Annual card switch. bindPaymentInfo attaches its listener only when the user has a card. The
     * select methods also force it on or off.
     */
    @BindView(R.id.toggle_btn_annual_card)
    ToggleButton toggle_btn_annual_card;
    @BindView(R.id.annual_card_tv)
    TextView annual_card_tv;
    @BindView(R.id.dis_balance_payment)
    TextView dis_balance_payment;
    /**
     * Balance switch. It only affects the balance share and the real pay figure.
     */
    @BindView(R.id.toggle_btn_balance_payment)
    ToggleButton toggle_btn_balance_payment;
    @BindView(R.id.coupon_container)
    RelativeLayout coupon_container;
    /**
     * Bound to R.id.discount_coupon, which is also the click id that opens the coupon picker with
     * request code 111.
     */
    @BindView(R.id.discount_coupon)
    RelativeLayout discount_coupon_container;
    /**
     * Holds the total discount from refreshCouponAmount. parseBillToJson checks whether it is
     * empty before filling the bill's discount.
     */
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    @BindView(R.id.cash_coupon_tv)
    TextView cash_coupon_tv;
    @BindView(R.id.discount_coupon_box)
    CheckBox discount_coupon_box;
    @BindView(R.id.discount_coupon_name_text)
    TextView discount_coupon_name_text;
    @BindView(R.id.discount_coupon_image)
    ImageView discount_coupon_image;
    @BindView(R.id.discount_coupon_discount)
    TextView discount_coupon_discount;
    @BindView(R.id.discount_coupon_show_image)
    ImageView discount_coupon_show_image;
    @BindView(R.id.priceConfirmed_relative)
    RelativeLayout priceConfirmed_relative;
    @BindView(R.id.priceConfirmed_tv)
    TextView priceConfirmed_tv;

    @BindView(R.id.container_annual_card_top)
    RelativeLayout container_annual_card_top;
    @BindView(R.id.real_pay)
    TextView real_pay;
    /**
     * Its text is sent as the bill amount by parseBillToJson, so refreshPayAmounts must have
     * written it first.
     */
    @BindView(R.id.should_pay)
    TextView should_pay;
    //折扣优惠券
    @BindView(R.id.discount_coupon_bottom)
    TextView discount_coupon_bottom;
    @BindView(R.id.relative_members_bottom)
    RelativeLayout relative_members_bottom;
    @BindView(R.id.relative_group_bottom)
    RelativeLayout relative_group_bottom;
    @BindView(R.id.discount_red_bottom)
    TextView discount_red_bottom;
    @BindView(R.id.discount_coupon_bottom_name)
    TextView discount_coupon_bottom_name;
    //现金劵
    @BindView(R.id.cash_coupon_bottom)
    TextView cash_coupon_bottom;
    @BindView(R.id.specialExplain)
    TextView specialExplain;
    @BindView(R.id.coupon_description)
    TextView coupon_description;
    @BindView(R.id.membershas_annual_text)
    TextView membershas_annual_text;
    @BindView(R.id.has_annual_text)
    TextView has_annual_text;

    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.text_color)
    int text_color;
    @BindColor(R.color.text_color_hint)
    int text_color_hint;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.all_coupon)
    String all_coupon_content;
    @BindString(R.string.agree_produce)
    String agree_produce;
    @BindString(R.string.continue_pay)
    String continue_pay;
    @BindString(R.string.change_order)
    String change_order;
    @BindString(R.string.temporarily_not)
    String temporarily_no_content;
    private Context context;
    private OrderDetails orderDetails;
    /**
     * Goods total parsed from the order's totalAmount. It is the base of every calculation and of
     * the all-special-price test.
     */
    private float totalPrice;
    /**
     * One row per item of this order, with its insurance records attached, shown by
     * InsurListViewAdapter.
     */
    private ArrayList<Self_MatrailListData> materialList = new ArrayList<>();
    private ArrayList<ShopInputData> shopInputList = new ArrayList<>();
    /**
     * Starts true, so an order without insurance, whose agreement row is hidden, goes straight to
     * confirmPay.
     */
    private boolean is_agree_insur = true;
    /**
     * redPackageBalance and balance come from client info. annualCardAmount comes from the annual
     * card data and is zeroed when there is no card. cashCouponAmount comes from the cash ticket
     * screen. discountAmount holds whichever discount mode is active. specialPriceTotal sums items
     * of sale type 1 or 2. expressFee is freight after its deduction, and redPacketAmount is the
     * red packet share computed from these.
     */
    private float  redPackageBalance=0, balance,  annualCardAmount, cashCouponAmount, discountAmount, specialPriceTotal, expressFee, insuranceFee,redPacketAmount=0
            ;
    /**
     * Computed shares for the annual card and the balance. Both go into the bill as the annual and
     * balance fields.
     */
    private float balancePayAmount,  annualCardDeduction = 0;
    /**
     * Built on the first refused-insurance tap and reused for later taps.
     */
    private AlertDialog changeDialog = null;
    /**
     * Filled by requestOrderInfo. Until then it is null and tapping transport cost opens nothing.
     */
    private String freight_notice;
    /**
     * Red packet, balance and annual card usage all default to on and are copied onto the switches
     * in initEvent.
     */
    private boolean is_Checked_rdPachage = true;
    private boolean is_Checked_balance = true;
    private boolean is_Checked_annual_card = true;
    private MembersDiscountData membersDiscountData;
    /**
     * Member and group modes. The select and deselect pairs keep at most one of them true, and
     * neither true means coupon mode.
     */
    private boolean isChecked_group_card = false;
    private boolean isChecked_members_card = false;
    /**
     * Set by bindPaymentInfo. It only controls the annual card hint texts shown in
     * calculateDiscount.
     */
    private boolean has_annual_card = false;
    private GroupCustomerData groupCustomerData;
    /**
     * Id strings returned by the ticket screen. They are sent back as the ids extra on the next
     * visit and placed in the bill.
     */
    private String  cashCouponIds = "", couponIds = "";
    /**
     * Last chosen coupon amount, kept apart from discountAmount so that coupon mode can restore it
     * after a member or group switch zeroed discountAmount.
     */
    private float couponDiscount =0;
    /**
     * Created in onCreate. The two wrappers below check it for null before showing or hiding.
     */
    private LoadingDialog progressUtil;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_waiting_pay;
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
        context = WaitingPayActivity.this;
        // The toolbar is set up with logo, title and back icon all hidden.
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);
        progressUtil=new LoadingDialog(context);
        // totalPrice is parsed once here. Without the extra, orderDetails stays null and
        // totalPrice stays 0.
        if (getIntent().hasExtra("orderdetails")) {
            orderDetails = getIntent().getParcelableExtra("orderdetails");
            totalPrice = Float.parseFloat(orderDetails.getTotalAmount());
        }
        // Content stays hidden until the client info request returns result 00, so no amounts are
        // shown before the balances are known.
        getContainerView().setVisibility(View.INVISIBLE);
        loadClientInfo();
    }
    private void showLoading(String msg){
        if(progressUtil!=null){
          progressUtil.showLoading(msg);
        }
    }
    private void hideloadingDialog(){
        if(progressUtil!=null){
            progressUtil.hideloadingDialog();
        }

    }

    /**
     * Reads the red and balance keys as strings and parses them as floats. A missing key throws
     * JSONException back to loadClientInfo's catch, in which case initEvent never runs.
     */
    private void bindPaymentInfo( JSONObject success, AnnualCardData annualCardData) throws JSONException {
        JSONObject jsonObject;
        // With a null response none of the values are set, but initEvent below still runs with
        // zero balances.
        if (success != null) {
            jsonObject = success;
            redPackageBalance = Float.parseFloat(jsonObject.getString("red"));
            balance = Float.parseFloat(jsonObject.getString("balance"));
            annualCardAmount = annualCardData.getCurrrentAmt();
            balance_payment_tv.setText("¥" + balance);
            red_package_balance.setText("¥" + redPackageBalance);
            //判断用户是否有年卡
            if (annualCardData.getTotalAmt() == 0) {
                has_annual_card = false;
                annualCardAmount = 0;
                container_annual_card_top.setVisibility(View.GONE);
            } else {
                has_annual_card = true;
                container_annual_card_top.setVisibility(View.VISIBLE);
                annual_card_money.setText("¥" + annualCardAmount);
                // Turning the card on forces coupon mode, because member and group modes always
                // switch the annual card off. It then recomputes the discount and the whole red
                // packet chain. Turning it off only reruns the three refresh steps below.
                toggle_btn_annual_card.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                    @Override
                    public void onToggleChanged(boolean on) {
                        is_Checked_annual_card = on;
                        if (is_Checked_annual_card) {
                            // Anchors the coupon checkbox to the top of its parent before the
                            // coupon row is shown again.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) discount_coupon_box.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            discount_coupon_box.setLayoutParams(params);
                            discount_coupon_container.setVisibility(View.VISIBLE);
                            selectCouponDiscount();
                            deselectGroupDiscount();
                            deselectMembersDiscount();
                            calculateDiscount();
                            refreshRedPacket();
                        }
                        // Runs for both on and off, since the annual card share, the coupon total
                        // and the payable amounts all take the annual card flag.
                        refreshAnnualCardAmounts();
                        refreshCouponAmount();
                        refreshPayAmounts();
                    }
                });
            }
        }
        // Called after the balances are stored so the first amount chain in initEvent uses the
        // server values.
        initEvent();
    }
    /**
     * The annual card share comes from calculateSecondDeduction, which does not take the cash
     * coupon or the balance flag. The balance share comes from calculateThirdDeduction, which
     * takes both. The results are kept in fields that parseBillToJson sends.
     */
    private void refreshAnnualCardAmounts(){
        annualCardDeduction=PlainAmountCalculator.calculateSecondDeduction(is_Checked_rdPachage, is_Checked_annual_card,totalPrice, redPackageBalance,annualCardAmount,discountAmount, expressFee, insuranceFee);
        annual_card_tv.setText("¥" + annualCardDeduction);
        balancePayAmount=PlainAmountCalculator.calculateThirdDeduction(is_Checked_balance,is_Checked_rdPachage,is_Checked_annual_card, totalPrice,balance, redPackageBalance,annualCardAmount,cashCouponAmount,discountAmount, expressFee,  insuranceFee);
        dis_balance_payment.setText("¥" + balancePayAmount);
    }
  /**
   * should_pay uses calculateAmountOverCap, which has no balance inputs, while real_pay uses
   * calculateAfterThirdDeduction, which takes away the balance share as well. Only should_pay
   * feeds the bill.
   */
  private void refreshPayAmounts(){
      float shouldPayAmount=PlainAmountCalculator.calculateAmountOverCap(is_Checked_rdPachage, is_Checked_annual_card,totalPrice, redPackageBalance,annualCardAmount,discountAmount,cashCouponAmount, expressFee, insuranceFee);
      should_pay.setText(shouldPayAmount+"");
      float realPayAmount=PlainAmountCalculator.calculateAfterThirdDeduction(is_Checked_balance,is_Checked_rdPachage,is_Checked_annual_card, totalPrice,balance, redPackageBalance,annualCardAmount,cashCouponAmount,discountAmount, expressFee,  insuranceFee);
      real_pay.setText(realPayAmount+"");
  }
    /**
     * Sums the discount sources through calculateTotalDiscount, writes the result to coupon_tv and
     * returns it so callers can also show it in real_pay_all.
     */
    private float refreshCouponAmount(){
        float couponAmount=PlainAmountCalculator.calculateTotalDiscount(
                is_Checked_rdPachage,is_Checked_annual_card,totalPrice,redPackageBalance,
                annualCardAmount,cashCouponAmount,discountAmount,expressFee,insuranceFee);
        coupon_tv.setText(couponAmount+"");
        return couponAmount;
    }

    /**
     * Returns an empty list when the extra is absent, so the item loop in initEvent runs zero
     * times.
     */
    public ArrayList<ChageOrderSimpleDatail> getItemListData() {
        ArrayList<ChageOrderSimpleDatail> data = new ArrayList<>();
        if (getIntent().hasExtra("itemListData")) {
            data = getIntent().getParcelableArrayListExtra("itemListData");
        }
        return data;
    }

    /**
     * Amount rows per order. Only the row whose orderId matches this order is used, for freight
     * and insurance.
     */
    public ArrayList<OrderAmountlistData> getAmountListData() {
        ArrayList<OrderAmountlistData> data = new ArrayList<>();
        if (getIntent().hasExtra("amountlistData")) {
            data = getIntent().getParcelableArrayListExtra("amountlistData");
        }
        return data;
    }

    /**
     * Insurance records for all items. initEvent matches them to items by order id and item id.
     */
    public ArrayList<InsurListData> getInsurListData() {
        ArrayList<InsurListData> data = new ArrayList<>();
        if (getIntent().hasExtra("insurListData")) {
            data = getIntent().getParcelableArrayListExtra("insurListData");
        }
        return data;
    }

    /**
     * Builds the material rows, sums special prices, reads freight and insurance, fills the
     * labels, picks a discount mode, runs the amount chain and wires the switches. It must run
     * after bindPaymentInfo, because the chain reads the stored balances and discount data.
     */
    private void initEvent() {
        ArrayList<ChageOrderSimpleDatail> itemDataList = getItemListData();
        ArrayList<InsurListData> insurListData = getInsurListData();
        float totalSpecailPrices = 0;
        if (orderDetails != null) {
            String orderId = orderDetails.getOrderId();
            for (int j = 0; j < itemDataList.size(); j++) {
                ChageOrderSimpleDatail dataDe = itemDataList.get(j);
                // The item extras can hold rows of several orders. Only rows for this order are
                // turned into list entries.
                if (orderId.equals(dataDe.getOrderId())) {
                    String saleType = dataDe.getSaleType();
                    // Sale types 1 and 2 count as special price. For items of 30 (type 1) and 70
                    // (type 0) on a 100 order, specialPriceTotal is 30, so a rate only discounts
                    // the remaining 70.
                    if (saleType.equals("1") || saleType.equals("2")) {
                        totalSpecailPrices = totalSpecailPrices + dataDe.getPrice();
                    }
                    Self_MatrailListData listData = new Self_MatrailListData();
                    ShopInputData shopInputData = new ShopInputData();
                    float price = dataDe.getPrice();
                    float unit = dataDe.getUnit();
                    String itemId = dataDe.getItemId();
                    // ShopInputData gets unit, material id and price text for each item, in the
                    // same order as materialList.
                    shopInputData.setUnit(unit);
                    int materialId = dataDe.getMaterialId();
                    shopInputData.setMaterialId(materialId);
                    shopInputData.setPrice(price + "");
                    shopInputList.add(shopInputData);
                    listData.setFinishCode(dataDe.getFinishCode());
                    listData.setItemPrice(dataDe.getItemPrice());
                    listData.setMaterialId(dataDe.getMaterialId());
                    listData.setOrderId(orderId);
                    listData.setUnit(dataDe.getUnit());
                    listData.setArea(dataDe.getArea());
                    listData.setPrice(dataDe.getPrice());
                    listData.setSaleType(saleType);
                    List<InsurListData> insurListDataList = new ArrayList<>();
                    //把每个拥有相同订单号的保险信息加入到一个材料对象中，也就是一件订单下单的材料列表
                    //j是itemDataList中idx，i是insurListData里的idy
                    for (int i = 0; i < insurListData.size(); i++) {
                        InsurListData iSData = insurListData.get(i);
                        LogUtils.error("订单号=" + orderId + "insurListData.getOrderId()==" + iSData.getOrderId() + "  insurListData.getMaterialId()==" + iSData.getMaterialId() + "     ===id==" + itemId);
                        // A record attaches only when both its order id and its item id match. An
                        // item with no match keeps an empty insurance list.
                        if (orderId.equals(iSData.getOrderId())) {
                            if (iSData.getItemId().equals(itemId)) {
                                insurListDataList.add(iSData);
                                LogUtils.info("数字j" + i + "insurListData==" + iSData.toString());
                                LogUtils.debug("成功插入一条订单号是：" + orderId + "物料id为：" + iSData.getMaterialId());
                            }
                        }
                    }
                    listData.setInsurListDataList(insurListDataList);
                    materialList.add(listData);
                }
            }
        }
        // Stored after the loop because calculateDiscount and checkSpecialPrice compare it with
        // totalPrice.
        specialPriceTotal = totalSpecailPrices;
        LogUtils.error("totalSpecailPrices========" + totalSpecailPrices);
        float freightCharges = 0;
        // The first matching amount row wins. Freight is express fee minus its deduction, rounded
        // half up to two places, so 15 and 5 give 10.00. With no match, freight stays 0 and
        // insuranceFee keeps its previous value.
        for (OrderAmountlistData o : getAmountListData()) {
            if (o.getOrderId().equals(orderDetails.getOrderId())) {
                freightCharges = MathUtils.subtract(o.getExpressFee(),o.getExpressFeeDeduction()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                insuranceFee= o.getInsuranceFee();
                break;
            }
        }

        expressFee = freightCharges;
        // The stored string is read once and used both by the list adapter and by
        // showPriceConfirmed.
        String sy = readStorageData("c/resource/and/ver-check.do");
        InsurListViewAdapter adapter = new InsurListViewAdapter(context, materialList, sy);
        listview.setAdapter(adapter);
        LogUtils.error("materialItemList===" + materialList.toString());

        String order_no = orderDetails.getOrderId();
        order_num.setText(order_no);
        //送修费用
        get_send_money.setText("¥" + MathUtils.roundToTwoDecimals(freightCharges));
        transport_charge_tv.setText(MathUtils.roundToTwoDecimals(freightCharges) + "");
        // The shown total is the goods total plus insurance, without freight. A 100 order with 3.5
        // insurance shows the rounded 103.5.
        all_money.setText("¥" + MathUtils.roundToTwoDecimals(Float.parseFloat(orderDetails.getTotalAmount()) + insuranceFee));

        String rmk = orderDetails.getRemark();
        // A null or empty remark shows the placeholder text after the label.
        if (!StringUtils.isNotEmpty(rmk)) {
            remark.setText("备注：" + temporarily_no_content);
        } else {
            remark.setText("备注：" + orderDetails.getRemark());
        }
        commodity_money_tv.setText(orderDetails.getTotalAmount());
        //显示会员和集团折扣
        refreshDiscountContainers();
         applyMemberDiscount();

        showPriceConfirmed(sy);
         // The red packet share takes the discountAmount chosen just above. Then the annual card
         // share, the balance share, the coupon total and the payable amounts follow in that
         // order.
         redPacketAmount=PlainAmountCalculator.calculateFirstDeduction(is_Checked_rdPachage,totalPrice, redPackageBalance,discountAmount, expressFee,insuranceFee);
        red_packet_tv.setText("¥" + redPacketAmount);
        discount_red_bottom.setText(redPacketAmount+"");
        refreshAnnualCardAmounts();
        float couponAmount=refreshCouponAmount();
        real_pay_all.setText("已优惠  ¥" + couponAmount);
        //以下是确定合计付款金额，即实付款
          refreshPayAmounts();


        //获取运费说明
        requestOrderInfo();


        // The switches are set from the flags before the red packet and balance listeners are
        // attached.
        toggleBtnRedPachage.setToggleOn(is_Checked_rdPachage);
        toggle_btn_annual_card.setToggleOn(is_Checked_annual_card);
        toggle_btn_balance_payment.setToggleOn(is_Checked_balance);
        // Every later calculator takes the red packet flag, so a change reruns the whole chain
        // from the red packet share down.
        toggleBtnRedPachage.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                is_Checked_rdPachage = on;
                redPacketAmount=PlainAmountCalculator.calculateFirstDeduction(is_Checked_rdPachage,totalPrice, redPackageBalance,discountAmount, expressFee,insuranceFee);
                red_packet_tv.setText("¥" + redPacketAmount);
                discount_red_bottom.setText(redPacketAmount+"");
                refreshAnnualCardAmounts();
                float couponAmount=refreshCouponAmount();
                real_pay_all.setText("已优惠  ¥" + couponAmount);
                //以下是确定合计付款金额，即实付款
                refreshPayAmounts();
            }
        });
        // Only calculateThirdDeduction and calculateAfterThirdDeduction take the balance flag, so
        // only the balance share and real_pay are refreshed. The value written to real_pay is the
        // after-balance amount.
        toggle_btn_balance_payment.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                is_Checked_balance = on;
                balancePayAmount=PlainAmountCalculator.calculateThirdDeduction(is_Checked_balance,is_Checked_rdPachage,is_Checked_annual_card, totalPrice,balance, redPackageBalance,annualCardAmount,cashCouponAmount,discountAmount, expressFee,  insuranceFee);
                dis_balance_payment.setText("¥" + balancePayAmount);
                float shouldPayAmount=PlainAmountCalculator.calculateAfterThirdDeduction(is_Checked_balance,is_Checked_rdPachage, is_Checked_annual_card,totalPrice, balance,redPackageBalance,annualCardAmount,cashCouponAmount,discountAmount, expressFee,insuranceFee);
                real_pay.setText(shouldPayAmount + "");
            }
        });
        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_agree_insur = isChecked;
            }
        });
        // The agreement row appears only when there is insurance. With a zero fee is_agree_insur
        // stays true and the pay tap never shows the agreement dialog.
        if (insuranceFee == 0) {
            agreement_linea.setVisibility(View.GONE);
        } else {
            agreement_linea.setVisibility(View.VISIBLE);
        }
    }
  /**
   * A row is shown only when its data exists with a nonzero rate. Both show methods also reveal
   * coupon_container and hide the coupon row.
   */
  private void refreshDiscountContainers(){
      if(membersDiscountData!=null&&membersDiscountData.getDiscountRate()!=0){
          members_discount_container.setVisibility(View.VISIBLE);
          showMembersDiscount();
      }else{
          members_discount_container.setVisibility(View.GONE);
      }
      if (groupCustomerData!=null&&groupCustomerData.getDiscountRate()!=0){
          group_discount_container.setVisibility(View.VISIBLE);
          showGroupDiscount();
      }else{
          group_discount_container.setVisibility(View.GONE);
      }
  }
   /**
    * When a member rate exists, member mode wins over any group rate. checkSpecialPrice then
    * either clears all discounts or computes the rate discount.
    */
   private void applyMemberDiscount(){
       if(membersDiscountData!=null&&membersDiscountData.getDiscountRate()!=0){
           isChecked_members_card=true;
           selectMembersDiscount();
           disableCouponDiscount();
           deselectGroupDiscount();
           checkSpecialPrice(updateSpecialExplain());
       }else{
         // Without a member rate, group mode is tried next, then coupon mode.
         applyGroupDiscount();
       }
   }
  private void applyGroupDiscount(){
      if(groupCustomerData!=null&&groupCustomerData.getDiscountRate()!=0){
          isChecked_group_card=true;
          selectGroupDiscount();
          disableCouponDiscount();
         deselectMembersDiscount();
          checkSpecialPrice(updateSpecialExplain());
      }else{
          // With neither rate, the group row is hidden and calculateDiscount takes its coupon
          // branch.
          hideGroupDiscount();
          calculateDiscount();
      }
  }
    /**
     * Unlike showGroupDiscount, this also selects member mode. The rate passes through MathUtils
     * times 10 at scale 2, so a stored 0.85 shows as 8.5 before the 折 suffix.
     */
    private void showMembersDiscount(){
        members_discount_container.setVisibility(View.VISIBLE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        discount_coupon_box.setVisibility(View.VISIBLE);
        selectMembersDiscount();
        disableCouponDiscount();
        deselectGroupDiscount();
        String rate=MathUtils.multiplyToPlainString(membersDiscountData.getDiscountRate(), 10.0, 2);
        members_disRate_text.setText(rate + "折");
    }
    private void showGroupDiscount(){
        group_discount_container.setVisibility(View.VISIBLE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        discount_coupon_box.setVisibility(View.VISIBLE);
        String rate =MathUtils.multiplyToPlainString(groupCustomerData.getDiscountRate(), 10.0, 2);
        group_disRate_text.setText(rate + "折集团卡");
    }
   private void hideGroupDiscount(){
        group_discount_container.setVisibility(View.GONE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_box.setVisibility(View.GONE);
    }
  /**
   * When every goods item is special, meaning the special sum equals the total, all discounts are
   * cleared. Either way calculateDiscount runs. It returns true only in the cleared case.
   */
  private boolean checkSpecialPrice(boolean hasSpecial){
      if(hasSpecial){
          if(specialPriceTotal== totalPrice){
              clearDiscounts();
             calculateDiscount();
              return true;
          }else {
              calculateDiscount();
          }
      }else{
          calculateDiscount();
      }
       return  false;
  }
   /**
    * Resets both modes and greys all three discount rows, making them unclickable so no discount
    * can be picked. couponDiscount is zeroed so updateDiscountBottom cannot restore an old coupon.
    */
   private void clearDiscounts(){
       isChecked_group_card=false;
       isChecked_members_card=false;
       deselectMembersDiscount();
       disableCouponDiscount();
       deselectGroupDiscount();
       members_discount_container.setClickable(false);
       group_discount_container.setClickable(false);
       coupon_container.setClickable(false);
       discountAmount = 0;
       couponIds=null;
       couponDiscount=0;
   }
    /**
     * The rate applies only to the non-special part: (total − special) × (1 − rate), rounded half
     * up to two places. With total 100, special 20 and rate 0.9, that is 80 × 0.1 = 8.00. In
     * coupon mode the amount is left to updateDiscountBottom.
     */
    private void calculateDiscount() {
        LogUtils.debug("计算完后totalPrices==" +  totalPrice+ "   totalSpecailPrices==" + specialPriceTotal);
        updateSpecialExplain();
       // The annual card hints are shown only to users who have a card.
       if(has_annual_card){
           has_annual_text.setVisibility(View.VISIBLE);
           membershas_annual_text.setVisibility(View.VISIBLE);
       }else{
           has_annual_text.setVisibility(View.GONE);
           membershas_annual_text.setVisibility(View.GONE);
       }
             // An all-special order clears everything, whichever mode was selected.
             if (totalPrice== specialPriceTotal) {
                 clearDiscounts();
            }else if (isChecked_members_card) {
                double rate = membersDiscountData.getDiscountRate();
                discountAmount = MathUtils.subtract(totalPrice,specialPriceTotal).multiply(MathUtils.subtract(1.0,rate)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                members_discount.setText("抵扣¥" + discountAmount);
            } else if (isChecked_group_card) {
                float rate = (float)groupCustomerData.getDiscountRate();
               discountAmount = MathUtils.subtract(totalPrice,specialPriceTotal).multiply(MathUtils.subtract(1.0,rate)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                groupDiscountTv.setText("抵扣¥" + discountAmount);
            } else {
                 selectCouponDiscount();
            }
     // Always runs, so the bottom summary and discountAmount match the mode that was just chosen.
     updateDiscountBottom();
    }

  /**
   * Returns whether any special-price item exists and shows or hides the explanation text to
   * match.
   */
  private boolean updateSpecialExplain(){
      boolean hasSpecial =specialPriceTotal!=0;
              if (hasSpecial) {
          specialExplain.setVisibility(View.VISIBLE);
      } else if (!hasSpecial) {
          specialExplain.setVisibility(View.GONE);
      }
    return hasSpecial;
  }
  /**
   * Looks up flag_insur in the stored global list. Only the value "1" shows the row with the
   * insurance fee.
   */
  private void showPriceConfirmed(String s){
      String confirmContent = PriceUtils.findGlobalValue("flag_insur", ResponseParser.parseSysGlobalList(s));
      if (confirmContent.equals("1")) {
          priceConfirmed_tv.setText("" + MathUtils.roundToTwoDecimals(insuranceFee));
          priceConfirmed_relative.setVisibility(View.VISIBLE);
      } else {
          priceConfirmed_relative.setVisibility(View.GONE);
      }
  }
    /**
     * 获取订单信息中的运费说明
     */

    private void requestOrderInfo() {
        // Sends the same session parameters as the other requests plus the order id. On result 00,
        // freight_notice is taken from data. Other codes go to handleCode with the msg text, or an
        // empty string when it is missing.
        Map<String, String> map = new HashMap<>();
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", getDv());
        map.put("sid", getSid());
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", orderDetails.getOrderId());
        HttpClientManager.get(inspectNet(),"c/order/orderInfo.do", map, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        freight_notice = jsonObject1.getString("freight_notice");
                    } else {
                        handleCode("c/order/orderInfo.do", result, jsonObject.has("msg")?jsonObject.getString("msg"):"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                handleErrors(ex);

            }
        });
    }


    /**
     * One handler for nine view ids. The discount mode taps follow the same pattern: set the
     * selection flags, then calculateDiscount, then refreshRedPacket.
     */
    @OnClick({R.id.discount_coupon, R.id.container_coupon_details, R.id.cash_coupon, R.id.transport_cost, R.id.pay_immedaitely, R.id.coupon_container, R.id.agreement, R.id.group_discount_container,R.id.members_discount_container})
    public void onClick(View v) {
        switch (v.getId()) {
            // Selection comes first so calculateDiscount takes the coupon branch, where
            // updateDiscountBottom restores any chosen coupon amount. refreshRedPacket then reruns
            // the chain.
            case R.id.coupon_container:
                selectCouponDiscount();
                deselectGroupDiscount();
                deselectMembersDiscount();
                calculateDiscount();
                refreshRedPacket();
               break;

            case R.id.pay_immedaitely:
                //同意保险协议时直接确认支付
                if (orderDetails == null) return;
                if (is_agree_insur) {
                    // The pay button is disabled to stop a second confirm request. It is
                    // re-enabled when confirmPay's response or error arrives.
                    pay_immedaitely.setEnabled(false);
                    confirmPay();
                } else {
                    //弹出提示框。点击确认继续要求授权
                    if (changeDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = inflateAgreeInsurView();
                        Button change_city = view.findViewById(R.id.change_city);
                        Button negativeButton = view.findViewById(R.id.negativeButton);
                        builder.setView(view);
                        changeDialog = builder.create();
                        change_city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                // The request is sent before the dialog closes, and its outcome
                                // arrives later in requestStaffAuth.
                                requestStaffAuth();
                                changeDialog.dismiss();
                            }
                        });
                        negativeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                changeDialog.dismiss();
                            }
                        });
                    }
                    if (!changeDialog.isShowing()) {
                        changeDialog.show();
                    }
                }
                break;
            case R.id.agreement:
                Intent intentInsurTreaty = new Intent(context, WebViewFirstTittleActivity.class);
                // The agreement page URL comes from GPreferences under url_insurrance_protocal.
                intentInsurTreaty.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_insurrance_protocal"));
                startActivity(intentInsurTreaty);
                break;
            case R.id.transport_cost:
                // The dialog opens only after requestOrderInfo has stored a non-empty notice.
                if (StringUtils.isNotEmpty(freight_notice)) {
                    View view3 = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
                    final AlertDialog dialog3 = new AlertDialog.Builder(context)
                            .setView(view3)
                            .create();
                    dialog3.show();
                    TextView tv3 = (TextView) view3.findViewById(R.id.text);
                    tv3.setText(freight_notice);
                    view3.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    });
                }
                break;
            // Opens the cash ticket screen with the currently chosen ids. The result comes back
            // under request code 100.
            case R.id.cash_coupon:
                //现金券
                if (orderDetails == null) return;
                if (orderDetails != null) {
                    Intent intent = new Intent(context, TTicketActivityTwo.class);
                    intent.putExtra("title", cash_coupon);
                    intent.putExtra("orderId", orderDetails.getOrderId());
                    intent.putExtra("ids", cashCouponIds);
                    startActivityForResult(intent, 100);
                }
                break;
            // Opens the coupon ticket screen. Its result comes back under request code 111.
            // disableCouponDiscount makes this row unclickable while a rate mode is active.
            case R.id.discount_coupon:
                if(orderDetails==null){
                   return;
                }
                Intent intent = new Intent(context, TTicketActivityTwo.class);
                intent.putExtra("title", discount_coupon);
                intent.putExtra("orderId", orderDetails.getOrderId());
                intent.putExtra("ids", couponIds);
                startActivityForResult(intent, 111);
                break;
            // Group mode greys the coupon row and drops member mode. selectGroupDiscount also
            // zeroes discountAmount before calculateDiscount recomputes it.
            case R.id.group_discount_container:
                selectGroupDiscount();
                disableCouponDiscount();
                deselectMembersDiscount();
                calculateDiscount();
                refreshRedPacket();
                break;
            // Mirror of the group tap, with member and group swapped.
            case R.id.members_discount_container:
                selectMembersDiscount();
                disableCouponDiscount();
                deselectGroupDiscount();
                calculateDiscount();
                refreshRedPacket();
                break;
            // The listed sources follow the active mode, and the total comes from
            // refreshCouponAmount, which also rewrites coupon_tv.
            case R.id.container_coupon_details:
                View viewCoupon = LayoutInflater.from(context).inflate(R.layout.dialog_diffcolor_text, null);
                final AlertDialog dialogCoupon = new AlertDialog.Builder(context)
                        .setView(viewCoupon)
                        .create();
                dialogCoupon.show();
                TextView textCoupon = (TextView) viewCoupon.findViewById(R.id.text);
                TextView cash_coupon = (TextView) viewCoupon.findViewById(R.id.red_coupon_cashcoupon);
                if (isChecked_group_card) {
                    cash_coupon.setText("红包，集团优惠，现金券");
                } else if (isChecked_members_card) {
                    cash_coupon.setText("红包，会员优惠，现金券");
                } else {
                    cash_coupon.setText("红包，优惠券，现金券");
                }
                String couponDescription =all_coupon_content + refreshCouponAmount();
                textCoupon.setText(couponDescription);
                viewCoupon.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCoupon.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * Shows the member summary row, hides the coupon and group rows, and switches the annual card
     * off in both the flag and the switch. discountAmount is zeroed so no stale value survives
     * until calculateDiscount sets the member amount.
     */
    private void selectMembersDiscount() {
        relative_members_bottom.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        relative_group_bottom.setVisibility(View.GONE);
        is_Checked_annual_card=false;
        toggle_btn_annual_card.turnOff();

        isChecked_members_card=true;
        discountAmount=0;
        members_box.setChecked(true);
        members_name_text.setTextColor(text_color);
        members_disRate_text.setTextColor(text_color);
        members_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_nomal));
        members_discount.setTextColor(red);
    }

    /**
     * Changes only the flag and the grey styling. discountAmount is left for the next
     * calculateDiscount.
     */
    private void deselectMembersDiscount(){
        isChecked_members_card=false;
        members_box.setChecked(false);
        members_name_text.setTextColor(text_color_hint);
        members_disRate_text.setTextColor(text_color_hint);
        members_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_gray));
        members_discount.setTextColor(text_color_hint);
    }
   /**
    * Same steps as selectMembersDiscount, applied to the group row.
    */
   private void selectGroupDiscount(){
       relative_group_bottom.setVisibility(View.VISIBLE);
      discount_coupon_container.setVisibility(View.GONE);
      relative_members_bottom.setVisibility(View.GONE);
      is_Checked_annual_card=false;
      toggle_btn_annual_card.turnOff();

       isChecked_group_card=true;
       discountAmount=0;
       group_box.setChecked(true);
       group_name_text.setTextColor(text_color);
        group_disRate_text.setTextColor(text_color);
        group_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_nomal));
        groupDiscountTv.setTextColor(red);
    }
  /**
   * Changes only the group flag and the grey styling.
   */
  private void deselectGroupDiscount(){
        isChecked_group_card=false;
        group_box.setChecked(false);
      group_name_text.setTextColor(text_color_hint);
      group_disRate_text.setTextColor(text_color_hint);
        group_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_gray));
      groupDiscountTv.setTextColor(text_color_hint);
    }
   /**
    * Greys, unchecks and disables the coupon row. couponDiscount is kept, so returning to coupon
    * mode can restore it.
    */
   private void disableCouponDiscount(){
       discount_coupon_container.setClickable(false);
       discount_coupon_show_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_back_right_gray));
       discount_coupon_box.setChecked(false);
       discount_coupon_name_text.setTextColor(text_color_hint);
        discount_coupon_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_gray));
        discount_coupon_discount.setTextColor(text_color_hint);
   }
   /**
    * Coupon mode is the only mode that switches the annual card on, and it makes the coupon row
    * clickable again.
    */
   private void selectCouponDiscount(){
        discount_coupon_container.setVisibility(View.VISIBLE);
       relative_group_bottom.setVisibility(View.GONE);
       relative_members_bottom.setVisibility(View.GONE);
        is_Checked_annual_card=true;
        toggle_btn_annual_card.turnOn();

       discount_coupon_container.setClickable(true);
       discount_coupon_show_image.setBackground(ResourceUtils.getDrawable(context, R.mipmap.icon_back_right_black));
       discount_coupon_box.setChecked(true);
       discount_coupon_name_text.setTextColor(text_color);
       discount_coupon_image.setImageDrawable(ResourceUtils.getDrawable(context, R.mipmap.icon_tehui_nomal));
       discount_coupon_discount.setTextColor(red);
   }

    private View inflateAgreeInsurView() {
        return LayoutInflater.from(context).inflate(R.layout.is_agree_insur_layout, null);
    }

    /**
     * 处理现金券和优惠券的选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the cash ticket screen and 111 the coupon screen. Cancelled results and
        // other codes change nothing before the call to super.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The red packet calculator does not take the cash coupon, so only the steps
                    // from the annual card share down are rerun.
                    cashCouponIds = data.getStringExtra("ids");
                    cashCouponAmount = data.getFloatExtra("disCountNumber", 0);
                    cash_coupon_tv.setText("-¥" + cashCouponAmount);
                    cash_coupon_bottom.setText(cashCouponAmount+"");
                    LogUtils.debug("现金券折扣=" + cashCouponAmount);
                    refreshRealPay();
                }
                break;
            case 111:
                if (resultCode == RESULT_OK) {
                    couponIds = data.getStringExtra("ids");
                    // Stored in both fields: discountAmount for the current chain, couponDiscount
                    // so the value survives later member or group switches.
                    couponDiscount = data.getFloatExtra("disCountNumber", 0);
                    discountAmount=couponDiscount;
                    discount_coupon_discount.setText("抵扣¥" + couponDiscount);
                    String s = "";
                    coupon_description.setText(s);
                    discount_coupon_bottom.setText(discountAmount+"");
                    LogUtils.debug("优惠券折扣=" + couponDiscount);
                    // The red packet share depends on discountAmount, so the chain restarts from
                    // the red packet step.
                    refreshRedPacket();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Recomputes the red packet share from the current discountAmount, then refreshRealPay updates
     * everything that follows it.
     */
    private void refreshRedPacket(){
        redPacketAmount =PlainAmountCalculator.calculateFirstDeduction(is_Checked_rdPachage,totalPrice, redPackageBalance,discountAmount, expressFee,insuranceFee);
        red_packet_tv.setText("¥" + redPacketAmount);
        discount_red_bottom.setText(redPacketAmount+"");
        refreshRealPay();

    }
    /**
     * Order matters only for the screen: the annual card and balance shares, then the coupon
     * total, then should_pay and real_pay. Each calculator gets its raw inputs and not the earlier
     * results.
     */
    private void refreshRealPay(){
        refreshAnnualCardAmounts();
        float couponAmount=refreshCouponAmount();
        real_pay_all.setText("已优惠  ¥" + couponAmount);
        refreshPayAmounts();
    }
    /**
     * A chosen coupon with no rate mode restores the coupon amount. Group or member mode keeps the
     * computed amount, and otherwise the amount is 0. For example, a 12 coupon, then a member tap,
     * then a coupon tap gives back 12.
     */
    private void updateDiscountBottom(){

        if(couponDiscount!=0&&(!isChecked_group_card&&!isChecked_members_card)){
            discountAmount=couponDiscount;
            discount_coupon_bottom_name.setText("优惠券");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        }else if(isChecked_group_card){
            discount_coupon_bottom_name.setText("集团优惠");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        }else if (isChecked_members_card){
            discount_coupon_bottom_name.setText("会员优惠");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        }else{
            discountAmount = 0;
            discount_coupon_bottom_name.setText("优惠券");
            discount_coupon_discount.setText("抵扣¥" + discountAmount);
        }
        String s = "";
        coupon_description.setText(s);
        discount_coupon_bottom.setText(discountAmount+"");

    }

    /**
     * The bill is built from the current fields and labels at tap time. The pay button disabled in
     * onClick is enabled again in both onSuccess and onError.
     */
    private void confirmPay() {
        //参数 bill 为账单的 json
        String jsonString = parseBillToJson();
        LogUtils.error("转换成json的数据室==" + jsonString);
        String url = "c/order/v2/confirm.do";
        Map<String, String> map = new HashMap<>();
        String sid = getSid();
        map.put("sid", sid);
        String dv = getDv();
        map.put("dv", dv);
        map.put("av", AppUtils.VERSION_NAME);
        String ctc = getCtc();
        map.put("ctc", ctc);
        String up = getUp();
        map.put("up", up);
        map.put("orderId", orderDetails.getOrderId());
        map.put("bill", jsonString);
        showLoading("正在确认支付");
            HttpClientManager.post(inspectNet(),url, map, new StringCallback() {
                @Override
                public void onSuccess(String success) {
                    hideloadingDialog();
                    pay_immedaitely.setEnabled(true);
                    try {
                        JSONObject jsonObject = new JSONObject(success);
                        String result = jsonObject.getString("result");
                        if (result.equals("00")) {
                            String balance=jsonObject.getString("balance");
                            String gateway=jsonObject.getString("gateway");
                    LogUtils.debug(">>>object==" +  jsonObject.toString()+ "  Float.parseFloat(gateway)=" + Float.parseFloat(gateway));
                            // A positive gateway amount means money is still owed outside the app,
                            // so PayActivity gets the gateway and balance strings. A zero gateway
                            // with a negative balance shows nothing.
                            if (Float.parseFloat(gateway) > 0) {
                                if (orderDetails != null) {
                                    pay_immedaitely.setEnabled(true);
                                    Intent intent = new Intent(context, PayActivity.class);
                                    intent.putExtra("orderdetails", orderDetails);
                                    intent.putExtra("money", gateway);
                                    intent.putExtra("balance", balance);
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(WaitingPayActivity.this);
                                    // From API 16 on, the scene transition bundle from
                                    // ActivityOptionsCompat goes with the start call.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        startActivity(intent, options.toBundle());
                                    } else {
                                        startActivity(intent);
                                    }
                                }
                            } else if(Float.parseFloat(balance) >= 0){
                                pay_immedaitely.setEnabled(true);
                                // Reuses the photo picker sheet layout with new labels. The first
                                // button pays from balance, and the second asks for staff
                                // authorisation.
                                final BottomSheetDialog mCameraDialog = new BottomSheetDialog(context);
                                View view = getLayoutInflater().inflate(R.layout.take_pic_phone, null);
                                TextView takePhotoBtn = (TextView) view.findViewById(R.id.picture_selector_take_photo_btn);
                                TextView pickPictureBtn = (TextView) view.findViewById(R.id.picture_selector_pick_picture_btn);
                                takePhotoBtn.setText(continue_pay);
                                pickPictureBtn.setText(change_order);
                                mCameraDialog.setContentView(view);
                                mCameraDialog.show();
                                view.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The balance string from this response is passed on and
                                        // later shown as the amount on the result page.
                                        payWithBalance(balance);
                                        mCameraDialog.dismiss();
                                    }
                                });
                                view.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestStaffAuth();
                                        mCameraDialog.dismiss();
                                    }
                                });
                                view.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mCameraDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            handleCode("c/order/v2/confirm.do", result,jsonObject.has("msg")?jsonObject.getString("msg"):"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                    hideloadingDialog();
                    pay_immedaitely.setEnabled(true);
                    handleErrors(ex);
                }
            });
    }

    @Override
    public void RequestError(Throwable ex) {
        // Only hides the loading dialog. The pay button state and the amounts are left as they
        // are.
        hideloadingDialog();
    }

    /**
     * Only the active mode fills its field: member sets member 1, group sets the group code,
     * coupon mode sets the coupon ids. The other fields are blanked or set to 0. Cash coupons, red
     * packet, annual card and balance shares are always sent.
     */
    private String parseBillToJson() {
        ConfirmOrderPay confirmOrderPay = new ConfirmOrderPay();
        confirmOrderPay.setRed(redPacketAmount+"");
        confirmOrderPay.setAnnual(annualCardDeduction+"");
        if (isChecked_members_card) {
            confirmOrderPay.setMember("1");
            confirmOrderPay.setCoupons("");
            confirmOrderPay.setgCode("");

        } else if (isChecked_group_card) {
            confirmOrderPay.setgCode(groupCustomerData.getGroupCode());
            confirmOrderPay.setCoupons("");
            confirmOrderPay.setMember("0");

        } else {
            confirmOrderPay.setCoupons(couponIds);
            confirmOrderPay.setMember("0");
            confirmOrderPay.setgCode("");
        }
        confirmOrderPay.setCashCoupons(cashCouponIds);
        // The amount comes from the should_pay label, so it reflects the last refreshPayAmounts
        // call.
        confirmOrderPay.setAmount(should_pay.getText().toString().trim());
        confirmOrderPay.setInsurFee(MathUtils.roundToTwoDecimals(insuranceFee)+"");
        // refreshCouponAmount recomputes the total and rewrites coupon_tv as a side effect.
        if(StringUtils.isNotEmpty(coupon_tv.getText().toString())){
            String couponAmount=refreshCouponAmount()+"";
            confirmOrderPay.setDiscount(couponAmount);
        }else{
            confirmOrderPay.setDiscount("0");
        }
        // Freight is taken from the label text that initEvent filled, or "0" when the label is
        // empty.
        if (StringUtils.isNotEmpty(transport_charge_tv.getText().toString())) {
            confirmOrderPay.setFreight(transport_charge_tv.getText().toString().trim());
        } else {
            confirmOrderPay.setFreight("0");
        }
        confirmOrderPay.setBalance(String.valueOf(balancePayAmount));

        confirmOrderPay.setRemark(String.valueOf(orderDetails.getRemark()));
        confirmOrderPay.setTotalPrice(orderDetails.getTotalAmount());

        // Gson serializes the bean's fields into the JSON sent as the bill parameter.
        Gson gson = new Gson();
        String s = gson.toJson(confirmOrderPay);
        return s;
    }

    @Override
    public void CheckResponseData(String result, String resultAndMessage) {

    }
    /**
     * 获取用户信息
     */
    private void loadClientInfo() {
       // On result 00, the content is shown and the annual card, group and member data are all
       // parsed from the same response. They must be stored before bindPaymentInfo, because
       // initEvent reads them. On other codes the screen stays hidden.
       showLoading("正在加载...");
        final Map<String, String> map = new HashMap<>();
        // 设置要提交的参数
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", getDv());
        map.put("sid", getSid());
        map.put("ctc", getCtc());
        map.put("up", getUp());
        HttpClientManager.get(inspectNet(),"c/client/info.do", map, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String result =  jsonObject.getString("result");
                    if (result.equals("00")) {
                        getContainerView().setVisibility(View.VISIBLE);
                        AnnualCardData annualCardData=ResponseParser.parseAnnualCard(success);
                         groupCustomerData = ResponseParser.parseGroupCustomer(success);
                        membersDiscountData=ResponseParser.parseMembersDiscount(success);
                          bindPaymentInfo(jsonObject, annualCardData);
                    }else{
                        handleCode("c/client/info.do", result,jsonObject.has("msg")?jsonObject.getString("msg"):"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });
    }

    /**
     * 余额支付并且经行回调
     */
    private void payWithBalance(final String balance) {
        // Here sid and dv come straight from GPreferences instead of the getters used elsewhere.
        // pType is "0" for this call.
        String url = "c/payment/create2.do";
        String dv = SharedPrefsUtil.getString(context, "GPreferences", "dv");
        String sid = SharedPrefsUtil.getString(context, "GPreferences", "sid");
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", AppUtils.VERSION_NAME);
        String ctc = getCtc();
        map.put("ctc", ctc);
        String up = getUp();
        map.put("up", up);
        map.put("orderId", orderDetails.getOrderId());
        map.put("pType", "0");
        showLoading("余额支付中...");
       HttpClientManager.post(inspectNet(),url, map, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String result =jsonObject.getString("result");
                    if (result.equals("00")) {
                        ToastUtils.show(context, "余额支付成功");
                        // A positive prizeTime opens the lottery page with flag 100. Otherwise the
                        // result page opens with payType 3 and the balance amount. This screen
                        // finishes in both cases.
                        int prizeTime = jsonObject.getInt("prizeTime");
                        //余额支付后抽奖
                        if (prizeTime > 0) {
                            Intent intent = new Intent(context, WebViewMarketingActivity.class);
                            intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_lottery"));
                            intent.putExtra("oid", orderDetails.getOrderId());
                            intent.putExtra("flag", 100);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, WebViewCheckOrderActivity.class);
                            intent.putExtra("url", BuildConfig.SERVER_URL + "Givepage.html");
                            intent.putExtra("oid", orderDetails.getOrderId());
                            intent.putExtra("amount", balance);
                            intent.putExtra("payType","3");
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        handleCode("c/payment/create2.do", result,jsonObject.has("msg")?jsonObject.getString("msg"):"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });
    }

    /**
     * 请求员工授权支付
     */
    private void requestStaffAuth() {
        // Uses the same session parameters and order id. On success, screens registered under
        // three names are finished through BaseApplication and the order list opens with
        // orderStatus 1.
        final String url = "c/order/auth-staff-pay.do";
        Map<String, String> map = new HashMap<>();
        String sid = getSid();
        map.put("sid", sid);
        String dv = getDv();
        map.put("dv", dv);
        map.put("av", AppUtils.VERSION_NAME);
        String ctc = getCtc();
        map.put("ctc", ctc);
        String up = getUp();
        map.put("up", up);
        map.put("orderId", orderDetails.getOrderId());
        HttpClientManager.post(inspectNet(),url, map, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String result =jsonObject.getString("result");
                    if (result.equals("00")) {
                        ToastUtils.show(context, "小哥授权成功");
                        BaseApplication.getInstance().finishActivity("WaitingPayActivity");
                        BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
                        BaseApplication.getInstance().finishActivity("OrderListActivity");
                        Intent intent = new Intent(context, OrderListActivity.class);
                        intent.putExtra("orderStatus", 1);
                        startActivity(intent);
                        finish();

                    } else {
                        handleCode("c/contact/list.do", result,jsonObject.has("msg")?jsonObject.getString("msg"):"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });
    }

}
