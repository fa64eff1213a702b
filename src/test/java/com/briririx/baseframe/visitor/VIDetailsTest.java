/*
 * Opens a record's details from the records list, then approves, refuses or cancels it and follows
 * the change to the list and the server. open() taps a row, captures the intent the list started
 * for a result, opens the details with it and waits for the person list; tapAndReturn taps an
 * action, waits for the screen to close and hands its result back so the list reloads. Server
 * flags are read under a lock on the server state. A last test launches details for an id the
 * server lacks.
 */
package com.briririx.baseframe.visitor;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.visitor.InviteRecordActivity;
import com.briririx.baseframe.ui.activity.visitor.VIDetailsActivity;

import org.junit.Before;
import org.junit.Test;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A record's details from the records list; approving, refusing and cancelling it. */
public class VIDetailsTest extends VisitorSteps {

    private InviteRecordActivity records;
    /**
     * The intent of the latest open(), which returnResult needs to route the result back.
     */
    private Intent started;

    @Before
    public void login() {
        loginAs("13800000001", "123456");
    }

    /** Taps row {@code pos} of the 全部 tab and opens the details screen it starts. */
    private VIDetailsActivity open(RecyclerView rv, int pos) {
        tap(row(rv, pos));
        started = shadowOf(records).getNextStartedActivityForResult().intent;
        VIDetailsActivity d = open(VIDetailsActivity.class, started);
        // At least one person row means the details have loaded.
        waitUntil(() -> ((LinearLayout) d.findViewById(R.id.personSetView)).getChildCount() > 0);
        return d;
    }

    /** Taps a button of the details screen; it closes, and its result goes back to the records list. */
    private void tapAndReturn(VIDetailsActivity d, int button, String toast) {
        tap(d, button);
        waitUntil(d::isFinishing);
        assertEquals(toast, latestToast());
        returnResult(records, started, d);
    }

    private static String flag(Records.Invitation inv) {
        // Synchronizing on the state object, as newResident does, reads the flag the server side
        // writes.
        synchronized (server().state()) {
            return inv.flag;
        }
    }

    @Test
    public void approvingAndRefusingArrivalsChangeTheirState() {
        Records.Invitation first = stored("21", "1", "0", "1", "2025-03-01 10:00:00", 1);
        // A second visitor with a plate makes the count read 2 and gives a plate to look for in
        // the person list.
        Records.Visitor second = new Records.Visitor();
        second.name = "孙八";
        second.plateno = "粤B54321";
        first.persons.add(second);
        Records.Invitation next = stored("22", "1", "0", "3", "2025-03-02 10:00:00", 2);
        records = launch(InviteRecordActivity.class);
        // Record 22 has the later apply time, so row 1 is record 21.
        RecyclerView rv = assertTab(records, 0, "22", "21");

        VIDetailsActivity d = open(rv, 1);
        assertEquals("访客申请详情", title(d));
        // The last argument, 1, puts the appointment one day from today.
        assertEquals(ymd(1) + " 10:00", text(d, R.id.timeTv));
        assertEquals("亲友", text(d, R.id.typeTv));
        assertEquals("2", text(d, R.id.numTv));
        assertNotNull(find(d.findViewById(R.id.personSetView), "粤B54321"));
        // An arrival shows approve and refuse, not cancel.
        assertEquals(View.GONE, d.findViewById(R.id.cancelBtn).getVisibility());
        tapAndReturn(d, R.id.passBtn, "已通过");
        waitUntil(() -> "业主通过".equals(text(row(rv, 1), R.id.stateTv)));
        // Approving sets flag "3", shown as "业主通过".
        assertEquals("3", flag(first));

        tapAndReturn(open(rv, 0), R.id.denyBtn, "已拒绝");
        waitUntil(() -> "业主拒绝".equals(text(row(rv, 0), R.id.stateTv)));
        // Refusing sets flag "4", shown as "业主拒绝".
        assertEquals("4", flag(next));
        // the other tabs show it after a pull-to-refresh
        refreshLayout(records, 2).autoRefresh();
        // Refused 22 now belongs on tab 2 and approved 21 on tab 3, matching the states those tabs
        // hold.
        assertTab(records, 2, "22");
        refreshLayout(records, 3).autoRefresh();
        assertTab(records, 3, "21");
    }

    @Test
    public void anInvitationCanOnlyBeCancelledAndAnAnsweredArrivalNotAtAll() {
        Records.Invitation inv = stored("23", "0", "0", "2", "2025-03-01 10:00:00", 1);
        stored("24", "1", "3", "2", "2025-03-02 10:00:00", 1);
        records = launch(InviteRecordActivity.class);
        RecyclerView rv = assertTab(records, 0, "24", "23");

        // Record 24 is already in state "3", so neither approving nor cancelling is offered.
        VIDetailsActivity answered = open(rv, 0);
        assertEquals(View.GONE, answered.findViewById(R.id.approveButton).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.cancelBtn).getVisibility());

        // Row 1 is record 23, an invitation: approving is hidden and only cancelling is offered.
        VIDetailsActivity d = open(rv, 1);
        assertEquals("访客邀约详情", title(d));
        assertEquals(View.GONE, d.findViewById(R.id.approveButton).getVisibility());
        tapAndReturn(d, R.id.cancelBtn, "取消成功!");
        // Cancelling sets flag "2", shown as "物业审批未通过".
        waitUntil(() -> "物业审批未通过".equals(text(row(rv, 1), R.id.stateTv)));
        assertEquals("2", flag(inv));
    }

    /** A record the server no longer has: the details fail with a retry, and answering it is refused. */
    @Test
    public void aRecordTheServerDoesNotHave() {
        ParamsBean p = new ParamsBean();
        // An id the server has no record for, first opened with str1 "1" as an arrival.
        p.str0 = "99";
        p.str1 = "1";
        p.expand = "0";
        VIDetailsActivity d = launch(VIDetailsActivity.class, p);
        waitUntil(() -> "无数据".equals(latestToast()));
        // Loading fails and the content view offers a retry.
        assertNotNull(find(d.findViewById(R.id.contentView), "加载失败\n点击重试"));
        tap(d, R.id.passBtn);
        waitUntil(() -> "记录不存在".equals(latestToast()));
        assertFalse(d.isFinishing());

        // The same id opened as an invitation: cancelling fails and the screen stays open.
        p.str1 = "0";
        VIDetailsActivity invite = launch(VIDetailsActivity.class, p);
        waitUntil(() -> find(invite.findViewById(R.id.contentView), "加载失败\n点击重试") != null);
        tap(invite, R.id.cancelBtn);
        waitUntil(() -> "取消失败!".equals(latestToast()));
        assertFalse(invite.isFinishing());
    }
}
