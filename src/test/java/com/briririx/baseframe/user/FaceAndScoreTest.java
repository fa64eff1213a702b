/*
 * Tests the face photo screen and the community score screen for a resident created by loginNew.
 * The photo test opens the Me tab first so it can later confirm the tab shows the new image. It
 * checks the empty-submit toast, picks a photo that uploads as user_photo, submits, and expects
 * the server record, the local database user and App's current user to share the new imgpath. The
 * score tests seed or leave out a score in the server's map keyed by resident id and community
 * code, and read it from ArcSeekBar's label and progress.
 */
package com.briririx.baseframe.user;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.tools.ArcSeekBar;
import com.briririx.baseframe.ui.activity.main.Fragment4;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;
import com.briririx.baseframe.ui.activity.user.CommunityScoreActivity;
import com.briririx.baseframe.ui.activity.user.FaceInfoCollectionActivity;

import org.junit.Test;


import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The face photo (pick, upload, submit; the Me tab follows) and the community score. */
public class FaceAndScoreTest extends UserSupport {

    @Test
    public void uploadsTheFacePhotoAndTheMeTabShowsIt() throws Exception {
        Records.Resident r = loginNew("402");
        Fragment4 me = openMeTab(launch(NewMainActivity.class));
        FaceInfoCollectionActivity face = launch(FaceInfoCollectionActivity.class);
        // Submitting before any photo is chosen only toasts 请选择图片.
        tap(face, R.id.addBtn);
        assertEquals("请选择图片", latestToast());

        // The upload count before picking is the index of the upload this photo makes.
        int uploads = server().state().uploads.size();
        tap(face, R.id.faceImg);
        pickPhotos(face, photo());
        // The upload is done once the loading indicator goes away.
        waitUntil(() -> !loadingShown());
        Records.Upload up = server().state().uploads.get(uploads);
        assertEquals("user_photo", up.type);
        assertEquals("440305001", up.code);

        tap(face, R.id.addBtn);
        waitUntil(face::isFinishing);
        assertEquals("上传成功", latestToast());
        assertTrue(r.imgpath.endsWith("/files/" + up.name));
        assertEquals(r.imgpath, DbHelper.getUser().getImgpath());
        assertEquals(r.imgpath, App.getCurrentUser().getImgpath());
        // MeTabTest.glideModel describes the Me tab avatar's image load, whose model must be the
        // new imgpath.
        assertTrue(MeTabTest.glideModel(me.getView().findViewById(R.id.userImg)).contains("model=" + r.imgpath + ","));
    }

    @Test
    public void showsTheGivenScoreAndRates() {
        Records.Resident r = loginNew("402");
        // Scores are stored as strings under "residentId|communityCode".
        server().state().scores.put(r.id + "|440305001", "6");
        CommunityScoreActivity a = launch(CommunityScoreActivity.class);
        ArcSeekBar bar = a.findViewById(R.id.arcSeekBar);
        waitUntil(() -> "6分".equals(bar.getLabelText()));
        // A score of 6 shows as progress 60, ten times the score.
        assertEquals(60, bar.getProgress());
        // Progress 87 is stored as score 8, the whole tens of the progress.
        bar.setProgress(87);
        tap(a, R.id.addBtn);
        waitUntil(() -> "8".equals(server().state().scores.get(r.id + "|440305001")));
        waitUntil(() -> "评分成功".equals(latestToast()));
    }

    @Test
    public void aResidentWhoNeverRatedSeesZero() {
        // A resident with no stored score sees 0分 and progress 0.
        loginNew("403");
        CommunityScoreActivity a = launch(CommunityScoreActivity.class);
        ArcSeekBar bar = a.findViewById(R.id.arcSeekBar);
        waitUntil(() -> "0分".equals(bar.getLabelText()));
        assertEquals(0, bar.getProgress());
    }
}
