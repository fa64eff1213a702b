/*
 * Covers screens that mostly show a page or a placeholder. The video advert opens with a
 * ParamsBean holding an ad id, a details address and a video address, both served by the local
 * server. The test then follows the server's click count, the player state, the details page, and
 * the player's pause, resume and release through the lifecycle controller. On the more-functions
 * grid, a function opens its own web page or the blank screen. The taxi and big-image screens are
 * checked as they open.
 */
package com.briririx.baseframe.other;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.other.AdvActivity;
import com.briririx.baseframe.ui.activity.other.BlankActivity;
import com.briririx.baseframe.ui.activity.other.ExpressInquiryActivity;
import com.briririx.baseframe.ui.activity.other.MoreFunctionActivity;
import com.briririx.baseframe.ui.activity.other.ShowBigImageActivity;
import com.briririx.baseframe.ui.activity.other.TakeATaxiActivity;
import com.briririx.baseframe.ui.activity.other.VideoPlayActivity;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Video advert, ad and function web pages, blank, taxi and big-image screens. */
public class AdAndPagesTest extends ServicesTestCase {

    @Test
    public void theVideoAdvertCountsTheClickPlaysAndOpensItsDetailsPage() {
        login();
        String video = server().baseUrl() + "files/promo.mp4";
        String details = server().baseUrl() + "files/promo-details.html";
        ParamsBean p = new ParamsBean(); // as the home banner's goVideoPlay hands them over
        p.str0 = "602";
        p.str1 = details;
        p.expand = video;
        // A controller is kept, not just the activity, so pause, resume and destroy can be driven
        // later.
        ActivityController<VideoPlayActivity> screen = screen(VideoPlayActivity.class, p);
        VideoPlayActivity a = screen.get();
        assertEquals("视频广告", title(a));
        // Opening the screen alone sends one click for ad 602; the wait ends once the server has
        // counted it.
        waitUntil(() -> Integer.valueOf(1).equals(server().state().adClicks.get("602")));
        VideoView player = a.findViewById(R.id.videoView);
        assertEquals(VideoView.STATE_PREPARING, player.getCurrentPlayState());
        // The player's first child is a platform VideoView, whose shadow reports the URI it was
        // given.
        assertEquals(video, shadowOf((android.widget.VideoView) player.getChildAt(0)).getVideoURIString());

        tap(a, R.id.goDetailsBtn);
        AdvActivity ad = follow(AdvActivity.class);
        assertEquals("广告详情", title(ad));
        assertEquals(details, loadedUrl(ad));
        // Opening the details page sends no second click; the count stays at one.
        assertEquals(1, (int) server().state().adClicks.get("602"));

        // the player stops while the screen is away and is freed when it closes
        ShadowVideoView render = shadowOf((android.widget.VideoView) player.getChildAt(0));
        screen.pause();
        // Pausing the screen pauses the inner view, and resuming starts it again.
        assertEquals(ShadowVideoView.PAUSE, render.getCurrentVideoState());
        screen.resume();
        assertEquals(ShadowVideoView.START, render.getCurrentVideoState());
        screen.pause().stop().destroy();
        // After destroy the player is back to its idle state.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void aFunctionWithAUrlOpensItsWebPageAndOneWithoutTheBlankPage() {
        // The new 车辆管理 button sets no URL; it is added while holding the state's lock, as the
        // other writes to server state do.
        synchronized (server().state()) {
            Records.AppButton car = new Records.AppButton();
            car.name = "车辆管理";
            car.belonggroup = "生活服务";
            car.imgpath = "";
            car.sort = "25";
            server().state().appButtons.add(car);
        }
        login();
        MoreFunctionActivity more = launch(MoreFunctionActivity.class, new ParamsBean());
        RecyclerView rv = more.findViewById(R.id.functionRv);
        // Buttons come from the server, so rows are awaited before they are tapped by label.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        tap(rv, "快递查询");
        ExpressInquiryActivity page = follow(ExpressInquiryActivity.class);
        assertEquals("快递查询", title(page));
        assertEquals("https://m.kuaidi100.com/", loadedUrl(page));

        tap(rv, "车辆管理");
        BlankActivity blank = follow(BlankActivity.class);
        // subList(1, 3) skips the first text and checks the title and the under-construction note.
        assertEquals(Arrays.asList("车辆管理", "该功能正在建设中，敬请期待"),
                texts(blank.findViewById(android.R.id.content)).subList(1, 3));
    }

    @Test
    public void theTaxiAndBigImageScreensOpenAsTheyAreSetUp() {
        // Opened without logging in; the placeholder text names the function.
        TakeATaxiActivity taxi = launch(TakeATaxiActivity.class);
        assertEquals(Arrays.asList("顺风车", "顺风车功能正在建设中，敬请期待"),
                texts(taxi.findViewById(android.R.id.content)).subList(1, 3));

        // no layout of its own and no title: an empty page
        ShowBigImageActivity big = launch(ShowBigImageActivity.class);
        assertFalse(big.isFinishing());
        assertEquals(0, ((ViewGroup) big.findViewById(R.id.appContent)).getChildCount());
        assertEquals(View.GONE, big.findViewById(R.id.appTitleBar).getVisibility());
    }
}
