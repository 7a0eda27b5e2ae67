/*
 * Shows the details of an order that has already been paid. onCreate reads the order id from the
 * intent and decides whether it is a repair order, then starts an asynchronous detail request. The
 * success callback stores one amount record in orderAmount and passes it to either the repair fill
 * path or the insurance fill path. For non-repair orders it also fetches a freight notice, which
 * the transport-cost click shows in a dialog. Back and up navigation close the related order
 * screens before finishing this one.
 */
package com.bravivik.mai.main.mine.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.adapter.InsurListViewAdapter;
import com.bravivik.mai.main.addtionservice.RepairItemListViewAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HadPayActivity extends BaseActivity {

    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.get_send_money)
    TextView get_send_money;
    @BindView(R.id.freight_relative)
    RelativeLayout freight_relative;
    @BindView(R.id.transport_cost_relative)
    RelativeLayout transport_cost_relative;
    @BindView(R.id.priceConfirmed_relative)
    RelativeLayout priceConfirmed_relative;
    @BindView(R.id.pay_record)
    RelativeLayout pay_record;
    @BindView(R.id.bottom_linear)
    RelativeLayout bottom_linear;


    @BindView(R.id.pay_type_other)
    TextView pay_type_other;
    @BindView(R.id.dis_other_payment)
    TextView dis_other_payment;

    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.dis_balance_payment)
    TextView dis_balance_payment;


    @BindView(R.id.discount_coupon_bottom)
    TextView discount_coupon_bottom;
    @BindView(R.id.cash_coupon_bottom)
    TextView cash_coupon_bottom;

    @BindView(R.id.should_pay)
    TextView should_pay;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.discount_red_bottom)
    TextView discount_red_bottom;
    @BindView(R.id.discount_coupon_bottom_relative)
    RelativeLayout discount_coupon_bottom_relative;
    @BindView(R.id.discount_coupon_text)
    TextView discount_coupon_text;
    @BindView(R.id.priceConfirmed_tv)
    TextView priceConfirmed_tv;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    @BindView(R.id.commodity_money_tv)
    TextView commodity_money_tv;
    @BindView(R.id.line_priceConfirmed_tv)
    View line_priceConfirmed_tv;
    @BindView(R.id.transport_charge_tv)
    TextView transport_charge_tv;
    @BindView(R.id.container_annual_bottom)
    RelativeLayout container_annual_bottom;
    @BindView(R.id.discount_annual_bottom)
    TextView discount_annual_bottom;

    @BindView(R.id.top_linear)
    RelativeLayout top_linear;
    /**
     * 总 线性布局
     */
    @BindView(R.id.total_linear)
    LinearLayout total_linear;
    @BindView(R.id.icon_pay_type)
    ImageView icon_pay_type;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.listview)
    MyListView listview;


    /**
     * Holds the intent "oid" with any "_1" suffix removed. It is sent as the orderId request
     * parameter and compared with the order id of every parsed item.
     */
    private String orderId;

    private Context context;
    /**
     * Filled only by a successful loadOrderInfo response; until then the transport-cost click does
     * nothing.
     */
    private String freight_notice;

    @BindString(R.string.temporarily_not)
    String temporarily_no_content;
    @BindString(R.string.red_coupon_cashcoupon)
    String red_coupon_cashcoupon_text;
    @BindDrawable(R.mipmap.icon_alipay_logo)
    Drawable icon_alipay_logo;
    @BindDrawable(R.mipmap.icon_wechat_logo)
    Drawable icon_wechat_logo;
    @BindString(R.string.balance_payment)
    String balance_payment;
    @BindString(R.string.red_cashcoupon)
    String red_cashcoupon;

    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.all_coupon)
    String all_coupon_content;
    @BindString(R.string.money_symbol)
    String money_symbol;

    /**
     * Receives one entry per matching item in fillInsurOrders and backs the insurance list
     * adapter.
     */
    private ArrayList<Self_MatrailListData> materialList = new ArrayList<>();

    /**
     * Set in the loadData callback from the amount list, and read by fillInsurOrders,
     * showRepairOrder and updateTotalAmount, so it must be assigned before any of them run.
     */
    private OrderAmountlistData orderAmount;
    /**
     * Chooses between the repair branch and the insurance branch in the load callback, and
     * controls whether order info is fetched.
     */
    private boolean isRepair = false;
    private LoadingDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_had_pay;
    }

    @Override
    protected void onBackClick() {
        closeOrderPages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The shared toolbar is configured to show no logo, no title and no back icon.
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);
        dialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        if (getIntent().hasExtra("oid")) {
            orderId = getIntent().getStringExtra("oid");
            LogUtils.debug("要查询的前的" + orderId);
            if (getIntent().hasExtra("isRepair")) {
                // When the extra is present, a missing value reads as true.
                isRepair = getIntent().getBooleanExtra("isRepair", true);
            }
            // A "_1" suffix marks a repair order regardless of the extra: "123_1" becomes "123"
            // with isRepair set to true. replace removes every "_1" in the id, not only a trailing
            // one.
            if (orderId.contains("_1")) {
                orderId = orderId.replace("_1", "").trim();
                isRepair = true;
            }
            LogUtils.debug("要查询的" + orderId);
        }
        //显示加载的对话框
        showLoading();
        // The request is asynchronous, so the code below runs before any response arrives, and the
        // loading dialog stays up until the callback hides it.
        loadData("c/order/" + orderId + "/detail.do");
        if (!isRepair) {
            // Without the cached version-check response, neither the order info request nor the
            // insurance-row toggle runs.
            String localData = getOfflineData();
            if (localData == null) {
                return;
            }

            //加载订单配置信息
            loadOrderInfo();
            // Looks up the global "flag_insur" in the cached system list. The insurance price row
            // is shown only when its value is "1".
            if (PriceUtils.findGlobalValue("flag_insur", ResponseParser.parseSysGlobalList(localData)).equals("1")) {
                priceConfirmed_relative.setVisibility(View.VISIBLE);
            } else {
                priceConfirmed_relative.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the response cached under the version-check URL key, or null when nothing has been
     * stored.
     */
    public String getOfflineData() {
        //获取离线数据
        String localData = readStorageData("c/resource/and/ver-check.do");
        return localData;
    }

    /**
     * Uses the same common parameters as loadData. A "00" result stores data.freight_notice. Other
     * results go to handleCode, and malformed JSON is only printed.
     */
    private void loadOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", orderId);
        HttpClientManager.get(inspectNet(), "c/order/orderInfo.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleErrors(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        freight_notice = data.getString("freight_notice");
                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/order/orderInfo.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onNavigateUpClicked() {
        closeOrderPages();
    }

    /**
     * Finishes the listed order-flow activities by name through the application object, then
     * finishes this one. Both back and up navigation take this path.
     */
    private void closeOrderPages() {
        BaseApplication.getInstance().finishActivity("WaitingPayActivity");
        BaseApplication.getInstance().finishActivity("AddtionPayActiviy");
        BaseApplication.getInstance().finishActivity("RepairGatePayActivity");
        BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
        BaseApplication.getInstance().finishActivity("OrderListActivity");
        finish();
    }

    /**
     * 填充数据
     *
     * @param insurList         服务列表信息
     * @param insurListDataList 保险列表信息
     * @param localData         离线数据
     */
    private void fillInsurOrders(ArrayList<ChageOrderSimpleDatail> insurList,
                                 ArrayList<InsurListData> insurListDataList,
                                 String localData) {

        // Builds one list row for each item whose order id equals orderId. Each row gets the
        // insurance entries with the same order id and the same item id. For example, items with
        // item ids 5 and 7, and insurance entries for items 5, 5 and 9, give the first row two
        // entries and the second row none. A null orderId skips this step, but the adapter and
        // totals are still set.
        if (orderId != null) {
            for (int i = 0; i < insurList.size(); i++) {
                ChageOrderSimpleDatail hangBean = insurList.get(i);

                if (orderId.equals(hangBean.getOrderId())) {
                    Self_MatrailListData materialListhuoqv = new Self_MatrailListData();
                    String itemId = hangBean.getItemId();
                    materialListhuoqv.setFinishCode(hangBean.getFinishCode());
                    materialListhuoqv.setItemPrice(hangBean.getItemPrice());
                    materialListhuoqv.setMaterialId(hangBean.getMaterialId());
                    materialListhuoqv.setOrderId(orderId);
                    materialListhuoqv.setUnit(hangBean.getUnit());
                    materialListhuoqv.setArea(hangBean.getArea());
                    materialListhuoqv.setPrice(hangBean.getPrice());
                    materialListhuoqv.setSaleType(hangBean.getSaleType());

                    List<InsurListData> listData = new ArrayList<>();
                    for (int j = 0; j < insurListDataList.size(); j++) {
                        InsurListData materialListData2 = insurListDataList.get(j);
                        LogUtils.error("订单号="+orderId+"insurListData.getOrderId()=="+materialListData2.getOrderId()+
                                "  insurListData.getMaterialId()=="+materialListData2.getMaterialId()+"     ===id=="+itemId);
                        if (orderId.equals(materialListData2.getOrderId()) && materialListData2.getItemId().equals(itemId)) {

                            listData.add(materialListData2);
                            LogUtils.info("数字j" + j + "insurListData==" + materialListData2.toString());
                            LogUtils.debug("成功插入一条订单号是：" + orderId + "物料id为：" + materialListData2.getMaterialId());
                        }
                    }
                    LogUtils.debug("一个for循环结束===" + i);
                    materialListhuoqv.setInsurListDataList(listData);
                    materialList.add(materialListhuoqv);
                }
            }
        }
        // The adapter is created even when no item matched, so an empty list is shown in that
        // case.
        InsurListViewAdapter insurListViewAdapter = new InsurListViewAdapter(context, materialList, localData);
        listview.setAdapter(insurListViewAdapter);

        //订单编号
        order_num.setText(orderId);
        //全部金额
        all_money.setText(money_symbol + MathUtils.roundToTwoDecimals(orderAmount.getTotalAmount() + orderAmount.getInsuranceFee()));

        //运费
        float expressFee = MathUtils.roundToTwoDecimals((orderAmount.getExpressFee() - orderAmount.getExpressFeeDeduction()));
        get_send_money.setText(money_symbol + expressFee);
        //备注
        remark.setText("备注：" + temporarily_no_content);


        discount_red_bottom.setText("" + orderAmount.getRedDeduction());// 红包
        float groupDeduction = orderAmount.getGroupDeduction();//集团优惠

        float vipDeduction = orderAmount.getVipDeduction();//会员优惠

        // Only one discount line is shown. The group discount wins when it is non-zero, then the
        // member discount, and otherwise the voucher deduction under the default label.
        if (groupDeduction != 0.00) {//得到集团优惠
            discount_coupon_text.setText("集团优惠");
            discount_coupon_bottom.setText("" + groupDeduction);
        } else if (vipDeduction != 0.00) { //没有集团优惠 && 有会员优惠 。 则显示会员优惠
            discount_coupon_text.setText("会员优惠");
            discount_coupon_bottom.setText("" + vipDeduction);
        } else { //什么都没有
            discount_coupon_text.setText(discount_coupon);
            discount_coupon_bottom.setText("" + orderAmount.getVoucherDeduction());//代金券
        }
        priceConfirmed_tv.setText("" + MathUtils.roundToTwoDecimals(orderAmount.getInsuranceFee()));//保险
        cash_coupon_bottom.setText("" + orderAmount.getCouponDeduction());//优惠券

        //商品总金额
        commodity_money_tv.setText("" + orderAmount.getTotalAmount());

        // false keeps line1 visible even when there is no annual-card deduction.
        updateTotalAmount(false);
        //应付金额
        should_pay.setText("" + orderAmount.getActualAmount());//总额


        //运费
        transport_charge_tv.setText("" + expressFee);//运费
        //第三方支付平台



        if (orderAmount.getGatewayAmount() != 0.00) {
            line2.setVisibility(View.VISIBLE);
            bottom_linear.setVisibility(View.VISIBLE);
            if (orderAmount.getPayMethod().startsWith("1")) {//payMethod  支付方式：1支付宝，2微信
                //支付宝
                icon_pay_type.setImageDrawable(icon_alipay_logo);
                pay_type_other.setText("支付宝");
            } else if (orderAmount.getPayMethod().startsWith("2")) {
                //微信
                icon_pay_type.setImageDrawable(icon_wechat_logo);
                pay_type_other.setText("微信");
            }
            dis_other_payment.setText(money_symbol + orderAmount.getGatewayAmount());
        } else {
            line2.setVisibility(View.GONE);
            // pay_record is hidden when either the gateway amount or the balance amount is zero.
            // It stays visible only when both are non-zero.
            pay_record.setVisibility(View.GONE);

        }

        // A non-zero account-balance amount fills the balance-payment row.
        if (orderAmount.getAccAmount() != 0.000) {
            pay_type.setText(balance_payment);
            top_linear.setVisibility(View.VISIBLE);
            dis_balance_payment.setText(money_symbol + orderAmount.getAccAmount());
        } else {
            pay_record.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the freight notice in a text dialog. Nothing happens if loadOrderInfo has not yet
     * stored a non-empty notice.
     */
    @OnClick({R.id.transport_cost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transport_cost:
                if (StringUtils.isNotEmpty(freight_notice)) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
                    // The dialog is shown before its text is set; the cancel view inside the
                    // inflated layout dismisses it.
                    AlertDialog alertDialog = new AlertDialog.Builder(context).setView(inflate).create();
                    alertDialog.show();
                    TextView viewById = (TextView) inflate.findViewById(R.id.text);
                    viewById.setText(freight_notice);
                    inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                }
                break;
        }
    }

    /**
     * Both loading helpers are guarded against a null dialog, although onCreate creates it before
     * the first request.
     */
    private void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void hideloadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示优惠金额和年卡抵扣
     *
     * @param needIf 无年卡抵扣时是否隐藏分隔线
     */
    private void updateTotalAmount(boolean needIf) {
        // The coupon total excludes the freight and annual-card deductions. For example, a total
        // deduction of 20 with 5 freight and 8 annual shows 7.
        float couponTotal = orderAmount.getTotalDeduction() - orderAmount.getExpressFeeDeduction() - orderAmount.getAnnualDeduction();//年卡抵扣

        // With needIf false, line1 is always visible. With true, it is visible only when there is
        // an annual-card deduction.
        if (!(orderAmount.getAnnualDeduction() == 0) || !needIf) {
            line1.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
        }
        // The annual-card row and its divider appear only for a non-zero annual deduction, and
        // then show its value.
        if (orderAmount.getAnnualDeduction() == 0) {
            line_priceConfirmed_tv.setVisibility(View.GONE);
            container_annual_bottom.setVisibility(View.GONE);
        } else {
            line_priceConfirmed_tv.setVisibility(View.VISIBLE);
            container_annual_bottom.setVisibility(View.VISIBLE);
            discount_annual_bottom.setText(orderAmount.getAnnualDeduction() + "");

        }
        coupon_tv.setText("" + MathUtils.roundToTwoDecimals(couponTotal));
    }

    /**
     * Fills the repair view from orderAmount. The freight, transport-cost and discount rows are
     * hidden here because repair orders do not show them. The payment rows follow the same
     * visibility rules as fillInsurOrders.
     */
    private void showRepairOrder(List<Self_MatrailRepairListData> filterRepairClotheItemList, String offlineData) {
        order_num.setText(orderId);
        RepairItemListViewAdapter repairItemListViewAdapter = new RepairItemListViewAdapter(context, filterRepairClotheItemList, offlineData);
        listview.setAdapter(repairItemListViewAdapter);
        freight_relative.setVisibility(View.GONE);
        transport_cost_relative.setVisibility(View.GONE);
        discount_coupon_bottom_relative.setVisibility(View.GONE);
        cash_coupon_bottom.setText("" + orderAmount.getCouponDeduction());//优惠券
        discount_red_bottom.setText("" + orderAmount.getRedDeduction());//红包
        remark.setText("备注：" + temporarily_no_content);//备注
        all_money.setText(money_symbol + MathUtils.roundToTwoDecimals(orderAmount.getTotalAmount() + orderAmount.getInsuranceFee()));//全部金额
        commodity_money_tv.setText("" + orderAmount.getTotalAmount());//衣服总额
        updateTotalAmount(true);
        //应付金额
        should_pay.setText("" + orderAmount.getActualAmount());//总额


        if (orderAmount.getGatewayAmount() != 0.00) {
            line2.setVisibility(View.VISIBLE);
            bottom_linear.setVisibility(View.VISIBLE);
            // Unlike the insurance path, the pay method must equal "1" or "2" exactly.
            if (orderAmount.getPayMethod().equals("1")) {//payMethod  支付方式：1支付宝，2微信
                //支付宝
                icon_pay_type.setImageDrawable(icon_alipay_logo);
                pay_type_other.setText("支付宝");
            } else if (orderAmount.getPayMethod().equals("2")) {
                //微信
                icon_pay_type.setImageDrawable(icon_wechat_logo);
                pay_type_other.setText("微信");
            }
            dis_other_payment.setText(money_symbol + orderAmount.getGatewayAmount());
        } else {
            line2.setVisibility(View.GONE);
            pay_record.setVisibility(View.GONE);

        }

        if (orderAmount.getAccAmount() != 0.000) {
            pay_type.setText(balance_payment);
            top_linear.setVisibility(View.VISIBLE);
            dis_balance_payment.setText(money_symbol + orderAmount.getAccAmount());
        } else {
            pay_record.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one row per order item. Each row carries the first cached material with the same
     * material id and the repair records for that item whose status is neither "0" nor "3". Items
     * with no such records are dropped. A non-numeric item id makes Integer.parseInt throw
     * NumberFormatException, which the callback's JSONException catch does not handle.
     */
    private List<Self_MatrailRepairListData> createRepairClotheItemList(ArrayList<ChageOrderSimpleDatail> chageOrderSimpleList, List<RepairClotheItem> repairClotheItemList, String localData) {

        //加载物料列表
        List<MaterialList> materialList = ResponseParser.parseMaterialList(localData);
        List<Self_MatrailRepairListData> filterRepairClotheItemList = new ArrayList<>();
        for (ChageOrderSimpleDatail chageOrderSimple : chageOrderSimpleList) {
            Self_MatrailRepairListData repairClotheMaterialData = new Self_MatrailRepairListData();
            //查找对应的物料

            for (MaterialList materialData : materialList) {
                if (chageOrderSimple.getMaterialId() == materialData.getMaterialId()) {
                    repairClotheMaterialData.setMaterialData(materialData);
                    // Stops at the first match, so the row keeps the first material with a
                    // duplicate id.
                    break;
                }
            }

            List<RepairClotheItem> repairClotheImteList = new ArrayList<>();
            for (RepairClotheItem repairClotheItem : repairClotheItemList) {

                if (Integer.parseInt(chageOrderSimple.getItemId()) == repairClotheItem.getItemId() && !repairClotheItem.getStatus().equals("0") && !repairClotheItem.getStatus().equals("3")) {
                    repairClotheImteList.add(repairClotheItem);
                }
            }
            repairClotheMaterialData.setRepairClotheItem(repairClotheImteList);
            //当服务里面有衣服的时候才显示。
            if (repairClotheImteList.size() > 0) {
                filterRepairClotheItemList.add(repairClotheMaterialData);
            }
        }
        return filterRepairClotheItemList;
    }

    /**
     * 初次加载数据
     */
    private void loadData(String url) {

        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", orderId);
        HttpClientManager.get(inspectNet(), url, params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String response) {
                //隐藏loading对话框
                hideloadingDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    String result = json.getString("result");
                    if (result.equals("00")) {
                        //结果获取成功了
                        //获取衣物的信息的对象list.（服务衣物）
                        ArrayList<ChageOrderSimpleDatail> chageOrderSimpleList = ResponseParser.parseChageOrderSimpleList(response, "itemList");
                        //解析外散叫修整衣的记录
                        ArrayList<RepairClotheItem> repairClotheItemList = ResponseParser.parseRepairClotheItems(response, "itemAmendList");

                        //解析一个订单的所有费用  list
                        ArrayList<OrderAmountlistData> orderAmountlistDataList = ResponseParser.parseOrderAmountList(response, "amountList");

                        // The cached data may be null here; it is passed on as-is to the list
                        // adapters.
                        String localData = readStorageData("c/resource/and/ver-check.do");

                        // Keeps only the repair records whose order id equals orderId, before they
                        // are matched to items.
                        List<RepairClotheItem> filterRepairClotheItemList = filterRepairItems(repairClotheItemList);
                        if (isRepair) {
                            // Repair orders use the first amount record whose id contains "_1". If
                            // there is none, orderAmount stays null and the repair view is not
                            // filled.
                            for (OrderAmountlistData orderAmountlistData : orderAmountlistDataList) {
                                if (orderAmountlistData.getOrderId().contains("_1")) {
                                    HadPayActivity.this.orderAmount = orderAmountlistData;
                                    break;
                                }
                            }
                            List<Self_MatrailRepairListData> filterRepairClotheItemList1 = createRepairClotheItemList(chageOrderSimpleList, filterRepairClotheItemList, localData);
                            if (HadPayActivity.this.orderAmount != null) {
                                showRepairOrder(filterRepairClotheItemList1, localData);
                            }
                        } else {
                            // Other orders use the first amount record without "_1", and then fill
                            // the insurance view.
                            for (OrderAmountlistData orderAmountlistData : orderAmountlistDataList) {
                                if (!orderAmountlistData.getOrderId().contains("_1")) {
                                    HadPayActivity.this.orderAmount = orderAmountlistData;
                                    break;
                                }
                            }
                            //解析一个订单所有的保险列表
                            ArrayList<InsurListData> materialListDatas3 = ResponseParser.parseInsurList(response, "itemInsurList");
                            fillInsurOrders(chageOrderSimpleList, materialListDatas3, localData);
                        }
                    } else {
                        // A failed result is passed to handleCode with the server message, or with
                        // an empty string when there is no "msg" field.
                        String message = json.has("msg") ? json.getString("msg") : "";
                        //检查返回的返回码
                        handleCode(url, result, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Compares by equals on orderId, so records with a null order id are excluded.
     */
    private List<RepairClotheItem> filterRepairItems(ArrayList<RepairClotheItem> repairClotheItemList) {
        List<RepairClotheItem> filter = new ArrayList<>();
        for (RepairClotheItem repairClotheItem : repairClotheItemList) {
            if (orderId.equals(repairClotheItem.getOrderId())) {
                filter.add(repairClotheItem);
            }
        }
        return filter;
    }

    @Override
    public void CheckResponseData(String result, String url) {

    }

    /**
     * Only some codes act: "11" refreshes master data, "12" redirects to login, and "403" closes
     * the order screens and shows the non-empty message. "00", "10", "13" and unknown codes do
     * nothing.
     */
    @Override
    public void handleCode(String url, String result, String message) {
        if (result.equals("00")) {
            //请求成功

        } else if (result.equals("10")) {
            //请求成功但结果为空
        } else if (result.equals("11")) {
            updateMasterData(null);
        } else if (result.equals("12")) {
            // session 过期、未登录
            goLogin(BaseActivity.class);
        } else if (result.equals("13")) {
        } else if (result.equals("403")) {
            closeOrderPages();
            if (StringUtils.isNotEmpty(message)) {
                ToastUtils.show(context, message);
            }
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void RequestError(Throwable e) {

    }

}
