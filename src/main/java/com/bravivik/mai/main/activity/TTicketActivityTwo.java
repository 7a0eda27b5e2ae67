/*
 * Shows the coupons a customer can apply to a cart or an order and lets them pick either one
 * discount coupon or several cash coupons, then returns the picks to the caller. onCreate reads
 * the cart JSON or the order id and amount from the Intent, chooses the mode from the title,
 * builds the list adapter, and then fetches coupons from a caller-supplied URL or from the general
 * coupons endpoint. The list `data`, the position-keyed `select` map and the id-keyed `selectMap`
 * are shared with BalanceRecyclerAdapter, so taps and preselection from `ids` both show in the
 * list. The deduction label is recomputed from these selections on every change, and the Complete
 * button packs them into the result Intent.
 */
package com.bravivik.mai.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.I.OnItemClickListener;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.adapter.BalanceRecyclerAdapter;
import com.bravivik.mai.main.bean.DiscountData;
import com.bravivik.mai.main.bean.ShopInputData;
import com.bravivik.mai.main.fragment.SpacesItemDecoration;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.CalculateUtils;
import com.bravivik.mai.utils.DensityUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券和现金券的选择界面
 */
public class TTicketActivityTwo extends BaseActivity {
    @BindString(R.string.zero)
    String zero;
    /**
     * Holds either the `zero` string (discount-coupon mode) or the `one` string (cash-coupon
     * mode); it is sent to the server as the coupon type and picks the click, result and parsing
     * branches.
     */
    private String type;
    @BindString(R.string.one)
    String one;
    @BindString(R.string.single_coupon)
    String single_coupon;
    /**
     * In cash mode this is a comma-separated list of integers; in discount mode it must be a
     * single integer, because notifyDisCouponRefresh parses the whole string at once.
     */
    private String ids;//选定的ids

    private BalanceRecyclerAdapter adapter;
    @BindView(R.id.right)
    TextView right;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    private String cartJson;
    /**
     * Base amount for deductions: the cart's totalPrice or the order's amount, reduced in discount
     * mode by totalSpecailPrices.
     */
    private float totalPrices;

    /**
     * Chosen cash coupons keyed by custCouponId, so choosing the same coupon twice keeps a single
     * entry.
     */
    private Map<Integer, DiscountData> selectMap = new HashMap<>();
    /**
     * Discount-mode flags keyed by list position; notifyDisCouponRefresh fills one entry per row,
     * which onClick relies on when it walks positions 0 to size-1.
     */
    private Map<Integer, Boolean> select = new HashMap<>();
    @BindView(R.id.calculator_money)
    TextView calculator_money;
    @BindView(R.id.calculator_text)
    TextView calculator_text;
    private Context context;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.complete)
    String complete;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so appending here and notifying is enough
     * to show new rows.
     */
    private List<DiscountData> data = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @BindView(R.id.calculator_money_linear)
    LinearLayout calculator_money_linear;
    /**
     * Cart lines used to narrow single-item coupons; stays null when the Intent has neither a cart
     * nor a goods list, which makes filterSingleItem fall back to totalPrices.
     */
    private List<ShopInputData> singleItemDatas;
    private CustomProgressDialog dialog;
    private String orderId;

    @Override
    protected int getFragmentContentId() {
        return 0;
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
        this.context=this;
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(R.id.toolbar, options);
        dialog = new CustomProgressDialog(context, "正在加载", R.drawable.animation_list);
        right.setVisibility(View.VISIBLE);
        right.setTextColor(white);
        right.setText(complete);
        Intent intent = getIntent();
        // A malformed cart only logs the JSONException, leaving totalPrices at 0 and the cart
        // lines null.
        if(intent.hasExtra("str")){
            cartJson = intent.getStringExtra("str");
            try {
                JSONObject jsonObject=new JSONObject(cartJson);
                String price = jsonObject.getString("totalPrice");
                totalPrices = Float.parseFloat(price);
                singleItemDatas = ParseDataKeyValue.parseSingleItemData(cartJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When both a cart and an order id arrive, the order's amount (default 0) overwrites the
        // cart total read above.
        if(intent.hasExtra("orderId")){
            orderId = intent.getStringExtra("orderId");
            totalPrices = intent.getFloatExtra("amount",0);
        }
        // A goods list replaces any lines parsed from the cart.
        if(intent.hasExtra("goodsList")){
            singleItemDatas = intent.getParcelableArrayListExtra("goodsList");
        }
        String title = intent.getStringExtra("title");
        //优惠券和现金券
        if (title.equals(discount_coupon)) {
            type = zero;
            ids = intent.getStringExtra("ids");
            float totalSpecailPrices = intent.getFloatExtra("totalSpecailPrices", 0);
            L.d("优惠券的totalSpecailPrices=="+totalSpecailPrices);
            // In discount mode the special-price part is removed first, e.g. a total of 100 with
            // 30 in special prices leaves 70 for the coupon math.
            totalPrices = CalculateUtils.calculateFromFloat(totalPrices - totalSpecailPrices);
        } else if (title.equals(cash_coupon)) {
            ids = intent.getStringExtra("ids");
            type = one;
        }
        L.d("totalPrices=="+totalPrices);
        // The adapter must be built after `type` is set, because it receives the mode here.
        initRecyclerview();
        // A caller-supplied URL means the order-based cash-coupon lookup; otherwise the general
        // endpoint is queried with `type`.
        if(intent.hasExtra("url")){
            String url = intent.getStringExtra("url");
            loadRepairCoupon(url);
        }else{
            loadDataCouldeUse();
        }
    }

    /**
     * 仅返回现金券
     */
    private void loadRepairCoupon(String url) {
        // Posts the session values from preferences plus the order id to the given URL; result 00
        // means success and the list is filled from cashCoupons, anything else goes to handleCode
        // with the optional msg.
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        Map<String,String> params = new HashMap<>();
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("dv",dv);
        params.put("sid", sid);
        params.put("orderId", orderId);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        showLoading();
        HttpClientManager.postJsonData(inspectNet(), url, params, new StringHttpCallBack() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                closeLoading();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String t) {
                closeLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // getString throws when result or cashCoupons is absent; the catch only logs
                    // it, so the list stays unchanged.
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        String couponStr = jsonObject.getString("cashCoupons");
                        if (StringUtils.notEmpty(couponStr)) {
                            // This local `data` shadows the field; the field is the list the
                            // adapter shows.
                            List<DiscountData> data = ParseDataKeyValue.parsecouponListListData(t, "cashCoupons");
                            TTicketActivityTwo.this.data.addAll(data);
                            adapter.addItemTop(TTicketActivityTwo.this.data);
                            adapter.notifyDataSetChanged();
                            //--------处理选中-----------------
                            if (StringUtils.notEmpty(ids)) {
                                // Each id in `ids` is matched against the newly fetched coupons by
                                // custCouponId, e.g. ids "3,8" with fetched coupons 3 and 5 puts
                                // only coupon 3 into selectMap; the parseInt call sits outside the
                                // JSONException catch, so every piece must be an integer.
                                String[] split = ids.split(",");
                                if (split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        for (DiscountData discountData : data) {
                                            int custCouponId = discountData.getCustCouponId();
                                            if (custCouponId == Integer.parseInt(split[i])) {
                                                selectMap.put(custCouponId, discountData);
                                            }
                                        }
                                    }
                                }
                                updatecashCouponTextView();
                                L.d("现金券传递过来的=="+selectMap.size());
                            }
                        } else {
                            com.bravivik.mai.utils.T.showShort(context, "暂无可用现金券");
                        }
                    } else {
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        handleCode(url, result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wires the adapter to the shared maps, selectMap for multi-select cash coupons and select for
     * single-select discount flags; the click listener mirrors the adapter's state back into these
     * fields before recomputing the deduction.
     */
    private void initRecyclerview() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BalanceRecyclerAdapter(context, data);
        adapter.setChooseMap(selectMap);
        adapter.setSelectMap(select);//单选
        adapter.setViewShowOrVisi(View.INVISIBLE);
        adapter.setViewListenerType(type);
        recyclerView.setAdapter(adapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(context, 5));
        decoration.setLeftOrRight(5, 5);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new OnItemClickListener<DiscountData>() {
            @Override
            public void onItemClick(View view, int position, DiscountData discountData) {
                if (type.equals(one)) {
                    // The field is pointed at the adapter's own map, so onClick later reads
                    // exactly what the adapter toggled.
                    selectMap = adapter.selectMap;
                    updatecashCouponTextView();
                } else if (type.equals(zero)) {
                    select = adapter.getIsSelected();
                    //点击状态布尔值
                    boolean aBoolean = select.get(position);
                    if (aBoolean) {
                        discountLocal = discountData;
                    } else {
                        discountLocal = null;
                    }
                    updateDisCouponTextView();
                }
                L.d(position+"现金券=="+selectMap.toString());
                L.d(position+"优惠券=="+select.toString());
            }

            @Override
            public void onItemLongClick(View view, int position, DiscountData discountData) {

            }
        });
    }

    @OnClick(R.id.right)
    public void onClick() {
        // Cash mode returns every chosen coupon; discount mode returns the first position flagged
        // true, so at most one, and an empty list when nothing is chosen.
        ArrayList<DiscountData> datas = new ArrayList<>();
        if (type.equals(one)) {
            Collection<DiscountData> values = selectMap.values();
            for (DiscountData discountData : values) {
                datas.add(discountData);
            }
        } else if (type.equals(zero)) {
            for (int i = 0; i < select.size(); i++) {
                Boolean aBoolean = select.get(i);
                if (aBoolean) {
                    datas.add(data.get(i));
                    break;
                }
            }
        }
        setResulte(datas);
    }

    private void setResulte(ArrayList<DiscountData> data) {
        // setResult hands this Intent back to the activity that started this one, with the coupons
        // under the key data; the explicit ShopCar_Activity component starts nothing.
        Intent intent = new Intent(context, ShopCar_Activity.class);
        intent.putParcelableArrayListExtra("data", data);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public void loadDataCouldeUse() {
        // Queries c/order/v2/coupons.do with the cart JSON or, when there is none, the order id,
        // plus the mode as type; a 00 result fills the list from coupons or cashCoupons by mode
        // and applies the preselection from ids, while an empty array string shows a toast
        // instead.
        Map<String, String> params = new HashMap<>();
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("type", type);//0优惠券,1现金券
        if(StringUtils.notEmpty(cartJson)){
            params.put("cart", cartJson);
        }else{
            params.put("orderId", orderId);
        }
        showLoading();
        HttpClientManager.postJsonData(inspectNet(), "c/order/v2/coupons.do", params, new StringHttpCallBack() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                closeLoading();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String t) {
                closeLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        if (type.equals(zero)) {
                            String couponStr = jsonObject.getString("coupons");
                            if (StringUtils.notEmpty(couponStr)) {
                                List<DiscountData> discountDatas = ParseDataKeyValue.parsecouponListListData(t, "coupons");
                                data.addAll(discountDatas);
                                // Discount mode preselects through notifyDisCouponRefresh, which
                                // also seeds one select flag per row.
                                TTicketActivityTwo.this.notifyDisCouponRefresh();
                            } else {
                                com.bravivik.mai.utils.T.showShort(context, "暂无可用优惠券");
                            }
                        } else if (type.equals(one)) {
                            String couponStr = jsonObject.getString("cashCoupons");
                            if (StringUtils.notEmpty(couponStr)) {
                                List<DiscountData> data1 = ParseDataKeyValue.parsecouponListListData(t, "cashCoupons");
                                data.addAll(data1);
                                adapter.addItemTop(data);
                                adapter.notifyDataSetChanged();
                                //--------处理选中-----------------
                                if (StringUtils.notEmpty(ids)) {
                                    // Same id matching as in loadRepairCoupon, limited to the
                                    // coupons from this response.
                                    String[] split = ids.split(",");
                                    if (split.length > 0) {
                                        for (int i = 0; i < split.length; i++) {
                                            for (DiscountData discountData : data1) {
                                                int custCouponId = discountData.getCustCouponId();
                                                if (custCouponId == Integer.parseInt(split[i])) {
                                                    selectMap.put(custCouponId, discountData);
                                                }
                                            }
                                        }
                                    }
                                    updatecashCouponTextView();
                                    L.d("现金券传递过来的=="+selectMap.size());
                                }
                            } else {
                                com.bravivik.mai.utils.T.showShort(context, "暂无可用现金券");
                            }
                        }
                    } else {
                        String msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");
                        }
                        handleCode("c/order/v2/coupons.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void notifyDisCouponRefresh() {
        // Rebuilds select so every position has a flag: the row whose custCouponId equals ids is
        // true and becomes discountLocal, all others false. For example, ids "12" with rows
        // holding ids 5, 12 and 9 gives {0=false, 1=true, 2=false} and shows that coupon's
        // deduction at once.
        adapter.addItemTop(data);
        for (int i = 0; i < data.size(); i++) {
            if (StringUtils.notEmpty(ids)) {
                DiscountData discountData = data.get(i);
                int customId = discountData.getCustCouponId();
                if (Integer.parseInt(ids) == customId) {
                    discountLocal = discountData;
                    select.put(i, true);
                    updateDisCouponTextView();
                } else {
                    select.put(i, false);
                }

            } else {
                select.put(i, false);
            }
        }
        // The adapter gets the rebuilt map before redrawing, so the preselected row appears
        // checked.
        adapter.setSelectMap(select);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void RequestError(Throwable ex) {
        // Hides the loading dialog when a request fails; no message is shown here.
        closeLoading();
    }

    //解析获取符合条件的素材id
    private List<String> getCouponMaterialIds(String useConMaterial) {
        // Turns the coupon's comma-separated material ids into a fixed-size list of strings, e.g.
        // "7,9" gives ["7", "9"] and "7" gives ["7"].
        List<String> stringList;
        if(useConMaterial.contains(",")){
            String[] split = useConMaterial.split(",");
            stringList = Arrays.asList(split);
        }else{
            stringList = Arrays.asList(useConMaterial);
        }
        return stringList;
    }

    //过滤商品
    private float filterSingleItem(DiscountData discountData){
        float totalPricesSpecial  = totalPrices;
        String useConMaterial = discountData.getUseConMaterial();
        if(StringUtils.notEmpty(useConMaterial)&&singleItemDatas!=null&&singleItemDatas.size()>0){
            List<String> stringList = getCouponMaterialIds(useConMaterial);
            int couponTypeId = discountData.getCouponTypeId();
            boolean isFilter = false;
            if(couponTypeId==5){
                for(ShopInputData data:singleItemDatas){
                    // Material ids are compared as strings because the coupon lists them as text.
                    String materialId = String.valueOf(data.getMaterialId());
                    if(stringList.contains(materialId)){
                        String price = data.getPrice();
                        int unit = data.getUnit();
                        totalPricesSpecial = Float.parseFloat(price)/unit;
                        return totalPricesSpecial;
                    }
                }
            }else{//其它
                float filterPrice = 0;
                for(ShopInputData data:singleItemDatas){
                    String materialId = String.valueOf(data.getMaterialId());
                    if(stringList.contains(materialId)){
                        isFilter= true;
                        String price = data.getPrice();
                        filterPrice+=Float.parseFloat(price);
                    }
                }
                if(isFilter){
                    return filterPrice;
                }
                return totalPricesSpecial;
            }
        }
        return totalPricesSpecial;
    }

    /**
     * The chosen discount coupon, or null when none is chosen; set by row clicks and by
     * notifyDisCouponRefresh.
     */
    private DiscountData discountLocal = null;

    //选中了优惠券,更新金额的text
    private void updateDisCouponTextView() {
        // Shows the deduction for discountLocal, or hides the amount row when it is null.
        float allmoney = 0;
        if (discountLocal != null) {
            int couponTypeId = discountLocal.getCouponTypeId();
            //优惠券细分分类
            String couponTypeName="";
            // A coupon with material limits is labelled as a single-item coupon whatever its own
            // type name is.
            if(StringUtils.notEmpty(discountLocal.getUseConMaterial())){
                couponTypeName = single_coupon;
            }else{
                couponTypeName = discountLocal.getCouponTypeName();
            }
            float price = discountLocal.getAmount();
            L.i("商品的总价格="+totalPrices);
            float realPrice = filterSingleItem(discountLocal);//对单品过滤，再计算
            L.i("过滤了单品的总价="+realPrice);
            if (couponTypeId == 1) {//折扣券
                // Here amount is a rate: 0.8 on a realPrice of 100 deducts (1 - 0.8) × 100 = 20
                // before calculateFromFloat, and a nonzero maxDeduction of 15 caps it at 15; a
                // maxDeduction of 0 means no cap.
                allmoney = CalculateUtils.calculateFromFloat((1 - price) * realPrice);
                float maxDeduction = discountLocal.getMaxDeduction();
                if(maxDeduction!=0){//不为空
                    allmoney = Math.min(allmoney, maxDeduction);
                }
            } else if (couponTypeId == 4) {
                String useConAmount = discountLocal.getUseConAmount();//现金券使用临界值
                if(StringUtils.notEmpty(useConAmount)){
                    if(realPrice>=Float.parseFloat(useConAmount)){//满足条件
                        allmoney = price;
                    }else{
                        allmoney = 0;
                    }
                }else{
                    allmoney = price;
                }


            }else if(couponTypeId==5){
                allmoney = CalculateUtils.calculateFromFloat(realPrice - price);
            }
            calculator_money_linear.setVisibility(View.VISIBLE);
            calculator_text.setText("该"+couponTypeName + "抵扣商品金额");
            // The float is concatenated as is, so 20 shows as 20.0元.
            calculator_money.setText(allmoney + "元");
        } else {
            calculator_money_linear.setVisibility(View.GONE);
        }
    }

    //选中了现金券,更新金额的text
    private void updatecashCouponTextView() {
        // Sums the amounts of all chosen cash coupons, e.g. 5 and 10 show 15.0元; the label uses
        // the type name of whichever coupon the HashMap yields last, and an empty selection hides
        // the amount row.
        L.d("selectMap=="+selectMap.toString());
        if (selectMap.size() > 0) {
            float allpriceCheck = 0;
            Collection<DiscountData> values = selectMap.values();
            String type1 = null;
            for (DiscountData data : values) {
                type1 = data.getCouponTypeName();
                allpriceCheck += data.getAmount();
            }
            calculator_money_linear.setVisibility(View.VISIBLE);
            calculator_text.setText("该"+type1 + "抵扣商品金额");
            calculator_money.setText(allpriceCheck + "元");
        } else {
            calculator_money_linear.setVisibility(View.GONE);
        }
    }


    private void showLoading() {
        // The dialog is created in onCreate; the null checks keep these helpers harmless if called
        // before that.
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
    public void CheckResponseData(String status, String message) {

    }
}
