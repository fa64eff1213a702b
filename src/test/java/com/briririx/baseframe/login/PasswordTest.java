/*
 * Runs the password chain of ForgetPswActivity, ForgetPswCodeActivity and SetPswActivity, reached
 * from the login screen or from the Me tab. The recover helper walks the chain step by step: it
 * types the phone, reads the code the server issued, types the new password twice and returns the
 * intent that goes back to login. Each test then checks that the local user was cleared and that
 * only the new password logs in. The last test stops the chain at an unknown phone and at an empty
 * code and checks that the server kept the old password.
 */
package com.briririx.baseframe.login;

import android.content.Intent;
import android.widget.CheckBox;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.login.ForgetPswActivity;
import com.briririx.baseframe.ui.activity.login.ForgetPswCodeActivity;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.login.SetPswActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Forgotten password from the login screen, reset password from the Me tab.
 */
public class PasswordTest extends AccountTestCase {

    /** ForgetPsw → code → new password; returns the intent of the login screen it ends on. */
    private static Intent recover(ForgetPswActivity a, String phone, String newPsw) {
        type(a, R.id.phoneEt, phone);
        tap(a, R.id.commitBtn);
        Intent toCode = started(ForgetPswCodeActivity.class);
        assertEquals("验证码已发送", latestToast());
        ForgetPswCodeActivity code = open(ForgetPswCodeActivity.class, toCode);
        // Uses the code the server issued for this phone, read straight from its state.
        type(code, R.id.codeEt, server().state().lastCode(phone));
        tap(code, R.id.commitBtn);
        Intent toPsw = started(SetPswActivity.class);
        // On this path SetPswActivity is started with what 2; the Me tab path checks what 1 below.
        assertEquals(2, params(toPsw).what);
        SetPswActivity psw = open(SetPswActivity.class, toPsw);
        type(psw, R.id.pswEt, newPsw);
        type(psw, R.id.pswREt, newPsw);
        tap(psw, R.id.commitBtn);
        Intent login = started(LoginActivity.class);
        // The chain ends on the login screen with a 修改成功 toast.
        assertEquals("修改成功", latestToast());
        return login;
    }

    /** Logs in on the login screen; true when the main screen opened. */
    private static boolean logsIn(String phone, String psw) {
        // Opens a new filled login form for every attempt.
        tap(loginForm(phone, psw), R.id.commitBtn);
        waitUntil(() -> !loadingShown());
        // True only when the next started screen is the main screen, not just any screen.
        return !nothingStarted() && nextStarted().getComponent().getClassName().equals(NewMainActivity.class.getName());
    }

    @Test
    public void aForgottenPasswordIsReplacedFromTheLoginScreen() {
        addResident("13912340011", "old111");
        // Logged in first, so the test can check that the reset logs the user out.
        loginAs("13912340011", "old111");
        LoginActivity login = launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.forgetPswBt);
        ForgetPswActivity a = follow(ForgetPswActivity.class);
        assertEquals("找回登录密码", title(a));

        Intent back = recover(a, "13912340011", "new222");
        // The way back to login clears the task, so no screen of the logged-in app stays behind
        // it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(DbHelper.getUser());
        assertNull(App.getCurrentUser());
        assertEquals("new222", server().state().residentByMobile("13912340011").password);
        // The old password is refused with the server's message; the new one opens the main
        // screen.
        assertTrue(!logsIn("13912340011", "old111"));
        assertEquals("密码错误", latestToast());
        assertTrue(logsIn("13912340011", "new222"));
    }

    @Test
    public void theMeTabResetsThePasswordUnderTheResetTitle() {
        addResident("13912340012", "old111");
        loginAs("13912340012", "old111");
        NewMainActivity main = launch(NewMainActivity.class);
        tap(main.findViewById(R.id.bottomBar), "我的");
        tap(main, R.id.resetPswBtn);
        Intent toForget;
        do { // the main screen may have started others first
            toForget = nextStarted();
            assertNotNull(toForget);
        } while (!toForget.getComponent().getClassName().equals(ForgetPswActivity.class.getName()));
        // From the Me tab the chain starts with what 1, and the screen shows the reset title.
        assertEquals(1, params(toForget).what);
        ForgetPswActivity a = open(ForgetPswActivity.class, toForget);
        assertEquals("重置密码", title(a));

        recover(a, "13912340012", "new333");
        // The reset also logs the user out.
        assertNull(DbHelper.getUser());
        assertTrue(logsIn("13912340012", "new333"));
    }

    @Test
    public void anUnknownPhoneOrAWrongCodeStopsTheChain() {
        addResident("13912340013", "old111");
        // Launched with an empty ParamsBean rather than from another screen.
        ForgetPswActivity a = launch(ForgetPswActivity.class, new ParamsBean());
        // No resident has this phone, so the server refuses it and nothing is started.
        type(a, R.id.phoneEt, "13912349999");
        tap(a, R.id.commitBtn);
        waitUntil(() -> "用户不存在".equals(latestToast()));
        assertTrue(nothingStarted());

        type(a, R.id.phoneEt, "13912340013");
        tap(a, R.id.commitBtn);
        ForgetPswCodeActivity code = follow(ForgetPswCodeActivity.class);
        // An empty code counts as a wrong one and stops the chain.
        type(code, R.id.codeEt, "");
        tap(code, R.id.commitBtn);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertTrue(nothingStarted());
        // The server keeps the old password after the broken chain.
        assertEquals("old111", server().state().residentByMobile("13912340013").password);
    }
}
