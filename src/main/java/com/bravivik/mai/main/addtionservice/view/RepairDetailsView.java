package com.bravivik.mai.main.addtionservice.view;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.base.BaseView;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.List;

/**
 * Contract for the amendment payment screen. Its getters return the displayed discounts, coupon ids
 * and amount to pay as strings, and its show/set methods push loaded data onto the screen.
 */
public interface RepairDetailsView extends BaseView {
  BaseActivity getActivity();
  
  void closeLoading();
  
  String getAnnualCardDiscount();
  
  String getPayMoney();
  
  String getRedPackageDiscount();
  
  String getAllDiscount();

  String getCouponIds();

  String getBalanceDiscount();

  void showBalancePayDialog();

  void showAmountList(OrderAmountlistData amountData);

  void showOrderDetail(OrderDetails orderDetails);

  void toPayActivity(OrderDetails orderDetails, String payMoney, String balance);

  void showMaterialList(List<Self_MatrailRepairListData> materialList, String categoryCode);

  void paySuccess(String orderId, String lotteryUrl, int prizeTime);

  void setPayEnabled(boolean enabled);

  /**
   * All four amounts are passed as float, so any rounding happens before this call or inside the
   * implementation.
   */
  void showBalanceData(float balance, float red, float annualCardAmount, float annualCardTotal);

  void showLoading(String msg);
}
