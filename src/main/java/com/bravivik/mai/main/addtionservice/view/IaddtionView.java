/*
 * Contract for the amendment overview screen that ImpAddtionPresenter fills with the order and its
 * repair list.
 */
package com.bravivik.mai.main.addtionservice.view;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.main.base.BaseView;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;

import java.util.List;

public interface IaddtionView extends BaseView{

    void showClothesInfo(OrderDetails orderdetails);
    void showCouponData(OrderAmountlistData listData);
    void showClothesDetailList(List<Self_MatrailRepairListData> dataList,String masterPrice);

    /**
     * The presenter uses this activity as context and to start the address screen for a result.
     */
    BaseActivity getmActvity();
    void cancleOrder();
    void changeAddr();
}
