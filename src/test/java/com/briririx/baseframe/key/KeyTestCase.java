package com.briririx.baseframe.key;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

/**
 * Helpers of the door and key tests: screens that are destroyed after each test (which stops
 * their countdown timers), list rows, real taps (which respect setClickable(false)).
 */
abstract class KeyTestCase extends AppTestCase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls,
                intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), cls));
        started.add(c);
        return c.setup().get();
    }

    /** The item rows of a list whose first child is a header, after laying it out tall enough. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<View> list = new ArrayList<>();
        for (int i = 1; i < rv.getChildCount(); i++) {
            list.add(rv.getChildAt(i));
        }
        return list;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger tap: a view that is not clickable lets it pass. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil(() -> true);
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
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
