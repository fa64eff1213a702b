/*
 * Checks that each way a session ends leads to the same logged-out state: the login screen started
 * on a fresh task, with both the stored and the in-memory user and room records cleared.
 * assertLoggedOut holds that shared check. The three tests reach it through the settings logout
 * button, through a token the server has expired, and through a token the server never issued.
 */
package com.briririx.baseframe.login;

import android.content.Intent;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.db.User;
import com.briririx.baseframe.net.entity.UserEntity;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.pay.AllPaymentRecordActivity;
import com.briririx.baseframe.ui.activity.user.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logout from the settings, and a login the server no longer knows.
 */
public class SessionTest extends AccountTestCase {

    /**
     * Masking the intent's flags with CLEARED and comparing requires both flags to be set, while
     * ignoring any other flags.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private static void assertLoggedOut(Intent login) {
        assertEquals(CLEARED, login.getFlags() & CLEARED);
        assertNull(DbHelper.getUser());
        assertNull(DbHelper.getUserIds());
        assertNull(App.getCurrentUser());
        assertNull(App.getUserIds());
    }

    @Test
    public void logoutClearsTheUserAndRoomAndOpensLoginOnACleanTask() {
        loginAs("13800000001", "123456");
        // Confirms a bound room exists before logout, so its clearing is meaningful.
        assertNotNull(App.getUserIds().getRoomid());
        SettingActivity a = launch(SettingActivity.class);
        tap(a, R.id.logoutBtn);
        assertLoggedOut(started(LoginActivity.class));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExpiredTokenOnAPagedListLogsOut() {
        UserEntity user = loginAs("13800000001", "123456");
        // The token is expired only on the server, so the app learns of it from the paged list's
        // reply.
        server().state().expireTokens(user.getId());
        launch(AllPaymentRecordActivity.class);
        assertLoggedOut(started(LoginActivity.class));
    }

    @Test
    public void anUnknownTokenOnTheMainScreenLogsOut() {
        loginAs("13800000003", "123456");
        User stored = DbHelper.getUser();
        // The token is changed in the database and then SaveGlobalUser is called, so the main
        // screen starts with a token the server does not know.
        stored.setToken("0123456789abcdef");
        stored.update();
        App.SaveGlobalUser();
        launch(NewMainActivity.class);
        // Logout follows a network reply, so the test waits until the stored user is gone before
        // checking.
        waitUntil(() -> DbHelper.getUser() == null);
        assertLoggedOut(started(LoginActivity.class));
        assertEquals("身份认证实效,请重新登录", latestToast());
    }
}
