/*
 * Tests the shop screens that sign in through WeChat and load web pages carrying the resident's
 * parameters. weChatSignIn launches WXEntryActivity and feeds it a SendAuth response, which the
 * entry screen passes on before finishing; posting a VXLoginCode on EventBus delivers a code
 * directly. The test server maps each code to a union id, read through unionid, and each test
 * compares the URL the WebView loaded with the base, union id, optional product id and the USER
 * suffix. paramsOf reads ShopNewActivity's private field pe by reflection to tell when its
 * parameter request has answered.
 */
package com.briririx.baseframe.shop;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.VXLoginCode;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.activity.other.Shop2Activity;
import com.briririx.baseframe.ui.activity.other.ShopActivity;
import com.briririx.baseframe.ui.activity.other.ShopSearchActivity;
import com.briririx.baseframe.ui.activity.shop.ArouteActivity;
import com.briririx.baseframe.ui.activity.shop.ShopNewActivity;
import com.briririx.baseframe.ui.activity.shop.WebShopActivity;
import com.briririx.baseframe.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shop screens: the web shop behind the WeChat sign-in, the shop entry and its page, the demo mall. */
public class ShopTest extends AppTestCase {

    /**
     * Query suffix the shop URLs end with for the resident the tests log in as; staffname keeps
     * its backslash-u escapes as literal text.
     */
    private static final String USER = "&popuid=P440305001&mobile=13800000001&staffid=1001&staffname=\\u5f20\\u4f1f&villageid=101";

    /** WeChat answers the sign-in request: its entry screen hands the result on. */
    private static void weChatSignIn(int errCode, String code) {
        // onResp receives the response directly; the entry must finish, and idle lets the
        // passed-on result reach the waiting shop screen.
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        idle();
    }

    private static String unionid(String code) {
        // Reads the union id the server assigned to a code, holding the state's lock like the
        // other state reads.
        synchronized (server().state()) {
            return server().state().unionids.get(code);
        }
    }

    /** ShopNewActivity's shop parameters, once WHousehold/getZbzzInfo has answered. */
    private static Object paramsOf(ShopNewActivity a) {
        // pe is private, so reflection opens it; a lookup failure becomes an AssertionError so the
        // test fails instead of carrying on.
        try {
            Field pe = ShopNewActivity.class.getDeclaredField("pe");
            pe.setAccessible(true);
            return pe.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An empty productId opens the shop home; the wait ends once getPe() is non-null, that is once
     * the parameters have arrived.
     */
    private static WebShopActivity webShop(String productId) {
        ParamsBean p = new ParamsBean();
        p.str0 = productId;
        WebShopActivity a = launch(WebShopActivity.class, p);
        waitUntil(() -> a.getPe() != null);
        return a;
    }

    /**
     * A cancelled sign-in loads nothing and creates no union id; an OK response with a code loads
     * the product page with productID=2.
     */
    @Test
    public void theWebShopStaysSignedOutUntilWeChatGivesACodeThenLoadsTheProductPage() {
        loginAs("13800000001", "123456");
        WebShopActivity a = webShop("2");
        weChatSignIn(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertNull(loadedUrl(a));
        synchronized (server().state()) {
            assertTrue(server().state().unionids.isEmpty());
        }

        weChatSignIn(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitUntil(() -> loadedUrl(a) != null);
        assertEquals("https://shop.example/2c?unionID=" + unionid("wx-code-1") + "&productID=2" + USER, loadedUrl(a));
    }

    @Test
    public void theShopsHomeHasNoProductAndARefusedCodeLoadsNothing() {
        loginAs("13800000001", "123456");
        WebShopActivity a = webShop("");
        // An empty code is refused with 授权失败, hides the loading indicator and loads nothing; a
        // later real code still works.
        EventBus.getDefault().post(new VXLoginCode("", "1"));
        waitUntil(() -> "授权失败".equals(latestToast()));
        assertFalse(loadingShown());
        assertNull(loadedUrl(a));
        weChatSignIn(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        waitUntil(() -> loadedUrl(a) != null);
        // With no product id the URL has no productID part.
        assertEquals("https://shop.example/2c?unionID=" + unionid("wx-code-2") + USER, loadedUrl(a));
        tap(a, R.id.backBtn);
        assertTrue(a.isFinishing());
    }

    /**
     * The older page waits for its parameters, then loads once a code arrives on EventBus, with
     * mixed content never allowed.
     */
    @Test
    public void theOlderWebShopLoadsItsPageOnceTheCodeArrives() {
        loginAs("13800000001", "123456");
        ShopNewActivity a = launch(ShopNewActivity.class);
        waitUntil(() -> paramsOf(a) != null);
        EventBus.getDefault().post(new VXLoginCode("wx-code-3", "1"));
        waitUntil(() -> loadedUrl(a) != null);
        assertEquals("https://203.0.113.10/2c?unionID=" + unionid("wx-code-3") + USER, loadedUrl(a));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) a.findViewById(R.id.web)).getSettings().getMixedContentMode());
    }

    /**
     * For a resident without a room, each page fills the missing values into its URL in its own
     * way, as the two expected strings below show.
     */
    @Test
    public void aResidentWithoutARoomGetsBothShopPagesWithoutTheirParameters() {
        loginAs("13800000002", "123456"); // the shop parameters are refused: no community
        ParamsBean p = new ParamsBean();
        p.str0 = "";
        WebShopActivity a = launch(WebShopActivity.class, p);
        ShopNewActivity b = launch(ShopNewActivity.class);
        // Half a second of waiting lets both parameter requests be answered before the code
        // arrives.
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
        weChatSignIn(BaseResp.ErrCode.ERR_OK, "wx-code-4");
        waitUntil(() -> loadedUrl(a) != null && loadedUrl(b) != null);
        String unionid = unionid("wx-code-4");
        assertEquals("https://shop.example/2c?unionID=" + unionid + "&popuid=null&mobile=null&staffid=null&staffname=&villageid=null", loadedUrl(a));
        assertEquals("https://203.0.113.10/2c?unionID=" + unionid + "&popuid=&mobile=&staffid=&staffname=&villageid=", loadedUrl(b));
    }

    /**
     * The entry at once starts Shop2Activity with strList of village id, mobile, staff id, staff
     * name and pop uid; the page orders them differently and encodes the name's backslashes as
     * %5C.
     */
    @Test
    public void theShopEntryOpensTheShopPageWithTheResidentsParametersAndRefreshOpensItAgain() {
        loginAs("13800000001", "123456");
        ArouteActivity a = launch(ArouteActivity.class);
        Intent shop = started(Shop2Activity.class);
        ParamsBean p = params(shop);
        assertEquals(Arrays.asList("101", "13800000001", "1001", "\\u5f20\\u4f1f", "P440305001"), p.strList);
        Shop2Activity page = open(Shop2Activity.class, shop);
        assertEquals("https://shop.example/2c?villageid=101&mobile=13800000001&staffid=1001&staffname=%5Cu5f20%5Cu4f1f&popuid=P440305001",
                loadedUrl(page));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.web)).getSettings().getMixedContentMode());

        // The refresh view starts the shop page again.
        tap(a, R.id.refreshView);
        started(Shop2Activity.class);

        // goShop opens the page without parameters, so the bare base URL loads.
        AppRouter.goShop(a);
        Shop2Activity home = follow(Shop2Activity.class);
        assertEquals("https://shop.example/2c", loadedUrl(home));
    }

    /**
     * The demo mall needs no login: both its pager and its goods list hold 13 items, and the
     * search box opens the search screen, which back closes.
     */
    @Test
    public void theDemoMallShowsItsPicturesAndItsSearchBoxOpensTheSearchScreen() {
        ShopActivity a = launch(ShopActivity.class);
        assertEquals(13, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(13, ((RecyclerView) a.findViewById(R.id.goodsRv)).getAdapter().getItemCount());
        tap(a, R.id.shopSearchView);
        ShopSearchActivity s = follow(ShopSearchActivity.class);
        s.onBackPressed();
        assertTrue(s.isFinishing());
    }
}
