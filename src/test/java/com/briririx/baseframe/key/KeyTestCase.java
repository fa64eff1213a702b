package com.briririx.baseframe.key;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Records;

/**
 * Helpers of the door and key tests: list rows under the header, finger taps (which respect
 * setClickable(false)), the password dialog, the server's passwords and door events.
 */
abstract class KeyTestCase extends AppTestCase {

    /** The item rows of a list whose first child is a header. */
    static List<View> items(RecyclerView rv) {
        return rowViews(rv).stream().skip(1).collect(Collectors.toList());
    }

    /** A finger tap: a view that is not clickable lets it pass. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    static Dialog shownDialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The digits of the password dialog, one per cell. */
    static String cells(Dialog d) {
        GridView gv = d.findViewById(R.id.passwordGv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            sb.append(((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.textView)).getText());
        }
        return sb.toString();
    }

    static Records.TempPassword password(String validValue) {
        synchronized (server().state()) {
            for (Records.TempPassword p : server().state().passwords) {
                if (p.validValue.equals(validValue)) {
                    return p;
                }
            }
        }
        return null;
    }

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static String expiry(Records.TempPassword p) {
        synchronized (server().state()) {
            return p.expiresAt.format(MINUTES);
        }
    }

    static int events() {
        synchronized (server().state()) {
            return server().state().doorEvents.size();
        }
    }

    static Records.DoorEvent lastEvent() {
        synchronized (server().state()) {
            List<Records.DoorEvent> e = server().state().doorEvents;
            return e.get(e.size() - 1);
        }
    }
}
