package com.briririx.baseframe.visitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;
import com.briririx.baseframe.net.entity.Me;
import com.briririx.baseframe.ui.activity.visitor.AddVisitorActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
        inv.indate = ymd(inDays);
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

    /** Sets the open time picker to the day at hour:minute and taps 确定. */
    static void pickTime(Calendar day, int hour, int minute) {
        TimePickerView picker = shownDialog(TimePickerView.class);
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        picker.setDate(c);
        picker.getSubmitButton().performClick();
    }

    /** Picks the row showing {@code name} in the open one-column picker. */
    static void pickOption(String name) {
        OptionsPickerView<?> picker = shownDialog(OptionsPickerView.class);
        pickOptions(Arrays.asList(picker.getColumn(0).getDisplayedValues()).indexOf(name));
    }

    /**
     * Taps the add button of {@code host}, fills AddVisitorActivity (photo optional), taps 确定 and, when
     * it closes, hands its result back to the host as the system would.
     */
    static AddVisitorActivity addVisitor(Activity host, String name, String phone, String car, File img) {
        tap(host, R.id.addBtn);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        AddVisitorActivity add = open(AddVisitorActivity.class, started);
        type(add, R.id.nameEt, name);
        type(add, R.id.phoneEt, phone);
        type(add, R.id.carNumEt, car);
        if (img != null) {
            tap(add, R.id.userImg);
            pickPhotos(add, img);
            waitUntil(() -> text(add, R.id.userImgTv).contains("已上传"));
        }
        tap(add, R.id.addBtn);
        if (add.isFinishing()) {
            returnResult(host, started, add);
        }
        return add;
    }

    /** Tab {@code index} of InviteRecordActivity as its pager holds it (also after re-creation). */
    static Fragment tab(Activity a, int index) {
        ViewPager vp = a.findViewById(R.id.inviteRecordVp);
        vp.setCurrentItem(index);
        idle();
        return pagerPage((FragmentActivity) a, vp.getId(), index);
    }

    /** The refresh layout of a tab, once its last refresh or load-more has settled. */
    static SmartRefreshLayout refreshLayout(Activity a, int index) {
        idle(Duration.ofSeconds(2));
        return tab(a, index).getView().findViewById(R.id.inviteRecordSr);
    }

    static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Me me : VisitorSteps.<Me>data(rv)) {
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
}
