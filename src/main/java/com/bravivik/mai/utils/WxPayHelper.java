/*
 * Sends a payment request to the WeChat app through its open SDK. The factory fills a PayReq from
 * the order parameters and registers the app id; isPaySupported checks that the app is installed
 * and new enough, toasting when it is not. pay and sendPayReq hand the request over without any
 * check of their own, so callers check first.
 */
package com.bravivik.mai.utils;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: 服务端下单后返回的参数组成 PayReq 交给微信客户端
 */
public class WxPayHelper {
    private final Context context;
    private final IWXAPI api;
    /**
     * Filled once in the constructor and reused by every send.
     */
    private final PayReq req = new PayReq();

    private WxPayHelper(Context context, String prepayId, String appId, String partnerId, String nonceStr,
                        String timeStamp, String sign, String packageValue) {
        this.context = context;
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.packageValue = packageValue;
        // Created and registered here with the same app id the request carries, so every send goes
        // out after registerApp.
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    public static WxPayHelper create(Context context, String prepayId, String appId, String partnerId, String nonceStr,
                                     String timeStamp, String sign, String packageValue) {
        return new WxPayHelper(context, prepayId, appId, partnerId, nonceStr, timeStamp, sign, packageValue);
    }

    public static WxPayHelper build(Context context, String prepayId, String appId, String partnerId, String nonceStr,
                                    String timeStamp, String sign, String packageValue) {
        return create(context, prepayId, appId, partnerId, nonceStr, timeStamp, sign, packageValue);
    }

    /**
     * 已安装微信; 没有时提示
     */
    public boolean isAvailable() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端");
            return false;
        }
        return true;
    }

    /**
     * 已安装且版本支持支付
     */
    public boolean isPaySupported() {
        if (!isAvailable()) {
            return false;
        }
        // Compares the API level the installed app reports with the SDK's minimum for payments.
        if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtils.show(context, "当前微信版本不支持支付");
            return false;
        }
        return true;
    }

    public void pay() {
        sendPayReq();
    }

    public boolean sendPayReq() {
        // The result says only whether the request was handed to the WeChat app, not whether
        // payment succeeded.
        return api.sendReq(req);
    }
}
