/*
 * Drives the customer's account page: once the fragment is both created and visible, it requests
 * "c/client/info.do" and fills in balances, coupon and order counts, avatar, name and the annual
 * card, group and member discount entries. Visibility callbacks and lifecycle callbacks meet in
 * lazyLoad, which loads once per visible period and reloads after the page has been hidden and
 * shown again. The parsed customer and balance fields are shared with onClick, which uses them as
 * guards and as intent extras for the account, coupon, order and web pages. The share path runs
 * getData, then downLoadPic, then showShare, with the host activity's loading dialog shown before
 * the request and dismissed on its result.
 */
package com.bravivik.mai.main.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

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
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.activity.BigClientActivity;
import com.bravivik.mai.main.activity.SystemInfoActivty;
import com.bravivik.mai.main.activity.SettingActivity;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.AppShareData;
import com.bravivik.mai.main.bean.Cust;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.MembersDataToJS;
import com.bravivik.mai.main.bean.MembersDiscountData;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.marketing.WebViewCustServiceActivity;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.marketing.WebViewJavaSendDataActivity;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.main.mine.account.AnnualCardActiviy;
import com.bravivik.mai.main.mine.coupon.TTicketActivity;
import com.bravivik.mai.main.mine.recharge.RechargeActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.MySwipeRefreshLayout;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.ProgressListener;
import com.bravivik.mai.utils.net.RetrofitClient;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BFragment extends BaseFragment {
    @BindView(R.id.my_image_view)
    SimpleDraweeView my_image_view;
    @BindView(R.id.nick_name)
    TextView nick_name;
    /**
     * Raw text of the "balance" field from the last successful info response; null until then, and
     * onClick only opens the account detail page when it is non-empty.
     */
    private String balance;
    /**
     * Raw "red" field from the info response; onClick also uses it as the "data has loaded" guard
     * for the points and coupon entries.
     */
    private String redEnvelopeBalance;

    @BindView(R.id.image_1)
    TextView image_1;//待收衣数量限示
    @BindView(R.id.image_2)
    TextView image_2;//待送衣数量限示
    @BindView(R.id.image_3)
    TextView image_3;//待评价数量限示
    @BindView(R.id.image_0)
            TextView image_0;
    @BindView(R.id.linear_annual_card)
    LinearLayout linear_annual_card;//年卡
    @BindView(R.id.tv_annual_card) //年卡
            TextView tv_annual_card;

    @BindView(R.id.members_image)
    TextView members_image;
    @BindView(R.id.tv_my_account)
    TextView tv_my_account;
    @BindView(R.id.credit_bal)
    TextView credit_bal;
    @BindView(R.id.tv_my_red_envelope)
    TextView tv_my_red_envelope;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    /**
     * Declared without a binding annotation, unlike its neighbours, so it is not assigned by the
     * binding library; the click on R.id.tv_integral_linear is routed through onClick instead.
     */
    LinearLayout tv_integral_linear;
    @BindView(R.id.tv_discount_coupon)//优惠券
            TextView tv_discount_coupon;
    @BindView(R.id.tv_cash_coupon)//代金券
            TextView tv_cash_coupon;

    //翻译词条
    @BindString(R.string.stay_sendClothes)
    String sendClothes;
    @BindString(R.string.account_balance)
    String my_account;
    @BindString(R.string.red_packet_balance)
    String my_red_envelope;
    @BindString(R.string.integral)
    String integral;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.stay_had_send)
    String stay_had_send;
    @BindString(R.string.stay_getClothes)
    String getClothes;
    @BindString(R.string.stay_evaluate)
    String stay_evaluate;


    /**
     * Customer parsed from the last successful info response; stays null before it, and the share,
     * online service and personal info clicks do nothing while it is null.
     */
    private Cust cust;
    @BindView(R.id.main_scrollview_refresh)
    public MySwipeRefreshLayout main_scrollview_refresh;//下拉刷新控件
    @BindView(R.id.group_image)
    TextView group_image;
    @BindView(R.id.toolbar_main_activitytwo)
    Toolbar toolbarMainActivitytwo;
    @BindView(R.id.finish_oder)
    TextView finish_oderbtn;
    @BindView(R.id.stay_sendClothes)
    TextView stay_sendClothesbtn;
    @BindView(R.id.stay_getClothes)
    TextView stay_getClothesbtn;
    @BindView(R.id.stay_evaluate)
    TextView stay_evaluatebtn;
    /**
     * Starts as "0" so the account click can build its "balance:credit" content even if "credit"
     * was never parsed.
     */
    private String creditBalance = "0";

    /**
     * Set from getActivity in initView and used as the Context for intents, toasts and
     * preferences.
     */
    private Context context;
    /**
     * 是否需要首次加载数据
     */
    private boolean isFirst = true;

    private GroupCustomerData groupCustomerData;
    private AnnualCardData annualCardData;
    private MembersDiscountData membersDiscountData;

    //收到200消息时停止刷新
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message code 200 is the only one acted on; it ends the pull-to-refresh animation.
            // This handler is passed to the activity's updateMasterData when the server returns
            // code "11". Returning false lets the Handler's own handleMessage run as well.
            if (msg.what == 200) {
                stopRefresh();
            }
            return false;
        }
    });
    /**
     * Mirrors the latest setUserVisibleHint value; lazyLoad reads it together with isPrepared and
     * isFirst.
     */
    protected boolean isVisible;//是否可见
    /**
     * Becomes true in onActivityCreated, after the views are bound; before that lazyLoad must not
     * touch them.
     */
    private boolean isPrepared;
    /**
     * Borrowed from the host MainActivity, so the same dialog instance is shown and dismissed by
     * the activity and by this fragment.
     */
    private LoadingDialog dialog;//加载等待框

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_b;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The cast in the next statements assumes the host is always a MainActivity; any other
        // host would throw ClassCastException.
        context = getActivity();
        // All three display flags are turned off here, so setupToolbar ends up setting no title,
        // logo or navigation icon on this toolbar.
        UiDefaults defaults = new UiDefaults();
        defaults.showLogo = false;
        defaults.showTitle = false;
        defaults.showBackIcon = false;
        setupToolbar(toolbarMainActivitytwo, defaults);
        dialog = ((MainActivity) getActivity()).dialog;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The user visible hint can change before the view exists, for example when a pager
        // preloads this page. lazyLoad therefore also checks isPrepared, and onActivityCreated
        // repeats the call.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.debug("Bfragment===============setUserVisibleHint");
        if (getUserVisibleHint()) {
            isVisible = true;
            LogUtils.debug("getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    //不可见的时候
    private void onInvisible() {
        LogUtils.debug("Bfragment===============onInvisible()");
        // Resetting isFirst when the page is hidden makes the next time it becomes visible trigger
        // a fresh initData and server request.
        isFirst = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the views as ready. The lazyLoad call below covers the case where the visible hint
        // arrived first and was turned away because isPrepared was still false.
        isPrepared = true;
        LogUtils.debug("Bfragment===============onActivityCreated");
        //加载数据
        lazyLoad();

    }

    protected void lazyLoad() {
        //延迟加载，准备好并且可见时做初始化操作
        if (!isPrepared || !isVisible || !isFirst) {
            // All three conditions must hold. For example, a hint of true before creation returns
            // here with isPrepared false, and a later onActivityCreated passes because isVisible
            // is already true and isFirst is still true.
            return;
        }
        LogUtils.debug(getClass().getName() + "->initData()");
        initData();
        // Cleared after initData so repeated visibility or lifecycle callbacks in the same visible
        // period do not start duplicate requests.
        isFirst = false;
    }


    private void initData() {
        //下拉刷新控件设置监听事件
        main_scrollview_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reuses the same request. The listener is set again on each
                // initData, replacing the previous one rather than adding to it.
                loadClientInfo();
            }
        });
        //并且请求网络进行刷新
        startRefresh();
        // The spinner is started by hand because a programmatic load does not trigger the refresh
        // listener; both outcomes of the request stop it again.
        loadClientInfo();
    }

    /**
     * 获取到一些列数据之后进行界面初始化
     */
    public void loadClientInfo() {
        boolean isConn;
        MainActivity ac = (MainActivity) getActivity();
        // inspectNet's result is passed to HttpClientManager.get as its first argument, together
        // with the version, device and session values the activity supplies.
        isConn = ac.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", ac.getDv());
        params.put("sid", ac.getSid());
        params.put("ctc", ac.getCtc());
        params.put("up", ac.getUp());
        HttpClientManager.get(isConn, "c/client/info.do", params, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The response can arrive after the fragment has been detached. With no activity,
                // the views and the MainActivity cast are skipped entirely.
                if (getActivity() == null) {
                    return;
                }
                stopRefresh();
                ((MainActivity) getActivity()).handleErrors(throwable);
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                // The spinner is stopped before parsing, so a malformed response still ends the
                // refresh animation.
                stopRefresh();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException if "result" is missing; the catch below then
                    // skips every UI update for this response.
                    String code = object.getString("result");
                    // "00" is the only success code. Every other code goes to handleCode, with the
                    // "msg" text when present and an empty string when absent.
                    if (code.equals("00")) {
                        //年卡入口是否显示
                        boolean showAnnualEntry = object.getBoolean("showAnnualEntry");
                        //团客功能是否显示
                        boolean showCustGroup = object.getBoolean("showCustGroup");
                        //会员折扣功能是否显示
                        boolean showCustMember = object.getBoolean("showCustMember");
                        //解析
                        annualCardData = ResponseParser.parseAnnualCard(response);
                        // These parsers run before the show methods because showMemberDiscount and
                        // showGroupEntry read the fields assigned here, not their arguments.
                        groupCustomerData = ResponseParser.parseGroupCustomer(response);
                        membersDiscountData = ResponseParser.parseMembersDiscount(response);
                        //显示会员折扣
                        showMemberDiscount(showCustMember);
                        //显示团客入口
                        showGroupEntry(showCustGroup);
                        //显示年卡入口
                        showAnnualCard(annualCardData, showAnnualEntry);
                        //解析账户余额
                        parseBalance(object);
                        //解析累计消费
                        parseCreditBalance(object);
                        //红包余额
                        parseRedEnvelope(object);
                        //解析卡券余额
                        parseCoupons(object);
                        //顾客信息
                        cust = ResponseParser.parseCust(response);
                        //积分
                        showIntegral(cust);
                        //头像
                        if (cust != null) {
                            String avatar = cust.getAvatar();
                            // The avatar string is handed straight to the image view as a URI; a
                            // blank or missing avatar is not filtered here.
                            my_image_view.setImageURI(avatar);
                        }
                        //名字
                        if (cust != null) {
                            // An empty name falls back to the phone number, so the header always
                            // shows some identity once cust is parsed.
                            if (StringUtils.isNotEmpty(cust.getCustName())) {
                                nick_name.setText(cust.getCustName());
                            } else {
                                nick_name.setText(cust.getPhone());
                            }
                        }

                    } else {
                        // The empty default keeps handleCode's isNotEmpty checks false when the
                        // server sends no "msg".
                        String msg = "";
                        if (object.has("msg")) {
                            msg = object.getString("msg");
                        }
                        // The request path is passed so handleCode can tell info failures from
                        // share failures; code "403" only toasts for the share path.
                        handleCode("c/client/info.do", code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * 请求成功的情况但是需要处理特殊的code进行回调
     */
    public void handleCode(String path, String code, String msg) {
        // Codes not listed here, and "00", produce no action, so an unknown failure code is
        // silently dropped after the spinner has already been stopped.
        switch (code) {
            case "00":

                break;
            // A "403" from the info request shows nothing; only the share request surfaces its
            // message.
            case "403":
                if (path.equals("c/event/share.do") && StringUtils.isNotEmpty(msg)) {
                    ToastUtils.show(context, msg);
                }
                break;
            // For code "11" this fragment's handler is given to the activity, so a later message
            // with what == 200 ends this page's refresh spinner.
            case "11":
                MainActivity ac = (MainActivity) getActivity();
                ac.updateMasterData(handler);
                break;
            case "12":
                ((MainActivity) getActivity()).startActivity();
                break;
            // Code "13" is shown to the user only when the server supplied a non-empty message.
            case "13":
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.show(context, msg);
                }
                break;
        }

    }

    //分享的接口
    public void getData() {
        boolean isConn;
        MainActivity ac = (MainActivity) getActivity();
        isConn = ac.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", ac.getDv());
        params.put("sid", ac.getSid());
        // shareId is fixed at "1", and the other parameters match loadClientInfo, so both requests
        // carry the same session values from the activity.
        params.put("shareId", "1");
        params.put("ctc", ac.getCtc());
        params.put("up", ac.getUp());
        HttpClientManager.get(isConn, "c/event/share.do", params, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (getActivity() == null) {
                    return;
                }
                // The dialog shown by onClick before getData is dismissed on both the error and
                // the success paths, but only while the fragment is still attached.
                closeDialog();
                stopRefresh();
                ((MainActivity) getActivity()).handleErrors(throwable);
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                closeDialog();
                stopRefresh();
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.getString("result");
                    if (code.equals("00")) {
                        AppShareData appShareData = ResponseParser.parseAppShare(response);
                        // A successful response does not share right away: downLoadPic first makes
                        // sure the share image is on disk, then opens the share sheet.
                        downLoadPic(appShareData);
                    } else {
                        String msg = "";
                        if (object.has("msg")) {
                            msg = object.getString("msg");
                        }
                        handleCode("c/event/share.do", code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }
    //异常的时候
    @Override
    public void RequestError() {
        // Clears both progress indicators this page may have started, whichever request was in
        // flight.
        stopRefresh();
        closeDialog();

    }

    //展示年卡
    private void showAnnualCard(AnnualCardData data, boolean show) {
        LogUtils.debug("annualCardData:" + data.toString());
        // The annual card row is shown only when the server flag is true; its amount is
        // concatenated onto "" to turn getCurrrentAmt's value into text.
        if (show) {
            linear_annual_card.setVisibility(View.VISIBLE);
            tv_annual_card.setText("" + data.getCurrrentAmt());
        } else {
            linear_annual_card.setVisibility(View.GONE);
        }
    }

    //展示折扣
    private void showMemberDiscount(boolean show) {
        // All three conditions must hold: parsed data, a non-zero rate and the server flag.
        // Otherwise the label is emptied but keeps its visibility.
        if (membersDiscountData != null && membersDiscountData.getDiscountRate() != 0 && show) {
            // The rate is multiplied by 10 with a scale argument of 2; for example a rate of 0.85
            // becomes 8.5 before MathUtils formats it as plain text.
            String discountText=MathUtils.multiplyToPlainString(membersDiscountData.getDiscountRate(),10.0,2);
            members_image.setText("" + discountText + "");
        } else {
            members_image.setText("");
        }
    }

    //显示团客
    private void showGroupEntry(boolean show) {
        // The group label is shown only with a non-empty display name and the server flag set; in
        // every other case it is hidden.
        if (groupCustomerData != null && StringUtils.isNotEmpty(groupCustomerData.getDisplayName())
                && show) {
            // The group code is saved to preferences only when non-empty, so an empty code never
            // overwrites a value saved earlier.
            if(StringUtils.isNotEmpty(groupCustomerData.getGroupCode())){
                SharedPrefsUtil.putString(context, "GPreferences", "gCode",
                        groupCustomerData.getGroupCode());
            }
            group_image.setText(groupCustomerData.getDisplayName());
            group_image.setVisibility(View.VISIBLE);
        } else {
            group_image.setVisibility(View.GONE);
        }
    }

    //账户余额
    private void parseBalance(JSONObject object) throws JSONException {
        // The stored balance is also the guard for the account click; an empty string leaves the
        // previous text on screen and disables that entry.
        balance = object.getString("balance");
        if (StringUtils.isNotEmpty(balance)) {//账户余额
            tv_my_account.setText(balance);
        }
    }

    //累计消费
    private void parseCreditBalance(JSONObject object) throws JSONException {
        // The credit value is kept as text because the account click later passes it on in the
        // "balance:credit" string.
        creditBalance = object.getString("credit");
        LogUtils.debug("credit_balance==" + creditBalance);

        // The value must parse as a float. For example "0" and "0.00" both compare equal to 0 and
        // hide the view, while "12.5" shows it.
        if (Float.parseFloat(creditBalance) != 0) {
            credit_bal.setText("" + creditBalance + ")");
            credit_bal.setVisibility(View.VISIBLE);
        } else {
            credit_bal.setVisibility(View.GONE);
        }
    }

    //红包余额
    private void parseRedEnvelope(JSONObject object) throws JSONException {
        // Set unconditionally, unlike balance, so an empty "red" field also clears the label and
        // disables the entries that check it.
        redEnvelopeBalance = object.getString("red");
        tv_my_red_envelope.setText(redEnvelopeBalance);
    }


    //显示积分
    private void showIntegral(Cust cust) {
        // Points stay unchanged when the customer could not be parsed.
        if (cust != null) {
            tv_integral.setText("" + cust.getRewardPoint());
        }
    }

    //卡券余额
    private void parseCoupons(JSONObject object) throws JSONException {
        // Both counts are read as strings, so a number or a string in the JSON is shown as sent; a
        // missing key throws JSONException.
        String discount = object.getString("cashCouponNum");//代金券
        String cash_coupon = object.getString("otherCouponNum");//优惠券

        // The value read from "otherCouponNum" goes to tv_discount_coupon and the one from
        // "cashCouponNum" goes to tv_cash_coupon; the local variable names do not follow this
        // pairing.
        tv_discount_coupon.setText(cash_coupon + "");
        tv_cash_coupon.setText(discount + "");
        LogUtils.debug("object.getUncomment=" + object.optInt("uncomment"));
        // The has check makes a missing count hide the badge instead of throwing. For example pick
        // = 3 shows "3", and pick = 0 or an absent key hides image_1. The same rule applies to
        // send and uncomment below.
        if (object.has("pick") && object.getInt("pick") > 0) {//代收衣
            image_1.setVisibility(View.VISIBLE);
            image_1.setText(object.getInt("pick") + "");
        } else {
            image_1.setVisibility(View.GONE);
        }
        if (object.has("send") && object.getInt("send") > 0) {//待送衣
            image_2.setVisibility(View.VISIBLE);
            image_2.setText(object.getInt("send") + "");
        } else {
            image_2.setVisibility(View.GONE);
        }
        if (object.has("uncomment") && object.getInt("uncomment") > 0) {//待评论

            image_3.setVisibility(View.VISIBLE);
            image_3.setText(object.getInt("uncomment") + "");
        } else {
            image_3.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新的效果关闭
     */
    private void stopRefresh() {
        // Only clears an active refresh. Unlike startRefresh, it does not check the view for null,
        // so it relies on the views being bound.
        if (main_scrollview_refresh.isRefreshing()) {
            main_scrollview_refresh.setRefreshing(false);
        }
    }

    /**
     * 下拉刷新的效果启动起来
     */
    public void startRefresh() {
        // The null check lets callers start the spinner before the views are bound without
        // failing; in that case nothing happens.
        if (main_scrollview_refresh != null) {
            main_scrollview_refresh.setRefreshing(true);
        }
    }

    public void setupToolbar(Toolbar toolbar, UiDefaults defaults) {
        // The title is set only when it is shown and non-empty. An empty title prints a stack
        // trace and carries on without throwing.
        if (defaults.showTitle) {
            if (!TextUtils.isEmpty(defaults.title)) {
                toolbar.setTitle(defaults.title);
            } else {
                new Exception("title can't be null").printStackTrace();
            }
        }
        // The logo and back icon are set only when their flags are on, so a toolbar's existing
        // icons are never cleared here.
        if (defaults.showLogo) {
            toolbar.setLogo(defaults.logoRes);
        }
        if (defaults.showBackIcon) {
            toolbar.setNavigationIcon(defaults.backIconRes);
        }
    }

    @OnClick({R.id.setting, R.id.rela_person_info, R.id.finish_oder, R.id.stay_sendClothes, R.id.stay_evaluate, R.id.stay_getClothes,
            R.id.linear_my_account, R.id.linear_my_red_envelope,
            R.id.tv_integral_linear, R.id.linear_discount_coupon, R.id.linear_cash_coupon,
            R.id.rela_online_service, R.id.customer_service, R.id.rela_about_our, R.id.rela_account_recharge,
            R.id.group_image, R.id.rela_exchange_container, R.id.members_image, R.id.share_onclick, R.id.linear_annual_card})
    public void onClick(View view) {
        // Taps arriving before ExitConfirmHelper's interval has elapsed are dropped, so a double
        // tap does not open two pages or start two share requests.
        boolean isElapsed = ExitConfirmHelper.isClickIntervalElapsed();
        if (!isElapsed) {
            return;
        }
        Intent startIntent = null;
        switch (view.getId()) {
            case R.id.share_onclick://分享
                if (cust != null) {
                    // From API 23 on, write storage permission is checked at run time because the
                    // share image is saved to external storage.
                    if (Build.VERSION.SDK_INT >= 23) {//6.0才有这个权限申请
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {//没有此权限需要弹出提示框申请此权限
                            // This branch only requests the permission with request code 222; the
                            // share does not start in this method, so the user has to tap again
                            // once access is granted.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    222);
                        } else {
                            // The dialog is shown before getData, whose callbacks dismiss it on
                            // either result.
                            showDialog();
                            getData();
                        }
                    } else {
                        showDialog();
                        getData();
                    }
                }
                break;
            case R.id.members_image://会员折扣权益
                startIntent = new Intent(context, WebViewJavaSendDataActivity.class);
                // The page URL is the build-time server URL plus a fixed page name.
                String url = BuildConfig.SERVER_URL + "groupEquities.html";
                startIntent.putExtra("url", url);
                // The web page receives whatever data is loaded; fields from a missing discount or
                // customer are simply left unset in the object.
                MembersDataToJS data = new MembersDataToJS();
                //赋值
                if (membersDiscountData != null) {
                    data.setCreateTime(membersDiscountData.getCreateTime());
                    data.setDiscountId(membersDiscountData.getDiscountId());
                    data.setDiscountRate(membersDiscountData.getDiscountRate());
                    data.setEndDate(DateUtils.formatDate(membersDiscountData.getEndDate()));
                    data.setStartDate(DateUtils.formatDate(membersDiscountData.getStartDate()));
                    data.setUpdateTime(DateUtils.formatDate(membersDiscountData.getUpdateTime()));
                }
                if (cust != null) {
                    data.setPhone(cust.getPhone());
                    data.setCustName(cust.getCustName());
                    data.setAvatar(cust.getAvatar());
                    data.setCustId(cust.getCustId());
                }
                startIntent.putExtra("membersData", data);
                startActivity(startIntent);
                break;
            case R.id.rela_exchange_container://兑换码
                startIntent = new Intent(context, BigClientActivity.class);
                // Opened for a result with code 444 from the fragment itself, unlike the personal
                // info and account pages, which use the activity.
                startIntent.putExtra("flag", 1);
                startActivityForResult(startIntent, 444);
                break;
            case R.id.customer_service://客服 (消息)
                startIntent = new Intent(getContext(), SystemInfoActivty.class);
                startActivity(startIntent);
                break;
            case R.id.rela_about_our://关于我们
                startIntent = new Intent(context, WebViewFirstTittleActivity.class);
                // The about page URL comes from preferences under "url_about"; this method does
                // not check whether a value is stored.
                startIntent.putExtra("url", SharedPrefsUtil.getString(context,
                        "GPreferences", "url_about"));
                startActivity(startIntent);
                break;
            case R.id.group_image://团客展示标签
                startIntent = new Intent(context, GroupClientsActiviy.class);
                startIntent.putExtra("group", groupCustomerData);
                startActivity(startIntent);
                break;
            case R.id.rela_account_recharge://充值界面
                startIntent = new Intent(context, RechargeActivity.class);
                startActivity(startIntent);
                break;
            case R.id.rela_online_service://在线客服
                if (cust != null) {
                    // Collects the values for the online service URL: uid from preferences, and
                    // phone and name from the customer with fallbacks.
                    String uid = SharedPrefsUtil.getString(getActivity(), "GPreferences", "uid");
                    String phone = cust.getPhone();
                    // An empty phone on the customer falls back to the one stored in preferences,
                    // and an empty name then falls back to that phone.
                    if (!StringUtils.isNotEmpty(phone)) {
                        phone = SharedPrefsUtil.getString(getActivity(), "GPreferences", "phone");
                    }
                    String name = cust.getCustName();
                    if (!StringUtils.isNotEmpty(name)) {
                        name = phone;
                    }
                    startIntent = new Intent(context, WebViewCustServiceActivity.class);
                    String source = "online_service";
                    startIntent.putExtra("source", source);
                    String basic = SharedPrefsUtil.getString(getActivity(), "GPreferences",
                            "url_cust_service");
                    String centerIm = SharedPrefsUtil.getString(BaseApplication.getInstance(),
                            "GPreferences", AppUtils.SID_KEY);
                    String centerL = SharedPrefsUtil.getString(BaseApplication.getInstance(),
                            "GPreferences", AppUtils.DV_KEY);
                    // The values are concatenated onto the stored base URL as they are, starting
                    // with "&m=", so the stored URL is expected to already hold a query string.
                    // For example a phone of 123 and uid u1 append "&m=123&u=u1&n=...".
                    startIntent.putExtra("url", basic + "&m=" + phone + "&u=" + uid + "&n=" + name + "&sid=" +
                            centerIm + "&av=" + AppUtils.VERSION_NAME + "&dv=" + centerL + "&device=and");
                    startActivity(startIntent);
                }
                break;
            case R.id.rela_person_info://个人信息
                if (cust != null) {
                    startIntent = new Intent(context, PersonCenterActivity.class);
                    startIntent.putExtra("cust", cust);
                    // Started from the activity with code 444, so the result goes to the
                    // activity's onActivityResult rather than this fragment's.
                    getActivity().startActivityForResult(startIntent, 444);
                }
                break;
            case R.id.setting://设置
                startTitledActivity("", SettingActivity.class, "");
                break;
            case R.id.finish_oder:
                // Each order entry opens the same list with a different orderStatus: 2 for
                // finish_oder, 1 for stay_sendClothes, 4 for stay_evaluate and 0 for
                // stay_getClothes.
                startActivityWithOrder(2);
                break;
            case R.id.stay_sendClothes:
                startActivityWithOrder(1);
                break;
            case R.id.stay_evaluate:
                startActivityWithOrder(4);
                break;
            case R.id.stay_getClothes:
                startActivityWithOrder(0);
                break;
            case R.id.linear_my_account://账户余额
                if (StringUtils.isNotEmpty(balance)) {
                    // The content packs balance and credit into one string joined by a colon, for
                    // example "100.00:35.5".
                    startTitledActivity(my_account, Account_Detail_Activity.class, balance + ":" + creditBalance);
                }
                break;
            case R.id.linear_my_red_envelope://红包余额
                // The red envelope, points and coupon entries are all gated on redEnvelopeBalance,
                // so none of them opens before the info request has succeeded at least once.
                if (StringUtils.isNotEmpty(redEnvelopeBalance))
                    startTitledActivity(my_red_envelope, Account_Detail_Activity.class, redEnvelopeBalance);
                break;
            case R.id.tv_integral_linear://积分
                if (StringUtils.isNotEmpty(redEnvelopeBalance))
                    startTitledActivity(integral, Account_Detail_Activity.class, "0");
                break;
            case R.id.linear_discount_coupon://优惠券
                if (StringUtils.isNotEmpty(redEnvelopeBalance))
                    startTitledActivity(discount_coupon, TTicketActivity.class, "");
                break;
            case R.id.linear_cash_coupon://代金券
                if (StringUtils.isNotEmpty(redEnvelopeBalance))
                    startTitledActivity(cash_coupon, TTicketActivity.class, "");
                break;
            case R.id.linear_annual_card:
                startIntent = new Intent(context, AnnualCardActiviy.class);
                startIntent.putExtra("annual", annualCardData);
                startActivity(startIntent);
                break;
        }
    }

    private void startTitledActivity(String tittle, Class goal, String content) {
        // Every page opened here receives a "title" and a "content" extra, even when the content
        // is empty.
        Intent intent = new Intent(context, goal);
        intent.putExtra("title", tittle);
        intent.putExtra("content", content);
        // The choice is made by comparing text with the localized account and red envelope
        // strings, which start the page for result code 444; any other title is started normally.
        if (tittle.equals(my_account) || tittle.equals(my_red_envelope)) {
            getActivity().startActivityForResult(intent, 444);
        } else {
            getActivity().startActivity(intent);
        }
    }

    private void startActivityWithOrder(int state) {
        Intent startIntent;
        // orderStatus is the only extra the order list receives from here.
        startIntent = new Intent(context, OrderListActivity.class);
        startIntent.putExtra("orderStatus", state);
        startActivity(startIntent);
    }

    private void showShare(final AppShareData appShareData) {
        // Debug output of the share library is turned off and SSO authorization disabled before
        // the sheet is configured.
        ShareSDK.closeDebug();
        final OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Without share data, no customize callback is installed and the sheet opens with only the
        // defaults set below.
        if (appShareData != null) {//分享内容的各种赋值 对于qq微信跟朋友圈有些区别
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    String platForm_name = platform.getName();
                    // Each branch appends "?shareType=1&shareCode=" plus the customer's invite
                    // code to the share URL, and the branches run only on tap, after cust has been
                    // loaded.
                    if (platForm_name.equals(SinaWeibo.NAME)) {
                        paramsToShare.setTitle(appShareData.getTitle());
                        // In this branch the link is placed inside the text, and the local file
                        // from downLoadPic is used as the image through savePath.
                        String shareUrl = appShareData.getUrl() + "?shareType=1&shareCode=" + cust.getInviteCode();
                        paramsToShare.setText((appShareData.getContent() + " " + shareUrl));
                        oks.setImageUrl("http://www.app.example/site/images/banner1.jpg");
                        LogUtils.debug("savePath===" + savePath);
                        paramsToShare.setImagePath(savePath);
                        paramsToShare.setSite(getString(R.string.app_name));
                    } else if (platForm_name.equals(Wechat.NAME) || platForm_name.equals(WechatMoments.NAME)) {
                        paramsToShare.setTitle(appShareData.getTitle());
                        String shareUrl = appShareData.getUrl() + "?shareType=1&shareCode=" +
                                cust.getInviteCode();
                        paramsToShare.setText(appShareData.getContent());
                        paramsToShare.setImageUrl(appShareData.getImg());
                        paramsToShare.setUrl(shareUrl);
                        paramsToShare.setSite(getString(R.string.app_name));
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);//以网页形式分享
                    } else {
                        //其他平台
                        paramsToShare.setTitle(appShareData.getTitle());
                        // Other platforms get the link both as the title URL and as the page URL.
                        String shareUrl = appShareData.getUrl() + "?shareType=1&shareCode=" +  cust.getInviteCode();
                        paramsToShare.setTitleUrl(shareUrl);
                        paramsToShare.setText(appShareData.getContent());
                        paramsToShare.setImageUrl(appShareData.getImg());
                        paramsToShare.setUrl(shareUrl);
                        paramsToShare.setSite(getString(R.string.app_name));
                    }
                }
            });
        }
        //分享结果提示
        oks.setCallback(new PlatformActionListener() {
            // All three outcomes only log and show a toast; none of them changes this fragment's
            // state.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.debug("分享 onError==  失败的原因=" + throwable.getMessage());
                ToastUtils.show(context, "");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.debug("分享 onComplete==");
                ToastUtils.show(context, "");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.debug("分享 onCancel==");
                ToastUtils.show(context, "");
            }
        });
        // Set on every share regardless of the server data; the sheet is then shown on the host
        // activity.
        oks.setTitleViewText("成功邀请好友注册并下单，可获得20元现金券");
        oks.show(getActivity());
    }

    private void showDialog() {
        // Both dialog helpers do nothing when the host activity supplied no dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Local path of the share image; downLoadPic sets it before showShare reads it in the platform
     * callback.
     */
    private String savePath = null;

    //下载分享用的图片，已存在时直接分享
    private void downLoadPic(final AppShareData appShareData) {
        String url = appShareData.getImg();
        // The image is always saved under one fixed file name, so once it exists every later share
        // reuses it and the server image URL is not fetched again.
        final File file = new File(FileUtils.getSaveDir().getAbsolutePath() + File.separator + "laundryShare.png");
        if (file.exists()) {
            savePath = file.getAbsolutePath();
            showShare(appShareData);
        } else {
            // The first argument is true when NetworkUtils reports a network type of -1. The share
            // sheet is opened from the progress listener, not from onResponse.
            RetrofitClient.getInstance(NetworkUtils.getNetworkType(context) == -1,
                    new ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            LogUtils.debug("contentLength==" + contentLength + "  bytesRead==" + bytesRead + "    done==" + done);
                            // Only the final progress update closes the dialog and opens the share
                            // sheet; intermediate updates are just logged.
                            if (done) {
                                closeDialog();
                                showShare(appShareData);
                            }
                        }
                    }).getAsync(url, new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    // savePath is set before the body is written, and writeToFile is given the
                    // response body as it is, with no status check here.
                    savePath = file.getAbsolutePath();
                    FileUtils.writeToFile(response.body(), file);
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    // On a failed download the call is cancelled and no share sheet is opened in
                    // this method.
                    call.cancel();
                }
            });
        }
    }

    /**
     * Required by BaseFragment; this page handles its response codes in handleCode instead, so the
     * override is left empty.
     */
    @Override
    public void CheckResponseData(String code, String msg) {

    }

}
