/*
 * Shows the user's coupons in tabbed pages and redeems an exchange code typed into the search
 * field. onCreate builds one FFragment per title in the arr_ticket array, gives each a key and the
 * incoming title, and hands them to a FragmentListAdapter wired to the TabLayout and ViewPager.
 * Tapping the confirm button checks the code, disables the button and calls exchangeCoupon, which
 * posts the code with the session fields and reloads the first tab on success. Other result codes
 * go through handleCode, and the loading dialog is shown before the post and dismissed in both
 * callbacks.
 */
package com.bravivik.mai.main.mine.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.adapter.FragmentListAdapter;
import com.bravivik.mai.main.fragment.FFragment;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTicketActivity extends BaseActivity implements View.OnTouchListener {


    /**
     * Tab pages in tab order; index 0 is cast back to FFragment after a successful exchange so its
     * list can be reloaded.
     */
    private List<Fragment> list = new ArrayList<>();
    @BindArray(R.array.arr_ticket)
    String[] list_title;
    private FragmentListAdapter pagerAdapter;
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    @BindView(R.id.confirm_exchange)
    Button confirmExchange;
    @BindView(R.id.exchange_tickets)
    ClearEditText searchTickets;
    @BindString(R.string.exchange_code)
    String exchange_code;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    private Context context;
    /**
     * 兑换耗时动画
     */
    private LoadingDialog dialog;
    private String title;
    /**
     * Starts at 20 and is replaced in onCreate by getPageStep; read from outside through
     * getPageSize.
     */
    private int pageSize = 20;
    @BindString(R.string.my_cash_coupon)
    String my_cash_coupon;
    /**
     * Trimmed code captured in onClick just before exchangeCoupon reads it for the request body.
     */
    private String uniqueCode;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void CheckResponseData(String url, String response) {
    }

    /**
     * Dismisses the dialog and re-enables the confirm button that onClick disabled, so another
     * exchange can be attempted.
     */
    @Override
    public void RequestError(Throwable e) {
        hideLoading();
        confirmExchange.setEnabled(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_t_ticket;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);
        MobclickAgent.openActivityDurationTrack(false);
        //初始化
        dialog = new LoadingDialog(context, "正在兑换", R.drawable.animation_list);
        // title stays null when the extra is missing, and that null is still passed to every
        // fragment as its type.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        LogUtils.error("titles====" + title);
        // Set before the tabs are built, so getPageSize already returns the stored value when the
        // pages are created.
        pageSize = getPageStep();
        searchTickets.setOnTouchListener(this);
        // Tab positions map to keys out of order: position 0 gets "1", position 1 gets "3",
        // position 2 gets "2"; a fourth title or more would get no key.
        for (int i = 0; i < list_title.length; i++) {
            FFragment fFragment = new FFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("key", "1");
            } else if (i == 1) {
                bundle.putString("key", "3");
            } else if (i == 2) {
                bundle.putString("key", "2");
            }
            bundle.putString("type", title);
            fFragment.setArguments(bundle);
            list.add(fFragment);
        }
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), list);
        pagerAdapter.setTitles(list_title);
        viewPager.setAdapter(pagerAdapter);
        tabFindFragmentTitle.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    /**
     * 优惠券兑换
     */
    private void exchangeCoupon() {
        // Session and device fields plus the typed code make up the form body for
        // c/coupon/exchange.do.
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        map.put("uniqueCode", uniqueCode);
        //显示兑换动画
        showLoading();
        HttpClientManager.post(inspectNet(), "c/coupon/exchange.do", map, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //隐藏兑换动画
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String response) {
                //隐藏兑换动画
                hideLoading();
                // The button comes back on every parsed or unparsed response, success or failure
                // code, since onClick left it disabled.
                confirmExchange.setEnabled(true);
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.getString("result");
                    switch (result) {
                        case "00":
                            ToastUtils.show(context, "兑换成功");
                            searchTickets.setText("");
                            //刷新优惠券列表
                            FFragment ffragent = (FFragment) list.get(0);
                            // Only the first tab is reloaded; the other tabs keep the lists they
                            // already show.
                            ffragent.recyclerView.refresh();
                            break;
                        default:
                            // msg is optional in the response; an empty string makes the 403
                            // branch of handleCode skip its toast.
                            String msg = object.has("msg") ? object.getString("msg") : "";
                            handleCode("c/coupon/exchange.do", result, msg);
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks result ends here, after the dialog is
                    // hidden and the button re-enabled, with no message to the user.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Handles non-success result codes: 403 clears the input and shows the server message, 11
     * refreshes master data, 12 opens login with this screen as the target; 00, 10, 13 and any
     * other code do nothing.
     */
    @Override
    public void handleCode(String flag, String code, String msg) {
        switch (code) {
            case "00":

                break;
            case "403":
                searchTickets.setText("");
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.show(context, msg);
                }

                break;
            case "10":
                break;
            case "11": //更新主数据
                updateMasterData(null);
                break;
            case "12": //去登录
                goLogin(TTicketActivity.class);
                break;
            case "13":
                break;
        }
    }

    /**
     * 优惠券兑换
     */
    @OnClick(R.id.confirm_exchange)
    public void onClick() {
        // 防止快速点击
        if (!ExitConfirmHelper.isClickIntervalElapsed()) {
            return;
        }
        // Runs only after the click interval check passes, so rapid repeated taps are dropped
        // before the keyboard closes.
        KeyboardUtils.hideKeyboard(searchTickets, context);
        uniqueCode = searchTickets.getText().toString().trim();
        // An empty or whitespace-only entry shows the exchange_code prompt and returns before the
        // button is disabled.
        if (!StringUtils.isNotEmpty(uniqueCode)) {
            ToastUtils.show(context, exchange_code);
            return;
        }
        // Stays disabled until a response or error arrives, which blocks a second post of the same
        // code.
        confirmExchange.setEnabled(false);

        exchangeCoupon();
    }

    /**
     * 触摸输入框时弹出键盘
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.showKeyboard(searchTickets, context);
        // Returning false lets the edit text still handle the touch itself, such as placing the
        // cursor.
        return false;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 从存储数据中获取分页大小，默认20
     */
    private int getPageStep() {
        // Looks up page_step in the cached version-check response; if it is missing or empty, 20
        // is kept, and a non-numeric value makes parseInt throw NumberFormatException.
        String releaseData = readVersionCheck();
        String pageSizeStr = PriceUtils.findGlobalValue("page_step", ResponseParser.parseSysGlobalList(releaseData));
        int result = 20;
        if (StringUtils.isNotEmpty(pageSizeStr)) {
            result = Integer.parseInt(pageSizeStr);
        }
        return result;
    }

    /**
     * 读取版本更新信息
     */
    public String readVersionCheck() {
        return readStorageData("c/resource/and/ver-check.do");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground so it is not left open.
        KeyboardUtils.hideKeyboard(searchTickets, context);
    }

    /***********************************兑换动画**************************************/
    private void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
