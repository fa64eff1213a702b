/*
 * Drives the outside-worker form reached from the login screen without logging in: cascaded
 * address pickers down to a resident, a time window, a category and the visitors, then a submit.
 * The stored invitation is read from the stub server, and then the chosen resident logs in to find
 * it on the records screen. A second test checks that each address level needs the one above and
 * which missing field a submit names first.
 */
package com.briririx.baseframe.visitor;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.visitor.ForeignWorkersActivity;
import com.briririx.baseframe.ui.activity.visitor.InviteRecordActivity;

import org.junit.Test;

import java.util.Calendar;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** An outside worker announces an arrival from the login screen, without logging in. */
public class ForeignWorkersTest extends VisitorSteps {

    private ForeignWorkersActivity openFromLogin() {
        LoginActivity login = launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.otherBtn);
        // follow() returns the worker screen that the tap on the login screen started.
        return follow(ForeignWorkersActivity.class);
    }

    @Test
    public void aWorkersArrivalReachesTheChosenResident() {
        ForeignWorkersActivity a = openFromLogin();
        tap(a, R.id.pcdTv);
        pickOptions(0, 0, 0);
        tap(a, R.id.xqTv);
        pickOption("阳光花园");
        tap(a, R.id.buildTv);
        pickOption("1栋");
        tap(a, R.id.unitTv);
        pickOption("1单元");
        tap(a, R.id.roomTv);
        pickOption("101");
        tap(a, R.id.residentTv);
        pickOption("王芳");
        assertEquals("广东省深圳市南山区", text(a, R.id.pcdTv));
        // Both times fall on today's date: 23:00 to 23:30.
        Calendar day = Calendar.getInstance();
        tap(a, R.id.startTimeTv);
        pickTime(day, 23, 0);
        tap(a, R.id.endTimeTv);
        pickTime(day, 23, 30);
        tap(a, R.id.sortTv);
        pickOption("装修");
        addVisitor(a, "周师傅", "13700001111", "", null);
        addVisitor(a, "吴师傅", "13700002222", "粤B11111", null);
        // Two visitors were added, so the count label reads two.
        assertEquals("来访人员（2人）", text(a, R.id.userNumTv));
        tap(a, R.id.commitBtn);
        waitUntil(a::isFinishing);
        assertEquals("提交成功请等待住户确认", latestToast());

        Records.Invitation inv = lastInvitation();
        // The invitation names staff 1003 in room 401, the resident and room picked above; logging
        // in as 13800000003 below finds it, so that account is this resident.
        assertEquals("1003", inv.staffid);
        assertEquals("401", inv.roomid);
        assertEquals("4", inv.type);
        assertEquals("1", inv.categorytype);
        assertEquals(2, inv.persons.size());

        loginAs("13800000003", "123456");
        InviteRecordActivity records = launch(InviteRecordActivity.class);
        // The resident's first tab lists only this invitation.
        RecyclerView rv = assertTab(records, 0, inv.id);
        // The row names the first visitor followed by the total count.
        assertEquals("周师傅等 : 2人", text(row(rv, 0), R.id.nameNumTv));
        assertEquals("装修", text(row(rv, 0), R.id.typeTv));
    }

    /** Each level needs the one above; submitting an empty form names the first missing field. */
    @Test
    public void theAddressIsChosenLevelByLevel() {
        ForeignWorkersActivity a = openFromLogin();
        // The community picker will not open before a province, city and district are chosen.
        tap(a, R.id.xqTv);
        assertEquals("请先选择省市区", latestToast());
        tap(a, R.id.commitBtn);
        assertEquals("请选择省市区", latestToast());
        tap(a, R.id.pcdTv);
        pickOptions(0, 0, 0);
        tap(a, R.id.xqTv);
        pickOption("阳光花园");
        // The room picker's message names the unit, the level right above it, while submit names
        // the building, the first empty field in form order.
        tap(a, R.id.roomTv);
        assertEquals("请先选择单元", latestToast());
        tap(a, R.id.commitBtn);
        assertEquals("请选择楼宇", latestToast());
        assertFalse(a.isFinishing());
    }
}
