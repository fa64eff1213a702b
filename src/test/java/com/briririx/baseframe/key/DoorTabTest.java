/*
 * Drives the 开门 tab of NewMainActivity against the stub server. Setup logs in, switches to the
 * tab, takes Fragment2's view and waits for four door rows and two banner pages. Tests then tap
 * rows, buttons and dialogs and read back the door events and temporary passwords the server
 * recorded, through the KeyTestCase helpers. ServerState is shared with the server thread, so it
 * is read and changed only under its own lock, and the test that adds records removes them again
 * in a finally block so later tests see the seed data.
 */
package com.briririx.baseframe.key;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.main.Fragment2;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The 开门 tab (Fragment2) of the main screen: the community's doors under the banner, opening a
 * door, temporary passwords of a door and of the title bar.
 */
public class DoorTabTest extends KeyTestCase {

    /**
     * Root view of the Fragment2 found in setup; it stays null if no Fragment2 is attached, and
     * the lookup of the list below would then throw.
     */
    private View tab;
    /**
     * The door list; its child 0 is the banner header, which items() skips.
     */
    private RecyclerView list;

    @Before
    public void openDoorTab() {
        // Seed resident whose events carry staff id 1001 and room 401.
        loginAs("13800000001", "123456");
        NewMainActivity main = launch(NewMainActivity.class);
        tap(main.findViewById(R.id.bottomBar), "开门");
        // Scans every attached fragment; if more than one were a Fragment2, the last one would
        // win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment2) {
                tab = f.requireView();
            }
        }
        list = tab.findViewById(R.id.recyclerView);
        // Both conditions must hold at once, since the doors and the banner arrive in separate
        // replies.
        waitUntil(() -> items(list).size() == 4 && banner().getAdapter().getCount() == 2);
        awaitReplies(); // the tab loads twice (first shown, then selected): a late reply would end a pull
    }

    private ViewPager banner() {
        // Valid only while the header is child 0 of the list.
        return list.getChildAt(0).findViewById(R.id.mainImgBanner);
    }

    @Test
    public void listsTheDoorsOfTheRoomsCommunityAndPullToRefreshReloadsDoorsAndBanner() {
        List<View> rows = items(list);
        assertEquals("小区东门", text(rows.get(0), R.id.devicesTv));
        assertEquals("2栋1单元门", text(rows.get(3), R.id.devicesTv));
        assertEquals("阳光花园", text(rows.get(3), R.id.addressTv));

        // The server reads these lists on its own thread, hence the synchronized blocks around
        // each change.
        ServerState s = server().state();
        Records.Door door = new Records.Door();
        door.sandevid = "5009";
        door.deviceid = "SA-0009";
        door.name = "地库入口";
        door.villageid = "101";
        Records.Advert ad = new Records.Advert();
        ad.id = "619";
        ad.place = "door";
        ad.path = "files/door-banner-1.png";
        ad.villageid = "101";
        synchronized (s) {
            s.doors.add(door);
            s.adverts.add(ad);
        }
        try {
            ((SmartRefreshLayout) tab.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // Gives the pull two seconds of looper time before polling for the reloaded counts.
            idle(Duration.ofSeconds(2));
            // Five rows and three banner pages show that the pull reloaded both the doors and the
            // adverts.
            waitUntil(() -> items(list).size() == 5 && banner().getAdapter().getCount() == 3);
            assertEquals("地库入口", text(items(list).get(4), R.id.devicesTv));
        } finally {
            // Runs even when an assert fails, so the extra door and advert never leak into other
            // tests.
            synchronized (s) {
                s.doors.remove(door);
                s.adverts.remove(ad);
            }
        }
    }

    @Test
    public void openingADoorIsRecordedShowsTheOpenedDialogAndLocksTheOpenButtons() {
        int before = events();
        // Row 1 is 小区南门, whose id 5002 appears in the recorded event below.
        items(list).get(1).findViewById(R.id.openDoorBtn).performClick();
        Dialog opened = shownDialogWith(R.id.sureBtn);
        assertEquals("开门成功", latestToast());
        Records.DoorEvent e = lastEvent();
        assertEquals(before + 1, events());
        // Exactly one new event: door 5002, resident 1001, room 401, type 0.
        assertEquals("5002 小区南门 1001 401 0", e.deviceid + " " + e.devicename + " " + e.staffid + " " + e.roomid + " " + e.type);

        opened.findViewById(R.id.sureBtn).performClick();
        assertFalse(opened.isShowing());
        // Row 0 was not tapped, yet it also counts down; the pattern matches 50 to 59 seconds,
        // such as "58(秒)".
        waitUntil(() -> text(items(list).get(0), R.id.openDoorBtn).matches("5\\d\\(秒\\)"));
        for (View row : items(list)) {
            assertFalse(row.findViewById(R.id.openDoorBtn).isClickable());
        }
        // A real touch rather than performClick, because performClick fires even on an unclickable
        // view; the locked button must record no event.
        touch(items(list).get(0).findViewById(R.id.openDoorBtn));
        assertEquals(before + 1, events());
    }

    @Test
    public void aDoorPasswordShowsItsDigitsAndExpiryRenewingMovesTheExpiryDeletingForgetsIt() {
        items(list).get(2).findViewById(R.id.openPswDoorBtn).performClick();
        Dialog d = shownDialogWith(R.id.passwordGv);
        String digits = cells(d);
        // Finds the server's password by the digits shown, one per grid cell.
        Records.TempPassword p = password(digits);
        assertEquals(6, digits.length());
        assertEquals("5003", p.deviceid);
        TextView time = d.findViewById(R.id.timeTv);
        // The label is the server's expiry at minute precision followed by 前有效.
        assertEquals(expiry(p) + "前有效", time.getText().toString());

        // Moves the server's expiry to five minutes from now, so the renewal can be seen to push
        // it later.
        LocalDateTime aged = LocalDateTime.now().plusMinutes(5);
        server().state().setPasswordExpiry(p.id, aged);
        // btn0 renews; the test waits for the latest dialog to close, which marks the request as
        // done.
        d.findViewById(R.id.btn0).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Compares strings: yyyy-MM-dd HH:mm sorts like time, so the renewed expiry must be more
        // than an hour past the moved one.
        assertTrue(expiry(p).compareTo(aged.plusHours(1).format(MINUTES)) > 0);
        // The same open dialog updates its label in place.
        assertEquals(expiry(p) + "前有效", time.getText().toString());

        // btn1 deletes: the dialog closes at once, the toast comes with the reply, and then the
        // server no longer holds the digits.
        d.findViewById(R.id.btn1).performClick();
        assertFalse(d.isShowing());
        waitUntil(() -> "取消成功".equals(latestToast()));
        assertNull(password(digits));
    }

    @Test
    public void theTitleBarPasswordIsForEveryDoorAndLocksItsButtonForAMinute() {
        Button button = tab.findViewById(R.id.tempPswBtn);
        button.performClick();
        Dialog d = shownDialogWith(R.id.passwordGv);
        // An empty deviceid marks a password for every door rather than one.
        assertEquals("", password(cells(d)).deviceid);
        assertEquals("阳光花园全部门禁临时密码", lastEvent().devicename);
        // The title bar button runs its own countdown and stays locked meanwhile.
        waitUntil(() -> button.getText().toString().matches("5\\d\\(秒\\)"));
        assertFalse(button.isClickable());
    }
}
