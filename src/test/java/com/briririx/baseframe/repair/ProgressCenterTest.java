/*
 * Drives the repair progress centre and the report details screen against the test server, whose
 * repair records the tests seed and inspect directly. Each test logs in, empties the resident's
 * reports with clearRepairs and adds its own with addRepair. It then launches
 * ProgressCenterActivity and reads rows of a tab's RecyclerView. Opening a report taps a row,
 * keeps the started ProgressDetailsActivity intent in the field opened, and later hands the
 * details' result back with returnResult so the centre reloads. Loads finish asynchronously, so
 * checks poll with waitUntil rather than asserting at once.
 */
package com.briririx.baseframe.repair;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.net.entity.ProgressCenterEntity.ListBean;
import com.briririx.baseframe.ui.activity.repair.ProgressCenterActivity;
import com.briririx.baseframe.ui.activity.repair.ProgressDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The progress centre's tabs, and a report's details with its replies. */
public class ProgressCenterTest extends RepairTestCase {

    /**
     * Staff id the seeded reports are stored under for the resident the first three tests log in
     * as; clearRepairs and addRepair both key on it.
     */
    private static final String FANG = "1003";

    /** The list of tab {@code tab} (0 全部, 1 未处理, 2 已完成). */
    private static RecyclerView list(ProgressCenterActivity pc, int tab) {
        // Reaches the list through the fragment the pager adapter's getItem returns for the tab,
        // so that page's view must already exist or getView() yields nothing to search.
        ViewPager vp = pc.findViewById(R.id.pcVp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Reads from the row-th child currently laid out, not the row-th data item, so row 0 is the
     * top visible row.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return text(rv.getChildAt(row), id);
    }

    /**
     * Intent of the last details screen opened, kept so returnResult can pair the finished details
     * activity with the request that started it; each openDetails call overwrites it.
     */
    private Intent opened;

    /**
     * Tapping the row must start ProgressDetailsActivity; the screen is then built from that same
     * intent.
     */
    private ProgressDetailsActivity openDetails(RecyclerView rv, int row) {
        tap(rv.getChildAt(row));
        opened = started(ProgressDetailsActivity.class);
        return open(ProgressDetailsActivity.class, opened);
    }

    /**
     * Seeds eleven unhandled reports and one handled one, 12 in all, so 全部 shows a first page of
     * 10 and one load-more brings the other 2.
     */
    @Test
    public void theTabsListReportsByStateWithLoadMoreAndRefresh() {
        loginAs("13800000003", "123456");
        clearRepairs(FANG);
        for (int i = 1; i <= 11; i++) {
            addRepair(FANG, 0, "报修" + i, "");
        }
        addRepair(FANG, 1, "已修好", "").handler_remark = "已更换水管";

        ProgressCenterActivity pc = launch(ProgressCenterActivity.class);
        CommonNavigator tabs = ((MagicIndicator) pc.findViewById(R.id.pcMi)).getNavigator();
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        RecyclerView all = list(pc, 0);
        // Waiting for child views as well as data ensures the row views exist before their texts
        // are read.
        waitUntil(() -> data(all).size() == 10 && all.getChildCount() > 0);
        // Row 0 is the handled report, added last, so the list is newest first; its status 1 reads
        // 已完成 and its handler remark shows under it.
        assertEquals("已完成", text(all, 0, R.id.commitBtn));
        assertEquals("水电维修", text(all, 0, R.id.tv00));
        assertEquals("水管漏水", text(all, 0, R.id.tv01));
        assertEquals("已修好", text(all, 0, R.id.contentTv));
        assertEquals("已更换水管", text(all, 0, R.id.contentTv0));
        assertEquals("2026-12-01 08:40:00", text(all, 0, R.id.textView10));
        // Row 1 has no handler remark, so the placeholder 暂无 is shown instead.
        assertEquals("暂无", text(all, 1, R.id.contentTv0));
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        // After load-more all 12 are held, the oldest report, 报修1, at index 11.
        waitUntil(() -> data(all).size() == 12);
        assertEquals("报修1", ((ListBean) data(all).get(11)).getRemark());

        // back from a report's details after a load-more, page 0 replaces the list: each report once, the replied one on top
        ProgressDetailsActivity d = openDetails(all, 0);
        type(d, R.id.replyEt, "谢谢");
        tap(d.findViewById(R.id.commitBtn));
        waitUntil(d::isFinishing);
        // The details' result makes the centre reload page 0, so the list drops from 12 back to
        // one page of 10 rather than growing.
        returnResult(pc, opened, d);
        waitUntil(() -> data(all).size() != 12);
        List<ListBean> reloaded = data(all);
        // Ten distinct ids over ten rows shows the reload replaced the loaded-more rows instead of
        // appending to them.
        assertEquals(10, reloaded.stream().map(ListBean::getId).distinct().count());
        assertEquals(10, reloaded.size());
        assertEquals("谢谢", reloaded.get(0).getRecord().get(0).getContent());

        // Tab 1, 未处理, holds only status-0 reports: its first page has 10 of the 11, the newest,
        // 报修11, first.
        tap(tabs.getTabView(1));
        assertEquals(1, ((ViewPager) pc.findViewById(R.id.pcVp)).getCurrentItem());
        RecyclerView open = list(pc, 1);
        waitUntil(() -> data(open).size() == 10);
        assertEquals("报修11", ((ListBean) data(open).get(0)).getRemark());
        tap(tabs.getTabView(2));
        // Tab 2 holds just the single status-1 report, whose flag reads 已完成.
        RecyclerView done = list(pc, 2);
        waitUntil(() -> data(done).size() == 1);
        assertEquals("已完成", ((ListBean) data(done).get(0)).getFlag());

        // a new report shows on top of 全部 and 未处理 when they are pulled down
        addRepair(FANG, 0, "新的报修", "");
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        ((SmartRefreshLayout) open.getParent()).autoRefresh();
        // Both refreshed lists reload from page 0, so 全部 still shows 10 rows but now topped by the
        // new report, while 已完成 keeps its one row.
        waitUntil(() -> data(all).size() == 10 && "新的报修".equals(((ListBean) data(all).get(0)).getRemark())
                && "新的报修".equals(((ListBean) data(open).get(0)).getRemark()));
        assertEquals(1, data(done).size());

        // the system re-creates the screen (as on rotation): the restored 已完成 tab lists its report again
        ActivityController<ProgressCenterActivity> c = screen(ProgressCenterActivity.class, null);
        tap(((MagicIndicator) c.get().findViewById(R.id.pcMi)).getNavigator().getTabView(2));
        Fragment restored = pagerPage(c.recreate().get(), R.id.pcVp, 2);
        waitUntil(() -> data(restored.getView().findViewById(R.id.recyclerView)).size() == 1);
        assertEquals("已完成", ((ListBean) data(restored.getView().findViewById(R.id.recyclerView)).get(0)).getFlag());
    }

    /**
     * The seeded report's imgpaths is two comma-separated copies of one photo URL on the test
     * server, so the details show two images.
     */
    @Test
    public void detailsShowTheReportAndAReplyJoinsItsRecord() {
        loginAs("13800000003", "123456");
        clearRepairs(FANG);
        String photo = server().baseUrl() + "files/repair-850.png";
        Records.Repair repair = addRepair(FANG, 0, "卫生间水管漏水", photo + "," + photo);
        ProgressCenterActivity pc = launch(ProgressCenterActivity.class);
        RecyclerView all = list(pc, 0);
        waitUntil(() -> all.getChildCount() == 1);

        ProgressDetailsActivity d = openDetails(all, 0);
        // Type name and time come from the seeded category and occur_time, and status 0 reads 未处理.
        assertEquals("水电维修", text(d, R.id.typeTv));
        assertEquals("2026-12-01 08:30", text(d, R.id.timeTv));
        assertEquals("未处理", text(d, R.id.stateTv));
        assertEquals("卫生间水管漏水", text(d, R.id.problemTv));
        RecyclerView images = d.findViewById(R.id.imagesView);
        assertEquals(2, data(images).size());
        // Tapping an image opens a dialog, read back through ShadowDialog and dismissed before the
        // next step.
        tap(images.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // With no replies yet, tapping the record entry only toasts 暂无沟通记录.
        tap(d.findViewById(R.id.timeOTv));
        assertEquals("暂无沟通记录", latestToast());

        type(d, R.id.replyEt, "请尽快上门");
        tap(d.findViewById(R.id.commitBtn));
        waitUntil(d::isFinishing);
        assertEquals("提交成功", latestToast());
        // The details finish with result code 1, and the reply is stored as the first record of
        // the seeded server report.
        assertEquals(1, shadowOf(d).getResultCode());
        assertEquals("请尽快上门", repair.records.get(0).content);

        // back in the centre the list reloads, and the details show the reply in the record
        returnResult(pc, opened, d);
        // Waits for the reload to bring row 0's record list up to the one reply.
        waitUntil(() -> ((ListBean) data(all).get(0)).getRecord().size() == 1);
        tap(openDetails(all, 0).findViewById(R.id.timeOTv));
        // The record dialog lists replies in replyRv with name and content, and the reply text is
        // also present in its view tree.
        Dialog record = ShadowDialog.getLatestDialog();
        RecyclerView replies = record.findViewById(R.id.replyRv);
        List<ListBean.RecordBean> shown = data(replies);
        assertEquals("王芳", shown.get(0).getName());
        assertEquals("请尽快上门", shown.get(0).getContent());
        assertNotNull(find(record.getWindow().getDecorView(), "请尽快上门"));
    }

    /**
     * A blank reply is refused before anything is sent; a reply to a report deleted on the server
     * fails and keeps the screen open.
     */
    @Test
    public void aBlankReplyIsRefusedAndAReplyToAWithdrawnReportFails() {
        loginAs("13800000003", "123456");
        clearRepairs(FANG);
        // Empty remark and no image paths: list and details both show 暂无 and the image list is
        // empty.
        Records.Repair repair = addRepair(FANG, 0, "", "");
        ProgressCenterActivity pc = launch(ProgressCenterActivity.class);
        RecyclerView all = list(pc, 0);
        waitUntil(() -> all.getChildCount() == 1);
        assertEquals("暂无", text(all, 0, R.id.contentTv));
        ProgressDetailsActivity d = openDetails(all, 0);
        assertEquals("暂无", text(d, R.id.problemTv));
        assertEquals(0, data((RecyclerView) d.findViewById(R.id.imagesView)).size());

        // Three spaces count as blank, so nothing reaches the server's records.
        type(d, R.id.replyEt, "   ");
        tap(d.findViewById(R.id.commitBtn));
        assertEquals("请输入回复内容", latestToast());
        assertTrue(repair.records.isEmpty());

        // Deleting the report on the server makes the next submit fail with the server's message
        // in the toast.
        clearRepairs(FANG);
        type(d, R.id.replyEt, "还没修好");
        tap(d.findViewById(R.id.commitBtn));
        waitUntil(() -> "提交失败:报修单不存在".equals(latestToast()));
        // The screen stays open and keeps the typed reply for another try.
        assertFalse(d.isFinishing());
        assertEquals("还没修好", text(d, R.id.replyEt));
    }

    /**
     * A resident with no reports seeded gets an empty list, and 暂无数据 appears somewhere in the
     * screen's root view.
     */
    @Test
    public void aResidentWithoutReportsSeesTheEmptyState() {
        loginAs("13800000002", "123456");
        ProgressCenterActivity pc = launch(ProgressCenterActivity.class);
        RecyclerView all = list(pc, 0);
        waitUntil(() -> find(all.getRootView(), "暂无数据") != null);
        assertEquals(0, data(all).size());
    }
}
