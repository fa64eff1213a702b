/*
 * Hosts a shop web page in a WebView and bridges it to WeChat login and payment. initData shows
 * the loading dialog, starts fetching the user's ParamsEntity and sends a WeChat authorisation
 * request. The authorisation code arrives over EventBus in onEventResult, which exchanges it for a
 * unionid and loads the shop url built from that unionid, the product id and the ParamsEntity
 * fields. The page starts a payment by calling nativeWxPay through the JavaScript bridge, and
 * onWXBack passes the payment result back to the page. The loading dialog closes when a page
 * finishes loading or when the unionid request fails.
 */
package com.briririx.baseframe.ui.activity.shop

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import cn.hotapk.fastandrutils.utils.FLogUtils
import cn.hotapk.fastandrutils.utils.FToastUtils
import com.briririx.baseframe.R
import com.briririx.baseframe.app.App
import com.briririx.baseframe.app.BaseMvpActivity
import com.briririx.baseframe.app.BasePresenter
import com.briririx.baseframe.app.BaseView
import com.briririx.baseframe.net.APIRequest
import com.briririx.baseframe.net.APIService
import com.briririx.baseframe.net.ARXUtils
import com.briririx.baseframe.net.BaseException
import com.briririx.baseframe.net.bean.BaseBean
import com.briririx.baseframe.net.bean.ParamsBean
import com.briririx.baseframe.net.bean.VXLoginCode
import com.briririx.baseframe.net.bean.WXBackCode
import com.briririx.baseframe.net.entity.ParamsEntity
import com.briririx.baseframe.router.AppRouter
import com.briririx.baseframe.wxapi.Route
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebShopActivity : BaseMvpActivity<BasePresenter<BaseView>>() {

    /**
     * Both views are bound in initUI, which must run before initData touches web.
     */
    lateinit var web: WebView

    lateinit var backBtn: ImageView
    var pe: ParamsEntity? = null
    /**
     * Holds the product id taken from the route parameters; an empty value leaves productID out of
     * the shop url.
     */
    var id: String = ""

    /**
     * Negates the base class's default, as isSupportEventBus does below.
     */
    override fun isSupportLoadingDialog(): Boolean {
        return !super.isSupportLoadingDialog()
    }

    override fun layoutId(): Int {
        return R.layout.activity_shop_new
    }

    override fun initUI() {
        web = findViewById(R.id.web)
        backBtn = findViewById(R.id.backBtn)
        // The back button walks the WebView history first and closes the activity only when there
        // is no history left.
        backBtn.setOnClickListener {
            if (web.canGoBack()) {
                web.goBack()
            } else {
                finish()
            }
        }
    }

    override fun initData() {
        loadingDialog.show()
        val pm = AppRouter.getParams(this) as ParamsBean
        // The !! throws if str0 is null, so routing must always supply a product id string, even
        // an empty one.
        id = pm.str0!!
        initParam()
        // Third-party cookies are enabled per WebView, so this call needs web to be bound already.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, true)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = MyWebView()
        web.webChromeClient = MyWebViewSec()
        // The page reaches this object as window.android, and only methods annotated with
        // @JavascriptInterface can be called from it.
        web.addJavascriptInterface(JavaScriptMe(this, web), "android")


    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (web.canGoBack()) {
                finish()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * The constructor arguments are not stored. The WebView calls nativeWxPay on its own
     * background thread, not on the main thread.
     */
    internal inner class JavaScriptMe(mContext: Context?, mWebView: WebView?) {
        @JavascriptInterface
        fun nativeWxPay(method: String?) {
            Route.goPay(this@WebShopActivity, method)
        }
    }

    override fun isSupportEventBus(): Boolean {
        return !super.isSupportEventBus()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventResult(bean: VXLoginCode?) {
        // Null events and events without a code are ignored. Each code triggers one unionid
        // request, so a duplicate event loads the page again.
        if (bean?.code != null) {
            request(id, bean.code)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXBack(code: WXBackCode) {
        // The "0" branch is empty, so every result code follows the same path below.
        when (code.code) {
            "0" -> {
            }
        }
        val json = code.code
        FLogUtils.getInstance().e("json:--------->>>>$json")
        // The result code is passed as a single-quoted string argument to payResultFormAndroid, a
        // function the loaded page must define.
        web.loadUrl("javascript:payResultFormAndroid('$json')")

    }


    @SuppressLint("CheckResult")
    private fun initParam() {
        // This fetch is asynchronous, and the WeChat authorisation below is sent straight after it
        // without waiting for the fetch to finish.
        APIRequest.getInstance().createApi(APIService::class.java)
                .getParams(App.getCurrentUser().id, App.getUserIds().villageid)
                .compose(ARXUtils.threadScheduler())
                .`as`(bindAutoDispose())
                .subscribe(object : Observer<BaseBean<ParamsEntity>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: BaseBean<ParamsEntity>) {
                        // pe stays null until this arrives. If request() runs first, the string
                        // template renders its fields as the text "null" and staffname as empty.
                        pe = bean.data
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        val iwxapi = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", true)
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER")
        //1.获取openid和unionid
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // state is the current time in milliseconds, so each authorisation request carries a
        // different value.
        req.state = System.currentTimeMillis().toString()
        iwxapi.sendReq(req)


    }

    @SuppressLint("CheckResult")
    private fun request(id: String, code: String) {
        val params = HashMap<String, String>()
        params["code"] = code
        APIRequest.getInstance().createApi(APIService::class.java)
                .getUnionid(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .`as`(bindAutoDispose())
                .subscribe(object : Observer<BaseBean<String>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: BaseBean<String>) {
                        val data = bean.data
                        // With data "u1" and an empty id, the query starts unionID=u1&popuid=…; an
                        // id such as "9" inserts &productID=9 right after unionID. staffname is
                        // escaped by ShopNewActivity.gbEncoding before it is inserted.
                        val url = "https://shop.example/2c?unionID=$data${if (id.isEmpty()) "" else "&productID=$id"}&popuid=${pe?.popuid}&mobile=${pe?.mobile}&staffid=${pe?.staffid}&staffname=${ShopNewActivity.gbEncoding(pe?.staffname ?: "")}&villageid=${pe?.villageid}"
                        FLogUtils.getInstance().e(url)
                        web.loadUrl(url)
                    }

                    override fun onError(e: Throwable) {
                        // On this failure path the dialog is dismissed here; on success it is
                        // dismissed by onPageFinished once the page loads.
                        loadingDialog.dismiss()
                        // A BaseException shows its own desc; any other error shows its message,
                        // which may be null.
                        FToastUtils.init().show(if (e is BaseException) e.desc else e.message)
                    }
                })
    }

    private inner class MyWebView : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingDialog.dismiss()
        }
    }

    private class MyWebViewSec : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }


    fun gbEncoding(gbString: String): String {   //gbString = "测试"
        val utfBytes = gbString.toCharArray()   //utfBytes = [测, 试]
        var unicodeBytes = ""
        for (utfByte in utfBytes) {

            var hexB = Integer.toHexString(utfByte.toInt())   //转换为16进制整型字符串
            if (hexB.length <= 2) {
                hexB = "00$hexB"
            }
            unicodeBytes = "$unicodeBytes\\u$hexB"
        }
        return unicodeBytes
    }


}
