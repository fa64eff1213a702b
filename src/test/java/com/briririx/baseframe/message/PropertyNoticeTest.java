/*
 * Checks the property announcement screen. open logs in as the given resident, launches the
 * screen, waits for its three type tabs and fixes their order. Each test then reads one tab
 * through page and list from NoticeTestCase. Notices added before open carry a scope, a type and a
 * village. A notice of village 102 stays out of tab 0, and a resident without a room sees the
 * empty text. Further tests cover HTML content in the details, retrying an empty tab, a failed
 * type request and recreation of the screen.
 */
package com.briririx.baseframe.message;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.ui.activity.message.PropertyAnnouncementActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Property notices (物业通知) of the resident's bound community, and the notice details. */
public class PropertyNoticeTest extends NoticeTestCase {

    MagicIndicator mi;
    ViewPager vp;

    /**
     * Logs in first, and asserts the tab order that the page indices below rely on.
     */
    void open(String phone) {
        loginAs(phone, "123456");
        PropertyAnnouncementActivity a = launch(PropertyAnnouncementActivity.class);
        mi = a.findViewById(R.id.paMi);
        vp = a.findViewById(R.id.paVp);
        waitUntil(() -> tabs(mi).size() == 3);
        assertEquals(Arrays.asList("物业公告", "停水停电", "装修管理"), tabs(mi));
    }

    @Test
    public void listsTheBoundCommunitysNoticesOfEachTypeAndOpensOne() {
        // Village 102, while the other notices added here use 101; tab 0 must still show only its
        // two expected rows.
        addNotice("property", "711", "102", "别的小区的公告", "不是本小区", "2025-06-30 09:00:00");
        open("13800000001");
        RecyclerView rv = list(page(mi, vp, 0));
        waitUntil(() -> rowViews(rv).size() == 2);
        assertEquals(Arrays.asList("物业费收缴通知", "电梯年检公告"), titles(rv));
        // Row 1 is the second of the two notices; its type label and date are compared joined.
        assertEquals("物业公告 2025-05-12", text(rowViews(rv).get(1), R.id.typeTv) + " " + text(rowViews(rv).get(1), R.id.timeTv));

        RecyclerView water = list(page(mi, vp, 1));
        waitUntil(() -> rowViews(water).size() == 1);
        assertEquals("因供水管道检修，6月18日9点至15点1栋、2栋停水，请提前储水。", openDetails(water, 0, "6月18日停水通知"));

        // the system re-creates the screen (as on rotation): the restored 停水停电 tab lists its notice again
        ActivityController<PropertyAnnouncementActivity> c = screen(PropertyAnnouncementActivity.class, null);
        // The same recreation pattern as the community test: a separate controller, tab 1
        // selected, then the recreated activity's fragment read once its view and row exist.
        waitUntil(() -> tabs(c.get().findViewById(R.id.paMi)).size() == 3);
        page(c.get().findViewById(R.id.paMi), c.get().findViewById(R.id.paVp), 1);
        Fragment restored = pagerPage(c.recreate().get(), R.id.paVp, 1);
        waitUntil(() -> restored.getView() != null && rowViews(list(restored.getView())).size() == 1);
        assertEquals(Collections.singletonList("6月18日停水通知"), titles(list(restored.getView())));
    }

    @Test
    public void detailsShowAStoredHtmlNoticeAsFormattedText() {
        // The content is stored as HTML, and the details screen renders it: tags disappear and the
        // paragraph break becomes a blank line, which trim leaves inside the text.
        addNotice("property", "712", "101", "停电通知", "<p>6月25日<b>全天停电</b></p><p>请提前做好准备</p>",
                "2025-06-22 09:00:00");
        open("13800000001");
        RecyclerView rv = list(page(mi, vp, 1));
        waitUntil(() -> rowViews(rv).size() == 2);
        assertEquals("6月25日全天停电\n\n请提前做好准备", openDetails(rv, 0, "停电通知").trim());
    }

    @Test
    public void anEmptyTypeCanBeRetriedAndThenShowsWhatWasPublished() {
        open("13800000001");
        View page = page(mi, vp, 2);
        // Type 713 has nothing yet, so the tab is empty; the notice is added afterwards and can
        // only appear through the retry.
        waitUntil(() -> shows(page, "暂无数据\n点击重试"));
        addNotice("property", "713", "101", "装修申报须知", "装修前请到物业办理申报手续。", "2025-06-23 09:00:00");
        ((View) find(page, "暂无数据\n点击重试").getParent()).performClick();
        // After the retry the single new notice is listed and the empty text is gone.
        waitUntil(() -> rowViews(list(page)).size() == 1);
        assertEquals(Collections.singletonList("装修申报须知"), titles(list(page)));
        assertFalse(shows(page, "暂无数据\n点击重试"));
    }

    @Test
    public void aFailedTypeRequestOffersARetry() {
        loginAs("13800000001", "123456");
        // Expired tokens make the type request fail, and the content view offers the failed-load
        // retry text.
        server().state().expireTokens("1001");
        PropertyAnnouncementActivity a = launch(PropertyAnnouncementActivity.class);
        waitUntil(() -> shows(a.findViewById(R.id.contentView), "加载失败\n点击重试"));
    }

    @Test
    public void aResidentWithoutARoomSeesNoNotices() {
        // A second resident: the tabs still load, but tab 0 is empty.
        open("13800000002");
        View page = page(mi, vp, 0);
        waitUntil(() -> shows(page, "暂无数据\n点击重试"));
    }
}
