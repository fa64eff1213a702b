package com.briririx.baseframe.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.ui.activity.main.Fragment4;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Records;
import stubserver.ServerState;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the user-area tests: own residents (tests change them), lists, pickers and picked photos. */
abstract class UserSupport extends AppTestCase {

    /** A new resident (password 123456) bound and approved in each given room, the first one current. */
    static Records.Resident newResident(String... roomIds) {
        ServerState s = server().state();
        synchronized (s) {
            Records.Resident r = new Records.Resident();
            r.id = s.nextId();
            r.mobile = "137" + String.format("%08d", Long.parseLong(r.id));
            r.password = "123456";
            r.name = "测试" + r.id;
            r.idcard = "4403051990" + String.format("%08d", Long.parseLong(r.id));
            r.create_time = "2024-06-01 08:00:00";
            for (String roomId : roomIds) {
                Records.Residence b = new Records.Residence();
                b.id = s.nextId();
                b.roomid = roomId;
                r.residences.add(b);
            }
            r.currentRoomId = roomIds.length > 0 ? roomIds[0] : "";
            s.residents.add(r);
            return r;
        }
    }

    static Records.Resident loginNew(String... roomIds) {
        Records.Resident r = newResident(roomIds);
        loginAs(r.mobile, r.password);
        return r;
    }

    /** Opens the Me tab (tab 4, 我的) of the main screen. */
    static Fragment4 openMeTab(NewMainActivity main) {
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.bottomBar).findViewsWithText(tabs, "我的", View.FIND_VIEWS_WITH_TEXT);
        click((View) tabs.get(0).getParent());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment4 && !f.isHidden()) {
                return (Fragment4) f;
            }
        }
        throw new AssertionError("the Me tab is not shown");
    }

    /** Clicks, then runs the main looper (ButterKnife ignores a second click until then). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every visible text under the view, e.g. "[a][b]". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Lays the list out and returns the row at the position. */
    static View row(RecyclerView rv, int position) {
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a showing options picker, sets its columns and clicks 确定. */
    static void pick(int... values) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OptionsPickerView
                && ShadowDialog.getLatestDialog().isShowing());
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        for (int i = 0; i < values.length; i++) {
            picker.getColumn(i).setValue(values[i]);
        }
        click(picker.getSubmitButton());
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Answers the image picker the activity started with the given new image files, then lets the
     * picker open again at once (it ignores an open within 800 ms of the last).
     */
    static void pickPhotos(Activity a, String... names) throws Exception {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        List<LocalMedia> list = new ArrayList<>();
        for (String name : names) {
            File f = File.createTempFile(name + "-pick", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            list.add(m);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
