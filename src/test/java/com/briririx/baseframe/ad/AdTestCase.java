package com.briririx.baseframe.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

/** Helpers of the advert tests: shown texts, list rows, the server's advert orders. */
abstract class AdTestCase extends AppTestCase {

    /** The shown texts under a view, joined in layout order. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The bound rows of a list, laid out tall enough to bind them all. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            list.add(rv.getChildAt(i));
        }
        return list;
    }

    static List<Records.AdOrder> orders() {
        synchronized (server().state()) {
            return new ArrayList<>(server().state().adOrders);
        }
    }
}
