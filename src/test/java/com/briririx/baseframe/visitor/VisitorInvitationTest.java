package com.briririx.baseframe.visitor;

import android.widget.TextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.visitor.VisitorInvitationActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: inviting visitors from VisitorInvitationActivity, each visitor entered in AddVisitorActivity. */
public class VisitorInvitationTest extends VisitorSteps {

    @Before
    public void login() {
        clearInvitations();
        loginAs("13800000001", "123456");
    }

    @Test
    public void invitesTwoVisitorsOneWithPhoto() throws Exception {
        VisitorInvitationActivity a = launch(VisitorInvitationActivity.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        a.findViewById(R.id.view0).performClick();
        pickTime(day, 9, 30);
        a.findViewById(R.id.view3).performClick();
        pickTime(day, 18, 0);
        a.findViewById(R.id.view1).performClick();
        pickOption(1);
        assertEquals("家政", ((TextView) a.findViewById(R.id.sortTv)).getText().toString());

        addVisitor(a, "赵六", "13912345678", "粤b12345", photo());
        addVisitor(a, "钱七", "13987654321", "", null);
        assertEquals("2", ((TextView) a.findViewById(R.id.userNumTv)).getText().toString());

        a.findViewById(R.id.appTitleEndBtn).performClick();
        waitUntil(a::isFinishing);
        assertEquals("邀约成功", latestToast());

        Records.Invitation inv = lastInvitation();
        assertEquals("1001", inv.staffid);
        assertEquals("401", inv.roomid);
        assertEquals("2", inv.type);
        assertEquals("09:30", inv.intime);
        assertEquals("18:00", inv.outtime);
        assertEquals(2, inv.persons.size());
        assertEquals("赵六", inv.persons.get(0).name);
        assertEquals("粤B12345", inv.persons.get(0).plateno);
        assertTrue(inv.persons.get(0).imgpath, inv.persons.get(0).imgpath.contains("files/"));
        assertEquals("13987654321", inv.persons.get(1).mobile);
        assertEquals("", inv.persons.get(1).imgpath);
    }
}
