/*
 * Drives the visitor invitation screen against the stub server. Each test logs in a resident and
 * fills the start and end times and the category through the pickers. It then adds visitors
 * through the shared VisitorSteps helpers, submits with the title bar's end button, and checks the
 * toast and the invitation the server stored. The cases cover a successful two-visitor invitation,
 * a form refused field by field on the client, and a refusal from the server.
 */
package com.briririx.baseframe.visitor;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.visitor.VisitorInvitationActivity;

import org.junit.Test;

import java.util.Calendar;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Inviting visitors from VisitorInvitationActivity, each visitor entered in AddVisitorActivity. */
public class VisitorInvitationTest extends VisitorSteps {

    /**
     * Blocks until the newest toast is exactly this message, so each validation message is matched
     * in the order the form checks it.
     */
    private static void submit(VisitorInvitationActivity a, String toast) {
        tap(a, R.id.appTitleEndBtn);
        waitUntil(() -> toast.equals(latestToast()));
    }

    @Test
    public void invitesTwoVisitorsOneWithPhoto() throws Exception {
        loginAs("13800000001", "123456");
        VisitorInvitationActivity a = launch(VisitorInvitationActivity.class);
        // Tomorrow is used so that the chosen times cannot lie in the past.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        tap(a, R.id.view0);
        pickTime(day, 9, 30);
        tap(a, R.id.view3);
        pickTime(day, 18, 0);
        tap(a, R.id.view1);
        pickOption("家政");
        assertEquals("家政", text(a, R.id.sortTv));

        // The plate is typed in lower case; the stored record below expects it upper-cased.
        addVisitor(a, "赵六", "13912345678", "粤b12345", photo());
        addVisitor(a, "钱七", "13987654321", "", null);
        assertEquals("2", text(a, R.id.userNumTv));

        // A successful submit closes the activity, so the test waits for isFinishing before it
        // reads the toast.
        tap(a, R.id.appTitleEndBtn);
        waitUntil(a::isFinishing);
        assertEquals("邀约成功", latestToast());

        Records.Invitation inv = lastInvitation();
        // These are the same staff id and room that stored() gives 张伟, the resident logged in as
        // 13800000001.
        assertEquals("1001", inv.staffid);
        assertEquals("401", inv.roomid);
        // The category 家政 is sent as type "2".
        assertEquals("2", inv.type);
        assertEquals("09:30", inv.intime);
        assertEquals("18:00", inv.outtime);
        assertEquals(2, inv.persons.size());
        assertEquals("赵六", inv.persons.get(0).name);
        assertEquals("粤B12345", inv.persons.get(0).plateno);
        // The path is passed as the failure message, so a wrong upload path shows in the report.
        assertTrue(inv.persons.get(0).imgpath, inv.persons.get(0).imgpath.contains("files/"));
        assertEquals("13987654321", inv.persons.get(1).mobile);
        // A visitor added without a photo is sent with an empty image path, not null.
        assertEquals("", inv.persons.get(1).imgpath);
    }

    /** Each missing or wrong field is named in turn, a visitor needs a name and a valid phone, nothing is sent. */
    @Test
    public void anIncompleteFormIsRefused() {
        loginAs("13800000001", "123456");
        VisitorInvitationActivity a = launch(VisitorInvitationActivity.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        submit(a, "请选择邀约开始时间");
        tap(a, R.id.view0);
        pickTime(day, 18, 0);
        submit(a, "请选择邀约结束时间");
        tap(a, R.id.view3);
        // An end of 9:00 against a start of 18:00 on the same day triggers the ordering message;
        // 20:00 then fixes it.
        pickTime(day, 9, 0);
        submit(a, "邀约结束时间需在邀约开始时间之后");
        tap(a, R.id.view3);
        pickTime(day, 20, 0);
        submit(a, "请选择邀约类别");
        tap(a, R.id.view1);
        pickOption("快递");
        submit(a, "请添加邀约人员");

        // The returned AddVisitorActivity still being open shows that it rejected the input and
        // returned nothing to the host.
        assertFalse(addVisitor(a, "", "13912345678", "", null).isFinishing());
        assertEquals("请输入访客姓名", latestToast());
        // A seven-digit number fails the phone format check.
        assertFalse(addVisitor(a, "赵六", "1391234", "", null).isFinishing());
        assertEquals("手机号码格式不正确", latestToast());
        assertEquals("0", text(a, R.id.userNumTv));
        assertNull(lastInvitation());
    }

    /** A resident without a home: the server refuses and the form stays open. */
    @Test
    public void theServerRefusesAResidentWithoutAHome() {
        // The second account has no bound room, so only the server can refuse it; all client
        // checks pass.
        loginAs("13800000002", "123456");
        VisitorInvitationActivity a = launch(VisitorInvitationActivity.class);
        Calendar day = Calendar.getInstance();
        tap(a, R.id.view0);
        pickTime(day, 22, 0);
        tap(a, R.id.view3);
        pickTime(day, 23, 0);
        tap(a, R.id.view1);
        pickOption("亲友");
        addVisitor(a, "赵六", "13912345678", "", null);
        submit(a, "住户未绑定该房间");
        // A server refusal leaves the form open with its input kept.
        assertFalse(a.isFinishing());
        assertNull(lastInvitation());
    }
}
