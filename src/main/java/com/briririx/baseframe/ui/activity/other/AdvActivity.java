package com.briririx.baseframe.ui.activity.other;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;

/**
 * 广告详情：在页面内打开广告的详情网页（参数 expand = 网址；str0 是广告 id，不是标题）
 */
public class AdvActivity extends AppActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    protected int layoutId() {
        return R.layout.activity_adv;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        setTopTitle("广告详情");
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        if (!StringTool.isEmpty(params.expand)) {
            web.loadUrl(params.expand);
        }
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
            return;
        }
        super.onBackPressed();
    }
}
