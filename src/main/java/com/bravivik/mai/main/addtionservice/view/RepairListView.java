package com.bravivik.mai.main.addtionservice.view;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.base.BaseView;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.List;

/**
 * Contract for the repair order details screen. showNoData and hideNoData switch the empty state on
 * and off around the list data.
 */
public interface RepairListView extends BaseView {
  BaseActivity getHostActivity();
  
  void showNoData();

  void hideNoData();
  
  void showAmountList(OrderAmountlistData amountData);
  
  void showOrderDetail(OrderDetails orderDetails);
  
  void showMaterialList(List<Self_MatrailRepairListData> materialList, String text);
}
