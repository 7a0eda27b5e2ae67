/*
 * Defines what the repair screens need from a data source: requests that report through
 * ResponseCallback, stop() to cancel them, accessors for the order, category code and raw item
 * lists, the joined material-repair list, and a JSON payment payload. T is the type getOrder
 * returns; both shown implementations use the raw type and return OrderDetails as Object.
 */
package com.bravivik.mai.main.addtionservice.repair;

import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface RepairDataProvider<T> {
    /**
     * onSuccess also receives the request url, so a single callback can tell apart the responses
     * of several requests.
     */
    interface ResponseCallback {
        void onSuccess(JSONObject object,String reqUrl);

        void onError(Throwable e);
    }

    void postData(String url, Map<String, String> params, ResponseCallback callback);
    void getData(String url, Map<String, String> params, ResponseCallback callback);
    void stop();
    T getOrder();
    List<Self_MatrailRepairListData> getMaterialRepairList();
    String getCategoryCode();
    ArrayList<RepairClotheItem> getRepairClotheItems();
    ArrayList<ChageOrderSimpleDatail> getChargeOrderItems();
    String buildPayParams(String red,String discount,String cashCoupons,String balance,String annual);
}
