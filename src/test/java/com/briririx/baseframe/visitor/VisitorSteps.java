package com.briririx.baseframe.visitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;
import com.briririx.baseframe.ui.activity.visitor.AddVisitorActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.net.entity.Me;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the visitor tests share: the pickers, adding a visitor through AddVisitorActivity, a clean slate. */
abstract class VisitorSteps extends AppTestCase {

    /**
     * Lets ButterKnife clicks through: a click leaves them off until a re-enable task runs on the main
     * looper, and that task is lost when a test ends before idling (main's AppTestCase does the same).
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Drops the invitations earlier tests left on the server. */
    static void clearInvitations() {
        synchronized (server().state()) {
            server().state().invitations.clear();
        }
    }

    static Records.Invitation lastInvitation() {
        synchronized (server().state()) {
            java.util.List<Records.Invitation> all = server().state().invitations;
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }
    }

    @SuppressWarnings("unchecked")
    static <D extends Dialog> D shownDialog(Class<D> cls) {
        waitUntil(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (D) ShadowDialog.getLatestDialog();
    }

    /** Sets the open time picker to the given day and hour:minute and taps 确定. */
    static void pickTime(Calendar day, int hour, int minute) {
        TimePickerView picker = shownDialog(TimePickerView.class);
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        picker.setDate(c);
        picker.getSubmitButton().performClick();
    }

    /** Sets the open options picker's rows and taps 确定. */
    static void pickOption(int row0, int row1, int row2) {
        OptionsPickerView<?> picker = shownDialog(OptionsPickerView.class);
        picker.setSelectOptions(row0, row1, row2);
        picker.getSubmitButton().performClick();
    }

    /** Picks the row showing {@code name} in the open one-column picker. */
    static void pickOption(String name) {
        OptionsPickerView<?> picker = shownDialog(OptionsPickerView.class);
        pickOption(Arrays.asList(picker.getColumn(0).getDisplayedValues()).indexOf(name));
    }

    static void pickOption(int row) {
        pickOption(row, 0, 0);
    }

    /** Runs what the main looper holds (ButterKnife re-enables clicks there after each click). */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A small image file standing for the photo the user picks. */
    static File photo() throws Exception {
        File f = File.createTempFile("visitor", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        return f;
    }

    /**
     * Taps the add button of {@code host}, fills AddVisitorActivity (photo optional) and hands its
     * result back to the host as the system would. Returns the AddVisitorActivity.
     */
    static AddVisitorActivity addVisitor(Activity host, String name, String phone, String car, File img) {
        idle();
        host.findViewById(R.id.addBtn).performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AddVisitorActivity.class.getName(), started.getComponent().getClassName());
        AddVisitorActivity add = Robolectric.buildActivity(AddVisitorActivity.class, started).setup().get();
        type(add, R.id.nameEt, name);
        type(add, R.id.phoneEt, phone);
        type(add, R.id.carNumEt, car);
        if (img != null) {
            add.findViewById(R.id.userImg).performClick();
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            LocalMedia media = new LocalMedia();
            media.setPath(img.getPath());
            media.setRealPath(img.getPath());
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
            waitUntil(() -> !((android.widget.TextView) add.findViewById(R.id.userImgTv)).getText().toString().contains("上传中"));
        }
        idle();
        add.findViewById(R.id.addBtn).performClick();
        if (add.isFinishing()) {
            shadowOf(host).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        return add;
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

    /** Tab {@code index} as the pager holds it (also after the activity was re-created). */
    static Fragment tab(Activity a, int index) {
        ViewPager vp = a.findViewById(R.id.inviteRecordVp);
        vp.setCurrentItem(index);
        idle();
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + index);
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

    /** The refresh layout of a tab, once its last refresh or load-more has settled. */
    static SmartRefreshLayout refreshLayout(Activity a, int index) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return tab(a, index).getView().findViewById(R.id.inviteRecordSr);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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

}
