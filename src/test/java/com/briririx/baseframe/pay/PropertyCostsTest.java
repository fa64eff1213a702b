/*
 * Tests the property cost screen: the bound room, the checks on bill number and amount, and the
 * order it creates with its WeChat callback. Orders are read from the stub server's state, and
 * markPaid plays the part of the payment provider. The screen closes only once the server holds
 * the order paid. A user without a bound room is refused by the server both on load and on
 * payment.
 */
package com.briririx.baseframe.pay;

import android.widget.EditText;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.ui.activity.user.ResidenceActivity;
import com.briririx.baseframe.ui.activity.pay.PaymentRecordActivity;
import com.briririx.baseframe.ui.activity.pay.PropertyCostsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Property costs (PropertyCostsActivity): the room, the amount rules, the WeChat order and its callback. */
public class PropertyCostsTest extends PayTestCase {

    @Test
    public void payingCreatesAnUnpaidOrderAndTheScreenClosesOnlyOnceTheServerHoldsItPaid() {
        loginAs("13800000001", "123456");
        PropertyCostsActivity a = costs("901", "物业费");
        assertEquals("1栋-1单元-101", text(a, R.id.userRoomTv));
        assertEquals("请输入物业费缴费单号", ((EditText) a.findViewById(R.id.oddNumberEt)).getHint().toString());
        payOn(a, "WY2025Q3", "12.5");
        Records.Order first = lastOrder();
        // The order records the user 1001 and room 401, the pay type and its name, the bill number
        // and the amount, and starts unpaid.
        assertEquals(Arrays.asList("1001", "401", "901", "物业费", "WY2025Q3", "12.5", "false"), Arrays.asList(first.staffid,
                first.roomid, first.paytype, first.payName, first.billNo, String.valueOf(first.money), String.valueOf(first.paid)));

        // No WeChat app here: nothing paid, so the answer is JF_PAY_FAILED and the screen stays.
        weChatAnswers(0);
        assertFalse(a.isFinishing());
        assertFalse(orders().get(0).paid);

        // A second order that the server then holds as paid, so the same callback now closes the
        // screen.
        payOn(a, "WY2025Q4", "30");
        assertEquals(2, orders().size());
        markPaid(lastOrder().id);
        weChatAnswers(0);
        waitUntil(a::isFinishing);
    }

    @Test
    public void anEmptyBillNumberOrAZeroOrNonMoneyAmountIsRefusedWithoutAnOrder() {
        loginAs("13800000001", "123456");
        PropertyCostsActivity a = costs("901", "物业费");
        EditText costs = a.findViewById(R.id.costsEt);
        // With nothing typed, the bill number is checked first.
        tap(a, R.id.commitBtn);
        assertEquals("请输入缴费单号", latestToast());

        type(a, R.id.oddNumberEt, "WY1");
        // Both an empty amount and 0.00 get the amount message, and no confirm dialog opens.
        for (String typed : Arrays.asList("", "0.00")) {
            costs.setText(typed);
            tap(a, R.id.commitBtn);
            assertEquals("请输入正确金额", latestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());

        // Typed one key at a time, the filter keeps money only: no letters, two decimals, no leading zeros.
        costs.setText("");
        // Trace: "0" is kept, "a" dropped, "5" dropped after the leading zero, "." gives "0.", "6"
        // and "7" follow, and "8" would be a third decimal, so the text is "0.67".
        for (char c : "0a5.678".toCharArray()) {
            costs.getText().insert(costs.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("0.67", costs.getText().toString());
        costs.setText("");
        // A lone point is turned into "0.".
        costs.getText().insert(0, ".");
        assertEquals("0.", costs.getText().toString());
        // None of the refused attempts created an order.
        assertEquals(0, orders().size());
    }

    @Test
    public void anotherTypeFromTheSheetIsWhatTheOrderAndTheRecordsLinkUse() {
        loginAs("13800000001", "123456");
        PropertyCostsActivity a = costs("901", "物业费");
        tap(a, R.id.userPayTypeTv);
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet offers the five pay types, without the notice entry the bills grid has.
        assertEquals(Arrays.asList("物业费", "水费", "电费", "燃气费", "停车费"), sheet.getItems());
        tap(sheet.getWindow().getDecorView(), "水费");
        assertEquals("水费", text(a, R.id.userPayTypeTv));

        payOn(a, "SF0605", "45.20");
        // The typed 45.20 is stored as 45.2 under 水费's id 902.
        assertEquals("902 水费 45.2", lastOrder().paytype + " " + lastOrder().payName + " " + lastOrder().money);
        tap(a, R.id.paymentRecordTv);
        // The records link carries the newly chosen type, not the 901 the page opened with.
        assertEquals("902", params(started(PaymentRecordActivity.class)).expand);
    }

    @Test
    public void tappingTheAddressOffersToSwitchHome() {
        loginAs("13800000001", "123456");
        PropertyCostsActivity a = costs("901", "物业费");
        tap(a, R.id.userRoomTv);
        AlertDialog d = shownDialog(AlertDialog.class);
        assertEquals("请确认缴费地址", d.getTitleView().getText().toString());
        // The message names the current full address, and confirming opens the residence screen.
        assertTrue(d.getMessageView().getText().toString().contains("阳光花园-1栋-1单元-101"));
        tap(d.getRightButton());
        started(ResidenceActivity.class);
    }

    @Test
    public void withoutABoundRoomTheServerRefusesThePageAndThePayment() {
        // This account has no bound room, so the server refuses the page's data.
        loginAs("13800000002", "123456");
        PropertyCostsActivity a = costsPage("901", "物业费");
        waitUntil(() -> "请先绑定住所".equals(latestToast()));
        assertEquals("", text(a, R.id.userAddressTv));
        type(a, R.id.oddNumberEt, "WY1");
        type(a, R.id.costsEt, "10");
        tap(a, R.id.commitBtn);
        // Clears the first toast so that the next wait can only be met by the refusal of the
        // payment.
        ShadowToast.reset();
        tap(shownDialog(AlertDialog.class).getRightButton());
        waitUntil(() -> "请先绑定住所".equals(latestToast()));
        // No order is created when the server refuses the payment.
        assertEquals(0, orders().size());
    }
}
