package com.briririx.baseframe.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.PayResultBean;
import com.briririx.baseframe.router.BaseRouter;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the payment tests: screens destroyed after each test, list rows, the server's orders. */
abstract class PayTestCase extends AppTestCase {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A tap, then the main looper runs (which also re-enables ButterKnife's clicks). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    <A extends Activity> A open(Class<A> cls, String expand, String str0) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (expand != null) {
            ParamsBean p = new ParamsBean();
            p.expand = expand;
            p.str0 = str0;
            intent.putExtra(BaseRouter.PARAMS, p);
        }
        return open(intent, cls);
    }

    <A extends Activity> A open(Intent intent, Class<A> cls) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Checks the next screen started from {@code from} and opens it as the router asked. */
    <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(i, cls);
    }

    static ParamsBean started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i.getParcelableExtra(BaseRouter.PARAMS);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row views of a list, laid out tall enough to bind them all. */
    static List<View> rowViews(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** Each row's shown texts joined by "|". */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View v : rowViews(rv)) {
            List<String> texts = new ArrayList<>();
            collect(v, texts);
            out.add(String.join("|", texts));
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first shown view under root with exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static AlertDialog shownAlert() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static List<Records.Order> orders() {
        synchronized (server().state()) {
            return new ArrayList<>(server().state().orders);
        }
    }

    /** What only a test may do: the server learns that WeChat paid the order. */
    static void markPaid(String orderId) {
        synchronized (server().state()) {
            server().state().order(orderId).paid = true;
        }
    }

    /** Fills bill number and amount, confirms, and waits for the order and the sticky JF_PAY the screen posts. */
    PropertyCostsActivity payOn(PropertyCostsActivity a, String bill, String money) {
        ((EditText) a.findViewById(R.id.oddNumberEt)).setText(bill);
        ((EditText) a.findViewById(R.id.costsEt)).setText(money);
        click(a.findViewById(R.id.commitBtn));
        int before = orders().size();
        click(shownAlert().getRightButton());
        waitUntil(() -> orders().size() == before + 1);
        String id = lastOrder().id;
        waitUntil(() -> {
            PayResultBean sent = EventBus.getDefault().getStickyEvent(PayResultBean.class);
            return sent != null && id.equals(sent.orderId) && sent.type == PayResultBean.TYPE.JF_PAY;
        });
        return a;
    }

    PropertyCostsActivity costs(String typeId, String name) {
        PropertyCostsActivity a = open(PropertyCostsActivity.class, typeId, name);
        waitUntil(() -> text(a, R.id.userAddressTv).equals("阳光花园"));
        return a;
    }

    static Records.Order lastOrder() {
        List<Records.Order> all = orders();
        return all.get(all.size() - 1);
    }
}
