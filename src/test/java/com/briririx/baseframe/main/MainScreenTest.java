/*
 * Covers the main screen's own behaviour apart from tab contents: the five-tab bottom bar and its
 * fragments, pressing back twice to exit, the bound-room check on resume, the update dialog with
 * download and install, and the location report through GPSService. The update check reads the
 * stub server's appVersion, which tests set through serverVersion, and restoreVersion puts back
 * vno 1 and status 1 after each test. alert returns the newest dialog only while it is an
 * AlertDialog that is showing, so tests can poll on it. In these tests status "0" behaves as a
 * forced update and "1" as an optional one.
 */
package com.briririx.baseframe.main;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.ui.GPSService;
import com.briririx.baseframe.ui.activity.main.Fragment2;
import com.briririx.baseframe.ui.activity.main.NewFragment0;
import com.briririx.baseframe.ui.activity.main.NewFragment3;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, back to exit, the room check, the update check and the location report. */
public class MainScreenTest extends AppTestCase {

    @After
    public void restoreVersion() {
        // Runs after every test, so a newer or forced version never carries over into the next
        // test's main screen.
        serverVersion("1", "1");
    }

    private static NewMainActivity openMain(String phone) {
        loginAs(phone, "123456");
        return launch(NewMainActivity.class);
    }

    private static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null for an older, dismissed or other dialog, so polling for non-null passes
        // only on an alert currently on screen.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    @Test
    public void theFiveTabsSwitchFragmentsAndEachSelectLoadsItsTab() {
        NewMainActivity main = openMain("13800000001");
        View bar = main.findViewById(R.id.bottomBar);
        List<String> texts = texts(bar);
        // Only the last five labels are compared, since the bar may hold other text before them.
        assertEquals(Arrays.asList("首页", "便民", "开门", "管家", "我的"), texts.subList(texts.size() - 5, texts.size()));
        // Fragments are read in the manager's order, and index 0 is expected to be the home tab.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof NewFragment0);
        assertFalse(tabs.get(0).isHidden());

        tap(bar, "便民");
        assertTrue(tabs.get(0).isHidden());
        assertTrue(tabs.get(1) instanceof NewFragment3);
        assertFalse(tabs.get(1).isHidden());
        RecyclerView functions = main.findViewById(R.id.functionsRv);
        waitUntil(() -> functions.getAdapter().getItemCount() > 0);
        // Selecting a tab changes its icon drawable, while the home tab goes back to its plain
        // icon.
        assertEquals(iconOf(bar, "便民"), R.drawable.cpeople_in);
        assertEquals(iconOf(bar, "首页"), R.drawable.home);

        tap(bar, "开门");
        assertTrue(tabs.get(2) instanceof Fragment2);
        assertFalse(tabs.get(2).isHidden());
        assertTrue(tabs.get(1).isHidden());
    }

    private static int iconOf(View bar, String title) {
        // The label's parent is the tab, its first child is taken as the icon, and the Robolectric
        // shadow reports which drawable resource built it.
        View tab = (View) find(bar, title).getParent();
        ImageView icon = (ImageView) ((android.view.ViewGroup) tab).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backTwiceLeavesTheApp() {
        NewMainActivity main = openMain("13800000001");
        // The first back press only shows the exit toast and keeps the screen. The second one
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeStoresTheBoundRoomAndTheSameVersionAsksNothing() {
        // The server gives the same vno as the restored default with status 0, so no update
        // question is expected.
        serverVersion("1", "0");
        loginAs("13800000001", "123456");
        // Saving an empty details entity removes the stored room, so the resume has to fetch it
        // again.
        DbHelper.saveUserIdInfo(new DetailsInformationEntity());
        assertNull(App.getUserIds().getRoomid());
        NewMainActivity main = launch(NewMainActivity.class);
        // The resume looks up the bound room and stores it both in App and in the database.
        waitUntil(() -> "401".equals(App.getUserIds().getRoomid()));
        assertEquals("101", DbHelper.getUserIds().getVillageid());
        assertEquals("440305001", DbHelper.getUserIds().getOrg_code());
        // the home tab loads after the room check; by then the version reply is in too
        waitUntil(() -> ((TextView) main.findViewById(R.id.combinationTitle0Tv)).length() > 0);
        assertNull(alert());
    }

    @Test
    public void aResidentWithoutRoomIsAskedToBindOne() {
        NewMainActivity main = openMain("13800000002");
        waitUntil(() -> alert() != null);
        AlertDialog dialog = alert();
        assertEquals("您还未绑定住址", dialog.getTitleView().getText().toString());
        // Back cannot dismiss the bind question, and its right button opens the residence screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getRightButton().performClick();
        assertFalse(dialog.isShowing());
        started(ResidenceActivity.class);
    }

    @Test
    public void cancellingTheBindQuestionKeepsTheMainScreen() {
        NewMainActivity main = openMain("13800000002");
        waitUntil(() -> alert() != null);
        alert().getLeftButton().performClick();
        assertNull(alert());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void serverVersion(String vno, String status) {
        synchronized (server().state()) {
            server().state().appVersion.vno = vno;
            server().state().appVersion.status = status;
        }
    }

    @Test
    public void aForcedUpdateDownloadsThePackageWithProgressAndInstallsIt() throws Exception {
        // vno 2 with status 0 asks for a forced update.
        serverVersion("2", "0");
        NewMainActivity main = openMain("13800000001");
        waitUntil(() -> alert() != null && "APP更新".equals(alert().getTitleView().getText().toString()));
        AlertDialog dialog = alert();
        assertEquals("是否更新到 2 版本？", dialog.getMessageView().getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getRightButton().performClick();
        File apk = new File(main.getExternalCacheDir(), "app-update.apk");
        // A one-element array lets the lambda keep the install intent once it is seen. Other
        // intents taken off the queue while polling are skipped.
        Intent[] install = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
                install[0] = i;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The saved package must match the stub server's file byte for byte.
        assertArrayEquals(server().files().read("app-update.apk"), Files.readAllBytes(apk.toPath()));
        boolean progressShown = false;
        // Any progress dialog shown during the download counts, even one already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progressShown |= d instanceof ProgressDialog;
        }
        assertTrue(progressShown);
    }

    @Test
    public void cancellingAForcedUpdateLeavesButAnOptionalOneStays() {
        serverVersion("3", "0");
        NewMainActivity forced = openMain("13800000001");
        waitUntil(() -> alert() != null && alert().getTitleView().getText().toString().equals("APP更新"));
        alert().getLeftButton().performClick();
        // Declining a forced update finishes the main screen.
        assertTrue(forced.isFinishing());

        // Status 1 makes the same version optional, so its dialog can be cancelled and declining
        // keeps the screen. The login from above still holds.
        serverVersion("3", "1");
        NewMainActivity optional = launch(NewMainActivity.class);
        waitUntil(() -> alert() != null);
        assertTrue(shadowOf(alert()).isCancelable());
        alert().getLeftButton().performClick();
        assertFalse(optional.isFinishing());
    }

    @Test
    public void theLastKnownLocationIsReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(113.9512);
        here.setTime(System.currentTimeMillis());
        // Only the GPS provider is enabled, so the last known location has to come from it.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        NewMainActivity main = openMain("13800000003");
        // The main screen starts GPSService rather than reporting by itself. Robolectric only
        // records started services, so the test builds the service and sends its start command by
        // hand.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(GPSService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GPSService.class, service).create().startCommand(0, 1);
        Records.Resident wang = server().state().resident("1003");
        // The report updates this resident's record. Coordinates arrive as strings, so the wait
        // compares text.
        waitUntil(() -> "22.5431".equals(wang.latitude));
        assertEquals("113.9512", wang.longitude);
    }
}
