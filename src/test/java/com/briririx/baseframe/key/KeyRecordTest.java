/*
 * Produces door events through SmartKeyActivity as two residents of the same room, then opens
 * KeyRecordActivity and checks which records it lists and in what order.
 */
package com.briririx.baseframe.key;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.key.KeyRecordActivity;
import com.briririx.baseframe.ui.activity.key.SmartKeyActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The key records (KeyRecordActivity): what the server recorded for this resident and room. */
public class KeyRecordTest extends KeyTestCase {

    /**
     * Logs in, waits for the four doors, taps one row's button and dismisses the dialog it opens:
     * the sure dialog after an open, the password grid after a password.
     */
    private void onSmartKey(String phone, int row, int button) {
        loginAs(phone, "123456");
        SmartKeyActivity a = launch(SmartKeyActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> items(rv).size() == 4);
        items(rv).get(row).findViewById(button).performClick();
        shownDialogWith(button == R.id.openDoorBtn ? R.id.sureBtn : R.id.passwordGv).dismiss();
    }

    @Test
    public void listsThisResidentsOpeningsAndPasswordsNewestFirstAndNotThoseOfOthersInTheRoom() {
        onSmartKey("13800000001", 0, R.id.openDoorBtn);
        String opened = lastEvent().create_time;
        // A second resident opens row 3 (2栋1单元门); that record must not appear in the first
        // resident's list.
        onSmartKey("13800000003", 3, R.id.openDoorBtn);
        onSmartKey("13800000001", 1, R.id.openPswDoorBtn);

        KeyRecordActivity a = launch(KeyRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // At least two rows; the server may hold more records than these from other logins.
        waitUntil(() -> items(rv).size() >= 2);
        List<View> rows = items(rv);
        // Newest first: the password taken last heads the list, ahead of the earlier open.
        assertEquals("小区南门临时密码 成功", text(rows.get(0), R.id.nameTv) + " " + text(rows.get(0), R.id.stateTv));
        assertEquals("小区东门 成功", text(rows.get(1), R.id.nameTv) + " " + text(rows.get(1), R.id.stateTv));
        // The time column is the event's create_time with its first five characters dropped.
        assertEquals(opened.substring(5), text(rows.get(1), R.id.timeTv));
        for (View row : rows) {
            assertFalse(text(row, R.id.nameTv).equals("2栋1单元门"));
        }
    }
}
