/*
 * Lists invitation records on the four tabs of the records screen and checks paging, re-creation
 * and filters. Each test logs in as a fixed resident and seeds records with stored(...); the
 * checks show its second argument marks an arrival ("1") or an invitation ("0"), the third the
 * state, the fourth the category, then the apply time and a day offset for the appointment. Tabs
 * are compared by their ids in display order, newest apply time first.
 */
package com.briririx.baseframe.visitor;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.ui.activity.visitor.InviteRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The record tabs of InviteRecordActivity, paging, and the three filters. */
public class InviteRecordTest extends VisitorSteps {

    @Before
    public void login() {
        loginAs("13800000001", "123456");
    }

    static void chooseFilter(Activity a, String item) {
        // The filter menu opens from the title bar's end icon, and the item is tapped by its text
        // inside the action sheet's window.
        tap(a, R.id.appTitleEndIcon);
        tap(shownDialog(ActionSheetDialog.class).getWindow().getDecorView(), item);
    }

    @Test
    public void tabsListByStateAndTheRowsShowIt() {
        stored("11", "0", "0", "1", "2025-03-01 10:00:00", 1);
        stored("12", "1", "4", "2", "2025-03-05 10:00:00", 5);
        stored("13", "1", "1", "3", "2025-03-10 10:00:00", 10);
        stored("14", "1", "3", "1", "2025-03-12 10:00:00", 2);
        InviteRecordActivity a = launch(InviteRecordActivity.class);
        // Sorted by apply time, newest first: 03-12, 03-10, 03-05, 03-01.
        RecyclerView all = assertTab(a, 0, "14", "13", "12", "11");
        View row = row(all, 2);
        assertEquals("业主拒绝", text(row, R.id.stateTv));
        assertEquals("家政", text(row, R.id.typeTv));
        assertEquals("访客12等 : 1人", text(row, R.id.nameNumTv));
        // The last argument, 5, puts the appointment five days from today, shown to the minute.
        assertEquals("预约时间 : " + ymd(5) + " 10:00", text(row, R.id.startTimeTv));
        assertTab(a, 1, "13");
        assertTab(a, 2, "12");
        // Here tab 1 holds state "1", tab 2 state "4", and tab 3 states "3" and "0".
        assertTab(a, 3, "14", "11");

        // the system re-creates the screen (as on rotation): each restored tab lists its records again
        ActivityController<InviteRecordActivity> c = screen(InviteRecordActivity.class, null);
        // recreate() rebuilds the activity as the system would, and the restored tabs must load
        // their records again.
        assertTab(c.recreate().get(), 0, "14", "13", "12", "11");
        assertTab(c.get(), 2, "12");
    }

    /** Load-more brings the next page; a filter then starts over at page 0 and paging keeps the filter. */
    @Test
    public void pagingKeepsTheFilter() {
        // Twelve category-"2" records, ids 30 to 41, each applied at minute equal to its id, so
        // higher ids sort first.
        for (int i = 30; i < 42; i++) {
            stored("" + i, "0", "0", "2", "2025-03-01 10:" + i + ":00", 1);
        }
        // Three category-"1" records applied a day later sort above all the others.
        for (int i = 50; i < 53; i++) {
            stored("" + i, "0", "0", "1", "2025-03-02 10:" + i + ":00", 1);
        }
        InviteRecordActivity a = launch(InviteRecordActivity.class);
        // The first page holds ten of the fifteen records.
        RecyclerView rv = assertTab(a, 0, "52", "51", "50", "41", "40", "39", "38", "37", "36", "35");
        refreshLayout(a, 0).autoLoadMore();
        // Load-more appends the remaining five.
        assertTab(a, 0, "52", "51", "50", "41", "40", "39", "38", "37", "36", "35", "34", "33", "32", "31", "30");

        chooseFilter(a, "邀约类别");
        pickOption("家政");
        // The filter restarts at page 0: ten of the twelve category-"2" records.
        assertTab(a, 0, "41", "40", "39", "38", "37", "36", "35", "34", "33", "32");
        refreshLayout(a, 0).autoLoadMore();
        waitUntil(() -> ids(rv).size() > 10);
        // Load-more under the filter adds only 31 and 30, the two category-"2" records left, and
        // none of 50 to 52.
        assertEquals(Arrays.asList("31", "30"), ids(rv).subList(10, ids(rv).size()));
    }

    @Test
    public void filtersNarrowTheList() {
        stored("11", "0", "0", "1", "2025-03-01 10:00:00", 1);
        stored("12", "1", "4", "2", "2025-03-05 10:00:00", 5);
        // Records 13 and 14 were applied yesterday, so only they fall within the last three days.
        stored("13", "1", "1", "2", ymd(-1) + " 09:00:00", 10);
        stored("14", "1", "3", "1", ymd(-1) + " 10:00:00", 10);
        InviteRecordActivity a = launch(InviteRecordActivity.class);
        assertTab(a, 0, "14", "13", "12", "11");

        chooseFilter(a, "申请时间");
        chooseDays(a, -3, 0);
        assertTab(a, 0, "14", "13");

        chooseFilter(a, "邀约时间");
        // Record 12 shows although its apply date lies outside the earlier window, so a new filter
        // replaces the previous one; 13 and 14, ten days ahead, fall outside days 5 to 9.
        chooseDays(a, 5, 9);
        assertTab(a, 0, "12");

        chooseFilter(a, "邀约类别");
        pickOption("家政");
        // Category "2" keeps 13 and 12, whatever their dates.
        assertTab(a, 0, "13", "12");
        // The category filter holds on the other tabs too: tab 1 keeps 13, and tab 3 is left
        // empty.
        assertTab(a, 1, "13");
        assertTab(a, 3);
    }
}
