/*
 * Fetches order data over HTTP, checks the JSON result code, and on success parses the response
 * into seven lists that the getters then expose. getOrderData and postData each send a request
 * whose callback passes the body to handleData or handleCancelData. Both hand the result code to
 * handleCode, which runs the success step only for "00" and otherwise maps the known codes onto
 * IResultCodeListener methods. For GET requests the success step runs parseData before it notifies
 * the caller, so getters called inside onOkCallBack already return this response's lists.
 */
package com.bravivik.mai.main.orderinfo.mode;

import com.bravivik.mai.I.IResultCodeListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.utils.CalculateUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderModeImpl extends BaseRequest implements IorderMode{

    // 订单列表
    private ArrayList<OrderDetails> orderDetailses;
    // 物料
    private ArrayList<ChageOrderSimpleDatail> itemList;
    // 费用明细
    private ArrayList<OrderAmountlistData> amountList;
    // 洗衣计量单
    private ArrayList<LogisticsData> lotList;
    // 洗衣计量单衣物
    private ArrayList<ChageOrderSimpleDatail> lotItemList;
    // 收货保险  定损
    private ArrayList<InsurListData> itemInsurList;
    // 取件派件续缝
    private ArrayList<RepairClotheItem> itemAmendList;

    public OrderModeImpl(boolean isNetUse) {
        super(isNetUse);
    }

    // GET 请求订单数据，成功后按 parseKey 解析
    public void getOrderData(final String path, Map<String, String> params, final String parseKey,
                             final ErrorCallback error, final IResultCodeListener codeListener,
                             final IResultCodeListener.IResultSuccessListener successListener) {
        // parseKey decides which response arrays are read later; transport failures skip
        // handleCode and go straight to the caller's ErrorCallback.
        HttpClientManager.get(enabled, path, params, new StringCallback() {
            @Override
            public void onSuccess(String s) {
                handleData(s, parseKey, codeListener, successListener, path);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error.onRequestError(e);
            }
        });
    }

    // POST 请求（如取消订单），只处理返回码
    public void postData(final String path, Map<String, String> params, final ErrorCallback error,
                         final IResultCodeListener codeListener,
                         final IResultCodeListener.IResultSuccessListener successListener) {
        HttpClientManager.post(enabled, path, params, new StringCallback() {
            @Override
            public void onSuccess(String s) {
                // Cancel-style responses are not parsed for lists, so success only notifies the
                // listener and the stored lists stay as they were.
                handleCancelData(s, codeListener, successListener, path);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error.onRequestError(e);
            }
        });
    }

    private void handleCancelData(String data, IResultCodeListener listener,
                                  final IResultCodeListener.IResultSuccessListener successListener, String path) {
        try {
            JSONObject object = new JSONObject(data);
            // A body that is not JSON or has no "result" key throws JSONException, which is only
            // printed: no success listener, code listener or error callback runs. A missing "msg"
            // is passed on as an empty string.
            handleCode(path, object.getString("result"), object.has("msg") ? object.getString("msg") : "",
                    new SuccessCallback() {
                        @Override
                        public void onRequestSuccess() {
                            successListener.onOkCallBack();
                        }
                    }, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleData(final String data, final String parseKey, IResultCodeListener listener,
                            final IResultCodeListener.IResultSuccessListener successListener, String path) {
        try {
            JSONObject object = new JSONObject(data);
            handleCode(path, object.getString("result"), object.has("msg") ? object.getString("msg") : "",
                    new SuccessCallback() {
                        @Override
                        public void onRequestSuccess() {
                            // Parsing must come first so that the listener's getter calls see this
                            // response's lists rather than the previous one's.
                            parseData(data, parseKey);
                            successListener.onOkCallBack();
                        }
                    }, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseData(String pData, String key) {
        // Each array name is parseKey plus a fixed suffix; for key "send" the reads are sendList,
        // sendItemList, sendAmountList, sendLotList, sendLotItemList, sendItemInsurList and
        // sendItemAmendList.
        ArrayList<OrderDetails> orderList = ParseDataKeyValue.parseGetData(pData, key + "List");
        ArrayList<ChageOrderSimpleDatail> itemList = ParseDataKeyValue.parsepickItemListData(pData, key + "ItemList");
        ArrayList<OrderAmountlistData> amountList = ParseDataKeyValue.parseAmountListData(pData, key + "AmountList");
        ArrayList<LogisticsData> lotList = ParseDataKeyValue.parselotListByKey(pData, key + "LotList");
        ArrayList<ChageOrderSimpleDatail> lotItemList = ParseDataKeyValue.parsepickItemListData(pData, key + "LotItemList");
        ArrayList<InsurListData> itemInsurList = ParseDataKeyValue.parseItemInsurListData(pData, key + "ItemInsurList");
        ArrayList<RepairClotheItem> itemAmendList = ParseDataKeyValue.parseAmendItemData(pData, key + "ItemAmendList");

        for (OrderDetails details : orderList) {
            String orderId = details.getOrderId();
            for (OrderAmountlistData amountData : amountList) {
                // Only the first amount entry with the same orderId is applied, and an order with
                // no matching entry keeps self_amount as parsed. Example: totalAmount "50",
                // insurance fee 2, express fee 10 and deduction 5 give 57 before
                // CalculateUtils.calculateFromFloat.
                if (orderId.equals(amountData.getOrderId())) {
                    // 合计费用 = 费用合计 + 保险费 + 快递费 - 红包抵用
                    details.setSelf_amount(String.valueOf(CalculateUtils.calculateFromFloat(Float.parseFloat(details.getTotalAmount())
                            + amountData.getInsuranceFee() + amountData.getExpressFee() - amountData.getExpressFeeDeduction())));
                    break;
                }
            }

            // Repair counts are filled only for the "send" key; for any other key
            // self_repaireAmount is not set here.
            if (key.equals("send")) {
                // 待派件 --> 续缝数
                int number = 0;
                // Counts each amend item carrying this orderId, so two items for one order give 2
                // and an order with none gets 0.
                for (RepairClotheItem repairClotheItem : itemAmendList) {
                    if (orderId.equals(repairClotheItem.getOrderId())) {
                        number++;
                    }
                }
                details.setSelf_repaireAmount(number);
            }
        }

        // All seven fields are replaced together after parsing, so the getters never mix lists
        // from two responses; before the first "00" response they return null.
        this.orderDetailses = orderList;
        this.itemList = itemList;
        this.amountList = amountList;
        this.lotList = lotList;
        this.lotItemList = lotItemList;
        this.itemInsurList = itemInsurList;
        this.itemAmendList = itemAmendList;
    }

    @Override
    public ArrayList<OrderDetails> getOrderDetailseList() {
        return orderDetailses;
    }

    @Override
    public ArrayList<ChageOrderSimpleDatail> getOrderMetarialList() {
        return itemList;
    }

    @Override
    public ArrayList<OrderAmountlistData> getOrderAmountList() {
        return amountList;
    }

    @Override
    public ArrayList<LogisticsData> getlotList() {
        return lotList;
    }

    @Override
    public ArrayList<ChageOrderSimpleDatail> getlotItemList() {
        return lotItemList;
    }

    @Override
    public ArrayList<InsurListData> getItemInsurList() {
        return itemInsurList;
    }

    @Override
    public ArrayList<RepairClotheItem> getItemAmendList() {
        return itemAmendList;
    }

    // 根据返回码分发回调，"10" 不做处理
    private void handleCode(String path, String result, String msg, SuccessCallback success,
                            IResultCodeListener listener) {
        // Codes other than "00", "10", "11", "12", "13" and "403" also fall through, so no
        // listener method runs for them.
        if (result.equals("00")) {
            success.onRequestSuccess();
        } else if (!result.equals("10")) {
            if (result.equals("11")) {
                listener.onDvObsoleteCallBack();
            } else if (result.equals("12")) {
                listener.onSidInvalidCallBack();
            } else if (result.equals("13")) {
                listener.onVVInvalidCallBack();
            } else if (result.equals("403")) {
                listener.onForbiddenCallBack(msg, path);
            }
        }
    }
}
