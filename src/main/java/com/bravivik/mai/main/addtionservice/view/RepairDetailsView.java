package com.bravivik.mai.main.addtionservice.view;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.base.BaseView;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.List;

/**
 * Contract for the repair order details screen. Its getters return the order's displayed values as
 * strings, and its show/set methods push loaded data onto the screen.
 */
public interface RepairDetailsView extends BaseView {
  BaseActivity getActivity();
  
  void hideLoading2();
  
  String getCustomerName();
  
  String getCustomerPhone();
  
  String getCloTime();
  
  String getCloAddr();

  String getOrderId();

  String getPickTime();

  void showEmptyState();

  void showAmountList(OrderAmountlistData amountData);

  void showOrderDetail(OrderDetails orderDetails);

  void showOrderDetailWithTimes(OrderDetails orderDetails, String pickTime, String dropTime);

  void showMaterialList(List<Self_MatrailRepairListData> materialList, String text);

  void showPaymentInfo(String title, String message, int type);

  void setCancelEnabled(boolean enabled);

  /**
   * All four price values are passed as float, so any rounding happens before this call or inside
   * the implementation.
   */
  void setPriceInfo(float pay, float crashBilRetVal, float balanceAmout, float transportCost);

  void showLoading(String msg);
}
