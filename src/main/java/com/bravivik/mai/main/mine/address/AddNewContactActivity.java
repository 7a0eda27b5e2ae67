/*
 * Lets the user enter a delivery contact (name, phone, sex, address, default flag) and sends it to
 * the server, either as a new contact or as an edit of one the caller passed in. initView picks
 * the mode by comparing the "title" extra with three bound strings, fills the fields when editing,
 * and loads province, city and district lists from stored offline data. The address text and the
 * three region ids come from a POI search result (request 100) or, until one arrives, from
 * location callbacks matched against those lists. Name and phone can be filled from the system
 * contact picker (request 444) once READ_CONTACTS is granted. The save button validates the input
 * and calls addContact or editContact, whose success handlers return RESULT_OK and finish.
 */
package com.bravivik.mai.main.mine.address;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.activity.PoiSearchActivity;
import com.bravivik.mai.main.base.LocationActivity;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.DistrictList;
import com.bravivik.mai.main.bean.ProvinceList;
import com.bravivik.mai.main.bean.Self_LocationData;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加新的联系人
 */
public class AddNewContactActivity  extends LocationActivity{

    @BindView(R.id.name_edit_save)
    ClearEditText nameEditSave;
    @BindView(R.id.phone_edit_save)
    ClearEditText phoneEditSave;
    @BindView(R.id.addr_edit_save)
    TextView addrEditSave;
    @BindView(R.id.save_addr)
    Button saveAddr;
    @BindView(R.id.sir_radio)
    RadioButton sir_radio;
    @BindView(R.id.ms_radio)
    RadioButton ms_radio;
    @BindView(R.id.right)
    TextView right;
    @BindString(R.string.get_phone_record)
    String get_phone_record;
    @BindView(R.id.addr_detail_edit_save)
    ClearEditText addrDetailEditSave;
    @BindView(R.id.toggle_btn_balance_payment)
    ToggleButton toggle_btn_balance_payment;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.contact_list)
    String appName;
    /**
     * Holds this activity so the anonymous callbacks can build toasts and intents.
     */
    private Context context;
    /**
     * This and the next three fields are read from the inputs in onClick just before addContact or
     * editContact builds its request. They keep their old values until save is pressed.
     */
    private String addr;
    private String addressDetail;
    private String name;
    private String phone;
    /**
     * Set to "1" or "0" from flag on each save and sent as the isDefault parameter.
     */
    private String isDefault;
    /**
     * "0" goes with ms_radio and "1" with sir_radio, both in initView and in onClick.
     */
    private String sex="0";
    //默认数据不是默认地址  0-非默认 ； 1-默认
    private boolean flag = false;
    /**
     * The region ids stay empty until they are filled from the edited contact, a POI result or a
     * location match. They are joined with commas into geoCode, e.g. "3", "0" and "7" give
     * "3,0,7".
     */
    private String provinceId ="";
    private String cityId="";
    private String districtId ="";
    /**
     * The three lists stay null when no offline data is stored, and then locationSuccess skips
     * automatic filling.
     */
    private List<ProvinceList> provinces;
    private List<CityList> cityLists;
    private List<DistrictList> districts;
    /**
     * The contact passed under the "data" extra in edit mode. Its id is sent back as "id" by
     * editContact.
     */
    private Contact_Info editingContact;
    private String contactId;
    /**
     * Cleared after a POI result so that later location callbacks do not overwrite the address the
     * user chose.
     */
    private boolean autoLocate = true;
    /**
     * Created only in the same branch that assigns the three lists, so it is non-null whenever
     * matchLocation can run.
     */
    private Contact_Info locationInfo;
    @BindString(R.string.contact_edit)
    String contact_edit;
    @BindString(R.string.contact_add)
    String contact_add;
    @BindString(R.string.contact_add_first)
    String contact_add_first;
    @BindView(R.id.is_defaulte_addr)
    RelativeLayout is_defaulte_addr;

    @Override
    protected int getFragmentContentId() {return 0;}

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addnew_contact;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void initView() {

        context = this;
        // Hides the toolbar logo, title and back icon. The right text view then serves as the
        // button that picks a phone contact.
        UiDefaults uiDefaults=new UiDefaults();
        uiDefaults.showLogo=false;
        uiDefaults.showTitle=false;
        uiDefaults.showBackIcon=false;
        setToolBar(R.id.toolbar,uiDefaults);
        right.setTextColor(white);
        right.setText(get_phone_record);
        // Puts the cursor after any text already in the name field.
        nameEditSave.setSelection(nameEditSave.getText().length());
        // Ms is checked by default, which matches the initial sex value "0".
        ms_radio.setChecked(true);
        String offLineData = getOfflineData();
        if (StringUtils.isNotEmpty(offLineData)){
            locationInfo = new Contact_Info();
            cityLists = parseCityList(offLineData);
            districts = parseDistrictList(offLineData);
            provinces = parseProvinceList(offLineData);
        }
        //首先判断title
        if (getIntent().hasExtra("title")){
            // This replaces the default taken from R.string.contact_list. Without a "title" extra,
            // appName keeps that value, and save then only validates unless that string equals one
            // of the three mode strings.
            appName = getIntent().getStringExtra("title");
            if (appName.equals(contact_edit)){
                editingContact= getIntent().getParcelableExtra("data");
                // Splits at the first space into at most two parts, undoing the addr + " " +
                // addressDetail join. E.g. "CityDistrict Road 5" gives "CityDistrict" and "Road
                // 5", and later spaces stay in the detail.
                String[] split = editingContact.getAddress().split(" ", 2);
                contactId = editingContact.getContactId();
                 nameEditSave.setText(editingContact.getContactName());
                 phoneEditSave.setText(editingContact.getPhone());
                 // With the default toggle hidden, flag keeps its initial false and an edit always
                 // sends isDefault "0".
                 is_defaulte_addr.setVisibility(View.GONE);
                 provinceId = editingContact.getProvinceId();
                 cityId = editingContact.getCityId();
                 districtId = editingContact.getDistrictId();
                String selfSex = editingContact.getSex();
                if (StringUtils.isNotEmpty(selfSex)){
                    if (selfSex.equals("0")){
                        ms_radio.setChecked(true);
                    }else if (selfSex.equals("1")){
                        sir_radio.setChecked(true);
                    }
                }
                // String.split never returns null. A length below 2 means the stored address had
                // no space, so the whole text goes into the address field.
                if (split==null||split.length<2){
                    addrEditSave.setText(editingContact.getAddress());
                }else{
                    addrEditSave.setText(split[0]);
                    addrDetailEditSave.setText(split[1]);
                }
            }else if(appName.equals(contact_add)){
            }else if(appName.equals(contact_add_first)){
            }else{
            }
        }
        // flag mirrors the toggle state and is only read when save is pressed.
        toggle_btn_balance_payment.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                flag=on;
            }
        });

    }

    /**
     * Reads data the base class stored under this request path, or an empty value if nothing was
     * stored.
     */
    private String getOfflineData(){
        return readStorageData("c/resource/and/ver-check.do");
    }

    private List<CityList> parseCityList(String offLineData) {
        return ResponseParser.parseCityList(offLineData);
    }
    private List<DistrictList> parseDistrictList(String offlineData) {
        return ResponseParser.parseDistrictList(offlineData);
    }
    private List<ProvinceList> parseProvinceList(String offLineData) {
        return ResponseParser.parseProvinceList(offLineData);
    }
    private void addContact(){
        // Joins with a single space, which is the format initView splits again when the contact is
        // edited.
        String addressZip = addr + " "+ addressDetail;
        // Example: provinceId "3", cityId "12", districtId "0" give geoCode "3,12,0".
        String zoneTree = provinceId + "," + cityId + "," + districtId;
        LogUtils.error(""+zoneTree);
        Map<String,String> params=new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("phone",phone);
        params.put("name",name);
        params.put("sex",sex);
        params.put("address",addressZip);
        params.put("geoCode",zoneTree);
        params.put("isDefault",isDefault);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        // The success and error callbacks run later, so the field values used are the ones
        // captured in params here.
        HttpClientManager.post(inspectNet(), "c/contact/add.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleErrors(e);

            }

            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    String res = object.getString("result");
                    // "00" means success. Any other code goes to handleCode with the endpoint and
                    // the optional "msg".
                    if (res.equals("00")) {
                        // The mode sets the result. contact_add returns a bare RESULT_OK, and
                        // contact_add_first also returns the contact the server created, under
                        // "data".
                        if (appName.equals(contact_add)) {
                            Intent intent = new Intent(context, ContactListActivity.class);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else if (appName.equals(contact_add_first)){
                            //刚开始的时候没有联系人，然后进行加联系人，添加
                            //这时候已经有数据了，二级返回回去
                           Contact_Info contact= parseContact(object);
                            Intent intent = new Intent(context, PreActivity.class);
                            intent.putExtra("data",contact);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    } else {
                        handleCode("c/contact/add.do", res, object.has("msg") ? object.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed. The activity stays open and no result
                    // is set.
                    e.printStackTrace();
                }
            }
        });
    }

    //解析返回的联系人，失败时返回空联系人
    private Contact_Info parseContact(JSONObject object) {
        Contact_Info contact;
        try {
            // The server returns the contact as the "custContact" member, which Gson maps to
            // Contact_Info.
            contact = new Gson().fromJson(object.getString("custContact"), new TypeToken<Contact_Info>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            contact = new Contact_Info();
        }
        return contact;
    }

    /**
     * The binding class attaches a debounced listener to each of these three views, and each
     * listener forwards the click here.
     */
    @OnClick({R.id.right,R.id.addr_edit_save,R.id.save_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                checkContactPermission();
                break;
            case R.id.save_addr:
                if (flag){
                    //是默认地址
                    isDefault="1";
                }else{
                    //不是默认地址
                    isDefault="0";
                }
                 name = nameEditSave.getText().toString();
                 phone = phoneEditSave.getText().toString();
                 addr = addrEditSave.getText().toString().trim();
                addressDetail = addrDetailEditSave.getText().toString().trim();
                // If neither radio is checked, sex keeps its previous value.
                if (sir_radio.isChecked()){
                    sex ="1";
                }
                if (ms_radio.isChecked()){
                    sex="0";
                }
                // Checks run in this order: name, phone present, phone exactly 11 characters,
                // address, detail. The first failure shows a toast and returns without a request.
                // E.g. a 10-character phone stops at the length check.
                if (!StringUtils.isNotEmpty(name)) {
                    ToastUtils.show(context,"");
                    return;
                }
                if (!StringUtils.isNotEmpty(phone)) {
                    ToastUtils.show(context,"请输入手机号");
                    return;
                }
                if (phone.length()!=11) {
                    ToastUtils.show(context,"请输入正确的手机号位数");
                    return;
                }
                if (!StringUtils.isNotEmpty(addr)){
                    ToastUtils.show(context,"");
                    return;
                }
                if (!StringUtils.isNotEmpty(addressDetail)){
                    ToastUtils.show(context,"请输入详细地址");
                    return;
                }
                // Edit mode sends to edit.do, and both add modes send to add.do.
                if (appName.equals(contact_edit)){
                    editContact();
                }else if(appName.equals(contact_add)){
                    addContact();
                }else if(appName.equals(contact_add_first)){
                    addContact();
                }
                break;
            case R.id.addr_edit_save:
                // Opens the POI search. Its result comes back to onActivityResult under request
                // 100 as the "address" extra.
                Intent intent = new Intent();
                intent.setClass(context,PoiSearchActivity.class);
                startActivityForResult(intent,100);
                break;
        }
    }

    private void checkContactPermission() {
        // The permission request also uses code 100, but it is handled in
        // onRequestPermissionsResult, apart from the POI activity result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
            //没有开启通讯录
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
        }else{
            pickContact();
        }
    }
    private void pickContact(){
        // The picker returns the chosen contact's URI to onActivityResult with request code 444.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent,444);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode)
        {
            case 100:
                // grantResults is empty when the request was cancelled, which counts as denied
                // here.
                if(grantResults.length>0&& grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    pickContact();
                }else{
                    ToastUtils.show(context,"没有此权限，无法使用通讯录功能，请开启通讯录权限功能");
                }
                break;
        }
    }

    @Override
    public void CheckResponseData(String data, String requestCode) {}

    @Override
    public void RequestError(Throwable e) {}

    @Override
    protected void permissionPermit() {
        // Starts the location client once the base class reports that location permission is
        // granted. Results arrive in locationSuccess or locationErro.
        if (mLocationClient!=null){
            mLocationClient.start();
        }
    }
    @Override
    protected void locationSuccess(BDLocation bdLocation) {
        // All three lists are needed for the id match, so without offline data the address is not
        // filled automatically.
        if (cityLists!=null&& provinces!=null && districts!=null){
            //正常解析，根据位置信息完成基本的匹配
            if (autoLocate&&!appName.equals(contact_edit)){
                //地址前三个
                String s =bdLocation.getProvince()+bdLocation.getCity()+bdLocation.getDistrict();
                //地址后
                String address=bdLocation.getStreet();
                //自动定位的
                String addressAll = s+address;
                addrEditSave.setText(addressAll);
                matchLocation(bdLocation);
            }
        }
    }

    /**
     * Each loop writes "0" on every name that does not match and breaks at the first match. So the
     * id ends as the match or "0", and an empty list leaves the previous value. E.g. cities [A, B]
     * with city B give "0" and then B's id.
     */
    private void matchLocation(BDLocation bdLocation) {
        String province = bdLocation.getProvince();
        String city = bdLocation.getCity();
        String district = bdLocation.getDistrict();
        String street = bdLocation.getStreet();
        for (int i = 0; i < cityLists.size(); i++) {
            CityList cityList = cityLists.get(i);
            if (cityList.getCityName().equals(city)) {
                cityId = String.valueOf(cityList.getCityId());
            break;
        }else {
                cityId ="0" ;
            }
        }
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceList provinceList = provinces.get(i);
            if (provinceList.getProvinceName().equals(province)) {
                provinceId = String.valueOf(provinceList.getProvinceId());
            break;
        }else {
                provinceId ="0" ;
            }
        }
        for (int i = 0; i < districts.size(); i++) {
            DistrictList districtList = districts.get(i);
            if (districtList.getDistrictName().equals(district)) {
                districtId = String.valueOf(districtList.getDistrictId());
            break;
            }else {
                districtId ="0" ;
            }
        }
        // The matched ids are copied into locationInfo as well as kept in the fields that the
        // requests send.
        locationInfo.setCityId(cityId);
        locationInfo.setProvinceId(provinceId);
        locationInfo.setDistrictId(districtId);
    }

    @Override
    protected void locationErro(String locErrorString) {
        ToastUtils.showError(context,locErrorString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, but every result is still passed to super.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 100:
                    //代表返回
                    //一个地址
                    if (data==null){
                        return;
                    }
                    Self_LocationData locationData = data.getParcelableExtra("address");
                   // Concatenating with "" turns each returned id into the String form that
                   // geoCode needs.
                   provinceId =""+ locationData.getProviceID();
                   cityId = ""+locationData.getCityId();
                  districtId=""+ locationData.getDistrictId();
                    addrEditSave.setText(locationData.getProvice()+locationData.getCity()+locationData.getDistrict()+locationData.getDetails());
                    // Stops later location callbacks from overwriting the address the user picked.
                    autoLocate=false;
                    break;
                case 444:
                    if (data ==null){
                        return;
                    }
                    // Element 0 is the display name and element 1 the first phone number, which
                    // stays null if the contact has none.
                    String[] contactInfo = queryContactInfo(data.getData());
                    nameEditSave.setText(contactInfo[0]);
                    phoneEditSave.setText(contactInfo[1]);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first query reads the display name and _ID from the picked contact URI. The second reads
     * the Phone table filtered by that contact id and keeps only the first number.
     */
    private String[] queryContactInfo(Uri uri) {
        String[] info = new String[2];
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor!=null){
         cursor.moveToFirst();
         info[0]=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
         String idValues = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor cursor1 = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + idValues,
                    null, null);
            if (cursor1!=null&&cursor1.moveToFirst()){
                info[1]=cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursor1.close();
            cursor.close();
            return info;
        }
        return null;
    }

    //被修改后的地址
    private void editContact() {

        // Same parameters as addContact plus "id", which names the contact to change.
        String addressZip = addr + " "+ addressDetail;
        String zoneTree = provinceId + "," + cityId + "," + districtId;
        LogUtils.error(""+zoneTree);
        Map<String,String> params=new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);

        params.put("phone",phone);
        params.put("name",name);
        params.put("sex",sex);
        params.put("address",addressZip);
        params.put("geoCode",zoneTree);
        params.put("isDefault",isDefault);
        params.put("id",contactId);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/contact/edit.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {

                super.onError(e);
                handleErrors(e);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String res = object.getString("result");
                    // On success the caller gets RESULT_OK, just as in the contact_add mode of
                    // addContact.
                    if (res.equals("00")) {
                            Intent intent = new Intent(context, ContactListActivity.class);
                            setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        handleCode("c/contact/edit.do", res, object.has("msg") ? object.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
