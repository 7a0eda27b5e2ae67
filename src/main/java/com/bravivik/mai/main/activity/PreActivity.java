/*
 * Collects pickup and delivery contacts, a pickup time slot, a large-item choice, invoice details
 * and optional insurance and repair flags, then posts an order and opens the order page on
 * success. Cached config is read first in initView, which sets the cross-city, insurance, repair
 * and freight-display flags. The contact list then loads asynchronously and setContactList picks a
 * default contact. That triggers requestFreight, whose parseFreight rebuilds the date and slot
 * lists and the freight total. Contacts chosen later return through onActivityResult and request
 * freight again, for the contact named by contactRole. The submit button runs submitOrder, which
 * validates in a fixed order, builds the parameter map, and either shows the freight confirmation
 * dialog or calls createOrder directly.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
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

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnViewActionListener;
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.marketing.WebViewPriceConfrimedActivity;
import com.bravivik.mai.main.mine.address.AddNewContactActivity;
import com.bravivik.mai.main.mine.address.ContactDataHelper;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.selfview.BtnMsgDialog;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.PickView;
import com.bravivik.mai.main.selfview.TimePopup;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单：选择取送件信息并提交订单
 */
public class PreActivity extends BaseActivity implements PickView.OnPickListener {

    @BindView(R.id.get_name_edit_get)
    TextView name_edit_get;
    @BindView(R.id.get_phone_edit_get)
    TextView phone_edit_get;
    @BindView(R.id.get_clothes_addr)
    TextView tv_getclothes_addr;

    /**
     * Holds the delivery contact rows; it is visible only while the delivery toggle says delivery
     * differs from pickup.
     */
    @BindView(R.id.send_container)
    LinearLayout sendclothes_addr_reala;   //送件信息容器

    @BindView(R.id.show_get_contact)
    LinearLayout show_get_contact;
    @BindView(R.id.show_send_contact)
    LinearLayout show_send_contact;
    @BindView(R.id.send_name_edit_get)
    TextView name_edit_send;
    @BindView(R.id.send_phone_edit_get)
    TextView phone_edit_send;
    @BindView(R.id.send_clothes_addr)
    TextView tv_sendclothes_addr;          //设置送件人地址

    @BindView(R.id.transport_container)
    RelativeLayout transport_container;
    @BindView(R.id.transport_charge_tv)
    TextView transport_charge_tv;   //运费

    @BindView(R.id.indicated_above)
    ClearEditText indicated_above;      //发票识别号
    @BindView(R.id.name_email_edit)
    ClearEditText name_email_edit;      //收票邮箱

    @BindView(R.id.name_business_edit)
    ClearEditText name_business_edit;   //发票抬头

    /**
     * Holds the invoice inputs; it is visible only while the invoice toggle is on.
     */
    @BindView(R.id.is_provide_elebill)
    LinearLayout is_provide_elebill;

    //    取衣时间提示
    @BindView(R.id.tv_time_show)
    TextView change_time_text;

    @BindView(R.id.choose_send_contact)
    RelativeLayout choose_send_contact;
    @BindView(R.id.choose_get_contact)
    RelativeLayout choose_get_contact;

    /**
     * Its text is the pickup time that submitOrder sends. requestFreight clears it before the
     * slots are replaced, so a stale slot cannot be submitted.
     */
    @BindView(R.id.tv_getclothes_date)
    TextView tv_getclothes_date;  //取送件时间
    /**
     * RequestError re-enables this button.
     */
    @BindView(R.id.commit_oder_date)
    Button commit_oder_date;

    @BindView(R.id.toggle_btn_one)
    ToggleButton toggle_btn_one;
    @BindView(R.id.toggle_btn_three)
    ToggleButton toggle_btn_three;

    @BindView(R.id.box_other)
    CheckBox box_other;          //其他大件物品
    @BindView(R.id.box_curtain)
    CheckBox box_curtain;        //窗帘
    @BindView(R.id.box_carpet)
    CheckBox box_carpet;         //无大件物品

    /**
     * Mirrored into insuranceFlag by its toggle listener, and sent as "insur".
     */
    @BindView(R.id.box_price_confirmed)
    ToggleButton box_price_confirmed;     //是否购买价保

    @BindView(R.id.price_confirmed_layout)
    RelativeLayout price_confirmed_layout;
    @BindView(R.id.box_addtion_serve)
    ToggleButton box_addtion_serve;

    @BindView(R.id.addtion_serve_layout)
    RelativeLayout addtion_serve_layout;


    /**
     * Passed as the title extra when the add-contact screen is opened.
     */
    @BindString(R.string.contact_add_first)
    String contact_add_first;

    /**
     * Shown both in the time hint on this screen and in the time popup.
     */
    @BindString(R.string.boy_get_clothes_time)
    String boy_get_clothes_time;

    /**
     * Created only when the contact list request succeeds. parseFreight stores the role and area
     * on it, and submitOrder reads its tag and position key from it.
     */
    private ContactDataHelper contactAdapter;
    /**
     * Mirrors the invoice toggle. While false, submitOrder sends empty invoice title, email and
     * tax number.
     */
    private boolean needInvoice = false;



    /**
     * While sameAsGetContact is true, sendContact points at the same object as getContact, so one
     * contact serves both legs.
     */
    private Contact_Info getContact, sendContact;      //取件地址数据  送件地址数据
    /**
     * City id read from preferences when the contact list arrives. It is compared as a string with
     * a contact's city id to decide whether a non-cross-city order is allowed.
     */
    private Integer defaultCityId;

//    true 送件地址与取件地址相同
    private boolean sameAsGetContact = true;
    /**
     * Starts as hang_code. submitOrder replaces it with the helper's position key, sends it as
     * "position", and passes it to the order page.
     */
    private String regionCode = hang_code;    //所在的城市编码


    /**
     * True while neither the curtain box nor the other-items box is checked; it controls whether
     * the large-item tip dialog appears.
     */
    private boolean carpetTipEnabled = true;     //是否有大件物品提示
    private String bigMaterialTip;
    /**
     * Parallel with pickSlots: pickSlots.get(i) holds the "start-end" strings for
     * pickDates.get(i). Both lists are rebuilt on every successful freight response.
     */
    private List<String> pickDates = new ArrayList<>();
    private List<List<String>> pickSlots = new ArrayList<>();     //预约时间

    //    0 取件人  1 送件人
    private String contactRole = "0";
    //    预约时间弹窗
    private TimePopup timePopup;

    /**
     * Built once on the first confirmation and reused afterwards.
     */
    private BtnMsgDialog freightNoticeDialog; //订单运费说明弹框
    /**
     * Latest order parameters. The reused dialog's button listeners read this field, so they
     * always submit the map from the most recent tap.
     */
    private Map<String, String> freightOrderMap;

    /**
     * "1" allows orders outside defaultCityId and "0" restricts them to it. Any other value passes
     * the same checks as "1" in both parseFreight and submitOrder.
     */
    private String crossCityFlag = "0";
    //    是否显示运费确认弹窗
    private boolean showFreightConfirm;

    /**
     * "1" or "0" string set by the insurance toggle; the server receives it as "insur".
     */
    private String insuranceFlag = "0";     //购买保价标识
    /**
     * "1" or "0" string set by the repair toggle; the server receives it as "amend".
     */
    private String amendStatus = "0";       //购买修复服务标识
    /**
     * Loading dialog shown while the order is being created. createOrder hides it, while
     * closeDialog and RequestError dismiss it.
     */
    private LoadingDialog dialog;


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_get_clothes;
    }

    /**
     * This activity, used for dialogs, toasts, intents and preference reads.
     */
    private Context context;

    /**
     * Set from the area response. The freight explanation dialog opens only when it is non-empty.
     */
    private String freight_notice;
    /**
     * Message shown in the freight confirmation dialog before the order is created.
     */
    private String order_freight_notice;
    //    是否显示运费
    private boolean oneKeyOrderShowFreight;

    /**
     * remarkHeader and remarkContent are overwritten only when a response contains them, so
     * earlier values stay in place when a later response omits them.
     */
    private String remarkHeader;       //运费说明标题
    private String remarkContent;      //运费说明内容


    /**
     * Back simply closes the screen; nothing entered here is saved.
     */
    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in this order: toolbar, loading dialog, toggle listeners, then initView before
        // loadContactList. That ordering sets the cross-city flag before any freight response
        // needs it.
        super.onCreate(savedInstanceState);

        context = this;
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;
        this.setToolBar(R.id.toolbar, defaults);
        dialog = new LoadingDialog(context, "正在为您创建订单", R.drawable.animation_list);
        toggle_btn_one.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Turning this on means delivery differs from pickup. When a pickup contact exists
                // it is copied into the delivery rows as a starting choice; otherwise the delivery
                // "choose" row is shown.
                if (on) {
                    sameAsGetContact = false;
                    sendclothes_addr_reala.setVisibility(View.VISIBLE);
                    if (getContact != null) {
//                        默认选择送件人地址

                        choose_send_contact.setVisibility(View.GONE);
                        show_send_contact.setVisibility(View.VISIBLE);
//                                设置送件信息
                        sendContact = getContact;
                        name_edit_send.setText(sendContact.getContactName());
                        phone_edit_send.setText(sendContact.getPhone());
                        tv_sendclothes_addr.setText(sendContact.getAddress());
                        sendContact = getContact;

                    } else {
                        choose_send_contact.setVisibility(View.VISIBLE);
                        show_send_contact.setVisibility(View.GONE);
                    }
                } else {
                    // Turning it off resets contactRole to "0", so the next freight request uses
                    // the pickup address again.
                    contactRole = "0";
                    sameAsGetContact = true;
                    sendclothes_addr_reala.setVisibility(View.GONE);
                }
            }
        });

//        是否需要发票
        toggle_btn_three.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Switching off clears all three invoice inputs, so values typed earlier are not
                // kept behind the hidden container.
                if (on) {
                    needInvoice = true;
                    is_provide_elebill.setVisibility(View.VISIBLE);

                } else {
                    needInvoice = false;
                    is_provide_elebill.setVisibility(View.GONE);
                    name_business_edit.setText("");
                    name_email_edit.setText("");
                    indicated_above.setText("");
                }
            }
        });

//      是否需要价保

        box_price_confirmed.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Only the flag changes here; the price is not recalculated on this screen.
                if (on) {
                    insuranceFlag = "1";
                } else {
                    insuranceFlag = "0";
                }
            }
        });

//        是否添加修复服务

        box_addtion_serve.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Same pattern as insurance: a "1"/"0" flag read at submit time.
                if (on) {
                    amendStatus = "1";
                } else {
                    amendStatus = "0";
                }
            }
        });



        // Fills the pickup-time hint from the bound string resource.
        change_time_text.setText(boy_get_clothes_time);

        // initView runs synchronously on cached data; loadContactList then starts the network
        // request whose result drives the rest of the screen.
        initView();
        loadContactList();
    }

    /**
     * When cached data is empty, nothing is parsed: the layouts keep their layout visibility,
     * crossCityFlag stays "0" and the freight confirmation stays off. showPriceConfirm keeps "1"
     * only for the log line.
     */
    private void initView() {
        String showPriceConfirm = "1";
        String showRepairConfirm;
        String data = getOfflineData();
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                // getString and getBoolean throw when a key is missing. The remaining fields in
                // this block then keep their previous values, but the global-list parsing below
                // still runs because it is outside the try.
                bigMaterialTip = json.getString("big_material_tip");
//                为true时显示运费
                oneKeyOrderShowFreight = json.getBoolean("one_key_order_show_freight_tip");
                showFreightConfirm = json.getBoolean("show_freight_confirm_tip");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same cached string is parsed again as a list of global settings. Each flag is
            // looked up by name, and "1" means the matching row is shown.
            List<SysGlobalList> globalList = ResponseParser.parseSysGlobalList(data);
            crossCityFlag = PriceUtils.findGlobalValue("flag_cross", globalList);
            showPriceConfirm = PriceUtils.findGlobalValue("flag_insur", globalList);
            showRepairConfirm = PriceUtils.findGlobalValue("flag_amend", globalList);
//            若flag=1则显示按钮，否则隐藏按钮
            if (showPriceConfirm.equals("1")) {
                price_confirmed_layout.setVisibility(View.VISIBLE);
            } else {
                price_confirmed_layout.setVisibility(View.GONE);
            }

            if (showRepairConfirm.equals("1")) {
                addtion_serve_layout.setVisibility(View.VISIBLE);
            } else {
                addtion_serve_layout.setVisibility(View.GONE);
            }

            // When this is false the freight total row is hidden, although parseFreight still
            // fills it in.
            if (oneKeyOrderShowFreight) {
                transport_container.setVisibility(View.VISIBLE);
            } else {
                transport_container.setVisibility(View.GONE);
            }
        }
        LogUtils.debug("flag_cross==" + "是否允许跨城服务器的值" + crossCityFlag + "    " + "是否有价保的标识" + showPriceConfirm);
    }

    /**
     * Returns the stored response for the version-check path. When that is empty,
     * updateMasterData(null) is called and the empty value is still returned, so this screen falls
     * back to its defaults on this pass.
     */
    public String getOfflineData() {
        String data = readStorageData("c/resource/and/ver-check.do");
        if (StringUtils.isNotEmpty(data)) {
            return data;
        } else {
            updateMasterData(null);
            return data;
        }
    }

    /**
     * 设置联系人列表并默认选中取件地址
     */
    private void setContactList(List<Contact_Info> lists) {

        // The city id comes from preference "ctc", defaulting to hang_code. It must be an integer
        // string or Integer.parseInt throws NumberFormatException. It becomes the helper's index
        // and is later compared with contact city ids.
        contactAdapter = new ContactDataHelper(lists, this);
        defaultCityId = Integer.parseInt(SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "ctc", hang_code));
        contactAdapter.setIndex(defaultCityId);

        // With at least one contact, the helper's default contact becomes both the pickup and the
        // delivery contact and is displayed. With none, the "choose" row is shown instead.
        if (contactAdapter.getDataSize() > 0) {
//                    默认选择取件人和送件人地址
            getContact = contactAdapter.getDefaultContact();
            sendContact = getContact;
            name_edit_get.setText(getContact.getContactName());
            phone_edit_get.setText(getContact.getPhone());
            tv_getclothes_addr.setText(getContact.getAddress());
            choose_get_contact.setVisibility(View.GONE);
            show_get_contact.setVisibility(View.VISIBLE);

        } else {
            choose_get_contact.setVisibility(View.VISIBLE);
            show_get_contact.setVisibility(View.GONE);
        }

        // A freight request needs an address, so it is skipped when there is no contact.
        if (getContact == null) {
            return;
        }
        if (sendContact == null) {
            return;
        }

        requestFreight();

    }

    //    请求运费及取送件时间
    private void requestFreight() {
        tv_getclothes_date.setText("");
        // contactRole "1" sends the delivery address; any other value sends the pickup address.
        Contact_Info contact = contactRole.equals("1") ? sendContact : getContact;
        String address = contact.getAddress();

        try {
            // The address is URL-encoded as UTF-8. If the encoding is rejected, the raw address is
            // kept.
            address = URLEncoder.encode(address, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", AppUtils.VERSION_NAME);
        map.put("address", address);
        // Both flags ask the server to return the freight and the pickup time slots in one
        // response.
        map.put("freight", "true");
        map.put("pickTime", "true");
        map.put("ctc", getCtc());
        map.put("up", getUp());
        HttpClientManager.get(inspectNet(), "xyl/internal/area.do", map, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleErrors(e);
            }

            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject json = new JSONObject(string);
                    String result = json.getString("result");
                    // "00" is the success code. Any other code goes to handleCode with the
                    // endpoint and the optional message.
                    if (result.equals("00")) {
                        // contactRole is read again when the response arrives, so the contact
                        // updated is the one for the role at that moment, not necessarily the role
                        // at request time.
                        if (getContact != null && contactRole.equals("0")) {
//                            取件人信息
                            parseFreight(json, getContact, true);
                        } else if (sendContact != null && contactRole.equals("1")) {
//                            送件人信息
                            parseFreight(json, sendContact, false);
                        }
                    } else {
                        String msg = json.has("msg") ? json.getString("msg") : "";
                        handleCode("xyl/internal/area.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置运费及取件时间
     *
     * @param json 所有数据
     * @param info 联系人
     */
    private void parseFreight(JSONObject json, Contact_Info info, boolean key) throws JSONException {
//                            判断是否允许跨城市服务
        if (crossCityFlag.equals("1") || (!crossCityFlag.equals("1") && !crossCityFlag.equals("0")) || String.valueOf(defaultCityId).equals(info.getCityId())) {

            // Reached when crossCityFlag is "1", when it is neither "1" nor "0", or when the
            // contact's city id equals defaultCityId as a string. Example: flag "0", defaultCityId
            // 12, contact city "12" passes; contact city "15" goes to the tip in the else branch.
            JSONObject response = json.getJSONObject("data");
            JSONObject freight = response.getJSONObject("freight");
            // Lowercased and stored as the helper's tag; submitOrder later sends it as "areaType".
            String area = response.getString("area").toLowerCase();
            freight_notice = response.getString("freight_notice");
            if (response.has("remarkHeader")) {
                remarkHeader = response.getString("remarkHeader");
            }
            if (response.has("remarkContent")) {
                remarkContent = response.getString("remarkContent");
            }

            // getString throws JSONException when a key is missing. The onSuccess catch then
            // swallows it, leaving the notices set above but the slot lists unchanged.
            order_freight_notice = response.getString("order_freight_notice");
//                        取件运费
            String pick = freight.getString("pick");
//                        送件运费
            String send = freight.getString("send");
            // Clearing both lists and dropping timePopup forces the next time tap to build a new
            // popup over the new lists.
            pickDates.clear();
            pickSlots.clear();
            timePopup = null;
            LogUtils.debug("area" + area + "    pick===" + pick + "   send===" + send);

            // Each array element maps date keys to arrays of start/end objects. Dates with an
            // empty array are skipped so pickDates and pickSlots stay aligned. Example:
            // {"day1":[{"start":"09:00","end":"11:00"}],"day2":[]} yields pickDates ["day1"] and
            // pickSlots [["09:00-11:00"]].
            JSONArray pickSlotsArray = response.getJSONArray("pickSlots");
            for (int i = 0; i < pickSlotsArray.length(); i++) {
//                            取件时间
                JSONObject object = pickSlotsArray.getJSONObject(i);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String date = keys.next();
                    JSONArray slots = object.getJSONArray(date);
//                                    预约时间段
                    if (slots.length() <= 0) {
                        continue;
                    }
                    pickDates.add(date);
                    List<String> timeSlots = new ArrayList<>();
                    for (int index = 0; index < slots.length(); index++) {
                        JSONObject slot = slots.getJSONObject(index);
                        timeSlots.add(slot.getString("start") + "-" + slot.getString("end"));
                    }
                    pickSlots.add(timeSlots);
                }
            }
            // The role and area are stored on the helper; submitOrder later reads the area back
            // through getTag.
            contactAdapter.setKey(contactRole);
            contactAdapter.setTag(area);
            // Pickup and delivery freight are parsed separately, added, and shown as text; an
            // empty string prefix turns the sum into a String.
            transport_charge_tv.setText("" + (MathUtils.parseRoundedFloat(pick) + MathUtils.parseRoundedFloat(send)));


        } else {
            // The helper's dialog shows the refusal tip for 3000 ms. The lists and freight from
            // any earlier response stay as they were.
            contactAdapter.getDialog().showTip("暂不支持跨城市下单,请选择该城市地址", 3000L);
        }
    }

    /**
     * Runs on both check and uncheck. The "none" box clears the other two. The curtain and
     * other-items boxes clear "none" and, while carpetTipEnabled is true, show the tip dialog with
     * the cached text.
     */
    @OnCheckedChanged({R.id.box_carpet, R.id.box_other, R.id.box_curtain})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.box_carpet:
                box_other.setChecked(false);
                box_curtain.setChecked(false);
                break;
            default:
                if (carpetTipEnabled) {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.dialog_text_tip, null);
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setView(view).create();
                    dialog.show();
                    Button button = (Button) view.findViewById(R.id.cancel);
                    TextView tip_text = (TextView) view.findViewById(R.id.tip_text);
                    TextView text = (TextView) view.findViewById(R.id.text);
                    tip_text.setText("小提示");
                    button.setText("知道了");
                    text.setText(bigMaterialTip);
                    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                // Unchecking the "none" box can fire this handler again for that box, and its
                // branch unchecks the curtain and other-items boxes.
                box_carpet.setChecked(false);
                break;
        }
        // Nested callbacks from the setChecked calls above can clear the box that was just tapped;
        // re-applying isChecked restores the user's choice.
        buttonView.setChecked(isChecked);
        // The tip is disabled while either large-item box is checked and enabled again once both
        // are clear, so it shows on the first such pick only.
        if (box_other.isChecked() || box_curtain.isChecked()) {
            carpetTipEnabled = false;
        }
        if (!box_other.isChecked() && !box_curtain.isChecked()) {
            carpetTipEnabled = true;

        }
    }

    @OnClick({R.id.choose_get_contact, R.id.choose_send_contact, R.id.show_get_contact, R.id.show_send_contact, R.id.get_clothes_date,
            R.id.transport_cost, R.id.price_confirmed_state, R.id.commit_oder_date, R.id.repair_serve})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The "choose" rows open the add-contact screen with request codes 333 and 444. The
            // filled rows open the contact list with 101 and 111. contactRole is set first so the
            // freight request made after the result uses the right address.
            case R.id.choose_get_contact:
                contactRole = "0";
                startContactPicker(333);
                break;
            case R.id.choose_send_contact:
                contactRole = "1";
                startContactPicker(444);
                break;
            case R.id.show_get_contact:
//                        取件信息选择其他地址
                contactRole = "0";
                intent = new Intent(context, ContactListActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.show_send_contact:
//                        送件信息选择其他地址
                contactRole = "1";
                startActivityForResult(new Intent(context, ContactListActivity.class), 111);
                break;
            case R.id.get_clothes_date:
//                弹出预约时间
                if (getContact == null) {
                    ToastUtils.show(context, "请先选择取衣信息");
                    return;
                }
                if (sendContact == null) {
                    ToastUtils.show(context, "请先选择送衣信息");
                    return;
                }
                // With no slots loaded, the tap does nothing.
                if (pickDates.size() > 0) {
                    // The popup is built once per freight response; parseFreight nulls it whenever
                    // new slots arrive.
                    if (timePopup == null) {
                        timePopup = new TimePopup(context, pickDates, pickSlots);
                        timePopup.setTimeText(boy_get_clothes_time);
                        timePopup.showAtLocation(findViewById(R.id.content_View), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        timePopup.setSelectListener(new OnViewActionListener<String>() {
                            @Override
                            public void onViewAction(View v, String mode) {
                                LogUtils.debug("mode==" + mode);
                                tv_getclothes_date.setText(mode);

                            }
                        });
                        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // On dismiss, TimeAdapter's static selection map is cleared, the
                                // list is refreshed and the background alpha is reset to 1, so
                                // reopening starts with no highlighted slot.
                                TimeAdapter.map.clear();
                                timePopup.getAdapter().notifyDataSetChanged();
                                timePopup.setBackgroundAlpha(1);
                                timePopup.dismiss();
                            }
                        });
                    } else {
                        // A repeated tap toggles the existing popup, dimming the background to 0.5
                        // when it reopens.
                        if (!timePopup.isShowing()) {
                            timePopup.setBackgroundAlpha(0.5f);
                            timePopup.showAtLocation(findViewById(R.id.content_View), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            timePopup.dismiss();
                        }
                    }
                }
                break;
            case R.id.transport_cost:
//                查看运费说明
                if (StringUtils.isNotEmpty(freight_notice)) {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.dialog_text_tip, null);
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setView(view).create();
                    dialog.show();
                    LinearLayout remarkContainer = (LinearLayout) view.findViewById(R.id.remark_container);
                    TextView remarkText = (TextView) view.findViewById(R.id.remark_text);
                    TextView remarkHeaderText = (TextView) view.findViewById(R.id.remark_title);

                    Button btn_know = (Button) view.findViewById(R.id.cancel);
                    TextView tip_text = (TextView) view.findViewById(R.id.tip_text);
                    TextView freightNoticeText = (TextView) view.findViewById(R.id.text);

                    if (StringUtils.isNotEmpty(remarkContent)) {
                        remarkContainer.setVisibility(View.VISIBLE);
                        remarkHeaderText.setText(remarkHeader);
                        remarkText.setText(remarkContent);
                    } else {
                        remarkContainer.setVisibility(View.GONE);
                    }
                    tip_text.setText("取送费说明");
                    btn_know.setText("知道了");
                    freightNoticeText.setText(freight_notice);
                    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;

            case R.id.price_confirmed_state:
//                查看价保说明
                intent = new Intent(context, WebViewPriceConfrimedActivity.class);
                // The intro URL gets phone, uid, session, app version and device id appended as
                // query parameters, read from preferences without URL encoding.
                String url_insurrance_intro = SharedPrefsUtil.getString(context, "GPreferences", "url_insurrance_intro");
                String phone = SharedPrefsUtil.getString(context, "GPreferences", "phone");
                String uid = SharedPrefsUtil.getString(context, "GPreferences", "uid");
                String sid = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "sid");
                String dv = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "dv");
                intent.putExtra("url", url_insurrance_intro + "?m=" + phone + "&u=" + uid + "&n=" + phone + "&sid=" + sid + "&av=" + AppUtils.VERSION_NAME + "&dv=" + dv + "&device=and");


                startActivity(intent);
                break;
            case R.id.repair_serve:
//                查看修复服务说明
                intent = new Intent(context, WebViewPriceConfrimedActivity.class);
                // Same URL pattern as the insurance intro, but built from the repair intro
                // address.
                String url_amend_intro = SharedPrefsUtil.getString(context, "GPreferences", "url_amend_intro");
                String mobile = SharedPrefsUtil.getString(context, "GPreferences", "phone");
                String userId = SharedPrefsUtil.getString(context, "GPreferences", "uid");
                String serviceId = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "sid");
                String deviceCode = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "dv");
                intent.putExtra("url", url_amend_intro + "?m=" + mobile + "&u=" + userId + "&n=" + mobile + "&sid=" + serviceId + "&av=" + AppUtils.VERSION_NAME + "&dv=" + deviceCode + "&device=and");


                startActivity(intent);
                break;

            case R.id.commit_oder_date:
                // Submission continues only when the helper reports that the click interval has
                // passed; otherwise the tap is ignored.
                if (!ExitConfirmHelper.isClickIntervalElapsed()) {
                    return;
                }
//                提交订单
                submitOrder();
                break;
        }
    }



    /**
     * The request code passed in decides, in onActivityResult, whether the new contact fills
     * pickup (333) or delivery (444).
     */
    private void startContactPicker(int requestCode) {
        Intent intent = new Intent(this, AddNewContactActivity.class);
        intent.putExtra("title", contact_add_first);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Codes 333 and 101 set pickup, and 444 and 111 set delivery.
        // Each non-null contact updates its rows and requests freight using the contactRole set in
        // onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 333:
                    getContact = (Contact_Info) data.getParcelableExtra("data");
                    if (getContact != null) {
                        name_edit_get.setText(getContact.getContactName());
                        phone_edit_get.setText(getContact.getPhone());
                        tv_getclothes_addr.setText(getContact.getAddress());
                        requestFreight();
                    }

                    // While delivery equals pickup, the new pickup contact also becomes the
                    // delivery contact.
                    if (sameAsGetContact) {
                        sendContact = getContact;
                    }

                    // Unlike 101, this case shows the contact block even when no contact came
                    // back.
                    choose_get_contact.setVisibility(View.GONE);
                    show_get_contact.setVisibility(View.VISIBLE);
                    break;
                case 444:
                    sendContact = (Contact_Info) data.getParcelableExtra("data");
                    if (sendContact != null) {
                        name_edit_send.setText(sendContact.getContactName());
                        phone_edit_send.setText(sendContact.getPhone());
                        tv_sendclothes_addr.setText(sendContact.getAddress());
                        requestFreight();
                    }
                    choose_send_contact.setVisibility(View.GONE);
                    show_send_contact.setVisibility(View.VISIBLE);
                    break;
                case 101:
                    getContact = (Contact_Info) data.getParcelableExtra("data");
                    if (getContact != null) {
                        name_edit_get.setText(getContact.getContactName());
                        phone_edit_get.setText(getContact.getPhone());
                        tv_getclothes_addr.setText(getContact.getAddress());
                        requestFreight();
                    } else {
                        // A null result from the list clears the pickup rows, the chosen time and
                        // the freight, which becomes "0", and shows the "choose" row again.
                        name_edit_get.setText("");
                        phone_edit_get.setText("");
                        tv_getclothes_addr.setText("");
                        tv_getclothes_date.setText("");
                        transport_charge_tv.setText("0");
                        choose_get_contact.setVisibility(View.VISIBLE);
                        show_get_contact.setVisibility(View.GONE);
                    }

                    if (sameAsGetContact) {
                        sendContact = getContact;
                    }
                    break;
                case 111:
                    sendContact = (Contact_Info) data.getParcelableExtra("data");
                    if (sendContact != null) {
                        name_edit_send.setText(sendContact.getContactName());
                        phone_edit_send.setText(sendContact.getPhone());
                        tv_sendclothes_addr.setText(sendContact.getAddress());
                        requestFreight();
                    } else {
                        // Same reset as 101, applied to the delivery rows.
                        name_edit_send.setText("");
                        phone_edit_send.setText("");
                        tv_sendclothes_addr.setText("");
                        tv_getclothes_date.setText("");
                        transport_charge_tv.setText("0");
                        choose_send_contact.setVisibility(View.VISIBLE);
                        show_send_contact.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // super runs for every result, including ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 下单洗衣时间点击回调
     *
     * @param v    当前时间背景的view
     * @param rows 选中的位置
     * @param time 下单洗衣时间
     */
    @Override
    public void onPick(View v, int[] rows, String time) {
        // Writes the chosen slot into the field that submitOrder reads as the pickup time.
        tv_getclothes_date.setText(time);
    }

    //提交订单
    private void submitOrder() {
        // Names, phones, addresses and time are read from the displayed TextViews, so the text on
        // screen is exactly what gets sent.
        String getName = name_edit_get.getText().toString();
        String getPhone = phone_edit_get.getText().toString();
        String getAddress = tv_getclothes_addr.getText().toString();
        String getDate = tv_getclothes_date.getText().toString();    //取件时间
        String getContactCode = null;
        String sendContactCode = null;
        String biggest_goods = "";                              //是否有大件物品

        String sendName;
        String sendPhone;
        String sendAddress;
        String sid = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        String dv = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);

        if (getContact != null) {
            // The region code is "province,city,district", for example "1,12,105". It stays null
            // when there is no contact.
            getContactCode = getContact.getProvinceId() + "," + getContact.getCityId() + "," + getContact.getDistrictId();
        }
        //取件送件相同
        if (sameAsGetContact) {
            // With a shared contact, the delivery fields copy the pickup values and code.
            sendName = getName;
            sendPhone = getPhone;
            sendAddress = getAddress;
            sendContactCode = getContactCode;
        } else {
            sendName = name_edit_send.getText().toString();
            sendPhone = phone_edit_send.getText().toString();
            sendAddress = tv_sendclothes_addr.getText().toString();
            if (sendContact != null) {
                sendContactCode = sendContact.getProvinceId() + "," + sendContact.getCityId() + "," + sendContact.getDistrictId();
            }
        }

        // Later checks override earlier ones: "none" replaces "other", curtain replaces both, and
        // curtain plus other gives "窗帘,其他". With no box checked the value stays empty and fails
        // validation below.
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

        String getIdentify;            //发票抬头
        String email;                  //发票邮箱
        String identifyCode;           //纳税人识别号
        String invoiceType;            //发票类型

        if (needInvoice) {
            getIdentify = name_business_edit.getText().toString();
            email = name_email_edit.getText().toString();
            identifyCode = indicated_above.getText().toString();

        } else {
            getIdentify = "";
            email = "";
            identifyCode = "";

        }

        // Type "2" when a tax number is filled, otherwise "1", which also covers orders with no
        // invoice.
        if (StringUtils.isNotEmpty(identifyCode)) {
            invoiceType = "2";
        } else {
            invoiceType = "1";
        }


        // Validation runs in a fixed order: pickup fields, then delivery fields and the same-city
        // rule when delivery differs, then the cross-city rule, time, large items and invoice. It
        // stops at the first failure with a toast.
        if (!StringUtils.isNotEmpty(getName)) {
            ToastUtils.show(context, "请填写取件人联系人姓名");
            return;
        }
        if (!StringUtils.isNotEmpty(getPhone)) {
            ToastUtils.show(context, "请填写取件人手机号");
            return;
        }
        if (!StringUtils.isNotEmpty(getAddress)) {
            ToastUtils.show(context, "请填写取件地址");
            return;
        }

//        当送件信息与取件信息不相同时

        if (!sameAsGetContact) {

            if (!StringUtils.isNotEmpty(sendName)) {
                ToastUtils.show(context, "请填写送件联系人姓名");
                return;
            }
            if (!StringUtils.isNotEmpty(sendPhone)) {
                ToastUtils.show(context, "请填写送件联系人手机号");
                return;
            }
            if (!StringUtils.isNotEmpty(sendAddress)) {
                ToastUtils.show(context, "请填写送件地址");
                return;
            }

            // City ids are compared as strings. Pickup and delivery must be in the same city
            // whatever crossCityFlag says.
            if (!sendContact.getCityId().equals(getContact.getCityId())) {
                ToastUtils.show(context, "请选择相同城市的取送件地址");
                return;
            }
        }
        //判断是否允许跨城市服务
        if (crossCityFlag.equals("1") || (!crossCityFlag.equals("1") && !crossCityFlag.equals("0")) || String.valueOf(defaultCityId).equals(getContact.getCityId())) {


            // Reached under the same cross-city rule as parseFreight, checked here against the
            // pickup contact only.
            if (!StringUtils.isNotEmpty(getDate)) {
                ToastUtils.show(context, "请填写取衣时间");
                return;
            }

            if (!StringUtils.isNotEmpty(biggest_goods)) {
                ToastUtils.show(context, "请选择是否有大件物品");
                return;
            }
            if (needInvoice) {

                if (!StringUtils.isNotEmpty(getIdentify)) {
                    ToastUtils.show(context, "请填写发票抬头");
                    return;
                }
                if (!StringUtils.isNotEmpty(email)) {
                    ToastUtils.show(context, "请填写收发票邮箱");
                    return;
                }
                // The email must also match the pattern in isValidEmail.
                if (!isValidEmail(email)) {
                    ToastUtils.show(context, "请填写正确的邮箱格式");
                    return;
                }
            }


            String area_type;
            // Without a helper (the contact list never loaded), the area type falls back to "a"
            // and regionCode keeps its initial value.
            if (contactAdapter != null) {
//                设置城市标识
                regionCode = contactAdapter.buildSwipeKey(sameAsGetContact);
                area_type = contactAdapter.getTag();
            } else {
                area_type = "a";
            }

            LogUtils.debugTagged("yi", "biggest_goods==" + biggest_goods);
            LogUtils.debugTagged("yi", "reginCode==" + regionCode);


            // getCode and sendCode may be null when no contact object exists; all other values are
            // strings from the screen or the flags.
            Map<String, String> map = new HashMap<>();
            map.put("sid", sid);
            map.put("dv", dv);
            map.put("av", AppUtils.VERSION_NAME);
            map.put("getTime", getDate);
            map.put("getName", getName);
            map.put("getPhone", getPhone);
            map.put("getAddress", getAddress);
            map.put("sendName", sendName);
            map.put("sendPhone", sendPhone);
            map.put("sendAddress", sendAddress);
            map.put("getCode", getContactCode);
            map.put("sendCode", sendContactCode);
            map.put("message", biggest_goods);
            map.put("invoiceTitle", getIdentify);
            map.put("invoiceEmail", email);
            map.put("invoiceNo", identifyCode);
            map.put("invoiceType", invoiceType);
//            是否需要价保
            map.put("insur", insuranceFlag);
//            是否需要修复服务
            map.put("amend", amendStatus);
            map.put("position", regionCode);
            map.put("areaType", area_type);
            map.put("ctc", getCtc());
            map.put("up", getUp());
            map.put("sourceType", "and");

            //        显示运费确认弹窗
            if (showFreightConfirm(map)) {
                // When the confirmation dialog takes over, the order is created from its buttons
                // instead of here.
                return;
            }
            createOrder(map);

        } else {
            ToastUtils.show(context, "暂不支持跨城市下单,请选择切换的城市地址");
        }
    }

    //        创建订单
    private void createOrder(final Map<String, String> map) {
        // The loading dialog is hidden on both error and success. On "00", the check-order web
        // page opens with the stored create-order URL and regionCode, the "ShopCar_Activity"
        // screen is finished, and this screen closes.
        if (dialog != null) {
            dialog.show();
        }
        HttpClientManager.post(inspectNet(), "c/order/v2/create.do", map, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (dialog != null) {
                    dialog.hide();
                }
                handleErrors(e);
            }

            @Override
            public void onSuccess(String string) {
                if (dialog != null) {
                    dialog.hide();
                }
                try {
                    JSONObject json = new JSONObject(string);
                    String result = json.getString("result");
                    if (result.equals("00")) {
                        Intent intent = new Intent(context, WebViewCheckOrderActivity.class);
                        intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_create_order"));
                        intent.putExtra("position", regionCode);
                        startActivity(intent);
                        BaseApplication.getInstance().finishActivity("ShopCar_Activity");
                        finish();
                    } else {
                        String msg = json.has("msg") ? json.getString("msg") : "";
                        handleCode("c/order/v2/create.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns true when it has shown the freight dialog and taken over submission, false when the
     * caller should create the order itself. Both buttons dismiss the dialog and create the order
     * from freightOrderMap.
     */
    private boolean showFreightConfirm(final Map<String, String> map) {
//        需要确认运费时，点击下单要弹出提示框
        if (showFreightConfirm) {
            // Stored in a field because listeners registered on the first call are reused on later
            // calls and must see the newest map.
            freightOrderMap = map;
            if (freightNoticeDialog == null) {
                freightNoticeDialog = new BtnMsgDialog(context);
//                注册左右的显示的文本以及点击的监听
                freightNoticeDialog.setLeftButton("自送(取)附近门店", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        freightNoticeDialog.dismiss();

                        createOrder(freightOrderMap);
                    }
                });

                freightNoticeDialog.setRightButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        freightNoticeDialog.dismiss();

                        createOrder(freightOrderMap);
                    }
                });
                freightNoticeDialog.showMessage(order_freight_notice);

            } else {
                freightNoticeDialog.showMessage(order_freight_notice);
            }
            return true;
        }
        return false;
    }

    private boolean isValidEmail(String email) {
        String check = "^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@[A-Za-z0-9-_]+(\\.[A-Za-z0-9-_]+)*\\.([A-Za-z]{2,})";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * No-op: each request here handles its own response in its callback.
     */
    @Override
    public void CheckResponseData(String url, String data) {

    }

    /**
     * Closes the loading dialog and re-enables the submit button after a failed request.
     */
    @Override
    public void RequestError(Throwable e) {
        closeDialog();
        commit_oder_date.setEnabled(true);
    }

    /**
     * Sends only session, device, version and location parameters. A "00" response is parsed into
     * contacts and passed to setContactList, which may in turn request freight.
     */
    private void loadContactList() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());

        HttpClientManager.get(inspectNet(), "c/contact/list.do", map, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String string) {
                closeDialog();
                try {
                    JSONObject json = new JSONObject(string);
                    String result = json.getString("result");
                    if (result.equals("00")) {
                        List<Contact_Info> lists = ResponseParser.parseContactList(string);
                        setContactList(lists);
                    } else {
                        String msg = json.has("msg") ? json.getString("msg") : "";
                        handleCode("c/contact/list.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Dismisses rather than hides the loading dialog; it is called when the contact list request
     * finishes.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the contact helper when it was created; it stays null when the contact list
        // never loaded.
        super.onDestroy();
        if (contactAdapter != null) {
            contactAdapter.destory();
        }
    }
}
