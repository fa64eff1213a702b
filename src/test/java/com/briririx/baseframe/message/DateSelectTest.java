/*
 * Exercises the date chooser, reached both from a repair report and by launching it directly with
 * a ParamsBean. The mode goes into arg0, a limit into arg1, and a previous start and end into str0
 * and str1. Days are tapped relative to today through day and ymd, so the tests hold on any date.
 * Picking a single day opens a time wheel dialog, found as the latest showing dialog, and its
 * submit finishes the chooser. A range finishes without a wheel. The result is read from the
 * finishing activity's result intent under BaseRouter.PARAMS.
 */
package com.briririx.baseframe.message;

import android.app.Dialog;
import android.content.Intent;

import com.briririx.baseframe.AppTestCase;
import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.custom.datapick.DataPick;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.BaseRouter;
import com.briririx.baseframe.ui.activity.message.DataSelectActivity;
import com.briririx.baseframe.ui.activity.repair.RepairReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Date selection (选择日期): a day and a time for a repair report, a range for the visitor records. */
public class DateSelectTest extends AppTestCase {

    /**
     * Today shifted by fromToday days; month and year roll over through Calendar.add.
     */
    static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c;
    }

    static DataPick pick(DataSelectActivity ds) {
        return ds.findViewById(R.id.dataPickView);
    }

    /**
     * Null unless the newest dialog is a TimePickerView that is showing, so a closed wheel and a
     * wheel never opened both read as null.
     */
    static TimePickerView timeWheel() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof TimePickerView && d.isShowing() ? (TimePickerView) d : null;
    }

    /**
     * Asserts that the chooser is finishing with result code 65282, then returns the ParamsBean
     * from its result intent; calling it twice on one activity reads the same result.
     */
    static ParamsBean result(DataSelectActivity ds) {
        assertTrue(ds.isFinishing());
        assertEquals(65282, shadowOf(ds).getResultCode());
        return shadowOf(ds).getResultIntent().getParcelableExtra(BaseRouter.PARAMS);
    }

    /**
     * A null or empty start and end stand for no previous choice, as the later tests pass them.
     */
    static DataSelectActivity open(int mode, int limit, String start, String end) {
        ParamsBean p = new ParamsBean();
        p.arg0 = mode;
        p.arg1 = limit;
        p.str0 = start;
        p.str1 = end;
        p.expand = "";
        return launch(DataSelectActivity.class, p);
    }

    @Test
    public void aRepairReportGetsTheDayAndTimeAndReopensTheChooserOnThem() {
        loginAs("13800000001", "123456");
        ParamsBean p = new ParamsBean();
        p.str0 = "801";
        p.str1 = "8011";
        p.expand = "水电维修;水管漏水";
        RepairReportActivity r = launch(RepairReportActivity.class, p);
        tap(r, R.id.timeSv);
        Intent started = started(DataSelectActivity.class);
        DataSelectActivity ds = open(DataSelectActivity.class, started);
        // tapDay returns whether the day was accepted; two days ahead lies in the future, so the
        // tap is accepted and the wheel opens.
        assertTrue(tapDay(ds, 2));
        timeWheel().getColumn(TimePickerView.HOUR).setValue(9);
        timeWheel().getColumn(TimePickerView.MINUTE).setValue(30);
        timeWheel().getSubmitButton().performClick();
        ParamsBean got = result(ds);
        // The date comes back in str0 and the time in expand; joined by a space they match the
        // text of the report's time row.
        assertEquals(ymd(2) + " 09:30", got.str0 + " " + got.expand);
        // Robolectric delivers no result by itself, so the chooser's result intent is handed to
        // the report screen together with the request intent that started it.
        shadowOf(r).receiveResult(started, 65282, shadowOf(ds).getResultIntent());
        assertEquals(ymd(2) + " 09:30", ((SettingView) r.findViewById(R.id.timeSv)).getContentText());

        // Reopening from the report passes the previous choice back: the start date is day two and
        // the wheel starts at 09:30.
        tap(r, R.id.timeSv);
        DataSelectActivity again = follow(DataSelectActivity.class);
        assertEquals(day(2).get(Calendar.DAY_OF_YEAR), pick(again).getStartDate().get(Calendar.DAY_OF_YEAR));
        assertTrue(tapDay(again, 3));
        assertEquals(9, timeWheel().getColumn(TimePickerView.HOUR).getValue());
        assertEquals(30, timeWheel().getColumn(TimePickerView.MINUTE).getValue());
        timeWheel().getSubmitButton().performClick();
        assertEquals(ymd(3) + " 09:30", result(again).str0 + " " + result(again).expand);
    }

    @Test
    public void aRepairDayCannotLieInThePastAndClosingTheTimeWheelReturnsNothing() {
        // Mode 0, limit 0 and no previous dates: one day with a time, and past days refused.
        DataSelectActivity ds = open(0, 0, null, null);
        // Yesterday is refused: the tap reports false, its day view is not clickable and no wheel
        // opens.
        assertFalse(tapDay(ds, -1));
        assertFalse(pick(ds).findDayView(day(-1).get(Calendar.YEAR), day(-1).get(Calendar.MONTH),
                day(-1).get(Calendar.DAY_OF_MONTH)).isClickable());
        assertNull(timeWheel());
        assertTrue(tapDay(ds, 0));
        // Cancelling closes the wheel without finishing, so another day can still be picked.
        timeWheel().getCancelButton().performClick();
        assertNull(timeWheel());
        assertFalse(ds.isFinishing());
        assertTrue(tapDay(ds, 1));
        timeWheel().getSubmitButton().performClick();
        // Submitted with the wheel untouched, and only the date is checked.
        assertEquals(ymd(1), result(ds).str0);
    }

    @Test
    public void anApplicationTimeRangeMayLieInThePastAndComesBackAsWholeDays() {
        // Mode 3 with limit -1 accepts past days; empty start and end mean there is no range to
        // show.
        DataSelectActivity ds = open(3, -1, "", "");
        assertTrue(tapDay(ds, -2));
        assertTrue(tapDay(ds, -5));
        // A second tap earlier than the first (-5 after -2) does not finish; the -1 tap does, and
        // the result spans -5 to -1 as whole days, 00:00 to 23:59.
        assertFalse(ds.isFinishing());
        assertTrue(tapDay(ds, -1));
        assertNull(timeWheel());
        ParamsBean got = result(ds);
        assertEquals(ymd(-5) + " 00:00 / " + ymd(-1) + " 23:59", got.str0 + " / " + got.str1);
    }

    @Test
    public void anInvitationTimeRangeStartsTodayAndReopensOnThePreviousRange() {
        // Limit 0 with a previous range from day 1 to day 4: the calendar opens on that range, and
        // yesterday is still refused.
        DataSelectActivity ds = open(3, 0, ymd(1) + " 00:00", ymd(4) + " 23:59");
        assertEquals(day(1).get(Calendar.DAY_OF_YEAR), pick(ds).getStartDate().get(Calendar.DAY_OF_YEAR));
        assertEquals(day(4).get(Calendar.DAY_OF_YEAR), pick(ds).getEndDate().get(Calendar.DAY_OF_YEAR));
        assertFalse(tapDay(ds, -1));
        // Today and day six replace the previous range.
        assertTrue(tapDay(ds, 0));
        assertTrue(tapDay(ds, 6));
        ParamsBean got = result(ds);
        assertEquals(ymd(0) + " 00:00 / " + ymd(6) + " 23:59", got.str0 + " / " + got.str1);
    }
}
