package com.briririx.baseframe.ui.activity.other;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.WXBackCode;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.wxapi.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 商城：在页面内打开商城网页。
 * 两种打开方式：AppRouter.goShop(ctx) 不带参数（商城首页）；wxapi.Route.goShop(ctx, params) 带
 * strList = [小区 id, 手机号, 用户 id, 姓名（已转成 Unicode 转义）, 推广 id]，拼到网址参数里。
 * 网页通过 window.android.nativeWxPay(json) 发起微信支付，支付结果回传给网页的 payResultFormAndroid。
 */
public class Shop2Activity extends AppActivity {

    /**
     * 商城页面（与 WebShopActivity / ShopNewActivity 相同）
     */
    public static final String SHOP_URL = "https://shop.example/2c";

    /**
     * strList 各位置对应的网址参数名
     */
    private static final String[] PARAM_NAMES = {"villageid", "mobile", "staffid", "staffname", "popuid"};

    @BindView(R.id.web)
    WebView web;

    @Override
    protected int layoutId() {
        return R.layout.activity_shop2;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initUI() {
        setTopTitle("商城");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, true);
        web.setWebViewClient(new InsideWebViewClient());
        web.addJavascriptInterface(new ShopJs(), "android");
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        web.loadUrl(buildUrl(params == null ? null : params.strList));
    }

    /**
     * 没有参数时是商城首页，否则为 SHOP_URL?villageid=..&mobile=..&staffid=..&staffname=..&popuid=..
     * （空值传空串）
     */
    public static String buildUrl(List<String> strList) {
        if (strList == null || strList.isEmpty()) {
            return SHOP_URL;
        }
        StringBuilder builder = new StringBuilder(SHOP_URL);
        for (int i = 0; i < PARAM_NAMES.length; i++) {
            String value = i < strList.size() ? strList.get(i) : null;
            builder.append(i == 0 ? '?' : '&')
                    .append(PARAM_NAMES[i])
                    .append('=')
                    .append(value == null ? "" : Uri.encode(value));
        }
        return builder.toString();
    }

    @Override
    protected boolean isSupportEventBus() {
        return !super.isSupportEventBus();
    }

    /**
     * 微信支付结果（WXPayEntryActivity 发出的 errCode）交给网页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXBack(WXBackCode code) {
        web.loadUrl("javascript:payResultFormAndroid('" + code.getCode() + "')");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页历史里后退
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // 标题栏返回同样先在网页历史里后退
        if (web.canGoBack()) {
            web.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        web.stopLoading();
        ((ViewGroup) web.getParent()).removeView(web);
        web.destroy();
        super.onDestroy();
    }

    /**
     * 网页可调用的方法（window.android.*）
     */
    private class ShopJs {
        /**
         * 网页发起微信支付，method 为支付参数 JSON；在网页的线程里被调用，Route.goPay 切回主线程
         */
        @JavascriptInterface
        public void nativeWxPay(String method) {
            Route.goPay(Shop2Activity.this, method);
        }
    }

    /**
     * 网页链接在本页面内打开；tel:、weixin: 等其它协议交给系统
     */
    private class InsideWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                FToastUtils.init().show("无法打开该链接");
            }
            return true;
        }
    }
}
