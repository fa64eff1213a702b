/*
 * Receives WeChat's answers for this app. A successful login authorization is passed on over
 * EventBus as a VXLoginCode carrying its code and state. Every answer, handled or not, closes the
 * screen.
 */
package com.briririx.baseframe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briririx.baseframe.net.bean.VXLoginCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调：授权成功后把 code 交给等待它的商城页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built with the shared app id so that handleIntent can read the intents WeChat
        // sends.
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
        // Only a successful SendAuth answer is forwarded. A failed or cancelled one, or any other
        // answer type, sends no event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            EventBus.getDefault().post(new VXLoginCode(auth.code, auth.state));
        }
        // Always closes, so this screen never stays on top after WeChat returns.
        finish();
    }
}
