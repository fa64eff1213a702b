/*
 * Loads the shop page in a WebView after a WeChat authorisation. initData starts two things at
 * once: a request for the user's shop parameters, stored in pe, and the authorisation request. The
 * authorisation code comes back through the event bus to onEventResult. That method has request
 * exchange the code for a union id and then load a shop URL built from that id and pe. Back
 * navigation, from the button or the back key, walks the page history first.
 */
package com.briririx.baseframe.ui.activity.shop;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.net.bean.VXLoginCode;
import com.briririx.baseframe.net.entity.ParamsEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopNewActivity extends BaseMvpActivity<BasePresenter> {


    WebView web;
    ImageView backBtn;
    ParamsEntity pe;

    @Override
    protected void initUI() {
        web = findViewById(R.id.web);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(view ->
        {
            // With no page history the button does nothing; it never closes the screen.
            if (web.canGoBack()) {
                web.goBack();
            }
        });
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pages may not pull in plain HTTP resources, even from an HTTPS page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Loading the URL here and returning true keeps every link inside this WebView.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        APIRequest.getInstance().createApi(APIService.class).getParams(App.getCurrentUser().getId(), App.getUserIds().getVillageid()).compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new Observer<BaseBean<ParamsEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<ParamsEntity> paramsEntityBaseBean) {
                        // pe is set only if this response arrives; otherwise request falls back to
                        // an empty entity.
                        pe = paramsEntityBaseBean.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time tags this authorisation request in its state field.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }


    @Override
    protected boolean isSupportEventBus() {
        return !super.isSupportEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(VXLoginCode bean) {
        // Events without a code are ignored, so the page stays empty until a code arrives.
        if (bean != null && bean.code != null) {
            request(bean.code);
        }
    }

    private void request(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        APIRequest.getInstance().createApi(APIService.class).getUnionid(ARXUtils.jsonRequest(map)).compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        // When the parameter response has not arrived, a fresh ParamsEntity stands
                        // in, so pe itself is never dereferenced while null.
                        ParamsEntity p = pe == null ? new ParamsEntity() : pe;
                        // The staff name goes through gbEncoding, so its characters travel as
                        // backslash-u escapes in the query string.
                        String url = "https://203.0.113.10/2c?unionID=" + stringBaseBean.getData() + "&popuid=" + p.getPopuid() + "&mobile=" + p.getMobile()
                                + "&staffid=" + p.getStaffid() + "&staffname=" + gbEncoding(p.getStaffname()) + "&villageid=" + p.getVillageid();
                        web.loadUrl(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops the web history first; only when no history remains does the activity handle
        // the key normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            // 返回键退回
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char utfByte : utfBytes) {
            String hexB = Integer.toHexString(utfByte);
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            builder.append("\\u").append(hexB);
        }
        return builder.toString();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shop_new;
    }
}
