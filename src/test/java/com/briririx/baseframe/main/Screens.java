package com.briririx.baseframe.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.BaseRouter;

import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small view helpers for the main-screen tests. */
final class Screens {

    private Screens() {
    }

    /** The shown texts under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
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

    /** The first shown TextView with exactly this text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (or tab) that shows this text. */
    static void tap(View root, String text) {
        TextView tv = find(root, text);
        assertNotNull("no view shows " + text, tv);
        View v = tv;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The texts of a list's rows, binding each row as the list would. */
    static List<String> rows(RecyclerView rv) {
        layout(rv, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join("", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** Lays a list out at full width and this height, so that its rows are bound. */
    static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** Checks the next started activity's class and returns its ParamsBean (or null). */
    static ParamsBean started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i.getParcelableExtra(BaseRouter.PARAMS);
    }

    /** A server function button (no icon, no URL). */
    static Records.AppButton button(String name, String group, String sort) {
        Records.AppButton b = new Records.AppButton();
        b.name = name;
        b.belonggroup = group;
        b.sort = sort;
        b.imgpath = "";
        return b;
    }
}
