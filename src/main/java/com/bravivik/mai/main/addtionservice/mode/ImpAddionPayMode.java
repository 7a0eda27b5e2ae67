/*
 * Payment-side mode for an order's amendment. The constructor reads the order, amendment entries
 * and item list from the launching Intent, and getRepairListData pairs each of the order's items
 * with its material record and its amendment entries that pass the status filter. getJsonBill
 * turns price figures and the order's amend amount into a JSON request body with Gson. requstData
 * and putData add stored preference values to the parameters, send the request through
 * HttpClientManager, and dispatch on the response's result field. The Subscriber of the latest
 * request is kept so stop can unsubscribe it.
 */
package com.bravivik.mai.main.addtionservice.mode;

import android.content.Intent;

import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.ConfirmOrderPay;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ImpAddionPayMode implements IaddtionMode<OrderDetails> {

    /**
     * 通信
     */
    private Subscriber<ResponseBody> subscriber;

    private BaseActivity activity;
    /**
     * data
     */
    private OrderDetails orderdetails;
    public String masterData;
    private float totalPrices;
    private ArrayList<ChageOrderSimpleDatail> itemListData;
    private ArrayList<RepairClotheItem> aendListData;

    /**
     * Each extra is read only when present. A missing "orderdetails" extra leaves orderdetails
     * null, and getRepairListData and getJsonBill both call methods on it, so that extra must be
     * there before they are used; missing list extras leave those lists null, which the filters
     * treat as empty.
     */
    public ImpAddionPayMode(BaseActivity activity, String masterData) {
        Intent intent = activity.getIntent();
        this.masterData = masterData;
        this.activity = activity;
        if (intent.hasExtra("orderdetails")) {
            orderdetails = intent.getParcelableExtra("orderdetails");
            totalPrices = orderdetails.getAmendAmount();
        }
        if (intent.hasExtra("repairClotheData")) {
            aendListData = intent.getParcelableArrayListExtra("repairClotheData");
        }
        if (intent.hasExtra("itemListData")) {
            itemListData = intent.getParcelableArrayListExtra("itemListData");
        }
    }

    /**
     * Writes into the caller's map, which must therefore be mutable: "ctc" is always set from
     * preferences, and "up" is set to "0" only when the stored "up" flag is false, so a true flag
     * leaves any caller value in place.
     */
    @Override
    public void requstData(final String url, Map<String, String> map, final IRequestListener iRequestListener) {
        /* 获取Preference数据*/
        String ctc = PreferencesUtils.getString(activity, "GPreferences", "ctc");
        boolean up = PreferencesUtils.getBoolean(activity, "GPreferences", "up");
        if (!(Boolean) up) {
            map.put("up", "0");
        }
        map.put("ctc", ctc);
        // The base url is resolved from the activity's server config on every call, and the
        // returned Subscriber replaces the previous one.
        subscriber = HttpClientManager.get(NetworkUtils.resolveBaseUrl(NetworkUtils.getServerConfig(activity)),
                url, map, new StringCallback() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            final JSONObject pJsonObject = new JSONObject(content);
                            // Only result "00" reaches onSuccessListener. "11" makes the activity
                            // update master data with null, "12" sends the user to login with this
                            // activity's class, and "13" and "403" toast the msg field. "10" and
                            // any unlisted code are dropped, so the listener hears nothing in
                            // those cases.
                            if (pJsonObject.getString("result").equals("00")) {
                                iRequestListener.onSuccessListener(pJsonObject, url);
                            } else if (pJsonObject.getString("result").equals("10")) {
                                // result 为 10 时不做处理
                            } else if (pJsonObject.getString("result").equals("11")) {
                                activity.updateMasterData(null);
                            } else if (pJsonObject.getString("result").equals("12")) {
                                activity.goLogin(activity.getClass());
                            } else if (pJsonObject.getString("result").equals("13")) {
                                ToastUtils.showShort(activity, pJsonObject.getString("msg"));
                            } else if (pJsonObject.getString("result").equals("403")) {
                                ToastUtils.showShort(activity, pJsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport failures go straight to onErroListener without touching the
                    // activity.
                    @Override
                    public void onError(Throwable ex) {
                        iRequestListener.onErroListener(ex);
                    }

                });
    }

    /**
     * Same parameter handling, subscriber replacement and result dispatch as requstData, but sent
     * with HttpClientManager.post.
     */
    @Override
    public void putData(final String url, Map<String, String> map, final IRequestListener iRequestListener) {
        /* 获取Preference数据*/
        String ctc = PreferencesUtils.getString(activity, "GPreferences", "ctc");
        boolean up = PreferencesUtils.getBoolean(activity, "GPreferences", "up");
        if (!(Boolean) up) {
            map.put("up", "0");
        }
        map.put("ctc", ctc);
        subscriber = HttpClientManager.post(NetworkUtils.resolveBaseUrl(NetworkUtils.getServerConfig(activity)),
                url, map, new StringCallback() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            final JSONObject pJsonObject = new JSONObject(content);
                            if (pJsonObject.getString("result").equals("00")) {
                                iRequestListener.onSuccessListener(pJsonObject, url);
                            } else if (pJsonObject.getString("result").equals("10")) {
                                // result 为 10 时不做处理
                            } else if (pJsonObject.getString("result").equals("11")) {
                                activity.updateMasterData(null);
                            } else if (pJsonObject.getString("result").equals("12")) {
                                activity.goLogin(activity.getClass());
                            } else if (pJsonObject.getString("result").equals("13")) {
                                ToastUtils.showShort(activity, pJsonObject.getString("msg"));
                            } else if (pJsonObject.getString("result").equals("403")) {
                                ToastUtils.showShort(activity, pJsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        iRequestListener.onErroListener(ex);
                    }

                });

    }

    /**
     * Does nothing when no request has been made yet or the latest one is already unsubscribed.
     */
    @Override
    public void stop() {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public OrderDetails getOrderdetails() {
        return orderdetails;
    }

    public List<ChageOrderSimpleDatail> getOrderItemLists() {
        List<ChageOrderSimpleDatail> repairItemLists = new ArrayList<>();
        if (itemListData != null) {
            for (ChageOrderSimpleDatail chageOrderSimpleDatail : itemListData) {
                if (orderdetails.getOrderId().equals(chageOrderSimpleDatail.getOrderId())) {
                    repairItemLists.add(chageOrderSimpleDatail);
                }
            }
        }
        return repairItemLists;
    }

    /**
     * Always drops entries with status "0" or "3", whatever the order's amend payment status; the
     * others are kept only when their orderId matches the order.
     */
    private List<RepairClotheItem> getOrderaendListData() {
        List<RepairClotheItem> repairClotheItems = new ArrayList<>();
        if (aendListData != null) {
            for (RepairClotheItem clotheItem : aendListData) {
                if (orderdetails.getOrderId().equals(clotheItem.getOrderId()) && !clotheItem.getStatus().equals("0") && !clotheItem.getStatus().equals("3")) {
                    repairClotheItems.add(clotheItem);
                }
            }
        }
        return repairClotheItems;
    }

    /**
     * Example: items A with itemId "5" and B with itemId "7", and filtered entries with itemIds 5,
     * 5 and 9, yield one row for A holding two entries. B is omitted because it has no entries,
     * and the itemId 9 entry is not used. Each row also carries the first MaterialList with an
     * equal materialId, if any.
     */
    @Override
    public List<Self_MatrailRepairListData> getRepairListData() {
        List<ChageOrderSimpleDatail> repairItemLists = getOrderItemLists();
        List<RepairClotheItem> repairClotheItems = getOrderaendListData();
        List<MaterialList> materialLists = ResponseParser.parseMaterialList(masterData);
        List<Self_MatrailRepairListData> mList = new ArrayList<>();

        for (ChageOrderSimpleDatail datail : repairItemLists) {
            Self_MatrailRepairListData repairListData = new Self_MatrailRepairListData();
            for (MaterialList materialList : materialLists) {
                if (datail.getMaterialId() == materialList.getMaterialId()) {
                    repairListData.setMaterialData(materialList);
                    break;
                }
            }
            List<RepairClotheItem> clotheItems = new ArrayList<>();
            for (RepairClotheItem clotheItem : repairClotheItems) {
                if (Integer.parseInt(datail.getItemId()) == clotheItem.getItemId()) {
                    clotheItems.add(clotheItem);
                }
            }
            repairListData.setRepairClotheItem(clotheItems);
            if (clotheItems.size() > 0) {
                mList.add(repairListData);
            }
        }
        return mList;
    }

    @Override
    public String getMasterData() {
        return masterData;
    }

    @Override
    public ArrayList<RepairClotheItem> getAendListData() {
        return aendListData;
    }

    @Override
    public ArrayList<ChageOrderSimpleDatail> getItemListData() {
        return itemListData;
    }

    /**
     * Fills a ConfirmOrderPay by position: red to red, balance to annual, promotionPrice to
     * cashCoupons, discount to discount and chargePrice to balance. totalPrice always comes from
     * the order's amend amount, not from any argument. The concatenation with "" and
     * String.valueOf turn a null argument into the text "null" in the JSON.
     */
    @Override
    public String getJsonBill(String red, String discount, String promotionPrice, String chargePrice, String balance) {
        ConfirmOrderPay brandGroup = new ConfirmOrderPay();
        brandGroup.setRed(red + "");
        brandGroup.setAnnual(balance + "");
        brandGroup.setCashCoupons(promotionPrice);
        brandGroup.setDiscount(discount);
        brandGroup.setBalance(String.valueOf(chargePrice));
        brandGroup.setTotalPrice(orderdetails.getAmendAmount() + "");
        return new Gson().toJson(brandGroup);
    }
}
