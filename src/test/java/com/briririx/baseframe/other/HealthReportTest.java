/*
 * Drives the health self-report form and the temperature record list against the local server
 * state. addRecords seeds numbered records for a staff id, deriving the date and the temperature
 * from the index. question and dragToTheTop work the form's RecyclerView, whose first child is a
 * header holding the time, the temperature and its seek bar. A report is sent only once all four
 * questions are answered. The stored record is then read back from the server state and shown
 * first in the records list. That list pages ten at a time and leaves out another staff id's
 * records.
 */
package com.briririx.baseframe.other;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.bubbleseekbar.BubbleSeekBar;
import com.briririx.baseframe.ui.activity.other.SelfReportActivity;
import com.briririx.baseframe.ui.activity.other.TemperatureRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The health self-report and the resident's temperature records. */
public class HealthReportTest extends ServicesTestCase {

    /** Question row i of the form (row 0 is the header). */
    private static View question(SelfReportActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.srRv);
        // Layout comes first, because the list may have no children before a layout pass.
        layout(rv);
        return rv.getChildAt(i + 1);
    }

    /** Drags the temperature bar to its right end. */
    private static void dragToTheTop(BubbleSeekBar bar) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the bar's full width, 100 ms apart, with no move in between, so the bar
        // ends at its right end.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth(), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth(), 10, 0));
    }

    private static List<String> records(TemperatureRecordActivity a) {
        return rows(a.findViewById(R.id.recyclerView));
    }

    /**
     * Record i gets day i of November 2026 and temperature 36.0 + i / 10.0; for example i = 12
     * gives 2026-11-12 and 37.2. The last record gets an empty other and the rest get 第i天. Ids
     * come from the state's counter, under its lock.
     */
    private static void addRecords(String staffid, int n) {
        ServerState s = server().state();
        synchronized (s) {
            for (int i = 1; i <= n; i++) {
                Records.Temperature t = new Records.Temperature();
                t.id = s.nextId();
                t.staffid = staffid;
                t.ctime = String.format("2026-11-%02d 08:00", i);
                t.temperature = 36.0 + i / 10.0;
                t.isbex = "1";
                t.isout = "2";
                t.isfamout = "1";
                t.isdiagnose = "1";
                t.other = i == n ? "" : "第" + i + "天";
                s.temperatures.add(t);
            }
        }
    }

    @Test
    public void aCompleteReportIsStoredAndShowsFirstInTheRecords() {
        // One seeded record makes the new report the second stored entry, which is why index 1 is
        // read later.
        addRecords("1001", 1);
        login();
        SelfReportActivity a = launch(SelfReportActivity.class);
        assertEquals("健康自检上报", title(a));
        // The texts of question 0 in order: its number, the question and the two answers.
        assertEquals("01.|是否有咳嗽|是|否", String.join("|", texts(question(a, 0))));
        tap(question(a, 0), "否");
        tap(question(a, 1), "家人有外出");
        tap(question(a, 2), "否");
        tap(question(a, 3), "是");
        View head = ((RecyclerView) a.findViewById(R.id.srRv)).getChildAt(0);
        // The header's time is the current time, so only its format is checked.
        assertTrue(text(head, R.id.timeTv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d(:\\d\\d)?"));
        assertEquals("36.5", text(head, R.id.temperatureTv));
        // The default 36.5 becomes the bar's maximum, 42.0.
        dragToTheTop(head.findViewById(R.id.line));
        assertEquals("42.0", text(head, R.id.temperatureTv));
        type(a, R.id.otherEt, "头痛");
        tap(a, R.id.reportBtn);
        waitUntil(a::isFinishing);
        assertEquals("上报成功", latestToast());

        Records.Temperature t = server().state().temperatures.get(1);
        // Answers are stored as codes: 否 as 1, 家人有外出 as 2, 否 as 1, and 是 as 0; org_code is filled
        // in even though the form never asks for it.
        assertEquals(Arrays.asList("1001", "440305001", "1", "2", "1", "0", "头痛"),
                Arrays.asList(t.staffid, t.org_code, t.isbex, t.isout, t.isfamout, t.isdiagnose, t.other));
        assertEquals(42.0, t.temperature, 0.001);

        TemperatureRecordActivity records = launch(TemperatureRecordActivity.class);
        assertEquals("体温记录", title(records));
        waitUntil(() -> records(records).size() == 2);
        // The report just sent is row 0, each label followed by its value, with the answer codes
        // mapped back to text.
        assertEquals("体温(℃)|42.0|上报时间|" + t.ctime + "|是否有咳嗽|否|是否有外出|家人有外出|家人或同住人异常|否"
                + "|小区内是否确诊|是|其他情况|头痛", records(records).get(0));
    }

    @Test
    public void everyQuestionMustBeAnsweredBeforeTheReportIsSent() {
        login();
        SelfReportActivity a = launch(SelfReportActivity.class);
        String[] refusals = {"请选择是否有咳嗽", "请选择是否有外出", "请选择家人或同住人是否有异常", "请选择小区内是否有确诊"};
        // Each tap shows the refusal for the first unanswered question, and answering that
        // question moves the refusal on; nothing reaches the server until all four are answered.
        for (int i = 0; i < 4; i++) {
            tap(a, R.id.reportBtn);
            assertEquals(refusals[i], latestToast());
            tap(question(a, i), "否");
        }
        assertTrue(server().state().temperatures.isEmpty());
        tap(a, R.id.reportBtn);
        waitUntil(() -> server().state().temperatures.size() == 1);
        assertEquals(36.5, server().state().temperatures.get(0).temperature, 0.001); // the bar left at its default
    }

    @Test
    public void recordsAreTheResidentsOwnNewestFirstAndLoadMorePages() {
        // Twelve records for 1001 and one for 1003; the list is expected to stop at 12, so the
        // 1003 record never shows.
        addRecords("1001", 12);
        addRecords("1003", 1);
        login();
        TemperatureRecordActivity a = launch(TemperatureRecordActivity.class);
        // The first page holds ten rows, newest first: day 12 at 37.2 down to day 3 at index 9.
        waitUntil(() -> records(a).size() == 10);
        assertTrue(records(a).get(0).startsWith("体温(℃)|37.2|上报时间|2026-11-12 08:00|是否有咳嗽|否|是否有外出|家人有外出"));
        // Record 12 is the last seeded one, with an empty other, shown as 无.
        assertTrue(records(a).get(0).endsWith("|其他情况|无"));
        assertTrue(records(a).get(9).contains("|2026-11-03 08:00|"));
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        waitUntil(() -> records(a).size() == 12);
        // Load more brings the remaining two rows; the oldest, day 1, shows its other text 第1天.
        assertTrue(records(a).get(11).contains("|2026-11-01 08:00|") && records(a).get(11).endsWith("|第1天"));
    }
}
