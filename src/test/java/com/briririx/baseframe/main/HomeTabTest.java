/*
 * Exercises the home tab of the main screen against the stub server: its two button grids, the two
 * notice lines, the product cards, the advert banner and the local advert display counts. openHome
 * logs in and waits until both a notice and the business grid have loaded, because they arrive in
 * separate replies. Tests that change shared server state (extra buttons, emptied products) do so
 * under the state's lock and restore it in finally. The last two tests follow advert counts from
 * the local database, read through localCount, to the server, which receives them when the main
 * screen starts while the local rows are removed.
 */
package com.briririx.baseframe.main;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.db.Advertising;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.ui.activity.key.SmartKeyActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.message.CommunityAnnouncementActivity;
import com.briririx.baseframe.ui.activity.message.CommunityDetailsActivity;
import com.briririx.baseframe.ui.activity.message.PropertyAnnouncementActivity;
import com.briririx.baseframe.ui.activity.other.AdvActivity;
import com.briririx.baseframe.ui.activity.other.MoreFunctionActivity;
import com.briririx.baseframe.ui.activity.other.VideoPlayActivity;
import com.briririx.baseframe.ui.activity.shop.WebShopActivity;
import com.briririx.baseframe.ui.activity.user.SettingActivity;
import com.briririx.baseframe.ui.activity.visitor.VisitorInvitationActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab (NewFragment0) against iappbutton/homePage and mer/product/list, and the advert counts. */
public class HomeTabTest extends AppTestCase {

    private static NewMainActivity openHome(String phone) {
        loginAs(phone, "123456");
        NewMainActivity main = launch(NewMainActivity.class);
        waitUntil(() -> ((TextView) main.findViewById(R.id.wyNoticeTv)).length() > 0
                && ((RecyclerView) main.findViewById(R.id.functionRv)).getAdapter().getItemCount() > 0);
        return main;
    }

    private static ViewPager2 pager(NewMainActivity main) {
        // The banner view's first child is a ViewPager2, and that pager's first child is the
        // RecyclerView holding the pages.
        return (ViewPager2) ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0);
    }

    /** Taps the image of the banner page now shown. */
    private static void tapBanner(NewMainActivity main) {
        ViewPager2 pager = pager(main);
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        // Lays out the pages so the view for the current item exists before it is looked up by
        // position.
        layout(rv);
        rv.getLayoutManager().findViewByPosition(pager.getCurrentItem()).findViewById(R.id.banner_image).performClick();
    }

    @Test
    public void theHomeTabShowsButtonsNoticesAndProducts() {
        NewMainActivity main = openHome("13800000001");
        // The product cards fill after the notices, so the test waits for the third card's title.
        waitUntil(() -> text(main, R.id.combinationTitle2Tv).length() > 0);
        assertEquals(Arrays.asList("访客邀约", "访客记录", "维修上报", "生活缴费", "智能钥匙", "社区公告", "物业通知", "更多"),
                rows(main.findViewById(R.id.functionRv)));
        assertEquals(Arrays.asList("生鲜买菜", "清洗保洁", "上门洗车", "洗衣刷鞋"), rows(main.findViewById(R.id.otherFunctionRv)));
        assertEquals("周末亲子运动会报名", text(main, R.id.wyNoticeTv));
        assertEquals("2025-06-15", text(main, R.id.wyNoticeTimeTv));
        assertEquals("夏季防暑降温提示", text(main, R.id.wyOtherNoticeTv));
        assertEquals("2025-06-10", text(main, R.id.wyOtherNoticeTimeTv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shopLayout).getVisibility());
        assertEquals("新鲜有机蔬菜礼盒", text(main, R.id.combinationTitle0Tv));
        assertEquals("¥39.9", text(main, R.id.combinationPrice0Tv));
        assertEquals("¥59.9", text(main, R.id.combinationPPrice0Tv));
        // The mask checks both bits at once, so if strike-through replaced the paint flags instead
        // of adding to them, anti-aliasing would be lost and the check would fail.
        int struck = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG; // struck through, still smooth
        assertEquals(struck, ((TextView) main.findViewById(R.id.combinationPPrice0Tv)).getPaintFlags() & struck);
        assertEquals("家庭深度保洁2小时", text(main, R.id.combinationTitle2Tv));
    }

    @Test
    public void eachTapOnTheHomeTabGoesWhereItIsRouted() {
        NewMainActivity main = openHome("13800000001");
        waitUntil(() -> text(main, R.id.combinationTitle1Tv).length() > 0);
        tapBanner(main);
        ParamsBean ad = params(started(AdvActivity.class));
        // The first banner page is advert 601, an image whose file address is passed in expand.
        assertEquals("601", ad.str0);
        assertTrue(ad.expand.endsWith("files/ad-banner-1.png"));
        // Three seconds of idle lets the banner move on to advert 602, a video, which opens the
        // player instead.
        idle(Duration.ofSeconds(3));
        tapBanner(main);
        ParamsBean video = params(started(VideoPlayActivity.class));
        assertEquals("602", video.str0);
        assertTrue(video.expand.endsWith("files/promo.mp4"));

        tap(main, R.id.wyOtherNoticeTv);
        ParamsBean notice = params(started(CommunityDetailsActivity.class));
        // The notice's title travels in str1 and its text in str0.
        assertEquals("夏季防暑降温提示", notice.str1);
        assertTrue(notice.str0.startsWith("近期气温较高"));
        tap(main, R.id.goodsView1);
        // A product card passes a non-empty id in str0. The more button and the right image open
        // the shop with an empty one.
        assertEquals("2", params(started(WebShopActivity.class)).str0);
        tap(main, R.id.shopMoreBtn);
        assertEquals("", params(started(WebShopActivity.class)).str0);
        tap(main, R.id.rightImg);
        assertEquals("", params(started(WebShopActivity.class)).str0);
        tap(main, R.id.leftImg);
        started(SmartKeyActivity.class);
        tap(main, R.id.settingImg);
        started(SettingActivity.class);
        tap(main, R.id.noticeImg);
        started(CommunityAnnouncementActivity.class);
        tap(main, R.id.wyNoticeMoreBtn);
        started(PropertyAnnouncementActivity.class);
        tap(main.findViewById(R.id.functionRv), "访客邀约");
        started(VisitorInvitationActivity.class);
        tap(main.findViewById(R.id.functionRv), "更多");
        started(MoreFunctionActivity.class);
    }

    @Test
    public void theGridsKeepAtMostEightAndFourButtons() {
        ServerState s = server().state();
        // Adds one more business button and one more marketing button to the shared server list.
        List<Records.AppButton> extra = Arrays.asList(Screens.button("邻里互助", "业务功能", "9"), Screens.button("上门保养", "营销功能", "15"));
        synchronized (s) {
            s.appButtons.addAll(extra);
        }
        try {
            NewMainActivity main = openHome("13800000001");
            List<String> business = rows(main.findViewById(R.id.functionRv));
            // The business grid stays at eight entries and the added button is not among them,
            // while the marketing grid keeps its original four.
            assertEquals(8, business.size());
            assertFalse(business.contains("邻里互助"));
            assertEquals(Arrays.asList("生鲜买菜", "清洗保洁", "上门洗车", "洗衣刷鞋"), rows(main.findViewById(R.id.otherFunctionRv)));
        } finally {
            synchronized (s) {
                s.appButtons.removeAll(extra);
            }
        }
    }

    @Test
    public void withoutNoticesOrProductsTheHomeSaysSoAndHidesTheShop() {
        ServerState s = server().state();
        List<Records.Product> products;
        synchronized (s) {
            // The products are copied out before clearing, so finally can put them back.
            products = new ArrayList<>(s.products);
            s.products.clear();
        }
        try {
            // no bound room: no community, so no notices; the home loads once the tab is selected
            loginAs("13800000002", "123456");
            NewMainActivity main = launch(NewMainActivity.class);
            // Dismisses the bind-a-room question with its left button, which keeps the main screen
            // open.
            shownDialog(AlertDialog.class).getLeftButton().performClick();
            View bar = main.findViewById(R.id.bottomBar);
            // Switching to another tab and back selects the home tab, which is what makes it load.
            tap(bar, "便民");
            tap(bar, "首页");
            // The notice line filling in here shows a placeholder, not a loaded notice.
            waitUntil(() -> text(main, R.id.wyNoticeTv).length() > 0
                    && main.findViewById(R.id.shopLayout).getVisibility() == View.GONE
                    && pager(main).getAdapter().getItemCount() > 0);
            assertEquals("暂无最新通知", text(main, R.id.wyNoticeTv));
            assertEquals("暂无最新通知", text(main, R.id.wyOtherNoticeTv));
            // The banner still shows exactly one page in this case.
            assertEquals(1, pager(main).getAdapter().getItemCount());
        } finally {
            synchronized (s) {
                s.products.addAll(products);
            }
        }
    }

    /**
     * Scans the local advert statistics for the id and returns its count, or 0 when there is no
     * row for it.
     */
    private static int localCount(String id) {
        for (Advertising a : DbHelper.inquiryStatistical()) {
            if (a.getId().equals(id)) {
                return a.getCount();
            }
        }
        return 0;
    }

    @Test
    public void eachBannerPageShownCountsOnceEachTime() {
        NewMainActivity main = openHome("13800000001");
        // Showing the first page once records exactly one display of 601.
        waitUntil(() -> localCount("601") == 1);
        // the next page at once (the banner's own smooth turn may settle off the page under the test's layout)
        pager(main).setCurrentItem(pager(main).getCurrentItem() + 1, false);
        idle();
        // Moving one page on records 602 once.
        assertEquals(1, localCount("602"));

        View bar = main.findViewById(R.id.bottomBar);
        tap(bar, "便民");
        tap(bar, "首页");
        // Reselecting the home tab shows 601 again. The extra idle lets any later count arrive
        // before the exact checks: 601 at two, 602 still at one.
        waitUntil(() -> localCount("601") >= 2);
        idle();
        assertEquals(2, localCount("601"));
        assertEquals(1, localCount("602"));
    }

    @Test
    public void atStartTheCountsGoToTheServerAndAreCleared() {
        // Other tests may already have sent clicks, so the server totals are copied first and the
        // checks compare differences.
        Map<String, Integer> before = new HashMap<>(server().state().adClicks);
        DbHelper.adStatistical("601");
        DbHelper.adStatistical("601");
        DbHelper.adStatistical("602");
        // A null id is recorded as well. The last check requires that no other_ad count reaches
        // the server.
        DbHelper.adStatistical(null);
        // no bound room: the home tab stays unloaded, so no new counts come in meanwhile
        loginAs("13800000002", "123456");
        launch(NewMainActivity.class);
        // The local table emptying marks the end of the startup upload.
        waitUntil(() -> DbHelper.inquiryStatistical().isEmpty());
        Map<String, Integer> after = server().state().adClicks;
        // 601 was recorded twice above and 602 once, so the server totals grow by 2 and 1.
        assertEquals(before.getOrDefault("601", 0) + 2, (int) after.get("601"));
        assertEquals(before.getOrDefault("602", 0) + 1, (int) after.get("602"));
        assertNull(after.get("other_ad"));
    }
}
