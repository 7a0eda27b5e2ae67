/*
 * Exposes the seven order-related lists that a loader fills from a server reply, so callers can
 * read results without touching the fetching code.
 */
package com.bravivik.mai.main.orderinfo.lists;

import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;

import java.util.ArrayList;

public interface OrderListsProvider {
    /**
     * An implementation may return null before any data is loaded; OrderListsLoader does so.
     */
    ArrayList<OrderDetails> getOrderDetails();

    ArrayList<ChageOrderSimpleDatail> getItemList();

    ArrayList<OrderAmountlistData> getAmountList();

    ArrayList<LogisticsData> getLogisticsList();

    ArrayList<ChageOrderSimpleDatail> getLotItemList();

    ArrayList<InsurListData> getInsurList();

    ArrayList<RepairClotheItem> getAmendList();
}
