/*
 * Lets the user pick discount coupons (type "0") or cash coupons (type "1") for a cart or order
 * and returns the chosen ids with the discount they give. onCreate reads the cart data or order
 * id, the title that decides the type and the previously chosen ids, then loads the list either
 * from a supplied url or from c/order/v2/coupons.do. The adapter shares checkedMap and
 * selectedCashCoupons with this class; each item click rebuilds the id string and calls
 * requestCouponEffect, which updates the amount panel. The complete button returns ids and amount
 * unless an effect request is still running.
 */
package com.bravivik.mai.main.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.BalanceRecyclerAdapter;
import com.bravivik.mai.main.addtionservice.AddtionPayActiviy;
import com.bravivik.mai.main.bean.DiscountData;
import com.bravivik.mai.main.mine.pay.WaitingPayActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TTicketActivityTwo extends BaseActivity {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.calculator_money)
    TextView calculator_money;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.complete)
    String complete;
    /**
     * When the str extra is present, orderId stays null and loadCoupons sends cart instead of
     * orderId.
     */
    private String cartData; // 购物车数据
    private String orderId; // 订单id
    private String type; // 请求券的类型
    private List<DiscountData> data = new ArrayList<>(); // 接受请求回来的数据
    private LinearLayoutManager layoutManager;
    private BalanceRecyclerAdapter balanceAdapter;
    private Context context;
    /**
     * Keyed by adapter position, not coupon id; bindDiscountCoupons fills one entry per loaded
     * coupon, true only for the one matching selectedIds.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>(); // 当前选中的状态
    /**
     * Keyed by custCouponId and handed to the adapter; on each cash item click this reference is
     * replaced by the adapter's checkedCoupons map.
     */
    private Map<Integer, DiscountData> selectedCashCoupons = new HashMap<>(); // 被记录过的选中的现金券
    /**
     * Comma-separated cash ids with a trailing comma, e.g. "5,8,"; seeded from the ids extra and
     * returned as ids on completion.
     */
    private StringBuffer cashIdsBuffer = new StringBuffer();
    /**
     * Holds at most one discount coupon id after any click; seeded from the ids extra and returned
     * as ids on completion.
     */
    private StringBuffer discountIdsBuffer = new StringBuffer();
    private String selectedIds; // 传递过来的券的ids

    /**
     * Last amount from couponsEffect.do, reset to 0 whenever the selection is cleared or the
     * request fails; returned as disCountNumber.
     */
    private float discountAmount = 0; //优惠的金额
    /**
     * True from the moment an effect request is posted until either of its callbacks runs; onClick
     * returns early while it is set.
     */
    private boolean requesting = false;// 是否正在请求

    @BindView(R.id.calculator_money_linear)
    LinearLayout calculator_money_linear;
    @BindView(R.id.calculator_text)
    TextView calculator_text;
    @BindColor(R.color.white)
    int white;
    /**
     * 加载动画
     */
    private LoadingDialog dialog;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void CheckResponseData(String url, String response) {

    }

    @Override
    public void RequestError(Throwable e) {
        hideLoading();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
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
        //初始化
        dialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        right.setVisibility(View.VISIBLE);
        right.setTextColor(white);
        right.setText(complete);
        // 获取数据，如购物车数据，orderId，已勾选的优惠券
        Intent intent = getIntent();
        // str and orderId are exclusive here: orderId is read only when str is missing.
        if (intent.hasExtra("str")) {
            this.cartData = intent.getStringExtra("str");
        } else if (intent.hasExtra("orderId")) {
            this.orderId = intent.getStringExtra("orderId");
        }

        /** 区分优惠券还是现金券*/
        String title = intent.getStringExtra("title");
        // Matching the title against the discount_coupon and cash_coupon strings sets type and
        // seeds the matching id buffer with the ids extra, so completing without any click returns
        // the earlier choice.
        if (title.equals(discount_coupon)) {
            selectedIds = intent.getStringExtra("ids");
            type = "0";
            discountIdsBuffer.setLength(0);
            discountIdsBuffer.append(selectedIds);
            LogUtils.debug("以前选中优惠券的Ids=" + selectedIds);
        } else if (title.equals(cash_coupon)) {
            selectedIds = intent.getStringExtra("ids");
            type = "1";
            cashIdsBuffer.setLength(0);
            cashIdsBuffer.append(selectedIds);
            LogUtils.debug("以前选中现金券的Ids=" + selectedIds);
        }
        // The adapter has to exist before either load starts, because both response callbacks fill
        // it, and type must already be set since it becomes the adapter's coupon category.
        initRecyclerView();

        // With a url extra, the list is always read from cashCoupons whatever the type is.
        if (intent.hasExtra("url")) {
            String url = intent.getStringExtra("url");
            loadCouponsByUrl(url);
        } else {
            loadCoupons();
        }

    }

    /**
     * Posts the order id to the given url and, on result 00, appends the cashCoupons list, records
     * previously chosen ids in selectedCashCoupons and requests their discount, repeating the
     * marking steps of bindCashCoupons inline.
     */
    private void loadCouponsByUrl(final String url) {
        Map<String, String> param = new HashMap<>();
        param.put("av", AppUtils.VERSION_NAME);
        param.put("dv", getDv());
        param.put("sid", getSid());
        param.put("orderId", orderId);
        param.put("ctc", getCtc());
        param.put("up", getUp());
        showLoading();
        HttpClientManager.post(inspectNet(), url, param, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    switch (result) {
                        case "00":
                            String cashCoupons = jsonObject.getString("cashCoupons"); // 现金券列表
                            if (StringUtils.isNotEmpty(cashCoupons)) {
                                List<DiscountData> temps = ResponseParser.parseDiscountList(response, "cashCoupons");
                                data.addAll(temps);
                                balanceAdapter.setItems(data);
                                balanceAdapter.notifyDataSetChanged();
                                // 记录选过得券
                                if (StringUtils.isNotEmpty(selectedIds)) {
                                    // For "5,8," split gives ["5","8"] because String.split drops
                                    // trailing empty strings; each id is compared with every
                                    // loaded coupon, and a non-numeric part makes parseInt throw.
                                    String[] split = selectedIds.split(",");
                                    if (split.length > 0) {
                                        for (int i = 0; i < split.length; i++) {
                                            for (DiscountData discountData : temps) {
                                                int custCouponId = discountData.getCustCouponId();
                                                if (custCouponId == Integer.parseInt(split[i])) {
                                                    selectedCashCoupons.put(custCouponId, discountData);
                                                }
                                            }
                                        }
                                    }
                                    LogUtils.debug("现金券传递过来的==" + selectedCashCoupons.size());
                                    // The buffer still holds the incoming ids here, so the
                                    // discount is requested only when ids were passed in.
                                    if (cashIdsBuffer.length() > 0) {
                                        requestCouponEffect("true", cashIdsBuffer.toString());
                                    }
                                }
                            } else {
                                ToastUtils.show(context, "暂无可用现金券");
                            }
                            break;
                        default:
                            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                            handleCode(url, result, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The adapter gets the same map objects this class reads, so selections it records are visible
     * here until a click swaps in the adapter's own references.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        balanceAdapter = new BalanceRecyclerAdapter(context, data);
        balanceAdapter.setCheckedCoupons(selectedCashCoupons);  // 设置已选中的现金券
        balanceAdapter.setCheckedStates(checkedMap); // 记录选中的状态
        balanceAdapter.setType(4);
        balanceAdapter.setCouponCategory(type);
        recyclerView.setAdapter(balanceAdapter);
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(context, 5));
        spaceDecoration.setMargins(5, 5);
        recyclerView.addItemDecoration(spaceDecoration);
        balanceAdapter.setClickListener(new OnItemTouchListener<DiscountData>() {
            @Override
            public void onItemClick(View v, int position, DiscountData discountData) {
                if (type.equals("1")) { // 现金券
                    // Swapping in the adapter's map makes buildCashIds read the adapter's current
                    // selection.
                    selectedCashCoupons = balanceAdapter.checkedCoupons;
                    String cashIds = buildCashIds();
                    LogUtils.debug("选中的现金券的id=" + cashIds);
                    if (StringUtils.isNotEmpty(cashIds)) {
                        requestCouponEffect("true", cashIds);
                    } else {
                        // With nothing selected no request is sent; the amount is zeroed and the
                        // panel hidden so completing returns 0.
                        discountAmount = 0;
                        calculator_money_linear.setVisibility(View.GONE);
                    }
                } else if (type.equals("0")) { // 优惠券
                    checkedMap = balanceAdapter.getCheckedStates();
                    // The id comes from the clicked item whenever any position is checked, so at
                    // most one discount id is sent.
                    String discountIds = buildDiscountIds(discountData);
                    LogUtils.debug("选中的优惠券的id=" + discountIds);
                    if (StringUtils.isNotEmpty(discountIds)) {
                        requestCouponEffect("false", discountIds);
                    } else {
                        discountAmount = 0;
                        calculator_money_linear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int position, DiscountData discountData) {

            }
        });
    }

    // 优惠券ID
    private String buildDiscountIds(DiscountData discountData) {
        // Returns the clicked coupon's id if any entry in checkedMap is true, else an empty
        // string; it does not look up which position holds the true value.
        discountIdsBuffer.setLength(0);
        Collection<Boolean> values = checkedMap.values();
        for (Boolean value : values) {
            if (value) {
                discountIdsBuffer.append(discountData.getCustCouponId());
                break;
            }
        }
        return discountIdsBuffer.toString();
    }

    // 现金券ID
    private String buildCashIds() {
        // Rebuilds cashIdsBuffer from every selected coupon in HashMap iteration order, each id
        // followed by a comma; with no selection it returns an empty string.
        cashIdsBuffer.setLength(0);
        Collection<DiscountData> values = selectedCashCoupons.values();
        for (DiscountData discountData : values) {
            cashIdsBuffer.append(discountData.getCustCouponId() + ",");
        }
        return cashIdsBuffer.toString();
    }

    // 请求返回的优惠金额与券的类型名称
    private void requestCouponEffect(String cash, String couponIds) {
        // cash is sent as "true" for cash coupons and "false" for discount coupons; an empty id
        // string returns before any request or loading dialog.
        if (!StringUtils.isNotEmpty(couponIds)) return;

        Map<String, String> param = new HashMap<>();
        param.put("av", AppUtils.VERSION_NAME);
        param.put("dv", getDv());
        param.put("sid", getSid());
        param.put("cash", cash);
        param.put("couponIds", couponIds);
        param.put("ctc", getCtc());
        param.put("up", getUp());
        showLoading();
        requesting = true;
        HttpClientManager.post(inspectNet(), "c/order/v2/couponsEffect.do", param, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requesting = false;
                discountAmount = 0;
                calculator_money_linear.setVisibility(View.GONE);
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                requesting = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    switch (result) {
                        case "00":
                            // This local data object shadows the coupon list field of the same
                            // name.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String discountAmountStr = data.getString("discountAmount");
                            // The amount arrives as a string and is parsed to float, e.g. "12.5"
                            // gives 12.5f.
                            discountAmount = Float.parseFloat(discountAmountStr);
                            String couponTypeName = data.getString("couponTypeName");
                            if (type.equals("1")) {
                                showCashAmount(couponTypeName, discountAmount);
                            } else if (type.equals("0")) {
                                showDiscountAmount(couponTypeName, discountAmount);
                            }
                            break;
                        default:
                            // Any non-00 result clears the amount and hides the panel before the
                            // code is handled, so a stale amount is never returned.
                            discountAmount = 0;
                            calculator_money_linear.setVisibility(View.GONE);
                            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                            handleCode("c/order/v2/couponsEffect.do", result, msg);
                            break;
                    }
                } catch (JSONException e) {
                    // requesting was already cleared at the top of onSuccess, so a malformed body
                    // does not lock the complete button.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Ignored while an effect request is pending, so the returned amount matches the returned ids.
     */
    @OnClick(R.id.right)
    public void onClick() {
        if (requesting) { // 请求发起去了，按钮点击不了
            return;
        }

        Intent intent = new Intent();
        if (type.equals("1")) {
            intent.putExtra("ids", cashIdsBuffer.toString());
            intent.putExtra("disCountNumber", discountAmount);
        } else if (type.equals("0")) {
            intent.putExtra("ids", discountIdsBuffer.toString());
            intent.putExtra("disCountNumber", discountAmount);
        }
        // The target class follows which extra started this screen; setResult only hands the
        // intent back to the caller and does not start that class.
        if (getIntent().hasExtra("url")) {
            intent.setClass(context, AddtionPayActiviy.class);
        } else if (getIntent().hasExtra("str")) {
            intent.setClass(context, ShopCar_Activity.class);
        } else {
            intent.setClass(context, WaitingPayActivity.class);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    // 请求回优惠券/或者现金券的列表
    public void loadCoupons() {
        // Sends cart when cart data was given, otherwise orderId, along with type; result 00 reads
        // coupons or cashCoupons depending on type and appends them to data.
        Map<String, String> param = new HashMap<>();
        param.put("av", AppUtils.VERSION_NAME);
        param.put("dv", getDv());
        param.put("sid", getSid());
        param.put("ctc", getCtc());
        param.put("up", getUp());
        param.put("type", type);
        if (StringUtils.isNotEmpty(cartData)) {
            param.put("cart", cartData);
        } else {
            param.put("orderId", orderId);
        }
        showLoading();
        HttpClientManager.post(inspectNet(), "c/order/v2/coupons.do", param, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    switch (result) {
                        case "00":
                            if (type.equals("0")) { // 优惠券
                                String coupons = jsonObject.getString("coupons"); // 优惠券列表
                                if (StringUtils.isNotEmpty(coupons)) {
                                    List<DiscountData> temps = ResponseParser.parseDiscountList(response, "coupons");
                                    data.addAll(temps);
                                    bindDiscountCoupons();
                                } else {
                                    ToastUtils.show(context, "暂无可用优惠券");
                                }
                            } else if (type.equals("1")) { // 现金券
                                String cashCoupons = jsonObject.getString("cashCoupons"); // 现金券列表
                                if (StringUtils.isNotEmpty(cashCoupons)) {
                                    List<DiscountData> temps = ResponseParser.parseDiscountList(response, "cashCoupons");
                                    data.addAll(temps);
                                    bindCashCoupons(temps);
                                } else {
                                    ToastUtils.show(context, "暂无可用现金券");
                                }
                            }
                            break;
                        default:
                            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                            handleCode("c/order/v2/coupons.do", result, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Marks position i true only when selectedIds, parsed as a single integer, equals that
     * coupon's id; e.g. selectedIds "7" and ids [3,7] give {0:false,1:true}. Then the adapter is
     * refreshed and the discount for the passed id requested.
     */
    private void bindDiscountCoupons() {
        for (int i = 0; i < data.size(); i++) {
            if (StringUtils.isNotEmpty(selectedIds)) {
                DiscountData discountData = data.get(i);
                if (Integer.parseInt(selectedIds) == discountData.getCustCouponId()) {
                    checkedMap.put(i, true);
                } else {
                    checkedMap.put(i, false);
                }
            } else {
                checkedMap.put(i, false);
            }
        }
        balanceAdapter.setCheckedStates(checkedMap);
        balanceAdapter.setItems(data);
        balanceAdapter.notifyDataSetChanged();
        if (discountIdsBuffer.length() > 0) {
            requestCouponEffect("false", discountIdsBuffer.toString());
        }
    }

    /**
     * Puts every loaded coupon whose id appears in selectedIds into selectedCashCoupons, keyed by
     * id, then refreshes the list and requests the combined discount of the incoming ids.
     */
    private void bindCashCoupons(List<DiscountData> temps) {
        // 记录选过得券
        if (StringUtils.isNotEmpty(selectedIds)) {
            String[] split = selectedIds.split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    for (DiscountData discountData : temps) {
                        int custCouponId = discountData.getCustCouponId();
                        if (custCouponId == Integer.parseInt(split[i])) {
                            selectedCashCoupons.put(custCouponId, discountData);
                        }
                    }
                }
            }
            LogUtils.debug("现金券传递过来的==" + selectedCashCoupons.size());
        }
        balanceAdapter.setItems(data);
        balanceAdapter.notifyDataSetChanged();
        if (cashIdsBuffer.length() > 0) {
            requestCouponEffect("true", cashIdsBuffer.toString());
        }
    }

    private void showDiscountAmount(String couponTypeName, float discountAmount) {
        // Checks only that checkedMap has entries, true or false; an amount of 12.5 shows as
        // "12.5元" and 10 as "10.0元" from float string conversion.
        if (checkedMap.size() > 0) {
            calculator_money_linear.setVisibility(View.VISIBLE);
            calculator_text.setText("该" + couponTypeName + "抵扣商品金额");
            calculator_money.setText(discountAmount + "元");
        } else {
            calculator_money_linear.setVisibility(View.GONE);
        }
    }

    private void showCashAmount(String couponTypeName, float discountAmount) {
        // Shows the panel only while at least one cash coupon is recorded as selected, otherwise
        // hides it.
        if (selectedCashCoupons.size() > 0) {
            calculator_money_linear.setVisibility(View.VISIBLE);
            calculator_text.setText("该" + couponTypeName + "抵扣商品金额");
            calculator_money.setText(discountAmount + "元");
        } else {
            calculator_money_linear.setVisibility(View.GONE);
        }
    }

    /***********************************加载动画**************************************/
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
