/*
 * Shows a screen titled 关于我们 whose WebView loads a fixed remote page. JavaScript is on, the cache
 * mode is the default, and pinch zoom uses the built-in mechanism with the on-screen zoom buttons
 * hidden. layoutId, initUI and initData override AppActivity hooks: initUI sets the title, and
 * initData loads the page and then configures the settings.
 */
package com.briririx.baseframe.ui.activity.user;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;

/**
 * 介绍： 关于我们
 */
public class AboutUsActivity extends AppActivity {
    /**
     * Filled from the layout id webView by the binding.
     */
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int layoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initUI() {
        setTopTitle("关于我们");
    }

    @Override
    protected void initData() {
        webView.loadUrl("http://m.about.example/list.php?tid=38");

        //WebView加载web资源
        WebSettings webSettings = webView.getSettings();
        //启用JavaScript脚本语言
        webSettings.setJavaScriptEnabled(true);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放控制显示
        webSettings.setDisplayZoomControls(false);
    }
}
