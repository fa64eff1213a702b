package com.briririx.baseframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.datapick.DataPick;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.net.entity.UserEntity;
import com.briririx.baseframe.router.BaseRouter;
import com.briririx.baseframe.ui.activity.message.DataSelectActivity;
import com.briririx.baseframe.wxapi.WXPayEntryActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one API server per test run (in-process, on a free port, the app pointed at it)
 * that starts each test from its seed, a fresh EventBus and screens per test, and the helpers the
 * tests share: waiting for replies on the main looper, taps, texts, lists, started screens, photos.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static ApiServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    protected static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty(APIRequest.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * Also lets clicks through again: ButterKnife drops a click until its re-enable task has run on the
     * main looper (lost when a test ends before idling), and the image picker may open at once.
     */
    @Before
    public void startServer() throws Exception {
        server().reset();
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        letPickerOpen();
    }

    /**
     * Lets the replies still on their way reach the test's screens (so none lands in the next
     * test), destroys the screens (which stops their timers), then drops the EventBus.
     */
    @After
    public void destroyScreens() throws Exception {
        try {
            awaitReplies();
            for (ActivityController<?> c : screens) {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
        } finally {
            screens.clear();
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from OkHttp's threads).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Waits until no API call is on its way (RxJava's io threads, which send the calls and hand the
     * replies to the main looper, are all idle) and the main looper has run the replies.
     */
    protected static void awaitReplies() {
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("RxCachedThreadScheduler")
                && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)));
        idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in through the API and stores the user and its room as the login screen and main screen do.
     */
    protected static UserEntity loginAs(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);
        map.put("identifier", "1");
        APIService api = APIRequest.getInstance().createApi(APIService.class);
        UserEntity user = api.login(ARXUtils.jsonRequest(map)).blockingFirst().getData().get(0);
        user.setPwd(password);
        DbHelper.saveUser(user);
        Map<String, String> staff = new HashMap<>();
        staff.put("staffid", user.getId());
        List<DetailsInformationEntity> rooms = api.getResidence(ARXUtils.jsonRequest(staff)).blockingFirst().getData();
        DbHelper.saveUserIdInfo(rooms.isEmpty() ? new DetailsInformationEntity() : rooms.get(0));
        return user;
    }

    protected static <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, null);
    }

    /** Opens the screen as the router does, with these params (or none). */
    protected static <A extends Activity> A launch(Class<A> cls, ParamsBean params) {
        return screen(cls, params).get();
    }

    /** As launch, giving the screen's controller (to pause, resume or recreate it as the system would). */
    protected static <A extends Activity> ActivityController<A> screen(Class<A> cls, ParamsBean params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (params != null) {
            intent.putExtra(BaseRouter.PARAMS, params);
        }
        return controller(cls, intent);
    }

    /** Opens a screen from its intent as the system would; it is destroyed after the test. */
    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    private static <A extends Activity> ActivityController<A> controller(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        return c.setup();
    }

    /** Page {@code index} of the screen's pager as its FragmentPagerAdapter holds it (also after the system re-creates the screen). */
    protected static Fragment pagerPage(FragmentActivity a, int pagerId, int index) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
    }

    /**
     * The next activity the app started, or null.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity, checks its class and returns its intent. */
    protected static Intent started(Class<? extends Activity> cls) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen of this class the app has just started. */
    protected static <A extends Activity> A follow(Class<A> cls) {
        return open(cls, started(cls));
    }

    /** The ParamsBean an intent carries (the router's extra). */
    protected static ParamsBean params(Intent i) {
        return i.getParcelableExtra(BaseRouter.PARAMS);
    }

    /** Hands a finished screen's result back to the screen that started it with this intent. */
    protected static void returnResult(Activity host, Intent started, Activity finished) {
        shadowOf(host).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Runs what the main looper holds. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by this long (animations, timers). */
    protected static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** A tap (the view must be enabled and take it: a listener, or a check to toggle), then the main looper runs. */
    protected static void tap(View v) {
        assertTrue("the view takes no tap", v.isEnabled() && (v.performClick() || v instanceof CompoundButton));
        idle();
    }

    /** Taps the screen's view with this id. */
    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the row, tab or button that shows this text under root (a list is laid out first, binding all rows). */
    protected static void tap(View root, String text) {
        if (root instanceof RecyclerView) {
            layout(root);
        }
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Types the text into the screen's EditText with this id. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the screen's TextView with this id. */
    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id under root (a row, a page, a dialog's view). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen's title (the title bar's text). */
    protected static String title(Activity a) {
        return text(a, R.id.appTitleTv);
    }

    /** The texts of the visible TextViews under v, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown TextView under root reading exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a view out at 1080 x 20000 px, so that a list binds all its rows. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The row views of a list (headers and footers included), once laid out. */
    protected static List<View> rowViews(RecyclerView rv) {
        layout(rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** Each row's visible texts joined by "|". */
    protected static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View row : rowViews(rv)) {
            out.add(String.join("|", texts(row)));
        }
        return out;
    }

    /** The row at this adapter position, once laid out. */
    protected static View row(RecyclerView rv, int position) {
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The items a BaseQuickAdapter list holds. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** The URL the screen's web view (R.id.web) loaded last. */
    protected static String loadedUrl(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl();
    }

    /** The titles of a tab strip's tabs (none before it has its navigator). */
    protected static List<String> tabs(MagicIndicator mi) {
        List<String> list = new ArrayList<>();
        CommonNavigator nav = mi.getNavigator();
        for (int i = 0; nav != null && i < nav.getTabCount(); i++) {
            list.add(nav.getTitleView(i).getText().toString());
        }
        return list;
    }

    /** Waits until the latest dialog is a showing one of this class and returns it. */
    @SuppressWarnings("unchecked")
    protected static <D extends Dialog> D shownDialog(Class<D> cls) {
        waitUntil(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (D) ShadowDialog.getLatestDialog();
    }

    /** Waits for a showing options picker, turns its columns to these rows and taps 确定. */
    protected static void pickOptions(int... rows) {
        OptionsPickerView<?> picker = shownDialog(OptionsPickerView.class);
        for (int i = 0; i < rows.length; i++) {
            picker.getColumn(i).setValue(rows[i]);
        }
        tap(picker.getSubmitButton());
    }

    /** Shows the day's month in the date chooser and taps the day; false when it cannot be chosen. */
    protected static boolean tapDay(DataSelectActivity ds, int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        DataPick pick = ds.findViewById(R.id.dataPickView);
        pick.showMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        return pick.selectDay(c);
    }

    /** Opens the date chooser the app started for a result, taps these days and hands its answer back. */
    protected static void chooseDays(Activity host, int... fromToday) {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(DataSelectActivity.class.getName(), started.getComponent().getClassName());
        DataSelectActivity ds = open(DataSelectActivity.class, started);
        for (int day : fromToday) {
            assertTrue(tapDay(ds, day));
        }
        assertTrue(ds.isFinishing());
        returnResult(host, started, ds);
    }

    /** WeChat answers its pay sheet with this code: the entry screen asks the server about the order and closes. */
    protected static void weChatAnswers(int errCode) {
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        waitUntil(entry::isFinishing);
        idle();
    }

    /** Whether the latest dialog (the loading one, while a request runs) is showing. */
    protected static boolean loadingShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Today plus some days, as yyyy-MM-dd. */
    protected static String ymd(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return String.format(Locale.US, "%tF", c);
    }

    /** A new small PNG file (a 40 x 30 picture). */
    protected static File photo() {
        try {
            File f = File.createTempFile("photo", ".png");
            f.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers the image picker the app has opened with these files (the picker may then open again at once). */
    protected static void pickPhotos(Activity a, File... files) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        while (!PictureSelectorActivity.class.getName().equals(picker.getComponent().getClassName())) {
            picker = shadowOf(a).getNextStartedActivityForResult().intent; // screens started before it
        }
        if (picker.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())) {
            nextStarted();
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            picked.add(m);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        letPickerOpen();
    }

    /** The image picker ignores an open within 800 ms of the last one: this lets it open again at once. */
    private static void letPickerOpen() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
