/*
 * Backs the repair details fragment with order data from a LocalRepairDataProvider built on the
 * host activity. initView pushes the order and material list into the view. openContactPicker
 * launches the contact list for choosing a new sender address, and goToPayment hands the order,
 * charge items and repair clothes to the amendment payment activity. Each action reads the order
 * from the provider again and casts it to OrderDetails.
 */
package com.bravivik.mai.main.addtionservice.presenter;

import android.content.Context;
import android.content.Intent;

import com.bravivik.mai.main.addtionservice.AddtionPayActiviy;
import com.bravivik.mai.main.addtionservice.repair.LocalRepairDataProvider;
import com.bravivik.mai.main.addtionservice.repair.RepairDataProvider;
import com.bravivik.mai.main.addtionservice.view.RepairListView;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.mine.address.ContactListActivity;

import java.util.ArrayList;

/**
 * Repair order details presenter.
 * Uses RepairDataProvider data access layer for all data operations.
 */
public class RepairDetailsPresenter extends BasePresenter<RepairListView> {
    
    private RepairDataProvider repairModel;
    private Context context;

    public RepairDetailsPresenter(RepairListView view) {
        this.context = view.getHostActivity();
        attachView(view);
        // The provider is built from the view's host activity, so the view must already be
        // attached to one when the presenter is created.
        repairModel = new LocalRepairDataProvider(view.getHostActivity());
    }

    /**
     * Initialize view with order data
     */
    public void initView() {
        getView().showOrderDetail((OrderDetails) repairModel.getOrder());
        getView().showMaterialList(repairModel.getMaterialRepairList(), repairModel.getCategoryCode());
    }
    
    /**
     * Open contact picker for selecting sender address
     */
    public void openContactPicker() {
        OrderDetails orderDetails = (OrderDetails) repairModel.getOrder();
        Intent intent = new Intent();
        intent.setClass(context, ContactListActivity.class);
        intent.putExtra("flag", "1");
        // The picker receives the sender city as a string district id, the order id, and flag "1".
        intent.putExtra("districtId", String.valueOf(orderDetails.getSendCity()));
        intent.putExtra("orderId", orderDetails.getOrderId());
        // Started from the host activity, so the result with request code 100 is delivered to that
        // activity's onActivityResult, not to this presenter.
        getView().getHostActivity().startActivityForResult(intent, 100);
    }
    
    /**
     * Navigate to payment screen with order data
     */
    public void goToPayment() {
        OrderDetails orderDetails = (OrderDetails) repairModel.getOrder();
        // Raw ArrayLists go into putParcelableArrayListExtra, so each element must implement
        // Parcelable for the intent to carry them.
        ArrayList clothesList = repairModel.getRepairClotheItems();
        ArrayList items = repairModel.getChargeOrderItems();
        
        Intent intent = new Intent(context, AddtionPayActiviy.class);
        intent.putExtra("orderdetails", orderDetails);
        intent.putParcelableArrayListExtra("itemListData", items);
        intent.putParcelableArrayListExtra("repairClotheData", clothesList);
        context.startActivity(intent);
    }
    
    public void cancelOrder() {
    }
}
