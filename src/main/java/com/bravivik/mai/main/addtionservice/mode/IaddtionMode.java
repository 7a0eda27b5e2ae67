/*
 * Declares what a mode must provide for an order of type T: getters for the order, its per-item
 * repair list, material master data and the raw amendment and item lists, plus requstData and
 * putData whose results come back through IRequestListener, stop, and getJsonBill.
 */
package com.bravivik.mai.main.addtionservice.mode;

import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IaddtionMode<T> {

    /**data*/
    T getOrderdetails();
    /**获取repair 下的item 列表数据*/
    List<Self_MatrailRepairListData> getRepairListData();
    /**获取物料静态信息*/
    String getMasterData();
    /**获取追加明细数据*/
    ArrayList<RepairClotheItem> getAendListData();
    ArrayList<ChageOrderSimpleDatail> getItemListData();
    /**net*/
    void requstData(String url, Map<String, String> map, IRequestListener iRequestListener);
    void putData(String url, Map<String, String> map,IRequestListener iRequestListener);
    void stop();
    /**get pay Request JsonBill*/
    String getJsonBill(String allMaterialPrice, String discount,  String promotionPrice,String balance,String red);

    /**
     * Receives request outcomes; onSuccessListener also gets the url that was called, so one
     * listener can tell which request answered.
     */
    interface IRequestListener {
        void onSuccessListener(JSONObject object, String url);
        void onErroListener(Throwable e);
    }
}
