/*
 * Builds the per-item repair list for one order from data already held by an
 * OdersDertailsActivity. The constructor copies the order, amendment entries, material master data
 * and item list out of that activity once. getRepairListData then filters the item and amendment
 * lists down to the order's id and pairs each item with its material record and its amendment
 * entries. The getters hand back the captured fields as they are.
 */
package com.bravivik.mai.main.addtionservice.mode;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImpAddionMode implements IaddtionMode<OrderDetails> {

    /**
     * data
     */
    private OrderDetails orderdetails;
    public String masterData;
    private ArrayList<ChageOrderSimpleDatail> itemListData;
    private ArrayList<RepairClotheItem> aendListData;

    @Override
    public void requstData(String url, Map<String, String> map, com.bravivik.mai.main.addtionservice.mode.IaddtionMode.IRequestListener iRequestListener) {

    }

    @Override
    public void putData(String url, Map<String, String> map, com.bravivik.mai.main.addtionservice.mode.IaddtionMode.IRequestListener iRequestListener) {

    }

    @Override
    public void stop() {

    }

    /**
     * The cast means any BaseActivity other than OdersDertailsActivity throws ClassCastException
     * here; all four fields are read once at construction and never re-read from the activity.
     */
    public ImpAddionMode(BaseActivity activity) {
        OdersDertailsActivity activity1 = (OdersDertailsActivity) activity;
        orderdetails = activity1.getOrderDetails();
        aendListData = activity1.getRepairClotheData();
        // The value from getVerCheckUrl is what getRepairListData later passes to
        // ResponseParser.parseMaterialList as material master data.
        masterData = activity1.getVerCheckUrl();
        itemListData = activity1.getItemListData();
    }

    @Override
    public OrderDetails getOrderdetails() {
        return orderdetails;
    }

    /**
     * Returns a new list of the item entries whose orderId equals this order's id, or an empty
     * list when itemListData is null; orderdetails must be non-null, since getOrderId is called on
     * it for each entry.
     */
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
     * Returns this order's amendment entries in a new list, empty when aendListData is null. For
     * any amendPaymentStatus other than "-2" or "1", and for an empty one, every entry with a
     * matching orderId is kept. Example: status "1" with entries of status "0", "2" and "3" keeps
     * only the "2" entry, while status "5" keeps all three.
     */
    private List<RepairClotheItem> getOrderaendListData() {
        List<RepairClotheItem> repairClotheItems = new ArrayList<>();
        if (aendListData != null) {
            String amendPaymentStatus = orderdetails.getAmendPaymentStatus();
            for (RepairClotheItem clotheItem : aendListData) {
                if (StringUtils.isNotEmpty(amendPaymentStatus)) {
                    // 状态为 -2 或 1 时，跳过 status 为 0 和 3 的条目
                    if (amendPaymentStatus.equals("-2") || amendPaymentStatus.equals("1")) {
                        if (orderdetails.getOrderId().equals(clotheItem.getOrderId()) && !clotheItem.getStatus().equals("0") && !clotheItem.getStatus().equals("3")) {
                            repairClotheItems.add(clotheItem);
                        }
                    } else {
                        if (orderdetails.getOrderId().equals(clotheItem.getOrderId())) {
                            repairClotheItems.add(clotheItem);
                        }
                    }
                } else {
                    if (orderdetails.getOrderId().equals(clotheItem.getOrderId())) {
                        repairClotheItems.add(clotheItem);
                    }
                }
            }
        }
        return repairClotheItems;
    }

    /**
     * For each item of this order, attaches the first MaterialList with an equal materialId (left
     * unset if none matches) and every filtered amendment entry whose itemId equals the item's
     * itemId parsed as an int. Items with no matching entries are left out, so the result can be
     * shorter than the item list. masterData is parsed again on every call.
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
                // The item's itemId is a String parsed for each comparison; a non-numeric value
                // throws NumberFormatException out of getRepairListData.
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

    @Override
    public String getJsonBill(String allMaterialPrice, String discount, String promotionPrice, String balance, String red) {
        return null;
    }
}
