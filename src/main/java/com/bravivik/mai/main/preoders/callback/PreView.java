/*
 * View contract for the pre-order screen, extending BaseView. It covers the submit button's
 * enabled state, showing or hiding the order tabs from a label list, and building and showing the
 * arrival, SF and visit fragments from their bean data. It also covers reporting the outcome of a
 * placed order, with separate variants for visit, store and code-based results. getOfflineConfig
 * hands back a string-to-string map, and saveArrivalContact stores a name and phone pair.
 */
package com.bravivik.mai.main.preoders.callback;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.main.base.BaseView;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.preoders.bean.SFServiceTime;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.fragment.ArrivalFragment;
import com.bravivik.mai.main.preoders.fragment.SFFragment;
import com.bravivik.mai.main.preoders.fragment.VisitFragment;

import java.util.List;
import java.util.Map;

public interface PreView extends BaseView {
    void showVisitOrderResult(String position,String orderType);
    void saveArrivalContact(String name,String phone);
    void disableSubmitButton();
    void enableSubmitButton();
    BaseFragment getCurrentFragment();
    void hideOrderTabs();
    Map<String,String> getOfflineConfig();

    void showOrderTabs(List<String> labels);
    ArrivalFragment createArrivalFragment(SelfStationData selfStationData, ContactData contactData);
    SFFragment createSFFragment(SFLockerData sfLockerData, SFServiceTime sfServiceTime, ContactData contactData);
    VisitFragment createVisitFragment(ContactData contactData);

    void showArrivalFragment(ArrivalFragment fragment);
    void showSFFragment(SFFragment fragment);

    void showVisitFragment(VisitFragment fragment);

    void showOrderResult(String saveCodeTime,String saveCode,String orderType, String lockerName);

    void showStoreOrderResult(String orderType);
}
