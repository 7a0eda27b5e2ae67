/*
 * Supplies repair data for one order taken from an already-open OdersDertailsActivity, so no
 * request goes out: postData, getData and stop have empty bodies and buildPayParams returns null.
 * The constructor copies the order, the repair items, the category code and the charge items off
 * that activity. getMaterialRepairList joins three sources: the charge items of the current order,
 * the repair items of the current order (filtered by the order's payment status), and the
 * materials parsed from categoryCode. It yields one entry per charge item that has at least one
 * matching repair item.
 */
package com.bravivik.mai.main.addtionservice.repair;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalRepairDataProvider implements RepairDataProvider {
    private OrderDetails orderDetails;
    private ArrayList<RepairClotheItem> repairItems;
    /**
     * Filled from the activity's getVerCheckUrl() and later handed to
     * ResponseParser.parseMaterialList as the source of the material list.
     */
    public String categoryCode;
    private ArrayList<ChageOrderSimpleDatail> itemListData;

    @Override
    public Object getOrder() {
        return getOrderDetails();
    }

    public LocalRepairDataProvider(BaseActivity activity) {
        // The activity must be an OdersDertailsActivity; any other BaseActivity makes this cast
        // throw ClassCastException.
        OdersDertailsActivity orderActivity = (OdersDertailsActivity) activity;
        this.orderDetails = orderActivity.getOrderDetails();
        this.repairItems = orderActivity.getRepairClotheData();
        this.categoryCode = orderActivity.getVerCheckUrl();
        this.itemListData = orderActivity.getItemListData();
    }

    @Override
    public void postData(String url, Map params, ResponseCallback callback) {

    }

    @Override
    public void getData(String url, Map params, ResponseCallback callback) {

    }

    @Override
    public void stop() {

    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }


    /**
     * Builds a new list of the charge items whose order id equals the current order's. A null
     * itemListData gives an empty list, but any non-null list needs orderDetails and its order id
     * to be non-null.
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
     * Keeps the repair items of the current order. Only a payment status of "-2" or "1" adds the
     * item-status check. An empty status, or any other value, keeps every item whose order id
     * matches.
     */
    private List<RepairClotheItem> filterRepairItemsByOrder() {
        List<RepairClotheItem> clotheItemList=new ArrayList<>();
        if (repairItems!=null){
            String paymentStatus = orderDetails.getAmendPaymentStatus();
            for (RepairClotheItem clotheItem : repairItems) {
                // The payment status is read once, outside the loop. Every item is then tested
                // against that same value.
                if (StringUtils.isNotEmpty(paymentStatus)){
                    // For payment status "-2" or "1", items with status "0" or "3" are left out
                    if (paymentStatus.equals("-2") || paymentStatus.equals("1")){
                        // With status "1", an item of this order with status "3" is dropped and
                        // one with status "2" is kept. getStatus() must be non-null here.
                        if (orderDetails.getOrderId().equals(clotheItem.getOrderId()) && !clotheItem.getStatus().equals("0") && !clotheItem.getStatus().equals("3")) {
                            clotheItemList.add(clotheItem);
                        }
                    }else {
                        if (orderDetails.getOrderId().equals(clotheItem.getOrderId())) {
                            clotheItemList.add(clotheItem);
                        }
                    }
                }else {
                    if (orderDetails.getOrderId().equals(clotheItem.getOrderId())) {
                        clotheItemList.add(clotheItem);
                    }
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
            // The first material with an equal id wins. If none matches, the entry's material data
            // is never set.
            for (MaterialList materialList : materialLists) {
                if (simpleDatail.getMaterialId()==materialList.getMaterialId()){
                    item_listData.setMaterialData(materialList);
                    break;
                }
            }
            List<RepairClotheItem> repairClotheItemList=new ArrayList<>();
            for (RepairClotheItem repairClotheItem : clotheItemList) {
                // The charge item's id is a string, parsed on every comparison. A non-numeric id
                // throws NumberFormatException.
                if (Integer.parseInt(simpleDatail.getItemId()) ==repairClotheItem.getItemId()) {
                    repairClotheItemList.add(repairClotheItem);
                }
            }
            item_listData.setRepairClotheItem(repairClotheItemList);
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
        return null;
    }


}
