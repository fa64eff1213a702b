/*
 * Tests the grouped function list shown both on the main screen's second tab and in
 * MoreFunctionActivity, and the name-to-screen routing in FunctionClickTool. Both lists come from
 * the stub server's app buttons, and rows reads each one as group titles followed by their
 * buttons, so the same GROUPED order is expected from both. One test adds buttons to the shared
 * server state under its lock and removes them in finally, so later tests see the original list.
 * The routing test calls FunctionClickTool directly from an opened MoreFunctionActivity and checks
 * which screen each name starts.
 */
package com.briririx.baseframe.main;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.tools.FunctionClickTool;
import com.briririx.baseframe.ui.activity.key.SmartKeyActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.message.CommunityAnnouncementActivity;
import com.briririx.baseframe.ui.activity.message.PropertyAnnouncementActivity;
import com.briririx.baseframe.ui.activity.other.BlankActivity;
import com.briririx.baseframe.ui.activity.other.ExpressInquiryActivity;
import com.briririx.baseframe.ui.activity.other.HouseKeeperActivity;
import com.briririx.baseframe.ui.activity.other.MoreFunctionActivity;
import com.briririx.baseframe.ui.activity.other.SelfReportActivity;
import com.briririx.baseframe.ui.activity.other.TemperatureRecordActivity;
import com.briririx.baseframe.ui.activity.pay.ExpensesActivity;
import com.briririx.baseframe.ui.activity.repair.RepairReportTypeActivity;
import com.briririx.baseframe.ui.activity.shop.WebShopActivity;
import com.briririx.baseframe.ui.activity.visitor.InviteRecordActivity;
import com.briririx.baseframe.ui.activity.visitor.VisitorInvitationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The all-functions tab (NewFragment3), MoreFunctionActivity and FunctionClickTool's routing. */
public class FunctionsTest extends AppTestCase {

    /**
     * Each group title is followed by the buttons of that group, in display order.
     */
    private static final List<String> GROUPED = Arrays.asList(
            "业务功能", "访客邀约", "访客记录", "维修上报", "生活缴费", "智能钥匙", "社区公告", "物业通知",
            "营销功能", "生鲜买菜", "清洗保洁", "上门洗车", "洗衣刷鞋",
            "生活服务", "管家", "自检上报", "体温记录", "快递查询");

    private static MoreFunctionActivity openMore() {
        loginAs("13800000001", "123456");
        MoreFunctionActivity more = launch(MoreFunctionActivity.class, new ParamsBean());
        // The list fills only after the server replies, so the test waits for a non-empty adapter.
        waitUntil(() -> ((RecyclerView) more.findViewById(R.id.functionRv)).getAdapter().getItemCount() > 0);
        return more;
    }

    private static RecyclerView openTab(NewMainActivity main) {
        // The tab is chosen by its bottom-bar label. Its list loads only after that, so the wait
        // comes after the tap.
        tap(main.findViewById(R.id.bottomBar), "便民");
        RecyclerView rv = main.findViewById(R.id.functionsRv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void theFunctionsTabListsTheButtonsByGroupAndRoutesATap() {
        loginAs("13800000001", "123456");
        NewMainActivity main = launch(NewMainActivity.class);
        RecyclerView rv = openTab(main);
        assertEquals(GROUPED, rows(rv));

        tap(rv, "快递查询");
        // The express-query entry passes its title in str0 and a web address in str1.
        ParamsBean p = params(started(ExpressInquiryActivity.class));
        assertEquals("快递查询", p.str0);
        assertEquals("https://m.kuaidi100.com/", p.str1);
        tap(rv, "管家");
        started(HouseKeeperActivity.class);
    }

    @Test
    public void moreFunctionsListsTheSameGroupsAndATitleTapDoesNothing() {
        MoreFunctionActivity more = openMore();
        RecyclerView rv = more.findViewById(R.id.functionRv);
        assertEquals(GROUPED, rows(rv));

        // A group title is a row of its own, but tapping it starts nothing.
        tap(rv, "生活服务");
        assertNull(shadowOf(more).getNextStartedActivity());
        tap(rv, "体温记录");
        started(TemperatureRecordActivity.class);
    }

    @Test
    public void groupsKeepFirstSeenOrderAndMoreEntriesAreDropped() {
        ServerState s = server().state();
        // Adds one new button to an existing group, plus two entries whose names route to
        // MoreFunctionActivity. Those two are expected to be left out of both lists.
        List<Records.AppButton> extra = Arrays.asList(Screens.button("停车缴费", "营销功能", "30"),
                Screens.button("全部功能", "业务功能", "31"), Screens.button("更多功能", "其他", "32"));
        // The list is shared with the stub server, so it is changed only under the state's lock.
        synchronized (s) {
            s.appButtons.addAll(extra);
        }
        try {
            List<String> expected = new ArrayList<>(GROUPED);
            // Inserting at the index of the next title puts the new button last in its group, so
            // groups keep the order they were first seen in. No third new group shows because its
            // only entry is dropped.
            expected.add(expected.indexOf("生活服务"), "停车缴费");
            MoreFunctionActivity more = openMore();
            assertEquals(expected, rows(more.findViewById(R.id.functionRv)));
            NewMainActivity main = launch(NewMainActivity.class);
            assertEquals(expected, rows(openTab(main)));
        } finally {
            synchronized (s) {
                s.appButtons.removeAll(extra);
            }
        }
    }

    @Test
    public void eachKnownNameOpensItsScreenAndUnknownOnesAGenericPage() {
        Activity from = openMore();
        Map<String, Class<? extends Activity>> routes = new LinkedHashMap<>();
        routes.put("管家", HouseKeeperActivity.class);
        routes.put("访客记录", InviteRecordActivity.class);
        routes.put("自检上报", SelfReportActivity.class);
        routes.put("维修投诉", RepairReportTypeActivity.class);
        routes.put("维修上报", RepairReportTypeActivity.class);
        routes.put("访客邀约", VisitorInvitationActivity.class);
        routes.put("体温记录", TemperatureRecordActivity.class);
        routes.put("密码开门", SmartKeyActivity.class);
        routes.put("智能钥匙", SmartKeyActivity.class);
        routes.put("物业通知", PropertyAnnouncementActivity.class);
        routes.put("物业公告", PropertyAnnouncementActivity.class);
        routes.put("社区公告", CommunityAnnouncementActivity.class);
        routes.put("生活缴费", ExpensesActivity.class);
        // Each of these six names opens the full function list.
        for (String more : new String[]{"更多", "更多功能", "其他功能", "全部", "其他", "全部功能"}) {
            routes.put(more, MoreFunctionActivity.class);
        }
        // These service names all open the web shop.
        for (String shop : new String[]{"生鲜买菜", "清洗保洁", "上门洗车", "洗衣刷鞋", "养老健康", "线上教育", "送货上门"}) {
            routes.put(shop, WebShopActivity.class);
        }
        for (Map.Entry<String, Class<? extends Activity>> e : routes.entrySet()) {
            // Each name is clicked with an empty address, and started checks the screen that was
            // opened.
            FunctionClickTool.click(from, e.getKey(), "");
            started(e.getValue());
        }

        // Two names outside the table, each given an address, land on different screens, so the
        // fallback is not decided by the address alone.
        FunctionClickTool.click(from, "车辆管理", "https://example.com/car");
        assertEquals("车辆管理", params(started(BlankActivity.class)).str0);
        FunctionClickTool.click(from, "天气", "https://example.com/weather");
        ParamsBean web = params(started(ExpressInquiryActivity.class));
        assertEquals("天气", web.str0);
        assertEquals("https://example.com/weather", web.str1);
        // With the address-less overload, the same name gets the generic page instead.
        FunctionClickTool.click(from, "天气");
        assertEquals("天气", params(started(BlankActivity.class)).str0);
    }
}
