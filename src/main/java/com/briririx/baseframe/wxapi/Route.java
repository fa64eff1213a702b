/*
 * Gives the shop two entry points. goShop opens Shop2Activity with the user values the page puts
 * in its address, and goPay turns a payment request from the shop page into a WeChat payment.
 */
package com.briririx.baseframe.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.PayEntity;
import com.briririx.baseframe.router.BaseRouter;
import com.briririx.baseframe.ui.activity.other.Shop2Activity;

import java.util.Arrays;

/**
 * 商城的跳转：带用户参数打开商城页面、商城网页发起的微信支付
 */
public class Route {

    /**
     * 微信开放平台的应用 id（与 WebShopActivity 相同的占位值，发布时替换）
     */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * 打开商城
     *
     * @param params 小区 id、手机号、用户 id、编码后的姓名、推广 id
     */
    public static void goShop(Context context, String[] params) {
        ParamsBean bean = new ParamsBean();
        // Arrays.asList wraps the array as a fixed-size list in the same order. Shop2Activity
        // reads its first five entries.
        bean.strList = Arrays.asList(params);
        context.startActivity(new Intent(context, Shop2Activity.class).putExtra(BaseRouter.PARAMS, bean));
    }

    /**
     * 商城网页发起的微信支付
     *
     * @param method 网页传来的支付参数（JSON）
     */
    public static void goPay(Activity activity, String method) {
        // Gson gives null for null or empty JSON, and in that case no payment starts. Malformed
        // JSON throws instead.
        PayEntity entity = new Gson().fromJson(method, PayEntity.class);
        if (entity != null) {
            // The payment is sent on the UI thread, because this is called from the web page's
            // side.
            activity.runOnUiThread(() -> Pay.pay(entity));
        }
    }
}
