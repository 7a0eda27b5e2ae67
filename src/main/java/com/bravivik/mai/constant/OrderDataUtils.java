/*
 * Helpers for order screens: setting a status label from a code list, mapping finish codes to
 * days, and filtering order lines by order id. Each works in a single pass over the given list and
 * keeps no state between calls.
 */
package com.bravivik.mai.constant;

import android.widget.TextView;

import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.FinishCodeData;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单相关
 */
public class OrderDataUtils {
    public static void setOrderStatusText(List<MeterialType> materialTypeList, TextView mTradeStatus, String status){
      // A null or empty list leaves the TextView untouched; otherwise status is compared with
      // equals, so a null status throws once the list has items, and a status with no matching
      // subCode leaves the old text in place.
      if(materialTypeList == null){
            return;
        }

        if(materialTypeList.size()<=0){
            return;
        }
        for (int j = 0; j < materialTypeList.size(); j++) {
            MeterialType data = materialTypeList.get(j);
            String code = data.getSubCode();
            if (status.equals(code)){
                mTradeStatus.setText(data.getSubLabel());
                LogUtils.debug("订单状态的code=="+status+"    "+data.getSubLabel()+"  subCode=="+code);
                break;
            }
        }
    }
    public static Map<String, Object> buildFinishDaysMap(List<FinishCodeData> finishCodeDatas){
        Map<String, Object> map = new HashMap<>();
        for (FinishCodeData data : finishCodeDatas) {
            // A repeated finish code overwrites the earlier entry, so the last one in the list
            // wins.
            map.put(data.getFinishCode(),data.getFinishDays());

        }
        return map;
    }
    /**
     * 根据orderId筛选订单项
     */
    public static ArrayList<ChageOrderSimpleDatail> filterByOrderId(ArrayList<ChageOrderSimpleDatail> chageOrderSimpleDatails, String orderId) {
        // Builds a new list in input order and leaves the input unchanged; with no match the
        // result is empty, not null.
        ArrayList<ChageOrderSimpleDatail> chageOrderSimpleDatailsNew = new ArrayList<>();
        for (int i = 0; i < chageOrderSimpleDatails.size(); i++) {
            ChageOrderSimpleDatail chageOrderSimpleDatail = chageOrderSimpleDatails.get(i);
            if (orderId.equals(chageOrderSimpleDatail.getOrderId())){
                chageOrderSimpleDatailsNew.add(chageOrderSimpleDatail);
            }
        }
        return chageOrderSimpleDatailsNew;
    }
}
