package com.briririx.baseframe.ad;

import android.app.Activity;
import android.view.View;

import com.briririx.baseframe.AppTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Records;

/** Helpers of the advert tests: shown texts in one line, the server's advert orders. */
abstract class AdTestCase extends AppTestCase {

    /** The shown texts under a view, each followed by "|". */
    static String line(View v) {
        return texts(v).stream().map(t -> t + "|").collect(Collectors.joining());
    }

    static String screen(Activity a) {
        return line(a.getWindow().getDecorView());
    }

    static List<Records.AdOrder> orders() {
        synchronized (server().state()) {
            return new ArrayList<>(server().state().adOrders);
        }
    }
}
