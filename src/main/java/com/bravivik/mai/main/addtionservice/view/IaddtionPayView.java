/*
 * Contract the pay presenter drives: the view supplies the discount strings and pay amount used to
 * build the bill, and receives order, balance, loading and payment-result updates.
 */
package com.bravivik.mai.main.addtionservice.view;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.base.BaseView;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.List;

public interface IaddtionPayView extends BaseView {
    void showClothesInfo(OrderDetails orderdetails);

    void showCouponData(OrderAmountlistData listData);

    void showClothesDetailList(List<Self_MatrailRepairListData> dataList, String masterPrice);

    String getRedPackageDiscount();

    String getAnnualMoneyDiscount();

    String getBalanceDiscount();

    String getAllDiscount();

    String getCashbuffer();

    String getPayMoney();

    /**
     * Called with true once the confirm reply arrives, before moving on to gateway or balance
     * payment.
     */
    void payBtnEnable(boolean falg);

    void balancePay();

    /**
     * paresAmount receives the balance string from the confirm reply.
     */
    void toPayActivity(OrderDetails orderdetails, String payMoney, String paresAmount);

    BaseActivity getmActvity();

    void showBalanceData(float balance, float red, float currentAmt, float peducingrangeAmt);

    void showLoading(String data);

    void closeLoading();

    /**
     * shareUrl is the lottery url from preferences and lotteryCount the prizeTime from the
     * balance-pay reply.
     */
    void paySuccess(String orderId, String shareUrl, int lotteryCount);


}
