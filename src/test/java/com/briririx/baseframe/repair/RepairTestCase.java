package com.briririx.baseframe.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the repair tests: taps, list rows, the image picker's answer, reports already on the server. */
abstract class RepairTestCase extends AppTestCase {

    /** Taps, then lets the frame end (ButterKnife drops a second tap within the same frame). */
    static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps 添加图片 and answers the gallery it opens with the file (a user who waits between picks). */
    static void pickPhoto(Activity screen, File file) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        tap(screen.findViewById(R.id.imageSelectBtn));
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    static File photo(int n) throws Exception {
        File f = File.createTempFile("repair", ".png");
        f.deleteOnExit();
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) n});
        return f;
    }

    /** Drops the resident's reports from the server (their list starts empty). */
    static void clearRepairs(String staffid) {
        ServerState s = server().state();
        synchronized (s) {
            s.repairs.removeIf(r -> r.staffid.equals(staffid));
        }
    }

    /** A report of room 401 already on the server (status 1 = handled by the property office). */
    static Records.Repair addRepair(String staffid, int status, String remark, String imgpaths) {
        ServerState s = server().state();
        Records.Repair r = new Records.Repair();
        r.id = s.nextId();
        r.staffid = staffid;
        r.roomid = "401";
        r.type = "801";
        r.typeid = "8011";
        r.occur_time = "2026-12-01 08:30";
        r.remark = remark;
        r.imgpaths = imgpaths;
        r.status = status;
        r.create_time = "2026-12-01 08:40:00";
        synchronized (s) {
            s.repairs.add(r);
        }
        return r;
    }
}
