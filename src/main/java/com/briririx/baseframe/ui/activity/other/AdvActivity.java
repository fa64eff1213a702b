package com.briririx.baseframe.ui.activity.other;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

/**
 * 广告详情：在页面内打开广告的详情网页（参数 expand = 网址，str0 = 广告 id）
 */
public class AdvActivity extends AppActivity {

    @BindView(R.id.web)
    WebView web;

    /**
     * 广告 id（所有调用方都把 id 放在 str0，不是标题）
     */
    private String adId;

    @Override
    protected int layoutId() {
        return R.layout.activity_adv;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        setTopTitle("广告详情");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebViewClient(new InsideWebViewClient());
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        String url = params == null ? null : params.expand;
        adId = params == null ? null : params.str0;
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            FToastUtils.init().show("暂无广告详情");
            return;
        }
        web.loadUrl(url);
    }

    public String getAdId() {
        return adId;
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
