package com.briririx.baseframe.login;

import android.widget.CheckBox;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import stubserver.Records;
import stubserver.ServerState;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account tests: the filled login form, whether the app started a screen, residents of their own.
 */
abstract class AccountTestCase extends AppTestCase {

    /** The login screen with the privacy box ticked and the phone and password typed. */
    static LoginActivity loginForm(String phone, String psw) {
        LoginActivity a = launch(LoginActivity.class);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        type(a, R.id.phoneEt, phone);
        type(a, R.id.pswEt, psw);
        return a;
    }

    static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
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
}
