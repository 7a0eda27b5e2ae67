/*
 * Lets the user pick an address and hands it back to the caller as a Self_LocationData in the
 * "address" extra with RESULT_OK. Province, city and district lists come from stored region data
 * read in initData. The city and district popups change the shared city, selectedCityId and
 * selectedDistrictId state. Picking a district or typing text starts a suggestion search whose
 * results replace the list rows. Location callbacks from the base class fill the current-location
 * row and, on the first accepted fix only, append nearby POIs. Tapping a list row, the
 * current-location row or the right view returns a result and finishes the activity.
 */
package com.bravivik.mai.main.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AreaUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.adapter.LocationAdapter;
import com.bravivik.mai.main.base.LocationActivity;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.DistrictList;
import com.bravivik.mai.main.bean.ProvinceList;
import com.bravivik.mai.main.bean.Self_LocationData;
import com.bravivik.mai.main.mine.address.AddNewContactActivity;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.SpinnerPopup;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址页面
 */
public class PoiSearchActivity extends LocationActivity implements View.OnClickListener {
    /**
     * Hidden in initView, yet still bound to onClick, where it returns the address built from the
     * labels and the typed text.
     */
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.poi_district_tv)
    TextView poi_district_tv;

    @BindView(R.id.poi_city_tv)
    TextView poi_city_tv;

    @BindView(R.id.poi_search)
    ClearEditText mSearchView;

    /**
     * The view with id location_addr is held in detail_addr, and the view with id detail_addr in
     * locationAddr. location_addr is also the clickable current-location row.
     */
    @BindView(R.id.location_addr)
    TextView detail_addr;

    @BindView(R.id.detail_addr)
    TextView locationAddr;
    @BindView(R.id.poi_listView)
    MyListView mListView;
    private PoiSearch poiSearch;
    private List<CityList> cityLists;
    private List<DistrictList> districtList;
    private List<ProvinceList> provinceList;
    private List<String> cityNames = new ArrayList<>();
    /**
     * Cleared and refilled in place by loadDistricts. districtPopup holds this same list object,
     * so assigning a new list here would leave the popup showing the old names.
     */
    private List<String> districtNames = new ArrayList<>();
    private LocationAdapter locationAdapter = null;
    /**
     * Backs the list view rows and is what onItemClick indexes into. Each suggestion result
     * replaces it with a new list.
     */
    private List<Self_LocationData> suggestions;
    /**
     * Name of the selected city. initData overwrites the initial value with the name found for the
     * stored city id, and locationSuccess compares the located city against it.
     */
    private String city = "杭州市";
    /**
     * Set by collectCityNames for the entry whose name equals city, and by a city popup pick. It
     * stays 0 if neither sets it, and onItemClick uses it as a fallback.
     */
    private int selectedCityId;
    /**
     * 0 means no district has been chosen. It is reset to 0 whenever a different city is picked.
     */
    private int selectedDistrictId = 0;
    private SpinnerPopup.SpinnerAdapter popupAdapter;
    private SpinnerPopup<String> cityPopup;
    private SpinnerPopup<String> districtPopup;

    @Override
    protected int getLayoutResId() {
        return R.layout.test_location_poisearch;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initView() {
        UiDefaults flags = new UiDefaults();
        flags.showLogo = false;
        flags.showTitle = false;
        flags.showBackIcon = false;
        setToolBar(R.id.toolbar, flags);
        right.setVisibility(View.GONE);
        // The screen starts with the search box unfocused and the keyboard hidden, so nothing is
        // searched until the user types.
        mSearchView.clearFocus();
        KeyboardUtils.hideKeyboard(mSearchView, this);
        initData();
    }

    private void initData() {
        // If there is no stored region data, the method stops here. The adapter, popups and search
        // listeners are then never set up, so the label clicks open nothing, typing starts no
        // search and location POIs are not appended.
        String responseData = getOfflineData();
        if (!StringUtils.isNotEmpty(responseData)) return;
        cityLists = parseCityList(responseData);
        districtList = parseDistrictList(responseData);
        provinceList = parseProvinceList(responseData);
        // The list starts empty so the list view has an adapter before any search or location
        // result arrives. locationSuccess checks for this adapter before adding rows.
        suggestions = new ArrayList<>();
        locationAdapter = new LocationAdapter(this, suggestions);
        mListView.setAdapter(locationAdapter);

        // The stored city id is a string preference that defaults to hang_code. parseInt throws
        // NumberFormatException if the stored value is not a whole number.
        int ctcID = Integer.parseInt(SharedPrefsUtil.getStringWithDefault(this, "GPreferences", "ctc", hang_code));
        city = AreaUtils.findCityNameById(ctcID, cityLists);
        poi_city_tv.setText(city);
        // setupCityPopup also loads the districts of the selected city and creates the district
        // popup.
        setupCityPopup();
        setupSearchListeners();

    }

    /**
     * Builds the city popup from the active city names, then loads districts for the
     * selectedCityId set by collectCityNames and creates the district popup. The district popup
     * has to exist before the first city pick, because the city click handler reads
     * districtPopup.adapter.
     */
    private void setupCityPopup() {
        collectCityNames();
        cityPopup = new SpinnerPopup<>(this, cityNames, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> _parent, View _view, int _pos, long _id) {
                cityPopup.dismiss();
                // Picking a different city clears the district label and id, since the old
                // district belongs to the old city. Picking the already selected city, for example
                // "杭州市" while "杭州市" is shown, keeps the district as it was.
                if (!city.equals(cityNames.get(_pos))) {
                    city = cityNames.get(_pos);
                    poi_district_tv.setText("");
                    selectedDistrictId = 0;
                }
                poi_city_tv.setText(cityNames.get(_pos));
                selectedCityId = AreaUtils.findCityIdByName(cityNames.get(_pos), cityLists);
                // Refills districtNames in place for the new city id. The district popup's adapter
                // is then notified so its rows match the new list.
                loadDistricts(selectedCityId);
                popupAdapter = districtPopup.adapter;

                if (popupAdapter != null) {
                    popupAdapter.notifyDataSetChanged();
                }
                KeyboardUtils.hideKeyboard(mSearchView, PoiSearchActivity.this);
            }
        });
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        loadDistricts(selectedCityId);
        setupDistrictPopup();
    }

    private void setupDistrictPopup() {
        districtPopup = new SpinnerPopup<>(this, districtNames, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> _parent, View _view, int _pos, long _id) {
                districtPopup.dismiss();
                poi_district_tv.setText(districtNames.get(_pos));
                // The id is looked up by name in the whole district list, not only among the
                // districts of the selected city.
                selectedDistrictId = AreaUtils.findDistrictIdByName(districtNames.get(_pos), districtList);
                // The keyword is the city label joined with the chosen district. For example, city
                // "杭州市" and district "X" give the keyword "杭州市X".
                String content = poi_city_tv.getText().toString() + poi_district_tv.getText().toString();
                searchSuggestions(content);
                KeyboardUtils.hideKeyboard(mSearchView, PoiSearchActivity.this);
            }
        });
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    private void setupSearchListeners() {
        mSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus widens the search box to fill its row, and losing focus shrinks it
                // to its content. The height is 30dp in both cases.
                if (hasFocus) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = DisplayUtils.dp2px(PoiSearchActivity.this, 30);
                    mSearchView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = DisplayUtils.dp2px(PoiSearchActivity.this, 30);
                    mSearchView.setLayoutParams(params);
                }
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit searches again with the full text. Clearing the box starts
                // no search and leaves the last rows shown.
                if (!TextUtils.isEmpty(s.toString())) {
                    LogUtils.d("搜索的=" + s);
                    searchSuggestions(s.toString());
                }
            }
        });
    }

    /**
     * Holds the single live suggestion instance. It is replaced on every search and released in
     * onDestroy.
     */
    private SuggestionSearch suggestionSearch;

    /**
     * Destroys the previous instance before creating a new one, so each request runs on a fresh
     * instance with suggestionListener attached. The request is limited to the city named in the
     * city label, trimmed, rather than to the city field.
     */
    private void searchSuggestions(String s) {

        String content = s;
        LogUtils.d("city====================" + city + "   content==" + content);
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(content)
                .city(poi_city_tv.getText().toString().trim()));
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    /**
     * Runs when a suggestion response arrives; a null result or null list leaves the rows
     * unchanged. Otherwise it builds a new list of the entries whose key, city and district are
     * all non-null. Each entry's ids come from the local region lists: the city id by name, the
     * province id from that city id, the province name from that id, then the province id again
     * from the name. The new list replaces suggestions, so POI rows appended earlier by
     * locationSuccess disappear, and a new adapter is set.
     */
    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                return;
            }
            suggestions = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                LogUtils.e("info.city==" + info.city + "      info.district" + info.district + "   info.key" + info.key);
                if (info.key != null && info.city != null && info.district != null) {
                    Self_LocationData data = new Self_LocationData();
                    data.setCity(info.city);
                    int findCityIdByName = AreaUtils.findCityIdByName(info.city, cityLists);
                    data.setCityId(findCityIdByName);
                    int findProvinceIdByCityId = AreaUtils.findProvinceIdByCityId(findCityIdByName, cityLists);
                    String proviceName = AreaUtils.findProvinceNameById(findProvinceIdByCityId, provinceList);
                    data.setProvice(proviceName);
                    data.setProviceID(AreaUtils.findProvinceIdByName(proviceName, provinceList));
                    data.setDistrict(info.district);
                    data.setDistrictId(AreaUtils.findDistrictIdByName(info.district, districtList));
                    // The suggestion key becomes the detail text that is shown and returned.
                    data.setDetails(info.key);
                    suggestions.add(data);
                }
            }
            locationAdapter = new LocationAdapter(PoiSearchActivity.this, suggestions);
            mListView.setAdapter(locationAdapter);
            locationAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放poi检索实例
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        // Releases the suggestion instance this activity still holds.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
    }

    /**
     * Appends, in list order, each city whose status is "1" to cityNames. It also records
     * selectedCityId for the entry whose name equals city, even when that entry's status is not
     * "1". Calling it a second time would add every name again.
     */
    private void collectCityNames() {
        for (int i = 0; i < cityLists.size(); i++) {
            CityList cityList = cityLists.get(i);
            String status = cityList.getStatus();
            if (cityList.getCityName().equals(city)) {
                selectedCityId = cityList.getCityId();
            }
            if (status.equals("1")) {
                cityNames.add(cityList.getCityName());
            }
        }
    }

    /**
     * Clears districtNames, then adds, in list order, the name of each district whose city id
     * equals cityId. If no district has that city id, the list stays empty.
     */
    private void loadDistricts(int cityId) {
        districtNames.clear();
        for (int i = 0; i < districtList.size(); i++) {
            DistrictList districtList2 = districtList.get(i);
            int cityId2 = districtList2.getCityId();
            if (cityId == cityId2) {
                districtNames.add(districtList2.getDistrictName());
            }
        }
    }

    /**
     * Sets the bounds to the drawable's minimum size, which setCompoundDrawables needs. It then
     * puts the drawable to the right of the city label for flag 1 or the district label for flag
     * 2; any other flag changes nothing.
     */
    private void setArrowDrawable(Drawable drawable, int flag) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (flag == 1) {
            poi_city_tv.setCompoundDrawables(null, null, drawable, null);
        } else if (flag == 2) {
            poi_district_tv.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @BindDrawable(R.mipmap.icon_up)
    Drawable icon_up;

    @BindDrawable(R.mipmap.icon_down)
    Drawable icon_down;

    /**
     * The current-location row returns the last accepted fix. The city and district labels open
     * their popups below themselves, sized to the label width. The right view returns the address
     * entered so far.
     */
    @OnClick({R.id.right, R.id.poi_district_tv, R.id.poi_city_tv, R.id.location_addr})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_addr:

                // location stays null until locationSuccess accepts a fix, so tapping before then
                // does nothing. The names come from the fix, and each id is looked up by its name.
                if (location != null) {
                    Intent intent = new Intent(PoiSearchActivity.this, AddNewContactActivity.class);
                    String province_k = location.getProvince();
                    String city_k = location.getCity();
                    String district_k = location.getDistrict();
                    String street = location.getStreet();
                    Self_LocationData data = new Self_LocationData();
                    data.setCity(city_k);
                    data.setCityId(AreaUtils.findCityIdByName(city_k, cityLists));
                    data.setProvice(province_k);
                    data.setProviceID(AreaUtils.findProvinceIdByName(province_k, provinceList));
                    data.setDistrict(district_k);
                    data.setDistrictId(AreaUtils.findDistrictIdByName(district_k, districtList));
                    data.setDetails(street);
                    intent.putExtra("address", data);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
                break;
            case R.id.poi_city_tv:
                KeyboardUtils.hideKeyboard(mSearchView, PoiSearchActivity.this);
                // The popups stay null when initData stopped early, so the tap only hides the
                // keyboard.
                if (cityPopup != null) {
                    cityPopup.setWidth(poi_city_tv.getWidth());
                    cityPopup.showAsDropDown(poi_city_tv);
                }
                break;
            case R.id.poi_district_tv:
                KeyboardUtils.hideKeyboard(mSearchView, PoiSearchActivity.this);
                if (districtPopup != null) {
                    districtPopup.setWidth(poi_district_tv.getWidth());
                    districtPopup.showAsDropDown(poi_district_tv);
                }
                break;
            case R.id.right:
                // Returns without a result when the region data never loaded.
                if (cityLists == null || provinceList == null) return;
                KeyboardUtils.showKeyboard(mSearchView, PoiSearchActivity.this);
                Intent intent = new Intent(PoiSearchActivity.this, AddNewContactActivity.class);
                String cName = poi_city_tv.getText().toString();
                // The province is found through the city label: the city name gives a province id,
                // that id gives the province name, and the name is turned back into an id below.
                String pName = AreaUtils.findProvinceNameById(AreaUtils.findProvinceIdByCityName(cName, cityLists), provinceList);
                // The district label can be empty, for example right after a city change. The
                // details are whatever is typed in the search box.
                String dName = poi_district_tv.getText().toString();
                String details = mSearchView.getText().toString();
                Self_LocationData data = new Self_LocationData();
                data.setCity(cName);
                data.setCityId(AreaUtils.findCityIdByName(cName, cityLists));
                data.setProvice(pName);
                data.setProviceID(AreaUtils.findProvinceIdByName(pName, provinceList));
                data.setDistrict(dName);
                data.setDistrictId(AreaUtils.findDistrictIdByName(dName, districtList));
                data.setDetails(details);
                intent.putExtra("address", data);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }

    }

    /**
     * 调用离线城市
     */
    private String getOfflineData() {
        // The stored response is read through the base class under this request path. An empty
        // result makes initData stop early.
        String cityUrl = "c/resource/and/ver-check.do";
        return super.readStorageData(cityUrl);
    }

    /**
     * Each of the three parsers reads its own list from the same stored response.
     */
    private List<CityList> parseCityList(String responseData) {
        return ResponseParser.parseCityList(responseData);

    }

    private List<DistrictList> parseDistrictList(String responseData) {
        return ResponseParser.parseDistrictList(responseData);
    }

    private List<ProvinceList> parseProvinceList(String responseData) {
        return ResponseParser.parseProvinceList(responseData);
    }

    @Override
    protected void permissionPermit() {

    }

    /**
     * Returns the tapped row's data. A city or district id of 0 is replaced by the id picked in
     * the popups; this changes the row object held in suggestions itself.
     */
    @OnItemClick(R.id.poi_listView)
    void onItemClick(int position) {
        Intent intent = new Intent(PoiSearchActivity.this, AddNewContactActivity.class);
        Self_LocationData self_LocationData = suggestions.get(position);
        LogUtils.d("判断前suggest.get(position)====" + self_LocationData.toString());
        if (self_LocationData.getDistrictId() == 0) {
            self_LocationData.setDistrictId(selectedDistrictId);
        }
        if (self_LocationData.getCityId() == 0) {
            self_LocationData.setCityId(selectedCityId);
        }
        LogUtils.d("判断后suggest.get(position)====" + self_LocationData.toString());
        intent.putExtra("address", self_LocationData);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * The last accepted fix, read when the current-location row is tapped.
     */
    private BDLocation location;

    /**
     * Ignores any fix that lacks a city, district or street. If the fix's city differs from the
     * selected city, the row shows the out-of-service-area label and the full address. The
     * province is left out of that address when it equals the city: province "P" and city "P" show
     * as "P" plus district and street. If the cities match, the row shows the street and the full
     * address.
     */
    @Override
    protected void locationSuccess(BDLocation locationData) {
        if (!(StringUtils.isNotEmpty(locationData.getCity())
                && StringUtils.isNotEmpty(locationData.getDistrict())
                && StringUtils.isNotEmpty(locationData.getStreet()))) {
            return;
        }
        LogUtils.e("getCity()==" + locationData.getCity()
                + "    getDistrict()==" + locationData.getDistrict()
                + " getStreet()==" + locationData.getStreet()
                + " getAddrStr()===" + locationData.getAddrStr());
        this.location = locationData;
        //判断是否为同城

        if (!location.getCity().equals(city)) {
            if (location.getProvince().equals(location.getCity())) {
                detail_addr.setText("(定位地址不在服务区)");
                locationAddr.setText(location.getCity() + location.getDistrict() + location.getStreet());
            } else {
                detail_addr.setText("(定位地址不在服务区)");
                locationAddr.setText(location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet());
            }
        } else {
            detail_addr.setText(location.getStreet());
            locationAddr.setText(location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet());
        }
        List<Poi> poiList = location.getPoiList();
        if (poiList != null) {
            for (Poi p : poiList) {
                LogUtils.d("获取POI的ID字符串" + p.getId() + " " + p.getName() + " " + p.getRank());
                // Nearby POIs are added only on the first accepted fix, and only when initData
                // built the list and adapter. Each added row carries the fix's region, with the
                // street plus the POI name as details. The adapter is notified after each row.
                if (firstLocation && suggestions != null && locationAdapter != null) {
                    Self_LocationData self_LocationData = new Self_LocationData();
                    self_LocationData.setCity(location.getCity());
                    self_LocationData.setCityId(AreaUtils.findCityIdByName(location.getCity(), cityLists));
                    self_LocationData.setProvice(location.getProvince());
                    self_LocationData.setProviceID(AreaUtils.findProvinceIdByName(location.getProvince(), provinceList));
                    self_LocationData.setDistrict(location.getDistrict());
                    self_LocationData.setDistrictId(AreaUtils.findDistrictIdByName(location.getDistrict(), districtList));
                    self_LocationData.setDetails(location.getStreet() + p.getName());
                    suggestions.add(self_LocationData);
                    locationAdapter.notifyDataSetChanged();
                }
            }
        }
        // Cleared after the first accepted fix even when it had no POIs or the list was not ready,
        // so later fixes never add rows.
        firstLocation = false;

    }

    private boolean firstLocation = true;

    @Override
    protected void locationErro(String description) {
        // Shows the location failure description to the user as a toast.
        ToastUtils.showToast(PoiSearchActivity.this, description);
    }

    @Override
    public void CheckResponseData(String url, String responseData) {
    }

    @Override
    public void RequestError(Throwable e) {

    }
}
