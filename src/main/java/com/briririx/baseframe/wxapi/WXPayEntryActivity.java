/*
 * Turns each WeChat payment answer into an EventBus event. A sticky PayResultBean with an order id
 * marks an in-app bill or ad order. That order is removed from the sticky store and checked with
 * the server's queryPay, then posted again with its type set to success or failure. When there is
 * no such order, the payment is taken to come from the shop page, and only the WeChat result code
 * is posted as a WXBackCode. The screen finishes only after one of these events is posted.
 */
package com.briririx.baseframe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.PayResultBean;
import com.briririx.baseframe.net.bean.WXBackCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付结果回调：缴费和广告订单向服务器查询订单状态后发出对应的 PayResultBean；商城网页的支付把结果码交回网页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built with the shared app id so that handleIntent can read the payment
        // answer.
        api = WXAPIFactory.createWXAPI(this, Route.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this screen is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Removing the sticky event means each stored order is handled at most once, so a later
        // answer without a new order is treated as a shop payment.
        PayResultBean order = EventBus.getDefault().removeStickyEvent(PayResultBean.class);
        if (order == null || order.orderId == null) {
            // The raw code is sent as text. For example, ERR_OK arrives as "0" and a user cancel
            // as "-2".
            EventBus.getDefault().post(new WXBackCode(String.valueOf(resp.errCode)));
            finish();
            return;
        }
        // The order's original type is read before any setType call. It decides whether the final
        // type is an ad type or a bill type.
        boolean ad = order.type == PayResultBean.TYPE.AD_PAY;
        Map<String, String> map = new HashMap<>();
        map.put("orderId", order.orderId);
        // When no user is logged in, staffId is sent as "".
        map.put("staffId", App.getCurrentUser() != null ? App.getCurrentUser().getId() : "");
        APIRequest.getInstance().createApi(APIService.class)
                .queryPay(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver() {
                    @Override
                    public void doOnNext(Object state) {
                        // Only the exact text "SUCCESS" counts as paid. For example, "NOTPAY" or a
                        // null state becomes JF_PAY_FAILED for a bill order.
                        boolean paid = "SUCCESS".equals(String.valueOf(state));
                        // An ad order ends as AD_PAY_SUCCESS or AD_PAY_FAILED. Any other order
                        // ends as JF_PAY_SUCCESS or JF_PAY_FAILED.
                        order.setType(ad ? (paid ? PayResultBean.TYPE.AD_PAY_SUCCESS : PayResultBean.TYPE.AD_PAY_FAILED)
                                : (paid ? PayResultBean.TYPE.JF_PAY_SUCCESS : PayResultBean.TYPE.JF_PAY_FAILED));
                        EventBus.getDefault().post(order);
                        finish();
                    }

                    @Override
                    public void doOnError(BaseException exception) {
                        // If the status query fails, the order is reported as failed, so listeners
                        // always receive an answer for it.
                        order.setType(ad ? PayResultBean.TYPE.AD_PAY_FAILED : PayResultBean.TYPE.JF_PAY_FAILED);
                        EventBus.getDefault().post(order);
                        finish();
                    }
                });
    }
}
