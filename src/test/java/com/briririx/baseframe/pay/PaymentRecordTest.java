/*
 * Checks payment records in three places. The list for one pay type shows only paid orders, newest
 * first. The all-records list shows paid and unpaid orders ten to a page. A record's details show
 * its price, state, type, address and bill number. The tests create orders through payOn, then
 * mark some paid on the server with markPaid.
 */
package com.briririx.baseframe.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.ui.activity.pay.AllPaymentRecordActivity;
import com.briririx.baseframe.ui.activity.pay.PaymentRecordActivity;
import com.briririx.baseframe.ui.activity.pay.PaymentRecordDetailsActivity;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Payment records: of one type (paid orders only), all of them (paged, paid or not), and one record's details. */
public class PaymentRecordTest extends PayTestCase {

    private static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Reads one text per row, top to bottom, so the result lines up with the list order.
        for (View row : rowViews(rv)) {
            out.add(text(row, id));
        }
        return out;
    }

    private PaymentRecordDetailsActivity details(RecyclerView rv, int row) {
        tap(rowViews(rv).get(row));
        PaymentRecordDetailsActivity d = follow(PaymentRecordDetailsActivity.class);
        // The details load asynchronously; a filled order number shows the load is done.
        waitUntil(() -> !text(d, R.id.numberTv).isEmpty());
        return d;
    }

    private static String shown(PaymentRecordDetailsActivity d) {
        // Joins price, state, type, address and bill number so one string compares all five.
        return String.join("|", text(d, R.id.priceTv), text(d, R.id.stateTv), text(d, R.id.typeTv),
                text(d, R.id.addressTv), text(d, R.id.payNumberTv));
    }

    @Test
    public void recordsOfOneTypeListItsPaidOrdersNewestFirstAndOpenTheirDetails() {
        loginAs("13800000001", "123456");
        PropertyCostsActivity water = costs("902", "水费");
        payOn(water, "SF05", "45.2");
        // A paid order of another type, which must not appear in the 901 records.
        markPaid(lastOrder().id);
        PropertyCostsActivity c = costs("901", "物业费");
        List<String> paid = new ArrayList<>();
        for (String money : Arrays.asList("12.5", "7", "30")) {
            payOn(c, "WY" + money, money);
            // Leaves the 7 order unpaid; inserting at 0 builds newest first, ending as [order of
            // 30, order of 12.5].
            if (!money.equals("7")) {
                markPaid(lastOrder().id);
                paid.add(0, lastOrder().id);
            }
        }
        tap(c, R.id.paymentRecordTv);
        PaymentRecordActivity r = follow(PaymentRecordActivity.class);
        RecyclerView rv = r.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(paid, column(rv, R.id.numberTv));
        // Amounts are shown with one decimal and 元, and the unpaid 7 is absent.
        assertEquals(Arrays.asList("30.0元", "12.5元"), column(rv, R.id.payPriceTv));

        // Row 1 is the older paid order, the 12.5 one.
        PaymentRecordDetailsActivity d = details(rv, 1);
        assertEquals(paid.get(1), text(d, R.id.numberTv));
        assertEquals("¥ 12.5|交易成功|物业费|阳光花园-1栋-1单元-101|WY12.5", shown(d));
    }

    @Test
    public void allRecordsShowPaidAndUnpaidOrdersTenAPageAndLoadTheRest() {
        loginAs("13800000001", "123456");
        PropertyCostsActivity c = costs("901", "物业费");
        // Creates 11 orders with amounts 1 to 11, all unpaid for now.
        for (int i = 1; i <= 11; i++) {
            payOn(c, "WY" + i, String.valueOf(i));
        }
        // Index 0 of orders() is the oldest one, amount 1, and it is the only one marked paid.
        markPaid(orders().get(0).id);
        AllPaymentRecordActivity all = launch(AllPaymentRecordActivity.class);
        RecyclerView rv = all.findViewById(R.id.recyclerView);
        // The first page holds 10 orders, newest first, so row 0 is the unpaid 11.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("物业费(未付款)", column(rv, R.id.payTypeTv).get(0));
        assertEquals("¥ 11.0", column(rv, R.id.payPriceTv).get(0));
        assertEquals("阳光花园-1栋-1单元-101", column(rv, R.id.payAddressTv).get(0));

        ((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Load-more adds only the oldest order, amount 1, which is paid.
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("物业费(已付款)", column(rv, R.id.payTypeTv).get(10));
        assertEquals("¥ 1.0|交易成功|物业费|阳光花园-1栋-1单元-101|WY1", shown(details(rv, 10)));
        // Row 9 is amount 2, which is still unpaid.
        assertEquals("¥ 2.0|未付款|物业费|阳光花园-1栋-1单元-101|WY2", shown(details(rv, 9)));
    }
}
