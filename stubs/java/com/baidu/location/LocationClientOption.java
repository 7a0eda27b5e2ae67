// Stand-in for the Baidu location SDK, which no registry serves: the options a LocationClient is given.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    int wifiCacheTimeOut;
    boolean isNeedAltitude;
    boolean locationNotify;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    /**
     * The scan span is stored, but LocationClient never reads it, so every start gives one fix.
     * Baidu's client instead keeps locating at that interval when the span is 1000 ms or more.
     */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setWifiCacheTimeOut(int timeOut) { this.wifiCacheTimeOut = timeOut; }
    public void setIsNeedAltitude(boolean isNeedAltitude) { this.isNeedAltitude = isNeedAltitude; }
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }
    public void setIsNeedLocationDescribe(boolean isNeed) { this.isNeedLocationDescribe = isNeed; }
    public void setIsNeedLocationPoiList(boolean isNeed) { this.isNeedLocationPoiList = isNeed; }
    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }
    public void setEnableSimulateGps(boolean enable) { this.enableSimulateGps = enable; }
}
