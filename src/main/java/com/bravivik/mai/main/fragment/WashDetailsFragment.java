/*
 * Shows one order's details inside the host order-details activity: pickup and delivery contacts,
 * item rows with their matching insurance entries, deduction and price totals, and invoice fields.
 * It also shows or hides the cancel, pay and change-time areas according to the order's display
 * status. initView takes every piece of data from the host activity, cast to
 * OdersDertailsActivity, and fills the views; it sets orderdetails before calling initListView and
 * initRedCouponView, because both filter rows by that order's id. Click handlers open a contact
 * picker, a payment screen or a cancel confirmation. cancleOrder and putData post to the server
 * with session parameters read from the activity and pass any failure back to it.
 */
package com.bravivik.mai.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.activity.OdersDertailsActivity;
import com.bravivik.mai.main.activity.WaitingPayActivity;
import com.bravivik.mai.main.adapter.InsurListViewAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.CalculateUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no data of its own beyond what initView copies from the host activity and what the caller
 * puts in contact_info.
 */
public class WashDetailsFragment extends BaseFragment {
  @BindView(R.id.customerName) TextView customerName;
  @BindView(R.id.customerPhone) TextView customerPhone;
  @BindView(R.id.get_clo_time) TextView get_clo_time;
  @BindView(R.id.get_clo_addr) TextView get_clo_addr;
  @BindView(R.id.send_customerName) TextView send_customerName;
  @BindView(R.id.send_customerPhone) TextView send_customerPhone;
  @BindView(R.id.send_clo_addr) TextView send_clo_addr;
  @BindView(R.id.listview) MyListView listview;
  @BindView(R.id.red_package) TextView red_package;
  @BindView(R.id.discount_coupon) TextView discount_coupon;
  @BindView(R.id.discount_coupon_text) TextView discount_coupon_text;
  @BindView(R.id.cash_coupon) TextView cash_coupon;
  @BindView(R.id.all_price) TextView all_price;
  @BindView(R.id.discount_all) TextView discount_all;
  @BindView(R.id.order_id) TextView order_id;
  @BindView(R.id.cancle_rela) RelativeLayout cancle_rela;
  @BindView(R.id.order_pick_time) TextView order_pick_time;
  @BindView(R.id.is_biggest_goods) TextView is_biggest_goods;
  @BindView(R.id.transport_cost) TextView transport_cost;
  @BindView(R.id.annual_card) TextView annual_card;
  @BindView(R.id.annual_card_container) RelativeLayout annual_card_container;
  @BindView(R.id.change_time_linear) RelativeLayout change_time_linear;
  @BindView(R.id.balance_info) TextView balance_info;
  @BindView(R.id.email) TextView email;
  @BindView(R.id.indicated_above) TextView indicated_above;
  @BindView(R.id.payment_immedaitely) Button payment_immedaitely;
  @BindView(R.id.container_coupont) LinearLayout container_coupont;
  @BindView(R.id.container_orderdetails) LinearLayout container_orderdetails;
  @BindView(R.id.container_orderinfo) LinearLayout container_orderinfo6;
  @BindView(R.id.container_pickinfo) LinearLayout container_pickinfo;
  @BindView(R.id.container_sendinfo) LinearLayout container_sendinfo;
  @BindString(R.string.dot_discount_coupon) String dot_discount_coupon;
  /**
   * Filled in initView from the host activity; the null checks in the helper methods and the pay
   * handler guard against use before that.
   */
  public OrderDetails orderdetails = null;
  /**
   * Set from outside the fragment; putData reads it both to build the request and, on success, to
   * refresh the delivery views, so it must be non-null before putData runs.
   */
  public Contact_Info contact_info;
  /**
   * Built up by initListView and handed to the adapter as the same list object; entries are only
   * ever appended.
   */
  private ArrayList<Self_MatrailListData> materialItemList = new ArrayList<Self_MatrailListData>();
  @Override public int getFragmentLayoutId() {
    return R.layout.fragment_wash_details;
  }

  @Override public void initView(View view, Bundle savedInstanceState) {

    // The cast throws ClassCastException if the fragment is hosted by any other activity type.
    OdersDertailsActivity activity = ((OdersDertailsActivity) getActivity());
    orderdetails = activity.getOrderDetails();
    L.e("订单详情的fragment里边的信息========" + orderdetails.toString());
    String masterData = activity.getMasterData();
    // Both helpers match rows against orderdetails.getOrderId(), so the assignment above has to
    // come first.
    initListView(activity.getItemListData(), masterData, activity.getinsurListData());
    initRedCouponView(activity.getamountlistData());

    customerName.setText(orderdetails.getGetName());
    customerPhone.setText(orderdetails.getGetPhone());
    get_clo_time.setText(orderdetails.getGetTime());
    get_clo_addr.setText(orderdetails.getGetAddress());
    send_customerName.setText(orderdetails.getSendName());
    send_customerPhone.setText(orderdetails.getSendPhone());
    send_clo_addr.setText(orderdetails.getSendAddress());
    order_id.setText(orderdetails.getOrderId());
    order_pick_time.setText(orderdetails.getCreateTime());

    // An empty remark shows a fixed placeholder text; the three invoice fields below follow the
    // same rule.
    if (StringUtils.notEmpty(orderdetails.getRemark())){
        is_biggest_goods.setText(orderdetails.getRemark());
    }else {
        is_biggest_goods.setText("无");
    }

    if (StringUtils.notEmpty(orderdetails.getInvoiceTitle())){
        balance_info.setText(orderdetails.getInvoiceTitle());
    }else {
        balance_info.setText("无");
    }
    if (StringUtils.notEmpty(orderdetails.getInvoiceMailBox())){
        email.setText(orderdetails.getInvoiceMailBox());
    }else {
        email.setText("无");
    }
    if (StringUtils.notEmpty(orderdetails.getInvoiceNo())){
        indicated_above.setText(orderdetails.getInvoiceNo());
    }else {
        indicated_above.setText("无");
    }

    // 这些状态下不显示取消订单
    if (orderdetails.getDisplayStatus().equals("D03") ||
        orderdetails.getDisplayStatus().equals("D04") ||
        orderdetails.getDisplayStatus().equals("D05") ||
        orderdetails.getDisplayStatus().equals("D07") ||
        orderdetails.getDisplayStatus().equals("D08") ||
        orderdetails.getDisplayStatus().equals("D13") ||
        orderdetails.getDisplayStatus().equals("D98") ||
        orderdetails.getDisplayStatus().equals("D99") ||
        orderdetails.getDisplayStatus().equals("D09")) {

      // The cancel row is hidden for the statuses listed above and shown for every other status.
      cancle_rela.setVisibility(View.GONE);

    } else {
      cancle_rela.setVisibility(View.VISIBLE);
    }

    // Only status D12 shows the pay button and hides the coupon block; for other statuses both
    // keep the visibility set in the layout.
    if (orderdetails.getDisplayStatus().equals("D12")) {
      payment_immedaitely.setVisibility(View.VISIBLE);
      container_coupont.setVisibility(View.GONE);
    }
    // D08 and D09 also hide the change-time row, in addition to the cancel row hidden above.
    if (orderdetails.getDisplayStatus().equals("D08")
            ||orderdetails.getDisplayStatus().equals("D09")  ) {
      change_time_linear.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps only the item rows whose order id equals this order's id. Each kept row is copied into a
   * Self_MatrailListData, and the insurance rows with the same order id and item id are attached
   * to it. Example: item rows A and B, plus three insurance rows, two of them carrying item id A,
   * give A two insurance entries and B an empty list. Nothing is built if orderdetails is null.
   */
  private void initListView(ArrayList<ChageOrderSimpleDatail> data, String masterData,
      ArrayList<InsurListData> insurListData) {
    if (orderdetails != null) {
      for (int i = 0; i < data.size(); i++) {
        ChageOrderSimpleDatail changeOrderSimpleDatail = data.get(i);
        if (orderdetails.getOrderId().equals(changeOrderSimpleDatail.getOrderId())) {
          Self_MatrailListData myAsset = new Self_MatrailListData();
          // The item id is the key for matching insurance rows in the inner loop.
          String id = changeOrderSimpleDatail.getItemId();
          myAsset.setFinishCode(changeOrderSimpleDatail.getFinishCode());
          myAsset.setItemPrice(changeOrderSimpleDatail.getItemPrice());
          myAsset.setMaterialId(changeOrderSimpleDatail.getMaterialId());
          myAsset.setOrderId(orderdetails.getOrderId());
          myAsset.setUnit(changeOrderSimpleDatail.getUnit());
          myAsset.setArea(changeOrderSimpleDatail.getArea());
          myAsset.setPrice(changeOrderSimpleDatail.getPrice());
          myAsset.setSaleType(changeOrderSimpleDatail.getSaleType());
          // A fresh list per item keeps insurance rows from carrying over between items, and gives
          // an item with no match an empty list rather than null.
          List<InsurListData> listData = new ArrayList<InsurListData>();
          for (int j = 0; j < insurListData.size(); j++) {
            InsurListData insurListData1 = insurListData.get(j);
            L.e("订单号=" + orderdetails.getOrderId()
                + "insurListData.getOrderId()=="
                + insurListData1.getOrderId()
                + "  insurListData.getMaterialId()=="
                + insurListData1.getMaterialId()
                + "     ===id=="
                + id);

            if (orderdetails.getOrderId().equals(insurListData1.getOrderId()) && insurListData1.getItemId().equals(id)) {
              listData.add(insurListData1);
            }
          }
          myAsset.setInsurListDataList(listData);
          materialItemList.add(myAsset);
        }
      }

      // The adapter is created once, after all matches are collected; masterData is passed through
      // unchanged.
      InsurListViewAdapter adapter = new InsurListViewAdapter(getActivity(), materialItemList, masterData);

      listview.setAdapter(adapter);
    }
  }

  /**
   * Finds the first amount row for this order and fills the deduction, shipping, discount, total
   * and annual-card views from it. The break stops at that first match. If no row matches, the
   * views keep their layout text.
   */
  private void initRedCouponView(ArrayList<OrderAmountlistData> amountlistData) {

    if (orderdetails != null) {
      for (int i = 0; i < amountlistData.size(); i++) {
        String orderid = orderdetails.getOrderId();

        OrderAmountlistData paresAmount = amountlistData.get(i);
        if (orderid.equals(paresAmount.getOrderId())) {
          red_package.setText(String.valueOf(paresAmount.getRedDeduction()));
          cash_coupon.setText(String.valueOf(paresAmount.getCouponDeduction()));
          float groupDeduction = paresAmount.getGroupDeduction();
          float vipDeduction = paresAmount.getVipDeduction();
          // Label priority: a nonzero group deduction wins over a VIP deduction, which wins over
          // the voucher deduction. Example: group 0 and VIP 5.0 shows the VIP label and "5.0",
          // because float concatenation prints the decimal.
          if (groupDeduction != 0) {
            discount_coupon_text.setText("集团优惠:");
            discount_coupon.setText(groupDeduction + "");
          } else if (vipDeduction !=0) {
            discount_coupon_text.setText("会员优惠");
            discount_coupon.setText(vipDeduction + "");
          } else {
            discount_coupon_text.setText(dot_discount_coupon);
            discount_coupon.setText(String.valueOf(paresAmount.getVoucherDeduction()));
          }
          // Shipping is shown net of its own deduction. Example: fee 10 and deduction 10 pass 0 to
          // calculateFromFloat.
          transport_cost.setText(String.valueOf(
              CalculateUtils.calculateFromFloat(paresAmount.getExpressFee() - paresAmount.getExpressFeeDeduction())));
          // The discount figure leaves out the shipping deduction, which is already netted in the
          // shipping cost, and the annual-card deduction, which has its own row. Example: total
          // deduction 30, shipping deduction 10 and annual 5 give 15.
          discount_all.setText(
              "(优惠¥" + CalculateUtils.calculateFromFloat(
                  paresAmount.getTotalDeduction() - paresAmount.getExpressFeeDeduction()
                      - paresAmount.getAnnualDeduction()) + ")");
          L.d("orderId"
                  + orderid
                  + "    >>>>>>>>>>>>"
                  + CalculateUtils.calculateFromFloat(paresAmount.getTotalAmount()
                  + paresAmount.getInsuranceFee()
                  + paresAmount.getExpressFee()
                  - paresAmount.getExpressFeeDeduction())
                  + "   paresAmount.getTotalAmount()=="
                  + paresAmount.getTotalAmount()
                  + "   paresAmount.getInsuranceFee()="
                  + paresAmount.getInsuranceFee()
                  + "   paresAmount.getExpressFee()="
                  + paresAmount.getExpressFee()
                  + "   paresAmount.getExpressFeeDeduction()="
                  + paresAmount.getExpressFeeDeduction());
          // Total is item amount plus insurance plus net shipping; no other deduction is
          // subtracted here. Example: 100 + 5 + 10 − 10 gives 105.
          all_price.setText(String.valueOf(
              CalculateUtils.calculateFromFloat(paresAmount.getTotalAmount()
                  + paresAmount.getInsuranceFee()
                  + paresAmount.getExpressFee()
                  - paresAmount.getExpressFeeDeduction())));

          // The annual-card row appears only for a nonzero annual deduction; otherwise it is
          // removed from the layout.
          if (paresAmount.getAnnualDeduction() != 0) {
            annual_card_container.setVisibility(View.VISIBLE);
            annual_card.setText(String.valueOf(paresAmount.getAnnualDeduction()));
          } else {
            annual_card_container.setVisibility(View.GONE);
          }
          break;
        }
      }
    }
  }

  /**
   * Empty override of a BaseFragment hook; request errors are handled through each call's onError
   * instead.
   */
  @Override public void RequestError() {

  }

  /**
   * One handler serves three buttons; address change and cancel both ask for confirmation before
   * acting.
   */
  @OnClick({ R.id.change_addr, R.id.payment_immedaitely, R.id.cancle_oder})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.change_addr:
              //这里要进入一个选择联系人的页面
          new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("是否修改?")
                  .setPositiveButton("是", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          Intent intent = new Intent();
                          // Started through the activity, so the result with request code 100 goes
                          // to the activity's onActivityResult, not the fragment's. The extras
                          // carry flag "1", the pickup district id and the order id.
                          intent.setClass(getActivity(), ContactListActivity.class);
                          intent.putExtra("flag", "1");
                          intent.putExtra("districtId", String.valueOf(orderdetails.getGetDistrict()));
                          intent.putExtra("orderId", orderdetails.getOrderId());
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
      case R.id.cancle_oder:
          new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle("是否取消该订单?")
                  .setPositiveButton("是", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          // The cancel request is only sent after the user confirms.
                          cancleOrder();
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
      case R.id.payment_immedaitely:

        // Passes the same lists the host activity holds, plus the order itself, so the payment
        // screen can rebuild the same view.
        if (orderdetails != null) {
          Intent intent = new Intent(getActivity(), WaitingPayActivity.class);
          intent.putParcelableArrayListExtra("insurListData",
              ((OdersDertailsActivity) getActivity()).getinsurListData());
          intent.putExtra("orderdetails", orderdetails);
          intent.putParcelableArrayListExtra("itemListData",
              ((OdersDertailsActivity) getActivity()).getItemListData());
          intent.putParcelableArrayListExtra("amountlistData",
              ((OdersDertailsActivity) getActivity()).getamountlistData());

          ActivityOptionsCompat compat =
              ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());

          // startActivity(Intent, Bundle) with the scene-transition bundle is used only from API
          // 16; older versions start the screen without the animation.
          if (Build.VERSION.SDK_INT >= 16) {
            getActivity().startActivity(intent, compat.toBundle());
          } else {
            getActivity().startActivity(intent);
          }
        }
        break;
      default:
        break;
    }
  }


  /**
   * Posts a new delivery contact for orderId using the fields of contact_info, and updates the
   * delivery views only after the server accepts it.
   */
  public void putData(Context context, final String orderId) {
    OdersDertailsActivity activity = ((OdersDertailsActivity) getActivity());
    // The connectivity result is passed to HttpClientManager rather than checked here.
    boolean connected = activity.inspectNet();
    Map<String, String> params = new HashMap<>();
    params.put("sid", activity.getSid());
    params.put("dv", activity.getDv());
    params.put("av", PhoneConfig.AVNUMBER);
    params.put("ctc", activity.getCtc());
    params.put("up", activity.getUp());
    params.put("orderId", orderId);
    params.put("name", contact_info.getContactName());
    params.put("phone", contact_info.getPhone());
    params.put("address", contact_info.getAddress());
    HttpClientManager.postJsonData(connected, "c/order/update-send-contact.do", params, new StringHttpCallBack() {
      @Override
      public void onError(Throwable arg0) {
        super.onError(arg0);
        ((OdersDertailsActivity)getActivity()).handleErrors(arg0);
      }

      @Override
      public void onSuccess(String t) {
        try {
          JSONObject jsonObject = new JSONObject(t);
          String resultCode = jsonObject.getString("result");
          switch (resultCode) {
            // Result "00" takes the success branch: the server's msg is shown as a toast and the
            // delivery name, phone and address are copied from contact_info.
            case "00":
              T.showShort(getActivity(),jsonObject.getString("msg"));
              if (WashDetailsFragment.this.contact_info != null) {
                send_customerName.setText(WashDetailsFragment.this.contact_info.getContactName());
                send_customerPhone.setText(contact_info.getPhone());
                send_clo_addr.setText(WashDetailsFragment.this.contact_info.getAddress());
              }
              break;
            // Any other result code goes to the activity's handleCode with the endpoint and the
            // msg, or an empty string when the response has no msg.
            default:
              ((OdersDertailsActivity) getActivity()).handleCode("c/order/update-send-contact.do", resultCode,
                      jsonObject.has("msg")?jsonObject.getString("msg"):"");
              break;
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }


  /**
   * Posts a cancel request for the current order with the same session parameters as putData.
   */
  private void cancleOrder() {
    OdersDertailsActivity activity = ((OdersDertailsActivity) getActivity());
    boolean connected = activity.inspectNet();
    Map<String, String> params = new HashMap<>();
    params.put("sid", activity.getSid());
    params.put("dv", activity.getDv());
    params.put("av", PhoneConfig.AVNUMBER);
    params.put("ctc", activity.getCtc());
    params.put("up", activity.getUp());
    params.put("orderId", orderdetails.getOrderId());
    HttpClientManager.postJsonData(connected, "c/order/cancel.do", params, new StringHttpCallBack() {
      @Override
      public void onError(Throwable arg0) {
        super.onError(arg0);
        ((OdersDertailsActivity)getActivity()).handleErrors(arg0);
      }

      @Override
      public void onSuccess(String t) {
        try {
          JSONObject jsonObject = new JSONObject(t);

          String resultCode = jsonObject.getString("result");
          switch (resultCode) {
            case "00":
              T.showShort(BaseApplication.getInstance(), "取消成功");
              // The result intent copies the launching intent's "page" extra as "number", with 1
              // as the fallback. It is then returned with RESULT_OK and this screen is closed.
              Intent intent = new Intent(getActivity(), OrderListActivity.class);
              Intent intent1 = getActivity().getIntent();
              if (intent1.hasExtra("page")) {
                intent.putExtra("number", intent1.getIntExtra("page", 1));
              }
              getActivity().setResult(Activity.RESULT_OK, intent);
              getActivity().finish();

              break;
            default:
              ((OdersDertailsActivity) getActivity()).handleCode("c/order/cancel.do", resultCode,
                      jsonObject.has("msg")?jsonObject.getString("msg"):"");
              break;
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Empty override of a BaseFragment hook; each request parses its own response in onSuccess.
   */
  @Override public void CheckResponseData(String params, String msg) {

  }
}
