// Stand-in for the Baidu location SDK, which no registry serves: one fix, filled in by LocationClient.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType;
    String time;
    double latitude;
    double longitude;
    float radius;
    String province;
    String city;
    String cityCode;
    String district;
    String street;
    String addrStr;
    String locationDescribe;
    List<Poi> poiList;

    public int getLocType() { return locType; }
    public String getTime() { return time; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    /**
     * Speed, satellite count, altitude, direction and operator are always 0 in this stub, while
     * Baidu's BDLocation fills them in from the fix.
     */
    public float getSpeed() { return 0f; }
    public int getSatelliteNumber() { return 0; }
    public double getAltitude() { return 0d; }
    public float getDirection() { return 0f; }
    public int getOperators() { return 0; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getAddrStr() { return addrStr; }
    public String getLocationDescribe() { return locationDescribe; }
    public List<Poi> getPoiList() { return poiList; }
}
