/*
 * Hosts a WebView that loads a fixed page with JavaScript and DOM storage on, plus a back button
 * that steps back through the page history. Links clicked in the page load in the same WebView.
 */
package com.briririx.baseframe.ui.activity.main;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.hotapk.fastandrutils.utils.FLogUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.NewMvpLazyFragment;

public class Fragment3 extends NewMvpLazyFragment {
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_welfare_pager;
    }


    WebView web;
    ImageView backBtn;

    @Override
    protected void initView(View view) {
        super.initView(view);

        web = view.findViewById(R.id.web);
        backBtn = view.findViewById(R.id.backBtn);
        // Logs which setup step ran.
        FLogUtils.getInstance().e("initView");
        // Does nothing when there is no page to go back to.
        backBtn.setOnClickListener(v -> {
            if (web.canGoBack()) web.goBack();
        });
        String url = "http://portal.example/2c";
        web.loadUrl(url);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Loading the URL here and returning true keeps link navigation in this WebView.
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
        super.initData();
        FLogUtils.getInstance().e("initData");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        FLogUtils.getInstance().e("initEvent");
    }


    /**
     * Has the same signature as Fragment2's refreshData but does nothing here.
     */
    public void refreshData(boolean isLoading) {
    }

}
