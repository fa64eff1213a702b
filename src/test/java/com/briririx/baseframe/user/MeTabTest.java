package com.briririx.baseframe.user;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.ui.activity.login.ForgetPswActivity;
import com.briririx.baseframe.ui.activity.main.Fragment4;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsActivity;
import com.briririx.baseframe.ui.activity.user.AboutUsActivity;
import com.briririx.baseframe.ui.activity.user.CommunityScoreActivity;
import com.briririx.baseframe.ui.activity.user.FaceInfoCollectionActivity;
import com.briririx.baseframe.ui.activity.user.FeedBackActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceActivity;
import com.briririx.baseframe.ui.activity.user.SettingActivity;
import com.briririx.baseframe.ui.activity.user.UserInfoActivity;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (tab 4 of the main screen). */
public class MeTabTest extends UserSupport {

    private NewMainActivity main;

    private Fragment4 openMeTab() {
        main = launch(NewMainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment4) {
                return (Fragment4) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private Class<?> opened(Fragment4 me, int id) {
        click(me.getView().findViewById(id));
        return classOf(nextStarted());
    }

    private static Class<?> classOf(android.content.Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        Records.Resident r = loginNew("402");
        Fragment4 me = openMeTab();
        assertEquals(r.name, ((android.widget.TextView) me.getView().findViewById(R.id.userNameTv)).getText());
        nextStarted();
        assertEquals(UserInfoActivity.class, opened(me, R.id.userMsgBtn));
        assertEquals(ResidenceActivity.class, opened(me, R.id.addressMsgBtn));
        assertEquals(FaceInfoCollectionActivity.class, opened(me, R.id.faceMsgBtn));
        assertEquals(CommunityScoreActivity.class, opened(me, R.id.communityScoreBtn));
        assertEquals(ResidentsActivity.class, opened(me, R.id.residentsBtn));
        assertEquals(ForgetPswActivity.class, opened(me, R.id.resetPswBtn));
        assertEquals(AboutUsActivity.class, opened(me, R.id.aboutMeBtn));
        assertEquals(FeedBackActivity.class, opened(me, R.id.feedBackBtn));
        assertEquals(SettingActivity.class, opened(me, R.id.settingBtn));
    }

    @Test
    public void residentsRowWithoutARoomOffersToBindOne() {
        loginNew();
        Fragment4 me = openMeTab();
        nextStarted();
        click(me.getView().findViewById(R.id.residentsBtn));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("您还未绑定住址", dialog.getTitleView().getText().toString());
        click(dialog.getRightButton());
        assertEquals(ResidenceActivity.class, classOf(nextStarted()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cleanCacheRowShowsTheSizeAndClears() throws IOException {
        loginNew("402");
        Fragment4 me = openMeTab();
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pic.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(me.getView().findViewById(R.id.cleanCacheBtn));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("缓存大小为2.0KB,是否清除?", dialog.getMessageView().getText().toString());
        click(dialog.getRightButton());
        assertFalse(cached.exists());
    }

    @Test
    public void tappingTheAvatarShowsItLarge() {
        Records.Resident r = newResident("402");
        r.imgpath = "files/face-x.png";
        loginAs(r.mobile, r.password);
        Fragment4 me = openMeTab();
        String url = App.getUser_2().getImgpath();
        assertTrue(glideModel(me.getView().findViewById(R.id.userImg)).contains("model=" + url + ","));
        click(me.getView().findViewById(R.id.userImg));
        Dialog big = latestDialog();
        assertTrue(big.isShowing());
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertTrue(glideModel(pager.getChildAt(0)).contains("model=" + url + ","));
    }

    /** Glide's request on the view, e.g. "SingleRequest@1[model=http://..., ...]". */
    static String glideModel(View v) {
        return String.valueOf(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
