/*
 * Loads the repair data for one order from the launching Intent's extras and handles the server
 * calls for the repair screens. postData and getData add session parameters from shared
 * preferences and send the request through HttpClientManager. They then route the JSON "result"
 * code either to the caller's callback or to actions on the activity. The subscriber of the latest
 * request is kept so that stop() can cancel it. getMaterialRepairList joins charge items, repair
 * items and parsed materials the same way as LocalRepairDataProvider, but it always drops repair
 * items with status "0" or "3". buildPayParams serializes the payment inputs plus the order's
 * amend amount with Gson.
 */
package com.bravivik.mai.main.addtionservice.repair;

import android.content.Intent;

import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.ConfirmOrderPay;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RemoteRepairDataProvider implements RepairDataProvider {
    private OrderDetails orderDetails;
    private ArrayList<RepairClotheItem> repairItems;
    public String categoryCode;
    private BaseActivity activity;
    /**
     * Holds only the most recent request. Each postData or getData call overwrites it, so stop()
     * cancels only the last one.
     */
    private Subscriber<ResponseBody> pendingCall;
    private float amendAmount;
    private ArrayList<ChageOrderSimpleDatail> itemListData;

    @Override
    public Object getOrder() {
        return getOrderDetails();
    }

    /**
     * Every extra is optional, and a missing one leaves its field null. The filters accept null
     * lists, but non-empty lists need orderDetails to be present.
     */
    public RemoteRepairDataProvider(BaseActivity activity,String categoryCode) {
        Intent intent=activity.getIntent();
        this.categoryCode = categoryCode;
        this.activity = activity;
        if (intent.hasExtra("orderdetails")) {
            this.orderDetails = intent.getParcelableExtra("orderdetails");
            amendAmount=orderDetails.getAmendAmount();
        }
        if (intent.hasExtra("repairClotheData")) {
            this.repairItems = intent.getParcelableArrayListExtra("repairClotheData");
        }
        if (intent.hasExtra("itemListData")) {
            this.itemListData = intent.getParcelableArrayListExtra("itemListData");
        }
    }

    @Override
    public void postData(final String url, final Map params_, final ResponseCallback callback) {
        // Mutates the caller's map, so params_ must be mutable. It always gains "ctc", and gains
        // "up"="0" when the stored "up" flag is false.
        final String ctc = SharedPrefsUtil.getString(activity, "GPreferences", "ctc");
        Boolean up_b = Boolean.valueOf(SharedPrefsUtil.getBoolean(activity, "GPreferences", "up"));
        if (!up_b) {
            params_.put("up", "0");
        }
        params_.put("ctc",ctc);
        // The base URL is resolved from the server config on every call rather than cached.
        pendingCall=HttpClientManager.post(NetworkUtils.resolveBaseUrl(NetworkUtils.getServerConfig(activity)), url, params_, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only "00" reaches callback.onSuccess, with the parsed object and the request
                    // url. "10" does nothing, "11" refreshes master data, "12" sends the user to
                    // login, and "13" and "403" show the server's msg. For any other code, or an
                    // unparsable body, the callback gets neither onSuccess nor onError.
                    if (object.getString("result").equals("00")) {
                        callback.onSuccess(object,url);
                    } else if (object.getString("result").equals("10")) {

                    } else if (object.getString("result").equals("11")) {
                        activity.updateMasterData(null);
                    } else if (object.getString("result").equals("12")) {
                        activity.goLogin(activity.getClass());
                    } else if (object.getString("result").equals("13")) {
                        ToastUtils.show(activity,object.getString("msg"));
                    } else if (object.getString("result").equals("403")) {
                        ToastUtils.show(activity,object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures go straight to the caller; result-code failures are handled
                // above instead.
                callback.onError(e);
            }
        });
    }

    @Override
    public void getData(final String url, final Map params_, final ResponseCallback callback) {
        final String ctc = SharedPrefsUtil.getString(activity, "GPreferences", "ctc");
        Boolean up_b = Boolean.valueOf(SharedPrefsUtil.getBoolean(activity, "GPreferences", "up"));
        if (!up_b) {
            params_.put("up", "0");
        }
        params_.put("ctc",ctc);
        pendingCall=HttpClientManager.get(NetworkUtils.resolveBaseUrl(NetworkUtils.getServerConfig(activity)), url, params_, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("result").equals("00")) {
                        callback.onSuccess(object,url);
                    } else if (object.getString("result").equals("10")) {

                    } else if (object.getString("result").equals("11")) {
                        activity.updateMasterData(null);
                    } else if (object.getString("result").equals("12")) {
                        activity.goLogin(activity.getClass());
                    } else if (object.getString("result").equals("13")) {
                        ToastUtils.show(activity,object.getString("msg"));
                    } else if (object.getString("result").equals("403")) {
                        ToastUtils.show(activity,object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void stop() {
        // pendingCall is null until the first request, and the check keeps an already finished or
        // cancelled subscriber from being unsubscribed again.
        if (pendingCall!=null&&!pendingCall.isUnsubscribed()){
            pendingCall.unsubscribe();
        }
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }


    /**
     * Returns a new list of the charge items of the current order, or an empty list when no charge
     * items were passed in.
     */
    public List<ChageOrderSimpleDatail> filterChargeItemsByOrder() {
        List<ChageOrderSimpleDatail> simpleDatailList=new ArrayList<>();
        if (itemListData!=null){
            for (ChageOrderSimpleDatail simpleDatail : itemListData) {
                if (orderDetails.getOrderId().equals(simpleDatail.getOrderId())) {
                    simpleDatailList.add(simpleDatail);
                }
            }
        }
        return simpleDatailList;
    }

    /**
     * Unlike the local provider, this ignores payment status: for this order, items with status
     * "0", "1" and "3" leave only the "1" item. getStatus() must be non-null for every item of the
     * order.
     */
    private List<RepairClotheItem> filterRepairItemsByOrder() {
        List<RepairClotheItem> clotheItemList=new ArrayList<>();
        if (repairItems!=null){
            for (RepairClotheItem clotheItem : repairItems) {
                if (orderDetails.getOrderId().equals(clotheItem.getOrderId()) && !clotheItem.getStatus().equals("0") && !clotheItem.getStatus().equals("3")) {
                    clotheItemList.add(clotheItem);
                }
            }
        }
        return clotheItemList;
    }

    @Override
    public List<Self_MatrailRepairListData> getMaterialRepairList() {
        List<ChageOrderSimpleDatail> simpleDatailList=filterChargeItemsByOrder();
        List<RepairClotheItem> clotheItemList=filterRepairItemsByOrder();
        List<MaterialList> materialLists= ResponseParser.parseMaterialList(categoryCode);
        List<Self_MatrailRepairListData> repairListDatas=new ArrayList<>();
        for (ChageOrderSimpleDatail simpleDatail : simpleDatailList) {
            Self_MatrailRepairListData item_listData = new Self_MatrailRepairListData();
            for (MaterialList materialList : materialLists) {
                if (simpleDatail.getMaterialId()==materialList.getMaterialId()){
                    item_listData.setMaterialData(materialList);
                    break;
                }
            }
            List<RepairClotheItem> repairClotheItemList=new ArrayList<>();
            for (RepairClotheItem repairClotheItem : clotheItemList) {
                // The string item id is parsed to int for each comparison. A non-numeric id throws
                // NumberFormatException.
                if (Integer.parseInt(simpleDatail.getItemId()) ==repairClotheItem.getItemId()) {
                    repairClotheItemList.add(repairClotheItem);
                }
            }
            item_listData.setRepairClotheItem(repairClotheItemList);
            // Charge items with no remaining repair items are dropped, so the result can be empty
            // even when both input lists have entries.
            if (repairClotheItemList.size()>0){
                repairListDatas.add(item_listData);
            }
        }
        return repairListDatas;
    }

    @Override
    public String getCategoryCode() {
        return categoryCode;
    }

    @Override
    public ArrayList<RepairClotheItem> getRepairClotheItems() {
        return repairItems;
    }

    @Override
    public ArrayList<ChageOrderSimpleDatail> getChargeOrderItems() {
        return itemListData;
    }

    @Override
    public String buildPayParams(String red,String discount,String cashCoupons,String balance,String annual) {
        // The ""+ concatenation and String.valueOf turn a null red, annual or balance into the
        // text "null", while cashCoupons and discount keep null. The total price is the amend
        // amount as text, for example 12.5f becomes "12.5". orderDetails must be present.
        Gson gson = new Gson();
        ConfirmOrderPay pay = new ConfirmOrderPay();
        pay.setRed(""+red);
        pay.setAnnual(""+annual);
        pay.setCashCoupons(cashCoupons);
        pay.setDiscount(discount);
        pay.setBalance(String.valueOf(balance));
        pay.setTotalPrice(""+orderDetails.getAmendAmount());
        return gson.toJson(pay);
    }


}
