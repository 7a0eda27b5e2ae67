/*
 * Loads order lists from a server and posts order changes, turning each JSON reply's result code
 * into a listener call. fetchList sends a GET request. On a success code, the reply is parsed into
 * seven lists whose keys share a caller-given prefix, and each order gets a computed total. For
 * the "send" prefix each order also gets a repair count. Only then does the confirm listener fire,
 * so it can read the new lists through the getters. submitList sends a POST and on success only
 * fires the confirm listener; network failures go to the error callback and other result codes go
 * to the dialog listener.
 */
package com.bravivik.mai.main.orderinfo.lists;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListsLoader extends BaseRequest implements OrderListsProvider {

    /**
     * Every list field stays null until the first fetch whose reply carries the success code; each
     * later such fetch replaces all seven together.
     */
    private ArrayList<OrderDetails> orderDetails;
    private ArrayList<ChageOrderSimpleDatail> itemList;
    private ArrayList<OrderAmountlistData> amountList;
    private ArrayList<LogisticsData> logisticsList;
    private ArrayList<ChageOrderSimpleDatail> lotItemList;
    private ArrayList<InsurListData> insurList;
    private ArrayList<RepairClotheItem> amendList;

    public OrderListsLoader(boolean serverDebug) {
        super(serverDebug);
    }

    /**
     * listKey is the prefix of every JSON key read on success. For example, "send" reads
     * "sendList", "sendItemList", "sendAmountList" and so on. The callback and listeners must be
     * non-null for whichever outcome the reply leads to.
     */
    public void fetchList(final String url, Map<String, String> paramsp, final String listKey, final ErrorCallback errorCallback, final OnDialogActionListener onDialogActionListener, final OnDialogActionListener.OnConfirmListener onConfirmListener) {
        HttpClientManager.get(enabled, url, paramsp, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                handleFetchResult(response, listKey, onDialogActionListener, onConfirmListener, url);
            }

            @Override
            public void onError(Throwable throwable) {
                // The base callback runs first, then the caller gets the same throwable; a reply
                // that arrives but fails JSON parsing never reaches this path.
                super.onError(throwable);
                errorCallback.onRequestError(throwable);
            }
        });
    }

    /**
     * Unlike fetchList, a success reply is not parsed, so the stored lists are left as they were.
     */
    public void submitList(final String url, Map<String, String> paramsp, final ErrorCallback errorCallback, final OnDialogActionListener onDialogActionListener, final OnDialogActionListener.OnConfirmListener onConfirmListener) {
        HttpClientManager.post(enabled, url, paramsp, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                handleSubmitResult(response, onDialogActionListener, onConfirmListener, url);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                errorCallback.onRequestError(throwable);
            }
        });
    }

    private void handleSubmitResult(String response, final OnDialogActionListener onDialogActionListener, final OnDialogActionListener.OnConfirmListener onConfirmListener, String url) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws JSONException when "result" is absent, so only a stack trace is
            // printed and neither listener nor error callback runs.
            String result = json.getString("result");
            // A missing msg becomes an empty string; only the "403" branch passes it on.
            String msg = json.has("msg") ? json.getString("msg") : "";
            dispatchResult(url, result, msg, new BaseRequest.SuccessCallback() {
                @Override
                public void onRequestSuccess() {
                    onConfirmListener.onAction();
                }
            }, onDialogActionListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleFetchResult(final String response, final String listKey, final OnDialogActionListener onDialogActionListener, final OnDialogActionListener.OnConfirmListener onConfirmListener, String url) {
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String msg = json.has("msg") ? json.getString("msg") : "";
            dispatchResult(url, result, msg, new BaseRequest.SuccessCallback() {
                @Override
                public void onRequestSuccess() {
                    // Parsing runs before onAction so the confirm listener already sees the new
                    // lists through the getters.
                    parseLists(response, listKey);
                    onConfirmListener.onAction();
                }
            }, onDialogActionListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseLists(final String response, final String listKey) {
        // Keys are built by suffixing listKey; "send" yields "sendList" here and
        // "sendItemAmendList" for the amend list.
        ArrayList<OrderDetails> orderDetails = ResponseParser.parseOrderDetails(response, listKey + "List");
        ArrayList<ChageOrderSimpleDatail> itemList = ResponseParser.parseChageOrderSimpleList(response, listKey + "ItemList");
        ArrayList<OrderAmountlistData> amountList = ResponseParser.parseOrderAmountList(response, listKey + "AmountList");
        ArrayList<LogisticsData> logisticsList = ResponseParser.parseLogisticsList(response, listKey + "LotList");
        ArrayList<ChageOrderSimpleDatail> lotItemList = ResponseParser.parseChageOrderSimpleList(response, listKey + "LotItemList");
        ArrayList<InsurListData> insurList = ResponseParser.parseInsurList(response, listKey + "ItemInsurList");
        ArrayList<RepairClotheItem> amendList = ResponseParser.parseRepairClotheItems(response, listKey + "ItemAmendList");
        // Mutates each parsed order in place, matching by orderId with a nested scan over the
        // amount and amend lists.
        for (OrderDetails detail : orderDetails) {
            String orderId = detail.getOrderId();
            for (OrderAmountlistData amount : amountList) {
                if (orderId.equals(amount.getOrderId())) {
                    // totalAmount must parse as a float, otherwise parseFloat throws and no list
                    // is stored. Example: a total of "100.5" with insurance 2, express 10 and
                    // deduction 5 gives 107.5. Orders with no matching amount entry keep their
                    // previous self_amount.
                    detail.setSelf_amount(String.valueOf(MathUtils.roundToTwoDecimals(Float.parseFloat(detail.getTotalAmount())
                            + amount.getInsuranceFee() + amount.getExpressFee() - amount.getExpressFeeDeduction())));
                    // Only the first amount entry with the same orderId is used; any later
                    // duplicates are ignored.
                    break;
                }
            }
            // The repair count is set only for the "send" prefix. Example: two amend items with
            // this order's id give 2, and none gives 0.
            if (listKey.equals("send")) {
                int repaireAmount = 0;
                for (RepairClotheItem item : amendList) {
                    if (orderId.equals(item.getOrderId())) {
                        repaireAmount++;
                    }
                }
                detail.setSelf_repaireAmount(repaireAmount);
            }
        }
        // Fields are assigned only after every order is updated, so if anything above throws, the
        // previously stored lists stay in place.
        this.orderDetails = orderDetails;
        this.itemList = itemList;
        this.amountList = amountList;
        this.logisticsList = logisticsList;
        this.lotItemList = lotItemList;
        this.insurList = insurList;
        this.amendList = amendList;
    }

    /**
     * Each getter returns the stored list itself, or null before any successful fetch.
     */
    @Override
    public ArrayList<OrderDetails> getOrderDetails() {
        return orderDetails;
    }

    @Override
    public ArrayList<ChageOrderSimpleDatail> getItemList() {
        return itemList;
    }

    @Override
    public ArrayList<OrderAmountlistData> getAmountList() {
        return amountList;
    }

    @Override
    public ArrayList<LogisticsData> getLogisticsList() {
        return logisticsList;
    }

    @Override
    public ArrayList<ChageOrderSimpleDatail> getLotItemList() {
        return lotItemList;
    }

    @Override
    public ArrayList<InsurListData> getInsurList() {
        return insurList;
    }

    @Override
    public ArrayList<RepairClotheItem> getAmendList() {
        return amendList;
    }

    /**
     * Only "00" reaches the success callback. "10" and any code not listed here are silently
     * ignored. "403" hands the server message and request URL to onResult.
     */
    private void dispatchResult(String url, String result, String msg, SuccessCallback successCallback, OnDialogActionListener onDialogActionListener) {
        if (result.equals("00")) {
            // 请求成功
            successCallback.onRequestSuccess();
        } else if (result.equals("10")) {
            // 不处理
        } else if (result.equals("11")) {
            onDialogActionListener.onConfirm();
        } else if (result.equals("12")) {
            onDialogActionListener.onSkip();
        } else if (result.equals("13")) {
            onDialogActionListener.onDismiss();
        } else if (result.equals("403")) {
            onDialogActionListener.onResult(msg, url);
        }
    }
}
