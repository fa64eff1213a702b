/*
 * Checks the launcher path: launcherIntent resolves the app's MAIN/LAUNCHER activity from the
 * manifest and insists it is StartActivity. startAndWaitForCountdown opens it with its permissions
 * already granted, advances five seconds and returns the next activity it started. Without a
 * stored user that is LoginActivity; after loginAs it is NewMainActivity.
 */
package com.briririx.baseframe.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.other.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher from the manifest counts down, then opens login (no stored user) or the main screen.
 */
public class StartTest extends AppTestCase {

    private Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; the package filter keeps it to this app's activities.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(StartActivity.class.getName(), info.activityInfo.name);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private Intent startAndWaitForCountdown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CAMERA", "android.permission.VIBRATE");
        Activity start = open(StartActivity.class, launcherIntent());
        // Five seconds of idled time let the countdown run out so the next screen is started.
        idle(Duration.ofSeconds(5));
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void withoutAStoredUserTheLauncherOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startAndWaitForCountdown().getComponent().getClassName());
    }

    @Test
    public void withAStoredUserTheLauncherOpensTheMainScreen() {
        loginAs("13800000001", "123456");
        assertEquals(NewMainActivity.class.getName(), startAndWaitForCountdown().getComponent().getClassName());
    }
}
