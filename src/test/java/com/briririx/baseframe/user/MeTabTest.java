/*
 * Checks the Me tab of the main screen: the shown user name, the screen each row starts, the
 * bind-a-room prompt for a resident with no room, the cache size and clearing, and the enlarged
 * avatar. Each test logs in, launches the main screen and switches to the tab with openMeTab.
 * Started intents are consumed one at a time through nextStarted, so one left pending before a
 * row's tap would be read as that row's. Image loads are checked through the Glide request kept as
 * a tag on the view.
 */
package com.briririx.baseframe.user;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.ui.activity.main.Fragment4;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab (tab 4 of the main screen). */
public class MeTabTest extends UserSupport {

    private String opened(Fragment4 me, int id) {
        tap(me.getView().findViewById(id));
        // Keeps only the part after the last dot of the started class name, e.g.
        // "com.briririx.baseframe.ui.activity.user.UserInfoActivity" becomes "UserInfoActivity".
        return nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        Records.Resident r = loginNew("402");
        Fragment4 me = openMeTab(launch(NewMainActivity.class));
        assertEquals(r.name, ((TextView) me.getView().findViewById(R.id.userNameTv)).getText());
        // Drops the intent already pending once the tab is open, so each opened() call reads the
        // intent of its own tap.
        nextStarted();
        assertEquals("UserInfoActivity", opened(me, R.id.userMsgBtn));
        assertEquals("ResidenceActivity", opened(me, R.id.addressMsgBtn));
        assertEquals("FaceInfoCollectionActivity", opened(me, R.id.faceMsgBtn));
        assertEquals("CommunityScoreActivity", opened(me, R.id.communityScoreBtn));
        assertEquals("ResidentsActivity", opened(me, R.id.residentsBtn));
        assertEquals("ForgetPswActivity", opened(me, R.id.resetPswBtn));
        assertEquals("AboutUsActivity", opened(me, R.id.aboutMeBtn));
        assertEquals("FeedBackActivity", opened(me, R.id.feedBackBtn));
        assertEquals("SettingActivity", opened(me, R.id.settingBtn));
    }

    @Test
    public void residentsRowWithoutARoomOffersToBindOne() {
        // No room ids are given, so the resident has no bound residence and the residents row
        // shows the dialog instead of a screen.
        loginNew();
        Fragment4 me = openMeTab(launch(NewMainActivity.class));
        nextStarted();
        tap(me.getView().findViewById(R.id.residentsBtn));
        AlertDialog dialog = shownDialog(AlertDialog.class);
        assertEquals("您还未绑定住址", dialog.getTitleView().getText().toString());
        tap(dialog.getRightButton());
        // The dialog's right button starts the residence screen and closes the dialog.
        assertEquals(ResidenceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cleanCacheRowShowsTheSizeAndClears() throws IOException {
        loginNew("402");
        Fragment4 me = openMeTab(launch(NewMainActivity.class));
        // Writes a 2048-byte file into the app's external cache directory so the clean-cache row
        // has something to report and remove.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pic.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        tap(me.getView().findViewById(R.id.cleanCacheBtn));
        AlertDialog dialog = shownDialog(AlertDialog.class);
        // The 2048 bytes written above are shown as "2.0KB", a count in units of 1024 bytes.
        assertEquals("缓存大小为2.0KB,是否清除?", dialog.getMessageView().getText().toString());
        tap(dialog.getRightButton());
        assertFalse(cached.exists());
    }

    @Test
    public void tappingTheAvatarShowsItLarge() {
        Records.Resident r = newResident("402");
        // The resident gets a relative image path before logging in, so the stored user carries
        // it.
        r.imgpath = "files/face-x.png";
        loginAs(r.mobile, r.password);
        Fragment4 me = openMeTab(launch(NewMainActivity.class));
        String url = App.getCurrentUser().getImgpath();
        // The expected model is read back from the stored user, and the trailing comma keeps a
        // longer URL with the same start from passing.
        assertTrue(glideModel(me.getView().findViewById(R.id.userImg)).contains("model=" + url + ","));
        tap(me.getView().findViewById(R.id.userImg));
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        // The enlarged dialog's content root holds the ViewPager as its first child; laying it out
        // makes the pager create its pages before the first page's image is checked.
        ViewPager pager = (ViewPager) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        layout(pager);
        assertTrue(glideModel(pager.getChildAt(0)).contains("model=" + url + ","));
    }

    /** Glide's request on the view, e.g. "SingleRequest@1[model=http://..., ...]". */
    static String glideModel(View v) {
        // String.valueOf yields "null" for a view with no request tag, so a contains check on it
        // fails rather than throwing.
        return String.valueOf(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
