package com.briririx.baseframe.visitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.datapick.DataPick;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.net.entity.Me;
import com.briririx.baseframe.ui.activity.message.DataSelectActivity;
import com.briririx.baseframe.ui.activity.visitor.InviteRecordActivity;
import com.briririx.baseframe.ui.adapter.InviteRecordAdapter;

import org.junit.Before;
import org.junit.Test;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the record tabs of InviteRecordActivity, paging, and the three filters. */
public class InviteRecordTest extends VisitorSteps {

    @Before
    public void login() {
        clearInvitations();
        loginAs("13800000001", "123456");
    }

    /** Stores an invitation of 张伟 (room 401) as the server would have it. */
    static Records.Invitation stored(String id, String category, String flag, String type, String created, int inDays) {
        Records.Invitation inv = new Records.Invitation();
        inv.id = id;
        inv.categorytype = category;
        inv.flag = flag;
        inv.staffid = "1001";
        inv.staffname = "张伟";
        inv.org_code = "440305001";
        inv.villageid = "101";
        inv.roomid = "401";
        inv.indate = day(inDays);
        inv.intime = "10:00";
        inv.outdate = inv.indate;
        inv.outtime = "12:00";
        inv.type = type;
        inv.identifier = "1";
        inv.create_time = created;
        Records.Visitor v = new Records.Visitor();
        v.name = "访客" + id;
        v.mobile = "13911112222";
        inv.persons.add(v);
        synchronized (server().state()) {
            server().state().invitations.add(inv);
        }
        return inv;
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return String.format(Locale.US, "%tF", c);
    }

    static Fragment tab(Activity a, int index) {
        ViewPager vp = a.findViewById(R.id.inviteRecordVp);
        vp.setCurrentItem(index);
        idle();
        return ((InviteRecordAdapter) vp.getAdapter()).getItem(index);
    }

    static RecyclerView list(Activity a, int index) {
        return tab(a, index).getView().findViewById(R.id.inviteRecordRv);
    }

    @SuppressWarnings("unchecked")
    static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Me me : ((BaseQuickAdapter<Me, ?>) rv.getAdapter()).getData()) {
            ids.add(me.getId());
        }
        return ids;
    }

    /** Waits until the tab lists exactly these ids (newest first) or shows 暂无数据 for none, then checks it. */
    static RecyclerView assertTab(Activity a, int index, String... expected) {
        RecyclerView rv = list(a, index);
        List<String> want = Arrays.asList(expected);
        View page = tab(a, index).getView();
        try {
            waitUntil(() -> want.isEmpty() ? find(page, "暂无数据") != null : ids(rv).equals(want));
        } catch (AssertionError e) {
            assertEquals("tab " + index, want, ids(rv));
        }
        return rv;
    }

    /** Row {@code pos} as the list lays it out. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void chooseFilter(Activity a, String item) {
        idle();
        a.findViewById(R.id.appTitleEndIcon).performClick();
        ActionSheetDialog sheet = shownDialog(ActionSheetDialog.class);
        clickText(sheet.getWindow().getDecorView(), item);
    }

    static void clickText(View root, String text) {
        find(root, text).performClick();
    }

    /** The shown TextView under {@code v} with this text, or null. */
    static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the range in DataSelectActivity started by {@code a} and hands its result back. */
    static void pickRange(Activity a, int fromDays, int toDays) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DataSelectActivity.class.getName(), started.getComponent().getClassName());
        DataSelectActivity ds = Robolectric.buildActivity(DataSelectActivity.class, started).setup().get();
        DataPick pick = ds.findViewById(R.id.dataPickView);
        for (int d : new int[]{fromDays, toDays}) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, d);
            pick.showMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
            pick.selectDay(c);
        }
        assertEquals(true, ds.isFinishing());
        shadowOf(a).receiveResult(started, shadowOf(ds).getResultCode(), shadowOf(ds).getResultIntent());
    }

    @Test
    public void tabsListByStateAndTheRowsShowIt() {
        stored("11", "0", "0", "1", "2025-03-01 10:00:00", 1);
        stored("12", "1", "4", "2", "2025-03-05 10:00:00", 5);
        stored("13", "1", "1", "3", "2025-03-10 10:00:00", 10);
        stored("14", "1", "3", "1", "2025-03-12 10:00:00", 2);
        InviteRecordActivity a = launch(InviteRecordActivity.class);
        RecyclerView all = assertTab(a, 0, "14", "13", "12", "11");
        View row = row(all, 2);
        assertEquals("业主拒绝", text(row, R.id.stateTv));
        assertEquals("家政", text(row, R.id.typeTv));
        assertEquals("访客12等 : 1人", text(row, R.id.nameNumTv));
        assertEquals("预约时间 : " + day(5) + " 10:00", text(row, R.id.startTimeTv));
        assertTab(a, 1, "13");
        assertTab(a, 2, "12");
        assertTab(a, 3, "14", "11");
    }

    /** Load-more brings the next page; a filter then starts over at page 0 and paging keeps the filter. */
    @Test
    public void pagingKeepsTheFilter() {
        for (int i = 30; i < 42; i++) {
            stored("" + i, "0", "0", "2", "2025-03-01 10:" + i + ":00", 1);
        }
        for (int i = 50; i < 53; i++) {
            stored("" + i, "0", "0", "1", "2025-03-02 10:" + i + ":00", 1);
        }
        InviteRecordActivity a = launch(InviteRecordActivity.class);
        RecyclerView rv = assertTab(a, 0, "52", "51", "50", "41", "40", "39", "38", "37", "36", "35");
        SmartRefreshLayout srl = tab(a, 0).getView().findViewById(R.id.inviteRecordSr);
        srl.autoLoadMore();
        assertTab(a, 0, "52", "51", "50", "41", "40", "39", "38", "37", "36", "35", "34", "33", "32", "31", "30");

        chooseFilter(a, "邀约类别");
        pickOption(1);
        assertTab(a, 0, "41", "40", "39", "38", "37", "36", "35", "34", "33", "32");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        srl.autoLoadMore();
        waitUntil(() -> ids(rv).size() > 10);
        assertEquals(Arrays.asList("31", "30"), ids(rv).subList(10, ids(rv).size()));
    }

    @Test
    public void filtersNarrowTheList() {
        stored("11", "0", "0", "1", "2025-03-01 10:00:00", 1);
        stored("12", "1", "4", "2", "2025-03-05 10:00:00", 5);
        stored("13", "1", "1", "2", day(-1) + " 09:00:00", 10);
        stored("14", "1", "3", "1", day(-1) + " 10:00:00", 10);
        InviteRecordActivity a = launch(InviteRecordActivity.class);
        assertTab(a, 0, "14", "13", "12", "11");

        chooseFilter(a, "申请时间");
        pickRange(a, -3, 0);
        assertTab(a, 0, "14", "13");

        chooseFilter(a, "邀约时间");
        pickRange(a, 4, 9);
        assertTab(a, 0, "12");

        chooseFilter(a, "邀约类别");
        pickOption(1);
        assertTab(a, 0, "13", "12");
        assertTab(a, 1, "13");
        assertTab(a, 3);
    }
}
