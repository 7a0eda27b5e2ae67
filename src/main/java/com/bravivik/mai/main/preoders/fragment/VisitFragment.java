/*
 * Runs the door-to-door order form. It shows the pickup contact passed in the arguments and lets
 * the user pick or add pickup and delivery contacts through other activities. It also takes a
 * pickup time from a popup, collects large-item, invoice, insurance and extra-service choices, and
 * submits the order through the hosting PreActivity. Feature flags come from
 * PreActivity.getOfflineConfig. Through PreCallback, onTimeOptions builds the time popup, onResult
 * builds the fee explanation dialog and onRefresh creates the confirmation dialog; the public
 * showTransportCharge fills in the fee. getContactData and sendContactData hold the two contacts,
 * and while sendSameAsGet is true the delivery side mirrors the pickup side.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnViewActionListener;
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.marketing.WebViewPriceConfrimedActivity;
import com.bravivik.mai.main.mine.address.AddNewContactActivity;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.callback.PreCallback;
import com.bravivik.mai.main.preoders.selfview.TimePickerPopup;
import com.bravivik.mai.main.selfview.BtnMsgDialog;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import androidx.appcompat.app.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Must be hosted by PreActivity, because several methods cast getActivity() to it without checking
 * the type first.
 */
public class VisitFragment extends BaseFragment implements PreCallback {


    /**
     * Set from the show_freight_confirm_tip flag; when true, submitOrder first shows the freight
     * notice and only submits after the user taps the agree button.
     */
    private boolean showFreightConfirm;

    @BindView(R.id.tv_time_show)
    TextView change_time_text;
    @BindView(R.id.show_get_contact)
    LinearLayout show_get_contact;
    @BindView(R.id.choose_get_contact)
    RelativeLayout choose_get_contact;
    @BindView(R.id.send_container)
    LinearLayout sendclothes_addr_reala;
    @BindView(R.id.show_send_contact)
    LinearLayout show_send_contact;
    @BindView(R.id.choose_send_contact)
    RelativeLayout choose_send_contact;
    @BindView(R.id.is_provide_elebill)
    LinearLayout is_provide_elebill;

    @BindView(R.id.transport_container)
    RelativeLayout transport_container;
    @BindView(R.id.transport_charge_tv)
    TextView transport_charge_tv;
    @BindView(R.id.name_business_edit)
    ClearEditText name_business_edit;
    @BindView(R.id.name_email_edit)
    ClearEditText name_email_edit;
    @BindView(R.id.indicated_above)
    ClearEditText indicated_above;
    @BindView(R.id.get_name_edit_get)
    TextView name_edit_get;
    @BindView(R.id.get_phone_edit_get)
    TextView phone_edit_get;
    @BindView(R.id.get_clothes_addr)
    TextView tv_getclothes_addr;
    @BindView(R.id.tv_getclothes_date)
    TextView tv_getclothes_date;
    @BindView(R.id.send_name_edit_get)
    TextView name_edit_send;
    @BindView(R.id.send_phone_edit_get)
    TextView phone_edit_send;
    @BindView(R.id.send_clothes_addr)
    TextView tv_sendclothes_addr;
    @BindView(R.id.commit_oder_date)
    Button commitOderDate;
    @BindView(R.id.toggle_btn_one)
    ToggleButton toggle_btn_one;
    @BindView(R.id.toggle_btn_three)
    ToggleButton toggle_btn_three;
    @BindView(R.id.price_confirmed_layout)
    RelativeLayout price_confirmed_layout;
    @BindView(R.id.addtion_serve_layout)
    RelativeLayout addtion_serve_layout;
    @BindView(R.id.box_price_confirmed)
    ToggleButton box_price_confirmed;
    @BindView(R.id.box_addtion_serve)
    ToggleButton box_addtion_serve;
    private TimePickerPopup timePopup;
    private AlertDialog transportFeeDialog;


    /**
     * True while the delivery toggle is off; submitOrder then reuses the pickup name, phone,
     * address and region code for delivery, and pickup results from onActivityResult are copied
     * into sendContactData.
     */
    private boolean sendSameAsGet = true;
    /**
     * Decides whether submitOrder reads and validates the invoice fields; switching the toggle off
     * also blanks them.
     */
    private boolean needInvoice = false;
    private String contactType = "0";
    @BindView(R.id.box_carpet)
    CheckBox box_carpet;
    @BindView(R.id.box_curtain)
    CheckBox box_curtain;
    @BindView(R.id.box_other)
    CheckBox box_other;
    /**
     * Pickup contact; null until one arrives in the arguments or from onActivityResult, and
     * checked before the time popup opens and before the pickup region code is built.
     */
    private ContactData getContactData;
    /**
     * Delivery contact; it may be the very same object as getContactData, because bindGetContact,
     * the delivery toggle and the pickup results assign the reference rather than building a new
     * one.
     */
    private ContactData sendContactData;
    /**
     * Sent as the insur parameter: "1" while the insurance toggle is on, otherwise "0".
     */
    private String insurStatus = "0";
    /**
     * Sent as the amend parameter: "1" while the extra-service toggle is on, otherwise "0".
     */
    private String amendStatus = "0";

    /**
     * Freight notice from the last showTransportCharge call that passed its city check; shown in
     * the confirmation dialog at submit time.
     */
    private String order_freight_notice;

    @BindString(R.string.boy_get_clothes_time)
    String boy_get_clothes_time;
    @BindString(R.string.contact_add_first)
    String contact_add_first;
    private BtnMsgDialog confirmDialog;
    /**
     * Built in bindGetContact; supplies the cached city code (getCtc), the freight category, the
     * region key for submission and the timed tip dialog used by the city checks.
     */
    private ContactSelection orderHelper;
    /**
     * The value "0" turns on the same-city checks in showTransportCharge and submitOrder; any
     * other value skips them.
     */
    private String crossCityFlag = "0";
    private String bigMaterialTip;
    /**
     * True while neither curtain nor other is checked, so the large-item tip appears when one of
     * those boxes is touched while both were clear.
     */
    private boolean showCarpetTip = true;
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
      Bundle arguments=  getArguments();
      // The pickup contact is bound and the toggle listeners are attached only when arguments
      // exist; the order flags are applied either way.
      if( null!=arguments) {
          // The parcelable may be missing, and bindGetContact then shows the choose-contact layout
          // instead of the contact details.
          ContactData visitData= arguments.getParcelable("visitData");
          bindGetContact(visitData);
          initEvent();
      }else{
          LogUtils.debug("==============造成空白原因===============");
      }
        applyOrderFlags();

    }

    private void applyOrderFlags() {
       PreActivity activity=   (PreActivity) getActivity();
        // The map values are read without defaults and compared with equals, so every key used
        // below must be present; "1" means enabled.
        Map<String,String> flags =activity.getOfflineConfig();

        String price_confirmed=flags.get("flag_insur");
        String amend_flag=flags.get("flag_amend");
        // Kept in a field because the same-city checks run later, at freight and submit time.
        crossCityFlag= flags.get("flag_cross");
        String oneKeyOrder=flags.get("one_key_order_show_freight_tip");
        bigMaterialTip = flags.get("big_material_tip");
        showFreightConfirm = flags.get("show_freight_confirm_tip").equals("1");

        if(price_confirmed.equals("1")){
            price_confirmed_layout.setVisibility(View.VISIBLE);
        }else{
            price_confirmed_layout.setVisibility(View.GONE);
        }
        if(amend_flag.equals("1")){
            addtion_serve_layout.setVisibility(View.VISIBLE);
        }else{
            addtion_serve_layout.setVisibility(View.GONE);
        }
        if(oneKeyOrder.equals("1")){
            transport_container.setVisibility(View.VISIBLE);
        }else{
            transport_container.setVisibility(View.GONE);
        }
    }

    private void bindGetContact(ContactData getContactData) {
        // The helper is rebuilt on each bind and given the city code cached under "ctc" in
        // GPreferences, falling back to "3301" when nothing is saved.
        orderHelper = new ContactSelection(getContactData ,getActivity());
        String ctcCache= SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences","ctc", "3301");
        orderHelper.setContact(ctcCache);
        if(getContactData!=null){
            this.getContactData=getContactData;
            // Delivery starts as the same object as pickup, which matches the toggle's default
            // state where delivery equals pickup.
            sendContactData= this.getContactData;

            name_edit_get.setText(this.getContactData.getContactName());
            phone_edit_get.setText(this.getContactData.getPhone());
            tv_getclothes_addr.setText(this.getContactData.getAddress());
            choose_get_contact.setVisibility(View.GONE);
            show_get_contact.setVisibility(View.VISIBLE);
        }else{
            choose_get_contact.setVisibility(View.VISIBLE);
            show_get_contact.setVisibility(View.GONE);
        }
        // Freight is requested only when both contacts are known; with a null contact the method
        // stops after updating the layouts.
        if(this.getContactData==null) return;
        if(sendContactData==null) return;
        queryFreightByAddress();




    }
    private void queryFreightByAddress() {
        // Clearing the time forces a new pick after the address changes, since submitOrder rejects
        // an empty time.
        tv_getclothes_date.setText("");
        String address=  getContactData.getAddress();
        LogUtils.debug("====取件地址=="+address);
        try {
            // UTF-8 URL encoding turns spaces into + and non-ASCII characters into %XX sequences,
            // so "a b" becomes "a+b"; if encoding throws, the raw address is passed on.
            address= URLEncoder.encode(address,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ((PreActivity)getActivity()).requestHomeDelivery(address);

    }


    /**
     * Shows the freight once the same-city check passes; on a mismatch it shows the timed tip and
     * returns, so the notice, category and displayed fee keep their earlier values.
     */
    public void showTransportCharge(String freight_id,String unit_price, String distance_price, String freightNotice) {
        // "0": ordering is only allowed inside the currently selected city
        if(crossCityFlag.equals("0")){
            // Requires getCtc() to parse as an integer and getContactData to be non-null at this
            // point.
            if(Integer.parseInt(orderHelper.getCtc())!= getContactData.getCityId()){
                String orderTip="暂不支持跨城市下单,请选择该城市地址";
                // The tip closes by itself after the 3000L duration given here.
                orderHelper.getDialog().showTimed(orderTip,3000L);
                return;
            }
        }

        order_freight_notice = freightNotice;
        orderHelper.setCategory(freight_id);
        // Both parts are converted with MathUtils and added, and the float is concatenated to a
        // string, so a total of 12 is displayed as 12.0.
        float f_freight = MathUtils.convertToScaledNumber(unit_price);
        float d_freight = MathUtils.convertToScaledNumber(distance_price);
        float sum_freight = f_freight + d_freight;
        transport_charge_tv.setText("" + sum_freight);

    }
    private void initEvent() {
        change_time_text.setText(boy_get_clothes_time);
        // On means a separate delivery contact: the delivery form is prefilled from the pickup
        // contact, or the choose layout is shown when there is no pickup contact yet.
        toggle_btn_one.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on == true) {
                    sendSameAsGet = false;
                    sendclothes_addr_reala.setVisibility(View.VISIBLE);
                    if (getContactData != null) {
                        choose_send_contact.setVisibility(View.GONE);
                        show_send_contact.setVisibility(View.VISIBLE);
                        sendContactData = getContactData;
                        name_edit_send.setText(sendContactData.getContactName());
                        phone_edit_send.setText(sendContactData.getPhone());
                        tv_sendclothes_addr.setText(sendContactData.getAddress());
                    } else {
                        choose_send_contact.setVisibility(View.VISIBLE);
                        show_send_contact.setVisibility(View.GONE);
                    }
                } else {
                    // Off marks delivery as the same as pickup but leaves sendContactData and the
                    // delivery views untouched; submitOrder ignores them while sendSameAsGet is
                    // true.
                    contactType = "0";
                    sendSameAsGet = true;
                    sendclothes_addr_reala.setVisibility(View.GONE);
                }

            }
        });
        toggle_btn_three.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on == true) {
                    needInvoice = true;
                    is_provide_elebill.setVisibility(View.VISIBLE);
                } else {
                    needInvoice = false;
                    is_provide_elebill.setVisibility(View.GONE);
                    // Blanking the fields means turning the invoice back on starts from empty
                    // inputs.
                    name_business_edit.setText("");
                    name_email_edit.setText("");
                    indicated_above.setText("");
                }

            }
        });
        box_price_confirmed.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on == true) {
                    insurStatus = "1";
                } else {
                    insurStatus = "0";
                }
            }
        });
        box_addtion_serve.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean flag) {
                if (flag == true) {
                    amendStatus = "1";
                } else {
                    amendStatus = "0";
                }
            }
        });
    }

    /**
     * Keeps the carpet box exclusive of curtain and other, which may be checked together. Calling
     * setChecked on another box fires this handler again for that box whenever its state changes,
     * so the calls can nest.
     */
    @OnCheckedChanged({R.id.box_curtain, R.id.box_carpet, R.id.box_other})
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (view.getId()) {
            // Carpet is submitted as "无", so touching it clears curtain and other.
            case R.id.box_carpet:
                box_other.setChecked(false);
                box_curtain.setChecked(false);
                break;
            default:
                // Curtain or other always clears carpet; the tip with the big_material_tip text is
                // shown first only when showCarpetTip is true.
                if(showCarpetTip) {
                    View viewInternal = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_text_tip, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(viewInternal).create();
                    alertDialog.show();
                    Button cancel = viewInternal.findViewById(R.id.cancel);
                    TextView tip_text = viewInternal.findViewById(R.id.tip_text);
                    TextView text = viewInternal.findViewById(R.id.text);

                    tip_text.setText("小提示");
                    cancel.setText("知道了");
                    text.setText(bigMaterialTip);
                    viewInternal.findViewById(R.id.cancel).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                }
                box_carpet.setChecked(false);
                break;
        }
        // The nested setChecked calls above re-enter this handler and can change the box that was
        // touched, so its own state is applied again last.
        view.setChecked(checked);
        // Example: checking curtain with no box checked shows the tip and sets showCarpetTip to
        // false; unchecking it again leaves both boxes clear and sets it back to true.
        if (box_other.isChecked() || box_curtain.isChecked()){
               showCarpetTip=false;
        }
        if(!box_other.isChecked() && !box_curtain.isChecked()){
            showCarpetTip=true;
        }
    }

    @OnClick({R.id.choose_get_contact, R.id.choose_send_contact, R.id.show_get_contact, R.id.show_send_contact,
            R.id.get_clothes_date, R.id.price_confirmed_state, R.id.repair_serve, R.id.transport_cost, R.id.commit_oder_date})
    public void onClick(View view) {
        // Request codes 333, 444, 101 and 111 started here are matched by the same numbers in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.price_confirmed_state://了解报价认定
                Intent intent = new Intent(getActivity(), WebViewPriceConfrimedActivity.class);
                String baseUrl = SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_insurrance_intro");
                String phone = SharedPrefsUtil.getString(getActivity(), "GPreferences", "phone");
                String uid = SharedPrefsUtil.getString(getActivity(), "GPreferences", "uid");
                String sid = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "sid");
                String dv = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "dv");
                // Values are appended as stored in preferences, so m and n both carry the phone
                // number and device is fixed to "and".
                String url = baseUrl + "?m=" + phone + "&u=" + uid + "&n=" + phone + "&sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.repair_serve://了解增值服务
                Intent intent1 = new Intent(getActivity(), WebViewPriceConfrimedActivity.class);
                String baseUrl1 = SharedPrefsUtil.getString(getActivity(), "GPreferences", "url_amend_intro");
                String phone1 = SharedPrefsUtil.getString(getActivity(), "GPreferences", "phone");
                String uid1 = SharedPrefsUtil.getString(getActivity(), "GPreferences", "uid");
                String sid1 = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "sid");
                String dv1 = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "dv");
                // Same query layout as the price-confirmation page, built on the url_amend_intro
                // base instead.
                String url1 = baseUrl1 + "?m=" + phone1 + "&u=" + uid1 + "&n=" + phone1 + "&sid=" + sid1 + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv1 + "&device=and";
                intent1.putExtra("url", url1);
                startActivity(intent1);
                break;
            case R.id.choose_get_contact://选择联系人
                contactType = "0";//取件联系人

                // 333 returns a newly added pickup contact.
                openAddContact(333);
                break;
            case R.id.choose_send_contact:
                contactType = "1";//送件联系人
                // 444 returns a newly added delivery contact.
                openAddContact(444);
                break;
            case R.id.show_get_contact://显示地址,地址可以重新选择

                contactType = "0";//取件联系人
                // 101 returns a pickup contact chosen from the saved list.
                openContactList(101);
                break;
            case R.id.show_send_contact:
                contactType = "1";//送件联系人

                // 111 returns a delivery contact chosen from the saved list.
                openContactList(111);
                break;
            case R.id.get_clothes_date:
                if (getContactData == null) {
                    ToastUtils.showToast(getActivity(), "请先选择取衣信息");
                    return;
                }
                if (sendContactData == null) {
                    ToastUtils.showToast(getActivity(), "请先选择送衣信息");
                    return;
                }
                // The popup exists only after onTimeOptions received non-empty tabs; until then
                // the tap does nothing.
                if (timePopup == null) {
                    return;
                }
                if (timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    // The 0.5 dimming is reset to 1 by the dismiss listener set in onTimeOptions.
                    timePopup.setBackgroundAlpha(0.5f);
                    timePopup.showAtLocation((View) getActivity().findViewById(R.id.detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.transport_cost:
                // The dialog exists only after onResult received a non-empty fee description;
                // otherwise the tap does nothing.
                if (transportFeeDialog != null && !transportFeeDialog.isShowing()) {
                    transportFeeDialog.show();
                }
                break;
            case R.id.commit_oder_date:
                // Submission goes ahead only when ExitConfirmHelper.isClickIntervalElapsed()
                // returns true.
                if (ExitConfirmHelper.isClickIntervalElapsed()==false) return;
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the saved-contact list; the choice comes back under the "data" extra in
     * onActivityResult with the given request code.
     */
    private void openContactList(int i) {

        Intent intent = new Intent(getActivity(), ContactListActivity.class);
        startActivityForResult(intent, i);
    }

    /**
     * Opens the add-contact screen titled with contact_add_first; the new contact comes back under
     * the "data" extra.
     */
    private void openAddContact(int i) {

        Intent intent = new Intent(getActivity(), AddNewContactActivity.class);
        intent.putExtra("title", contact_add_first);
        startActivityForResult(intent, i);
    }

    /**
     * Reads the form from the views, checks it in a fixed order, and stops at the first failure
     * with a toast. If every check passes, it builds the parameter map and hands it to
     * PreActivity.submitOrder, either directly or after confirmation.
     */
    private void submitOrder() {
        String getName = name_edit_get.getText().toString();
        String getMobile = phone_edit_get.getText().toString();
        String getAddress = tv_getclothes_addr.getText().toString();//取衣地址

        String getTime = tv_getclothes_date.getText().toString();//取衣时间

        String getCode = null;//取件省市区编码
        String sendCode = null;//送件省市区编码

        if (getContactData != null) {//取件联系人数据
            // Region codes are "province,city,district", so ids 1, 2 and 3 give "1,2,3"; the code
            // stays null without a contact.
            getCode = getContactData.getProvinceId() + "," + getContactData.getCityId() + "," + getContactData.getDistrictId();
        }
        String sendContactName;
        String sendPhoneNumber;
        String sendContactAddress;
        // With the delivery toggle off, every delivery value, including the region code, is copied
        // from the pickup side.
        if (sendSameAsGet) {
            sendContactName = getName;
            sendPhoneNumber = getMobile;
            sendContactAddress = getAddress;
            sendCode = getCode;
        } else {
            sendContactName = name_edit_send.getText().toString();
            sendPhoneNumber = phone_edit_send.getText().toString();
            sendContactAddress = tv_sendclothes_addr.getText().toString();//送衣地址
            if (sendContactData != null) {//送件联系人数据
                sendCode = sendContactData.getProvinceId() + "," + sendContactData.getCityId() + "," + sendContactData.getDistrictId();
            }

        }

        // Later checks overwrite earlier ones. Because carpet excludes the other two, the result
        // is "无", "其他", "窗帘" or "窗帘,其他", or it stays empty when no box is checked.
        String biggest_goods = "";//是否有大件
        if (box_other.isChecked()) {
            biggest_goods = "其他";
        }
        if (box_carpet.isChecked()) {
            biggest_goods = "无";
        }
        if (box_curtain.isChecked()) {
            biggest_goods = "窗帘";
        }
        if (box_other.isChecked() && box_curtain.isChecked()) {
            biggest_goods = "窗帘,其他";
        }

        //发票选择时
        String invoiceNote = "";
        String invoiceName = "";
        String invoiceTab = "";
        if (needInvoice) {
            invoiceName = name_business_edit.getText().toString();
            invoiceNote = name_email_edit.getText().toString();
            invoiceTab = indicated_above.getText().toString();
        }
        // Type "2" is used only when the third invoice field has text; since that field is read
        // only with needInvoice, the type is "1" without an invoice.
        String invoiceType = "1";
        if (StringUtils.isNotEmpty(invoiceTab)) {
            invoiceType = "2";
        } else {
            invoiceType = "1";
        }

        // Validation runs in this order: pickup fields, delivery fields when separate, the
        // same-city rule, time, large items, then the invoice fields.
        if (!StringUtils.isNotEmpty(getName)) {
            ToastUtils.showToast(getActivity(), "请填写取件人联系人姓名");
            return;
        }
        if (!StringUtils.isNotEmpty(getMobile)) {
            ToastUtils.showToast(getActivity(), "请填写取件人手机号");
            return;
        }
        if (!StringUtils.isNotEmpty(getAddress)) {
            ToastUtils.showToast(getActivity(), "请填写取件地址");
            return;
        }


        if (!sendSameAsGet) {
            if (!StringUtils.isNotEmpty(sendContactName)) {
                ToastUtils.showToast(getActivity(), "请填写送件联系人姓名");
                return;
            }
            if (!StringUtils.isNotEmpty(sendPhoneNumber)) {
                ToastUtils.showToast(getActivity(), "请填写送件联系人手机号");
                return;
            }
            if (!StringUtils.isNotEmpty(sendContactAddress)) {
                ToastUtils.showToast(getActivity(), "请填写送件地址");
                return;
            }
            // A separate delivery contact must still be in the same city as pickup, compared by
            // integer city ids.
            if(sendContactData.getCityId()!=getContactData.getCityId()){
                ToastUtils.showToast(getActivity(), "请选择相同城市的取送件地址");
                return;
            }
        }
        // "0": ordering is only allowed inside the currently selected city
        if(crossCityFlag.equals("0")){
            // Unlike in showTransportCharge, a mismatch here shows a toast and blocks the
            // submission.
            if(Integer.parseInt(orderHelper.getCtc())!= getContactData.getCityId()){
                String orderTip="暂不支持跨城市下单,请选择切换的城市地址";
                ToastUtils.showToast(getActivity(),orderTip);
                return;
            }
        }
        if (!StringUtils.isNotEmpty(getTime)) {
            ToastUtils.showToast(getActivity(), "请填写取衣时间");
            return;
        }
        if (!StringUtils.isNotEmpty(biggest_goods)) {
            ToastUtils.showToast(getActivity(), "请选择是否有大件物品");
            return;
        }
        if (needInvoice) {
            if (!StringUtils.isNotEmpty(invoiceName)) {
                ToastUtils.showToast(getActivity(), "请填写发票抬头");
                return;
            }
            if (!StringUtils.isNotEmpty(invoiceNote)) {
                ToastUtils.showToast(getActivity(), "请填写收发票邮箱");
                return;
            }
            // The email is checked for format only after it is known to be non-empty.
            if(!isValidEmail(invoiceNote)){
                ToastUtils.showToast(getActivity(), "请填写正确的邮箱格式");
                return;
            }
        }

        // These defaults apply only when orderHelper is null; otherwise the helper builds the key
        // from sendSameAsGet and supplies the category.
        String reginCode="3301";
        String goodsCategory="a";//默认
        if  (orderHelper!=null)
        {
            reginCode =orderHelper.buildKey(sendSameAsGet);
            goodsCategory=orderHelper.getCategoryOrDefault();
        }
        LogUtils.debugTagged("yi", "biggest_goods==" + biggest_goods);
        LogUtils.debugTagged("yi", "reginCode==" + reginCode);

        // Declared final so the agree-button listener can submit this same map later.
        final Map<String, String> orderParams = new HashMap<>();

        orderParams.put("getTime", getTime);
        orderParams.put("getName", getName);
        orderParams.put("getPhone", getMobile);
        orderParams.put("getAddress", getAddress);
        orderParams.put("sendName", sendContactName);
        orderParams.put("sendPhone", sendPhoneNumber);
        orderParams.put("sendAddress", sendContactAddress);
        orderParams.put("getCode", getCode);
        orderParams.put("sendCode", sendCode);
        orderParams.put("message", biggest_goods);
        orderParams.put("invoiceTitle", invoiceName);
        orderParams.put("invoiceEmail", invoiceNote);
        orderParams.put("invoiceNo", invoiceTab);
        orderParams.put("invoiceType", invoiceType);

        orderParams.put("insur", insurStatus);//是否购买保价
        orderParams.put("amend", amendStatus);//是否购买增值服务


        orderParams.put("position", reginCode);
        orderParams.put("areaType", goodsCategory);

       if(showFreightConfirm){
           // The dialog is created in onRefresh; while it is null or already showing, this branch
           // sends nothing.
           if(confirmDialog!=null&& !confirmDialog.isShowing()){
               confirmDialog.setLeftButton("取消", new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       confirmDialog.dismiss();
                   }
               });
               // Agreeing submits with the same arguments as the direct path below and then closes
               // the dialog.
               confirmDialog.setRightButton("同意",new View.OnClickListener(){

                   @Override
                   public void onClick(View view) {
                       ((PreActivity)getActivity()).submitOrder(orderParams ,"1",null,commitOderDate);
                       confirmDialog.dismiss();
                   }
               });
               // Shows the notice saved by the last successful showTransportCharge call.
               confirmDialog.showMessage(order_freight_notice);
           }

       }else{
           ((PreActivity)getActivity()).submitOrder(orderParams ,"1",null,commitOderDate);
       }

    }
    private boolean isValidEmail(String email)
    {
        final String emailPatten = "^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@([A-Za-z0-9-_]+\\.)+([A-Za-z]{2,})";
        Pattern pattern = Pattern.compile(emailPatten);

        // matches() tests the whole string, so leading or trailing characters make the address
        // fail.
        return pattern.matcher(email).matches();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("=VisitFragment===onDestroyView===");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper built in bindGetContact.
        if(orderHelper!=null){
            orderHelper.destory();
        }
        if(timePopup!=null){
            // Dropping the popup means a later onTimeOptions call builds a fresh one.
            timePopup=null;
        }
        LogUtils.debug("=VisitFragment===onDestroy===");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debug("=VisitFragment===onDetach===");
    }


    /**
     * Builds the time popup on the first call and only replaces its tab data on later calls, so
     * the callbacks are attached once.
     */
    @Override
    public void onTimeOptions(final List<String> tabs,final List<List<String>> data) {
        // With no tabs the popup is neither built nor updated, and the time button stays inactive.
        if(tabs.size()<=0) return;
        if (timePopup == null) {
            timePopup = new TimePickerPopup(getActivity());
            timePopup.setTabData(tabs, data);
            timePopup.setTimeText(boy_get_clothes_time);
            timePopup.setSelectCallback(new OnViewActionListener<String>() {
                @Override
                public void onViewAction(View view, String action) {
                    LogUtils.debug("mode==" + action);
                    // The chosen time string goes into the pickup date view that submitOrder reads
                    // and that queryFreightByAddress clears.
                    tv_getclothes_date.setText(action);
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // TimeAdapter.map is static and therefore shared through the class; it is
                    // cleared and the adapter refreshed on each dismiss, and the dimming is
                    // undone.
                    TimeAdapter.map.clear();
                    timePopup.getAdapter().notifyDataSetChanged();
                    timePopup.setBackgroundAlpha(1f);
                    timePopup.dismiss();
                }
            });
        } else {
            timePopup.setTabData(tabs, data);
        }
    }

    @Override
    public void onResult(String remark, String remark_text, String bill_item_desc) {
        // The fee dialog is built only when the description is non-empty, and only once; later
        // calls with other text leave the first dialog unchanged.
        if (StringUtils.isNotEmpty(bill_item_desc)) {
            if (transportFeeDialog == null) {
                View viewInternal = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_text_tip, null);
                transportFeeDialog = new AlertDialog.Builder(getActivity()).setView(viewInternal).create();
                LinearLayout remark_container = viewInternal.findViewById(R.id.remark_container);
                TextView remark_text_tv = viewInternal.findViewById(R.id.remark_text);
                TextView reamrk_title = viewInternal.findViewById(R.id.remark_title);
                Button cancel = viewInternal.findViewById(R.id.cancel);
                TextView tip_text = viewInternal.findViewById(R.id.tip_text);
                TextView text = viewInternal.findViewById(R.id.text);
                // The remark section is shown only when a remark is given, with remark_text as its
                // heading.
                if (StringUtils.isNotEmpty(remark)) {
                    remark_container.setVisibility(View.VISIBLE);
                    reamrk_title.setText(remark_text);
                    remark_text_tv.setText(remark);
                } else {
                    remark_container.setVisibility(View.GONE);
                }
                tip_text.setText("取送费说明");
                cancel.setText("知道了");
                text.setText(bill_item_desc);
                viewInternal.findViewById(R.id.cancel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                transportFeeDialog.dismiss();
                            }
                        });
            }

        }


    }

    @Override
    public void onRefresh() {
        // The confirmation dialog is created lazily and kept; submitOrder relies on it when
        // showFreightConfirm is set.
        if (confirmDialog == null) {
            confirmDialog = new BtnMsgDialog(getActivity());
        }
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_visit_order;
    }

    @Override
    public void CheckResponseData(String jsonData, String url) {
    }

    @Override
    public void RequestError() {

    }

    /**
     * Copies a returned contact into the ContactData form used by the form state. City, customer,
     * district and province ids must be numeric strings, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private ContactData toContactData(Contact_Info contact_info) {
        ContactData data= new ContactData();
        data.setAddress(contact_info.getAddress());
        data.setCityId(Integer.parseInt(contact_info.getCityId()));
        // The contact id is optional and parsed only when present.
        if(StringUtils.isNotEmpty(contact_info.getContactId())){
            data.setContactId(Integer.parseInt(contact_info.getContactId()));
        }
        data.setContactName(contact_info.getContactName());
        data.setCustId(Integer.parseInt( contact_info.getCustId()));
        data.setDistrictId(Integer.parseInt(contact_info.getDistrictId()));
        data.setIsDefault(contact_info.getIsDefault());
        data.setPhone(contact_info.getPhone());
        data.setProvinceId(Integer.parseInt(contact_info.getProvinceId()));
        data.setSex(contact_info.getSex());
        data.setStatus(contact_info.getStatus());
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and leave the form as it was.
        if (resultCode == Activity.RESULT_OK) {


            switch (requestCode) {
                case 101://选择的取衣地址联系人
                    final Contact_Info contactGet = (Contact_Info) data.getParcelableExtra("data");

                    if (contactGet != null) {
                        // A contact outside the cached city is rejected with the timed tip, and
                        // the current pickup stays as it was.
                        if (Integer.parseInt(orderHelper.getCtc()) != Integer.parseInt(contactGet.getCityId())) {
                            String orderTip = "暂不支持跨城市下单,请选择该城市地址";
                            orderHelper.getDialog().showTimed(orderTip, 3000L);
                            return;
                        }
                    }
                    if (contactGet != null) {
                        // An accepted pickup replaces the contact, fills the views and requests
                        // freight again, which also clears the chosen time.
                        getContactData=toContactData(contactGet);
                        name_edit_get.setText(contactGet.getContactName());
                        phone_edit_get.setText(contactGet.getPhone());
                        tv_getclothes_addr.setText(contactGet.getAddress());
                        queryFreightByAddress();
                    }else{
                        // With no contact returned, the pickup side is reset: views blanked, fee
                        // shown as "0" and the choose layout restored.
                        getContactData = null ;
                        name_edit_get.setText("");
                        phone_edit_get.setText("");
                        tv_getclothes_addr.setText("");
                        tv_getclothes_date.setText("");
                        transport_charge_tv.setText("0");
                        choose_get_contact.setVisibility(View.VISIBLE);
                        show_get_contact.setVisibility(View.GONE);
                    }
                    // Keeps delivery mirroring pickup, including the null case, while the delivery
                    // toggle is off.
                    if (sendSameAsGet ) {
                        sendContactData=getContactData;
                    }
                    break;
                case 111://选择的送衣地址联系人
                    final Contact_Info contactGiveback = (Contact_Info) data.getParcelableExtra("data");
                    if (contactGiveback != null) {
                        if (Integer.parseInt(orderHelper.getCtc()) != Integer.parseInt(contactGiveback.getCityId())) {
                            String orderTip = "暂不支持跨城市送衣,请选择该城市地址";
                            orderHelper.getDialog().showTimed(orderTip, 3000L);
                            return;
                        }
                        // An accepted delivery contact replaces sendContactData; unlike a pickup
                        // change, freight is not requested again.
                        sendContactData=toContactData(contactGiveback);
                        name_edit_send.setText(contactGiveback.getContactName());//送件联系人姓名
                        phone_edit_send.setText(contactGiveback.getPhone());//送件联系人电话号码
                        tv_sendclothes_addr.setText(contactGiveback.getAddress());//送件地址
                    } else {
                        sendContactData =null;
                        name_edit_send.setText("");//送件联系人姓名
                        phone_edit_send.setText("");//送件联系人电话号码
                        tv_sendclothes_addr.setText("");//送件地址
                        tv_getclothes_date.setText("");
                        transport_charge_tv.setText("0");
                        choose_send_contact.setVisibility(View.VISIBLE);
                        show_send_contact.setVisibility(View.GONE);

                    }
                    break;

                case 333://添加取衣地址联系人
                    final Contact_Info contact_get = (Contact_Info) data.getParcelableExtra("data");
                    if (contact_get != null) {
                        if (Integer.parseInt(orderHelper.getCtc()) != Integer.parseInt(contact_get.getCityId())) {
                            String orderTip = "暂不支持跨城市下单,请选择该城市地址";
                            orderHelper.getDialog().showTimed(orderTip, 3000L);
                            return;
                        }
                        getContactData=toContactData(contact_get);
                        name_edit_get.setText(contact_get.getContactName());
                        phone_edit_get.setText(contact_get.getPhone());
                        tv_getclothes_addr.setText(contact_get.getAddress());
                        queryFreightByAddress();
                    } else {
                       getContactData=null;
                    }
                    if (sendSameAsGet ) {
                        sendContactData=getContactData;
                    }
                    // The details layout is shown even when no contact came back, in which case
                    // getContactData is null.
                    choose_get_contact.setVisibility(View.GONE);
                    show_get_contact.setVisibility(View.VISIBLE);
                    break;
                case 444://添加送衣地址联系人
                    final Contact_Info contactgiback = (Contact_Info) data.getParcelableExtra("data");
                    if (contactgiback != null) {
                        if (Integer.parseInt(orderHelper.getCtc()) != Integer.parseInt(contactgiback.getCityId())) {
                            String orderTip = "暂不支持跨城市送衣,请选择该城市地址";
                            orderHelper.getDialog().showTimed(orderTip, 3000L);
                            return;
                        }
                        sendContactData=toContactData(contactgiback);
                        name_edit_send.setText(contactgiback.getContactName());//送件联系人姓名
                        phone_edit_send.setText(contactgiback.getPhone());//送件联系人电话号码
                        tv_sendclothes_addr.setText(contactgiback.getAddress());//送件地址
                    }else{
                        sendContactData=null;
                    }
                    // As for pickup, the delivery details layout is shown even when
                    // sendContactData was set to null.
                    choose_send_contact.setVisibility(View.GONE);
                    show_send_contact.setVisibility(View.VISIBLE);
                    break;
            }

        }
        // The early returns on a city mismatch exit before this line, so the parent call runs only
        // for the other paths.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
