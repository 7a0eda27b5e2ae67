/*
 * Presenter for the amendment overview screen: it fills the view from order data held by an
 * ImpAddionMode built on the view's activity, and starts the follow-on screens. changAddr opens
 * the contact list for a result, and startAddtionPay hands the order and its two item lists to
 * AddtionPayActiviy.
 */
package com.bravivik.mai.main.addtionservice.presenter;

import android.content.Context;
import android.content.Intent;

import com.bravivik.mai.main.addtionservice.AddtionPayActiviy;
import com.bravivik.mai.main.addtionservice.mode.IaddtionMode;
import com.bravivik.mai.main.addtionservice.mode.ImpAddionMode;
import com.bravivik.mai.main.addtionservice.view.IaddtionView;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.mine.address.ContactListActivity;

import java.util.ArrayList;

public class ImpAddtionPresenter extends BasePresenter<IaddtionView> {
    private IaddtionMode iaddtionMode;
    private Context context;

    public ImpAddtionPresenter(IaddtionView iView) {
        this.context = iView.getmActvity();
        attachView(iView);
        iaddtionMode = new ImpAddionMode(iView.getmActvity());
    }

    public void initView() {
        getView().showClothesInfo(((OrderDetails) iaddtionMode.getOrderdetails()));

        ((IaddtionView) getView()).showClothesDetailList(iaddtionMode.getRepairListData(),
                iaddtionMode.getMasterData());
    }

    /**
     * 跳转到修改地址界面
     */
    public void changAddr() {
        OrderDetails orderdetails = (OrderDetails) iaddtionMode.getOrderdetails();
        Intent intent = new Intent();
        intent.setClass(context, ContactListActivity.class);
        intent.putExtra("flag", "1");
        // Flag 1 and the order's district and id go to the contact list; its result returns to the
        // activity's onActivityResult with request code 100.
        intent.putExtra("districtId", String.valueOf(orderdetails.getGetDistrict()));
        intent.putExtra("orderId", orderdetails.getOrderId());
        getView().getmActvity().startActivityForResult(intent, 100);
    }

    /**
     * 进入追加界面
     */
    public void startAddtionPay() {
        OrderDetails orderdetails = (OrderDetails) iaddtionMode.getOrderdetails();
        // Both lists are raw ArrayLists from the mode, and putParcelableArrayListExtra needs their
        // elements to be Parcelable.
        ArrayList list = iaddtionMode.getAendListData();
        ArrayList listitem = iaddtionMode.getItemListData();
        Intent intent = new Intent(context, AddtionPayActiviy.class);
        // Sent as an extra, so OrderDetails must match one of Intent's putExtra overloads, such as
        // Parcelable or Serializable.
        intent.putExtra("orderdetails", orderdetails);
        intent.putParcelableArrayListExtra("itemListData", listitem);
        intent.putParcelableArrayListExtra("repairClotheData", list);
        context.startActivity(intent);

    }

    public void canclerOrder() {

    }
}
