/*
 * Tests the list of advert spaces and the logged-in resident's advert orders against the stub
 * server's seeded state. Orders are written straight into the server's shared state under its
 * lock, and then the screens must show them. Refreshes are driven through SmartRefreshLayout and
 * awaited until the layout comes back to rest. One test expires the user's tokens, and a failed
 * reload must then start the login screen and keep the rows.
 */
package com.briririx.baseframe.ad;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.ad.AdvertiseActivity;
import com.briririx.baseframe.ui.activity.ad.AdvertiseDetailsActivity;
import com.briririx.baseframe.ui.activity.ad.AdvertiseMyBuyActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Advert spaces (AdvertiseActivity) and the resident's advert orders (AdvertiseMyBuyActivity). */
public class AdvertiseTest extends AdTestCase {

    /**
     * started() only checks the intent the tap produced, so the test opens AdvertiseActivity
     * itself.
     */
    @Test
    public void theMeTabsEntryListsTheSpacesAndARowOpensItsPurchase() {
        loginAs("13800000001", "123456");
        NewMainActivity main = launch(NewMainActivity.class);
        tap(main, R.id.test);
        started(AdvertiseActivity.class);

        AdvertiseActivity a = launch(AdvertiseActivity.class);
        RecyclerView rv = a.findViewById(R.id.adRv);
        // The server's seed holds two spaces; rows exist only after the list's reply has arrived
        // and the list is laid out.
        waitUntil(() -> rowViews(rv).size() == 2);
        assertEquals("首页轮播广告|购买 ›|", line(rowViews(rv).get(0)));
        assertEquals("开门页广告|购买 ›|", line(rowViews(rv).get(1)));
        tap(rowViews(rv).get(1));
        // A row starts the purchase screen with that space's code in str0 and its name in str1.
        ParamsBean p = params(started(AdvertiseDetailsActivity.class));
        assertEquals("AD_DOOR_BANNER 开门页广告", p.str0 + " " + p.str1);

        // The title bar's end button leads to the resident's own orders.
        tap(a, R.id.appTitleEndBtn);
        started(AdvertiseMyBuyActivity.class);
    }

    @Test
    public void noSpacesSaysSo() {
        loginAs("13800000001", "123456");
        // The spaces are cleared under the state's lock before the screen asks for them, so the
        // first load already comes back empty.
        synchronized (server().state()) {
            server().state().adSpaces.clear();
        }
        AdvertiseActivity a = launch(AdvertiseActivity.class);
        waitUntil(() -> screen(a).contains("暂无广告位"));
    }

    /**
     * Adds an order directly to the server's state with an id from its counter; the total and the
     * creation time are filled in here.
     */
    private static Records.AdOrder order(String staffid, String code, String begin, String audit, String payment, int playnum) {
        Records.AdOrder o = new Records.AdOrder();
        synchronized (server().state()) {
            o.id = server().state().nextId();
            o.staffid = staffid;
            o.code = code;
            o.begintime = begin;
            // Ends the order on day 10 of the same month, for example 2025-07-01 becomes
            // 2025-07-10.
            o.endtime = begin.replace("-01", "-10");
            o.totalprice = "500.0";
            o.audit_status = audit;
            o.payment_status = payment;
            o.playnum = playnum;
            o.create_time = begin + " 08:00:00";
            server().state().adOrders.add(o);
        }
        return o;
    }

    @Test
    public void myAdvertsListTheResidentsOrdersWithTheirStateNewestFirstAndARefreshReloads() {
        loginAs("13800000001", "123456");
        order("1001", "AD_HOME_BANNER", "2025-07-01", "0", "1", 1234);
        // This order belongs to user 1002, so the list of user 1001 must leave it out, leaving two
        // rows.
        order("1002", "AD_HOME_BANNER", "2025-07-01", "1", "0", 0);
        order("1001", "AD_DOOR_BANNER", "2025-08-01", "1", "0", 0);
        AdvertiseMyBuyActivity a = launch(AdvertiseMyBuyActivity.class);
        RecyclerView rv = a.findViewById(R.id.myBuyRv);
        waitUntil(() -> rowViews(rv).size() == 2);
        // The August order comes before the July one, so the newest is first. The test expects
        // audit "1" with payment "0" to read 未审核 未支付, and audit "0" with payment "1" to read 已审核
        // 已支付.
        assertEquals("开门页广告|未审核 未支付|开始时间:2025-08-01|结束时间:2025-08-10|销售金额:500.0|展现量:0|",
                line(rowViews(rv).get(0)));
        assertEquals("首页轮播广告|已审核 已支付|开始时间:2025-07-01|结束时间:2025-07-10|销售金额:500.0|展现量:1234|",
                line(rowViews(rv).get(1)));

        order("1001", "AD_HOME_BANNER", "2025-09-01", "2", "3", 0);
        SmartRefreshLayout srl = a.findViewById(R.id.smartRefreshLayout);
        srl.autoRefresh();
        // Three rows alone would not be enough: the refresh must also have come back to rest
        // before the rows are read.
        waitUntil(() -> settled(srl) && rowViews(rv).size() == 3);
        // The new September order is now first, with the texts the test expects for audit "2" and
        // payment "3".
        assertTrue(line(rowViews(rv).get(0)).startsWith("首页轮播广告|审核未通过 已退款|"));
    }

    /** Lets the refresh animations run; true once the layout is back at rest. */
    private static boolean settled(SmartRefreshLayout srl) {
        // Each check moves the looper clock 200 ms ahead, so the refresh animations run to their
        // end.
        idle(Duration.ofMillis(200));
        return srl.getState() == RefreshState.None;
    }

    @Test
    public void aFailedReloadStopsTheRefreshAndKeepsTheRows() {
        loginAs("13800000001", "123456");
        order("1001", "AD_HOME_BANNER", "2025-07-01", "0", "1", 7);
        AdvertiseMyBuyActivity a = launch(AdvertiseMyBuyActivity.class);
        RecyclerView rv = a.findViewById(R.id.myBuyRv);
        waitUntil(() -> rowViews(rv).size() == 1);

        // With the user's tokens expired, the reload fails on the server.
        server().state().expireTokens("1001");
        SmartRefreshLayout srl = a.findViewById(R.id.smartRefreshLayout);
        srl.autoRefresh();
        waitUntil(() -> settled(srl));
        // The failed reload leaves the rows already shown in place.
        assertEquals(1, rowViews(rv).size());
        // The expired login sends the user to the login screen.
        assertEquals("com.briririx.baseframe.ui.activity.login.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
