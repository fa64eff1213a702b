/*
 * Drives the feedback screen against the stub server and checks what reaches it. Each test logs in
 * a new resident, opens the screen with open(), and then taps, types and picks photos through the
 * shared helpers. The server's recorded uploads and feedbacks are the evidence: their sizes are
 * read before an action, so only the entries that action adds are checked. One test covers a full
 * send, one the input checks and the image cap, and one a send refused because the resident's
 * tokens were expired.
 */
package com.briririx.baseframe.user;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.user.FeedBackActivity;

import org.junit.Test;

import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback: a type, text, phone and images (uploaded one by one), sent together. */
public class FeedBackTest extends UserSupport {

    private FeedBackActivity screen;

    private FeedBackActivity open() {
        screen = launch(FeedBackActivity.class);
        // Waiting for the third type button's label makes later taps land on a built screen.
        waitUntil(() -> "投诉举报".equals(text(screen, R.id.fbTypeBtn2)));
        return screen;
    }

    private int images() {
        // Counts the items of the picked-image list, so it rises only once each picked photo has
        // been added to it.
        return ((RecyclerView) screen.findViewById(R.id.addImgRv)).getAdapter().getItemCount();
    }

    private void type(String content) {
        type(screen, R.id.feedBackEt, content);
    }

    @Test
    public void sendsTypeTextPhoneAndImages() throws Exception {
        Records.Resident r = loginNew("402");
        open();
        assertEquals("功能建议", text(screen, R.id.fbTypeBtn0));
        assertEquals("问题反馈", text(screen, R.id.fbTypeBtn1));
        tap(screen, R.id.fbTypeBtn1);
        type("门禁经常打不开");
        // The counter shows the seven characters typed against a limit of 500.
        assertEquals("7 / 500", text(screen, R.id.wordCountTv));
        type(screen, R.id.phoneEt, "13911112222");
        // Uploads from earlier tests stay on the shared server, so the size taken before picking
        // marks where this test's two uploads start in the list.
        int uploads = server().state().uploads.size();
        tap(screen, R.id.selectImgBtn);
        pickPhotos(screen, photo(), photo());
        waitUntil(() -> images() == 2);
        List<Records.Upload> sent = server().state().uploads.subList(uploads, uploads + 2);
        // Only the first upload's type is checked; both are then matched by file name against the
        // sent image paths.
        assertEquals("feed_back", sent.get(0).type);

        int feedbacks = server().state().feedbacks.size();
        tap(screen, R.id.addBtn);
        waitUntil(screen::isFinishing);
        assertEquals("提交成功", latestToast());
        Records.Feedback f = server().state().feedbacks.get(feedbacks);
        // Here tapping fbTypeBtn1 is sent as type "2".
        assertEquals("2", f.type);
        assertEquals("门禁经常打不开", f.content);
        assertEquals("13911112222", f.phone);
        assertEquals(r.id, f.staffid);
        // imgpath is a comma-joined list, so two uploads give two parts, and each upload's file
        // name must appear under "/files/".
        String[] paths = f.imgpath.split(",");
        assertEquals(2, paths.length);
        for (Records.Upload u : sent) {
            assertTrue(f.imgpath.contains("/files/" + u.name));
        }
    }

    @Test
    public void aTypeAndThreeCharactersAreNeededAndAtMostFiveImages() throws Exception {
        loginNew("402");
        open();
        type("门禁坏了");
        tap(screen, R.id.addBtn);
        assertEquals("请选择反馈类型", latestToast());
        tap(screen, R.id.fbTypeBtn0);
        // With a type now chosen, an empty text reaches the length check; the two-character text
        // below fails it too, so three characters is the least accepted.
        type("");
        tap(screen, R.id.addBtn);
        assertEquals("请填写3字以上的反馈", latestToast());
        type("坏了");
        tap(screen, R.id.addBtn);
        assertEquals("请填写3字以上的反馈", latestToast());

        tap(screen, R.id.selectImgBtn);
        // Four photos fit; of the next two only one fits under the cap of five, so the limit toast
        // shows and the list settles at five.
        pickPhotos(screen, photo(), photo(), photo(), photo());
        waitUntil(() -> images() == 4);
        tap(screen, R.id.selectImgBtn);
        pickPhotos(screen, photo(), photo());
        assertEquals("最多选择5张图片", latestToast());
        waitUntil(() -> images() == 5);
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aRefusedSendShowsWhy() {
        Records.Resident r = loginNew("402");
        open();
        tap(screen, R.id.fbTypeBtn2);
        type("楼道灯坏了");
        // Expiring the resident's tokens on the server makes the send fail; waiting until the
        // loading indicator is gone means the toast read is that failure's.
        server().state().expireTokens(r.id);
        tap(screen, R.id.addBtn);
        waitUntil(() -> !loadingShown());
        assertEquals("身份认证实效,请重新登录", latestToast());
    }
}
