package com.briririx.baseframe.pay;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.PayResultBean;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import stubserver.Records;

/** Helpers of the payment tests: the property costs screen and paying on it, the server's orders. */
abstract class PayTestCase extends AppTestCase {

    /** PropertyCostsActivity for this pay type and name, as the router opens it. */
    static PropertyCostsActivity costsPage(String typeId, String name) {
        ParamsBean p = new ParamsBean();
        p.expand = typeId;
        p.str0 = name;
        return launch(PropertyCostsActivity.class, p);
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
        type(a, R.id.oddNumberEt, bill);
        type(a, R.id.costsEt, money);
        tap(a, R.id.commitBtn);
        int before = orders().size();
        tap(shownDialog(AlertDialog.class).getRightButton());
        waitUntil(() -> orders().size() == before + 1);
        String id = lastOrder().id;
        waitUntil(() -> {
            PayResultBean sent = EventBus.getDefault().getStickyEvent(PayResultBean.class);
            return sent != null && id.equals(sent.orderId) && sent.type == PayResultBean.TYPE.JF_PAY;
        });
        return a;
    }

    PropertyCostsActivity costs(String typeId, String name) {
        PropertyCostsActivity a = costsPage(typeId, name);
        waitUntil(() -> text(a, R.id.userAddressTv).equals("阳光花园"));
        return a;
    }

    static Records.Order lastOrder() {
        List<Records.Order> all = orders();
        return all.get(all.size() - 1);
    }
}
