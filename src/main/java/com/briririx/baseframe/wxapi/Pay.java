/*
 * Turns the order parameters returned by the server into a WeChat PayReq and sends it through the
 * SDK. The result arrives later through WXPayEntryActivity, not through this call.
 */
package com.briririx.baseframe.wxapi;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.entity.PayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器下单返回的参数交给微信，支付结果由 WXPayEntryActivity 接收
 */
public class Pay {

    public static void pay(PayEntity entity) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), entity.appidX);
        // The app is registered under the order's own app id before the request is sent. Each
        // field below is copied directly from the PayEntity.
        api.registerApp(entity.appidX);
        PayReq req = new PayReq();
        req.appId = entity.appidX;
        req.partnerId = entity.partnerid;
        req.prepayId = entity.prepayidX;
        req.packageValue = entity.packageX;
        req.nonceStr = entity.noncestr;
        req.timeStamp = entity.timestamp;
        req.sign = entity.sign;
        api.sendReq(req);
    }
}
