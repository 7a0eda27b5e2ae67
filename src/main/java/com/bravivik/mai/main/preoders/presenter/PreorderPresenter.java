/*
 * Drives the pre-order screen. Each request goes to the model with a path, the caller's parameters
 * and error callback, this presenter as the dialog listener, and a success callback. That callback
 * reads parsed results back from the model and pushes them into the view or its current fragment.
 * preCreateOrder stores the contact, station, locker and service-time data that the fragments are
 * built from and that the getters return; until it succeeds, those fields are null. The
 * dialog-listener methods at the end hide loading and, in most cases, re-enable the submit button.
 */
package com.bravivik.mai.main.preoders.presenter;

import android.content.Context;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BasePresenter;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.preoders.api.PreorderApiImpl;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.preoders.bean.SFServiceTime;
import com.bravivik.mai.main.preoders.bean.SelfRegionData;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.bean.SfOrderData;
import com.bravivik.mai.main.preoders.callback.PreView;
import com.bravivik.mai.main.preoders.fragment.ArrivalFragment;
import com.bravivik.mai.main.preoders.fragment.SFFragment;
import com.bravivik.mai.main.preoders.fragment.VisitFragment;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreorderPresenter extends BasePresenter<PreView> implements OnDialogActionListener
        , PreorderCallback {

    /**
     * Created in the constructor and set to null in detach, so every request method expects to run
     * only while the presenter is attached.
     */
    private PreorderApiImpl model;

    /**
     * Written only by the preCreateOrder success callback, with station also replaceable through
     * setStation.
     */
    private ContactData contact;
    private SelfStationData station;
    private SFLockerData lockers;
    private SFServiceTime serviceTime;

    public PreorderPresenter(PreView view) {
        attachView(view);
        // view.isNetworkAvailable() is read once, here, and handed to the model.
        model = new PreorderApiImpl(view.isNetworkAvailable());
    }

    @Override
    public void detach() {
        //释放用到的所有资源
        if (model != null) {
            model = null;
        }
        super.detach();
    }

    @Override
    public void preCreateOrder(Map<String, String> params, BaseRequest.ErrorCallback callback) {
        // Passes type 0 in the last argument; loadAreaData forwards its own type in the same
        // position.
        model.postWithCode("c/order/v2/preCreate.do", params, callback, this, new OnDialogActionListener.OnConfirmListener() {
            @Override
            public void onAction() {
                // Every success callback in this class calls hideLoading before touching the view.
                getView().hideLoading();

                // Copies the results into fields so the getters and later fragment creation can
                // reach them without asking the model again.
                contact=model.getContact();
                station=model.getSelfStation();
                lockers=model.getLockers();
                serviceTime=model.getFcServiceTime();

                boolean suportHomeService=model.isSuportHomeService();
                boolean suportStoreService=model.isSuportStoreService();
                boolean suportFcService=model.isSuportFcService();

                //显示服务类型标签
                List<String> labelList = new ArrayList<>();
                if (suportHomeService)
                    labelList.add("上门取件<br>快 捷 方 便");
                if (suportFcService)
                    labelList.add("丰巢下单<br>省 时 省 力");
                if (suportStoreService)
                    labelList.add("到店下单<br>品 质 体 验");

                // With more than one label the visit fragment is always shown, even when home
                // service is not supported.
                if (labelList.size() > 1) {
                    //获取到标签数据一定显示fragment，同时显示标签title
                    getView().showOrderTabs(labelList);

                    //显示上门取件模块
                    VisitFragment visiFragment = getView().createVisitFragment(contact);
                    LogUtils.debug(">>>>>>>>>>>>>>>1111111111111111111111111111111>>>>>>>>>>>>>");
                    getView().showVisitFragment(visiFragment);
                } else {//根据优先级显示对应fragment
                    getView().hideOrderTabs();

                    // With no flag set, the tabs are hidden and no fragment is shown.
                    if (suportHomeService) {//默认显示上门取件模块
                        VisitFragment visiFragment = getView().createVisitFragment(contact);
                        getView().showVisitFragment(visiFragment);
                    } else if (suportStoreService) {
                        ArrivalFragment arriFragment = getView().createArrivalFragment(station, contact);
                        getView().showArrivalFragment(arriFragment);
                    } else if (suportFcService) {
                        SFFragment sfFragment = getView().createSFFragment(lockers, serviceTime, contact);
                        getView().showSFFragment(sfFragment);
                    }

                }
            }
        },0);

    }

    @Override
    public void loadAreaData(Map<String, String> params, BaseRequest.ErrorCallback callback, int type) {
        model.postWithCode("xyl/internal/area.do", params, callback, this, new OnDialogActionListener.OnConfirmListener() {
            @Override
            public void onAction() {
                getView().hideLoading();

                // type picks the consumer of the area response: 1 for the visit fragment, 2 for
                // the arrival fragment, 4 for the SF fragment. Any other value only hides the
                // loading indicator.
                if (type==1){
                    SelfRegionData regionData=model.getRegionData();
                    List<List<String>> slotList = model.getPickSlots();
                    List<String> dateList = model.getPickDates();
                    // If the view's current fragment is not a VisitFragment, the response is
                    // ignored.
                    if (getView().getCurrentFragment() instanceof VisitFragment){
                        VisitFragment fragment= (VisitFragment) getView().getCurrentFragment();
                        fragment.onTimeOptions(dateList,slotList);
                        // The visit fragment gets the time options first, then the remark texts,
                        // then the charges; onRefresh runs only after all of them are set.
                        fragment.onResult(regionData.getRemarkContent(),regionData.getRemarkHeader(),regionData.getFreight_notice());
                        fragment.showTransportCharge(regionData.getArea()
                                ,regionData.getPick(),regionData.getSend()
                                ,regionData.getOrder_freight_notice());
                        fragment.onRefresh();
                    }
                }else if (type==2){
                    // The arrival branch needs only the date and slot lists; region data is not
                    // read here.
                    List<List<String>> slotList = model.getPickSlots();
                    List<String> dateList = model.getPickDates();
                    if (getView().getCurrentFragment() instanceof ArrivalFragment) {
                        ArrivalFragment fragment = (ArrivalFragment) getView().getCurrentFragment();
                        fragment.setTimeOptions(dateList,slotList);
                    }
                }else if (type==4){
                    SelfRegionData regionData=model.getRegionData();
                    if (getView().getCurrentFragment() instanceof SFFragment) {
                        SFFragment fragment = (SFFragment) getView().getCurrentFragment();
                        fragment.showTransportTip(regionData);
                    }
                }
            }
        },type);

    }

    @Override
    public void createOrder(Map<String, String> params, BaseRequest.ErrorCallback callback, int type) {
        // Uses getRequest, which takes no type; here the type argument only chooses the result
        // screen.
        model.getRequest("c/order/v2/create.do", params, callback, this, new OnDialogActionListener.OnConfirmListener() {
            @Override
            public void onAction() {
                getView().hideLoading();
                // params is read again after the request completes. The map passed in must still
                // hold position and getType for type 1, or sendName, sendPhone and getType for any
                // other type.
                if (type==1){
                    //展示结果页面
                    getView().showVisitOrderResult(params.get("position"),params.get("getType"));
                }else{
                    //展示结果页面
                    getView().saveArrivalContact(params.get("sendName"),params.get("sendPhone"));
                    getView().showStoreOrderResult(params.get("getType"));
                }
            }
        });
    }

    @Override
    public void createIdleOrder(Map<String, String> params, BaseRequest.ErrorCallback callback) {
        // The only request method in this class that shows the loading indicator itself.
        getView().showLoading();
        model.getWithStatus("c/fengchao/createIdleOrder.do",
                params, callback, this, new OnDialogActionListener.OnConfirmListener() {
                    @Override
                    public void onAction() {
                        getView().hideLoading();

                        SfOrderData fcOrder=model.getFcOrder();
                        // fcOrder comes from the model's parse of this response, while getAddress
                        // is taken from the request params.
                        getView().showOrderResult(fcOrder.getSaveCodeTime(),
                                fcOrder.getSaveCode(),"4",params.get("getAddress"));
                    }
                });
    }

    /**
     * Returns the locker data stored by the last successful preCreateOrder, or null before one.
     */
    public SFLockerData getLockers() {
        return lockers;
    }

    public SFServiceTime getServiceTime() {
        return serviceTime;
    }

    public SelfStationData getStation() {
        return station;
    }

    /**
     * Replaces the station stored by preCreateOrder; a later preCreateOrder success overwrites it
     * again.
     */
    public void setStation(SelfStationData station) {
        this.station = station;
    }

    public ContactData getContact() {
        return contact;
    }

    /**
     * onCancel and onSkip report a session change and onConfirm reports stale master data; every
     * dialog callback except onCancel re-enables the submit button.
     */
    @Override
    public void onCancel() {
        getView().hideLoading();
        getView().onSessionChanged();
    }

    @Override
    public void onConfirm() {
        getView().onMasterDataStale();
        getView().hideLoading();
        getView().enableSubmitButton();
    }

    @Override
    public void onSkip() {
        getView().hideLoading();
        getView().onSessionChanged();
        getView().enableSubmitButton();
    }

    @Override
    public void onDismiss() {
        getView().hideLoading();
        getView().enableSubmitButton();
    }

    /**
     * The view is cast to Context for the toast, so any PreView used with this presenter must also
     * be a Context. An empty message shows no toast, but submit is still re-enabled.
     */
    @Override
    public void onResult(String message, String code) {
        getView().hideLoading();
        getView().enableSubmitButton();
        if (StringUtils.isNotEmpty(message))
            ToastUtils.show((Context) getView(), message);
    }
}
