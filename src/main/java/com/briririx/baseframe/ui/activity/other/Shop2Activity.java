/*
 * Loads the shop web page in a WebView, either bare or with user details added as query
 * parameters. initData reads the optional strList from the router's ParamsBean and passes it to
 * buildUrl, which builds the address. Back moves through the page history before it leaves the
 * screen.
 */
package com.briririx.baseframe.ui.activity.other;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

import java.util.List;

/**
 * 商城：在页面内打开商城网页。AppRouter.goShop 不带参数（商城首页）；wxapi.Route.goShop 带
 * strList = [小区 id, 手机号, 用户 id, 姓名（已转成 Unicode 转义）, 推广 id]，拼到网址参数里
 */
public class Shop2Activity extends AppActivity {

    private static final String SHOP_URL = "https://shop.example/2c";
    private static final String[] PARAM_NAMES = {"villageid", "mobile", "staffid", "staffname", "popuid"};

    @BindView(R.id.web)
    WebView web;

    @Override
    protected int layoutId() {
        return R.layout.activity_shop2;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        setTopTitle("商城");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A page served over https may not load plain http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        // When there is no ParamsBean, or it has no strList, the bare shop address is loaded.
        web.loadUrl(buildUrl(params == null ? null : params.strList));
    }

    /**
     * Pairs list entries with PARAM_NAMES by position. The list must hold at least five entries,
     * and any entries past the fifth are ignored. For example, ["7", "a b", null, "x", "y"] gives
     * SHOP_URL?villageid=7&mobile=a%20b&staffid=&staffname=x&popuid=y.
     */
    private static String buildUrl(List<String> strList) {
        if (strList == null) {
            return SHOP_URL;
        }
        StringBuilder builder = new StringBuilder(SHOP_URL);
        for (int i = 0; i < PARAM_NAMES.length; i++) {
            String value = strList.get(i);
            // A null entry still sends its parameter name, with an empty value. Every other value
            // is percent-encoded so that spaces, & and = cannot break the query.
            builder.append(i == 0 ? '?' : '&').append(PARAM_NAMES[i]).append('=').append(value == null ? "" : Uri.encode(value));
        }
        return builder.toString();
    }

    @Override
    public void onBackPressed() {
        // 返回先在网页历史里后退
        if (web.canGoBack()) {
            web.goBack();
            return;
        }
        super.onBackPressed();
    }
}
