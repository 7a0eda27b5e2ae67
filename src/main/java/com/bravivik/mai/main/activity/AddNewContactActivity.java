/*
 * Lets the user add or edit a contact's address and sends it to the server. initView reads region
 * lists from stored ver-check.do data and sets the mode from the "title" extra, pre-filling the
 * form from the "data" parcel in edit mode. The address and region ids can come from a location
 * fix (locationSuccess and setId) or from PoiSearchActivity under request code 100. Name and phone
 * can come from the contacts picker under code 444 once READ_CONTACTS is held. Tapping save
 * validates the fields, saveData or saveEditData posts them, and CheckResponseData closes the
 * screen with RESULT_OK when the server answers "00".
 */
package com.bravivik.mai.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.base.BaseLocationActivity;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.DistrictList;
import com.bravivik.mai.main.bean.ProvinceList;
import com.bravivik.mai.main.bean.Self_LocationData;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewContactActivity extends BaseLocationActivity {

    @BindString(R.string.contact_add)
    String contact_add;
    @BindView(R.id.is_defaulte_addr)
    RelativeLayout is_defaulte_addr;
    @BindView(R.id.phone_edit_save)
    ClearEditText phoneEditSave;
    @BindView(R.id.addr_edit_save)
    TextView addrEditSave;
    @BindString(R.string.get_phone_record)
    String get_phone_record;
    @BindView(R.id.addr_detail_edit_save)
    ClearEditText addrDetailEditSave;
    @BindColor(R.color.white)
    int white;
    /**
     * Mirrors the toggle; on save it becomes defaulte "1" or "0". It starts false, so edit mode,
     * where the toggle row is hidden, always sends "0".
     */
    private boolean flag = false;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.name_edit_save)
    ClearEditText nameEditSave;
    @BindView(R.id.toggle_btn_balance_payment)
    ToggleButton toggle_btn_balance_payment;
    private Context context;
    /**
     * Copies of the inputs taken when save is tapped; the post methods and the "00" handler read
     * these, not the live fields.
     */
    private String defaulte, name, phone, addr, addrdetails;
    @BindString(R.string.contact_add_first)
    String contact_add_first;
    private List<CityList> cityLists;
    private List<DistrictList> districtLists;
    @BindString(R.string.contact_edit)
    String contact_edit;
    /**
     * contact_infos is the parcel received in edit mode; contact_info is built locally to hold
     * region ids and, in first-add mode, is returned to the caller.
     */
    private Contact_Info contact_infos;
    private List<ProvinceList> provinceList;
    @BindView(R.id.save_addr)
    Button saveAddr;
    /**
     * Region ids start empty, so if neither a location fix nor a POI pick sets them, geoCode is
     * sent as ",,".
     */
    private String proviceId = "";
    private String cityId = "";
    private String districtId = "";
    private Contact_Info contact_info;
    private String contactId;

    /**
     * Cleared once a POI address is picked so that later location fixes do not overwrite the
     * user's choice.
     */
    private boolean flagRelocation = true;

    /**
     * Starts as a resource string and is replaced by the "title" extra. Save and response handling
     * compare it to contact_edit, contact_add and contact_add_first, and a value matching none
     * makes save do nothing.
     */
    @BindString(R.string.contact_list)
    String appName;

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addnew_contact;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initView() {
        context = this;
        ToolBarOptions option = new ToolBarOptions();
        option.isShowLogo = false;
        option.isShowTitleId = false;
        option.isShowNavigate = false;
        setToolBar(R.id.toolbar, option);

        right.setTextColor(white);
        right.setText(get_phone_record);

        // Places the cursor after any text the name field already holds.
        nameEditSave.setSelection(nameEditSave.getText().length());

        // The region lists are read only when the stored ver-check.do data is non-empty.
        // Otherwise they stay null and locationSuccess fills nothing.
        String data = getOfflineData();
        if (StringUtils.notEmpty(data)) {
            // contact_info is created under the same condition as the three lists, so setId, which
            // locationSuccess runs only when all lists are non-null, always finds it set.
            contact_info = new Contact_Info();
            cityLists = getcityList(data);
            districtLists = getdistrictList(data);
            provinceList = getProvinceList(data);
        }

        if (getIntent().hasExtra("title")) {
            appName = getIntent().getStringExtra("title");
            if (appName.equals(contact_edit)) {
                contact_infos = getIntent().getParcelableExtra("data");

                // Limit 2 splits at the first space only, matching the "addr + space + details"
                // format the save methods build: "Area Room 5" gives ["Area", "Room 5"]. With no
                // space, the whole address goes to the first field.
                String[] split = contact_infos.getAddress().toString().split(" ", 2);

                contactId = contact_infos.getContactId();
                nameEditSave.setText(contact_infos.getContactName());
                phoneEditSave.setText(contact_infos.getPhone());
                is_defaulte_addr.setVisibility(View.GONE);
                proviceId = contact_infos.getProvinceId();
                cityId = contact_infos.getCityId();
                districtId = contact_infos.getDistrictId();

                if (split.length > 1) {
                    addrEditSave.setText(split[0]);
                    addrDetailEditSave.setText(split[1]);
                } else {
                    addrEditSave.setText(contact_infos.getAddress());
                }
            } else if (appName.equals(contact_add)) {

            } else if (appName.equals(contact_add_first)) {

            }
        }

        toggle_btn_balance_payment.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                flag = on;
            }
        });
    }

    private String getOfflineData() {
        return readStorageData("c/resource/and/ver-check.do");
    }

    private List<CityList> getcityList(String data) {
        return ParseDataKeyValue.parsecityListData(data);
    }

    private List<DistrictList> getdistrictList(String data) {
        return ParseDataKeyValue.parsedistrictListData(data);
    }

    private List<ProvinceList> getProvinceList(String data) {
        return ParseDataKeyValue.parseprovinceListData(data);
    }

    /**
     * Posts a new contact only when a session id is stored; with an empty sid nothing is sent and
     * no message is shown. Example: ids 11, 101 and 1001 give geoCode "11,101,1001".
     */
    private void saveData() {
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {
            String address = addr + " " + addrdetails;
            String geoCode = proviceId + "," + cityId + "," + districtId;
            L.e("新加的geoCode>>>>>>>>>>>>>>>>>>>>>>>" + geoCode);
            Map<String, String> params = new HashMap<>();
            params.put("sid", sid);
            params.put("dv", dv);
            params.put("av", PhoneConfig.AVNUMBER);
            params.put("phone", phone);
            params.put("name", name);
            params.put("address", address);
            params.put("geoCode", geoCode);
            params.put("isDefault", defaulte);
            postJsonData(context, "c/contact/add.do", params);
        }
    }

    @OnClick({R.id.right, R.id.addr_edit_save, R.id.save_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                permissionRequestContact();
                break;
            case R.id.addr_edit_save://选择收件地址
                Intent intent = new Intent();
                intent.setClass(context, PoiSearchActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.save_addr:
                if (flag) {
                    defaulte = "1";
                } else {
                    defaulte = "0";
                }
                name = nameEditSave.getText().toString();
                phone = phoneEditSave.getText().toString();
                addr = addrEditSave.getText().toString().trim();
                addrdetails = addrDetailEditSave.getText().toString().trim();

                // Checks run in order, and the first failure shows a toast and stops: name, phone,
                // a phone length of exactly 11 characters, address, then detail. Only the two
                // address values are trimmed.
                if (!StringUtils.notEmpty(name)) {
                    T.showShort(context, "请输入姓名");
                } else if (!StringUtils.notEmpty(phone)) {
                    T.showShort(context, "请输入手机号");
                } else if (phone.length() != 11) {
                    T.showShort(context, "请输入正确的手机号位数");
                } else if (!StringUtils.notEmpty(addr)) {
                    T.showShort(context, "请输入地址");
                } else if (!StringUtils.notEmpty(addrdetails)) {
                    T.showShort(context, "请输入详细地址");
                } else {
                    // Edit mode updates the existing contact; both add modes create one, and
                    // CheckResponseData later tells them apart by appName.
                    if (appName.equals(contact_edit)) {
                        saveEditData();
                    } else if (appName.equals(contact_add)) {
                        saveData();
                    } else if (appName.equals(contact_add_first)) {
                        saveData();
                    }
                }
                break;
        }
    }

    private void permissionRequestContact() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // Permission request code 100 is answered in onRequestPermissionsResult, separately
            // from activity request 100 used for PoiSearchActivity.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    100);
        } else { //已有权限
            getContact();
        }
    }

    private void getContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact's uri comes back to onActivityResult under code 444.
        startActivityForResult(intent, 444);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {//请求码
            // An empty grantResults, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意，执行操作
                getContact();
            } else {
                //用户不同意，向用户展示该权限作用
                T.showShort(context, "没有此权限，无法使用通讯录功能，请开启通讯录权限功能");
            }
        }
    }

    @Override
    protected void permissionPermit() {
        // With a null client no location fix is requested, and the address is left to the user.
        if (mLocationClient != null) {
            mLocationClient.start();//定位SDK
        }
    }

    @Override
    protected void locationSuccess(BDLocation location) {
        // The address is filled only when all three region lists loaded, no POI was picked yet,
        // and the screen is not editing. Example: after a POI pick flagRelocation is false, so a
        // later fix changes nothing.
        if (cityLists != null) {
            if (provinceList != null) {
                if (districtLists != null) {
                    if (flagRelocation) {
                        if (!appName.equals(contact_edit)) {
                            // Parts are joined with no separators, so unless a part contains one,
                            // the only space in the saved address is the one the save methods
                            // insert.
                            String address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet();
                            addrEditSave.setText(address);
                            setId(location);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void locationErro(String msg) {
        T.showLong(context, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data == null) {
                        return;
                    }
                    Self_LocationData add = data.getParcelableExtra("address");
                    // Appending "" turns each id into a string for geoCode.
                    proviceId = add.getProviceID() + "";
                    cityId = add.getCityId() + "";
                    districtId = add.getDistrictId() + "";
                    if (contact_info != null) {
                        contact_info.setCityId(cityId);
                        contact_info.setProvinceId(proviceId);
                        contact_info.setDistrictId(districtId);
                    }
                    addrEditSave.setText(add.getProvice() + add.getCity() + add.getDistrict() + add.getDetails());
                    flagRelocation = false;
                    break;
                case 444:
                    if (data == null) {
                        return;
                    }
                    String[] strings = getPhoneContacts(data.getData());
                    nameEditSave.setText(strings[0]);
                    phoneEditSave.setText(strings[1]);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the display name and id from the picked contact row, then queries the phone table by
     * CONTACT_ID and takes the first number. Returns null when the first query yields no cursor;
     * the number slot stays null when the contact has no phone row.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] result = null;
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Phone.DISPLAY_NAME and Phone._ID name the same columns as on the Contacts row picked
            // from Contacts.CONTENT_URI, so the id read below is the contact id matched against
            // CONTACT_ID.
            cursor.moveToFirst();
            //取得联系人姓名
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //取得联系人id
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //取得电话号码
            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                contact[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phoneCursor.close();
            cursor.close();
            result = contact;
        }
        return result;
    }

    private void setId(BDLocation location) {
        String provice = location.getProvince();
        String city = location.getCity();
        String distrit = location.getDistrict();
        location.getStreet();
        // Each loop scans for a name match and breaks on it. Every miss writes "0", so no match
        // leaves "0" and an empty list keeps the previous id. Example: cities [A, B] with city B
        // writes "0" for A, then B's id, and stops.
        for (int i = 0; i < cityLists.size(); i++) {
            CityList cityList = cityLists.get(i);
            if (cityList.getCityName().equals(city)) {
                cityId = String.valueOf(cityList.getCityId());
                break;
            } else {
                cityId = "0";
            }
        }

        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceList list = provinceList.get(i);
            if (list.getProvinceName().equals(provice)) {
                proviceId = String.valueOf(list.getProvinceId());
                break;
            } else {
                proviceId = "0";
            }
        }

        for (int i = 0; i < districtLists.size(); i++) {
            DistrictList districtList = districtLists.get(i);
            if (districtList.getDistrictName().equals(distrit)) {
                districtId = String.valueOf(districtList.getDistrictId());
                break;
            } else {
                districtId = "0";
            }
        }

        // Keeps contact_info's ids in step with the fields used for geoCode.
        contact_info.setCityId(cityId);
        contact_info.setProvinceId(proviceId);
        contact_info.setDistrictId(districtId);

    }

    /**
     * Same request as saveData plus "id", which is set only in edit mode from the received parcel.
     */
    private void saveEditData() {
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {
            String address = addr + " " + addrdetails;
            String geoCode = proviceId + "," + cityId + "," + districtId;
            L.e(" 编辑的geoCode>>>>>>>>>>>>>>>>>>>>>>>" + geoCode);
            Map<String, String> params = new HashMap<>();
            params.put("sid", sid);
            params.put("dv", dv);
            params.put("av", PhoneConfig.AVNUMBER);
            params.put("phone", phone);
            params.put("name", name);
            params.put("address", address);
            params.put("geoCode", geoCode);
            params.put("isDefault", defaulte);
            params.put("id", contactId);
            postJsonData(context, "c/contact/edit.do", params);
        }
    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    public void CheckResponseData(String data, String url) {
        JSONObject allData = null;
        try {
            allData = new JSONObject(data);
            // Only "00" counts as success. The url picks the branch, and in first-add mode the
            // saved name, phone and address are put into contact_info and returned to the caller.
            // Codes 10 and 13 do nothing, 11 and 12 hand off to updateMasterData and goLogin, and
            // 403 shows the server's msg.
            if (allData.getString("result").equals("00")) {
                if (url.equals("c/contact/edit.do")) {
                    setResult(Activity.RESULT_OK, new Intent(context, ContactListActivity.class));
                    finish();
                } else if (url.equals("c/contact/add.do")) {
                    if (appName.equals(contact_add)) {
                        setResult(Activity.RESULT_OK, new Intent(context, ContactListActivity.class));
                        finish();
                    } else if (appName.equals(contact_add_first)) {
                        contact_info.setPhone(phone);
                        contact_info.setContactName(name);
                        contact_info.setAddress(addr + " " + addrdetails);

                        Intent intent = new Intent(context, PreActivity.class);
                        intent.putExtra("data", contact_info);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            } else if (allData.getString("result").equals("10")) {

            } else if (allData.getString("result").equals("11")) {
                updateMasterData(null);
            } else if (allData.getString("result").equals("12")) {
                goLogin(AddNewContactActivity.class);
            } else if (allData.getString("result").equals("13")) {

            } else if (allData.getString("result").equals("403")) {
                T.showShort(context, allData.getString("msg"));
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing "result" key is printed and otherwise ignored, leaving the
            // screen open.
            e.printStackTrace();
        }
    }

}
