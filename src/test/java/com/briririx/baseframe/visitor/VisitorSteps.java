package com.briririx.baseframe.visitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;
import com.briririx.baseframe.net.entity.Me;
import com.briririx.baseframe.ui.activity.visitor.AddVisitorActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the visitor tests share: pickers, adding a visitor, stored records and the record tabs. */
abstract class VisitorSteps extends AppTestCase {

    static Records.Invitation lastInvitation() {
        synchronized (server().state()) {
            List<Records.Invitation> all = server().state().invitations;
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }
    }

    /** Stores an invitation of 张伟 (room 401) with one visitor, as the server would have it. */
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
        inv.outdate = inv.indate;
        inv.intime = "10:00";
        inv.outtime = "12:00";
        inv.type = type;
        inv.identifier = "1";
        inv.create_time = created;
        Records.Visitor v = new Records.Visitor();
        v.name = "访客" + id;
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

    /** Runs what the main looper holds. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <D extends Dialog> D shownDialog(Class<D> cls) {
        waitUntil(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (D) ShadowDialog.getLatestDialog();
    }

    /** Sets the open time picker to the day at hour:minute and taps 确定. */
    static void pickTime(Calendar day, int hour, int minute) {
        TimePickerView picker = shownDialog(TimePickerView.class);
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        picker.setDate(c);
        picker.getSubmitButton().performClick();
    }

    /** Sets the rows of the open options picker and taps 确定. */
    static void pickOption(int row0, int row1, int row2) {
        OptionsPickerView<?> picker = shownDialog(OptionsPickerView.class);
        picker.setSelectOptions(row0, row1, row2);
        picker.getSubmitButton().performClick();
    }

    /** Picks the row showing {@code name} in the open one-column picker. */
    static void pickOption(String name) {
        OptionsPickerView<?> picker = shownDialog(OptionsPickerView.class);
        pickOption(Arrays.asList(picker.getColumn(0).getDisplayedValues()).indexOf(name), 0, 0);
    }

    /** A small image file standing for the photo the user picks. */
    static File photo() throws Exception {
        File f = File.createTempFile("visitor", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        return f;
    }

    /**
     * Taps the add button of {@code host}, fills AddVisitorActivity (photo optional), taps 确定 and, when
     * it closes, hands its result back to the host as the system would.
     */
    static AddVisitorActivity addVisitor(Activity host, String name, String phone, String car, File img) {
        idle();
        host.findViewById(R.id.addBtn).performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        AddVisitorActivity add = Robolectric.buildActivity(AddVisitorActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.nameEt)).setText(name);
        ((EditText) add.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) add.findViewById(R.id.carNumEt)).setText(car);
        if (img != null) {
            add.findViewById(R.id.userImg).performClick();
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            LocalMedia media = new LocalMedia();
            media.setPath(img.getPath());
            media.setRealPath(img.getPath());
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
            waitUntil(() -> text(add.getWindow().getDecorView(), R.id.userImgTv).contains("已上传"));
        }
        idle();
        add.findViewById(R.id.addBtn).performClick();
        if (add.isFinishing()) {
            shadowOf(host).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        return add;
    }

    /** Tab {@code index} of InviteRecordActivity as its pager holds it (also after re-creation). */
    static Fragment tab(Activity a, int index) {
        ViewPager vp = a.findViewById(R.id.inviteRecordVp);
        vp.setCurrentItem(index);
        idle();
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + index);
    }

    /** The refresh layout of a tab, once its last refresh or load-more has settled. */
    static SmartRefreshLayout refreshLayout(Activity a, int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return tab(a, index).getView().findViewById(R.id.inviteRecordSr);
    }

    @SuppressWarnings("unchecked")
    static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Me me : ((BaseQuickAdapter<Me, ?>) rv.getAdapter()).getData()) {
            ids.add(me.getId());
        }
        return ids;
    }

    /** Waits until the tab lists exactly these ids (newest first), or shows 暂无数据 for none; then checks it. */
    static RecyclerView assertTab(Activity a, int index, String... expected) {
        View page = tab(a, index).getView();
        RecyclerView rv = page.findViewById(R.id.inviteRecordRv);
        List<String> want = Arrays.asList(expected);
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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
