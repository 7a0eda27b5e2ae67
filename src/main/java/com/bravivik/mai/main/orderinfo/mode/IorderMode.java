package com.bravivik.mai.main.orderinfo.mode;

import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;

import java.util.ArrayList;

/**
 * des: 订单Mode接口
 */

public interface IorderMode {

    /**
     * 订单列表
     * @return
     */
    ArrayList<OrderDetails> getOrderDetailseList();
    /**
     * 订单物料
     * @return
     */
    ArrayList<ChageOrderSimpleDatail> getOrderMetarialList();
    /**
     * 订单费用明细
     * @return
     */
    ArrayList<OrderAmountlistData> getOrderAmountList();
    /**
     * 洗衣计量单
     * @return
     */
    ArrayList<LogisticsData> getlotList();
    /**
     * 洗衣计量单物品
     * @return
     */
    ArrayList<ChageOrderSimpleDatail> getlotItemList();

    /**
     * 收货保险·商家定损
     * @return
     */
    ArrayList<InsurListData> getItemInsurList();

    /**
     * 取件·派件 -》 商家续缝
     * @return
     */
    ArrayList<RepairClotheItem> getItemAmendList();

}
