/*
 * Shows the payment screen for one unpaid order, taking the order, its items, amounts and
 * insurance rows from the launching intent and the customer's red packet, balance, annual card,
 * group and member discounts from the client info request. Prices flow from shared float fields
 * and flags through CalculatePriceWaitingPay into text views, and several of those texts are read
 * back when the bill is built. Member, group and coupon modes are switched by choose and unchoose
 * helpers followed by caculaterPrice and a refresh chain. Paying posts the bill to the confirm
 * endpoint, then either opens PayActivity or offers balance payment or staff authorization.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.adapter.InsurListViewAdapter;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.ConfirmOrderPay;
import com.bravivik.mai.main.bean.DiscountData;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.MembersDiscountData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.bean.ShopInputData;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.marketing.WebViewMarketingActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.CalculatePriceWaitingPay;
import com.bravivik.mai.utils.CalculateUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.PareDataUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.ProgressUtil;
import com.bravivik.mai.utils.ResouceUtils;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public  class WaitingPayActivity extends BaseActivity  {



    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.get_send_money)
    TextView get_send_money;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.transport_charge_tv)
    TextView transport_charge_tv;
    @BindView(R.id.commodity_money_tv)
    TextView commodity_money_tv;
    @BindView(R.id.red_packet_tv)
    TextView red_packet_tv;
    @BindView(R.id.red_package_balance)
    TextView red_package_balance;
    /**
     * Red packet switch; its listener, set in initEvent, copies the state into redFlag and
     * recomputes every amount that takes redFlag.
     */
    @BindView(R.id.toggle_btn)
    ToggleButton toggle_btn;
    /**
     * Annual card switch; it only gets a listener when the client info reports a nonzero annual
     * card total, and member or group mode turns it off through setToggleOff.
     */
    @BindView(R.id.toggle_btn_annual_card)
    ToggleButton toggle_btn_annual_card;
    @BindView(R.id.cash_coupon_tv)
    TextView cash_coupon_tv;
    @BindView(R.id.cash_coupon_bottom)
    TextView cash_coupon_bottom;
    @BindView(R.id.annual_card_tv)
    TextView annual_card_tv;
    @BindView(R.id.discount_red_bottom)
    TextView discount_red_bottom;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    /**
     * Disabled while the confirm request runs and re-enabled by both of its callbacks, so one tap
     * sends one confirm request.
     */
    @BindView(R.id.pay_immedaitely)
    Button pay_immedaitely;
    @BindView(R.id.container_annual_card_top)
    RelativeLayout container_annual_card_top;

    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.balance_payment_tv)
    TextView balance_payment_tv;
    @BindView(R.id.dis_balance_payment)
    TextView dis_balance_payment;
    @BindView(R.id.toggle_btn_balance_payment)
    ToggleButton toggle_btn_balance_payment;
    @BindView(R.id.discount_coupon_bottom)
    TextView discount_coupon_bottom;
    /**
     * Holds the amount after red packet, annual card, discount and cash coupons; toJson reads this
     * text back as the bill amount.
     */
    @BindView(R.id.should_pay)
    TextView should_pay;
    /**
     * Holds the amount left after the balance deduction as well; this text is passed to
     * PayActivity as the money to pay.
     */
    @BindView(R.id.real_pay)
    TextView real_pay;
    @BindView(R.id.annual_card_money)
    TextView annual_card_money;

    @BindView(R.id.agreement_linea)
    RelativeLayout agreement_linea;
    /**
     * Agreement checkbox whose listener keeps isCheckAgree in step; its row is only visible when
     * the order carries an insurance fee.
     */
    @BindView(R.id.checkBox1)
    CheckBox checkBoxAgree;
    @BindView(R.id.has_annual_text)
    TextView has_annual_text;

    @BindView(R.id.coupon_container)
    RelativeLayout coupon_container;
    /**
     * Row showing the insurance fee, made visible by addFreightInfo only when the stored
     * flag_insur value is "1".
     */
    @BindView(R.id.priceConfirmed_relative)
    RelativeLayout priceConfirmed_relative;
    @BindView(R.id.priceConfirmed_tv)
    TextView priceConfirmed_tv;
    /**
     * Note shown by isExistspecailMaterials whenever any item of the order has a special sale
     * type.
     */
    @BindView(R.id.specialExplain)
    TextView specialExplain;

    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;

    @BindString(R.string.change_order)
    String change_order;

    @BindString(R.string.continue_pay)
    String continue_pay;
    @BindString(R.string.temporarily_not)
    String temporarily_no_content;
    @BindString(R.string.agree_produce)
    String agree_produce;
    @BindView(R.id.all_coupon_text)
    TextView all_coupon_text;
    @BindView(R.id.discount_coupon)
    RelativeLayout discount_coupon_container;
    @BindView(R.id.discount_coupon_image)
    ImageView discount_coupon_image;
    @BindView(R.id.discount_coupon_discount)
    TextView discount_coupon_discount;
    @BindView(R.id.discount_coupon_name_text)
    TextView discount_coupon_name_text;
    @BindView(R.id.discount_coupon_box)
    CheckBox discount_coupon_box;
    @BindView(R.id.discount_coupon_bottom_name)
    TextView discount_coupon_bottom_name;
    @BindView(R.id.discount_coupon_show_image)
    ImageView discount_coupon_show_image;
    @BindView(R.id.coupon_description)
    TextView coupon_description;
    @BindView(R.id.real_pay_all)
    TextView real_pay_all;

    @BindView(R.id.group_discount_container)
    RelativeLayout group_discount_container;
    @BindView(R.id.group_image)
    ImageView group_image;
    @BindView(R.id.group_disRate_text)
    TextView group_disRate_text;
    @BindView(R.id.group_name_text)
    TextView group_name_text;
    @BindView(R.id.group_discount)
    TextView group_discount;
    @BindView(R.id.group_box)
    CheckBox group_box;
    @BindView(R.id.relative_group_bottom)
    RelativeLayout relative_group_bottom;

    @BindView(R.id.members_discount_container)
    RelativeLayout members_discount_container;
    @BindView(R.id.members_image)
    ImageView members_image;
    @BindView(R.id.members_disRate_text)
    TextView members_disRate_text;
    @BindView(R.id.members_name_text)
    TextView members_name_text;
    @BindView(R.id.members_discount)
    TextView members_discount;
    @BindView(R.id.members_box)
    CheckBox members_box;
    @BindString(R.string.all_coupon)
    String all_coupon_content;
    @BindView(R.id.relative_members_bottom)
    RelativeLayout relative_members_bottom;
    @BindView(R.id.membershas_annual_text)
    TextView membershas_annual_text;

    /**
     * Colors used by the choose and unchoose helpers: text_color and red mark the active discount
     * mode, text_color_hint greys out the inactive ones.
     */
    @BindColor(R.color.red)
    int red;
    @BindColor(R.color.text_color)
    int text_color;
    @BindColor(R.color.text_color_hint)
    int text_color_hint;
    @BindColor(R.color.white)
    int white;
    /**
     * Notice text read from the stored JSON in addFreightInfo and shown in the transport cost
     * dialog; it stays unset if that JSON cannot be parsed.
     */
    private String freight_notice;

    private Context context;
    private ProgressUtil progressUtil;
    /**
     * Order taken from the "orderdetails" extra; its id filters the item, insurance and amount
     * lists and is sent with every request.
     */
    private OrderDetails orderDetails;

    //经过比对得到的材料集合list
    private ArrayList<Self_MatrailListData> materialItemList = new ArrayList<>();
    /**
     * One entry per item of this order with unit, material id and price; sent to the coupon picker
     * and scanned by filterSingleItem for single-item coupons.
     */
    private ArrayList<ShopInputData> productList = new ArrayList<>();
    /**
     * Order total parsed from the order's total amount string; the base of every discount
     * calculation.
     */
    private float totalPrices;
    /**
     * totalSpecailPrices sums the prices of items with sale type "1" or "2"; transportCost is the
     * express fee minus its deduction for this order.
     */
    private float totalSpecailPrices, transportCost;
    /**
     * Starts true, so payment proceeds without the agreement prompt unless the user unticks the
     * checkbox.
     */
    private boolean isCheckAgree = true;
    /**
     * Available red packet amount from the client info; redPackageDiscount below is the part
     * actually deducted.
     */
    private float redPackage = 0;
    private float redPackageDiscount = 0;
    /**
     * Current annual card amount from the client info; annualMoneyDiscount below is the part
     * actually deducted.
     */
    private float annualMoney = 0;
    private float annualMoneyDiscount = 0;
    /**
     * Available balance from the client info; balanceDiscount is the part deducted and is sent in
     * the bill.
     */
    private float balance;
    private float balanceDiscount;
    /**
     * Sum of the chosen cash coupons, rebuilt on every cash picker result.
     */
    private float cashCoupon = 0;
    /**
     * Deduction of the active mode: member or group rate discount, or the chosen discount coupon;
     * it is zeroed whenever a mode is chosen and recomputed by caculaterPrice.
     */
    private float discountCoupon = 0;
    /**
     * Mirror the three switches; annualFlag is also forced off by members_choose and group_choose
     * and forced on by coupon_choose.
     */
    private boolean redFlag = true;
    private boolean balanceFlag = true;
    private boolean annualFlag = true;
    private float insuranceFee;
    /**
     * Parsed from the client info; a null value or a zero discount rate means no group discount is
     * offered.
     */
    private GroupCustomerData groupCustomerData;
    /**
     * Set by group_choose and member_choose and cleared by the unchoose helpers and
     * allClothesSpecailPrice; every caller that chooses one mode also unchooses the others.
     */
    private boolean isGroupCouponFlag = false;
    private boolean isMembersFlag = false;
    private MembersDiscountData membersDiscountData;
    /**
     * True when the annual card total is nonzero; caculaterPrice uses it to show the annual card
     * hint next to the group and member rows.
     */
    private boolean hasAnnualId = false;


    /**
     * Agreement prompt built on first need and reused, so repeated taps never stack dialogs.
     */
    private AlertDialog dialog = null;
    /**
     * Comma-joined customer coupon ids of the chosen cash coupons, e.g. ids 3 and 7 give "3,7";
     * sent to the picker as ids and in the bill.
     */
    private StringBuffer cashbuffer = new StringBuffer();
    /**
     * Id of the chosen discount coupon, or empty when none is chosen or it fails the coupon's
     * threshold.
     */
    private StringBuffer discashbuffer = new StringBuffer();
    /**
     * Chosen discount coupon; null means no coupon, which caculaterDisCountcoupon treats as a zero
     * coupon deduction.
     */
    private DiscountData discountData = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_waiting_pay;

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the listeners and callbacks below can use the activity as a Context.
        context = this;
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.isShowLogo = false;
        toolBarOptions.isShowTitleId = false;
        toolBarOptions.isShowNavigate = false;

        setToolBar(R.id.toolbar, toolBarOptions);
        progressUtil = new ProgressUtil(context);

        // Float.parseFloat throws on a total that is not numeric; without the extra, totalPrices
        // stays 0.
        if (getIntent().hasExtra("orderdetails")) {
            orderDetails = getIntent().getParcelableExtra("orderdetails");
            String totalAmount = orderDetails.getTotalAmount();
            totalPrices = Float.parseFloat(totalAmount);

        }
        // The content stays hidden until loadData gets a "00" result, so no amounts are shown
        // before the client info is in.
        getContainerView().setVisibility(View.INVISIBLE);
        loadData();

    }

    /**
     * Both loading helpers guard against a missing ProgressUtil so callbacks can call them
     * unconditionally.
     */
    private void showMessageLoadingLog(String content) {
        if (progressUtil != null)
            progressUtil.showLoadingDialog(content);
    }

    private void hideloadingDialog() {
        if (progressUtil != null)
            progressUtil.hideloadingDialog();
    }

    /**
     * Fills the red packet, balance and annual card amounts from the client info and wires the
     * annual card switch, then runs initEvent last so that every amount it uses is set before the
     * first price calculation.
     */
    private void initRedpackage(JSONObject object, AnnualCardData annualCardData) throws JSONException {
        if (object != null) {
            String red = object.getString("red");
            redPackage = Float.parseFloat(red);
            String balance2 = object.getString("balance");
            balance = Float.parseFloat(balance2);
            annualMoney = annualCardData.getCurrrentAmt();
            balance_payment_tv.setText("¥" + balance);
            red_package_balance.setText("¥" + redPackage);
            // A zero annual card total means the customer has no card: the row is hidden and no
            // switch listener is attached.
            if (annualCardData.getTotalAmt() == 0) {
                hasAnnualId = false;
                container_annual_card_top.setVisibility(View.GONE);
            } else {
                hasAnnualId = true;
                container_annual_card_top.setVisibility(View.VISIBLE);
                annual_card_money.setText("¥"+annualMoney);
                // Turning the annual card on switches to coupon mode, because member and group
                // modes force the card off; turning it off only refreshes the displayed amounts.
                toggle_btn_annual_card.setOnToggleChanged(new ToggleButton.OnToggleChanged() {


                    @Override
                    public void onToggle(boolean isOn) {
                        annualFlag = isOn;
                        if (isOn) {
                            // Moves the coupon checkbox to the top of its parent while the coupon
                            // row is shown.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discount_coupon_box.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                            discount_coupon_box.setLayoutParams(layoutParams);
                            discount_coupon_container.setVisibility(View.VISIBLE);
                            // Order matters: select coupon mode, clear the other modes, recompute
                            // discountCoupon, then refresh the red packet and everything that
                            // depends on it.
                            coupon_choose();
                            group_unchoose();
                            members_unchoose();
                            caculaterPrice();
                            caculatorCouponChange();
                        }
                        showAnnual_Card_Change();
                        showAllCoupon_Money();
                        showShouldPayAndRealPay();
                    }
                });

            }
        }

        initEvent();
    }

    /*
     * 改变年卡的抵扣和余额的抵扣
     */
    private void showAnnual_Card_Change() {
        // The annual card and balance deductions share most inputs, so both are recomputed
        // together whenever a flag, coupon or amount changes.
        annualMoneyDiscount = CalculatePriceWaitingPay.calculateAnnualDis(redFlag, annualFlag, totalPrices, redPackage, annualMoney, discountCoupon, transportCost, insuranceFee);
        annual_card_tv.setText("¥" + annualMoneyDiscount);
        balanceDiscount = CalculatePriceWaitingPay.calculateBalanceDis(balanceFlag, redFlag, annualFlag, totalPrices, balance, redPackage, annualMoney, cashCoupon, discountCoupon, transportCost, insuranceFee);
        dis_balance_payment.setText("¥" + balanceDiscount);
    }

    /**
     * Going by the arguments, should_pay is computed without the balance inputs and real_pay with
     * them, so only real_pay reacts to the balance switch.
     */
    private void showShouldPayAndRealPay() {
        float calculateCouponCashDiscount = CalculatePriceWaitingPay.calculateCouponCashDiscount(redFlag, annualFlag, totalPrices, redPackage, annualMoney, discountCoupon, cashCoupon, transportCost, insuranceFee);
        should_pay.setText(calculateCouponCashDiscount + "");
        float calculateBalancePayAfter = CalculatePriceWaitingPay.calculateBalancePayAfter(balanceFlag, redFlag, annualFlag, totalPrices, balance, redPackage, annualMoney, cashCoupon, discountCoupon, transportCost, insuranceFee);
        real_pay.setText(calculateBalancePayAfter + "");
    }

    /**
     * Writes the total deduction of red packet, annual card and both coupon kinds to coupon_tv and
     * returns it for the "已优惠" label and the bill.
     */
    private float showAllCoupon_Money() {
        float realAllDis = CalculatePriceWaitingPay.calculateRealAllDis(redFlag, annualFlag, totalPrices, redPackage, annualMoney, cashCoupon, discountCoupon, transportCost, insuranceFee);
        coupon_tv.setText(realAllDis + "");
        return realAllDis;
    }

    /**
     * Each of these getters returns an empty list when its extra is absent, so the loops in
     * initEvent simply do nothing.
     */
    public ArrayList<ChageOrderSimpleDatail> getItemListData() {
        if (getIntent().hasExtra("itemListData")) {

            return getIntent().getParcelableArrayListExtra("itemListData");
        }
        return new ArrayList<>();
    }

    public ArrayList<OrderAmountlistData> getamountlistData() {
        if (getIntent().hasExtra("amountlistData")) {

            return getIntent().getParcelableArrayListExtra("amountlistData");
        }
        return new ArrayList<>();
    }

    public ArrayList<InsurListData> getinsurListData() {
        if (getIntent().hasExtra("insurListData")) {

            return getIntent().getParcelableArrayListExtra("insurListData");
        }
        return new ArrayList<>();
    }

    /**
     * Builds the item list of this order, derives the special-price total, freight and insurance
     * fee, fills the order texts, picks the initial discount mode and wires the red packet,
     * balance and agreement listeners.
     */
    private void initEvent() {
        ArrayList<ChageOrderSimpleDatail> itemListData = getItemListData();
        ArrayList<InsurListData> insurListData = getinsurListData();
        // Stored JSON read under the version check path key; it is handed to the list adapter and
        // to addFreightInfo.
        String preference = readStorageData("c/resource/and/ver-check.do");
        if (orderDetails != null) {
            final String oid = orderDetails.getOrderId();
            ChageOrderSimpleDatail chageOrderSimpleDatail;

            // Only items whose order id equals this order are kept, e.g. items of 30 with sale
            // type "1" and 50 with sale type "0" give totalSpecailPrices 30.
            for (int i = 0; i < itemListData.size(); i++) {
                chageOrderSimpleDatail = itemListData.get(i);
                if (oid.equals(chageOrderSimpleDatail.getOrderId())) {
                    String saleType = chageOrderSimpleDatail.getSaleType();
                    if (saleType.equals("1") || saleType.equals("2")) {//判断是否有特价材料总额
                        float price = chageOrderSimpleDatail.getPrice();
                        this.totalSpecailPrices += price;
                    }
                    Self_MatrailListData data = new Self_MatrailListData();
                    ShopInputData shopInput = new ShopInputData();
                    shopInput.setUnit(chageOrderSimpleDatail.getUnit());
                    shopInput.setMaterialId(chageOrderSimpleDatail.getMaterialId());
                    shopInput.setPrice(""+chageOrderSimpleDatail.getPrice());
                    productList.add(shopInput);
                    String id = chageOrderSimpleDatail.getItemId();
                    data.setFinishCode(chageOrderSimpleDatail.getFinishCode());
                    data.setItemPrice(chageOrderSimpleDatail.getItemPrice());
                    data.setMaterialId(chageOrderSimpleDatail.getMaterialId());
                    data.setOrderId(oid);
                    data.setUnit(chageOrderSimpleDatail.getUnit());
                    data.setArea(chageOrderSimpleDatail.getArea());
                    data.setPrice(chageOrderSimpleDatail.getPrice());
                    data.setSaleType(saleType);
                    List<InsurListData> insurListDatas = new ArrayList<>();
                    InsurListData insurListData2;
                    // An insurance row belongs to an item when both its order id and its item id
                    // match.
                    for (int j = 0; j < insurListData.size(); j++) {
                        insurListData2 = insurListData.get(j);
                        L.e("订单号=" + oid + "insurListData.getOrderId()==" + insurListData2.getOrderId() + "  insurListData.getMaterialId()==" + insurListData2.getMaterialId() + "     ===id==" + id);
                        if (oid.equals(insurListData2.getOrderId()) && insurListData2.getItemId().equals(id)) {
                            insurListDatas.add(insurListData2);
                            L.i("数字j" + j + "insurListData==" + insurListData2.toString());
                            L.d("成功插入一条订单号是：" + oid + "物料id为：" + insurListData2.getMaterialId());

                        }
                    }

                    data.setInsurListDataList(insurListDatas);
                    this.materialItemList.add(data);

                }
            }

        }
        L.e("totalSpecailPrices========" + totalSpecailPrices);
        OrderAmountlistData orderAmountlistData;
        ArrayList<OrderAmountlistData> amountlistData = getamountlistData();
        float sendMoneys = 0;
        // Only the first amount entry for this order is used; e.g. express fee 12 with deduction
        // 12 gives freight 0. With no match, freight and insurance fee stay 0.
        for (int i = 0; i < amountlistData.size(); i++) {
            orderAmountlistData = amountlistData.get(i);
            String orderId = orderAmountlistData.getOrderId();
            if (orderId.equals(orderDetails.getOrderId())) {
                float expressFeeDeduction = orderAmountlistData.getExpressFeeDeduction();
                float expressFee = orderAmountlistData.getExpressFee();
                sendMoneys = expressFee - expressFeeDeduction;
                insuranceFee = orderAmountlistData.getInsuranceFee();
                break;
            }
        }
        transportCost = sendMoneys;
        InsurListViewAdapter adapter = new InsurListViewAdapter(context, materialItemList, preference);
        listview.setAdapter(adapter);
        L.e("materialItemList===" + materialItemList.toString());
        order_num.setText(orderDetails.getOrderId());

        get_send_money.setText("¥" + CalculateUtils.calculateFromFloat(sendMoneys));
        transport_charge_tv.setText(CalculateUtils.calculateFromFloat(sendMoneys) + "");
        // The displayed total adds the insurance fee to the order total, while commodity_money_tv
        // shows the order total alone.
        all_money.setText("¥" + CalculateUtils.calculateFromFloat((Float.parseFloat(orderDetails.getTotalAmount()) + insuranceFee)));


        if (!StringUtils.notEmpty(orderDetails.getRemark())) {
            remark.setText("备注：" + temporarily_no_content);
        } else {
            remark.setText("备注：" + orderDetails.getRemark());
        }

        commodity_money_tv.setText(orderDetails.getTotalAmount());


        // Visibility of the member and group rows is set first, then initMembersData picks the
        // starting mode: member before group, group before coupon.
        filterCustDiscountView();
        initMembersData();

        addFreightInfo(preference);
        // The red packet deduction takes discountCoupon, so it is computed only after
        // initMembersData has settled the starting discount.
        redPackageDiscount = CalculatePriceWaitingPay.calculateRedDis(redFlag, totalPrices, redPackage, discountCoupon, transportCost, insuranceFee);
        red_packet_tv.setText("¥" + redPackageDiscount);
        discount_red_bottom.setText(redPackageDiscount + "");

        showAnnual_Card_Change();

        float showallCouponMoney = showAllCoupon_Money();

        real_pay_all.setText("已优惠  ¥" + showallCouponMoney);
        showShouldPayAndRealPay();
        // Switching the red packet recomputes its deduction and then the annual card, balance and
        // totals, since all of them take redFlag.
        toggle_btn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean isOn) {
                redFlag = isOn;
                redPackageDiscount = CalculatePriceWaitingPay.calculateRedDis(redFlag, totalPrices, redPackage, discountCoupon, transportCost, insuranceFee);
                red_packet_tv.setText("¥" + redPackageDiscount);
                discount_red_bottom.setText(redPackageDiscount + "");
                showAnnual_Card_Change();
                float showallCouponMoney = showAllCoupon_Money();
                real_pay_all.setText("已优惠  ¥" + showallCouponMoney);
                showShouldPayAndRealPay();
            }
        });
        // The balance switch only touches the balance deduction and real_pay, because should_pay
        // and the coupon total take no balance inputs.
        toggle_btn_balance_payment.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                balanceFlag = isOn;
                balanceDiscount = CalculatePriceWaitingPay.calculateBalanceDis(balanceFlag, redFlag, annualFlag, totalPrices, balance, redPackage, annualMoney, cashCoupon, discountCoupon, transportCost, insuranceFee);
                dis_balance_payment.setText("¥" + balanceDiscount);
                float calculateBalancePayAfter = CalculatePriceWaitingPay.calculateBalancePayAfter(balanceFlag, redFlag, annualFlag, totalPrices, balance, redPackage, annualMoney, cashCoupon, discountCoupon, transportCost, insuranceFee);
                real_pay.setText(calculateBalancePayAfter + "");
            }
        });


        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckAgree = isChecked;
            }
        });
        // Without an insurance fee the agreement row is hidden and isCheckAgree keeps its true
        // default.
        if (insuranceFee == 0) {
            agreement_linea.setVisibility(View.GONE);
        } else {
            agreement_linea.setVisibility(View.VISIBLE);
        }


    }

    /**
     * A null data object or a zero discount rate hides the member or group row; otherwise the row
     * is shown with its rate label.
     */
    private void filterCustDiscountView() {
        if (membersDiscountData == null || membersDiscountData.getDiscountRate() == 0) {
            members_discount_container.setVisibility(View.GONE);
        } else {
            members_discount_container.setVisibility(View.VISIBLE);
            showNormalMembersView();
        }
        if (groupCustomerData == null || groupCustomerData.getDiscountRate() == 0) {
            group_discount_container.setVisibility(View.GONE);
        } else {
            group_discount_container.setVisibility(View.VISIBLE);
            showNormalGroupView();
        }
    }

    /**
     * With a usable member rate, member mode is chosen and its discount computed; otherwise the
     * group check runs next.
     */
    private void initMembersData() {
        if (membersDiscountData == null || membersDiscountData.getDiscountRate() == 0) {
            isGroupDisCoupon();
        } else {
            isMembersFlag = true;
            members_choose();
            coupon_unchoose();
            group_unchoose();
            // isExistspecailMaterials both updates the special note and tells whether the whole
            // order is special-priced.
            isExistAlSpecailMaterials(isExistspecailMaterials());
        }
    }

    /**
     * With a usable group rate, group mode is chosen; otherwise coupon mode is reached through the
     * last branch of caculaterPrice.
     */
    private void isGroupDisCoupon() {
        if (groupCustomerData == null || groupCustomerData.getDiscountRate() == 0) {
            showNormalCouponView();
            caculaterPrice();
        } else {
            isGroupCouponFlag = true;
            group_choose();
            coupon_unchoose();
            members_unchoose();
            isExistAlSpecailMaterials(isExistspecailMaterials());

        }


    }

    private void showNormalMembersView() {
        members_discount_container.setVisibility(View.VISIBLE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        discount_coupon_box.setVisibility(View.VISIBLE);
        members_choose();
        coupon_unchoose();
        group_unchoose();
        // The rate is shown times ten, e.g. a rate of 0.8 is shown as "8.0折".
        members_disRate_text.setText(membersDiscountData.getDiscountRate() * 10 + "折");

    }

    private void showNormalGroupView() {
        group_discount_container.setVisibility(View.VISIBLE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        discount_coupon_box.setVisibility(View.VISIBLE);
        group_disRate_text.setText(groupCustomerData.getDiscountRate() * 10 + "折集团卡");
    }

    private void showNormalCouponView() {
        group_discount_container.setVisibility(View.GONE);
        coupon_container.setVisibility(View.VISIBLE);
        discount_coupon_box.setVisibility(View.GONE);
    }


    /**
     * Returns true only when special items exist and their sum equals the order total;
     * caculaterPrice runs on every path.
     */
    private boolean isExistAlSpecailMaterials(boolean b) {
        if (b) {
            if (totalSpecailPrices == totalPrices) {
                allClothesSpecailPrice();
                caculaterPrice();
                return true;
            } else {
                caculaterPrice();
            }
        } else {
            caculaterPrice();
        }
        return false;
    }

    /*
     * 判断所有的衣服是否是特价
     * 如果是把优惠券抵扣的部分都置为0
     * */
    private void allClothesSpecailPrice() {
        isGroupCouponFlag = false;
        isMembersFlag = false;
        group_unchoose();
        coupon_unchoose();
        members_unchoose();
        members_discount_container.setClickable(false);
        group_discount_container.setClickable(false);
        coupon_container.setClickable(false);
        discountCoupon = 0;
        discashbuffer.setLength(0);
        discountData = null;

    }

    /*
     * 进入页面时或者初始化页面的时候
     * 刷新页面上面的几种抵扣的是走那一种
     * */
    private void caculaterPrice() {
        L.d("计算完后totalPrices==" + totalPrices + "   totalSpecailPrices==" + totalSpecailPrices);
        // Called for its side effect of showing or hiding the special-price note.
        isExistspecailMaterials();
        if (hasAnnualId) {
            has_annual_text.setVisibility(View.VISIBLE);
            membershas_annual_text.setVisibility(View.VISIBLE);
        } else {
            has_annual_text.setVisibility(View.GONE);
            membershas_annual_text.setVisibility(View.GONE);
        }
        // This compares the floats exactly, so the summed special prices must equal the parsed
        // total.
        if (totalPrices == totalSpecailPrices) {
            allClothesSpecailPrice();
        } else if (isMembersFlag) {
            float disRate = (float) membersDiscountData.getDiscountRate();
            // E.g. total 200, special 50 and rate 0.8 give (200 - 50) × (1 - 0.8) = 30, passed
            // through CalculateUtils.calculateFromFloat.
            discountCoupon = CalculateUtils.calculateFromFloat((totalPrices - totalSpecailPrices) * (1 - disRate));
            members_discount.setText("抵扣¥" + discountCoupon);
        } else if (isGroupCouponFlag) {
            float disRate = (float) groupCustomerData.getDiscountRate();
            discountCoupon = CalculateUtils.calculateFromFloat((totalPrices - totalSpecailPrices) * (1 - disRate));
            group_discount.setText("抵扣¥" + discountCoupon);
        } else {
            // Coupon mode: the deduction itself is computed by caculaterDisCountcoupon from the
            // chosen coupon.
            coupon_choose();
        }

        // Runs for every mode so the bottom label and amount always name the active mode.
        caculaterDisCountcoupon();


    }

    private boolean isExistspecailMaterials() {
        boolean existSpecailMaterials = totalSpecailPrices != 0;
        if (existSpecailMaterials) {
            specialExplain.setVisibility(View.VISIBLE);
        } else {
            specialExplain.setVisibility(View.GONE);
        }
        return existSpecailMaterials;
    }

    /**
     * Reads the freight notice from the stored JSON and shows the insurance fee row when the
     * parsed flag_insur value is "1".
     */
    private void addFreightInfo(String readStorageData) {

        try {
            JSONObject jsonObject = new JSONObject(readStorageData);
            freight_notice = jsonObject.getString("freight_notice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String value = PareDataUtils.getValueByKey("flag_insur", ParseDataKeyValue.parseFreightData(readStorageData));
        if (value.equals("1")) {
            priceConfirmed_tv.setText(CalculateUtils.calculateFromFloat(insuranceFee) + "");
            priceConfirmed_relative.setVisibility(View.VISIBLE);
        } else {
            priceConfirmed_relative.setVisibility(View.GONE);
        }

    }

    /**
     * Routes every bound click: the coupon pickers, the deduction details dialog, payment, the
     * freight notice, the insurance agreement page and the three discount mode rows.
     */
    @OnClick({R.id.cash_coupon, R.id.container_coupon_details, R.id.pay_immedaitely, R.id.transport_cost,
            R.id.agreement, R.id.discount_coupon, R.id.members_discount_container, R.id.group_discount_container, R.id.coupon_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash_coupon:
                if (orderDetails == null) return;
                // Request code 100 marks the cash coupon picker; onActivityResult uses it to tell
                // the two picker results apart.
                startActivityWithtitle(cash_coupon, 100);
                break;
            case R.id.container_coupon_details:
                final View dialog_coupon_details_layout = LayoutInflater.from(context).inflate(R.layout.dialog_diffcolor_text, null);
                final AlertDialog dialog_coupon_details = new AlertDialog.Builder(context).setView(dialog_coupon_details_layout).create();
                dialog_coupon_details.show();
                TextView dialog_messagetv = (TextView) dialog_coupon_details_layout.findViewById(R.id.text);
                TextView texttitle = (TextView) dialog_coupon_details_layout.findViewById(R.id.red_coupon_cashcoupon);
                // The dialog title names the active mode, and its body recomputes the total
                // deduction at the moment of the click.
                if (isGroupCouponFlag) {
                    texttitle.setText("红包，集团优惠，现金券");
                } else if (isMembersFlag) {
                    texttitle.setText("红包，会员优惠，现金券");
                } else {
                    texttitle.setText("红包，优惠券，现金券");
                }
                dialog_messagetv.setText(all_coupon_content + showAllCoupon_Money());
                dialog_coupon_details_layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_coupon_details.dismiss();
                    }
                });
                break;

            case R.id.pay_immedaitely:
                if (orderDetails == null) return;
                // The button is disabled while the confirm request runs; it is re-enabled when
                // BalancePay's request completes.
                if (isCheckAgree) {
                    pay_immedaitely.setEnabled(false);
                    BalancePay();
                } else {
                    // Unticked agreement: a prompt is shown whose confirm button starts the staff
                    // authorization flow instead of the normal payment.
                    if (dialog == null) {
                        final AlertDialog.Builder dialog_is_change_city = new AlertDialog.Builder(context);
                        View dialogView = getIsChangeCityLayout();
                        Button change_city = (Button) dialogView.findViewById(R.id.change_city);
                        Button cancel = (Button) dialogView.findViewById(R.id.negativeButton);
                        dialog_is_change_city.setView(dialogView);
                        dialog = dialog_is_change_city.create();
                        change_city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                accredit_pay();
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.transport_cost:
                final View dialog_reminder = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
                final AlertDialog dialog_reminder_dialog = new AlertDialog.Builder(context).setView(dialog_reminder).create();
                dialog_reminder_dialog.show();
                TextView text_reminder = (TextView) dialog_reminder.findViewById(R.id.text);
                // Shows whatever addFreightInfo stored from the local JSON.
                text_reminder.setText(freight_notice);
                dialog_reminder.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_reminder_dialog.dismiss();

                    }
                });

                break;
            case R.id.agreement:
                Intent intent = new Intent(context, WebViewFirstTittleActivity.class);
                // The agreement URL comes from shared preferences under url_insurrance_protocal.
                String url = PreferencesUtils.getString(context, "GPreferences", "url_insurrance_protocal");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.discount_coupon:// 优惠券
                if (orderDetails == null) return;
                // Request code 111 marks the discount coupon picker, which also receives the
                // special-price total.
                startActivityWithtitle(discount_coupon, 111);
                break;
            // Each mode row follows the same order: choose it, unchoose the other two, recompute
            // discountCoupon, then refresh all dependent amounts.
            case R.id.members_discount_container:
                members_choose();
                coupon_unchoose();
                group_unchoose();
                caculaterPrice();
                caculatorCouponChange();
                break;
            case R.id.group_discount_container:
                group_choose();
                coupon_unchoose();
                members_unchoose();
                caculaterPrice();
                caculatorCouponChange();
                break;
            case R.id.coupon_container:
                coupon_choose();
                group_unchoose();
                members_unchoose();
                caculaterPrice();
                caculatorCouponChange();
                break;


        }
    }

    /**
     * Shows the member summary row and hides the coupon and group rows; forces the annual card off
     * and zeroes discountCoupon until caculaterPrice sets the member discount.
     */
    private void members_choose() {
        relative_members_bottom.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        relative_group_bottom.setVisibility(View.GONE);

        annualFlag = false;
        toggle_btn_annual_card.setToggleOff();
        isMembersFlag = true;
        discountCoupon = 0;
        members_box.setChecked(true);
        members_name_text.setTextColor(text_color);
        members_disRate_text.setTextColor(text_color);
        members_image.setImageDrawable(ResouceUtils.getDrawble(context, R.mipmap.icon_tehui_nomal));
        members_discount.setTextColor(red);
    }

    /**
     * Only clears the flag and greys the row; visibility is left to the choose helper of the newly
     * active mode.
     */
    private void members_unchoose() {
        isMembersFlag = false;
        members_box.setChecked(false);
        members_name_text.setTextColor(text_color_hint);
        members_disRate_text.setTextColor(text_color_hint);
        members_image.setImageDrawable(ResouceUtils.getDrawble(context, R.mipmap.icon_tehui_gray));
        members_discount.setTextColor(text_color_hint);
    }

    /**
     * Mirror of members_choose for the group discount: annual card off, discount zeroed until
     * caculaterPrice recomputes it.
     */
    private void group_choose() {
        relative_group_bottom.setVisibility(View.VISIBLE);
        discount_coupon_container.setVisibility(View.GONE);
        relative_members_bottom.setVisibility(View.GONE);
        annualFlag = false;
        toggle_btn_annual_card.setToggleOff();
        isGroupCouponFlag = true;
        discountCoupon = 0;
        group_box.setChecked(true);
        group_name_text.setTextColor(text_color);
        group_disRate_text.setTextColor(text_color);
        group_image.setImageDrawable(ResouceUtils.getDrawble(context, R.mipmap.icon_tehui_nomal));
        group_discount.setTextColor(red);
    }

    private void group_unchoose() {
        isGroupCouponFlag = false;
        group_box.setChecked(false);
        group_name_text.setTextColor(text_color_hint);
        group_disRate_text.setTextColor(text_color_hint);
        group_image.setImageDrawable(ResouceUtils.getDrawble(context, R.mipmap.icon_tehui_gray));
        group_discount.setTextColor(text_color_hint);
    }

    /**
     * Greys the coupon row and makes it unclickable but keeps discountData, so choosing coupon
     * mode again restores the earlier coupon.
     */
    private void coupon_unchoose() {

        discount_coupon_container.setClickable(false);
        discount_coupon_show_image.setBackground(ResouceUtils.getDrawble(context, R.mipmap.icon_back_right_gray));
        discount_coupon_box.setChecked(false);
        discount_coupon_name_text.setTextColor(text_color_hint);
        discount_coupon_image.setImageDrawable(ResouceUtils.getDrawble(context, R.mipmap.icon_tehui_gray));
        discount_coupon_discount.setTextColor(text_color_hint);
    }

    /**
     * Coupon mode turns the annual card back on and makes the coupon row clickable so the picker
     * can be opened.
     */
    private void coupon_choose() {
        discount_coupon_container.setVisibility(View.VISIBLE);
        relative_group_bottom.setVisibility(View.GONE);
        relative_members_bottom.setVisibility(View.GONE);
        annualFlag = true;
        toggle_btn_annual_card.setToggleOn();
        discount_coupon_container.setClickable(true);
        discount_coupon_show_image.setBackground(ResouceUtils.getDrawble(context, R.mipmap.icon_back_right_black));
        discount_coupon_box.setChecked(true);
        discount_coupon_name_text.setTextColor(text_color);
        discount_coupon_image.setImageDrawable(ResouceUtils.getDrawble(context, R.mipmap.icon_tehui_nomal));
        discount_coupon_discount.setTextColor(red);
    }

    private View getIsChangeCityLayout() {
        return LayoutInflater.from(context).inflate(R.layout.is_agree_insur_layout, null);
    }

    /**
     * Opens the coupon picker with the order id, total and item list; cash requests (100) pass the
     * chosen cash ids, discount requests also pass the special-price total and the chosen discount
     * id.
     */
    private void startActivityWithtitle(String title, int requestCode) {
        Intent intent = new Intent(context, TTicketActivityTwo.class);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderDetails.getOrderId());
        intent.putExtra("amount", totalPrices);
        intent.putExtra("goodsList", productList);
        if (requestCode == 100) {
            intent.putExtra("ids", cashbuffer.toString());
        } else {
            intent.putExtra("totalSpecailPrices", totalSpecailPrices);
            intent.putExtra("ids", discashbuffer.toString());
        }
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((WaitingPayActivity) context);
        // The scene transition bundle is only passed from API level 16 up; older devices get a
        // plain startActivityForResult.
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, requestCode, activityOptionsCompat.toBundle());
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Applies a picker result only when it is RESULT_OK; cancelled pickers leave the current
     * choice untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            float money = 0;
            int id = 0;
            switch (requestCode) {
                case 100:
                    cashbuffer.setLength(0);
                    ArrayList<DiscountData> cashLists = data.getParcelableArrayListExtra("data");
                    // Sums the amounts and joins the ids without a trailing comma, e.g. coupons of
                    // 10 (id 3) and 5 (id 7) give cashCoupon 15 and "3,7".
                    for (int i = 0; i < cashLists.size(); i++) {
                        DiscountData discountData = cashLists.get(i);
                        money += discountData.getAmount();
                        id = discountData.getCustCouponId();
                        if (i == cashLists.size() - 1) {
                            cashbuffer.append(id);
                        } else {
                            cashbuffer.append(id + ",");
                        }
                    }
                    cashCoupon = money;
                    cash_coupon_tv.setText("-¥" + cashCoupon);
                    cash_coupon_bottom.setText(cashCoupon + "");
                    // The red packet deduction takes no cash coupon input, so only the annual
                    // card, balance and totals are refreshed.
                    caculatorCashCouponChange();
                    break;

                case 111:
                    discashbuffer.setLength(0);
                    ArrayList<DiscountData> lists = data.getParcelableArrayListExtra("data");
                    L.d("lists[=====================" + lists.toString());
                    // Only the first returned coupon is used; an empty list clears the coupon and
                    // its deduction.
                    if (lists.size() > 0) {
                        discountData = lists.get(0);
                        id = discountData.getCustCouponId();
                        discashbuffer.append(id);
                        caculaterDisCountcoupon();
                    } else {
                        discountData = null;
                        discountCoupon = 0;
                        discount_coupon_discount.setText("抵扣¥" + discountCoupon);
                        coupon_description.setText("");
                        discount_coupon_bottom.setText(discountCoupon + "");
                    }

                    L.d("discountCoupon[=====================" + discountCoupon);
                    // The discount coupon feeds the red packet deduction, so the full chain
                    // starting with the red packet is refreshed.
                    caculatorCouponChange();
                    break;
                default:
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * description：<br/> 改变部分改变红包，现金券的部分和现金券的部分和余额支付
     */

    private void caculatorCouponChange() {
        redPackageDiscount = CalculatePriceWaitingPay.calculateRedDis(redFlag, totalPrices, redPackage, discountCoupon, transportCost, insuranceFee);
        red_packet_tv.setText("¥" + redPackageDiscount);
        discount_red_bottom.setText(redPackageDiscount + "");

        //改变现金券的部分和现金券的部分和余额支付
        caculatorCashCouponChange();


    }

    private void caculatorCashCouponChange() {
        showAnnual_Card_Change();
        float allCouponMoney = showAllCoupon_Money();

        real_pay_all.setText("已优惠  ¥" + allCouponMoney);
        showShouldPayAndRealPay();
    }


    /**
     * Computes the coupon deduction only in coupon mode with a chosen coupon; in member or group
     * mode it just shows the value caculaterPrice set, and with no coupon it clears the deduction.
     */
    private void caculaterDisCountcoupon() {
        if (discountData != null && !isGroupCouponFlag && !isMembersFlag) {
            int couponTypeId = discountData.getCouponTypeId();
            float value = discountData.getAmount();
            L.i("商品的总价格=" + totalPrices);
            // The coupon base excludes special-priced items and is then narrowed by
            // filterSingleItem for single-item coupons.
            float discountCouponPrices = CalculateUtils.calculateFromFloat(totalPrices - totalSpecailPrices);
            L.i("减掉特价物品计算优惠券的价格=" + discountCouponPrices);
            discountCouponPrices = filterSingleItem(discountData, discountCouponPrices);
            L.i("过滤了单品的总价=" + discountCouponPrices);
            // Type 1 is a rate coupon: e.g. base 150 and value 0.9 give 15; a nonzero max
            // deduction of 10 caps it at 10.
            if (couponTypeId == 1) {
                float result = CalculateUtils.calculateFromFloat(discountCouponPrices * (1 - value));//优惠折扣之后的结果
                float max_deduction = discountData.getMaxDeduction();
                if (max_deduction != 0) {
                    discountCoupon = Math.min(result, max_deduction);
                } else {
                    discountCoupon = result;
                }


            } else if (couponTypeId == 4) {
                String useConAmount = discountData.getUseConAmount();
                if (StringUtils.notEmpty(useConAmount)) {
                    if (discountCouponPrices >= Float.parseFloat(useConAmount)) {
                        discountCoupon = value;
                    } else {
                        T.showShort(context, "当前商品不满足此券的规则");
                        discountCoupon = 0;
                        discashbuffer.setLength(0);
                    }
                } else {
                    discountCoupon = value;
                }

            } else if (couponTypeId == 5) {
                discountCoupon = CalculateUtils.calculateFromFloat(discountCouponPrices - value);


            }
            discount_coupon_discount.setText("抵扣¥" + discountCoupon);

        } else if (isGroupCouponFlag) {
            discount_coupon_discount.setText("抵扣¥" + discountCoupon);

        } else if (isMembersFlag) {

            discount_coupon_discount.setText("抵扣¥" + discountCoupon);


        } else {
            discountCoupon = 0;
            discount_coupon_discount.setText("抵扣¥" + discountCoupon);


        }

        // The bottom label names the active mode and shows the deduction computed above.
        coupon_description.setText("");
        if (isGroupCouponFlag) {
            discount_coupon_bottom_name.setText("集团优惠");
        } else if (isMembersFlag) {
            discount_coupon_bottom_name.setText("会员优惠");
        } else {
            discount_coupon_bottom_name.setText("优惠券");
        }
        discount_coupon_bottom.setText(discountCoupon + "");
    }

    /**
     * Narrows the coupon base to the products listed in the coupon's comma-separated material ids;
     * with no ids or no products the base is returned unchanged.
     */
    private float filterSingleItem(DiscountData discountData, float discountCouponPrices) {
        String useConMaterial = discountData.getUseConMaterial();
        if (StringUtils.notEmpty(useConMaterial) && productList.size() > 0) {
            String[] strings;
            if (useConMaterial.contains(",")) {
                strings = useConMaterial.split(",");
            } else {
                strings = new String[]{useConMaterial};
            }
            List<String> stringList = Arrays.asList(strings);
            boolean isContainThisItem = false;
            // This local total shadows the order total field and only sums matching products.
            float totalPrices = 0;
            if (discountData.getCouponTypeId() == 5) {
                // For type 5 the base becomes the unit price of the first matching product, e.g.
                // price 40 with unit 2 gives 20.
                for (ShopInputData data : productList) {
                    if (stringList.contains(String.valueOf(data.getMaterialId()))) {
                        discountCouponPrices = Float.parseFloat(data.getPrice()) / data.getUnit();
                        break;
                    }
                }
            } else {
                for (ShopInputData data : productList) {
                    if (stringList.contains(String.valueOf(data.getMaterialId()))) {
                        isContainThisItem = true;
                        float price = Float.parseFloat(data.getPrice());
                        totalPrices += price;
                    }
                }
                // For other types the sum of matching product prices replaces the base; with no
                // match the whole non-special total stays the base.
                if (isContainThisItem) {
                    discountCouponPrices = totalPrices;
                }
            }

        }
        return discountCouponPrices;
    }

    /**
     * 余额支付
     */
    private void BalancePay() {
        String json = toJson();
        L.e("转换成json的数据室==" + json);
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", orderDetails.getOrderId());
        map.put("bill", json);
        showMessageLoadingLog("正在确认支付");
        HttpClientManager.postJsonData(inspectNet(), "c/order/v2/confirm.do", map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                pay_immedaitely.setEnabled(true);
                handleErrors(e);
            }

            @Override
            public void onSuccess(String json) {
                hideloadingDialog();
                pay_immedaitely.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        String balance = jsonObject.getString("balance");
                        String gateway = jsonObject.getString("gateway");
                        L.d(">>>object==" + jsonObject.toString() + "  Float.parseFloat(gateway)=" + Float.parseFloat(gateway));
                        // A gateway value above zero moves on to PayActivity with the displayed
                        // real_pay amount and the returned balance.
                        if (Float.parseFloat(gateway) > 0) {
                            if (orderDetails != null) {
                                pay_immedaitely.setEnabled(true);
                                Intent intent = new Intent(context, PayActivity.class);
                                intent.putExtra("orderdetails", orderDetails);
                                intent.putExtra("money", real_pay.getText().toString().trim());
                                intent.putExtra("balance", balance);
                                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((WaitingPayActivity) context);
                                if (Build.VERSION.SDK_INT >= 16) {
                                    startActivity(intent, activityOptionsCompat.toBundle());
                                } else {
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Otherwise, with a returned balance of zero or more, a bottom sheet
                            // offers to continue with balance payment or to use staff
                            // authorization instead.
                            if (Float.parseFloat(balance) >= 0) {
                                pay_immedaitely.setEnabled(true);
                                final BottomSheetDialog dialog = new BottomSheetDialog(context);

                                View inflate = getLayoutInflater().inflate(R.layout.take_pic_phone, null);
                                TextView btn_pick_photo = (TextView) inflate.findViewById(R.id.picture_selector_take_photo_btn);
                                TextView btnSelectPhoto = (TextView) inflate.findViewById(R.id.picture_selector_pick_picture_btn);
                                // The bottom sheet reuses a picture selector layout, replacing its
                                // two button texts with the payment choices.
                                btn_pick_photo.setText(continue_pay);
                                btnSelectPhoto.setText(change_order);

                                dialog.setContentView(inflate);
                                dialog.show();
                                inflate.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Balancepay();
                                        dialog.dismiss();
                                    }
                                });
                                inflate.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        accredit_pay();
                                        dialog.dismiss();
                                    }
                                });
                                inflate.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                            }
                        }
                    } else {
                        // Any result other than "00" goes to handleCode with the server message,
                        // or an empty string when there is none.
                        handleCode("c/order/v2/confirm.do", result, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void RequestError(Throwable e) {
        hideloadingDialog();
    }

    /*转换json数据*/
    private String toJson() {
        ConfirmOrderPay pay = new ConfirmOrderPay();
        pay.setRed(redPackageDiscount + "");
        pay.setAnnual(annualMoneyDiscount + "");
        if (isMembersFlag) {
            pay.setMember("1");
            pay.setCoupons("");
            pay.setgCode("");
        } else if (isGroupCouponFlag) {
            pay.setgCode(groupCustomerData.getGroupCode());
            pay.setCoupons("");
            pay.setMember("0");
        } else {
            pay.setCoupons(discashbuffer + "");
            pay.setMember("0");
            pay.setgCode("");
        }
        pay.setCashCoupons(cashbuffer + "");
        // The amount and freight are read back from their text views, so they carry whatever the
        // last refresh displayed.
        pay.setAmount(should_pay.getText().toString().trim());
        pay.setInsurFee(CalculateUtils.calculateFromFloat(insuranceFee) + "");

        String all_money = coupon_tv.getText().toString();
        if (StringUtils.notEmpty(all_money)) {
            // The discount is recomputed here, which also rewrites coupon_tv; an empty coupon_tv
            // sends "0".
            pay.setDiscount(showAllCoupon_Money() + "");
        } else {
            pay.setDiscount("0");
        }
        String transportCostss = transport_charge_tv.getText().toString();
        if (StringUtils.notEmpty(transportCostss)) {
            pay.setFreight(transportCostss.trim());
        } else {
            pay.setFreight("0");
        }
        pay.setBalance(String.valueOf(balanceDiscount));
        pay.setRemark(String.valueOf(orderDetails.getRemark()));
        pay.setTotalPrice(orderDetails.getTotalAmount());
        return new Gson().toJson(pay);

    }

    /*
    *同步余额支付结果
    * */
    private void BalancePaySyn(String paymentId) {
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", orderDetails.getOrderId());
        map.put("paymentId", paymentId);
        showMessageLoadingLog("正在确认支付结果...");
        HttpClientManager.postJsonData(inspectNet(), "c/payment/syncBalancePay.do", map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String json) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        T.showShort(context, "余额支付成功");
                        int prizeTime = jsonObject.getInt("prizeTime");
                        if (prizeTime > 0) {
                            Intent intent = new Intent(context, WebViewMarketingActivity.class);
                            // The lottery page URL comes from shared preferences under
                            // url_lottery; flag 100 and the order id go along with it.
                            String url = PreferencesUtils.getString(context, "GPreferences", "url_lottery");
                            intent.putExtra("url", url);
                            intent.putExtra("oid", orderDetails.getOrderId());
                            intent.putExtra("flag", 100);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, HadPayActivity.class);
                            intent.putExtra("oid", orderDetails.getOrderId());
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        handleCode("c/payment/syncBalancePay.do", result, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Loads the client info; on "00" it reveals the content and parses the annual card, group and
     * member data before initRedpackage, because initEvent reads the group and member data.
     */
    private void loadData() {
        showMessageLoadingLog("正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv", getDv());
        map.put("sid", getSid());
        map.put("ctc", getCtc());
        map.put("up", getUp());
        HttpClientManager.getJsonData(inspectNet(), "c/client/info.do", map, new StringHttpCallBack() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String json) {
                hideloadingDialog();
                JSONObject object;
                try {
                    object = new JSONObject(json);
                    String result = object.getString("result");
                    if (result.equals("00")) {
                        getContainerView().setVisibility(View.VISIBLE);
                        AnnualCardData annualCardData = ParseDataKeyValue.parseAnnualCardData(json);
                        groupCustomerData = ParseDataKeyValue.parseGroupCustomerData(json);
                        membersDiscountData = ParseDataKeyValue.parseMembersDisCountData(json);
                        initRedpackage(object, annualCardData);
                    } else {
                        handleCode("c/client/info.do", result, object.has("msg") ? object.getString("msg") : "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * First step of balance payment: creates a payment with pType "0" and hands the returned
     * paymentId to BalancePaySyn. Unlike the other requests, dv and sid are read straight from
     * shared preferences.
     */
    private void Balancepay() {
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("dv", dv);
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", orderDetails.getOrderId());
        map.put("pType", "0");
        HttpClientManager.postJsonData(inspectNet(), "c/payment/create2.do", map, new StringHttpCallBack() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String json) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        String paymentId = jsonObject.getString("paymentId");
                        BalancePaySyn(paymentId);

                    } else {
                        handleCode("c/payment/create2.do", result, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /*小哥授权成功之后确保下单跳转地址*/
    private void accredit_pay() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("orderId", orderDetails.getOrderId());
        HttpClientManager.postJsonData(inspectNet(), "c/order/auth-staff-pay.do", map, new StringHttpCallBack() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String json) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        T.showShort(context, "小哥授权成功");
                        //完成等待付款，待接单，我的订单的退出，
                        BaseApplication.getInstance().finishActivity("WaitingPayActivity");
                        BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
                        BaseApplication.getInstance().finishActivity("OrderListActivity");
                        //跳转到待接单界面
                        Intent intent = new Intent(context, OrderListActivity.class);
                        intent.putExtra("orderStatus", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        handleCode("c/contact/list.do", result, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void CheckResponseData(String httpMethodName, String json) {


    }
}
