/*
 * Lets the user pick a station on a map and in a list, then returns the choice. initView takes the
 * preselected station from the intent and, when the intent carries nonzero coordinates, requests
 * nearby stations at once. Otherwise the first location fix or location error triggers the
 * request, and the initialLoad flag keeps it to one request. The response fills stationList, which
 * the adapter shares, and redraws the map markers with the selected station highlighted. Tapping a
 * row copies that station into selectedStation and redraws; confirm sends selectedStation back
 * with RESULT_OK under the key "data".
 */
package com.bravivik.mai.main.preoders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.base.LocationActivity;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.bean.StationData;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoresAddrActivity extends LocationActivity {

    @BindView(R.id.recycler_view)RecyclerView recycler_view;
    @BindView(R.id.bmapView)MapView mMapView;
    @BindView(R.id.confirm)Button confirm;
    @BindView(R.id.mapLocation) ImageView mapLocation;
    private BaiduMap baiduMap;
    /**
     * Accuracy radius of the last fix, passed to the map's location marker.
     */
    private float radius;
    private double latitude;
    private double longitude;
    private StoresViewAdapter storesAdapter;
    /**
     * Same list instance the adapter reads, so it is filled in place and never replaced; the
     * adapter only shows new items after notifyDataSetChanged.
     */
    private List<StationData> stationList = new ArrayList<>();
    /**
     * Marker options for the current draw; cleared together with the map so repeated draws do not
     * pile up.
     */
    private List<OverlayOptions> overlays = new ArrayList<>();
    private Context context;
    /**
     * Taken from the stations response and copied into the selected station on item click.
     */
    private String baseUrl;
    /**
     * Set by the locate button so that the next fix also moves the map to the user; cleared once
     * the map has been updated.
     */
    private boolean pendingLocate;
    private LoadingDialog dialog;
    /**
     * Filled from the intent extra and later changed in place by applySelectedStation; it is the
     * object returned on confirm. initRecycler, scrollToSelected and addMarkers read its org id,
     * so the stationData extra is required.
     */
    private SelfStationData selectedStation;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stores_addr;
    }

    @Override
    protected void initView() {
        context = this;
        setToolBar(R.id.toolbar, null);
        dialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        Intent intent = getIntent();
        if (intent.hasExtra("stationData")) {
            selectedStation = intent.getParcelableExtra("stationData");
        }
        // The dialog is dismissed only in the request callbacks.
        showLoadingDialog();
        initMap();
        initRecycler();
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            // A zero latitude or longitude counts as no position; initialLoad stays true and the
            // request waits for the location callbacks instead.
            if (latitude == 0 || longitude == 0) {
                return;
            }
            if (initialLoad) {//进来后加载门店接口
                requestStations();
                initialLoad = false;
            }
        }
    }

    /**
     * Initialized at construction, before initView runs, so the first caller among initView,
     * locationSuccess and locationErro makes the request and the others skip it.
     */
    private boolean initialLoad= true;

    public void requestStations() {
        // The query carries session values plus the current latitude and longitude, taken either
        // from the intent or from the latest fix.
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("longitude", longitude + "");//经度
        params.put("latitude", latitude + "");//纬度
        HttpClientManager.get(inspectNet(), "xyl/internal/stations.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 隐藏等待框
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String json) {
                // Hidden before parsing, so a malformed reply that ends in the JSONException
                // handler does not leave the dialog showing.
                hideloadingDialog();
                try {
                    JSONObject respJson = new JSONObject(json);
                    String result = respJson.getString("result");
                    // "00" is the only result treated as success; any other result goes to
                    // handleCode with the reply's msg, or an empty string when msg is missing.
                    if (result.equals("00")) {
                        JSONObject data = respJson.getJSONObject("data");
                        baseUrl = data.getString("baseUrl");
                        parseStationList(data);
                        storesAdapter.notifyDataSetChanged();
                        // An empty list leaves the map without markers and skips scrolling.
                        if (stationList.size() <= 0) {
                            return;
                        }
                        scrollToSelected();
                        // Clear before adding, since addMarkers appends to overlays.
                        clearMarkers();
                        addMarkers();
                    } else {
                        String msg = respJson.has("msg") ? respJson.getString("msg") : "";
                        handleCode("c/message/summary.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scrolls the list to the row whose org id matches the selected station, or to the top when
     * none does; with org ids 7, 12 and 30 and 12 selected, position is 1.
     */
    private void scrollToSelected() {
        int position = 0;
        for (int i = 0; i < stationList.size(); i++) {
            if (stationList.get(i).getOrgId() == selectedStation.getOrgId()) {
                position = i;
                break;
            }
        }
        LogUtils.debug("position=" + position );
        recycler_view.scrollToPosition(position);
    }

    // 显示等待框
    private void showLoadingDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    // 隐藏等待框
    private void hideloadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        // Follows the user's position, shows direction and uses the default location icon.
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode,
                true, null);
        baiduMap.setMyLocationConfiguration(configuration);
        //隐藏掉缩放控件和放大缩小按钮
        mMapView.showZoomControls(false);
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        storesAdapter = new StoresViewAdapter(context, stationList);
        // Passes the preselected org id to the adapter before it is attached.
        storesAdapter.setSelectedId(selectedStation.getOrgId());
        recycler_view.setAdapter(storesAdapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtils.dp2px(context, 5.0F));
        itemDecoration.setMargins(5, 5);
        recycler_view.addItemDecoration(itemDecoration);
        // 设置点击监听器
        storesAdapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemClick(View itemView, int position, Object data) {
                handleItemClick(itemView, position, (StationData) data);
            }

            @Override
            public void onItemLongClick(View itemView, int position, Object data) {
                handleItemLongClick(itemView, position, (StationData) data);
            }

            // applySelectedStation must run before addMarkers and setSelectedId, because both read
            // selectedStation's org id; the markers are then redrawn with the new station
            // highlighted and all rows are rebound.
            public void handleItemClick(View itemView, int position, StationData data) {
                clearMarkers();
                applySelectedStation(data);
                addMarkers();
                storesAdapter.setSelectedId(selectedStation.getOrgId());
                storesAdapter.notifyDataSetChanged();
            }

            public void handleItemLongClick(View itemView, int position, StationData data) {
            }
        });
    }

    /**
     * Builds one marker per station: the one matching selectedStation gets the position icon, the
     * drop animation and dragging, and becomes the map center, while the rest share one custom
     * icon. Each marker carries the org id under "id". Station coordinates are strings, so a
     * non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    private void addMarkers() {
        BitmapDescriptor customMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_custom);
        LatLng location = null;
        for (StationData data : stationList) {
            // 构造坐标数据
            LatLng ll = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
            Bundle extraInfoBundle = new Bundle();
            // 将数据存放到extraInfoBundle
            extraInfoBundle.putInt("id", data.getOrgId());
            MarkerOptions oo;
            if (selectedStation.getOrgId() == data.getOrgId()) {
                oo = new MarkerOptions().position(ll).draggable(true)
                        .animateType(MarkerOptions.MarkerAnimateType.drop)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_position))
                        .extraInfo(extraInfoBundle);
                // If several stations share the selected id, the last one becomes the center.
                location = ll;
            } else {
                oo = new MarkerOptions().position(ll).icon(customMarker)
                        .extraInfo(extraInfoBundle);
            }
            overlays.add(oo);
        }
        centerMapOn(location);
    }

    private void centerMapOn(LatLng location) {
        baiduMap.addOverlays(overlays);// 一次性加载所有覆盖物到地图
        float currentScaleLevel = baiduMap.getMapStatus().zoom; //获取当前地图实例的缩放级别
        // Two separate updates are issued, first the pan to the selected station and then the
        // zoom; location is null when no station matches the selection.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(location); //移动到选中门店
        baiduMap.animateMapStatus(status);
        status = MapStatusUpdateFactory.zoomTo(16);                         //将缩放级别改为16
        baiduMap.animateMapStatus(status);
    }

    // 清除覆盖物
    private void clearMarkers() {
        // Clears both the local list and everything drawn on the map, including earlier markers.
        overlays.clear();
        baiduMap.clear();
    }


    @Override
    protected void permissionPermit() {
        // Starts locating once permission is granted; the client comes from LocationActivity and
        // may be null.
        if (null != mLocationClient) {
            mLocationClient.start();
        }
    }

    @Override
    public void CheckResponseData(String json, String finalMethodName) {

    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    protected void locationSuccess(BDLocation location) {
        // Keeps the fix and moves the map to it only if the locate button asked. It makes the
        // first stations request if none was made, then stops the client, so each start yields one
        // fix.
        radius = location.getRadius();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (pendingLocate) {
            updateMyLocation();
        }
        if(initialLoad){
            requestStations();
            initialLoad = false;
        }
        stopLocating();
    }

    private void updateMyLocation() {
        // Zero coordinates mean no usable fix; pendingLocate then stays true and the button keeps
        // spinning until another fix arrives.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(radius)
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        baiduMap.setMyLocationData(locationData);
        // Cleared so that later fixes do not move the map unless the button is pressed again.
        pendingLocate = false;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(
                new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(status);
        // Stops the spin started in onViewClicked.
        mapLocation.clearAnimation();
    }

    @Override
    protected void locationErro(String erroCode) {
        // A failed fix also stops the spin and still lets the first stations request go out with
        // whatever coordinates are held.
        mapLocation.clearAnimation();
        if (initialLoad) {//进来后加载门店接口
            requestStations();
            initialLoad = false;
        }
    }

    @Override
    protected void onResume() {
        // Null check because onDestroy sets mMapView to null.
        if (null != mMapView) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mMapView) {
            mMapView.onPause();
        }
        super.onPause();
    }

    private void stopLocating() {
        if (null != mLocationClient) {

            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off the location layer before the map view is destroyed, then stops locating.
        baiduMap.setMyLocationEnabled(false);
        stopLocating();
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @OnClick({R.id.confirm, R.id.mapLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Intent intent = new Intent();
                // Holds the intent's station if no row was tapped, otherwise the data copied from
                // the last tapped row.
                intent.putExtra("data", selectedStation);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.mapLocation:
                //先开始找定位
                pendingLocate = true;
                // The button spins with a linear rotation until a fix or a location error clears
                // the animation.
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R
                        .anim.anim_rotate);
                LinearInterpolator lirpInterpolator = new LinearInterpolator();
                loadAnimation.setInterpolator(lirpInterpolator);
                view.startAnimation(loadAnimation);
                if (null != mLocationClient) {
                    LogUtils.debug("----" + mLocationClient.isStarted());
                    // Restarted because locationSuccess stops the client after each fix.
                    mLocationClient.start();
                }
                break;
        }
    }

    /**
     * Appends the stations parsed from the "list" string of data; on any parse exception nothing
     * is added.
     */
    public void parseStationList(JSONObject data) {
        List<StationData> infos;
        try {
            String info = data.getString("list");
            Gson gson = new Gson();
            infos = gson.fromJson(info, new TypeToken<List<StationData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            infos = new ArrayList<>();
        }
        stationList.addAll(infos);
    }

    /**
     * 改变
     *
     * @param data StationData
     */
    private void applySelectedStation(StationData data) {
        selectedStation.setAddress(data.getAddress());
        selectedStation.setBusinessRemark(data.getBusinessRemark());
        selectedStation.setCity(data.getCity());
        selectedStation.setClassType(data.getClassType());
        selectedStation.setContact(data.getContact());
        selectedStation.setContactPhone(data.getContactPhone());
        // Splits comma-separated image fields: "a.jpg,b.jpg" becomes two entries, and an empty
        // string becomes one empty entry.
        String[] coverImages = data.getCoverImage().split(",");
        String[] coverThumbnails = data.getCoverThumbnail().split(",");
        selectedStation.setCoverImages(coverImages);
        selectedStation.setCoverThumbnails(coverThumbnails);
        selectedStation.setDisplayDistance(data.getDisplayDistance());
        selectedStation.setDistance(data.getDistance());
        selectedStation.setCreateTime(data.getCreateTime());
        selectedStation.setHomeService(data.getHomeService());
        selectedStation.setIsShop(data.getIsShop());
        selectedStation.setLatitude(data.getLatitude());
        selectedStation.setLocSign(data.getLocSign());
        selectedStation.setLongitude(data.getLongitude());
        selectedStation.setOpenHours(data.getOpenHours());
        selectedStation.setUpdateUserName(data.getUpdateUserName());
        selectedStation.setStatus(data.getStatus());
        selectedStation.setOrgTypeName(data.getOrgTypeName());
        selectedStation.setOrgType(data.getOrgType());
        // The org id changes here too, which the later id comparisons in addMarkers,
        // scrollToSelected and the adapter rely on.
        selectedStation.setOrgId(data.getOrgId());
        selectedStation.setOrgLevel(data.getOrgLevel());
        selectedStation.setOrgName(data.getOrgName());
        selectedStation.setOrgParentId(data.getOrgParentId());
        selectedStation.setOrgParentName(data.getOrgParentName());
        selectedStation.setUpdateUser(data.getUpdateUser());
        // baseUrl comes from the last stations response, not from data.
        selectedStation.setSelfBaseUrl(baseUrl);
        selectedStation.setDisplayOpenHours(data.getDisplayOpenHours());
    }
}
