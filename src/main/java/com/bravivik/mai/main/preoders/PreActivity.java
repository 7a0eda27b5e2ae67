/*
 * Runs the pre-order screen. It gets a location, asks PreorderPresenter for the initial order
 * data, and builds one tab per order category, with the tabs switching between VisitFragment,
 * ArrivalFragment and SFFragment in one container. The presenter calls back through the PreView
 * methods to create fragments, show tabs, toggle loading and report results. The fragments call
 * the public request and submit methods, which add session and device parameters before forwarding
 * to the presenter. Shared state is the current fragment, the submit button held across a request,
 * the coordinates and a config map read from cached master data. A successful order opens
 * WebViewCheckOrderActivity and finishes both the cart screen and this one.
 */
package com.bravivik.mai.main.preoders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.base.LocationActivity;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.main.marketing.WebViewCheckOrderActivity;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.preoders.bean.SFServiceTime;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.fragment.ArrivalFragment;
import com.bravivik.mai.main.preoders.fragment.SFFragment;
import com.bravivik.mai.main.preoders.fragment.VisitFragment;
import com.bravivik.mai.main.preoders.presenter.PreorderPresenter;
import com.bravivik.mai.main.preoders.callback.PreView;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预下单页面
 */
public class PreActivity extends LocationActivity implements
        RadioGroup.OnCheckedChangeListener, BaseRequest.ErrorCallback, PreView {

    @BindView(R.id.radio_group_details)
    RadioGroup radioGroupDetails;
    @BindColor(R.color.text_color)
    int text_color;
    @BindColor(R.color.white)
    int white;
    private Context context;
    private BaseFragment currentFragment;
    /**
     * Filled in initView through loadOfflineConfig. getOfflineConfig hands out this same map, and
     * it stays empty when no cached master data exists.
     */
    private Map<String, String> offlineConfig = new HashMap<>();
    private LoadingDialog dialog;
    private PreorderPresenter presenter;
    /**
     * True until the first preCreateOrder request is sent. Whichever of initView, locationSuccess
     * or locationErro gets there first sends it, and the flag stops the others from sending it
     * again.
     */
    private boolean pendingLocationInit = true;
    /**
     * Both coordinates stay 0.0 until they are set from the launching intent or from a location
     * fix.
     */
    private double latitude;
    private double longitude;
    private Button submitButton;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pre_orders;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        // When the cart screen is still registered in the application's activity map, it is
        // started and this activity is not finished. Otherwise this screen simply closes.
        if (BaseApplication.getInstance().activities.containsKey(ShopCar_Activity.class.getSimpleName())) {
            Intent intent = new Intent(context, ShopCar_Activity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {//实体返回
        // Hardware back follows the same rule as the toolbar back button.
        if (BaseApplication.getInstance().activities.containsKey(ShopCar_Activity.class.getSimpleName())) {
            Intent intent = new Intent(context, ShopCar_Activity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        context = this;
        setToolBar(R.id.toolbar, null);
        dialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        // Opens the loading dialog at startup; hideLoading() dismisses it.
        showLoading();
        presenter = new PreorderPresenter(this);
        // The config is read synchronously before any request goes out, so the map is already
        // filled when the presenter starts working.
        loadOfflineConfig();
        Intent intent = getIntent();
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            // A zero in either coordinate counts as no location. The method returns, and the
            // initial request waits for locationSuccess or locationErro.
            if (latitude == 0 || longitude == 0) {
                return;
            }
            if (presenter != null && pendingLocationInit) {
                requestInitialData();
                pendingLocationInit = false;
            }
        }
    }

    /**
     * Sends the first preCreateOrder request with session, device and coordinate parameters.
     * Coordinates go as decimal strings, for example 31.2 becomes "31.2", and they are "0.0" when
     * no location was obtained.
     */
    private void requestInitialData() {
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("ctc", getCtc());
        params.put("sid", getSid());
        params.put("up", getUp());
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);
        presenter.preCreateOrder(params, this);
    }

    /**
     * Requests area data for a home pickup at the given address. The getType "1" in the map
     * matches the tag 1 passed to loadAreaData, just as "2" and "4" do in the two methods below.
     */
    public void requestHomeDelivery(String address) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("address", address);
        params.put("getType", "1");
        params.put("freight", "true");
        params.put("pickTime", "true");
        params.put("ctc", getCtc());
        params.put("up", getUp());
        presenter.loadAreaData(params, this, 1);
    }

    /**
     * Same as requestHomeDelivery, but with getType "2" and the chosen station id, so the response
     * is tagged for the store-arrival path.
     */
    public void requestStationDelivery(String address, String stationId) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("address", address);
        params.put("getType", "2");
        params.put("stationId", stationId);
        params.put("freight", "true");
        params.put("pickTime", "true");
        params.put("ctc", getCtc());
        params.put("up", getUp());
        presenter.loadAreaData(params, this, 2);
    }

    public void requestPickupByLocation(String address) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("getType", "4");
        // A non-empty address takes precedence. Otherwise the held coordinates are sent, which are
        // "0.0" when no fix has arrived.
        if (StringUtils.isNotEmpty(address)) {
            params.put("address", address);
        } else {
            params.put("longitude", "" + longitude);
            params.put("latitude", "" + latitude);
        }
        params.put("freight", "true");
        params.put("pickTime", "false");
        params.put("ctc", getCtc());
        params.put("up", getUp());
        presenter.loadAreaData(params, this, 4);
    }

    /**
     * Completes the caller's order parameters and sends them. getType "1" and "2" go through
     * createOrder with matching tags, and "2" also adds the station id. "4" goes through
     * createIdleOrder, and this method adds no getType entry for it. The button stays disabled
     * until onRequestError or a result method re-enables it.
     */
    public void submitOrder(Map<String, String> params, String getType,
                            String station, Button button) {
        // Kept so disableSubmitButton and enableSubmitButton can reach the button across the
        // asynchronous request.
        submitButton = button;
        disableSubmitButton();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("sourceType", "and");
        if (getType.equals("1")) {
            params.put("getType", "1");
            presenter.createOrder(params, this, 1);
        } else if (getType.equals("2")) {
            params.put("stationId", station);
            params.put("getType", "2");
            presenter.createOrder(params, this, 2);
        } else if (getType.equals("4")) {
            presenter.createIdleOrder(params, this);
        }
    }

    /**
     * Builds offlineConfig from the cached master data JSON. Each boolean flag becomes "1" or "0".
     * All keys are read in order inside one try, so a missing big_material_tip leaves both tips at
     * "0" and the campaign text null. The flag_ entries come from the parsed global list whatever
     * the outcome of that read.
     */
    private void loadOfflineConfig() {
        String jsonString = getOfflineData();
        String newInterval = "0";
        String oneKeyOrderFreightTip = "0";
        String campaignJson = null;
        // With no cached data, nothing is put and the map stays empty.
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                campaignJson = json.getString("big_material_tip");
                newInterval = json.getBoolean("newV_one_key_order_show_freight_tip") ? "1" : "0";
                oneKeyOrderFreightTip = json.getBoolean("newV_show_freight_confirm_tip") ? "1" : "0";
            } catch (JSONException error) {
                error.printStackTrace();
            }
            List<SysGlobalList> list = ResponseParser.parseSysGlobalList(jsonString);
            String newStatus = PriceUtils.findGlobalValue("flag_cross", list);
            String newPercent = PriceUtils.findGlobalValue("flag_insur", list);
            String cancelEnable = PriceUtils.findGlobalValue("flag_amend", list);
            offlineConfig.put("flag_cross", newStatus);
            offlineConfig.put("flag_insur", newPercent);
            offlineConfig.put("flag_amend", cancelEnable);
            offlineConfig.put("big_material_tip", campaignJson);
            offlineConfig.put("show_freight_confirm_tip", oneKeyOrderFreightTip);
            offlineConfig.put("one_key_order_show_freight_tip", newInterval);
        }
    }

    /**
     * Returns the cached master data file's contents. When they are empty it triggers a master
     * data update but still returns the empty value, so this launch sees no cached config.
     */
    public String getOfflineData() {
        String filename = "c/resource/and/ver-check.do";
        String offlineData = readStorageData(filename);
        if (StringUtils.isNotEmpty(offlineData)) {
            return offlineData;
        } else {
            updateMasterData(null);
            return offlineData;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("=============onSaveInstanceState");
    }

    /**
     * Uses the tapped tab's window token to close any soft keyboard shown in this window when the
     * tab changes.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) findViewById(checkedId);//获取当前点击的RadioButton
        hideKeyboard(radioButton);
        FragmentManager manager = getSupportFragmentManager();
        // The tag holds the raw HTML label set by styleTab, so the comparisons below must use
        // exactly the strings given to showOrderTabs.
        String tabName = (String) radioButton.getTag();
        if (tabName.equals("上门取件<br>快 捷 方 便")) {
            // The visit tab only switches when its fragment already exists; it is never created
            // here.
            VisitFragment visitFragment = (VisitFragment) manager.findFragmentByTag(VisitFragment.class.getName());
            if (visitFragment != null)
                switchFragment(visitFragment);
        } else if (tabName.equals("到店下单<br>品 质 体 验")) {
            ArrivalFragment arrivalFragment = (ArrivalFragment) manager.findFragmentByTag(ArrivalFragment.class.getName());
            // On first selection, the arrival fragment is created from the station and contact the
            // presenter holds at that moment.
            if (arrivalFragment == null) {
                arrivalFragment = createArrivalFragment(presenter.getStation(), presenter.getContact());
            }
            switchFragment(arrivalFragment);
        } else if (tabName.equals("丰巢下单<br>省 时 省 力")) {
            SFFragment sfFragment = (SFFragment) manager.findFragmentByTag(SFFragment.class.getName());
            if (sfFragment == null) {
                sfFragment = createSFFragment(presenter.getLockers(), presenter.getServiceTime(), presenter.getContact());
            } else {
                // An existing locker fragment gets its arguments replaced by the cart data from
                // the current intent. When the intent has none, the old arguments stay.
                Intent intent = getIntent();
                if (intent.hasExtra("cartData")) {
                    Bundle args = new Bundle();
                    args.putParcelable("cartData", intent.getParcelableExtra("cartData"));
                    sfFragment.setArguments(args);
                }
            }
            switchFragment(sfFragment);
        }
    }

    @Override
    public void showVisitFragment(VisitFragment fragment) {
        // Shows the fragment without hiding the others and records it as current. switchFragment
        // reads currentFragment's class, so one of these three methods must run before any tab
        // change.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        trasaction.show(fragment).commit();
        currentFragment = fragment;
    }

    @Override
    public void showArrivalFragment(ArrivalFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        trasaction.show(fragment).commit();
        currentFragment = fragment;
    }

    @Override
    public void showSFFragment(SFFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        trasaction.show(fragment).commit();
        currentFragment = fragment;
    }

    /**
     * Shows the target and hides the previous fragment in one transaction. Selecting the current
     * fragment again commits nothing.
     */
    public void switchFragment(BaseFragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>>fragment>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + targetFragment.getClass().getName());
        LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>show>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + currentFragment.getClass().getName());
        if (currentFragment != targetFragment) {
            trasaction.show(targetFragment).hide(currentFragment).commit();
            currentFragment = targetFragment;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only a visible locker fragment receives the new cart data here. setIntent is called, so
        // getIntent() elsewhere returns this newer intent.
        if (currentFragment != null && currentFragment instanceof SFFragment) {
            if (intent.hasExtra("cartData")) {
                Bundle args = new Bundle();
                args.putParcelable("cartData", intent.getParcelableExtra("cartData"));
                currentFragment.setArguments(args);
            }
        }
    }

    @Override
    public SFFragment createSFFragment(SFLockerData sfData, SFServiceTime serviceTime, ContactData contact) {
        // Each argument is put only when present, so the fragment must cope with any missing key.
        // cartData comes from whatever intent is current at creation time.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        SFFragment fragment = new SFFragment();
        Bundle args = new Bundle();
        Intent intent = getIntent();
        if (intent.hasExtra("cartData")) {
            args.putParcelable("cartData", intent.getParcelableExtra("cartData"));
        }
        if (sfData != null) {
            args.putParcelable("sfData", sfData);
        }
        if (contact != null) {
            args.putParcelable("visitData", contact);
        }
        if (serviceTime != null) {
            args.putParcelable("serviceTime", serviceTime);
        }
        fragment.setArguments(args);
        // The fragment is tagged with its class name, which is the tag onCheckedChanged looks it
        // up by. commit only schedules the transaction; it does not run it at once.
        trasaction.add(R.id.detail_container, fragment, fragment.getClass().getName()).commit();
        return fragment;
    }

    @Override
    public VisitFragment createVisitFragment(ContactData contact) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        VisitFragment fragment = new VisitFragment();
        Bundle args = new Bundle();
        // Unlike createSFFragment, this puts the contact even when it is null.
        args.putParcelable("visitData", contact);
        fragment.setArguments(args);
        trasaction.add(R.id.detail_container, fragment, fragment.getClass().getName()).commit();
        return fragment;
    }

    @Override
    public ArrivalFragment createArrivalFragment(SelfStationData station, ContactData contact) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trasaction = fm.beginTransaction();
        ArrivalFragment fragment = new ArrivalFragment();
        Bundle args = new Bundle();
        args.putParcelable("arrivalData", station);
        args.putParcelable("arrivalData2", contact);
        fragment.setArguments(args);
        trasaction.add(R.id.detail_container, fragment, fragment.getClass().getName()).commit();
        return fragment;
    }

    @Override
    public boolean isNetworkAvailable() {
        return inspectNet();
    }

    @Override
    public void showLoading() {
        // Both loading methods do nothing until initView has created the dialog.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onMasterDataStale() {
        updateMasterData(null);
    }

    @Override
    public void onSessionChanged() {
        goLogin(PreActivity.class);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void showOrderTabs(List<String> orderCategories) {
        // Old tabs are cleared so that a repeated call rebuilds the row instead of appending to
        // it.
        radioGroupDetails.removeAllViews();
        // Every tab shares this one params object: 50dp tall, wrap-content wide, with 8dp margins
        // on the left, top and bottom and none on the right.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dp2px(context, 50));
        params.setMargins(DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, 8), 0,
                DisplayUtils.dp2px(context, 8));
        for (int i = 0; i < orderCategories.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            styleTab(radioButton, orderCategories.get(i), i, orderCategories.size());
            radioGroupDetails.addView(radioButton, params);
            if (i == 0) {
                // The id is read after addView because RadioGroup gives an id to a child added
                // without one. On the first call the listener is not attached yet, so this check
                // switches no fragment. On later calls the earlier listener is still set, and the
                // check does switch.
                radioGroupDetails.check(radioButton.getId());
            }
        }
        radioGroupDetails.setOnCheckedChangeListener(this);
        radioGroupDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the raw HTML as the tag, then renders it with the first four characters at 15dp and
     * the rest at 11dp. Index 0 gets the visit style, and index 1 gets the locker style only when
     * there are at least three tabs. Every other tab gets the arrival style, so with two tabs the
     * second looks like arrival, and with three the order is visit, locker, arrival.
     */
    private void styleTab(RadioButton buton, String htmlText, int index, int total) {
        buton.setTag(htmlText);
        SpannableString spannableString = new SpannableString(Html.fromHtml
                (htmlText));
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        buton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        buton.setPadding(DisplayUtils.dp2px(context, 6), 0, DisplayUtils.dp2px(context, 6), 0);
        buton.setButtonDrawable(null);
        if (index == 0) {
            buton.setTextColor(getResources().getColorStateList(R.color.select_tab_text));
            buton.setBackgroundResource(R.drawable.ripple_btn_app_stroke_coner);
            Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.select_preoder_visittab);
            // setCompoundDrawables draws only within explicit bounds, here an 89 by 77 pixel box
            // starting at (1,1).
            drawable.setBounds(1, 1, 90, 78);
            buton.setCompoundDrawables(drawable, null, null, null);
        } else if (index == 1 && total >= 3) {
            buton.setTextColor(getResources().getColorStateList(R.color.select_sftab_text));
            buton.setBackgroundResource(R.drawable.ripple_btn_sf_stroke_coner);
            Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.select_preoder_sftab);
            drawable.setBounds(1, 1, 90, 78);
            buton.setCompoundDrawables(drawable, null, null, null);
        } else {
            buton.setTextColor(getResources().getColorStateList(R.color.select_tab_text));
            buton.setBackgroundResource(R.drawable.ripple_btn_app_stroke_coner);
            Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.select_preoder_arrivetab);
            drawable.setBounds(1, 1, 90, 78);
            buton.setCompoundDrawables(drawable, null, null, null);
        }
        buton.setCompoundDrawablePadding(4);
        buton.setGravity(Gravity.CENTER);
        buton.setText(spannableString);
    }

    @Override
    public void hideOrderTabs() {
        radioGroupDetails.setVisibility(View.GONE);
    }

    @Override
    public Map<String, String> getOfflineConfig() {
        return offlineConfig;
    }

    @Override
    public void showOrderResult(String saveCodeTime, String saveCode, String orderId, String orgName) {
        Intent intent = new Intent(context, WebViewCheckOrderActivity.class);
        intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_create_order"));
        intent.putExtra("orderType", orderId);
        intent.putExtra("saveCode", saveCode);
        intent.putExtra("lockerName", orgName);
        intent.putExtra("saveCodeTime", saveCodeTime);
        startActivity(intent);
        enableSubmitButton();
        BaseApplication.getInstance().finishActivity("ShopCar_Activity");
        finish();
    }

    @Override
    public void disableSubmitButton() {
        if (submitButton == null) {
            return;
        }
        submitButton.setBackgroundResource(R.drawable.shape_coner4_solide_hint);
        submitButton.setEnabled(false);
    }

    @Override
    public void enableSubmitButton() {
        if (submitButton == null) {
            return;
        }
        submitButton.setBackgroundResource(R.drawable.ripple_btn_app);
        submitButton.setEnabled(true);
    }

    @Override
    public void showVisitOrderResult(String orderId, String returnType) {
        Intent intent = new Intent(context, WebViewCheckOrderActivity.class);
        intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_create_order"));
        intent.putExtra("position", orderId);
        intent.putExtra("orderType", returnType);
        startActivity(intent);
        enableSubmitButton();
        BaseApplication.getInstance().finishActivity("ShopCar_Activity");
        finish();
    }

    @Override
    public void showStoreOrderResult(String returnType) {
        // Reads the station the presenter holds, which updateStationData may have replaced. It
        // must be non-null here.
        SelfStationData station = presenter.getStation();
        Intent intent = new Intent(context, WebViewCheckOrderActivity.class);
        intent.putExtra("url", SharedPrefsUtil.getString(context, "GPreferences", "url_create_order"));
        intent.putExtra("orderType", returnType);
        intent.putExtra("storeName", station.getOrgName());
        intent.putExtra("storeTime", station.getDisplayOpenHours());
        intent.putExtra("storeAddress", station.getAddress());
        intent.putExtra("storeDistance", station.getDisplayDistance());
        startActivity(intent);
        enableSubmitButton();
        BaseApplication.getInstance().finishActivity("ShopCar_Activity");
        finish();
    }

    @Override
    public void saveArrivalContact(String deliveryName, String deliveryPhone) {
        // Only non-empty values are saved, so an empty name or phone keeps the value stored
        // earlier.
        if (StringUtils.isNotEmpty(deliveryName)) {
            SharedPrefsUtil.putString(context, "GPreferences", "arrivalName", deliveryName);
        }
        if (StringUtils.isNotEmpty(deliveryPhone)) {
            SharedPrefsUtil.putString(context, "GPreferences", "arrivalPhone", deliveryPhone);
        }
    }

    @Override
    public void CheckResponseData(String response, String type) {

    }

    @Override
    public void RequestError(Throwable error) {

    }

    /**
     * Re-enabling the button lets the user retry after a failed request, and hiding the dialog
     * also covers a failed initial request.
     */
    @Override
    public void onRequestError(Throwable error) {
        handleErrors(error);
        hideLoading();
        enableSubmitButton();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("=1===onStop===");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and nulled, so later location callbacks find it null and send
        // no request.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        LogUtils.d("=1===onDestroy===");
    }

    @Override
    protected void permissionPermit() {
        // Starts location updates once permission is granted. When initView had no coordinates,
        // the initial request depends on the resulting locationSuccess or locationErro callback.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    @Override
    protected void locationSuccess(BDLocation location) {
        // Every fix updates the coordinates used by requestPickupByLocation, but only the first
        // callback sends the initial request.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (presenter != null && pendingLocationInit) {
            requestInitialData();
            pendingLocationInit = false;
        }
    }

    @Override
    protected void locationErro(String err) {
        // On failure the initial request still goes out with whatever coordinates are held, which
        // are 0.0 when none arrived.
        if (presenter != null && pendingLocationInit) {
            requestInitialData();
            pendingLocationInit = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The stored station is what showStoreOrderResult and a newly created arrival fragment read.
     * Nothing is stored once onDestroy has nulled the presenter.
     */
    public void updateStationData(SelfStationData stationDetail) {
        if (presenter != null) {
            presenter.setStation(stationDetail);
        }
    }

}
