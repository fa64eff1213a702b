/*
 * Runs the login screen against the server. One test logs in and checks what DbHelper stored,
 * another gets the server's error, one checks that the form is refused on the device before any
 * request, and one follows the privacy link.
 */
package com.briririx.baseframe.login;

import android.widget.CheckBox;

import com.briririx.baseframe.R;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.db.User;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.other.APPTextActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login screen against the server.
 */
public class LoginTest extends AccountTestCase {

    @Test
    public void rightPasswordStoresTheUserAndOpensTheMainScreen() {
        LoginActivity a = loginForm("13800000001", "123456");
        tap(a, R.id.commitBtn);
        started(NewMainActivity.class);
        User user = DbHelper.getUser();
        assertEquals("1001", user.getId());
        assertEquals("张伟", user.getName());
        // The password is stored as typed, next to the id, name and token from the server.
        assertEquals("123456", user.getPwd());
        // The stored token must map back to a resident on the server.
        assertTrue(server().state().residentByToken(user.getToken()) != null);
        assertFalse(loadingShown());
        // The password field is emptied after a successful login.
        assertEquals("", text(a, R.id.pswEt));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndClosesTheLoadingDialog() {
        LoginActivity a = loginForm("13800000001", "654321");
        tap(a, R.id.commitBtn);
        waitUntil(() -> !loadingShown());
        assertEquals("密码错误", latestToast());
        // A refused login stores no user and starts no screen.
        assertNull(DbHelper.getUser());
        assertTrue(nothingStarted());
    }

    @Test
    public void theFormIsRefusedBeforeAnyRequest() {
        LoginActivity a = loginForm("13800000001", "123456");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(false);
        tap(a, R.id.commitBtn);
        assertEquals("请先同意并勾选隐私政策", latestToast());
        tap(a, R.id.logUpBtn);
        tap(a, R.id.forgetPswBt);
        assertTrue(nothingStarted());
        // the label ticks the box
        tap(a, R.id.appTextView);
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());

        // Each case is phone, password and the expected toast; the third phone has ten digits, so
        // it fails the format check.
        String[][] cases = {{"", "123456", "请输入手机号码"}, {"13800000001", "", "请输入密码"},
                {"1380000000", "123456", "手机号码格式不正确"}};
        for (String[] c : cases) {
            type(a, R.id.phoneEt, c[0]);
            type(a, R.id.pswEt, c[1]);
            tap(a, R.id.commitBtn);
            assertEquals(c[2], latestToast());
            // Every refusal comes before any request, so the loading dialog never shows.
            assertFalse(loadingShown());
        }
        assertTrue(nothingStarted());
        // No user is stored after any of the refusals.
        assertNull(DbHelper.getUser());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyText() {
        LoginActivity a = launch(LoginActivity.class);
        // The link text opens the policy screen, titled 隐私政策.
        tap(a, R.id.appText);
        APPTextActivity text = follow(APPTextActivity.class);
        assertEquals("隐私政策", title(text));
        assertTrue(text(text, R.id.text).contains("隐私"));
    }
}
