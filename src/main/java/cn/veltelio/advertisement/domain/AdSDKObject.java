/*
 * Plain public-field holder for an ad id and third-party SDK app and placement ids.
 */
package cn.veltelio.advertisement.domain;

public class AdSDKObject {
    /** 广告id*/
    public String k;
    /** 腾讯appId*/
    public String tencentAppId;
    /** 腾讯PosId*/
    public String tencentNativePosID;
    /** 百度广告id*/
    public String baiduADPlaceId;
}
