/*
 * Looks up area ids and names by linear scans over province, city and district lists. The id
 * lookups return 0 when nothing matches, and the name lookups return a fixed default city or
 * province name instead of null. Most stop at the first match; findProvinceIdByCityName scans the
 * whole list and keeps the last match.
 */
package com.bravivik.mai.constant;

import android.text.TextUtils;

import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.DistrictList;
import com.bravivik.mai.main.bean.ProvinceList;

import java.util.List;

/**
 * 获取地址id name
 */
public class AreaUtils {
    /***
     * 区县name 查id
     */
    public static int findDistrictIdByName(String districtName, List<DistrictList> districtLists) {
        for (DistrictList districtList : districtLists) {
            // equals is called on the list item's name, so a null name in the list throws while a
            // null districtName simply never matches; the other name lookups behave the same
            // except findProvinceIdByCityName.
            if (districtList.getDistrictName().equals(districtName)) {
                return districtList.getDistrictId();
            }
        }
        return 0;
    }

    /***
     * 城市name 查id
     */
    public static int findCityIdByName(String areaName, List<CityList> cityLists) {

        for (CityList cityList : cityLists) {
            if (cityList.getCityName().equals(areaName)) {
                return cityList.getCityId();
            }
        }
        return 0;
    }

    /***
     * 根据城市id 查省份id
     */
    public static int findProvinceIdByCityId(int areaId, List<CityList> cityLists) {

        for (CityList cityList : cityLists) {
            if (cityList.getCityId() == (areaId)) {
                return cityList.getProvinceId();
            }
        }
        return 0;
    }
    /***
     * 根据省份name 查省份id
     */
    public static int findProvinceIdByName(String provinceName, List<ProvinceList> list) {

        for (ProvinceList provinceList : list) {
            if (provinceList.getProvinceName().equals(provinceName)) {
                return provinceList.getProvinceId();
            }
        }
        return 0;
    }
    /**
     * 根据城市名称找省份ID
     */
    public static int findProvinceIdByCityName(String provinceName, List<CityList> cityLists) {
        int provinceIdByName = 0;
        // There is no break, so with duplicate city names the province of the last one wins, and
        // TextUtils.equals compares null names without throwing.
        for (int i = 0; i < cityLists.size(); i++) {
            CityList provinceList = cityLists.get(i);
            if (TextUtils.equals(provinceName, provinceList.getCityName())) {
                provinceIdByName = provinceList.getProvinceId();
            }
        }
        return provinceIdByName;
    }

    /**
     * 根据城市Id找城市名称
     */
    public static String findCityNameById(int areaId, List<CityList> areaList) {
        // Returned when no city has areaId, so an unknown id yields this default rather than null
        // or an empty string.
        String areaName = "杭州市";
        for (CityList area : areaList) {
            if (areaId == area.getCityId()) {
                areaName = area.getCityName();
                break;
            }
        }
        return areaName;
    }
    public static String findProvinceNameById(int provinceId, List<ProvinceList> areaList) {
        String areaName = "浙江省";
        for (int i = 0; i < areaList.size(); i++) {
            ProvinceList area = areaList.get(i);
            if (provinceId == area.getProvinceId()) {
                areaName = area.getProvinceName();
                break;
            }
        }
        return areaName;
    }
}
