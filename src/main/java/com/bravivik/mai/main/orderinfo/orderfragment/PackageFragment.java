/*
 * Shows the logistics of one order, or of one lot of it, inside a parent LogisticsFragment:
 * courier name and phone, status text, expected send time, ratings, the lot's item list and a
 * timeline of logistics events. initView reads the order from the host activity and fills the
 * header. It takes an optional lot and item list from the arguments, then calls loadLogistics,
 * whose reply refreshes the timeline and, through updateLogisticInfo, the header. The phone icon
 * goes through a runtime permission flow before opening the dialer. The change_addr control
 * fetches send slots, shows a TimePopup and posts the chosen time through modifySendTime. When
 * logisticsData is null, every request falls back to the order id with lotId "0".
 */
package com.bravivik.mai.main.orderinfo.orderfragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.constant.OrderDataUtils;
import com.bravivik.mai.listener.OnViewActionListener;
import com.bravivik.mai.main.adapter.ListViewAdapter;
import com.bravivik.mai.main.adapter.LogistivListViewAdapter;
import com.bravivik.mai.main.adapter.TimeAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.LogisticDetailsInfo;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.TimePopup;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * listView的fragment
 */
public class PackageFragment extends BaseFragment {

    /**
     * Timeline of logistics events, fed by logisticAdapter from the logisticDetails list.
     */
    @BindView(R.id.logistic_lot_info)
    MyListView logistic_listview;
    /**
     * Items of the current lot, fed by itemAdapter from itemDataList; its container is only made
     * visible when at least one item arrives through the arguments.
     */
    @BindView(R.id.listview)
    MyListView listview;
    public ListViewAdapter itemAdapter;
    public LogistivListViewAdapter logisticAdapter;
    @BindView(R.id.logistic_people_name)
    TextView logisticPeopleName;
    @BindView(R.id.logistic_people_phone)
    TextView logisticPeoplePhone;
    @BindView(R.id.logistic_people_time)
    TextView logisticPeopleTime;
    @BindView(R.id.logistics_oder_state)
    TextView logisticsOderState;
    @BindView(R.id.custom_ratingbar_delivery)
    RatingBar custom_ratingbar_delivery;
    @BindView(R.id.custom_ratingbar_wash)
    RatingBar custom_ratingbar_wash;
    @BindView(R.id.elevationremark)
    TextView elevationremark;
    @BindView(R.id.elevation_linear)
    LinearLayout elevation_linear;
    @BindView(R.id.lotItemlistContainer)
    LinearLayout lotItemlistContainer;
    @BindView(R.id.call_phone)
    ImageView call_phone;
    @BindView(R.id.change_exspect_time)
    RelativeLayout change_exspect_time;
    @BindView(R.id.exspect_time_linear)
    LinearLayout exspect_time_linear;
    @BindView(R.id.lotId)
    TextView lotId;
    /**
     * Shared by reference with logisticAdapter since initAdapters, so loadLogistics refills this
     * same list in place instead of replacing it.
     */
    public List<LogisticDetailsInfo> logisticDetails = new ArrayList<LogisticDetailsInfo>();
    /**
     * Backing list of itemAdapter; it is cleared and refilled rather than reassigned, so the
     * adapter keeps seeing the current items.
     */
    private ArrayList<ChageOrderSimpleDatail> itemDataList = new ArrayList<>();
    private OrderDetails orderDetails = null;
    private List<MeterialType> meterialTypes;
    /**
     * Value from the host activity's getVerCheckUrl, used both to filter status types and by
     * ListViewAdapter.
     */
    private String orderKind;
    private LoadingDialog loadingDialog;
    private TimePopup timePopup;
    /**
     * Day keys for the time picker, index-aligned with timeRangeList: entry i of timeRangeList
     * holds the "start-end" slots of day i.
     */
    private List<String> timeList = new ArrayList<>();
    private List<List<String>> timeRangeList = new ArrayList<>();
    /**
     * Lot shown by this page; null means the page stands for the whole order, and requests then
     * send the order id with lotId "0".
     */
    private LogisticsData logisticsData;
    /**
     * Time chosen in the popup, kept so the success callback of modifySendTime can show it.
     */
    private String selectedSendTime;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_package;
    }

    /**
     * Reads the order, loading dialog and order kind from the activity reached through the parent
     * fragment, so this fragment must be hosted by a LogisticsFragment or the cast fails.
     * orderKind must be set before initAdapters because ListViewAdapter receives it, and
     * initAdapters must run before itemAdapter is notified below.
     */
    @Override
    public void initView(View v, Bundle savedInstanceState) {
        OdersDertailsActivity ordersDetailActivity = ((LogisticsFragment) getParentFragment()).getOrderActivity();
        orderDetails=ordersDetailActivity.getOrderDetails();
        loadingDialog = ordersDetailActivity.getLoadingDialog();
        orderKind = ordersDetailActivity.getVerCheckUrl();
        // Keeps only the material types whose code is DISPLAY_STATUS; OrderDataUtils uses them to
        // turn a status code into the status text.
        meterialTypes = ResponseParser.filterMaterialTypesByCode(orderKind,"DISPLAY_STATUS");
        String displayStatus = orderDetails.getDisplayStatus();
        initAdapters();
        OrderDataUtils.setOrderStatusText(meterialTypes,logisticsOderState,displayStatus);
        // For these order statuses both the change-time entry and the expected-time row are
        // hidden. No code here sets them visible again, so later updates can only hide more.
        if (displayStatus.equals("D01")||displayStatus.equals("D02")||displayStatus.equals("D11")
                ||displayStatus.equals("D12")||displayStatus.equals("D03")||orderDetails.getDisplayStatus().equals("D98")) {
            change_exspect_time.setVisibility(View.GONE);
            exspect_time_linear.setVisibility(View.GONE);
       }

        // Without a courier name there is no one to call, so a placeholder text is shown and the
        // call button and expected-time row are hidden. The phone check below repeats this for a
        // missing number.
        if (StringUtils.isNotEmpty(orderDetails.getGetCourierName())) {
            logisticPeopleName.setText(orderDetails.getGetCourierName());
        }else {
            logisticPeopleName.setText("待分配");
            call_phone.setVisibility(View.GONE);
            exspect_time_linear.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(orderDetails.getGetCourierPhone())) {
            logisticPeoplePhone.setText(orderDetails.getGetCourierPhone());
        }else {
            logisticPeoplePhone.setText("待分配");
            call_phone.setVisibility(View.GONE);
            exspect_time_linear.setVisibility(View.GONE);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The arguments carry the lot under "data" and its items under "itemData"; both are
            // read only when arguments exist, otherwise the page stays at order level.
            logisticsData = arguments.getParcelable("data");
            ArrayList<ChageOrderSimpleDatail> chageOrderSimpleDatails = arguments.getParcelableArrayList("itemData");
            LogUtils.debug("批次的订单的状态" + logisticsData.getDisplayStatus() + "data======" +logisticsData );
            itemDataList.clear();
            itemDataList.addAll(chageOrderSimpleDatails);
            if(itemDataList.size()>0){
                lotItemlistContainer.setVisibility(View.VISIBLE);
            }
            itemAdapter.notifyDataSetChanged();
            updateEvaluation();
        }
        // Always runs, with or without a lot, so the timeline and lot header are loaded on first
        // display.
        loadLogistics();
    }

    /**
     * The timeline adapter is built on the application context and the item adapter on the
     * activity. Both are given the fragment's own lists, which later code mutates in place.
     */
    public void initAdapters() {
           logisticAdapter= new LogistivListViewAdapter(getParentFragment().getActivity().getApplicationContext());
            logisticAdapter.setData(logisticDetails);
            logistic_listview.setAdapter(logisticAdapter);
           itemAdapter= new ListViewAdapter(getActivity(), itemDataList,orderKind );
            listview.setAdapter(itemAdapter);
    }

    /**
     * Switches the page to another lot: replaces the items, redraws the rating block and reloads
     * the timeline for the new lot id. It needs initView to have run first, since itemAdapter is
     * created there. Unlike the argument path, it does not change the item container's visibility.
     */
    public void setLogisticsAndItems(LogisticsData data, ArrayList<ChageOrderSimpleDatail> simpleDatails) {
        logisticsData = data;
        itemDataList.clear();
        itemDataList.addAll(simpleDatails);
        itemAdapter.notifyDataSetChanged();
        updateEvaluation();
        loadLogistics();
    }

    /**
     *  展示批次的评价信息
     */
    private void updateEvaluation() {
        // With no lot there are no ratings to show.
        if (logisticsData == null) {
            return;
        }
        // For order status D03 or D12 the rating block is left untouched. Otherwise it is shown
        // only when the lot status is D09, with both rating strings parsed as whole numbers, so
        // they are expected to be numeric.
        if (orderDetails.getDisplayStatus().equals("D03") || orderDetails.getDisplayStatus().equals("D12")) {

        } else if (logisticsData.getDisplayStatus().equals("D09")) {//展示 物流评价
            elevation_linear.setVisibility(View.VISIBLE);
            custom_ratingbar_delivery.setRating(Integer.parseInt(logisticsData.getEvalLogistics()));
            custom_ratingbar_wash.setRating(Integer.parseInt(logisticsData.getEvalWash()));
            if (StringUtils.isNotEmpty(logisticsData.getEvalRemark())) {
                elevationremark.setText(logisticsData.getEvalRemark());
            }else {
                elevationremark.setText("暂无评论");
            }
        }
    }

    /**
     * 按批次状态展示物流人员、预计送达时间，并控制修改时间入口的显示
     */
    private void updateLogisticInfo() {

        // Called only after a successful logistics load, so the header then shows the lot's send
        // courier and expected time in place of the order's courier set in initView.
        if (logisticsData == null) {
            return;
        }
        // As in updateEvaluation, order status D03 or D12 leaves the header as initView set it.
        if (orderDetails.getDisplayStatus().equals("D03") || orderDetails.getDisplayStatus().equals("D12")) {
        }else {
            String displayStatus=logisticsData.getDisplayStatus();
            OrderDataUtils.setOrderStatusText(meterialTypes,logisticsOderState,displayStatus);
            lotId.setText("批次号:"+logisticsData.getLotId());
            logisticPeopleName.setText(logisticsData.getSendCourierName());
            logisticPeoplePhone.setText(logisticsData.getSendCourierPhone());
            logisticPeopleTime.setText(logisticsData.getExpectSendTime());
            // The change-time entry is hidden for a wider set of lot statuses than in initView
            // (D08 and D09 are added), and also when the order status is D98.
            if (displayStatus.equals("D01")||displayStatus.equals("D02")||displayStatus.equals("D11")
                    ||displayStatus.equals("D12")||displayStatus.equals("D03")||displayStatus.equals("D08")
                    ||displayStatus.equals("D09")||orderDetails.getDisplayStatus().equals("D98")) {
                change_exspect_time.setVisibility(View.GONE);
            }
            if (displayStatus.equals("D01")||displayStatus.equals("D02")||displayStatus.equals("D11")) {
                exspect_time_linear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both the call icon and the change_addr control route here, dispatched on the view id.
     */
    @OnClick({R.id.call_phone, R.id.change_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // The number is read back from the header text, so after a lot load it is the
                // lot's send courier phone. An empty text does nothing.
                String number = logisticPeoplePhone.getText().toString().trim();
                if (StringUtils.isNotEmpty(number)) {
                    permissionRequestCall(number);
                }
                break;
            case R.id.change_addr:
                // Empties the picker lists before the request so stale slots are never shown if it
                // fails; onSuccess clears them again before filling.
                timeList.clear();
                timeRangeList.clear();
                loadSendSlots();
                break;
        }
    }

    /**
     * 权限请求判断
     */
    private void permissionRequestCall(String phoneNum) {
        LogUtils.debug("===" + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE));
        // 检查权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) { //打开拨打电话权限
            //如果没有授予该权限，就去提示用户请求
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                showPermissionSnackbar("需要打开电话权限直接进行拨打电话，方便您的操作");
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 444);
            }
        } else {
            call(phoneNum);
        }
    }

    /**
     * 权限未开启提示
     *
     * @param text
     */
    private void showPermissionSnackbar(String text) {
        Snackbar.make(logistic_listview, text, Snackbar.LENGTH_INDEFINITE).setAction("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 444);
            }
        }).setDuration(3000).show();
    }

    /**
     * On grant, the dialer gets the number read again from the header text, since the original
     * argument of permissionRequestCall is not kept. On a denial that may still be re-asked, the
     * rationale snackbar returns. On a permanent denial, a snackbar action opens this app's system
     * settings page with request code 101.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 444) {
            //得到权限或者失去权限的情况
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call(logisticPeoplePhone.getText().toString().trim());
            } else {
                //选择了拒绝并没有勾选不再询问
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                    showPermissionSnackbar("需要打开电话权限直接进行拨打电话，方便您的操作");
                } else {//如果用户选择了拒绝，并且不在提示。我们可通过dialog提示用户手动打开权限。
                    Snackbar.make(logistic_listview, "需要打开权限才能使用该功能，您也可以前往设置->应用->开启权限", Snackbar.LENGTH_INDEFINITE)
                            .setAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //打开此应用信息界面，手动去开启权限
                                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, 101);
                                }
                            }).show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Request code 101 marks a return from the app settings page; if CALL_PHONE is still not
     * granted, a toast tells the user the permission is needed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(getActivity(), "需要授权电话权限，才能拨打电话");
        }

    }

    /**
     * 跳转到拨号界面
     *
     * @param phoneNumber
     */
    private void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * 获取物流时间选择时间区域
     */
    public void loadSendSlots() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OdersDertailsActivity odersDertailsActivity = ((LogisticsFragment) getParentFragment()).getOrderActivity();
        boolean isNetworkAvailable = odersDertailsActivity.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("dv", odersDertailsActivity.getDv());
        params.put("sid", odersDertailsActivity.getSid());
        if (logisticsData != null) {
            params.put("orderId", logisticsData.getOrderId());
            params.put("lotId", logisticsData.getLotId());
        }else {
            params.put("orderId", orderDetails.getOrderId());
            params.put("lotId", "0");
        }


        params.put("ctc", odersDertailsActivity.getCtc());
        params.put("up", odersDertailsActivity.getUp());
        params.put("av", AppUtils.VERSION_NAME);// APP版本号
        HttpClientManager.get(isNetworkAvailable, "c/lot/send-slot.do", params, new StringCallback(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                ((OdersDertailsActivity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String res) {
                hideloadingDialog();
                try {
                    JSONObject json = new JSONObject(res);
                    String result = json.getString("result");
                    if (result.equals("00")) {

                        timeList.clear();
                        timeRangeList.clear();
                        JSONArray sendSlotsDate = null;
                        // The reply's sendSlots object is keyed by lot id, or by the order id with
                        // "1" appended when no lot is set. A missing key throws JSONException and
                        // no picker opens.
                        JSONObject jsonObject = json.getJSONObject("sendSlots");
                        if (logisticsData != null) {
                            sendSlotsDate = jsonObject.getJSONArray(logisticsData.getLotId());
                        }else {
                            sendSlotsDate = jsonObject.getJSONArray(orderDetails.getOrderId()+"1");
                        }
                        // Each array element maps day keys to arrays of {start, end} objects. For
                        // example, a key "d1" holding slots 09:00–11:00 and 14:00–16:00 adds "d1"
                        // to timeList and ["09:00-11:00", "14:00-16:00"] to timeRangeList. Days
                        // with an empty array are skipped in both lists, keeping them
                        // index-aligned.
                        for (int i = 0; i < sendSlotsDate.length(); i++) {
                            JSONObject dataObject = sendSlotsDate.getJSONObject(i);
                            Iterator<String> it = dataObject.keys();// 获取json对象中的所有key值
                            List<String> dateRange = null;
                            while (it.hasNext()) {// 遍历JSONObject
                                String key = it.next().toString();// 获得key
                                JSONArray value = dataObject.getJSONArray(key);
                                if (value.length() > 0) {
                                    timeList.add(key);
                                    dateRange = new ArrayList<>();
                                    for (int j = 0; j < value.length(); j++) {
                                        JSONObject object = value.getJSONObject(j);
                                        dateRange.add(object.getString("start") + "-" + object.getString("end"));
                                    }
                                    timeRangeList.add(dateRange);
                                }

                            }
                        }
                        showTimePicker();
                    } else {
                        ((OdersDertailsActivity) getActivity()).handleCode("c/lot/send-slot.do", result, json.has("msg") ? json.getString("msg") : "");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取批次物流信息(需要lotId和订单id)
     */
    public void loadLogistics() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OdersDertailsActivity odersDertailsActivity = ((LogisticsFragment) getParentFragment()).getOrderActivity();
        // 检查网络链接
        boolean isNetworkAvailable = odersDertailsActivity.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("dv", odersDertailsActivity.getDv());
        params.put("sid", odersDertailsActivity.getSid());
        if (logisticsData != null) {
            params.put("orderId", logisticsData.getOrderId());
            params.put("lotId", logisticsData.getLotId());
        }else {
            params.put("orderId", orderDetails.getOrderId());
            params.put("lotId", "0");
        }
        params.put("ctc", odersDertailsActivity.getCtc());
        params.put("up", odersDertailsActivity.getUp());
        params.put("av", AppUtils.VERSION_NAME);// APP版本号
        HttpClientManager.get(isNetworkAvailable, "c/client/logistics.do", params, new StringCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                ((OdersDertailsActivity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String res) {
                hideloadingDialog();
                try {

                    JSONObject json = new JSONObject(res);
                    String result = json.getString("result");
                    if (result.equals("00")) {
                        // This local list shadows the field, hence the PackageFragment.this
                        // qualifier below. The parsed events are reversed before display, so the
                        // last parsed entry shows first.
                        List<LogisticDetailsInfo> logisticDetails = parseLogistics(res);
                        Collections.reverse(logisticDetails);

                        // Refills the shared list in place and hands it to the adapter again, so
                        // the adapter always refers to the same list object.
                        PackageFragment.this.logisticDetails.clear();
                        PackageFragment.this.logisticDetails.addAll(logisticDetails);
                        logisticAdapter.setData(PackageFragment.this.logisticDetails);
                        listview.setSelection(1);

                        updateLogisticInfo();
                    } else {
                        ((OdersDertailsActivity) getActivity()).handleCode("c/client/logistics.do", result, json.has("msg") ? json.getString("msg") : "");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * 解析
     *
     * @param res
     * @return
     */
    public List<LogisticDetailsInfo> parseLogistics(String res) {
        return ResponseParser.parseLogisticDetails(res);
    }


    /**
     * 修改物流时间
     */
    private void modifySendTime() {
        OdersDertailsActivity odersDertailsActivity = ((LogisticsFragment) getParentFragment()).getOrderActivity();
        // 检查网络链接
        boolean isNetworkAvailable = odersDertailsActivity.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("sid", odersDertailsActivity.getSid());
        params.put("dv", odersDertailsActivity.getDv());
        params.put("av", AppUtils.VERSION_NAME);// APP版本号
        params.put("lotId", logisticsData.getLotId());
        params.put("sendTime", selectedSendTime);
        params.put("ctc", odersDertailsActivity.getCtc());
        params.put("up", odersDertailsActivity.getUp());
        HttpClientManager.post(isNetworkAvailable, "c/lot/modify-send-time.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                ((OdersDertailsActivity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String res) {
                hideloadingDialog();
                try {
                    JSONObject json = new JSONObject(res);
                    String result = json.getString("result");
                    if (result.equals("00")) {
                        logisticPeopleTime.setText(selectedSendTime);
                    } else {
                        ((OdersDertailsActivity) getActivity()).handleCode("c/lot/modify-send-time.do", result, json.has("msg") ? json.getString("msg") : "");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });
    }


    /**
     * 隐藏进度条
     */
    private void hideloadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Nothing to do here: each request in this class handles its reply in its own callback.
     */
    @Override
    public void CheckResponseData(String url, String res) {

    }

    /**
     * Only the loading dialog needs to be undone when a request fails at this level.
     */
    @Override
    public void RequestError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 展示时间选择
     */
    private void showTimePicker() {
        if (timeList.size() <= 0)
            return;
        timePopup = new TimePopup(getActivity(), timeList, timeRangeList);
        timePopup.showAtLocation((View) getActivity().findViewById(R.id.content_View), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        timePopup.setSelectListener(new OnViewActionListener<String>() {
            @Override
            public void onViewAction(View view, String data) {
                // A picked time is always remembered, but it is only sent when a lot is set; at
                // order level the selection has no further effect.
                LogUtils.error("time==============" + data+"  data.getLotId()=="+(logisticsData != null ? logisticsData.getLotId() : "0"));
                selectedSendTime = data;
                if (logisticsData != null) {
                    modifySendTime();
                }
            }
        });

        // On dismiss the static selection map of TimeAdapter is cleared, so the next popup starts
        // with nothing selected, and the window background alpha is restored to fully opaque.
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TimeAdapter.map.clear();
                timePopup.getAdapter().notifyDataSetChanged();
                timePopup.setBackgroundAlpha(1.0f);
                timePopup.dismiss();
            }
        });
    }

}
