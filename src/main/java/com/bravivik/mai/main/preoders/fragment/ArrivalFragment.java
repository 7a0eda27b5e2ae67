/*
 * Drives the in-store order form. It reads a station and an optional delivery contact from its
 * arguments, fills in the store details, photo strip and sender fields, then calls
 * PreActivity.requestStationDelivery with the station address and id. Time choices arrive later
 * through setTimeOptions, which builds a bottom popup that writes the picked slot into the date
 * field. Two toggles decide whether the contact is given at the store or as a delivery contact,
 * and whether the invoice fields are checked. Contact pickers and the store switcher return
 * through onActivityResult, which updates the stationData and contactData fields that the submit
 * handler reads to build the order map for PreActivity.submitOrder.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnViewActionListener;
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.mine.address.AddNewContactActivity;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.preoders.StoresAddrActivity;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.callback.TimeOptionsListener;
import com.bravivik.mai.main.preoders.selfview.TimePickerPopup;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.MsgDialog;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArrivalFragment extends BaseFragment implements TimeOptionsListener {


    @BindView(R.id.arrival_store_name)
    TextView arrivalStoreName;
    @BindView(R.id.arrival_store_distance)
    TextView arrivalStoreDistance;
    @BindView(R.id.arrival_store_opening_time)
    TextView arrivalStoreOpeningTime;
    @BindView(R.id.arrival_store_phone)
    TextView arrivalStorePhone;
    //详细地址
    @BindView(R.id.arrival_store_addr)
    TextView arrivalStoreAddr;
    /**
     * Tapping this opens StoresAddrActivity with request code 100; a different store picked there
     * replaces stationData in onActivityResult.
     */
    @BindView(R.id.arrival_store_all_addr)
    TextView arrivalStoreAllAddr;
    /**
     * Shown only while the first toggle is on, together with the contact-at-store panel.
     */
    @BindView(R.id.store_explain_text)
    TextView storeExplainText;
    //提供联系人按钮
    @BindView(R.id.arrival_toggle_one)
    ToggleButton arrivalToggleOne;
    //提供联系人栏
    @BindView(R.id.arrival_provide_contact)
    LinearLayout arrivalProvideContact;

    //收件人选择联系人按钮
    @BindView(R.id.arrival_send_addr_container)
    RelativeLayout arrivalSendAddrContainer;
    //收件联系人
    private ContactData contactData;
    //收件人姓名
    @BindView(R.id.send_name_edit_get)
    TextView send_name_edit_get;
    //收件人手机号
    @BindView(R.id.send_phone_edit_get)
    TextView send_phone_edit_get;
    //收件人地址
    @BindView(R.id.send_clothes_addr)
    TextView send_clothes_addr;

    //收件信息
    @BindView(R.id.show_send_contact)
    LinearLayout show_send_contact;

    //默认取件人姓名
    @BindView(R.id.arrival_send_name)
    ClearEditText arrivalSendName;
    //默认取件人号码
    @BindView(R.id.arrival_send_phone)
    ClearEditText arrivalSendPhone;


    @BindView(R.id.arrivalTimeLogo)
    ImageView arrivalTimeLogo;
    //取件日期
    @BindView(R.id.arrival_pre_date)
    TextView arrivalPreDate;
    //store img view
    @BindView(R.id.arrival_stores_image_container)
    LinearLayout arrivalStoresImageContainer;
    /**
     * Invoice toggle: it shows or hides the invoice container and decides whether submit validates
     * the title and email.
     */
    @BindView(R.id.arrival_toggle_three)
    ToggleButton arrivalToggleThree;
    @BindView(R.id.arrival_elebill_container)
    LinearLayout arrivalElebillContainer;

    @BindView(R.id.arrival_name_business_edit)
    ClearEditText arrivalNameBusinessEdit;
    @BindView(R.id.arrival_name_email_edit)
    ClearEditText arrivalNameEmailEdit;
    /**
     * Read as the invoice number on submit; any non-empty value switches invoiceType from "1" to
     * "2".
     */
    @BindView(R.id.arrival_indicated_above)
    ClearEditText arrivalIndicatedAbove;
    /**
     * Passed as-is to PreActivity.submitOrder along with the order map.
     */
    @BindView(R.id.commit_oder_date)
    Button commitOderDate;
    /**
     * The currently selected station. initView, the bind methods and submit read it without null
     * checks, so the "arrivalData" argument has to be present; a store switch (request 100)
     * replaces it.
     */
    private SelfStationData stationData;
    /**
     * Stays null until setTimeOptions receives at least one tab, so tapping the date container
     * before that does nothing.
     */
    private TimePickerPopup timePopup;
    /**
     * Created on the first cross-city rejection in onActivityResult and reused for later ones.
     */
    private MsgDialog toastTip;

    @BindString(R.string.boy_get_clothes_time)
    String boy_get_clothes_time;

    @BindString(R.string.contact_add_first)
    String contact_add_first;

    /**
     * The full-screen image viewer and its image view are built together on first use in
     * showImageDialog, then reused.
     */
    private Dialog imageDialog;
    private SimpleDraweeView dialogImageView;
    /**
     * Placeholder used both for the strip thumbnails and for the full-screen viewer.
     */
    @BindDrawable(R.mipmap.banner_loading)
    Drawable icon_preload_logo;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_arrival_order;
    }

    /**
     * Does nothing here; the network work shown in this file goes through PreActivity methods
     * instead.
     */
    @Override
    public void CheckResponseData(String url, String result) {

    }

    @Override
    public void RequestError() {

    }

    /**
     * Set-up runs only when arguments exist. stationData must be read before initSendInfo, because
     * the sender fallback and the bind methods all dereference it. With no arguments the view
     * stays blank and stationData stays null.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = null;
        if ((bundle = getArguments()) != null) {
            // Key "arrivalData" carries the station; "arrivalData2" carries the optional delivery
            // contact and may be absent, which leaves contactData null.
            stationData = bundle.getParcelable("arrivalData");
            contactData = bundle.getParcelable("arrivalData2");
            initSendInfo();
            bindStoreInfo();
            bindStoreImages();
            ((PreActivity) getActivity()).requestStationDelivery(stationData.getAddress(), String.valueOf(stationData.getOrgId()));
        }

    }

    /**
     * Clears any chosen pickup date first. After a store switch (request 100) the user must
     * therefore pick a time again before submit's time check passes.
     */
    private void bindStoreInfo() {
        arrivalPreDate.setText("");
        arrivalStoreName.setText(stationData.getOrgName());
        arrivalStoreDistance.setText(stationData.getDisplayDistance());
        arrivalStoreOpeningTime.setText("营业时间：" + stationData.getDisplayOpenHours());
        arrivalStorePhone.setText("联系电话：" + stationData.getContactPhone());
        arrivalStoreAddr.setText("地址：" + stationData.getAddress());
    }

    /**
     * Sender defaults follow a fixed order: saved prefs "arrivalName" plus "arrivalPhone" when
     * both are non-empty, else the station's selfCustName plus selfCustPhone when both are
     * non-empty, else the saved "phone" value put into both the name and phone fields. For
     * example, a saved name with no saved phone falls through to the station values.
     */
    private void initSendInfo() {
        String widgetLocal = "GPreferences";
        String arrivalName = SharedPrefsUtil.getString(getActivity(), widgetLocal, "arrivalName");
        String arrivalPhone = SharedPrefsUtil.getString(getActivity(), widgetLocal, "arrivalPhone");
        if (StringUtils.isNotEmpty(arrivalName) && StringUtils.isNotEmpty(arrivalPhone)) {
            arrivalSendName.setText(arrivalName);
            arrivalSendPhone.setText(arrivalPhone);
        } else {
            if (StringUtils.isNotEmpty(stationData.getSelfCustName()) && StringUtils.isNotEmpty(stationData.getSelfCustPhone())) {
                arrivalSendName.setText(stationData.getSelfCustName());
                arrivalSendPhone.setText(stationData.getSelfCustPhone());
            } else {
                String usePhone = SharedPrefsUtil.getString(getActivity(), widgetLocal, "phone");
                arrivalSendName.setText(usePhone + "");
                arrivalSendPhone.setText(usePhone + "");
            }
        }

        // Toggle on means the contact is given at the store: the editable name/phone panel is
        // shown and the delivery text fields are cleared. contactData itself is kept, so switching
        // off again refills those fields from it, or shows the add-contact container when there is
        // none.
        arrivalToggleOne.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean onToggle) {
                if (onToggle) {
                    arrivalProvideContact.setVisibility(View.VISIBLE);
                    storeExplainText.setVisibility(View.VISIBLE);
                    arrivalSendAddrContainer.setVisibility(View.GONE);
                    show_send_contact.setVisibility(View.GONE);
                    send_name_edit_get.setText("");
                    send_phone_edit_get.setText("");
                    send_clothes_addr.setText("");
                } else {
                    arrivalProvideContact.setVisibility(View.GONE);
                    storeExplainText.setVisibility(View.GONE);
                    if(contactData!=null){
                        show_send_contact.setVisibility(View.VISIBLE);
                        arrivalSendAddrContainer.setVisibility(View.GONE);
                        send_name_edit_get.setText(contactData.getContactName());
                        send_phone_edit_get.setText(contactData.getPhone());
                        send_clothes_addr.setText(contactData.getAddress());
                    }else {
                        arrivalSendAddrContainer.setVisibility(View.VISIBLE);
                        show_send_contact.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Only visibility changes here. The invoice fields keep their text, and submit still puts
        // them into the map when the toggle is off; only their validation depends on it.
        arrivalToggleThree.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean onToggle) {
                if (onToggle) {
                    arrivalElebillContainer.setVisibility(View.VISIBLE);
                } else {
                    arrivalElebillContainer.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Rebuilds the photo strip for the current station. Every thumbnail shares one params object:
     * 134dp wide, height = width / 1.36, and a 5dp left margin.
     */
    private void bindStoreImages() {
        LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cparams.width = DisplayUtils.dp2px(getActivity(), 134);
        // Cast to int truncates; at a density of 2, 268px wide gives 268 / 1.36 = 197.06, so 197px
        // high.
        cparams.height = (int) (cparams.width / 1.36);
        cparams.leftMargin = DisplayUtils.dp2px(getActivity(), 5);

        String[] coverThumbnails = stationData.getCoverThumbnails();
        String[] coverImages = stationData.getCoverImages();
        // Clearing first makes a store switch replace the old photos instead of appending to them.
        arrivalStoresImageContainer.removeAllViews();
        // Loops over the thumbnail count and reads coverImages at the same index, so coverImages
        // must have at least as many entries as coverThumbnails.
        for (int index = 0; index < coverThumbnails.length; index++) {
            SimpleDraweeView mAdView = new SimpleDraweeView(getActivity());
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(icon_preload_logo)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            mAdView.setLayoutParams(cparams);
            mAdView.setHierarchy(hierarchy);
            // Both the displayed thumbnail URL and the full-image URL stored in the tag are built
            // as the station's base URL plus the relative path.
            mAdView.setImageURI(stationData.getSelfBaseUrl() + coverThumbnails[index]);
            // 点击时按标签中的原图地址全屏显示
            mAdView.setTag(stationData.getSelfBaseUrl() + coverImages[index]);
            mAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mTag = (String) view.getTag();
                    // A click opens the viewer only when the tag is non-empty.
                    if (StringUtils.isNotEmpty(mTag)) {
                        LogUtils.debug("===carouselH5Link=" + mTag);
                        showImageDialog(mTag);
                    }
                }
            });
            arrivalStoresImageContainer.addView(mAdView);
        }

    }

    /**
     * Request codes used here are 100 (store switch), 24 (add a new contact) and 11 (pick an
     * existing contact); onActivityResult handles each.
     */
    @OnClick({R.id.arrival_send_addr_container, R.id.arrival_store_all_addr, R.id.arrival_store_date_container,
            R.id.commit_oder_date, R.id.show_send_contact})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            //门店所有地址
            case R.id.arrival_store_all_addr:
                intent = new Intent(getActivity(), StoresAddrActivity.class);
                if (stationData != null) {
                    intent.putExtra("stationData", stationData);
                }
                // Location comes from PreActivity and is passed to the store list together with
                // the current station, if there is one.
                intent.putExtra("latitude", ((PreActivity) getActivity()).getLatitude());
                intent.putExtra("longitude", ((PreActivity) getActivity()).getLongitude());
                startActivityForResult(intent, 100);
                break;
            case R.id.arrival_send_addr_container:
                intent = new Intent(getActivity(), AddNewContactActivity.class);
                intent.putExtra("title", contact_add_first);
                startActivityForResult(intent, 24);
                break;
            case R.id.show_send_contact:
                //选择联系人
                intent = new Intent(getActivity(), ContactListActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.arrival_store_date_container:
                if (timePopup == null)
                    return;
                // The same tap opens or closes the popup. Opening dims the background to 0.5 and
                // anchors the popup at the bottom centre of the activity's detail_container; the
                // dismiss listener restores full alpha.
                if (!timePopup.isShowing()) {
                    timePopup.setBackgroundAlpha(0.5f);
                    timePopup.showAtLocation((View) getActivity().findViewById(R.id.detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else
                    timePopup.dismiss();
                break;

            case R.id.commit_oder_date:
                // Taps inside ExitConfirmHelper's click interval are dropped, so a quick double
                // tap cannot submit twice.
                if (!ExitConfirmHelper.isClickIntervalElapsed())
                    return;
                String getClothesTime = arrivalPreDate.getText().toString();
                String invoiceTitle = arrivalNameBusinessEdit.getText().toString();
                String invoiceEmail = arrivalNameEmailEdit.getText().toString();
                String invoiceNo = arrivalIndicatedAbove.getText().toString();
                // Comma-joined station province, city and district; a station with province 1,
                // city 2 and district 3 gives "1,2,3".
                String getClothesPCD = stationData.getProvince() + "," + stationData.getCity() + "," + stationData
                        .getDistrict();
                // Checks run in a fixed order: time, then the contact fields, then the invoice
                // fields. The first one that fails shows a toast and stops the submit.
                if (!StringUtils.isNotEmpty(getClothesTime)) {
                    ToastUtils.show(getActivity(), "请填写取衣时间");
                    return;
                }
                String getClothesType;
                //获取联系人
                String sendClothesName;
                String sendClothesPhone;
                String sendClothesAddr;
                String sendClothesPCD;
                final String warnTip = "请填写送件";
                // sendType "2" (contact given at the store) takes name and phone from the editable
                // fields and address and region codes from the station. sendType "1" needs
                // contactData, reads name, phone and address from the displayed text views, and
                // builds the codes from the contact's province, city and district ids.
                if (arrivalToggleOne.isToggleOn()) {
                    getClothesType = "2";
                    sendClothesName = arrivalSendName.getText().toString();
                    sendClothesPhone = arrivalSendPhone.getText().toString();
                    sendClothesAddr = stationData.getAddress();
                    sendClothesPCD = stationData.getProvince() + "," + stationData.getCity() + "," + stationData.getDistrict();
                } else {
                    getClothesType = "1";
                    if (contactData == null) {
                        ToastUtils.show(getActivity(), warnTip + "信息");
                        return;
                    }
                    sendClothesName = send_name_edit_get.getText().toString();
                    sendClothesPhone = send_phone_edit_get.getText().toString();
                    sendClothesAddr = send_clothes_addr.getText().toString();
                    sendClothesPCD = contactData.getProvinceId() + "," + contactData
                            .getCityId() + "," + contactData
                            .getDistrictId();
                }
                // These checks cover both branches; in the store branch the address comes from the
                // station, so that check there only fails on a blank station address.
                if (!StringUtils.isNotEmpty(sendClothesName)) {
                    ToastUtils.show(getActivity(), warnTip + "联系人姓名");
                    return;
                }
                if (!StringUtils.isNotEmpty(sendClothesPhone)) {
                    ToastUtils.show(getActivity(), warnTip + "联系人手机号");
                    return;
                }
                if (!StringUtils.isNotEmpty(sendClothesAddr)) {
                    ToastUtils.show(getActivity(), warnTip + "地址");
                    return;
                }

                //电子发票信息
                if (arrivalToggleThree.isToggleOn()) {
                    if (!(StringUtils.isNotEmpty(invoiceTitle))) {
                        ToastUtils.show(getActivity(), "请填写发票抬头");
                        return;
                    }
                    if (!(StringUtils.isNotEmpty(invoiceEmail))) {
                        ToastUtils.show(getActivity(), "请填写收发票邮箱");
                        return;
                    }
                    if (!(isValidEmail(invoiceEmail))) {
                        ToastUtils.show(getActivity(), "请填写正确的邮箱格式");
                        return;
                    }
                }
                // invoiceType depends only on whether an invoice number was typed, not on the
                // invoice toggle.
                String invoiceType = "1";
                if (StringUtils.isNotEmpty(invoiceNo))
                    invoiceType = "2";

                // The get* and send* name and phone entries carry the same values, getAddress is
                // always the station address, and every invoice field is sent even when empty. The
                // map is submitted with the literal "2" and the station id as a string.
                Map<String, String> params = new HashMap<String, String>();
                params.put("getTime", getClothesTime);
                params.put("getName", sendClothesName);
                params.put("getPhone", sendClothesPhone);
                params.put("getAddress", stationData.getAddress());
                params.put("sendType", getClothesType);
                params.put("sendName", sendClothesName);
                params.put("sendPhone", sendClothesPhone);
                params.put("sendAddress", sendClothesAddr);
                params.put("sendCode", sendClothesPCD);
                params.put("getCode", getClothesPCD);
                //发票
                params.put("invoiceTitle", invoiceTitle);
                params.put("invoiceEmail", invoiceEmail);
                params.put("invoiceNo", invoiceNo);
                params.put("invoiceType", invoiceType);
                ((PreActivity) getActivity()).submitOrder(params, "2", stationData.getOrgId() + "", commitOderDate);
                break;
        }
    }


    /**
     * Only RESULT_OK results are handled; super.onActivityResult runs afterwards in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 24:
                    // The city id is parsed with Integer.parseInt, so a non-numeric or missing id
                    // throws NumberFormatException. A city different from the station's shows a
                    // 3000 ms dialog and returns, leaving contactData and the visibility
                    // unchanged.
                    Contact_Info contactInfo = data.getParcelableExtra("data");
                    if (contactInfo != null) {
                        int selectCityId = Integer.parseInt(contactInfo.getCityId());
                        if (selectCityId != stationData.getCity()) {
                            //跨城市
                            if (toastTip == null) {
                                toastTip = new MsgDialog(getActivity());
                                toastTip.showTimed("暂不支持跨城市送件,请选择该城市地址", 3000);
                            } else {
                                toastTip.showTimed("暂不支持跨城市送件,请选择该城市地址", 3000);
                            }
                            return;
                        }
                        contactData = toContactData(contactInfo);
                        send_name_edit_get.setText(contactInfo.getContactName());
                        send_phone_edit_get.setText(contactInfo.getPhone());
                        send_clothes_addr.setText(contactInfo.getAddress());
                    } else {
                        // A result without contact data clears both the contact and the displayed
                        // fields.
                        contactData = null;
                        send_name_edit_get.setText("");
                        send_phone_edit_get.setText("");
                        send_clothes_addr.setText("");
                    }
                    // After the add-contact flow the contact row is always shown and the add
                    // container hidden, even when the result was empty; the pick flow (11) leaves
                    // visibility as it was.
                    show_send_contact.setVisibility(View.VISIBLE);
                    arrivalSendAddrContainer.setVisibility(View.GONE);
                    break;
                case 11:
                    Contact_Info temp = data.getParcelableExtra("data");
                    if (temp != null) {
                        //判断是否是切换城市
                        int selectCityId = Integer.parseInt(temp.getCityId());
                        if (selectCityId != stationData.getCity()) {
                            //跨城市
                            if (toastTip == null) {
                                toastTip = new MsgDialog(getActivity());
                                toastTip.showTimed("暂不支持跨城市下单,请选择该城市地址", 3000);
                            } else {
                                toastTip.showTimed("暂不支持跨城市下单,请选择该城市地址", 3000);
                            }
                            return;
                        }
                        contactData = toContactData(temp);
                        send_name_edit_get.setText(contactData.getContactName());
                        send_phone_edit_get.setText(contactData.getPhone());
                        send_clothes_addr.setText(contactData.getAddress());
                    } else {
                        contactData = null;
                        send_name_edit_get.setText("");
                        send_phone_edit_get.setText("");
                        send_clothes_addr.setText("");
                    }
                    break;
                // Acts only when the returned store has a different orgId. It then tells
                // PreActivity, rebinds the info (clearing the chosen date) and the photos, and
                // requests delivery data for the new store. Sender defaults and toggles are not
                // reset.
                case 100:
                    //切换门店
                    SelfStationData newStationData = data.getParcelableExtra("data");
                    if (stationData != null && stationData.getOrgId() != newStationData.getOrgId()) {
                        stationData = newStationData;
                        ((PreActivity) getActivity()).updateStationData(newStationData);
                        bindStoreInfo();
                        bindStoreImages();
                        ((PreActivity) getActivity()).requestStationDelivery(newStationData.getAddress(), String.valueOf(newStationData.getOrgId()));
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies a Contact_Info into a new ContactData, turning the string ids (city, contact,
     * customer, district, province) into ints with Integer.parseInt; any non-numeric id throws
     * NumberFormatException.
     */
    private ContactData toContactData(Contact_Info contactInfo) {
        ContactData contactData = new ContactData();
        contactData.setAddress(contactInfo.getAddress());
        contactData.setCityId(Integer.parseInt(contactInfo.getCityId()));
        contactData.setContactId(Integer.parseInt(contactInfo.getContactId()));
        contactData.setContactName(contactInfo.getContactName());
        contactData.setCustId(Integer.parseInt(contactInfo.getCustId()));
        contactData.setDistrictId(Integer.parseInt(contactInfo.getDistrictId()));
        contactData.setIsDefault(contactInfo.getIsDefault());
        contactData.setPhone(contactInfo.getPhone());
        contactData.setProvinceId(Integer.parseInt(contactInfo.getProvinceId()));
        contactData.setSex(contactInfo.getSex());
        contactData.setStatus(contactInfo.getStatus());
        return contactData;
    }

    /**
     * An empty tab list is ignored, so the existing popup keeps its earlier data. The first
     * non-empty call builds the popup with its title, selection callback and dismiss handler;
     * later calls only replace the tab and time data.
     */
    @Override
    public void setTimeOptions(List<String> tabData, List<List<String>> timeData) {
        if (tabData.size() <= 0) return;
        if (timePopup == null) {
            timePopup = new TimePickerPopup(getActivity());
            timePopup.setTabData(tabData, timeData);
            timePopup.setTimeText(boy_get_clothes_time);
            timePopup.setSelectCallback(new OnViewActionListener<String>() {
                @Override
                public void onViewAction(View view, String mode) {
                    LogUtils.debug("mode==" + mode);
                    // The picked slot string becomes the pickup time that submit reads from
                    // arrivalPreDate.
                    arrivalPreDate.setText(mode);
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // TimeAdapter.map is static, so clearing it resets state shared by every
                    // TimeAdapter instance before the adapter is refreshed and the background
                    // alpha returns to 1.
                    TimeAdapter.map.clear();
                    timePopup.getAdapter().notifyDataSetChanged();
                    timePopup.setBackgroundAlpha(1.f);
                    timePopup.dismiss();
                }
            });
        } else {
            timePopup.setTabData(tabData, timeData);
        }

    }

    /**
     * Builds the full-screen viewer image: fills its parent and uses FIT_CENTER for both the image
     * and the placeholder, so the whole photo stays visible, unlike the CENTER_CROP thumbnails.
     */
    private SimpleDraweeView createDialogImageView() {
        SimpleDraweeView mAdView = new SimpleDraweeView(getActivity());
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setPlaceholderImage(icon_preload_logo)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdView.setLayoutParams(cparams);
        mAdView.setHierarchy(hierarchy);
        return mAdView;
    }


    /**
     * The first call builds a full-screen black dialog, loads the URL, shows it, and closes it
     * when the image is tapped. Later calls reuse that dialog and change the URL only when it is
     * not already showing, so a second tap while it is open has no effect.
     */
    private void showImageDialog(String url) {
        if (imageDialog == null || dialogImageView == null) {

            imageDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialogImageView = createDialogImageView();
            dialogImageView.setImageURI(url);
            imageDialog.setContentView(dialogImageView);
            if (!imageDialog.isShowing()) {
                imageDialog.show();
            }
            dialogImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageDialog.dismiss();
                }
            });
        } else {
            if (!imageDialog.isShowing()) {
                dialogImageView.setImageURI(url);
                imageDialog.show();
            }

        }

    }

    /**
     * These lifecycle overrides only add debug log lines after the base behaviour.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("=ArrivalFragment===onDestroyView===");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("=ArrivalFragment===onDestroy===");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debug("=ArrivalFragment===onDetach===");
    }

    private boolean isValidEmail(String email) {
        String emailPartten = "^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@([A-Za-z0-9-_]+\\.)+([A-Za-z]{2,})";
        Pattern emailPat = Pattern.compile(emailPartten);
        Matcher matcher = emailPat.matcher(email);
        return matcher.matches();
    }
}
