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

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the visitor tests share: the pickers, adding a visitor through AddVisitorActivity, a clean slate. */
abstract class VisitorSteps extends AppTestCase {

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
}
