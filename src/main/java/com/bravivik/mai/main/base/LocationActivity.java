/*
 * Base activity that obtains the device location through the location SDK and passes results to
 * subclasses. onCreate runs the subclass's initView, then makes sure coarse location permission is
 * held, asking for it on API 23 and later. Only then does it create, register and configure the
 * client. The client starts in onResume and stops in onStop, and onDestroy removes the listener.
 * GPS, network and offline fixes that have a city go to locationSuccess, failure types go to
 * locationErro, and every result is logged as a summary.
 */
package com.bravivik.mai.main.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.config.PermissionSettings;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.LogUtils;

/**
 * apk的定位基类
 */
public abstract  class LocationActivity extends BaseActivity   {

    //定位相关
    public LocationClient mLocationClient = null;
    /**
     * Created with the instance, so the same listener object is registered in onCreateLocation and
     * unregistered in unregisterLocation.
     */
    public BDAbstractLocationListener myListener = new LocationReceiver();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the permission check, so subclass views exist before the client is
        // created.
        initView();
        initEvent();


    }

    private void initEvent() {
        // Request code 111 is the value onRequestPermissionsResult matches. When the permission is
        // already held, or below API 23 where it is granted at install, the client is created
        // right away.
        if (Build.VERSION.SDK_INT>=23) {
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(LocationActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                //申请定位权限
                ActivityCompat.requestPermissions(LocationActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        111);
            }else {
                //有权限就去创建定位
                onCreateLocation();
            }
        }else {
            onCreateLocation();
        }


    }

    /**
     * Called only after a grant through the permission dialog, not when the permission was already
     * held at startup.
     */
    protected abstract void permissionPermit();


    protected abstract void initView();



    @Override
    protected void onResume() {
        super.onResume();
        // mLocationClient stays null until onCreateLocation runs, so nothing starts while
        // permission is missing or still being asked for.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /**
     * 注销定位监听
     */
    public void unregisterLocation() {
        // Only detaches the listener; stopping the client is left to onStop.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the start in onResume, so requests run only between resume and stop.
        if(mLocationClient != null){
            mLocationClient.stop();
        }
    }

    /**
     * Results for other request codes skip the check; every result, this one included, is passed
     * on to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //这里一样  仍然是回调我们写的方法 然后根据他们是否同意来去相应的反馈
        if (requestCode == 111){
            // 如果请求被取消，那么结果数组就是空的
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The client is built before permissionPermit, so the subclass hook already sees a
                // configured client; a denial leaves mLocationClient null.
                onCreateLocation();
                //权限允许
                permissionPermit();
            } else {
                // 权限被拒绝
                permissionDeny();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 权限被拒绝
     */
    protected void permissionDeny() {
        // The negative button only dismisses; the positive one opens the system settings through
        // PermissionSettings, where the permission can be granted by hand.
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("").setMessage("由于小橙无法获取位置信息的权限，影响部分功能使用，请在系统设置中开启权限方便更好的为您服务").setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //取消
                dialogInterface.dismiss();
            }
        }).setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PermissionSettings.openSettings(LocationActivity.this);
            }
        }).create().show();
    }

    /**
     * Each call builds a new client on the application context and registers myListener before the
     * options are set; the start happens later, in onResume.
     */
    private void onCreateLocation() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        initLocation();

    }

    private class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            LogUtils.debug( "百度地图定位的城市"+bdLocation.getCity()+"code"+bdLocation.getCityCode());

            // The buffer only feeds the log line at the end; the subclass callbacks get the
            // BDLocation itself.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(bdLocation.getTime());
            sb.append("\ncode : ");
            sb.append(bdLocation.getLocType());
            sb.append("\nlatitude : ");
            sb.append(bdLocation.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(bdLocation.getLongitude());
            sb.append("\nradius : ");
            sb.append(bdLocation.getRadius());
            // For GPS, network and offline fixes, locationSuccess fires only when getCity is
            // non-empty, so a fix without a city calls neither locationSuccess nor locationErro.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(bdLocation.getSpeed());    // 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(bdLocation.getSatelliteNumber());    //获取卫星数
                sb.append("\nheight : ");
                sb.append(bdLocation.getAltitude());    //获取海拔高度信息，单位米
                sb.append("\ndirection : ");
                sb.append(bdLocation.getDirection());    //获取方向信息，单位度
                sb.append("\naddr : ");
                sb.append(bdLocation.getAddrStr());    //获取地址信息
                sb.append("\ndescribe : ");
                sb.append("");
                if (StringUtils.isNotEmpty(bdLocation.getCity())){
                    locationSuccess(bdLocation);
                }
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation){// 网络定位结果
                sb.append("\naddr : ");

                sb.append(bdLocation.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");    //获取运营商信息
                sb.append(bdLocation.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                if (StringUtils.isNotEmpty( bdLocation.getCity())) {
                    locationSuccess(bdLocation);
                }
            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
                if (StringUtils.isNotEmpty( bdLocation.getCity())) {
                    locationSuccess(bdLocation);
                }
            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("");
                locationErro("");
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
                locationErro("");
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

                // For a criteria exception it also checks whether the GPS provider is off and, if
                // so, shows a tip before reporting the error.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    ToastUtils.showTip(LocationActivity.this,"");
                }
                locationErro("");
            }else{
                locationErro("");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(bdLocation.getLocationDescribe());    //位置语义化信息
            // Logged at error level for every result, successful or not.
            LogUtils.error(sb.toString());
        }



        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
            // Diagnostic messages are only logged; nothing reaches the subclass.
            LogUtils.debug( ""+i+""+i1+""+s);
        }
    }
    /**
     * 定位失败
     * @param s
     */
    protected abstract void locationErro(String s);

    /**
     * 定位成功
     * @param bdLocation
     */
    protected abstract void locationSuccess(BDLocation bdLocation);

    /**
     * The options ask for a single fix (scan span 0), GPS on, and the address and location
     * description included. Altitude and nearby POIs are left out, and the Wi-Fi cache timeout is
     * 5*60*1000 = 300000 ms, five minutes.
     */
    private void initLocation() {
        // setLocOption at the end applies all of these to the client built in onCreateLocation, so
        // that client must exist before this runs.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("");
        //可选，设置返回经纬度类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setOpenGps(true);
        //可选，设置是否使用gps
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setWifiCacheTimeOut(5*60*1000);
        //可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setIsNeedAltitude(false);
        //可选，设置是否需要海拔信息
        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要位置描述信息
        option.setIsNeedLocationPoiList(false);
        //可选，是否需要周边POI信息
        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个Service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);
        //可选，设置是否忽略缓存异常
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }
}
