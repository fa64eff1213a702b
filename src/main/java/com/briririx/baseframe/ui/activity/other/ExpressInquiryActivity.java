/*
 * Shows a titled web page inside the app. initUI prepares the WebView, initData takes the title
 * from str0 and the address from str1 of the router's ParamsBean, and Back steps through the
 * page's own history before it closes the screen.
 */
package com.briririx.baseframe.ui.activity.other;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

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
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that the user follows inside this WebView rather than
        // passing them to an outside browser.
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        setTopTitle(params.str0);
        web.loadUrl(params.str1);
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
