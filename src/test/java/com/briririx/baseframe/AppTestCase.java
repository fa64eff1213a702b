package com.briririx.baseframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.net.entity.UserEntity;
import com.briririx.baseframe.router.BaseRouter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.briririx.baseframe.net.bean.ParamsBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: one API server per test run (in-process, on a free port, the app pointed at it)
 * that starts each test from its seed, a fresh EventBus per test, and helpers to wait for replies on
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static ApiServer server;

    protected static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty(APIRequest.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * Also lets clicks through again: ButterKnife drops a click until its re-enable task has run on the
     * main looper (lost when a test ends before idling), and the image picker ignores an open within
     * 800 ms of the last one.
     */
    @Before
    public void startServer() throws Exception {
        server().reset();
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
    }

    @After
    public void resetEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from OkHttp's threads).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    protected static <A extends Activity> A launch(Class<A> cls, ParamsBean params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (params != null) {
            intent.putExtra(BaseRouter.PARAMS, params);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The next activity the app started, or null.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
