/*
 * Checks the notice list for the logged-in user's community and room, a notice's details and its
 * pay button. A second test adds notices to the stub state and uses pull-to-refresh to check that
 * the list updates. The list loads asynchronously, so each test waits on the adapter count before
 * reading rows.
 */
package com.briririx.baseframe.pay;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.pay.PayNoticeActivity;
import com.briririx.baseframe.ui.activity.pay.PayNoticeDetailsActivity;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Records;

import static org.junit.Assert.assertEquals;

/** Pay notices (PayNoticeActivity, property/informationDisplay) and a notice's details with its pay button. */
public class PayNoticeTest extends PayTestCase {

    @Test
    public void noticesOfTheCommunityAndRoomOpenTheirDetailsWhosePayButtonOpensThatType() {
        loginAs("13800000001", "123456");
        PayNoticeActivity a = launch(PayNoticeActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Rows come newest first by time: 06-20, 06-18, 06-05.
        assertEquals(Arrays.asList(
                "2025年第三季度物业费缴纳通知|2025-06-20 09:00:00|第三季度物业费请于7月15日前缴纳，可在生活缴费-物业费中在线支付。",
                "车位管理费到期提醒|2025-06-18 11:00:00|您的车位管理费将于6月30日到期，请及时续费。",
                "5月水费账单已出|2025-06-05 10:00:00|5月水费账单已出，请在生活缴费-水费中查询并缴纳。"), rows(rv));

        // Row 1 is the parking notice, so its pay button opens the cost screen set to 停车费.
        tap(rowViews(rv).get(1));
        PayNoticeDetailsActivity d = follow(PayNoticeDetailsActivity.class);
        assertEquals("车位管理费到期提醒|2025-06-18 11:00:00|您的车位管理费将于6月30日到期，请及时续费。",
                String.join("|", text(d, R.id.titleTv), text(d, R.id.timeTv), text(d, R.id.contentTv)));
        tap(d, R.id.payTv);
        PropertyCostsActivity costs = follow(PropertyCostsActivity.class);
        assertEquals("停车费", text(costs, R.id.userPayTypeTv));
        // The address is filled in only after the cost screen's own request returns.
        waitUntil(() -> text(costs, R.id.userAddressTv).equals("阳光花园"));
    }

    @Test
    public void pullingToRefreshShowsANewNoticeAndNotOneForAnotherRoom() {
        loginAs("13800000001", "123456");
        PayNoticeActivity a = launch(PayNoticeActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        synchronized (server().state()) {
            // Room "" gives id "99" and a notice for the whole community; room "402" gives id
            // "99402", another room. Only the first should appear, taking the count from 3 to 4.
            for (String room : Arrays.asList("", "402")) {
                Records.PayNotice n = new Records.PayNotice();
                n.id = "99" + room;
                n.title = "燃气检修通知" + room;
                n.content = "下周二燃气检修";
                n.paytype = "904";
                n.villageid = "101";
                n.roomid = room;
                n.create_time = "2025-07-01 08:00:00";
                server().state().payNotices.add(n);
            }
        }
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        // The new notice has the latest time, so it comes first, and its title has nothing
        // appended because its room is empty.
        assertEquals("燃气检修通知|2025-07-01 08:00:00|下周二燃气检修", rows(rv).get(0));
    }
}
