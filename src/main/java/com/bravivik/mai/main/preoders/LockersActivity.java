/*
 * Lists the lockers near a position, shows them as map markers and lets the user pick one to
 * return to the caller. The position comes from the "latitude"/"longitude" intent extras, or else
 * from the location callbacks of the base activity. Whichever path reaches loadLockers first
 * clears firstLoad, so none of those paths repeats the initial request. loadLockers fetches one
 * page by pageNo/pageSize, and the flag field tells the response handler whether to replace the
 * shared lockers list or append to it. Each successful page redraws every marker from that list,
 * with the selected locker highlighted and the map centred on it. Confirm returns selectedLocker
 * as "data" and finishes.
 */
package com.bravivik.mai.main.preoders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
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
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.selfview.DividerDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on LocationActivity for mLocationClient and for the locationSuccess/locationErro
 * callbacks that supply coordinates here.
 */
public class LockersActivity extends LocationActivity {
  @BindView(R.id.recycler_view) RecyclerView recycler_view;
  @BindView(R.id.swipe_refresh_widget) SwipeRefreshLayout swipe_refresh_widget;
  @BindView(R.id.bmapView) MapView mMapView;
  @BindView(R.id.container_linear_order) LinearLayout container_linear_order;
  @BindDrawable(R.mipmap.icon_integral_undispark) Drawable drawable;
  @BindView(R.id.mapLocation) ImageView mapLocation;
  @BindView(R.id.confirm) Button confirm;

  private BaiduMap map;
  /**
   * Set by tapping mapLocation. It makes the next location fix also move the map and the
   * my-location dot; updateMyLocation resets it.
   */
  private boolean locateOnce;

  private SFLockersRecyclerAdapter adapter;
  /**
   * The adapter is built on this same list and drawMarkers iterates it, so clearing or appending
   * here changes both the rows and the markers on the next redraw.
   */
  private List<SFLockerData> lockers = new ArrayList<>();
  /**
   * Rebuilt on each drawMarkers. clearMarkers must empty it together with map.clear, or
   * addOverlays would add the old markers a second time.
   */
  private List<OverlayOptions> overlays = new ArrayList<>();
  private LinearLayoutManager layoutManager;
  /**
   * True while a load-more request is in flight; it keeps the scroll listener from starting
   * another one.
   */
  private boolean loadingMore;
  private boolean firstLoad = true;
  /**
   * One-based page number sent as pageNo. It is raised before a load-more request and lowered
   * again if that request fails, so the same page is asked for on the next scroll.
   */
  private int startIdx=1;
  private int pageSize=20;
  private SFLockerData selectedLocker;
  private double longitude;
  private double latitude;
  private float radius;
  private Context context;
  // 11: refresh / first page, 24: load more
  private int flag = 11;

  @Override protected int getLayoutResId() {
    return R.layout.activity_stores_addr;
  }

  @Override protected void initView() {
    context=this;
    setToolBar(R.id.toolbar, null);
    Intent intent = getIntent();
    // A locker chosen earlier arrives here; its code is handed to the adapter and its marker is
    // drawn with the chosen icon.
    if (intent.hasExtra("sfData"))selectedLocker= intent.getParcelableExtra("sfData");
    showRefreshing();
    initMap();
    initRecycler();
    // With no coordinates in the intent, the first load waits for locationSuccess or locationErro
    // instead.
    if (!intent.hasExtra("latitude"))return;
    latitude = intent.getDoubleExtra("latitude",0);
    longitude = intent.getDoubleExtra("longitude",0);

    // Zero in either coordinate counts as no position, matching the getDoubleExtra default. For
    // example, latitude 31.2 with longitude 0 still falls through to the location path.
    if (latitude==0|| longitude==0)return;

    if (firstLoad){
      loadLockers();
      firstLoad=false;
    }
  }

  @Override protected int getFragmentContentId() {
    return 0;
  }

  /**
   * Sends the session and device parameters plus the current longitude, latitude, startIdx and
   * pageSize. The callback then routes the result by flag: 11 replaces the list, 24 appends to it.
   */
  public void loadLockers() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("sid", getSid());
    params.put("dv", getDv());
    params.put("av", AppUtils.VERSION_NAME);
    params.put("ctc", getCtc());
    params.put("up", getUp());
    params.put("longitude", longitude+"");
    params.put("latitude", latitude+"");
    params.put("pageNo", startIdx+"");
    params.put("pageSize", pageSize + "");
    HttpClientManager.get(inspectNet(), "c/fengchao/getReserveLocker.do", params,
        new StringCallback() {
          @Override public void onError(Throwable e) {
            super.onError(e);
            stopRefresh();
            // Only a failed load-more is rolled back. For example, startIdx goes from 3 back to 2
            // and loadingMore is cleared so that scrolling can retry. A failed refresh leaves
            // startIdx at 1.
            if (flag == 24 && loadingMore) {
              startIdx--;
              loadingMore = false;
              stopLoad();
            }
            handleErrors(e);
          }

          @Override public void onSuccess(String response) {
            stopRefresh();
            JSONObject jsonObject = null;
            try {
              jsonObject = new JSONObject(response);
              String result = jsonObject.getString("result");
              String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
              // Any other result code goes to handleCode together with the request path and msg,
              // which is "" when the response has none.
              if (result.equals("00")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                List<SFLockerData> temp = parseLockers(dataObj);
                // An empty first page swaps the list for the empty view. An empty page at any
                // number returns here, before the list or the markers change.
                if (startIdx == 1&&temp.size() == 0)showEmptyView();
                if (temp.size() <= 0) return;

                // A refresh replaces the list with this page. A load-more appends it, for example
                // 20 existing lockers plus a page of 20 makes 40, and resets the footer through
                // stopLoad.
                if (flag == 11) {
                  stopRefresh();
                  lockers.clear();
                } else {
                  stopLoad();
                  loadingMore = false;
                }
                lockers.addAll(temp);
                adapter.setItems(lockers);
                adapter.notifyDataSetChanged();
                // The old markers are removed before redrawing, so each locker appears on the map
                // once.
                clearMarkers();
                drawMarkers();
              } else {
                handleCode("c/fengchao/getReserveLocker.do", result, msg);
              }
            } catch (JSONException e) {
              // Malformed JSON is only printed; the refresh indicator was already stopped at the
              // top of onSuccess.
              e.printStackTrace();
            }
          }
        });
  }

  private void showEmptyView() {
    // The placeholder is added only if the factory returns a view, while the refresh layout is
    // hidden either way.
    View emptyNetView = ResetNetViewFactory.createResetNetView(context, "暂无数据", drawable);
    swipe_refresh_widget.setVisibility(View.GONE);
    if (emptyNetView != null) container_linear_order.addView(emptyNetView);
  }

  private void scrollToSelected() {
    // Falls back to position 0 when there is no selection or no locker with the same code.
    int position=0;
    for (int i = 0; i < lockers.size(); i++) {
      if (selectedLocker!=null&&lockers.get(i).getLockerCode().equals(selectedLocker.getLockerCode())){
        position=i;
        break;
      }
    }
    LogUtils.debug("position="+position);
    recycler_view.scrollToPosition(position);
  }

  private void showRefreshing() {
    // Returns quietly when the layout view is not bound, and the same holds for stopRefresh.
    if (swipe_refresh_widget == null) return;
    swipe_refresh_widget.setRefreshing(true);
  }

  private void stopRefresh() {
    if (swipe_refresh_widget == null) return;
    if (swipe_refresh_widget.isRefreshing()) swipe_refresh_widget.setRefreshing(false);
  }

  private void stopLoad() {
    if (adapter != null) {
      adapter.setFootState(2);
    }
  }

  /**
   * Turns on the my-location layer that updateMyLocation feeds, and hides the zoom buttons.
   */
  private void initMap() {
    map = mMapView.getMap();
    // 开启定位图层
    map.setMyLocationEnabled(true);
    //定位图层配置
    MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
        true, null);
    map.setMyLocationConfiguration(config);
    // 缩放地图时，以地图中心为缩放中心
    map.getUiSettings().setEnlargeCenterWithDoubleClickEnable(true);
    // 隐藏缩放控件
    mMapView.showZoomControls(false);
  }

  private void initRecycler() {
    layoutManager = new LinearLayoutManager(context);
    recycler_view.setLayoutManager(layoutManager);
    adapter = new SFLockersRecyclerAdapter(context, lockers);
    if (selectedLocker!=null){
      adapter.setLockerCode(selectedLocker.getLockerCode());
    }
    // The same footer state that stopLoad sets after each load-more.
    adapter.setFootState(2);
    recycler_view.setAdapter(adapter);
    DividerDecoration dividerDecoration =
        new DividerDecoration(DisplayUtils.dp2px(context, 5), ResourceUtils.getColor(context, R.color.line));
    dividerDecoration.setMargins(5, 5);
    recycler_view.addItemDecoration(dividerDecoration);
    swipe_refresh_widget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      // A pull-to-refresh resets paging to page 1 with flag 11, and cancels any load-more in
      // progress.
      @Override public void onRefresh() {
        loadingMore = false;
        startIdx = 1;
        flag = 11;
        loadLockers();
      }
    });
    recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(final RecyclerView recyclerView, int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Acts only when the last item is visible. The dy > 0 check below means an upward scroll
        // or a layout pass that reaches the end does not start a load.
        if (layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
          boolean isRefreshing = swipe_refresh_widget.isRefreshing();
          LogUtils.debug("isRefreshing==" + isRefreshing + "   isLoading" + loadingMore);
          // While a refresh runs, no load-more starts. The notifyItemRemoved call is posted so it
          // runs after the current scroll callback.
          if (isRefreshing) {
            recyclerView.post(new Runnable() {
              @Override public void run() {
                adapter.notifyItemRemoved(adapter.getItemCount());
              }
            });
            return;
          }
          // For example, startIdx goes from 1 to 2 and flag becomes 24, so the response is
          // appended.
          if (!loadingMore && dy > 0) {
            LogUtils.debug("加载前数据==" + lockers.size());
            loadingMore = true;
            startIdx++;
            flag = 24;
            LogUtils.error("startIdx>>>>" + startIdx);
            loadLockers();
          }
        }
      }
    });

    adapter.setClickListener(new OnItemTouchListener<SFLockerData>() {
      @Override
      public void onItemClick(View view, int position, SFLockerData data) {
        handleClick(view, position, data);
      }

      @Override
      public void onItemLongClick(View view, int position, SFLockerData data) {
        handleLongClick(view, position, data);
      }

      private void handleLongClick(View view, int position, SFLockerData data) {

      }

      // Redraws all markers so the new selection gets the chosen icon and the map centres on it.
      // The adapter also gets the code so it can mark the row.
      private void handleClick(View view, int position, SFLockerData data) {
        clearMarkers();
        selectedLocker = data;
        drawMarkers();
        adapter.setLockerCode(selectedLocker.getLockerCode());
        adapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Each locker's location list holds longitude at index 0 and latitude at index 1, so the two are
   * swapped into LatLng(latitude, longitude). Each marker carries the locker code under "id". If
   * no locker matches selectedLocker, gpsLocation stays null and is passed on to centerMapOn.
   */
  private void drawMarkers() {
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_sf_map_unchoose);
    // position of the selected locker, used to center the map
    LatLng  gpsLocation=null;
    for (SFLockerData data : lockers) {
      OverlayOptions markerOptions=null;
      LatLng position = new LatLng((double) data.getLocation().get(1), (double) data.getLocation().get(0));
      Bundle bundle = new Bundle();
      bundle.putString("id", data.getLockerCode());
      if (selectedLocker !=null&&selectedLocker.getLockerCode().equals(data.getLockerCode())){
        markerOptions = new MarkerOptions().position(position)
            .draggable(true).animateType(MarkerOptions.MarkerAnimateType.drop)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_sf_map_choose))
            .extraInfo(bundle);
        gpsLocation=position;
      }else {
        markerOptions = new MarkerOptions().position(position).animateType(MarkerOptions.MarkerAnimateType.grow).icon(
            bitmapDescriptor).extraInfo(bundle);
      }
      overlays.add(markerOptions);
    }
    centerMapOn(gpsLocation);
  }

  /**
   * Adds every overlay built in drawMarkers, then animates to latlng and afterwards to zoom level
   * 16.
   */
  private void centerMapOn(LatLng latlng) {
    map.addOverlays(overlays);
    //设置地图中心点
    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latlng);
    map.animateMapStatus(u);
    //设置地图缩放等级
    MapStatusUpdate updateZoom = MapStatusUpdateFactory.zoomTo(16);
    map.animateMapStatus(updateZoom);
  }

  private void clearMarkers() {
    overlays.clear();
    map.clear();
  }

  @Override protected void permissionPermit() {
    if (mLocationClient != null) {
      mLocationClient.start();
    }
  }

  /**
   * Stores the fix and moves the map only when mapLocation asked for it. It then stops the client,
   * so each tap on mapLocation restarts it for a single fix.
   */
  @Override protected void locationSuccess(BDLocation bdLocation) {
    radius = bdLocation.getRadius();
    latitude = bdLocation.getLatitude();
    longitude = bdLocation.getLongitude();
    if (locateOnce) updateMyLocation();
    if (firstLoad){
      loadLockers();
      firstLoad=false;
    }
    stopLocation();
  }

  private void updateMyLocation() {
    // Skipped when either coordinate is 0. In that case locateOnce stays true and the next fix
    // tries again.
    if (latitude==0||longitude==0)return;
    MyLocationData locData = new MyLocationData.Builder().accuracy(radius)
        .direction(100)
        .latitude(latitude)
        .longitude(longitude)
        .build();
    map.setMyLocationData(locData);
    locateOnce = false;

    //地图状态更新到定位点
    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
    map.animateMapStatus(u);

    //清除动画
    mapLocation.clearAnimation();
  }

  /**
   * The first load still goes ahead with whatever coordinates are set, which are 0 when the intent
   * carried none.
   */
  @Override protected void locationErro(String errMsg) {
    mapLocation.clearAnimation();
    if (firstLoad){
      loadLockers();
      firstLoad=false;
    }
  }

  @Override protected void onResume() {
    // The map view follows the activity lifecycle through these forwarded calls.
    mMapView.onResume();
    super.onResume();
  }

  @Override protected void onPause() {
    mMapView.onPause();
    super.onPause();
  }

  /**
   * Stops location updates and the my-location layer before destroying the map view, and then
   * nulls it.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    stopLocation();
    map.setMyLocationEnabled(false);
    if (mMapView != null) {
      mMapView.onDestroy();
      mMapView = null;
    }
  }

  private void stopLocation() {
    if (mLocationClient != null) {
      mLocationClient.stop();
    }
  }

  @Override protected void onBackClick() {
    finish();
  }

  @Override public void CheckResponseData(String requestName, String result) {

  }

  @Override public void RequestError(Throwable e) {

  }

  /**
   * Tapping mapLocation sets locateOnce and spins the icon; updateMyLocation or locationErro
   * clears the spin. Confirm with nothing selected finishes without calling setResult, so the
   * caller gets the default canceled result.
   */
  @OnClick({ R.id.mapLocation, R.id.confirm }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mapLocation:
        locateOnce = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        if (mLocationClient != null) {
          LogUtils.debug("----" + mLocationClient.isStarted());
          mLocationClient.start();
        }
        break;
      case R.id.confirm:
        if (selectedLocker!=null){
          Intent intent=new Intent();
          intent.putExtra("data", selectedLocker);
          setResult(Activity.RESULT_OK,intent);
        }
        finish();
        break;
    }
  }


  /**
   * Parses the "lockers" string with Gson. Any failure gives an empty list, which loadLockers
   * treats like an empty page.
   */
  public List<SFLockerData> parseLockers(JSONObject dataObj) {
    List<SFLockerData> lockers;
    Gson gson = new Gson();
    String data = null;
    try {
      data = dataObj.getString("lockers");
      Type type = new TypeToken<List<SFLockerData>>() {
      }.getType();
      lockers = gson.fromJson(data, type);
    } catch (Exception e) {
      e.printStackTrace();
      lockers=new ArrayList<>();
    }
    return lockers;
  }
}
