package com.briririx.baseframe.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.BaseRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account tests: type and tap on a screen, follow the app to the screen it starts.
 */
abstract class AccountTestCase extends AppTestCase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap (a disabled view takes none), then the main looper runs what it posted (as between two real taps). */
    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.appTitleTv)).getText().toString();
    }

    static boolean loadingShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Waits for the app to start an activity and returns its intent (checked to be of that class). */
    static Intent started(Class<? extends Activity> cls) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    static ParamsBean params(Intent i) {
        return i.getParcelableExtra(BaseRouter.PARAMS);
    }

    /** Opens the screen the app started, as the system would. */
    static <A extends Activity> A open(Class<A> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Adds a resident of its own to the server (tests must not change the seed accounts). */
    static void addResident(String phone, String password) {
        ServerState s = server().state();
        synchronized (s) {
            Records.Resident r = new Records.Resident();
            r.id = s.nextId();
            r.mobile = phone;
            r.password = password;
            r.name = "赵六";
            s.residents.add(r);
        }
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
