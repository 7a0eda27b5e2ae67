/*
 * Shows the logistics state of one order, or of one lot within it: a status header, courier name
 * and phone, expected delivery time, the lot's items, ratings and a tracking list. initView reads
 * the order, loading dialog and master data from the host activity through the parent
 * LogisticsFragment. It then fills the view, takes an optional lot from the arguments and requests
 * tracking entries. sendData swaps in another lot and asks for delivery slots. A picked slot is
 * stored in time and posted back. Each request callback dismisses the shared loading dialog.
 */
package com.bravivik.mai.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.I.OnSelectedListener;
import com.bravivik.mai.R;
import com.bravivik.mai.constants.OrderConfig;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.activity.OdersDertailsActivity;
import com.bravivik.mai.main.adapter.ListViewAdapter;
import com.bravivik.mai.main.adapter.LogistivListViewAdapter;
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.LogisticDetailsInfo;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.main.selfview.Item;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.TimeDataWindow;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageFragment extends BaseFragment {


    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.logistics_oder_state)
    TextView logisticsOderState;
    @BindView(R.id.lotId)
    TextView lotId;
    @BindView(R.id.logistic_people_name)
    TextView logisticPeopleName;
    @BindView(R.id.logistic_people_phone)
    TextView logisticPeoplePhone;

    @BindView(R.id.logistic_people_time)
    TextView logisticPeopleTime;
    @BindView(R.id.logistic_lot_info)
    MyListView logistic_listview;
    /**
     * Tracking entries shown by adapters. Each logistics response clears and refills this same
     * list, so the adapter keeps a live reference.
     */
    public List<LogisticDetailsInfo> lotlistData = new ArrayList<>();
    /**
     * Items of the current lot, shown by adapterItem, which holds this list. Always refill it in
     * place rather than reassigning it.
     */
    private ArrayList<ChageOrderSimpleDatail> passlistData = new ArrayList<>();
    public ListViewAdapter adapterItem;
    @BindView(R.id.lotItemlistContainer)
    LinearLayout lotItemlistContainer;

    /**
     * The current lot. While null, requests send the order id with lot id "0", and
     * changeElevation, setDataToUI and postData return at once.
     */
    private LogisticsData data;
    /**
     * Recreated each time a slot request succeeds with at least one date.
     */
    private TimeDataWindow popupWindow;
    private OrderDetails orderdetails = null;
    private String masterData;
    public LogistivListViewAdapter adapters;

    private CustomProgressDialog loadingLog;
    /**
     * Entries parsed from master data under "DISPLAY_STATUS". OrderConfig.showOrderState uses them
     * to turn a status code into header text.
     */
    private List<MeterialType> meterialTypes;
    /**
     * Parallel to timeDate: yearDate.get(i) is a date key and timeDate.get(i) holds that date's
     * "start-end" slot strings.
     */
    private List<String> yearDate = new ArrayList<>();
    private List<List<String>> timeDate = new ArrayList<>();
    @BindView(R.id.exspect_time_linear)
    LinearLayout exspect_time_linear;
    @BindView(R.id.change_exspect_time)
    RelativeLayout change_exspect_time;
    @BindView(R.id.elevation_linear)
    LinearLayout elevation_linear;
    @BindView(R.id.custom_ratingbar_delivery)
    RatingBar custom_ratingbar_delivery;
    @BindView(R.id.custom_ratingbar_wash)
    RatingBar custom_ratingbar_wash;
    @BindView(R.id.elevationremark)
    TextView elevationremark;
    @BindView(R.id.call_phone)
    ImageView call_phone;
    /**
     * The slot last picked in the popup. postData sends it and shows it once the server accepts
     * it.
     */
    private String time;
    /**
     * Two-level tree built by initCates from yearDate and timeDate.
     */
    private List<Item> cates;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The parent must be a LogisticsFragment, or this cast throws. getTimeData,
        // getLogisticData and postData depend on the same cast.
        OdersDertailsActivity pactivity = ((LogisticsFragment) getParentFragment()).getPactivity();
        orderdetails = pactivity.getOrderDetails();
        loadingLog = pactivity.getLoadingLog();
        masterData = pactivity.getMasterData();
        meterialTypes = ParseDataKeyValue.parseDataPrice(masterData, "DISPLAY_STATUS");
        String displayStatus = orderdetails.getDisplayStatus();
        initListView();
        OrderConfig.showOrderState(meterialTypes, logisticsOderState, displayStatus);

        // For order statuses D01, D02, D11, D12 and D03, both the change-time control and the
        // expected-time row are hidden.
        if (displayStatus.equals("D01") || displayStatus.equals("D02") ||
                displayStatus.equals("D11") || displayStatus.equals("D12") ||
                displayStatus.equals("D03")) {
            change_exspect_time.setVisibility(View.GONE);
        }
        if (displayStatus.equals("D01") || displayStatus.equals("D02") ||
                displayStatus.equals("D11") || displayStatus.equals("D12")
        ||displayStatus.equals("D03")) {
            exspect_time_linear.setVisibility(View.GONE);
        }

        // A missing courier name or a missing phone shows the placeholder text and hides the call
        // button and the expected-time row. Either one missing is enough.
        if (StringUtils.notEmpty(orderdetails.getGetCourierName())) {
            logisticPeopleName.setText(orderdetails.getGetCourierName());
        } else {
            logisticPeopleName.setText("待分配");
            call_phone.setVisibility(View.GONE);
            exspect_time_linear.setVisibility(View.GONE);
        }
        if (StringUtils.notEmpty(orderdetails.getGetCourierPhone())) {
            logisticPeoplePhone.setText(orderdetails.getGetCourierPhone());
        } else {
            logisticPeoplePhone.setText("待分配");
            call_phone.setVisibility(View.GONE);
            exspect_time_linear.setVisibility(View.GONE);
        }

        Bundle arguments = getArguments();
        // If arguments are present, both keys must be set: the log line dereferences data, and
        // addAll fails on a null list.
        if (arguments != null) {
            data = arguments.getParcelable("data");
            ArrayList<ChageOrderSimpleDatail> itemData = arguments.getParcelableArrayList("itemData");
            L.d("批次的订单的状态" + data.getDisplayStatus() + "data======" + data);
            passlistData.clear();
            passlistData.addAll(itemData);
            // The item container is only ever made visible here; an empty list leaves it in its
            // layout state.
            if (passlistData.size() > 0) {
                lotItemlistContainer.setVisibility(View.VISIBLE);
            }
            adapterItem.notifyDataSetChanged();
            changeElevation();
        }
        // Tracking is fetched in both cases. Without a lot, the request carries the order id and
        // lot id "0".
        getLogisticData();

    }


    public void initListView() {
        // The tracking adapter gets the application context of the parent's activity; the item
        // adapter gets this fragment's activity and the status master data.
        adapters = new LogistivListViewAdapter(getParentFragment().getActivity().getApplicationContext());
        adapters.setData(lotlistData);
        logistic_listview.setAdapter(adapters);
        adapterItem = new ListViewAdapter(getActivity(), passlistData,masterData);
        listview.setAdapter(adapterItem);
    }

    /**
     * Replaces the lot and its items, refreshes the rating block, then fetches delivery slots,
     * which opens the picker when any exist. The tracking list and header are not re-requested
     * here.
     */
    public void sendData(LogisticsData sendData, ArrayList<ChageOrderSimpleDatail> itemData) {
        this.data = sendData;
        passlistData.clear();
        passlistData.addAll(itemData);
        adapterItem.notifyDataSetChanged();
        L.d("data============" + data.toString());
        changeElevation();
        getTimeData();//获取时间
    }

    /**
     * The rating block appears only when the lot status is D09 and the order status is neither D03
     * nor D12. Once shown, it is never hidden again here.
     */
    private void changeElevation() {
        if (data == null) return;
        if (orderdetails.getDisplayStatus().equals("D03")||
                orderdetails.getDisplayStatus().equals("D12")){
            return;
        }
        if (data.getDisplayStatus().equals("D09")) {
            elevation_linear.setVisibility(View.VISIBLE);
            // Both ratings go through Integer.parseInt, so they must be whole-number strings. For
            // example, "4" shows four stars, while null or "4.5" throws NumberFormatException.
            custom_ratingbar_delivery.setRating(Integer.parseInt(data.getEvalLogistics()));
            custom_ratingbar_wash.setRating(Integer.parseInt(data.getEvalWash()));
            if (StringUtils.notEmpty(data.getEvalRemark())) {
                elevationremark.setText(data.getEvalRemark());
            } else {
                elevationremark.setText("暂无评论");
            }
        }
    }

    /***
     * ui显示上显示订单的状态
     */
    private void setDataToUI() {
        // Runs only after a successful tracking response. The header therefore shows lot values
        // only once that request succeeds, and order statuses D03 and D12 keep the order-level
        // values set in initView.
        if (data == null) return;
        if (orderdetails.getDisplayStatus().equals("D03")||
                orderdetails.getDisplayStatus().equals("D12")){
            return;
        }
        String displayStatus = data.getDisplayStatus();
        OrderConfig.showOrderState(meterialTypes, logisticsOderState, displayStatus);
        lotId.setText("批次号:" + data.getLotId());
        logisticPeopleName.setText(data.getSendCourierName());
        logisticPeoplePhone.setText(data.getSendCourierPhone());
        logisticPeopleTime.setText(data.getExpectSendTime());

        // Views are only ever hidden, never re-shown. A control hidden for one status stays hidden
        // if a later lot has a different status.
        if (displayStatus.equals("D01") || displayStatus.equals("D02") ||
                displayStatus.equals("D11") || displayStatus.equals("D12")
        ||displayStatus.equals("D03") || displayStatus.equals("D08")||displayStatus.equals("D09")) {
            change_exspect_time.setVisibility(View.GONE);
        }

        if (displayStatus.equals("D01") || displayStatus.equals("D02") ||
                displayStatus.equals("D11")) {
            exspect_time_linear.setVisibility(View.GONE);
        }

    }



    @Override
    public void CheckResponseData(String result, String resultData) {

    }

    @Override
    public void RequestError() {
        // Dismisses the shared loading dialog on a request error.
        if (loadingLog != null) {
            loadingLog.dismiss();
        }
    }

    private void permissionRequestCall(String phone) {
        //检查是否授予了某项特性的权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //用户未授予权限，申请权限
            //参数1：当前的Activity ;
            // 参数2：需要请求的权限
            //参数3：请求权限的请求码,所定义的常量只要是int值就可以
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            //用户已经允许过该权限
            call(phone);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void call(String phone) {
//创建打开系统拨号器的隐式Intent对象
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        //需要采用新任务栈的方式启动Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//启动Activity
        startActivity(intent);
    }

    @OnClick({R.id.change_addr, R.id.call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears any earlier slots before refetching; onSuccess clears them again before
            // refilling.
            case R.id.change_addr:
                yearDate.clear();
                timeDate.clear();
                getTimeData();
                break;
            case R.id.call_phone:
                // The number is read back from the label, so it is whatever initView or
                // setDataToUI last wrote. A blank label returns without dialing.
                String text = logisticPeoplePhone.getText().toString().trim();
                if (!StringUtils.notEmpty(text)) {
                    return;
                }
                permissionRequestCall(text);
                break;

        }
    }

    /**
     * timeDate must have at least as many entries as yearDate. For example, yearDate ["d1"] with
     * timeDate [["09:00-11:00","14:00-16:00"]] yields one date node with two slot children.
     */
    public void initCates() {
        List<Item> cates = new ArrayList<>();

        for (int i = 0; i < yearDate.size(); i++) {
            Item cate = new Item();
            cate.name = yearDate.get(i);
            List<String> dateTimeStr = timeDate.get(i);
            List<Item> mTimesDatas = new ArrayList<>();

            for (int j = 0; j < dateTimeStr.size(); j++) {
                Item mTimesData = new Item();
                mTimesData.name = dateTimeStr.get(j);
                mTimesDatas.add(mTimesData);
            }

            cate.items = mTimesDatas;
            cates.add(cate);
        }
        this.cates = cates;
    }

    /**
     * Shows the loading dialog only if it is not already up, then asks the slot endpoint for the
     * current lot, or for the whole order with lot id "0". The response fills yearDate and
     * timeDate and opens the picker.
     */
    public void getTimeData() {
        if (null != loadingLog && !loadingLog.isShowing()) {
            loadingLog.show();
        }

        OdersDertailsActivity pactivity = ((LogisticsFragment) getParentFragment()).getPactivity();
        boolean isnet = pactivity.inspectNet();
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("dv", pactivity.getDv());
        mMap.put("sid", pactivity.getSid());
        if (data != null) {
            mMap.put("orderId", data.getOrderId());
            mMap.put("lotId", data.getLotId());
        } else {
            mMap.put("orderId", orderdetails.getOrderId());
            mMap.put("lotId", "0");
        }
        mMap.put("ctc", pactivity.getCtc());
        mMap.put("up", pactivity.getUp());
        mMap.put("av", PhoneConfig.AVNUMBER);
        HttpClientManager.getJsonData(isnet, "c/lot/send-slot.do", mMap, new StringHttpCallBack() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                ((MainActivity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    String result = object.getString("result");
                    if (result.equals("00")) {
                        yearDate.clear();
                        timeDate.clear();
                        // sendSlots is keyed by the lot id, or, without a lot, by the order id
                        // with "1" appended: order "A100" reads key "A1001". A missing key throws
                        // JSONException, which is caught below, so no picker opens.
                        JSONObject sendSlots = object.getJSONObject("sendSlots");
                        JSONArray btcid = null;
                        if (data != null) {
                            btcid = sendSlots.getJSONArray(data.getLotId());//批次编号
                        } else {
                            btcid = sendSlots.getJSONArray(orderdetails.getOrderId() + "1");
                        }

                        // Each array element maps date keys to arrays of {start, end} objects and
                        // is flattened into the parallel lists. For example,
                        // {"d":[{"start":"09:00","end":"11:00"}]} adds "d" to yearDate and
                        // ["09:00-11:00"] to timeDate.
                        for (int i = 0; i < btcid.length(); i++) {
                            JSONObject objectdata = btcid.getJSONObject(i);
                            Iterator<String> keys = objectdata.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                yearDate.add(next);//时间
                                JSONArray valuesDatas = objectdata.getJSONArray(next);//具体时间
                                List<String> listTimeDate = new ArrayList<>();
                                for (int j = 0; j < valuesDatas.length(); j++) {
                                    JSONObject timedata = valuesDatas.getJSONObject(j);
                                    String start = timedata.getString("start");
                                    String end = timedata.getString("end");
                                    listTimeDate.add(start + "-" + end);
                                }
                                timeDate.add(listTimeDate);
                            }
                        }
                        // Opens the picker only if at least one date was parsed.
                        initPopTimeWindow();

                    } else {
                        // Any result other than "00" goes to the host activity's handleCode with
                        // the endpoint name and the message, or an empty message when "msg" is
                        // absent.
                        String msg = object.has("msg") ? object.getString("msg") : "";
                        ((OdersDertailsActivity) getActivity()).handleCode("c/lot/send-slot.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Uses the same parameters as getTimeData against the logistics endpoint. On success it
     * replaces the tracking list and then refreshes the header through setDataToUI.
     */
    public void getLogisticData() {
        if (null != loadingLog && !loadingLog.isShowing()) {
            loadingLog.show();
        }

        OdersDertailsActivity pactivity = ((LogisticsFragment) getParentFragment()).getPactivity();
        boolean isnet = pactivity.inspectNet();
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("dv", pactivity.getDv());
        mMap.put("sid", pactivity.getSid());
        if (data != null) {
            mMap.put("orderId", data.getOrderId());
            mMap.put("lotId", data.getLotId());
        } else {
            mMap.put("orderId", orderdetails.getOrderId());
            mMap.put("lotId", "0");
        }
        mMap.put("ctc", pactivity.getCtc());
        mMap.put("up", pactivity.getUp());
        mMap.put("av", PhoneConfig.AVNUMBER);
        HttpClientManager.getJsonData(isnet, "c/client/logistics.do", mMap, new StringHttpCallBack() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                ((MainActivity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    String result = object.getString("result");
                    if (result.equals("00")) {

                        List<LogisticDetailsInfo> logisticDetailsInfos = pareJsondata(t);
                        // Reversed before display, so the last entry in the parsed list is shown
                        // first.
                        Collections.reverse(logisticDetailsInfos);
                        lotlistData.clear();
                        lotlistData.addAll(logisticDetailsInfos);
                        adapters.setData(lotlistData);
                        listview.setSelection(1);
                        setDataToUI();
                    } else {
                        String msg = object.has("msg") ? object.getString("msg") : "";
                        ((OdersDertailsActivity) getActivity()).handleCode("c/client/logistics.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Does nothing when no lot is set, since the lot id comes from data. time must be set by the
     * picker. On success, only the displayed time changes.
     */
    private void postData() {
        if (data == null) return;

        OdersDertailsActivity pactivity = ((LogisticsFragment) getParentFragment()).getPactivity();
        boolean isnet = pactivity.inspectNet();
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("sid", pactivity.getSid());
        mMap.put("dv", pactivity.getDv());
        mMap.put("av", PhoneConfig.AVNUMBER);
        mMap.put("lotId", data.getLotId());
        // time is set by the picker's selection callback just before its only call here.
        mMap.put("sendTime", time);
        mMap.put("ctc", pactivity.getCtc());
        mMap.put("up", pactivity.getUp());
        HttpClientManager.postJsonData(isnet, "c/lot/modify-send-time.do", mMap, new StringHttpCallBack() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                ((MainActivity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    String result = object.getString("result");
                    if (result.equals("00")) {
                        // Only the label changes. data still holds the old expected time, so a
                        // later setDataToUI would show the old value again.
                        logisticPeopleTime.setText(time);
                    } else {
                        String msg = object.has("msg") ? object.getString("msg") : "";
                        ((OdersDertailsActivity) getActivity()).handleCode("c/lot/modify-send-time.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dismiss is safe to call when the dialog is not showing; the null check covers calls before
     * initView has run.
     */
    private void hideloadingDialog() {
        if (loadingLog != null) {
            loadingLog.dismiss();
        }
    }

    private void initPopTimeWindow() {
        // With no dates there is no picker, and popupWindow keeps its previous instance.
        if (yearDate.size() <= 0) return;

        popupWindow = new TimeDataWindow(getActivity(), yearDate, timeDate);
        // Anchored at the bottom center of the activity's content_View. That view must exist in
        // the host activity's layout.
        popupWindow.showAtLocation(getActivity().findViewById(R.id.content_View),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The listener's data parameter shadows the field, so the field is reached through
        // PackageFragment.this. A selection posts at once, with no confirm step.
        popupWindow.setOnSelectedListener(new OnSelectedListener<String>() {
            @Override
            public void OnSelected(View view, String data) {
                L.e("time==============" + data+"  data.getLotId()=="+ (PackageFragment.this.data != null ? PackageFragment.this.data.getLotId() : null));
                time = data;
                postData();
            }
        });
        //监听矩形框的消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // TimeAdapter.map is static and shared by every picker. Clearing it on dismiss
                // keeps a previous selection from showing in the next picker. The background alpha
                // is then restored to fully opaque.
                TimeAdapter.map.clear();
                popupWindow.getAdapter().notifyDataSetChanged();
                popupWindow.setBackgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Delegates parsing of the whole logistics response to ParseDataKeyValue.
     */
    public List<LogisticDetailsInfo> pareJsondata(String t) {
        return ParseDataKeyValue.parseLogisticDetailsInfoListData(t);
    }

}
