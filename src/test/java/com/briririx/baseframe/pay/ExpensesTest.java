/*
 * Checks the bills page: its grid of pay types, the two notice lines and the scrolling banner, all
 * loaded from the server. It also checks which screen, with which parameters, each tap opens.
 * openBills waits for the grid to fill before returning. The second test removes one notice and
 * checks how the page handles a single one.
 */
package com.briririx.baseframe.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.pay.AllPaymentRecordActivity;
import com.briririx.baseframe.ui.activity.pay.ExpensesActivity;
import com.briririx.baseframe.ui.activity.pay.PayNoticeActivity;
import com.briririx.baseframe.ui.activity.pay.PayNoticeDetailsActivity;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The bills page (ExpensesActivity): pay types and notices from property/getAppButtonPage, and its links. */
public class ExpensesTest extends PayTestCase {

    private ExpensesActivity openBills() {
        ExpensesActivity a = launch(ExpensesActivity.class);
        RecyclerView grid = a.findViewById(R.id.payFunctionRv);
        // The grid fills only after the server answers, so a non-empty adapter marks the page as
        // loaded.
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        return a;
    }

    private static String title(XMarqueeView banner, int page) {
        // Each banner child holds one notice, and its title sits in marqueeTv.
        return text(banner.getChildAt(page), R.id.marqueeTv);
    }

    @Test
    public void theBillsPageShowsTypesAndCommunityNoticesAndOpensEachScreen() {
        loginAs("13800000001", "123456");
        ExpensesActivity a = openBills();
        RecyclerView grid = a.findViewById(R.id.payFunctionRv);
        assertEquals(Arrays.asList("物业费", "水费", "电费", "燃气费", "停车费", "缴费通知"), rows(grid));
        assertEquals("2025年第三季度物业费缴纳通知", text(a, R.id.marqueeTv0));
        assertEquals("5月水费账单已出", text(a, R.id.marqueeTv1));
        XMarqueeView banner = a.findViewById(R.id.bannerTv);
        List<String> scrolling = new ArrayList<>();
        // Collects one title per banner child, in display order.
        for (int i = 0; i < banner.getChildCount(); i++) {
            scrolling.add(title(banner, i));
        }
        assertEquals(Arrays.asList("2025年第三季度物业费缴纳通知", "5月水费账单已出"), scrolling);

        tap(rowViews(grid).get(1));
        // Cell 1 is 水费, so the cost screen gets 902 as expand and the name as str0.
        ParamsBean water = params(started(PropertyCostsActivity.class));
        assertEquals("902 水费", water.expand + " " + water.str0);
        // Cell 5 is the 缴费通知 entry, which opens the notice list rather than a cost screen.
        tap(rowViews(grid).get(5));
        started(PayNoticeActivity.class);
        tap(a, R.id.marqueeTv1);
        // The details get title, time, content, pay type id and pay type name, in that order.
        assertEquals(Arrays.asList("5月水费账单已出", "2025-06-05 10:00:00", "5月水费账单已出，请在生活缴费-水费中查询并缴纳。", "902", "水费"),
                params(started(PayNoticeDetailsActivity.class)).strList);
        tap(banner.getChildAt(0).findViewById(R.id.marqueeTv));
        // The first banner notice passes its pay type 901 at index 3.
        assertEquals("901", params(started(PayNoticeDetailsActivity.class)).strList.get(3));
        tap(a, R.id.paymentRecordTv);
        started(AllPaymentRecordActivity.class);
        tap(a, R.id.payNoticeTv);
        started(PayNoticeActivity.class);
    }

    @Test
    public void withOneCommunityNoticeTheSecondLineIsHidden() {
        synchronized (server().state()) {
            // Removing this notice leaves only the first one, as the assertions below show.
            server().state().payNotices.removeIf(n -> n.id.equals("9102"));
        }
        loginAs("13800000001", "123456");
        ExpensesActivity a = openBills();
        assertEquals("2025年第三季度物业费缴纳通知", text(a, R.id.marqueeTv0));
        assertEquals(View.GONE, a.findViewById(R.id.marqueeTv1).getVisibility());
        XMarqueeView banner = a.findViewById(R.id.bannerTv);
        // Joins the count and the title into one string so a single assertion checks both.
        assertEquals("1 2025年第三季度物业费缴纳通知", banner.getChildCount() + " " + title(banner, 0));
    }
}
