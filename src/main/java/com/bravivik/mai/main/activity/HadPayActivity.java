/*
 * Shows the detail of an order that is already paid. It reads the order id from the launching
 * intent, asks the server for that order's detail, and fills the screen from the reply. onCreate
 * decides between a regular order and a repair (extra-charge) order and sends the request through
 * loadData. CheckResponseData then parses the JSON and stores the matching amount entry in the
 * shared field bean. It hands off to initEvent for a regular order, or to initRepairData and
 * initRepairView for a repair order. Both display paths end in initAnnualCard, which also reads
 * bean, so bean must be assigned before either path runs.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.adapter.InsurListViewAdapter;
import com.bravivik.mai.main.addtionservice.RepairItemListViewAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.CalculateUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.PareDataUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HadPayActivity extends BaseActivity {
    @BindView(R.id.pay_type_other)
    TextView pay_type_other;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.transport_charge_tv)
    TextView transport_charge_tv;
    @BindView(R.id.discount_red_bottom)
    TextView discount_red_bottom;
    @BindView(R.id.discount_coupon_text)
    TextView discount_coupon_text;
    @BindView(R.id.discount_coupon_bottom)
    TextView discount_coupon_bottom;
    @BindView(R.id.priceConfirmed_tv)
    TextView priceConfirmed_tv;
    @BindView(R.id.cash_coupon_bottom)
    TextView cash_coupon_bottom;
    @BindView(R.id.commodity_money_tv)
    TextView commodity_money_tv;
    @BindView(R.id.should_pay)
    TextView should_pay;
    @BindView(R.id.dis_balance_payment)
    TextView dis_balance_payment;
    @BindView(R.id.dis_other_payment)
    TextView dis_other_payment;
    @BindView(R.id.get_send_money)
    TextView get_send_money;
    @BindView(R.id.freight_relative)
    RelativeLayout freight_relative;
    @BindView(R.id.discount_coupon_bottom_relative)
    RelativeLayout discount_coupon_bottom_relative;

    @BindView(R.id.transport_cost_relative)
    RelativeLayout transport_cost_relative;
    @BindView(R.id.priceConfirmed_relative)
    RelativeLayout priceConfirmed_relative;

    @BindView(R.id.top_linear)
    RelativeLayout top_linear;
    @BindView(R.id.bottom_linear)
    RelativeLayout bottom_linear;
    @BindView(R.id.total_linear)
    LinearLayout total_linear;
    @BindView(R.id.icon_pay_type)
    ImageView icon_pay_type;

    @BindDrawable(R.mipmap.icon_wechat_logo)
    Drawable icon_wechat_logo;

    @BindDrawable(R.mipmap.icon_alipay_logo)
    Drawable icon_alipay_logo;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line_priceConfirmed_tv)
    View line_priceConfirmed_tv;

    @BindView(R.id.pay_record)
    RelativeLayout pay_record;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    @BindView(R.id.discount_annual_bottom)
    TextView discount_annual_bottom;
    @BindView(R.id.container_annual_bottom)
    RelativeLayout container_annual_bottom;
    /**
     * Amount entry for the order being shown. CheckResponseData picks it from amountList before
     * any display method runs, and initEvent, initRepairView and initAnnualCard all read it.
     */
    private OrderAmountlistData bean;
    /**
     * Order id taken from the "oid" extra with any "_1" removed. The same value goes into the
     * request route, the orderId parameter and every order-id comparison when filtering items.
     */
    private String oId;
    private Context context;
    /**
     * Loading indicator shown before the request is sent. It is dismissed on both the success
     * callback and the error callback.
     */
    private CustomProgressDialog dialog;
    @BindString(R.string.money_symbol)
    String money_symbol;
    @BindString(R.string.all_coupon)
    String all_coupon_content;
    @BindString(R.string.red_coupon_cashcoupon)
    String red_coupon_cashcoupon_text;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.temporarily_not)
    String temporarily_no_content;
    @BindString(R.string.balance_payment)
    String balance_payment;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.red_cashcoupon)
    String red_cashcoupon;

    /**
     * Rows for the regular-order list. initEvent only ever appends to it and never clears it.
     */
    private ArrayList<Self_MatrailListData> materialItemList = new ArrayList<>();

    /**
     * Chooses the repair display path. It is set from the "isRepair" extra, but an id containing
     * "_1" forces it to true.
     */
    private boolean isRepair = false;

    @Override
    protected void onBackClick() {
        // Back closes this screen together with the order and payment screens that led to it.
        closeActivityList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_had_pay;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = HadPayActivity.this;
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(R.id.toolbar, options);
        dialog = new CustomProgressDialog(context, "正在加载", R.drawable.animation_list);
        if (getIntent().hasExtra("oid")) {
            oId = getIntent().getStringExtra("oid");
            L.d("要查询的前的" + oId);
            if (getIntent().hasExtra("isRepair")) {
                // The default of true is only used when the extra exists but does not hold a
                // boolean, because hasExtra was already checked.
                isRepair = getIntent().getBooleanExtra("isRepair", true);
            }
            // A "_1" marker in the id means a repair order. For example, "A0_1" becomes "A0" with
            // isRepair true, which overrides whatever the extra said.
            if (oId.contains("_1")) {
                oId = oId.replace("_1", "").trim();
                isRepair = true;
            }
            L.d("要查询的" + oId);
        }
        if (dialog != null) {
            dialog.show();
        }
        // The request is sent whatever the id turned out to be. Its result arrives later through
        // CheckResponseData or RequestError.
        loadData("c/order/" + oId + "/detail.do");
        // Only regular orders read the cached master data here, to get the freight notice and the
        // insured-price switch.
        if (!isRepair) {
            String offlineData = getOfflineData();
            if (offlineData != null) {
                try {
                    JSONObject object = new JSONObject(offlineData);
                    // If this key is missing, the exception is only printed and freight_notice
                    // stays null, so tapping transport_cost shows nothing.
                    freight_notice = object.getString("freight_notice");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A flag of "1" shows the price-confirmed (insured fee) row. Any other value hides
                // it.
                if (PareDataUtils.getValueByKey("flag_insur", ParseDataKeyValue.parseFreightData(offlineData)).equals("1")) {
                    priceConfirmed_relative.setVisibility(View.VISIBLE);
                } else {
                    priceConfirmed_relative.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Cached reply of the version-check route, which is used as master data. onCreate treats a
     * null result as no cache and skips the freight setup.
     */
    public String getOfflineData() {
        return readStorageData("c/resource/and/ver-check.do");
    }

    @Override
    public void onNavigateUpClicked() {
        closeActivityList();
    }

    /**
     * Asks BaseApplication to finish each named earlier screen by name, then finishes this one, so
     * back does not return into the payment flow.
     */
    private void closeActivityList() {
        BaseApplication.getInstance().finishActivity("WaitingPayActivity");
        BaseApplication.getInstance().finishActivity("AddtionPayActiviy");
        BaseApplication.getInstance().finishActivity("RepairGatePayActivity");
        BaseApplication.getInstance().finishActivity("OdersDertailsActivity");
        BaseApplication.getInstance().finishActivity("OrderListActivity");
        finish();//退出该activity
    }

    /**
     * 处理获取到的金额
     */
    private void initEvent(ArrayList<ChageOrderSimpleDatail> pickItem,
                           ArrayList<InsurListData> insurListDatas, String dvJson) {
        // Builds one list row per picked item that belongs to this order. Each row gets the
        // insurance entries that match both the order id and the item id. When oId is null, no
        // rows are added, but the summary is still filled.
        if (oId != null) {
            for (int k = 0; k < pickItem.size(); k++) {// 获取衣物数
                ChageOrderSimpleDatail datail = pickItem.get(k);
                // Picked items of other orders in the same reply are skipped. The comparison uses
                // the id with "_1" removed.
                if (oId.equals(datail.getOrderId())) {
                    Self_MatrailListData materail = new Self_MatrailListData();
                    String itemId = datail.getItemId();// 这里要比较衣服id
                    materail.setFinishCode(datail.getFinishCode());
                    materail.setItemPrice(datail.getItemPrice());
                    materail.setMaterialId(datail.getMaterialId());
                    materail.setOrderId(oId);
                    materail.setUnit(datail.getUnit());
                    materail.setArea(datail.getArea());
                    materail.setPrice(datail.getPrice());
                    materail.setSaleType(datail.getSaleType());
                    List<InsurListData> insurListDataList = new ArrayList<InsurListData>();
                    for (int j = 0; j < insurListDatas.size(); j++) {
                        InsurListData insurListData = insurListDatas.get(j);
                        L.e("订单号=" + oId + "insurListData.getOrderId()=="
                                + insurListData.getOrderId() + "  insurListData.getMaterialId()=="
                                + insurListData.getMaterialId() + "     ===id==" + itemId);
                        // An insurance entry joins a row only when its order id equals oId and its
                        // item id equals this item's id. An item with no match gets an empty list.
                        if (oId.equals(insurListData.getOrderId()) && insurListData.getItemId().equals(itemId)) {
                            insurListDataList.add(insurListData);
                            L.i("数字j" + j + "insurListData==" + insurListData.toString());
                            L.d("成功插入一条订单号是：" + oId + "物料id为："
                                    + insurListData.getMaterialId());

                        }
                    }
                    L.d("一个for循环结束===" + k);
                    materail.setInsurListDataList(insurListDataList);// 添加报价数据
                    // 添加物料
                    materialItemList.add(materail);
                }
            }
        }
        // The adapter also receives the cached master data JSON, passed on unchanged from
        // CheckResponseData.
        InsurListViewAdapter adapter = new InsurListViewAdapter(context, materialItemList, dvJson);
        listview.setAdapter(adapter);

        order_num.setText(oId);
        // The header total is goods amount plus insurance fee, passed through calculateFromFloat.
        // For example, 50 + 2.5 is shown as the money symbol followed by 52.5.
        all_money.setText(money_symbol + CalculateUtils.calculateFromFloat(bean.getTotalAmount() + bean.getInsuranceFee()));
        //运费减去运费抵扣
        float transport_cost = CalculateUtils.calculateFromFloat(bean.getExpressFee() - bean.getExpressFeeDeduction());
        get_send_money.setText(money_symbol + transport_cost);
        remark.setText("备注：" + temporarily_no_content);
        discount_red_bottom.setText(bean.getRedDeduction() + "");
        float groupDeduction = bean.getGroupDeduction();
        float vipDeduction = bean.getVipDeduction();
        // Only one discount row is shown. A group discount wins over a member discount, and the
        // voucher deduction is the fallback. For example, group 0 and vip 3 labels the row "会员优惠"
        // with the value 3.
        if (groupDeduction != 0) {//团优惠
            discount_coupon_text.setText("集团优惠");
            discount_coupon_bottom.setText(groupDeduction + "");
        } else if (vipDeduction != 0) {//会员优惠
            discount_coupon_text.setText("会员优惠");
            discount_coupon_bottom.setText(vipDeduction + "");
        } else {
            discount_coupon_text.setText(discount_coupon);
            discount_coupon_bottom.setText(bean.getVoucherDeduction() + "");
        }

        priceConfirmed_tv.setText(CalculateUtils.calculateFromFloat(bean.getInsuranceFee()) + "");
        cash_coupon_bottom.setText(bean.getCouponDeduction() + "");
        commodity_money_tv.setText(bean.getTotalAmount() + "");
        initAnnualCard(false);
        should_pay.setText(bean.getActualAmount() + "");
        transport_charge_tv.setText(transport_cost + "");
        if (bean.getGatewayAmount() != 0) {//说明还有第三方支付部分
            line2.setVisibility(View.VISIBLE);
            bottom_linear.setVisibility(View.VISIBLE);
            // Pay method "1" shows Alipay and "2" shows WeChat. Any other value leaves the icon
            // and label as the layout set them.
            if (bean.getPayMethod().equals("1")){
                icon_pay_type.setImageDrawable(icon_alipay_logo);
                pay_type_other.setText("支付宝");
            }else if (bean.getPayMethod().equals("2")){
                icon_pay_type.setImageDrawable(icon_wechat_logo);
                pay_type_other.setText("微信");
            }
            dis_other_payment.setText(money_symbol + bean.getGatewayAmount());
        } else {
            line2.setVisibility(View.GONE);
            // pay_record is hidden here and below whenever the gateway part or the balance part is
            // zero. It is never made visible in code, so it keeps its layout visibility only when
            // both parts are non-zero.
            pay_record.setVisibility(View.GONE);
        }
        if (bean.getAccAmount() != 0) {//说明还有余额支付部分
            pay_type.setText(balance_payment);
            top_linear.setVisibility(View.VISIBLE);
            dis_balance_payment.setText(money_symbol + bean.getAccAmount());
        } else {
            pay_record.setVisibility(View.GONE);
        }
    }

    private String freight_notice;

    /**
     * Handles taps on the transport cost row. When a freight notice exists, it shows that notice
     * in a dialog with its own cancel button.
     */
    @OnClick({R.id.transport_cost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transport_cost:
                // This final local shadows the progress-dialog field, so the cancel listener
                // dismisses this alert and not the loading indicator.
                final AlertDialog dialog;
                if (StringUtils.notEmpty(freight_notice)) {
                    View root = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
                    dialog = new AlertDialog.Builder(context).setView(root).create();
                    dialog.show();
                    TextView text = (TextView) root.findViewById(R.id.text);
                    text.setText(freight_notice);
                    root.findViewById(R.id.cancel).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void RequestError(Throwable e) {
        if (dialog != null) {
            dialog.dismiss();
        }
        T.showShort(context, e.getMessage());
    }

    @Override
    public void CheckResponseData(String json, String yUserId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String result = jsonObject.getString("result");
            if (result.equals("00")) {

                ArrayList<ChageOrderSimpleDatail> pickItem = ParseDataKeyValue.parsepickItemListData(json, "itemList");

                ArrayList<RepairClotheItem> itemAmendList = ParseDataKeyValue
                        .parseAmendItemData(json, "itemAmendList");
                ArrayList<OrderAmountlistData> amountList = ParseDataKeyValue
                        .parseAmountListData(json, "amountList");
                // Master data is read from the same cache route that getOfflineData uses. It is
                // handed to both display paths for their adapters.
                String data = readStorageData("c/resource/and/ver-check.do");
                // Amendment items are narrowed to this order before the split. Only the repair
                // path uses the result.
                List<RepairClotheItem> orderaendListData = getOrderaendListData(itemAmendList);
                if (isRepair) {
                    // The repair path takes the first amount entry whose id contains "_1", while
                    // the regular path takes the first entry without it. For example, with entries
                    // "88" and "88_1", the regular view uses "88" and the repair view uses "88_1".
                    for (OrderAmountlistData bean : amountList) {
                        if (bean.getOrderId().contains("_1")) {
                            this.bean = bean;
                            break;
                        }
                    }
                    List<Self_MatrailRepairListData> list = initRepairData(pickItem,
                            orderaendListData, data);
                    initRepairView(list, data);
                } else {
                    for (OrderAmountlistData bean : amountList) {
                        if (!bean.getOrderId().contains("_1")) {
                            this.bean = bean;
                            break;
                        }
                    }
                    ArrayList<InsurListData> insurListDatas = ParseDataKeyValue
                            .parseItemInsurListData(json, "itemInsurList");
                    initEvent(pickItem, insurListDatas, data);
                }
            } else if (result.equals("10")) {// 没有数据

            } else if (result.equals("11")) {// 代表离线数据版本核查不正确
                updateMasterData(null); // 更新离线数据
            } else if (result.equals("12")) {// 需要重新登录
                goLogin(HadPayActivity.class);
            } else if (result.equals("13")) {
                T.showShort(context, jsonObject.getString("msg"));
            } else if (result.equals("403")) {// 禁止访问服务
                T.showShort(context, jsonObject.getString("msg"));
                closeActivityList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initAnnualCard(boolean isRepairView) {
        // The coupon total leaves out the express fee deduction, which is already taken off the
        // freight shown, and the annual card deduction, which has its own row. For example, total
        // 15, express 5 and annual 4 gives 6.
        float total_deduction = bean.getTotalDeduction() - bean.getExpressFeeDeduction()
                - bean.getAnnualDeduction();

        // line1 is hidden only in the repair view when there is no annual deduction. The regular
        // view always keeps it.
        if (bean.getAnnualDeduction() == 0 && isRepairView) {
            line1.setVisibility(View.GONE);
        } else {
            line1.setVisibility(View.VISIBLE);
        }
        // The annual card row and its divider appear only for a non-zero annual deduction, with
        // the value shown unformatted.
        if (bean.getAnnualDeduction() == 0) {

            line_priceConfirmed_tv.setVisibility(View.GONE);
            container_annual_bottom.setVisibility(View.GONE);

        } else {

            line_priceConfirmed_tv.setVisibility(View.VISIBLE);
            container_annual_bottom.setVisibility(View.VISIBLE);
            discount_annual_bottom.setText(bean.getAnnualDeduction() + "");
        }
        coupon_tv.setText(CalculateUtils.calculateFromFloat(total_deduction) + "");
    }

    /**
     * 初始化补费订单的显示
     *
     * @param amount
     * @param dvjson
     */
    private void initRepairView(List<Self_MatrailRepairListData> amount, String dvjson) {
        // Repair-order summary. The freight, transport cost and discount rows are hidden, and the
        // rest mirrors initEvent: coupons, red packet, total, annual card, actual amount and
        // payment split.
        order_num.setText(oId);
        RepairItemListViewAdapter adapter = new RepairItemListViewAdapter(context, amount, dvjson);
        listview.setAdapter(adapter);
        freight_relative.setVisibility(View.GONE);
        transport_cost_relative.setVisibility(View.GONE);
        discount_coupon_bottom_relative.setVisibility(View.GONE);


        cash_coupon_bottom.setText(bean.getCouponDeduction() + "");
        discount_red_bottom.setText(bean.getRedDeduction() + "");
        remark.setText("备注：" + temporarily_no_content);

        all_money.setText(money_symbol + CalculateUtils.calculateFromFloat(bean.getTotalAmount() +
                bean.getInsuranceFee()));
        commodity_money_tv.setText(bean.getTotalAmount() + "");

        initAnnualCard(true);
        //后端返回的实付金额
        should_pay.setText(bean.getActualAmount() + "");
        if (bean.getGatewayAmount() != 0) {//说明还有第三方支付部分
            line2.setVisibility(View.VISIBLE);
            bottom_linear.setVisibility(View.VISIBLE);
            if (bean.getPayMethod().equals("1")){
                icon_pay_type.setImageDrawable(icon_alipay_logo);
                pay_type_other.setText("支付宝");
            }else if (bean.getPayMethod().equals("2")){
                icon_pay_type.setImageDrawable(icon_wechat_logo);
                pay_type_other.setText("微信");
            }
            dis_other_payment.setText(money_symbol + bean.getGatewayAmount());
        } else {
            line2.setVisibility(View.GONE);
            pay_record.setVisibility(View.GONE);
        }
        if (bean.getAccAmount() != 0) {//说明还有余额支付部分
            pay_type.setText(balance_payment);
            top_linear.setVisibility(View.VISIBLE);
            dis_balance_payment.setText(money_symbol + bean.getAccAmount());

        } else {
            pay_record.setVisibility(View.GONE);
        }
    }

    /**
     * @param itemList
     * @param amendList
     * @param dvData
     * @return 整理好的数据
     */
    private List<Self_MatrailRepairListData> initRepairData(ArrayList<ChageOrderSimpleDatail> itemList,
                                                            List<RepairClotheItem> amendList, String dvData) {

        // For each picked item, attaches the master material whose id matches, then collects that
        // item's amendments except those with status "0" or "3". An item left with no amendments
        // is dropped. For example, item 7 with amendments of status 0 and 1 yields one row holding
        // one amendment.
        List<MaterialList> materList = ParseDataKeyValue.parsematerialList(dvData);
        List<Self_MatrailRepairListData> backList = new ArrayList<Self_MatrailRepairListData>();
        for (ChageOrderSimpleDatail bean : itemList) {
            Self_MatrailRepairListData materail = new Self_MatrailRepairListData();
            for (MaterialList materialList : materList) {
                if (bean.getMaterialId() == materialList.getMaterialId()) {
                    materail.setMaterialData(materialList);
                    break;
                }
            }
            List<RepairClotheItem> clothList = new ArrayList<RepairClotheItem>();
            for (RepairClotheItem clotheItem : amendList) {
                // Item ids arrive as strings and must parse as integers to be compared with the
                // amendment's numeric item id.
                if (Integer.parseInt(bean.getItemId()) == clotheItem.getItemId()) {
                    if (clotheItem.getStatus().equals("0")
                            || clotheItem.getStatus().equals("3")) {
                        continue;
                    } else {
                        clothList.add(clotheItem);

                    }
                }

            }
            materail.setRepairClotheItem(clothList);
            if (clothList.size() > 0) {
                backList.add(materail);
            }
        }
        return backList;

    }

    private void loadData(String router) {
        // Request parameters are the app version, the cached data version, the session id and the
        // order id. A missing or empty data version is sent as "1.0".
        String oright_dv = PreferencesUtils.getString(context, "GPreferences",
                "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences",
                "sid");
        L.e("初始化的dv值是:" + oright_dv);
        if (!StringUtils.notEmpty(oright_dv)) {
            oright_dv = "1.0";// 默认值
        }
        L.e("传给服务器的dv:" + oright_dv);
        Map<String, String> params = new HashMap<String, String>();
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("dv", oright_dv);
        params.put("sid", sid);
        params.put("orderId", oId);
        getJsonData(context, router, params);
    }

    /**
     * Keeps only amendments whose order id equals oId exactly. Since oId has had "_1" removed,
     * amendments are matched on the base order id.
     */
    private List<RepairClotheItem> getOrderaendListData(ArrayList<RepairClotheItem> itemAmendList) {
        List<RepairClotheItem> clotheItemList = new ArrayList<>();
        for (RepairClotheItem bean : itemAmendList) {
            if (oId.equals(bean.getOrderId())) {
                clotheItemList.add(bean);
            }
        }
        return clotheItemList;
    }

}
