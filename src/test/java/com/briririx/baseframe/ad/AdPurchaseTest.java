/*
 * Tests buying an advert space on AdvertiseDetailsActivity against the stub server, logged in as
 * user 13800000001. The helpers open the screen for a space, pick dates through the date chooser
 * the screen starts for a result, and answer the gallery with a new file. The tests check prices
 * and totals, the refusals shown as toasts, and the order the server records, including its
 * uploaded file. A simulated WeChat answer then decides whether the screen closes.
 */
package com.briririx.baseframe.ad;

import android.app.Activity;

import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.PayResultBean;
import com.briririx.baseframe.ui.activity.ad.AdvertiseDetailsActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying an advert space (AdvertiseDetailsActivity): prices, dates, a picture, the order and its pay. */
public class AdPurchaseTest extends AdTestCase {

    /**
     * Logs in first, so the user and room saved at login give the order's staffid and villageid
     * (1001 and 101 in the first test).
     */
    private AdvertiseDetailsActivity open(String code, String name) {
        loginAs("13800000001", "123456");
        ParamsBean p = new ParamsBean();
        // The space's code travels in str0 and its name in str1 of the router's params.
        p.str0 = code;
        p.str1 = name;
        return launch(AdvertiseDetailsActivity.class, p);
    }

    /** Taps a date row and picks the day in the date screen it opens; the date screen's answer comes back. */
    private static void pickDate(Activity a, int id, int fromToday) {
        // The tap starts DataSelectActivity for a result. chooseDays then opens it, taps the day
        // and returns its answer to this screen.
        tap(a, id);
        chooseDays(a, fromToday);
    }

    /** Taps the picture (or video) box, which opens the gallery of pictures (or videos), and answers it with a new file. */
    private static File pick(Activity a, int id) {
        tap(a, id);
        // The box that was tapped sets the picker's mode: the video box asks for videos, and any
        // other box asks for images.
        assertEquals(id == R.id.videoView ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                PictureSelectionConfig.getInstance().chooseMode);
        File f = photo();
        pickPhotos(a, f);
        return f;
    }

    @Test
    public void anOrderIsCreatedUnpaidWithTheTotalAndTheScreenClosesOnceTheServerHoldsItPaid() throws Exception {
        AdvertiseDetailsActivity a = open("AD_HOME_BANNER", "首页轮播广告");
        // The price comes from the server, so the test waits until it is shown; until then the
        // screen cannot total anything.
        waitUntil(() -> text(a, R.id.imagePriceTv).equals("¥ 50.00 / 天"));
        assertEquals("¥ 80.00 / 天", text(a, R.id.videoPriceTv));
        assertEquals("首页轮播广告", text(a, R.id.channelNameTv));
        type(a, R.id.adNameEt, "夏日促销");
        pickDate(a, R.id.timeSelectView0, 1);
        pickDate(a, R.id.timeSelectView1, 3);
        File picture = pick(a, R.id.imageView);
        // From tomorrow to three days ahead counts both ends, 3 days, and 3 × ¥50 = ¥150.
        assertEquals("¥ 150.00", text(a, R.id.totalPriceTv));

        tap(a, R.id.commitBtn);
        // The sticky PayResultBean is posted once the server has created the order, so its
        // presence marks the end of the submit.
        waitUntil(() -> EventBus.getDefault().getStickyEvent(PayResultBean.class) != null);
        List<Records.AdOrder> orders = orders();
        assertEquals(1, orders.size());
        Records.AdOrder o = orders.get(0);
        // Checks the whole order in one string: user, name, space, room, the two dates, the daily
        // price, the total, and the payment and audit statuses as the server stored them.
        assertEquals("1001 夏日促销 AD_HOME_BANNER 101 " + ymd(1) + " " + ymd(3) + " 50.0 150.0 0 1",
                o.staffid + " " + o.name + " " + o.code + " " + o.villageid + " " + o.begintime + " " + o.endtime
                        + " " + o.price + " " + o.totalprice + " " + o.payment_status + " " + o.audit_status);
        // The server stores the upload under a "files/" path, so that prefix is stripped to read
        // back the same bytes as the picked picture.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server().files().read(o.file.replace("files/", "")));
        assertEquals(o.id, EventBus.getDefault().getStickyEvent(PayResultBean.class).orderId);
        // The order is still unpaid, so the screen stays open.
        assertFalse(a.isFinishing());

        // The server's threads share this state, so it is changed under the state's lock; the
        // status the server then reports is what the pay answer below leads to.
        synchronized (server().state()) {
            o.payment_status = "1";
        }
        // The entry screen asks the server about the order. Because the server now holds it paid,
        // the details screen closes.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", latestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void incompleteOrTooLongOrdersAreRefusedAndAnUnpaidOrderKeepsTheScreen() throws Exception {
        AdvertiseDetailsActivity a = open("AD_DOOR_BANNER", "开门页广告");
        waitUntil(() -> text(a, R.id.imagePriceTv).equals("¥ 30.00 / 天"));
        // Checks are made in this order: name, start date, end date not before the start, at most
        // 15 days, then a picture or video. Each one is tested by fixing only the one before it.
        tap(a, R.id.commitBtn);
        assertEquals("请输入广告名称", latestToast());
        type(a, R.id.adNameEt, "开业大吉");
        tap(a, R.id.commitBtn);
        assertEquals("请选择开始日期", latestToast());
        pickDate(a, R.id.timeSelectView0, 5);
        pickDate(a, R.id.timeSelectView1, 2);
        tap(a, R.id.commitBtn);
        assertEquals("结束日期不能早于开始日期", latestToast());
        pickDate(a, R.id.timeSelectView1, 20);
        tap(a, R.id.commitBtn);
        // From +5 to +20 is 16 days counting both ends, one more than the limit.
        assertEquals("投放天数不能超过15天", latestToast());
        pickDate(a, R.id.timeSelectView1, 6);
        tap(a, R.id.commitBtn);
        assertEquals("请选择广告图片或视频", latestToast());

        pick(a, R.id.imageView);
        // From +5 to +6 is 2 days, and 2 × ¥30 = ¥60.
        assertEquals("¥ 60.00", text(a, R.id.totalPriceTv));
        pick(a, R.id.videoView);
        assertEquals("¥ 120.00", text(a, R.id.totalPriceTv));
        tap(a, R.id.videoViewClose);
        assertEquals("¥ 0.00", text(a, R.id.totalPriceTv));
        // None of the refused submits reached the server.
        assertTrue(orders().isEmpty());

        pick(a, R.id.imageView);
        tap(a, R.id.commitBtn);
        waitUntil(() -> orders().size() == 1);
        waitUntil(() -> EventBus.getDefault().getStickyEvent(PayResultBean.class) != null);
        // With the pay cancelled, the order stays unpaid and the screen stays open for another
        // try.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", latestToast());
        assertFalse(a.isFinishing());
        assertEquals("0", orders().get(0).payment_status);
    }

    @Test
    public void anUnknownSpaceShowsTheServersRefusalAndCannotBeOrdered() throws Exception {
        AdvertiseDetailsActivity a = open("AD_GONE", "已下线广告位");
        // For this code the server refuses the price request, and its message is shown as a toast.
        waitUntil(() -> "广告位不存在".equals(latestToast()));
        type(a, R.id.adNameEt, "试试");
        pickDate(a, R.id.timeSelectView0, 1);
        pickDate(a, R.id.timeSelectView1, 1);
        tap(a, R.id.commitBtn);
        // No price was ever loaded, so a submit is refused before any order is sent.
        assertEquals("广告价格获取失败，请稍后重试", latestToast());
        assertTrue(orders().isEmpty());
    }
}
