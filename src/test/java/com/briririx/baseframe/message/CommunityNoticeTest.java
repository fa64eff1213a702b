/*
 * Drives the community announcement screen against the local server. The @Before method logs in
 * before each test, and every test then calls open and waits for the three type tabs. Each test
 * reads one tab through page and list from NoticeTestCase. page taps the tab and waits for both
 * the pager and the fragment's view, so rows are read only after the waitUntil conditions pass.
 * The fields a, mi and vp are filled by open and used by the assertions of the same test. Notices
 * added to the server state before open drive the paging test.
 */
package com.briririx.baseframe.message;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.ui.activity.message.CommunityAnnouncementActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Community notices (社区公告): one tab per type, each listing that type's notices of the community. */
public class CommunityNoticeTest extends NoticeTestCase {

    /**
     * Set by open; every test calls open before it reads these.
     */
    CommunityAnnouncementActivity a;
    MagicIndicator mi;
    ViewPager vp;

    /**
     * Runs before each test, so the expired-login test expires its tokens only after this login
     * has happened.
     */
    @Before
    public void login() {
        loginAs("13800000001", "123456");
    }

    /**
     * Waits for nothing; each caller waits for the tabs before it uses mi or vp.
     */
    void open() {
        a = launch(CommunityAnnouncementActivity.class);
        mi = a.findViewById(R.id.caMi);
        vp = a.findViewById(R.id.caVp);
    }

    @Test
    public void tabsPerTypeListNewestFirstAndANoticeOpensItsDetails() {
        open();
        // Tab labels come from a server request, so they are awaited before they are compared.
        waitUntil(() -> tabs(mi).size() == 3);
        assertEquals(Arrays.asList("社区活动", "温馨提示", "政策法规"), tabs(mi));
        RecyclerView rv = list(page(mi, vp, 0));
        waitUntil(() -> rowViews(rv).size() == 2);
        assertEquals(Arrays.asList("周末亲子运动会报名", "端午节包粽子活动"), titles(rv));
        View row = rowViews(rv).get(0);
        // Type label and time come from separate views and are compared joined by a space.
        assertEquals("社区活动 2025-06-15", text(row, R.id.typeTv) + " " + text(row, R.id.timeTv));
        // The image view is visible on this row but GONE on the first 温馨提示 row below, so its
        // visibility differs from notice to notice.
        assertEquals(View.VISIBLE, row.findViewById(R.id.aImg).getVisibility());
        assertEquals("6月21日在小区中心广场举办亲子运动会，请于6月19日前到物业前台报名。",
                openDetails(rv, 0, "周末亲子运动会报名"));

        RecyclerView tips = list(page(mi, vp, 1));
        waitUntil(() -> rowViews(tips).size() == 2);
        assertEquals(Arrays.asList("夏季防暑降温提示", "小区消防演练通知"), titles(tips));
        assertEquals(View.GONE, rowViews(tips).get(0).findViewById(R.id.aImg).getVisibility());

        // the system re-creates the screen (as on rotation): the restored 温馨提示 tab lists its notices again
        ActivityController<CommunityAnnouncementActivity> c = screen(CommunityAnnouncementActivity.class, null);
        // A separate controller is used so that recreate can be called on it; its tabs must load
        // before tab 1 is selected.
        waitUntil(() -> tabs(c.get().findViewById(R.id.caMi)).size() == 3);
        page(c.get().findViewById(R.id.caMi), c.get().findViewById(R.id.caVp), 1);
        // After recreate, the fragment at pager index 1 is read from the new activity; its view
        // and rows return asynchronously, hence the combined wait.
        Fragment restored = pagerPage(c.recreate().get(), R.id.caVp, 1);
        waitUntil(() -> restored.getView() != null && rowViews(list(restored.getView())).size() == 2);
        assertEquals(Arrays.asList("夏季防暑降温提示", "小区消防演练通知"), titles(list(restored.getView())));
    }

    @Test
    public void aTypeWithoutNoticesSaysSo() {
        open();
        waitUntil(() -> tabs(mi).size() == 3);
        // The third tab, 政策法规, has nothing on the server, so its page shows the empty text with a
        // retry hint and no rows.
        View empty = page(mi, vp, 2);
        waitUntil(() -> shows(empty, "暂无数据\n点击重试"));
        assertEquals(0, rowViews(list(empty)).size());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOverWithNewNotices() {
        // Twelve extra notices of type 702 in village 101, dated 2025-03-10 to 2025-03-21; this
        // test reads them on the second tab, where with the two stock tips they make 14, more than
        // one page of ten.
        for (int i = 10; i < 22; i++) {
            addNotice("community", "702", "101", "提示" + i, "内容", "2025-03-" + i + " 08:00:00");
        }
        open();
        waitUntil(() -> tabs(mi).size() == 3);
        View tips = page(mi, vp, 1);
        RecyclerView rv = list(tips);
        waitUntil(() -> rowViews(rv).size() == 10);
        assertEquals("夏季防暑降温提示", titles(rv).get(0));
        SmartRefreshLayout srl = tips.findViewById(R.id.smartRefreshLayout);
        srl.autoLoadMore();
        // Load more appends 14 - 10 = 4 rows: the four oldest March notices, in descending order
        // 13, 12, 11, 10.
        waitUntil(() -> rowViews(rv).size() == 14);
        assertEquals(Arrays.asList("提示13", "提示12", "提示11", "提示10"), titles(rv).subList(10, 14));
        idle(Duration.ofSeconds(2));

        // One notice of type 702 and one of type 701; only the 702 one is expected at the top of
        // this tab after the refresh.
        addNotice("community", "702", "101", "暴雨预警", "请关好门窗", "2025-06-20 07:00:00");
        addNotice("community", "701", "101", "书法兴趣班", "报名中", "2025-06-21 07:00:00");
        srl.autoRefresh();
        idle(Duration.ofSeconds(2));
        // The refresh starts over at one page of ten rather than growing to 16; the new notice
        // leads and the former leader is second.
        waitUntil(() -> rowViews(rv).size() == 10 && titles(rv).get(0).equals("暴雨预警"));
        assertEquals("夏季防暑降温提示", titles(rv).get(1));
    }

    @Test
    public void anExpiredLoginLeavesNoTypesAndGoesToLogin() {
        // Expiring the tokens before open makes the type request fail, so the screen shows the
        // failed-load text, builds no tabs and starts the login screen.
        server().state().expireTokens("1001");
        open();
        waitUntil(() -> shows(a.findViewById(R.id.contentView), "加载失败\n点击重试"));
        assertEquals(0, tabs(mi).size());
        assertEquals("com.briririx.baseframe.ui.activity.login.LoginActivity",
                nextStarted().getComponent().getClassName());
    }
}
