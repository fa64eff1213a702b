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
 * 功能网页（如快递查询）：首页功能按钮配置了网址时在这里打开（参数 str0 = 标题，str1 = 网址）
 */
public class ExpressInquiryActivity extends AppActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    protected int layoutId() {
        return R.layout.activity_express_inquiry;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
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
        String title = params == null ? null : params.str0;
        String url = params == null ? null : params.str1;
        setTopTitle(TextUtils.isEmpty(title) ? "" : title);
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            FToastUtils.init().show("暂无页面地址");
            return;
        }
        web.loadUrl(url);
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
