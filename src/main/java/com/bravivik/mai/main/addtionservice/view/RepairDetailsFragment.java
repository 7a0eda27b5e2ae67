/*
 * Shows one repair order: pickup and delivery contacts, invoice fields, a three-step progress
 * indicator and the material list, with buttons to pay, change the sender address or cancel.
 * RepairDetailsPresenter, created in initView, feeds data in by calling back showOrderDetail and
 * showMaterialList, and user actions go back out through it. updateSendContact posts a new sender
 * contact directly through HttpClientManager and rewrites the sender fields when the server
 * answers "00". The host activity is cast to OdersDertailsActivity wherever it is needed, so the
 * fragment must live inside that activity.
 */
package com.bravivik.mai.main.addtionservice.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.addtionservice.RepairItemListViewAdapter;
import com.bravivik.mai.main.addtionservice.presenter.RepairDetailsPresenter;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报损详情Fragment.
 */

public class RepairDetailsFragment extends BaseFragment implements RepairListView {


    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.customerPhone)
    TextView customerPhone;
    @BindView(R.id.get_clo_time)
    TextView get_clo_time;
    @BindView(R.id.get_clo_addr)
    TextView get_clo_addr;
    @BindView(R.id.send_customerName)
    TextView send_customerName;
    @BindView(R.id.send_customerPhone)
    TextView send_customerPhone;
    @BindView(R.id.send_clo_addr)
    TextView send_clo_addr;
    @BindView(R.id.order_id)
    TextView order_id;
    @BindView(R.id.order_pick_time)
    TextView order_pick_time;
    @BindView(R.id.is_biggest_goods)
    TextView is_biggest_goods;
    @BindView(R.id.balance_info)
    TextView balance_info;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.indicated_above)
    TextView indicated_above;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.red_package)
    TextView red_package;
    @BindView(R.id.cash_coupon)
    TextView cash_coupon;
    @BindView(R.id.discount_all)
    TextView discount_all;
    @BindView(R.id.discount_coupon)
    TextView discount_coupon;
    @BindView(R.id.all_price)
    TextView all_price;
    @BindView(R.id.cancle_rela)
    RelativeLayout cancle_rela;
    @BindView(R.id.container_orderdetails)
    LinearLayout container_orderdetails;
    @BindView(R.id.container_pickinfo)
    LinearLayout container_pickinfo;
    @BindView(R.id.container_sendinfo)
    LinearLayout container_sendinfo;
    @BindView(R.id.container_coupont)
    LinearLayout container_coupont;
    @BindView(R.id.container_orderinfo)
    LinearLayout container_orderinfo6;
    @BindView(R.id.first_step)
    CheckBox firstStep;
    @BindView(R.id.second_step)
    CheckBox secondStep;
    @BindView(R.id.third_step)
    CheckBox thirdStep;
    @BindView(R.id.first_line)
    View firstLine;
    @BindView(R.id.second_line)
    View secondLine;
    @BindView(R.id.transport_cost)
    TextView transport_cost;
    /**
     * Caption shown under step two when the amendment payment status is "-2".
     */
    @BindString(R.string.waitingPay_by_clietn)
    String waitingPay_by_clietn;
    @BindView(R.id.change_time_linear)
    RelativeLayout change_time_linear;
    @BindView(R.id.payment_immedaitely)
    Button paymentImmedaitely;
    @BindView(R.id.lineone_text)
    TextView lineoneText;
    @BindView(R.id.linetwo_text)
    TextView linetwo_text;
    /**
     * or_one colours the line of a step not yet reached; colorPrimary colours a reached one.
     */
    @BindColor(R.color.or_one)
    int or_one;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    /**
     * Never assigned in this class, yet updateSendContact reads it while building the request, so
     * it must be set before that call.
     */
    public Contact_Info contactInfo;
    private RepairDetailsPresenter presenter;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_repair_details;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Creating the presenter attaches this fragment as its view. initView then fills the order
        // fields and material list synchronously from local data.
        presenter = new RepairDetailsPresenter(this);
        presenter.initView();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches before dropping the reference so the presenter no longer holds this fragment.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void showMaterialList(List<Self_MatrailRepairListData> itemList, String categoryCode) {
        // A new adapter is built on every call, replacing whatever list was shown before.
        RepairItemListViewAdapter adapter = new RepairItemListViewAdapter(getActivity(), itemList, categoryCode);
        listview.setAdapter(adapter);
    }

    @Override
    public void onSessionChanged() {

    }

    @Override
    public void onMasterDataStale() {

    }

    @Override
    public void CheckResponseData(String response, String errorVolley) {


    }

    @Override
    public void showNoData() {

    }

    @Override
    public void hideNoData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void RequestError() {

    }
    @Override
    public void showAmountList(OrderAmountlistData paresAmount) {//显示费用明细
        // Red packet and coupon deductions are shown unrounded via String.valueOf.
        red_package.setText(String.valueOf(paresAmount.getRedDeduction()));
        cash_coupon.setText(String.valueOf(paresAmount.getCouponDeduction()));
       // The displayed discount leaves out the express fee and annual card deductions. For
       // example, total deduction 25, express deduction 10 and annual deduction 5 give 10, passed
       // through MathUtils.roundToTwoDecimals.
       discount_all.setText("(优惠¥" +MathUtils.roundToTwoDecimals(paresAmount.getTotalDeduction()
               -paresAmount.getExpressFeeDeduction()-paresAmount.getAnnualDeduction())+")" );
        LogUtils.debug(">>>>>>>>>>>>" + MathUtils.roundToTwoDecimals(
                paresAmount.getTotalAmount()+paresAmount.getInsuranceFee()+paresAmount.getExpressFee()-paresAmount.getExpressFeeDeduction())
                + "   paresAmount.getTotalAmount()==" + paresAmount.getTotalAmount()
                + "   paresAmount.getInsuranceFee()=" + paresAmount.getInsuranceFee()
                + "   paresAmount.getExpressFee()=" + paresAmount.getExpressFee()
                + "   paresAmount.getExpressFeeDeduction()=" + paresAmount.getExpressFeeDeduction());
        // The total adds insurance and express fee to the item amount and subtracts only the
        // express fee deduction. For example, 100 + 2 + 10 - 10 = 102; red packet, coupon and
        // annual deductions are not subtracted here.
        all_price.setText(String.valueOf(MathUtils.roundToTwoDecimals(paresAmount.getTotalAmount()+paresAmount.getInsuranceFee()+paresAmount.getExpressFee()-paresAmount.getExpressFeeDeduction())));

    }

    @Override
    public void showOrderDetail(OrderDetails result) {
        customerName.setText(result.getGetName());
        customerPhone.setText(result.getGetPhone());
        get_clo_time.setText(result.getGetTime());
        get_clo_addr.setText(result.getGetAddress());
        send_customerName.setText(result.getSendName());
        send_customerPhone.setText(result.getSendPhone());
        send_clo_addr.setText(result.getSendAddress());
        order_id.setText(result.getOrderId());
        order_pick_time.setText(result.getCreateTime());
        // Each optional field falls back to "无" when StringUtils.isNotEmpty reports it empty.
        if (StringUtils.isNotEmpty(result.getRemark())) {
            is_biggest_goods.setText(result.getRemark());
        } else {
            is_biggest_goods.setText("无");
        }
        if (StringUtils.isNotEmpty(result.getInvoiceTitle())) {
            balance_info.setText(result.getInvoiceTitle());
        } else {
            balance_info.setText("无");
        }
        if (StringUtils.isNotEmpty(result.getInvoiceMailBox())) {
            email.setText(result.getInvoiceMailBox());
        } else {
            email.setText("无");
        }
        if (StringUtils.isNotEmpty(result.getInvoiceNo())) {
            indicated_above.setText(result.getInvoiceNo());
        } else {
            indicated_above.setText("无");
        }
        // The cancel row and coupon container are hidden for every order shown here.
        cancle_rela.setVisibility(View.GONE);
        container_coupont.setVisibility(View.GONE);


        // Status D01 leaves the first step unchecked, with its line in or_one and its caption
        // hidden; any other status marks it reached in colorPrimary. A null display status throws
        // here, since equals is called on it.
        if (result.getDisplayStatus().equals("D01")) {
            firstStep.setChecked(false);
            firstLine.setBackgroundColor(or_one);
            lineoneText.setVisibility(View.GONE);
        } else {
            lineoneText.setVisibility(View.VISIBLE);
            firstStep.setChecked(true);
            firstLine.setBackgroundColor(colorPrimary);
        }
        // D08 and D09 hide the change-time row. No branch makes it visible again, so other
        // statuses keep the layout's visibility.
        if (result.getDisplayStatus().equals("D08")||result.getDisplayStatus().equals("D09")) {
            change_time_linear.setVisibility(View.GONE);
        }
        String amendPaymentStatus = result.getAmendPaymentStatus();
        // Any non-empty amendment payment status marks step two reached, and the value then
        // decides step three and the caption. Only "-2" shows the pay-now button. An unrecognised
        // value leaves the caption visible with its earlier text and step three unchecked.
        if (StringUtils.isNotEmpty(amendPaymentStatus)) {
            secondStep.setChecked(true);
            secondLine.setBackgroundColor(colorPrimary);
            linetwo_text.setVisibility(View.VISIBLE);
            if (amendPaymentStatus.equals("-2")) {//等待客户支付
                paymentImmedaitely.setVisibility(View.VISIBLE);
                linetwo_text.setText(waitingPay_by_clietn);
                thirdStep.setChecked(false);
            } else if (amendPaymentStatus.equals("1")) {//支付成功
                linetwo_text.setText("付款成功");
                thirdStep.setChecked(true);
            } else if (amendPaymentStatus.equals("0")) {//支付失败
                linetwo_text.setText("付款失败");
                thirdStep.setChecked(false);
            } else if (amendPaymentStatus.equals("-3")) {//服务取消
                secondStep.setChecked(true);
                thirdStep.setChecked(false);
                linetwo_text.setText("服务已取消");
            } else {
                thirdStep.setChecked(false);
            }
        } else { //无续费状态
            // With no amendment status, step two is unchecked, its line reverts to or_one and the
            // caption is hidden.
            secondStep.setChecked(false);
            linetwo_text.setVisibility(View.GONE);
            secondLine.setBackgroundColor(or_one);
        }
    }

    @OnClick({R.id.cancle_oder, R.id.change_addr, R.id.payment_immedaitely})
    public void onClick(View view) {
        // One handler serves all three buttons, dispatched by the clicked view's id.
        switch (view.getId()) {
            case R.id.payment_immedaitely://立刻支付
                presenter.goToPayment();
                break;
            case R.id.change_addr://修改地址..
                // Changing the address asks for confirmation first: only "是" opens the contact
                // picker, and "否" just dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("是否修改?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.openContactPicker();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();


                break;
            case R.id.cancle_oder://取消衣服..
                presenter.cancelOrder();
                break;


        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Connectivity is judged from the host activity's active network info.
        return NetworkUtils.isConnected(NetworkUtils.getActiveNetworkInfo(getHostActivity()));
    }

    @Override
    public BaseActivity getHostActivity() {
        // The cast throws ClassCastException if the fragment sits in any other activity. When the
        // fragment is detached, getActivity returns null and the cast passes null through.
        return (OdersDertailsActivity) getActivity();
    }


    /**
     * 修改寄件地址.补单的订单
     *
     * @param context
     * @param orderId
     */
    public void updateSendContact(final Context context, String orderId) {
        OdersDertailsActivity activity = (OdersDertailsActivity) getHostActivity();
        // The inspectNet result is handed to HttpClientManager.post as its connectivity flag.
        boolean netConnectivity = activity.inspectNet();
        Map<String, String> param = new HashMap<>();
        param.put("sid", activity.getSid());
        param.put("dv",activity.getDv());
        param.put("av",AppUtils.VERSION_NAME);
        param.put("ctc", activity.getCtc());
        param.put("up", activity.getUp());
        param.put("orderId", orderId);
        // The contact's name, phone and address are sent alongside the host activity's sid, dv,
        // ctc and up values.
        param.put("name", contactInfo.getContactName());
        param.put("phone", contactInfo.getPhone());
        param.put("address", contactInfo.getAddress());

        HttpClientManager.post(netConnectivity,"c/order/update-send-contact.do", param, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The host is looked up again because the callback may arrive after the fragment
                // is detached, when getHostActivity returns null.
                BaseActivity host = getHostActivity();
                if (host != null) {
                    host.handleErrors(e);
                }

            }


            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String result = object.getString("result");
                    // Only result "00" counts as success and copies contactInfo into the three
                    // sender fields. Any other code goes to handleCode with the server's msg, or
                    // an empty string when msg is absent.
                    if (result.equals("00")) {
                        if (contactInfo != null) {
                            send_customerName.setText(contactInfo.getContactName());
                            send_customerPhone.setText(contactInfo.getPhone());
                            send_clo_addr.setText(contactInfo.getAddress());
                        }
                    } else {
                        getHostActivity().handleCode("c/order/update-send-contact.do", result,object.has("msg")?object.getString("msg"):"");
                    }

                } catch (JSONException e) {
                    // A malformed response body is only printed, and the sender fields keep their
                    // old values.
                    e.printStackTrace();
                }


            }
        });

    }

}
