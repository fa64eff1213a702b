/*
 * Exercises SmartKeyActivity, reached from the home screen's left image or launched directly,
 * against the stub server. The loaded helper waits for the doors, the banner and the state of the
 * screen's own password button, and stores the list in a field that each test reads afterwards.
 * Tests open doors, take all-door passwords and check the countdowns that lock the buttons, then
 * cover a recreated screen, a resident without a room and a door the server has dropped. Server
 * lists are changed under ServerState's lock and put back in finally.
 */
package com.briririx.baseframe.key;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.key.KeyRecordActivity;
import com.briririx.baseframe.ui.activity.key.SmartKeyActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart key screen (SmartKeyActivity) and what its door jobs do when they cannot. */
public class SmartKeyTest extends KeyTestCase {

    /**
     * Set by loaded, so it always refers to the most recently loaded screen.
     */
    private RecyclerView list;

    private SmartKeyActivity smartKey(Intent intent, int doors) {
        // A null intent launches the screen fresh; otherwise the screen opens with the intent
        // another screen started.
        return loaded(intent == null ? launch(SmartKeyActivity.class) : open(SmartKeyActivity.class, intent), doors);
    }

    /** Waits for the screen's doors, banner and password button. */
    private SmartKeyActivity loaded(SmartKeyActivity a, int doors) {
        list = a.findViewById(R.id.recyclerView);
        ViewPager banner = list.getChildAt(0).findViewById(R.id.mainImgBanner);
        // The password button must be clickable exactly when there are doors: unclickable with 0
        // doors, clickable otherwise.
        waitUntil(() -> items(list).size() == doors && banner.getAdapter().getCount() > 0
                && !pswButton(a).isClickable() == (doors == 0));
        return a;
    }

    /** The screen's own 密码开门 button (the rows have open buttons of the same id). */
    private static Button pswButton(SmartKeyActivity a) {
        // Searched from tempPswBtn's parent, because a search of the whole activity could return a
        // row's open button with the same id.
        return ((View) a.findViewById(R.id.tempPswBtn).getParent()).findViewById(R.id.openDoorBtn);
    }

    /** The seconds a countdown shows 3 s after now (one tick a second shows 56 or 57 for one started now). */
    private static int secondsLeftAfter3s(Supplier<String> shown) {
        long start = System.currentTimeMillis();
        // Waits three seconds of wall-clock time; a countdown started at that moment then shows 56
        // or 57, so a result of 55 or more means it really started over.
        waitUntil(() -> System.currentTimeMillis() - start > 3000);
        return Integer.parseInt(shown.get().replace("(秒)", ""));
    }

    @Test
    public void theHomeLeftImageOpensTheSmartKeyScreenWhichOpensDoorsGivesPasswordsAndShowsRecords() {
        loginAs("13800000001", "123456");
        NewMainActivity main = launch(NewMainActivity.class);
        View left = main.findViewById(R.id.leftImg);
        // The click listener is only set once the home screen has loaded, so tapping earlier would
        // do nothing.
        waitUntil(left::hasOnClickListeners);
        left.performClick();
        // Opens the screen with the intent the home screen started and expects four doors.
        SmartKeyActivity a = smartKey(shadowOf(main).getNextStartedActivity(), 4);
        ViewPager banner = list.getChildAt(0).findViewById(R.id.mainImgBanner);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("小区东门 阳光花园", text(items(list).get(0), R.id.devicesTv) + " " + text(items(list).get(0), R.id.addressTv));

        items(list).get(0).findViewById(R.id.openDoorBtn).performClick();
        shownDialogWith(R.id.sureBtn).dismiss();
        assertEquals("5001 小区东门", lastEvent().deviceid + " " + lastEvent().devicename);
        // Row 3 was not tapped, but opening row 0 locks and counts down every row.
        waitUntil(() -> text(items(list).get(3), R.id.openDoorBtn).matches("5\\d\\(秒\\)"));
        // another open while the rows count down starts their countdown over, once a second
        items(list).get(1).findViewById(R.id.openDoorBtn).performClick();
        shownDialogWith(R.id.sureBtn).dismiss();
        assertTrue(secondsLeftAfter3s(() -> text(items(list).get(3), R.id.openDoorBtn)) >= 55);

        Button pswButton = pswButton(a);
        pswButton.performClick();
        Dialog d = shownDialogWith(R.id.passwordGv);
        // The screen's button gives an all-door password, shown by its empty deviceid.
        assertEquals("", password(cells(d)).deviceid);
        waitUntil(() -> pswButton.getText().toString().matches("5\\d\\(秒\\)"));
        assertFalse(pswButton.isClickable());
        d.dismiss();
        // a pull to refresh frees the button for a moment; a tap then starts its countdown over, once a second
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        idle(Duration.ofSeconds(2));
        pswButton.performClick();
        shownDialogWith(R.id.passwordGv).dismiss();
        assertTrue(secondsLeftAfter3s(() -> pswButton.getText().toString()) >= 55);

        a.findViewById(R.id.recordTv).performClick();
        // The record link must start KeyRecordActivity.
        started(KeyRecordActivity.class);
    }

    @Test
    public void theScreenComesBackWithItsDoorsAndBannerWhenTheSystemRecreatesIt() {
        loginAs("13800000001", "123456");
        ActivityController<SmartKeyActivity> screen = screen(SmartKeyActivity.class, null);
        loaded(screen.get(), 4);
        // recreate gives a new activity instance, which must load its doors and banner again.
        screen.recreate();
        loaded(screen.get(), 4);
    }

    @Test
    public void withoutABoundRoomThereAreNoDoorsAndTappingTheGreyedPasswordButtonDoesNothing() {
        // Seed resident with no bound room, so the screen shows 0 doors.
        loginAs("13800000002", "123456");
        SmartKeyActivity a = smartKey(null, 0);
        int passwords = server().state().passwords.size();
        Button button = pswButton(a);
        // The unclickable button is painted solid grey.
        assertEquals(0xFFC7C7CC, ((android.graphics.drawable.ColorDrawable) button.getBackground()).getColor());
        // A real touch, which an unclickable view lets pass without running its listener.
        touch(button);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No password was created on the server, and the label stays 密码开门 with no countdown.
        assertEquals(passwords, server().state().passwords.size());
        assertEquals("密码开门", button.getText().toString());
    }

    @Test
    public void aDoorTheServerNoLongerKnowsGivesItsErrorAndNoCountdown() {
        loginAs("13800000001", "123456");
        smartKey(null, 4);
        List<Records.Door> doors = server().state().doors;
        Records.Door gone;
        synchronized (server().state()) {
            // The server forgets the fourth door it lists while the screen still shows it; the tap
            // below is on row 3.
            gone = doors.remove(3);
        }
        int before = events();
        try {
            items(list).get(3).findViewById(R.id.openDoorBtn).performClick();
            waitUntil(() -> "设备不存在".equals(latestToast()));
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A failed open records no event.
            assertEquals(before, events());
            View button = items(list).get(0).findViewById(R.id.openDoorBtn);
            // Row 0 still reads 开门 and is clickable: a failed open starts no countdown.
            assertEquals("开门", ((Button) button).getText().toString());
            assertTrue(button.isClickable());
        } finally {
            synchronized (server().state()) {
                // Puts the door back at the same index, so the server's order of doors matches the
                // seed data again.
                doors.add(3, gone);
            }
        }
    }
}
