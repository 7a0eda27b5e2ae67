/*
 * Shows one laundry order inside OdersDertailsActivity. initView takes the order, item, insurance
 * and amount lists from the host activity, fills the text views, and sets which panels and buttons
 * are visible from the order's display status and fc status. loadMaterialList builds per-item
 * rows, each with its matching insurance entries, for a list adapter. showAmounts fills the price
 * fields from the first amount record of this order. Clicks open payment, open the contact picker
 * for a new send address, or cancel the order after confirmation. updateSendContact posts
 * contactInfo and refreshes the send fields on success.
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.adapter.InsurListViewAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.mine.pay.WaitingPayActivity;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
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

/*****
 * 订单详情的洗衣
 */

public class WashDetailsFragment extends BaseFragment {

    @BindView(R.id.get_clo_time)
    TextView get_clo_time;
    @BindView(R.id.get_clo_addr)
    TextView get_clo_addr;
    @BindView(R.id.order_pick_time)
    TextView order_pick_time;
    @BindView(R.id.send_clo_addr)
    TextView send_clo_addr;
    @BindView(R.id.order_id)
    TextView order_id;
    @BindView(R.id.is_biggest_goods)
    TextView is_biggest_goods;
    @BindView(R.id.balance_info)
    TextView balance_info;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.indicated_above)
    TextView indicated_above;
    /**
     * Assigned in initView from the host activity. Read by both list builders, the click handlers
     * and both requests.
     */
    public OrderDetails orderDetails = null;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.container_orderinfo)
    LinearLayout container_orderinfo6;
    @BindView(R.id.container_pickinfo)
    LinearLayout container_pickinfo;
    @BindView(R.id.container_sendinfo)
    LinearLayout container_sendinfo;
    @BindView(R.id.container_orderdetails)
    LinearLayout container_orderdetails;
    @BindView(R.id.container_coupont)
    LinearLayout container_coupont;
    @BindView(R.id.red_package)
    TextView red_package;
    @BindView(R.id.cash_coupon)
    TextView cash_coupon;
    @BindView(R.id.transport_cost)
    TextView transport_cost;
    @BindView(R.id.annual_card)
    TextView annual_card;
    @BindView(R.id.all_price)
    TextView all_price;
    @BindView(R.id.annual_card_container)
    RelativeLayout annual_card_container;
    @BindView(R.id.discount_all)
    TextView discount_all;
    /**
     * Rows are appended on each loadMaterialList call, and that method does not clear the list.
     * The adapter receives this same list object.
     */
    private ArrayList<Self_MatrailListData> materialList = new ArrayList<>();
    @BindView(R.id.discount_coupon)
    TextView discount_coupon;
    @BindView(R.id.discount_coupon_text)
    TextView discount_coupon_text;
    /**
     * Label used for the discount row when both the group deduction and the vip deduction are
     * zero.
     */
    @BindString(R.string.dot_discount_coupon)
    String dot_discount_coupon;
    //顺丰
    @BindView(R.id.sf_code)//取件码
            TextView sf_code;
    @BindView(R.id.sf_code_container)
    LinearLayout sf_code_container;
    @BindView(R.id.sf_endTime)//顺丰寄件码失效时间
            TextView sf_endTime;
    @BindView(R.id.sf_endTime_container)
    LinearLayout sf_endTime_container;
    @BindView(R.id.cancle_rela)
    RelativeLayout cancle_rela;
    @BindView(R.id.change_time_linear)
    RelativeLayout change_time_linear;
    @BindView(R.id.payment_immedaitely)
    Button payment_immedaitely;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.customerPhone)
    TextView customerPhone;
    @BindView(R.id.send_customerName)
    TextView send_customerName;
    @BindView(R.id.send_customerPhone)
    TextView send_customerPhone;
    /**
     * Must be set by outside code before updateSendContact is called. Its name, phone and address
     * are sent to the server and then shown in the send fields.
     */
    public Contact_Info contactInfo;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wash_details;
    }

    /**
     * Fills the whole screen in one pass. Every visibility decision below reads orderDetails, so
     * it must be assigned first.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The cast requires the host to be OdersDertailsActivity; any other host throws
        // ClassCastException.
        OdersDertailsActivity odersDertailsActivity = (OdersDertailsActivity) getActivity();
        orderDetails = odersDertailsActivity.getOrderDetails();
        LogUtils.error("订单详情的fragment里边的信息========" + orderDetails.toString());
        String verCheckUrl = odersDertailsActivity.getVerCheckUrl();
        // Runs after orderDetails is assigned because both list builders filter by its order id.
        // If orderDetails were null they would return without setting the adapter or the amounts.
        loadMaterialList(odersDertailsActivity.getItemListData(), verCheckUrl, odersDertailsActivity.getInsurListData());
        showAmounts(odersDertailsActivity.getAmountListData());
        customerName.setText(orderDetails.getGetName());
        customerPhone.setText(orderDetails.getGetPhone());
        // The source is compared case-insensitively, so "FCORDER" also shows the two code rows.
        if (StringUtils.isNotEmpty(orderDetails.getSource()) && orderDetails.getSource().equalsIgnoreCase("fcorder")) {
            sf_code_container.setVisibility(View.VISIBLE);
            sf_endTime_container.setVisibility(View.VISIBLE);
            sf_code.setText(orderDetails.getFcSaveCode() + orderDetails.getFcStatusDes());
            // The expiry text always gets the fixed suffix "(4小时)" appended to the server's time
            // value.
            sf_endTime.setText(orderDetails.getFcSaveCodeTime() + "(4小时)");
        } else {
            sf_code_container.setVisibility(View.GONE);
            sf_endTime_container.setVisibility(View.GONE);
        }
        get_clo_time.setText(orderDetails.getGetTime());
        get_clo_addr.setText(orderDetails.getGetAddress());
        send_customerName.setText(orderDetails.getSendName());
        send_customerPhone.setText(orderDetails.getSendPhone());
        send_clo_addr.setText(orderDetails.getSendAddress());
        order_id.setText(orderDetails.getOrderId());
        order_pick_time.setText(orderDetails.getCreateTime());
        // Each of the four optional fields (remark, invoice title, mailbox, invoice number) falls
        // back to "无" when empty.
        if (StringUtils.isNotEmpty(orderDetails.getRemark())) {
            is_biggest_goods.setText(orderDetails.getRemark());
        } else {
            is_biggest_goods.setText("无");
        }
        if (StringUtils.isNotEmpty(orderDetails.getInvoiceTitle())) {
            balance_info.setText(orderDetails.getInvoiceTitle());
        } else {
            balance_info.setText("无");
        }
        if (StringUtils.isNotEmpty(orderDetails.getInvoiceMailBox())) {
            email.setText(orderDetails.getInvoiceMailBox());
        } else {
            email.setText("无");
        }
        if (StringUtils.isNotEmpty(orderDetails.getInvoiceNo())) {
            indicated_above.setText(orderDetails.getInvoiceNo());
        } else {
            indicated_above.setText("无");
        }
        // Cancel row rule: hidden for the ten listed status codes. For any other status it is
        // shown only when fc status is 0 or 10. Example: D01 with fc status 10 shows it, while D01
        // with fc status 5 hides it.
        if (orderDetails.getDisplayStatus().equals("D03") || orderDetails.getDisplayStatus().equals("D04") || orderDetails.getDisplayStatus().equals("D05") || orderDetails.getDisplayStatus().equals("D06") || orderDetails.getDisplayStatus().equals("D07") || orderDetails.getDisplayStatus().equals("D08") || orderDetails.getDisplayStatus().equals("D13") || orderDetails.getDisplayStatus().equals("D98") || orderDetails.getDisplayStatus().equals("D99") || orderDetails.getDisplayStatus().equals("D09")) {
            cancle_rela.setVisibility(View.GONE);
        } else if(orderDetails.getFcStatus()==0||orderDetails.getFcStatus()==10) {
            cancle_rela.setVisibility(View.VISIBLE);
        }else{
            cancle_rela.setVisibility(View.GONE);
        }
        // These visibility blocks run in sequence and are not exclusive. A status outside D01,
        // D02, D11 and D12 leaves the coupon container, the details container and the pay button
        // as the layout defines them.
        if (orderDetails.getDisplayStatus().equals("D01") || orderDetails.getDisplayStatus().equals("D02") || orderDetails.getDisplayStatus().equals("D11")) {
            container_coupont.setVisibility(View.GONE);
            container_orderdetails.setVisibility(View.GONE);
        }
        // D12 is the only status for which the pay button is made visible in this code.
        if (orderDetails.getDisplayStatus().equals("D12")) {
            container_orderdetails.setVisibility(View.VISIBLE);
            payment_immedaitely.setVisibility(View.VISIBLE);
            container_coupont.setVisibility(View.GONE);
        }
        // D03 appears both in the cancel-hiding list and here, so a D03 order hides the cancel row
        // but shows the change-time row.
        if (orderDetails.getDisplayStatus().equals("D01") || orderDetails.getDisplayStatus().equals("D02") || orderDetails.getDisplayStatus().equals("D11") || orderDetails.getDisplayStatus().equals("D12") || orderDetails.getDisplayStatus().equals("D03")) {
            change_time_linear.setVisibility(View.VISIBLE);
        } else {
            change_time_linear.setVisibility(View.GONE);
        }
    }

    /**********
     * 衣物列表及其保险信息
     **********/
    private void loadMaterialList(ArrayList<ChageOrderSimpleDatail> itemListData, String verCheckUrl, ArrayList<InsurListData> insurListData) {
        // When orderDetails is null, no rows are built and no adapter is attached.
        if (orderDetails != null) {
            // Items from other orders in the shared list are skipped; only items whose orderId
            // equals this order's id become rows.
            for (int i = 0; i < itemListData.size(); i++) {
                ChageOrderSimpleDatail simpleDatail = itemListData.get(i);
                if (orderDetails.getOrderId().equals(simpleDatail.getOrderId())) {
                    // Copies the display fields from the item. The order id comes from
                    // orderDetails instead of the item, although the two are equal here.
                    Self_MatrailListData data = new Self_MatrailListData();
                    String itemId = simpleDatail.getItemId();
                    data.setFinishCode(simpleDatail.getFinishCode());
                    data.setItemPrice(simpleDatail.getItemPrice());
                    data.setMaterialId(simpleDatail.getMaterialId());
                    data.setOrderId(orderDetails.getOrderId());
                    data.setUnit(simpleDatail.getUnit());
                    data.setArea(simpleDatail.getArea());
                    data.setPrice(simpleDatail.getPrice());
                    data.setSaleType(simpleDatail.getSaleType());
                    // Nested scan over all insurance entries for each item. An entry is attached
                    // when its orderId matches this order and its itemId equals the item's itemId.
                    // Example: with 3 items and 2 insurance entries carrying item 1's id, item 1
                    // gets both entries and items 2 and 3 get empty lists.
                    List<InsurListData> insurListDatas = new ArrayList<>();
                    for (int j = 0; j < insurListData.size(); j++) {
                        InsurListData insurListData1 = insurListData.get(j);
                        LogUtils.error("订单号=" + orderDetails.getOrderId() + "insurListData.getOrderId()==" + insurListData1.getOrderId() + "  insurListData.getMaterialId()==" + insurListData1.getMaterialId() + "     ===id==" + itemId);
                        if (orderDetails.getOrderId().equals(insurListData1.getOrderId())) {
                            if (insurListData1.getItemId().equals(itemId)) {
                                insurListDatas.add(insurListData1);
                            }
                        }
                    }
                    data.setInsurListDataList(insurListDatas);
                    materialList.add(data);
                }
            }
            // The adapter is created only after every row is built, and it receives verCheckUrl
            // from the host activity.
            InsurListViewAdapter mInsurListViewAdapter = new InsurListViewAdapter(getActivity(), materialList, verCheckUrl);
            listview.setAdapter(mInsurListViewAdapter);
        }
    }

    private void showAmounts(ArrayList<OrderAmountlistData> amountListData) {
        if (orderDetails != null) {
            // Scans for the first amount record whose orderId matches this order; the break below
            // stops at that record. If none matches, the fields keep their layout text.
            for (int i = 0; i < amountListData.size(); i++) {
                String orderId = orderDetails.getOrderId();
                OrderAmountlistData paresAmount = amountListData.get(i);
                if (orderId.equals(paresAmount.getOrderId())) {
                    red_package.setText(String.valueOf(paresAmount.getRedDeduction()));
                    cash_coupon.setText(String.valueOf(paresAmount.getCouponDeduction()));
                    float groupDeduction = paresAmount.getGroupDeduction();
                    float vipDeduction = paresAmount.getVipDeduction();
                    // Discount row priority: group deduction if non-zero, otherwise vip deduction,
                    // otherwise voucher deduction under the bound string label. Example: group 0
                    // and vip 5.0 gives "会员优惠" and "5.0".
                    if (groupDeduction != 0) {
                        discount_coupon_text.setText("集团优惠:");
                        // String concatenation uses the float's toString, so 3 is shown as "3.0".
                        discount_coupon.setText(groupDeduction + "");
                    } else if (vipDeduction != 0) {
                        discount_coupon_text.setText("会员优惠");
                        discount_coupon.setText(vipDeduction + "");
                    } else {
                        discount_coupon_text.setText(dot_discount_coupon);
                        discount_coupon.setText(String.valueOf(paresAmount.getVoucherDeduction()));
                    }
                    // Transport cost is shown net of its own deduction. Example: fee 10 and
                    // deduction 4 pass 6 to MathUtils.roundToTwoDecimals.
                    transport_cost.setText(String.valueOf(MathUtils.roundToTwoDecimals(paresAmount.getExpressFee() - paresAmount.getExpressFeeDeduction())));
                    // The displayed discount leaves out the express-fee and annual-card
                    // deductions, which appear in their own rows. Example: total 15, express 4 and
                    // annual 3 pass 8 to the rounding call.
                    discount_all.setText("(优惠¥" + MathUtils.roundToTwoDecimals(paresAmount.getTotalDeduction() - paresAmount.getExpressFeeDeduction() - paresAmount.getAnnualDeduction()) + ")");
                    LogUtils.debug("orderId" + orderId + "    >>>>>>>>>>>>" + MathUtils.roundToTwoDecimals(paresAmount.getTotalAmount() + (paresAmount.getInsuranceFee()) + (paresAmount.getExpressFee()) - paresAmount.getExpressFeeDeduction()) + "   paresAmount.getTotalAmount()==" + paresAmount.getTotalAmount() + "   paresAmount.getInsuranceFee()=" + paresAmount.getInsuranceFee() + "   paresAmount.getExpressFee()=" + paresAmount.getExpressFee() + "   paresAmount.getExpressFeeDeduction()=" + paresAmount.getExpressFeeDeduction());
                    // Payable total is totalAmount plus insuranceFee plus expressFee minus
                    // expressFeeDeduction. Example: 100 + 5 + 10 - 4 = 111.
                    all_price.setText(String.valueOf(MathUtils.roundToTwoDecimals(paresAmount.getTotalAmount() + (paresAmount.getInsuranceFee()) + (paresAmount.getExpressFee()) - paresAmount.getExpressFeeDeduction())));
                    // The annual card row appears only when its deduction is non-zero, and its
                    // text is set only in that case.
                    if (paresAmount.getAnnualDeduction() == 0) {
                        annual_card_container.setVisibility(View.GONE);
                    } else {
                        annual_card_container.setVisibility(View.VISIBLE);
                        annual_card.setText(String.valueOf(paresAmount.getAnnualDeduction()));
                    }
                    break;
                }
            }
        }
    }

    /**
     * One handler serves three ids. Each branch keys on view.getId(); the address and cancel
     * branches only open a confirmation dialog first.
     */
    @OnClick({R.id.payment_immedaitely, R.id.change_addr, R.id.cancle_oder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_immedaitely://支付
                if (orderDetails == null) {
                    return;
                }
                Intent payintent = new Intent(getActivity(), WaitingPayActivity.class);
                // Hands the host activity's three lists and the order to WaitingPayActivity under
                // the keys "insurListData", "orderdetails", "itemListData" and "amountlistData".
                payintent.putParcelableArrayListExtra("insurListData", ((OdersDertailsActivity) getActivity()).getInsurListData());
                payintent.putExtra("orderdetails", orderDetails);
                payintent.putParcelableArrayListExtra("itemListData", ((OdersDertailsActivity) getActivity()).getItemListData());
                payintent.putParcelableArrayListExtra("amountlistData", ((OdersDertailsActivity) getActivity()).getAmountListData());
                // The scene transition bundle is passed only on API 16 and above, where
                // startActivity accepts an options Bundle.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().startActivity(payintent, optionsCompat.toBundle());
                } else {
                    getActivity().startActivity(payintent);
                }
                break;
            case R.id.change_addr://修改地址
                // Asks for confirmation first. Only "是" opens ContactListActivity with flag "1",
                // the order's send city as districtId, and the order id.
                new AlertDialog.Builder(getActivity())
                        .setTitle("是否修改?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ContactListActivity.class);
                                intent.putExtra("flag", "1");
                                intent.putExtra("districtId", String.valueOf(orderDetails.getSendCity()));
                                intent.putExtra("orderId", orderDetails.getOrderId());
                                // Started from the activity, so the result for request code 100
                                // goes to the activity's onActivityResult, not to this fragment's.
                                getActivity().startActivityForResult(intent, 100);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.cancle_oder://取消订单
                // No request is sent unless the user confirms with "是"; "否" only dismisses the
                // dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("是否取消该订单?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;

        }
    }


    /**
     * 修改订单的送衣联系人
     */
    public void updateSendContact(Context from, String orderID) {
        // The request carries the session and device values from the host activity, the app
        // version, the order id passed in, and contactInfo's name, phone and address.
        OdersDertailsActivity activity = (OdersDertailsActivity) getActivity();
        boolean nonet = activity.inspectNet();
        Map<String, String> param = new HashMap<>();
        param.put("sid", activity.getSid());
        param.put("dv", activity.getDv());
        param.put("av", AppUtils.VERSION_NAME);
        param.put("ctc", activity.getCtc());
        param.put("up", activity.getUp());
        param.put("orderId", orderID);
        param.put("name", contactInfo.getContactName());
        param.put("phone", contactInfo.getPhone());
        param.put("address", contactInfo.getAddress());
        // The server's JSON reply carries a "result" code, and "00" means success. Network
        // failures go to the host activity's handleErrors.
        HttpClientManager.post(nonet, "c/order/update-send-contact.do", param, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                ((OdersDertailsActivity) getActivity()).handleErrors(ex);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String description = json.getString("result");
                    // On success the server's msg is shown as a toast, and the three send fields
                    // are replaced with contactInfo's values without reloading the order.
                    if (description.equals("00")) {// 成功
                        ToastUtils.show(getActivity(), json.getString("msg"));
                        if (contactInfo!=null){
                            send_customerName.setText(contactInfo.getContactName());
                            send_customerPhone.setText(contactInfo.getPhone());
                            send_clo_addr.setText(contactInfo.getAddress());
                        }
                    } else {
                        ((OdersDertailsActivity) getActivity()).handleCode("c/order/update-send-contact.do", description, json.has("msg") ? json.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing "result", is only printed; the screen is
                    // left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Empty override: this fragment handles its responses in per-request callbacks instead.
     */
    @Override
    public void CheckResponseData(String url, String result) {

    }

    /**
     * Empty override; errors are routed through handleErrors in each callback.
     */
    @Override
    public void RequestError() {

    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Sends the same session and device parameters as updateSendContact, plus this order's id
        // only.
        OdersDertailsActivity activity = (OdersDertailsActivity) getActivity();
        boolean nonet = activity.inspectNet();
        Map<String, String> param = new HashMap<String, String>();
        param.put("sid", activity.getSid());
        param.put("dv", activity.getDv());
        param.put("av", AppUtils.VERSION_NAME);
        param.put("ctc", activity.getCtc());
        param.put("up", activity.getUp());
        param.put("orderId", orderDetails.getOrderId());
        HttpClientManager.post(nonet, "c/order/cancel.do", param, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                ((OdersDertailsActivity) getActivity()).handleErrors(ex);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String description = json.getString("result");
                    // The toast uses the application instance rather than the activity, so it can
                    // still show after the activity is finished below.
                    if (description.equals("00")) {
                        ToastUtils.show(BaseApplication.getInstance(), "取消成功");
                        Intent intent = new Intent(getActivity(), OrderListActivity.class);
                        Intent oIntent = getActivity().getIntent();
                        // Copies "page" from the intent that opened this screen into "number".
                        // Because hasExtra is checked first, the default 1 applies only when the
                        // extra is not an int.
                        if (oIntent.hasExtra("page")) {
                            intent.putExtra("number", oIntent.getIntExtra("page", 1));
                        }
                        // The intent is not started; it is returned as result data with RESULT_OK,
                        // and the screen then closes.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        ((OdersDertailsActivity) getActivity()).handleCode("c/order/cancel.do", description, json.has("msg") ? json.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
