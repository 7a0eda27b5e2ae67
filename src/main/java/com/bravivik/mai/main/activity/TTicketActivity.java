/*
 * Shows a tabbed list of coupons and lets the user redeem an exchange code typed into the search
 * field. onCreate builds one FFragment per entry of the arr_ticket array, passes each a server key
 * and the "title" intent extra, and hands them to a ViewPager whose tabs follow the pager. The
 * confirm button reads the code, disables itself and posts it. A success reply clears the field
 * and refreshes the first tab's list. Other result codes go through handleCode.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.adapter.DiscountCouponPagerAdapter;
import com.bravivik.mai.main.fragment.FFragment;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.utils.DoubleClickExitDetector;
import com.bravivik.mai.utils.KeyBoardUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.PareDataUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Touch listener on the code field, so that touching it opens the soft keyboard.
 */
public class TTicketActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.confirm_exchange)
    Button confirmExchange;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    @BindView(R.id.exchange_tickets)
    ClearEditText searchTickets;
    /**
     * Fragments in tab order, also used by postData to refresh tab 0 after a redeem.
     */
    private List<Fragment> list = new ArrayList<>();
    private DiscountCouponPagerAdapter pagerAdapter;//碎片
    @BindArray(R.array.arr_ticket)
    String[] list_title;
    @BindString(R.string.exchange_code)
    String exchange_code;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.my_cash_coupon)
    String my_cash_coupon;
    /**
     * Page size for loading more, replaced in onCreate by the cached "page_step" value.
     */
    private int loadNumber = 20;

    /**
     * 刷新框架的加载更多数
     *
     * @return
     */
    public int getMoreNumber() {
        return loadNumber;
    }

    /**
     * Stored so the anonymous HTTP callback can show toasts on this activity.
     */
    private Context context;
    /**
     * Value of the "title" intent extra; stays null if the extra is absent, and is passed to every
     * fragment as "type".
     */
    private String titles;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_t_ticket;
    }

    @Override
    protected int getFragmentContentId() {
        // Zero since fragments are hosted by the ViewPager, not swapped into a container.
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(R.id.toolbar, options);
        // Turns off automatic activity duration tracking in Umeng analytics.
        MobclickAgent.openActivityDurationTrack(false);
        dialog = new CustomProgressDialog(context, "正在兑换", R.drawable.animation_list);
        if (getIntent().hasExtra("title")) {
            titles = getIntent().getStringExtra("title");
        }
        L.e("titles====" + titles);
        // Must run before the fragments are built, so the page size is ready for them.
        loadNumber = getLoadNumber();
        searchTickets.setOnTouchListener(this);
        // Tab position maps to a key out of order: tab 0 gets "1", tab 1 gets "3", tab 2 gets "2".
        // Entries past index 2 get no key.
        for (int i = 0; i < list_title.length; i++) {
            FFragment fragment = new FFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("key", "1");
            } else if (i == 1) {
                bundle.putString("key", "3");
            } else if (i == 2) {
                bundle.putString("key", "2");
            }
            bundle.putString("type", titles);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new DiscountCouponPagerAdapter(getSupportFragmentManager(), list);
        pagerAdapter.setTitle(list_title);
        viewPager.setAdapter(pagerAdapter);
        tabFindFragmentTitle.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Sends the session fields plus the trimmed code saved by onClick as "uniqueCode", and shows
     * the progress dialog while the request runs.
     */
    private void postData() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("uniqueCode", code);
        showLoading();
        HttpClientManager.postJsonData(inspectNet(), "c/coupon/exchange.do", params, new StringHttpCallBack() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String t) {
                closeLoading();
                // Re-enables the button that onClick disabled, whatever the result.
                confirmExchange.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String resultCode = jsonObject.getString("result");
                    // "00" means redeemed: the field is cleared and the first tab reloads so the
                    // new coupon appears.
                    if (resultCode.equals("00")) {
                        T.showShort(context, "兑换成功");
                        searchTickets.setText("");
                        FFragment fragment = (FFragment) list.get(0);
                        fragment.recyclerView.refresh();
                    } else {
                        // msg stays empty when the reply has no "msg" field, and then the 403
                        // branch shows no toast.
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        handleCode("c/coupon/exchange.do", resultCode, msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or has no "result" field, is only logged,
                    // with no toast.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Acts on server result codes: "11" refreshes master data, "12" opens login and names this
     * activity as the return target, and "403" clears the field and shows the server message.
     * Every other code is ignored.
     */
    @Override
    public void handleCode(String method, String code, String msg) {
        switch (code) {
            case "00":

                break;
            case "10":

                break;
            case "11":
                updateMasterData(null);
                break;
            case "12":
                goLogin(TTicketActivity.class);
                break;
            case "13":

                break;
            case "403":
                searchTickets.setText("");
                if (StringUtils.notEmpty(msg)) {
                    T.showShort(context, msg);
                }
                break;

        }
    }

    private CustomProgressDialog dialog;

    private void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void closeLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void CheckResponseData(String t, String method) {

    }

    /**
     * Hides the dialog and lets the user retry by re-enabling the button.
     */
    @Override
    public void RequestError(Throwable e) {
        closeLoading();
        confirmExchange.setEnabled(true);
    }

    private String code;

    @OnClick(R.id.confirm_exchange)
    public void onClick() {
        // The click goes ahead only when isFastClick returns true, so the tap is not repeated.
        if (!DoubleClickExitDetector.isFastClick()) return;
        KeyBoardUtils.closeKeybord(searchTickets, context);
        code = searchTickets.getText().toString().trim();
        // A blank or whitespace-only code shows the exchange_code prompt and sends nothing.
        if (!StringUtils.notEmpty(code)) {
            T.showShort(context, exchange_code);
            return;
        }
        // Disabled until a reply or error re-enables it, which blocks duplicate submissions.
        confirmExchange.setEnabled(false);
        postData();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyBoardUtils.openKeybord(searchTickets, context);
        // Returning false lets the EditText handle the touch as usual, e.g. cursor placement.
        return false;
    }

    /**
     * Looks up "page_step" in the parsed master data. For example "30" gives 30, and a missing or
     * empty value gives 20. A value that is not a number makes Integer.parseInt throw.
     */
    private int getLoadNumber() {
        String masterData = getMasterData();
        String pageNumber = "page_step";
        String stepNumber = PareDataUtils.getValueByKey(pageNumber, ParseDataKeyValue.parseFreightData(masterData));
        if (StringUtils.notEmpty(stepNumber)) {
            return Integer.parseInt(stepNumber);
        }
        return 20;
    }

    /**
     * 读取缓存的主数据
     *
     * @return
     */
    public String getMasterData() {
        // Reads the stored reply of the version-check request, which holds the master data.
        String data = readStorageData("c/resource/and/ver-check.do");
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the activity leaves the foreground.
        KeyBoardUtils.closeKeybord(searchTickets, context);
    }
}
