/*
 * Shows the customer's account page inside MainActivity. It loads account data from
 * c/client/info.do once the fragment is both created and visible, then fills in balances, coupon
 * counts, order badges, the membership label and the group label, and sends taps to detail
 * screens. Loading is gated by isPrepared, isVisible and isFirst, which setUserVisibleHint and
 * onActivityCreated update before each call to lazyLoad. getData sends requests through the
 * inherited getJsonData, and CheckResponseData dispatches on the request path and the result code.
 * Sharing is a chain: a tap requests c/event/share.do, a successful reply starts an image
 * download, and the download's done signal opens the ShareSDK share panel.
 */
package com.bravivik.mai.main.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.MainActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.activity.Account_Detail_Activity;
import com.bravivik.mai.main.activity.AnnualCardActiviy;
import com.bravivik.mai.main.activity.GroupClientsActiviy;
import com.bravivik.mai.main.activity.OrderListActivity;
import com.bravivik.mai.main.activity.PersonCenterActivity;
import com.bravivik.mai.main.activity.RechargeActivity;
import com.bravivik.mai.main.activity.SettingActivity;
import com.bravivik.mai.main.activity.SystemInfoActivty;
import com.bravivik.mai.main.activity.TTicketActivity;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.AppShareData;
import com.bravivik.mai.main.bean.Cust;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.MembersDataToJS;
import com.bravivik.mai.main.bean.MembersDiscountData;
import com.bravivik.mai.main.marketing.WebViewCustServiceActivity;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.marketing.WebViewJavaSendDataActivity;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.main.selfview.MySwipeRefreshLayout;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.NetUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.RetrofitLibary.RetroProgressListener;
import com.bravivik.mai.utils.RetrofitLibary.RetrofitUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BFragment extends BaseFragment {

    /**
     * Set to true once onActivityCreated has run, so the bound views exist; it is never reset in
     * this class.
     */
    private boolean isPrepared;
    /**
     * Mirrors the visibility hint from the most recent setUserVisibleHint call.
     */
    protected boolean isVisible;

    /**
     * Allows one load for each period the page is shown. lazyLoad clears it after loading and
     * onInvisible sets it again, so leaving the page and coming back reloads the data.
     */
    private boolean isFirst = true;

    private Context context;

    @BindView(R.id.group_image)
    TextView group_image;
    @BindView(R.id.members_image)
    TextView members_image;
    @BindView(R.id.image_0)
    TextView image_0;
    @BindView(R.id.image_1)
    TextView image_1;
    @BindView(R.id.image_2)
    TextView image_2;
    @BindView(R.id.image_3)
    TextView image_3;

    /**
     * Its refresh listener is attached only in initData, so pulling to refresh does nothing before
     * the first lazy load.
     */
    @BindView(R.id.main_scrollview_refresh)
    public MySwipeRefreshLayout main_scrollview_refresh;
    @BindView(R.id.toolbar_main_activitytwo)
    Toolbar toolbarMainActivitytwo;
    @BindView(R.id.my_image_view)
    SimpleDraweeView my_image_view;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.tv_my_account)
    TextView tv_my_account;
    @BindView(R.id.tv_my_red_envelope)
    TextView tv_my_red_envelope;
    @BindString(R.string.account_balance)
    String my_account;
    @BindString(R.string.red_packet_balance)
    String my_red_envelope;

    @BindView(R.id.tv_annual_card)
    TextView tv_annual_card;
    @BindView(R.id.linear_annual_card)
    LinearLayout linear_annual_card;//年卡


    @BindView(R.id.tv_discount_coupon)
    TextView tv_discount_coupon;
    @BindString(R.string.discount_coupon)
    String discount_coupon;//折扣券
    @BindView(R.id.tv_cash_coupon)
    TextView tv_cash_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;//代金券


    @BindView(R.id.finish_oder)
    TextView finish_oderbtn;//已完成


    @BindView(R.id.stay_getClothes)
    TextView stay_getClothesbtn;//待取衣
    @BindView(R.id.stay_sendClothes)
    TextView stay_sendClothesbtn;//待派单
    @BindView(R.id.stay_evaluate)
    TextView stay_evaluatebtn;//待评价


    @BindString(R.string.stay_getClothes)
    String getClothes;
    @BindString(R.string.stay_sendClothes)
    String sendClothes;
    @BindString(R.string.stay_had_send)
    String stay_had_send;
    @BindString(R.string.stay_evaluate)
    String stay_evaluate;
    @BindString(R.string.integral)
    String integral;

    /**
     * Taken from MainActivity in initView, so showing or dismissing it here acts on the same
     * dialog object the activity holds.
     */
    private CustomProgressDialog dialog;
    /**
     * Replaced by each successful info response and null until the first one; the profile, online
     * service and share taps do nothing while it is null.
     */
    private Cust cust;
    private MembersDiscountData membersDiscountData;
    private GroupCustomerData groupCustomerData;
    /**
     * Passed as an extra by the annual card tap, so that screen receives null if no info response
     * has arrived yet.
     */
    private AnnualCardData annualCardData;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_b;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Cached host activity, used later for preferences, intents and toasts.
        context = getActivity();
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(toolbarMainActivitytwo, options);
        // The cast requires the host to be MainActivity.
        dialog = ((MainActivity) getActivity()).dialog;

    }

    /**
     * Can run before onActivityCreated, which is why lazyLoad also checks isPrepared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.d("Bfragment===============setUserVisibleHint");
        if (this.getUserVisibleHint()) {
            isVisible = true;
            L.d("getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    private void onInvisible() {
        L.d("Bfragment===============onInvisible()");

        // Re-arms lazyLoad, so the info request runs again the next time the page is shown.
        isFirst = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retries the load here to cover the case where the page was already visible before
        // creation finished.
        isPrepared = true;
        L.d("Bfragment===============onActivityCreated");
        lazyLoad();
    }

    /**
     * 视图已就绪、可见且为首次时才加载数据
     */
    protected void lazyLoad() {
        // All three flags must hold. For example, if the page is visible but not yet created, this
        // call returns, and onActivityCreated completes the load later.
        if (!isPrepared || !isVisible || !isFirst)
            return;
        L.d(getClass().getName() + "->initData()");
        initData();
        // Cleared after initData, so repeated visibility hints while the page stays shown don't
        // resend the request.
        isFirst = false;
    }

    private void initData() {
        // Pulling to refresh reissues the same info request. The spinner is stopped in
        // CheckResponseData or RequestError.
        main_scrollview_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData("c/client/info.do", null);
            }
        });
        // Shows the spinner in code, because no gesture started this first load.
        startRefresh();
        getData("c/client/info.do", null);
    }

    /**
     * Builds the request parameters from stored preferences and passes them to the inherited
     * getJsonData. The reply comes back through CheckResponseData, or RequestError, which stops
     * the spinner and closes the dialog.
     */
    public void getData(String url, String shareId) {
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");

        L.e("初始化的dv值是:" + dv);
        // An empty stored dv falls back to 1.0. For example, with nothing stored under dv, the
        // request sends dv=1.0.
        if (!StringUtils.notEmpty(dv)) {
            dv = "1.0";

        }
        L.e("传给服务器的dv:" + dv);
        Map<String, String> map = new HashMap<String, String>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv", dv);
        // sid is sent exactly as stored, with no fallback.
        map.put("sid", sid);
        // shareId is added only when it is non-empty. The share tap passes "1"; the info calls
        // pass null, so the key is left out.
        if (StringUtils.notEmpty(shareId)) {
            map.put("shareId", shareId);

        }
        getJsonData(context, url, map);
    }

    @Override
    public void RequestError() {
        stopRefresh();
        closeDialog();
    }

    @Override
    public void CheckResponseData(String s, String url) {
        // Stopped before parsing, so the spinner ends even when the body is not valid JSON.
        stopRefresh();

        try {
            JSONObject obj = new JSONObject(s);
            // A failed share request must dismiss the dialog here, because on success the dialog
            // stays up until the image download finishes.
            if (url.equals("c/event/share.do") && !obj.getString("result").equals("00")) {
                closeDialog();
            }
            if (obj.getString("result").equals("00")) {
                if (url.equals("c/client/info.do")) {
                    // Each bean parser reads the whole response text; the results drive the
                    // membership, group and annual card views filled next.
                    annualCardData = ParseDataKeyValue.parseAnnualCardData(s);

                    groupCustomerData = ParseDataKeyValue.parseGroupCustomerData(s);
                    membersDiscountData = ParseDataKeyValue.parseMembersDisCountData(s);
                    initMerberDisCount();
                    initGroupCustomer();
                    initAnnualCard(annualCardData);
                    // The balance, red packet and coupon count fields are read with getString,
                    // which throws JSONException when a field is missing. The catch below swallows
                    // it, so the avatar and name step after it is skipped.
                    initBalance(obj);
                    initRed(obj);
                    initEvent(obj);


                    cust = ParseDataKeyValue.parseCustData(s);
                    if (cust != null) {
                        String avatar = cust.getAvatar();
                        // The avatar URL goes straight to the Fresco view.
                        my_image_view.setImageURI(avatar);
                        // Shows the phone number instead when the customer name is empty.
                        if (StringUtils.notEmpty(cust.getCustName())) {
                            nick_name.setText(cust.getCustName());
                        } else {
                            nick_name.setText(cust.getPhone());
                        }

                    }
                } else if (url.equals("c/event/share.do")) {
                    L.d("s==" + s);
                    AppShareData appShareData = ParseDataKeyValue.parseShareData(s);
                    // A successful share request starts the image download; the share panel opens
                    // only after the download reports done.
                    downLoadPic(appShareData);

                }

            } else if (obj.getString("result").equals("10")) {

            } else if (obj.getString("result").equals("11")) {
                ((MainActivity) getActivity()).updateMasterData(handler);

            } else if (obj.getString("result").equals("12")) {
                // Result 12: if MainActivity holds no master data, it is first read from storage
                // for the version-check path, and then MainActivity.startActivity runs.
                if (!StringUtils.notEmpty(((MainActivity) getActivity()).masterData)) {
                    ((MainActivity) getActivity()).readStorageData("c/resource/and/ver-check.do");
                }
                ((MainActivity) getActivity()).startActivity();


            } else if (obj.getString("result").equals("13")) {
                T.showShort(context, obj.getString("msg"));

            }else if (obj.getString("result").equals("403")) {
                // 403 shows the server message only for share requests; for the info request it is
                // ignored.
                if(url.equals("c/event/share.do")){
                    T.showShort(context, obj.getString("msg"));

                }

            }
        } catch (JSONException e) {
            // Parse errors are only printed; the spinner has already been stopped above.
            e.printStackTrace();
        }
    }

    /**
     * The card must be non-null, since toString and getTotalAmt are called on it. A total of 0
     * hides the annual card row; otherwise the row shows the current amount.
     */
    private void initAnnualCard(AnnualCardData annualCardData) {
        L.d("annualCardData:"+annualCardData.toString());
        if(annualCardData.getTotalAmt()==0){
            linear_annual_card.setVisibility(View.GONE);
        }else{
            linear_annual_card.setVisibility(View.VISIBLE);
        tv_annual_card.setText(""+annualCardData.getCurrrentAmt());
        }

    }

    private void initMerberDisCount() {
        // Null data or a rate of 0 shows the fixed label. Any other rate is multiplied by 10.0 and
        // placed between the two fixed strings, so the text shows the rate on a ten-point scale,
        // with a decimal part.
        if (membersDiscountData == null || (membersDiscountData != null && membersDiscountData.getDiscountRate() == 0)) {
            members_image.setText("普通");
        } else {
            members_image.setText("会员" + membersDiscountData.getDiscountRate() * 10.0 + "折");

        }
    }

    private void initGroupCustomer() {
        // Hidden when there is no group data or the display name is empty.
        if (groupCustomerData == null || (groupCustomerData != null && !StringUtils.notEmpty(groupCustomerData.getDisplayName()))) {
            group_image.setVisibility(View.GONE);
        } else {
            // Stores the group code only when none is saved yet, so a code already kept in
            // preferences is never overwritten here.
            if (!StringUtils.notEmpty(PreferencesUtils.getString(context, "GPreferences", "gCode", ""))) {
                PreferencesUtils.putString(context, "GPreferences", "gCode", groupCustomerData.getGroupCode());

            }
            group_image.setText(groupCustomerData.getDisplayName());
            group_image.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Raw strings from the last info response, null until then. The balance, red packet and coupon
     * taps check them before opening their screens.
     */
    private String balance, redpackage;

    private void initBalance(JSONObject jsonObject) throws JSONException {
        balance = jsonObject.getString("balance");
        tv_my_account.setText(balance);

    }

    private void initRed(JSONObject jsonObject) throws JSONException {
        redpackage = jsonObject.getString("red");
        tv_my_red_envelope.setText(redpackage);

    }


    //初始化小点事件
    private void initEvent(JSONObject jsonObject) throws JSONException {
        // The coupon counts are required fields: getString throws if either one is missing.
        String cashCouponNum = jsonObject.getString("cashCouponNum");
        String otherCouponNum = jsonObject.getString("otherCouponNum");
        tv_discount_coupon.setText(otherCouponNum + "张");
        tv_cash_coupon.setText(cashCouponNum + "张");

        L.d("object.getUncomment=" + jsonObject.optInt("uncomment"));
        // Each order badge is shown only when its key exists and the count is above 0. For
        // example, pick 3 shows "3"; pick 0 or a missing pick key hides the badge.
        if (jsonObject.has("pick") && jsonObject.getInt("pick") > 0) {
            image_1.setVisibility(View.VISIBLE);
            image_1.setText(jsonObject.getInt("pick") + "");

        } else {
            image_1.setVisibility(View.GONE);
        }
        if (jsonObject.has("send") && jsonObject.getInt("send") > 0) {
            image_2.setVisibility(View.VISIBLE);
            image_2.setText(jsonObject.getInt("send") + "");

        } else {
            image_2.setVisibility(View.GONE);
        }
        if (jsonObject.has("uncomment") && jsonObject.getInt("uncomment") > 0) {
            image_3.setVisibility(View.VISIBLE);
            image_3.setText(jsonObject.getInt("uncomment") + "");

        } else {
            image_3.setVisibility(View.GONE);
        }


    }

    private void stopRefresh() {
        // Clears the spinner only while it is running, so repeated calls from the callbacks and
        // the handler have no further effect.
        if (main_scrollview_refresh.isRefreshing()) {
            main_scrollview_refresh.setRefreshing(false);
        }
    }

    public void startRefresh() {
        // Guards against being called before the view is bound.
        if (main_scrollview_refresh != null) {
            main_scrollview_refresh.setRefreshing(true);
        }
    }

    /**
     * Applies only the parts the options enable. initView turns all three off, so the toolbar
     * keeps its inflated state.
     */
    public void setToolBar(Toolbar toolBar, ToolBarOptions toolbarOptions) {
        // The else belongs to the inner if: an enabled but empty title prints a stack trace
        // instead of throwing.
        if (toolbarOptions.isShowTitleId)
            if (!TextUtils.isEmpty(toolbarOptions.titleString)) {
                toolBar.setTitle(toolbarOptions.titleString);
            } else {
                new Exception("title can't be null").printStackTrace();
            }
        if (toolbarOptions.isShowLogo)
            toolBar.setLogo(toolbarOptions.logoId);
        if (toolbarOptions.isShowNavigate)
            toolBar.setNavigationIcon(toolbarOptions.navigateId);
    }

    /**
     * Handles only message code 200, which stops the spinner. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    stopRefresh();
                    break;

                default:
                    break;
            }

            return false;
        }
    });

    @OnClick({R.id.rela_person_info,
            R.id.rela_account_recharge, R.id.rela_online_service,
            R.id.rela_about_our, R.id.setting,
            R.id.linear_my_account, R.id.linear_my_red_envelope,
            R.id.linear_discount_coupon, R.id.linear_cash_coupon,
            R.id.stay_getClothes, R.id.stay_sendClothes,
            R.id.stay_evaluate, R.id.finish_oder,
            R.id.linear_annual_card, R.id.share_onclick,
            R.id.group_image, R.id.members_image,
            R.id.customer_service
    })
    public void onClick(View view) {
        // Maps each bound view id to its screen. Several cases depend on data from the last info
        // response and do nothing without it.
        switch (view.getId()) {
            case R.id.rela_account_recharge:
                startActivity(new Intent(context, RechargeActivity.class));

                break;
            case R.id.group_image:
                Intent intent = new Intent(context, GroupClientsActiviy.class);
                // groupCustomerData is still null here if no info response has arrived.
                intent.putExtra("group", groupCustomerData);
                startActivity(intent);
                break;
            case R.id.setting:
                startActivityWithtitle("设置", SettingActivity.class, "");


                break;
            case R.id.customer_service:
                startActivity(new Intent(getContext(), SystemInfoActivty.class));
                break;
            case R.id.rela_person_info:
                // Opens the profile for result 444 through the activity, with the avatar as a
                // shared element named headTag.
                if (cust != null) {
                    Intent intent1 = new Intent(context, PersonCenterActivity.class);
                    intent1.putExtra("cust", cust);
                    ActivityOptionsCompat compat;
                    compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), my_image_view, "headTag");
                    // The startActivityForResult overload that takes an options bundle exists from
                    // API 16, so older devices start the screen without the transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getActivity().startActivityForResult(intent1, 444, compat.toBundle());
                    } else {
                        getActivity().startActivityForResult(intent1, 444);
                    }


                }
                break;
            case R.id.members_image:
                // Builds a MembersDataToJS from the discount data and the customer, converting the
                // three date strings through DateUtils. Fields whose source is null keep their
                // default values.
                Intent membersIntent = new Intent(context, WebViewJavaSendDataActivity.class);
                membersIntent.putExtra("url", "https://front.vendor.example/app_front/groupEquities.html");
                MembersDataToJS membersDataToJS = new MembersDataToJS();
                if (membersDiscountData != null) {
                    membersDataToJS.setCreateTime(membersDiscountData.getCreateTime());
                    membersDataToJS.setDiscountId(membersDiscountData.getDiscountId());
                    membersDataToJS.setDiscountRate(membersDiscountData.getDiscountRate());
                    membersDataToJS.setEndDate(DateUtils.strToYearMonthToMinute(membersDiscountData.getEndDate()));
                    membersDataToJS.setStartDate(DateUtils.strToYearMonthToMinute(membersDiscountData.getStartDate()));
                    membersDataToJS.setUpdateTime(DateUtils.strToYearMonthToMinute(membersDiscountData.getUpdateTime()));

                }
                if (cust != null) {
                    membersDataToJS.setPhone(cust.getPhone());
                    membersDataToJS.setCustName(cust.getCustName());
                    membersDataToJS.setAvatar(cust.getAvatar());
                    membersDataToJS.setCustId(cust.getCustId());

                }
                membersIntent.putExtra("membersData", membersDataToJS);
                startActivity(membersIntent);
                break;
            case R.id.linear_my_account:
                if (StringUtils.notEmpty(balance)) {
                    // content joins balance, red packet and 0 with colons; for example, balance
                    // 12.5 and red 3 give "12.5:3:0".
                    startActivityWithtitle(my_account, Account_Detail_Activity.class, balance + ":" + redpackage + ":" + 0);

                }
                break;
            case R.id.linear_my_red_envelope:
                if (StringUtils.notEmpty(redpackage)) {
                    // Same content string as the account tap; only the title differs, and
                    // startActivityWithtitle uses it to decide whether to start for a result.
                    startActivityWithtitle(my_red_envelope, Account_Detail_Activity.class, balance + ":" + redpackage + ":" + 0);

                }
                break;
            case R.id.linear_annual_card:
                Intent annualIntent = new Intent(context, AnnualCardActiviy.class);
                annualIntent.putExtra("annual", annualCardData);
                startActivity(annualIntent);

                break;
            case R.id.linear_discount_coupon:
                // Both coupon taps are gated on redpackage, which is set by an info response; only
                // the title differs between them.
                if (StringUtils.notEmpty(redpackage)) {
                    startActivityWithtitle(discount_coupon, TTicketActivity.class, "");

                }
                break;
            case R.id.linear_cash_coupon:
                if (StringUtils.notEmpty(redpackage)) {
                    startActivityWithtitle(cash_coupon, TTicketActivity.class, "");

                }
                break;
            case R.id.stay_getClothes://待取衣
                // Order status values forwarded as orderStatus: 0 pickup, 1 delivery, 2 finished,
                // 4 awaiting review.
                startActivityWithOrder(0);
                break;
            case R.id.stay_sendClothes://待派送
                startActivityWithOrder(1);
                break;
            case R.id.finish_oder:
                startActivityWithOrder(2);

                break;
            case R.id.stay_evaluate:
                startActivityWithOrder(4);

                break;
            case R.id.rela_online_service:
                if (cust != null) { //cust用户名和手机号
                    // Identity fallbacks: the phone comes from cust or else preferences, and the
                    // name comes from cust or else the phone.
                    String uid = PreferencesUtils.getString(getActivity(), "GPreferences", "uid");
                    String phone = cust.getPhone();
                    if (!StringUtils.notEmpty(phone)) {
                        phone = PreferencesUtils.getString(getActivity(), "GPreferences", "phone");
                    }

                    String username = cust.getCustName();
                    if (!StringUtils.notEmpty(username)) {
                        username = phone;
                    }
                    Intent intentService = new Intent(context, WebViewCustServiceActivity.class);
                    intentService.putExtra("source", "online_service");
                    String share_cust_service = PreferencesUtils.getString(getActivity(), "GPreferences", "url_cust_service");
                    String sid = PreferencesUtils.getString(BaseApplication.getInstance(), "GPreferences", "sid");
                    String dv = PreferencesUtils.getString(BaseApplication.getInstance(), "GPreferences", "dv");
                    // Every pair starts with &, so the stored service URL is used as one that
                    // already carries a query. Values are concatenated exactly as they are.
                    String url = share_cust_service + "&m=" + phone + "&u=" + uid + "&n=" + username + "&sid=" + sid + "&av=" + PhoneConfig.AVNUMBER + "&dv=" + dv + "&device=and";
                    intentService.putExtra("url", url);
                    startActivity(intentService);
                }


                break;
            case R.id.share_onclick:
                if (cust != null) {
                    // From API 23, storage access is a runtime permission. Without it, this tap
                    // only requests write storage and phone state with code 222 and ends without
                    // sharing.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 222);
                        } else {
                            // The dialog stays up through the share request and the image
                            // download; CheckResponseData, RequestError or the download callbacks
                            // dismiss it.
                            showDialog();
                            getData("c/event/share.do", "1");
                        }



                    } else {
                        showDialog();
                        getData("c/event/share.do", "1");
                    }


                }
                break;
            case R.id.rela_about_our:
                Intent about_intent = new Intent(context, WebViewFirstTittleActivity.class);


                // The about page URL is read from preferences.
                about_intent.putExtra("url", PreferencesUtils.getString(context, "GPreferences", "url_about"));
                startActivity(about_intent);
                break;


            default:
                break;
        }
    }


    /**
     * Only the account and red packet titles start for result 444 through the activity; other
     * titles use a plain start. The check compares title text, so any screen opened with one of
     * those titles also starts for a result.
     */
    private void startActivityWithtitle(String title, Class classA, String content) {
        Intent intent = new Intent(context, classA);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        if (title.equals(my_account) || title.equals(my_red_envelope)) {
            getActivity().startActivityForResult(intent, 444);
        } else {
            getActivity().startActivity(intent);

        }

    }

    private void startActivityWithOrder(int position) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("orderStatus", position);
        startActivity(intent);
    }

    /**
     * Path of the last downloaded share image. It is null before any download response and is read
     * by the Weibo branch of showShare.
     */
    private String savePath = null;

    //分享
    private void showShare(final AppShareData appShareData) {

        ShareSDK.closeDebug();
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Without share data, the panel opens with no per-platform content.
        if (appShareData != null) {
            /**
             * 重写ShareContentCustomizeCallback接口，实现分平台分享不同的内容。
             */
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Content differs by platform. Every branch appends shareType=1 and the
                    // customer's invite code to the share URL; for example, url /invite with code
                    // AB12 becomes /invite?shareType=1&shareCode=AB12.
                    String name = platform.getName();
                    // Weibo gets the link inside the text and the locally saved image file.
                    if (name.equals(SinaWeibo.NAME)) {
                        paramsToShare.setTitle(appShareData.getTitle());
                        String shareUrl = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();
                        paramsToShare.setText(appShareData.getContent() + " " + shareUrl);
                        oks.setImageUrl("http://www.vendor.example/site/images/banner1.jpg");
                        L.d("savePath===" + savePath);
                        paramsToShare.setImagePath(savePath);
                        paramsToShare.setSite(getString(R.string.app_name));

                    } else if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
                        // The WeChat targets share a web page card that uses the remote image.
                        paramsToShare.setTitle(appShareData.getTitle());
                        String shareUrl = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();
                        paramsToShare.setText(appShareData.getContent());
                        paramsToShare.setImageUrl(appShareData.getImg());
                        paramsToShare.setUrl(shareUrl);
                        paramsToShare.setSite(getString(R.string.app_name));
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    } else {


                        // Other platforms get a title linked to the share URL, plus the remote
                        // image.
                        paramsToShare.setTitle(appShareData.getTitle());
                        String shareUrl = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();
                        paramsToShare.setTitleUrl(shareUrl); // 标题的超链接
                        paramsToShare.setText(appShareData.getContent());
                        paramsToShare.setImageUrl(appShareData.getImg());
                        paramsToShare.setUrl(shareUrl);
                        paramsToShare.setSite(getString(R.string.app_name));
                    }


                }
            });
        }

        // Share results only show up as toasts; nothing else reads them.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                L.d("分享 onComplete==");
                T.showShort(context, "分享成功");
            }

            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                L.d("分享 onError==" + "  失败的原因=" + throwable.getMessage());
                T.showShort(context, "分享失败");

            }

            @Override
            public void onCancel(Platform plat, int i) {
                L.d("分享 onCancel==");
                T.showShort(context, "取消分享");

            }
        });

        oks.show(getActivity());
    }

    private void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    private void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    private void downLoadPic(AppShareData appShareData) {
        String imageUrl = appShareData.getImg();
        // Passes whether NetUtils.connectedType returns -1. The progress listener, once done is
        // true, dismisses the dialog and opens the share panel.
        RetrofitUtils.getInstance(NetUtils.connectedType(context) == -1, new RetroProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                L.d("contentLength==" + contentLength + "  bytesRead==" + bytesRead + "    done==" + done);
                if (done) {
                    closeDialog();
                    showShare(appShareData);

                }

            }
        }).downLoadFile(imageUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                File saveImagePath = FileUtils.getSaveImagePath();//文件夹
                String generateFileNameByTime = FileUtils.generateFileNameByTime();//时间戳
                // Saves the image under a timestamp-based .png name in the image folder. savePath
                // is set before the body is written, for the Weibo share branch.
                File file = new File(saveImagePath.getAbsolutePath() + File.separator + generateFileNameByTime + ".png");
                savePath = file.getAbsolutePath();
                FileUtils.writeToFile(response.body(), file);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the call is cancelled, the dialog is dismissed, a failure toast is
                // shown, and the share panel is not opened.
                call.cancel();
                closeDialog();
                T.showShort(context, "分享失败");

            }
        });
    }


}
