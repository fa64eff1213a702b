/*
 * Exercises the repair type list and the report form against the test server, checking what it
 * stored through server().state(). openReport launches the form with a ParamsBean holding category
 * id, subtype id and a "category;subtype" names string, the same shape the type list sends.
 * pickTime walks the form's time row through DataSelectActivity and its wheel dialog, then hands
 * the result back to the form. lastRepair reads the newest stored report. Tests cover picking a
 * subtype, time, remark and photos, the one required field, and the refusals for a resident
 * without a room.
 */
package com.briririx.baseframe.repair;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.RepairReportTypeEntity;
import com.briririx.baseframe.ui.activity.message.DataSelectActivity;
import com.briririx.baseframe.ui.activity.repair.ProgressCenterActivity;
import com.briririx.baseframe.ui.activity.repair.RepairReportActivity;
import com.briririx.baseframe.ui.activity.repair.RepairReportTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report types, and reporting a repair with a time, a remark and photos. */
public class RepairReportTest extends RepairTestCase {

    /**
     * str0 carries the category id, str1 the subtype id and expand both names joined by ';',
     * matching what the type screen sends.
     */
    private static RepairReportActivity openReport(String category, String subtype, String names) {
        ParamsBean p = new ParamsBean();
        p.str0 = category;
        p.str1 = subtype;
        p.expand = names;
        return launch(RepairReportActivity.class, p);
    }

    /** Picks today in DataSelectActivity, then hour:minute on its time wheel; returns the text shown. */
    private static String pickTime(RepairReportActivity r, int hour, int minute) {
        tap(r.findViewById(R.id.timeSv));
        Intent intent = started(DataSelectActivity.class);
        DataSelectActivity ds = open(DataSelectActivity.class, intent);
        // tapDay(ds, 0) picks today, which opens the time wheel as the latest dialog.
        assertTrue(tapDay(ds, 0));
        TimePickerView wheel = (TimePickerView) ShadowDialog.getLatestDialog();
        wheel.getColumn(TimePickerView.HOUR).setValue(hour);
        wheel.getColumn(TimePickerView.MINUTE).setValue(minute);
        // Submitting the wheel must finish the picker with result code 65282; returnResult then
        // hands that result to the form.
        tap(wheel.getSubmitButton());
        assertTrue(ds.isFinishing());
        assertEquals(65282, shadowOf(ds).getResultCode());
        returnResult(r, intent, ds);
        // The row's content text is the result, e.g. today's date plus " 09:30" for hour 9 and
        // minute 30.
        return ((SettingView) r.findViewById(R.id.timeSv)).getContentText();
    }

    /**
     * Stored reports are appended, so the last one is the newest; with none stored, get(-1)
     * throws.
     */
    private static Records.Repair lastRepair() {
        List<Records.Repair> all = server().state().repairs;
        return all.get(all.size() - 1);
    }

    /**
     * Three categories are served; the loop finds 801 by id instead of relying on its position in
     * the list.
     */
    @Test
    public void typesListCategoriesWithSubtypesAndOpenTheReportOrTheProgressCentre() {
        loginAs("13800000001", "123456");
        RepairReportTypeActivity a = launch(RepairReportTypeActivity.class);
        RecyclerView rv = a.findViewById(R.id.repairRv);
        waitUntil(() -> data(rv).size() == 3);
        List<RepairReportTypeEntity> types = data(rv);
        RepairReportTypeEntity water = null;
        for (RepairReportTypeEntity t : types) {
            if (t.getId().equals("801")) {
                water = t;
            }
        }
        assertEquals("水电维修", water.getName());
        assertEquals(3, water.getTypeNames().size());
        assertEquals("8012", water.getTypeNames().get(1).getId());

        // the first row on screen (laid out, the rows are in list order): its title over a grid of its subtypes
        layout(rv);
        // After layout, child 0 shows the first category in list order.
        RepairReportTypeEntity first = types.get(0);
        assertEquals(first.getName(), ((TextView) rv.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        GridView grid = rv.getChildAt(0).findViewById(R.id.typeGv);
        // A grid as tall as one cell has a single row, which three subtypes fill.
        assertEquals("one row of up to three subtypes", grid.getChildAt(0).getHeight(), grid.getHeight());
        assertEquals(first.getTypeNames().get(1).getName(), ((TextView) grid.getChildAt(1).findViewById(R.id.itemTv)).getText().toString());
        // Clicking subtype position 1 starts the report form with that category's id, the
        // subtype's id and the joined names.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        ParamsBean p = params(started(RepairReportActivity.class));
        assertEquals(first.getId(), p.str0);
        assertEquals(first.getTypeNames().get(1).getId(), p.str1);
        assertEquals(first.getName() + ";" + first.getTypeNames().get(1).getName(), p.expand);

        // The footer card of the adapter launches the progress centre.
        tap(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayout().findViewById(R.id.cardView3));
        started(ProgressCenterActivity.class);
    }

    @Test
    public void aReportWithAnotherSubtypeTimeRemarkAndPhotosIsStored() throws Exception {
        loginAs("13800000001", "123456");
        // The form opens on subtype 8011, so its type row starts with that subtype's name.
        RepairReportActivity r = openReport("801", "8011", "水电维修;水管漏水");
        assertEquals("水电维修", title(r));
        SettingView typeSv = r.findViewById(R.id.typeSv);
        assertEquals("水管漏水", typeSv.getContentText());

        // the subtype sheet offers this category's subtypes only
        tap(typeSv);
        // The sheet lists the three subtypes of category 801 only; choosing the third switches the
        // row, and the stored typeid becomes 8013.
        ActionSheetDialog sheet = shownDialog(ActionSheetDialog.class);
        assertEquals(Arrays.asList("水管漏水", "电路故障", "水龙头损坏"), sheet.getItems());
        tap(find(sheet.getWindow().getDecorView(), "水龙头损坏"));
        assertEquals("水龙头损坏", typeSv.getContentText());

        assertEquals(ymd(0) + " 09:30", pickTime(r, 9, 30));
        type(r, R.id.editText, "厨房水龙头关不紧");
        // The counter shows the remark's 8 characters against the 500 limit.
        assertEquals("8 / 500", text(r, R.id.wordCountTv));

        RecyclerView imgRv = r.findViewById(R.id.imgRv);
        // Each round adds one photo; waiting on both data and children confirms the new image row
        // is drawn before the next pick.
        for (int n = 1; n <= 3; n++) {
            tap(r, R.id.imageSelectBtn);
            pickPhotos(r, photo());
            int count = n;
            waitUntil(() -> data(imgRv).size() == count && imgRv.getChildCount() == count);
        }
        // Every upload is logged on the server; the last carries type repair_report and the
        // community code, and the third image path ends with its stored name.
        List<Records.Upload> uploads = server().state().uploads;
        Records.Upload up = uploads.get(uploads.size() - 1);
        assertEquals("repair_report", up.type);
        assertEquals("440305001", up.code);
        assertTrue(data(imgRv).get(2).toString().endsWith(up.name));

        // a photo opens large; the second one is removed
        tap(imgRv.getChildAt(0).findViewById(R.id.itemImage));
        // The large view is a different dialog from the subtype sheet; its pager pages through all
        // three photos and a tap on a page closes it.
        Dialog big = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, big);
        assertTrue(big.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        tap(pager.getChildAt(0));
        assertFalse(big.isShowing());
        // Photos 0 and 2 are joined with ',' as imgpaths will store them, captured before photo 1
        // is closed.
        String kept = data(imgRv).get(0) + "," + data(imgRv).get(2);
        tap(imgRv.getChildAt(1).findViewById(R.id.itemCloseImg));
        assertEquals(2, data(imgRv).size());

        tap(r.findViewById(R.id.commitBtn));
        waitUntil(r::isFinishing);
        assertEquals("报修成功", latestToast());
        Records.Repair saved = lastRepair();
        // staffid and roomid come from the logged-in resident; type stays 801 while typeid follows
        // the sheet choice.
        assertEquals("1001", saved.staffid);
        assertEquals("401", saved.roomid);
        assertEquals("801", saved.type);
        assertEquals("8013", saved.typeid);
        assertEquals(ymd(0) + " 09:30", saved.occur_time);
        assertEquals("厨房水龙头关不紧", saved.remark);
        assertEquals(kept, saved.imgpaths);
    }

    @Test
    public void onlyTheTimeIsRequired() {
        loginAs("13800000001", "123456");
        RepairReportActivity r = openReport("802", "8021", "公共设施;电梯故障");
        // Count before, so a refused submit can be shown to store nothing.
        int before = server().state().repairs.size();
        type(r, R.id.editText, "电梯停在三楼");
        // Without a time, submit toasts 请选择时间 and the form stays open.
        tap(r.findViewById(R.id.commitBtn));
        assertEquals("请选择时间", latestToast());
        assertFalse(r.isFinishing());
        assertEquals(before, server().state().repairs.size());

        // with a time, an empty remark and no photos are accepted
        type(r, R.id.editText, "");
        // With the remark cleared and no photos, the report is stored with empty strings for both.
        pickTime(r, 18, 5);
        tap(r.findViewById(R.id.commitBtn));
        waitUntil(r::isFinishing);
        assertEquals(before + 1, server().state().repairs.size());
        assertEquals("8021", lastRepair().typeid);
        assertEquals("", lastRepair().remark);
        assertEquals("", lastRepair().imgpaths);
    }

    /**
     * This resident has no room: a photo that cannot be read fails to upload and adds no image,
     * and submitting is refused with 请先绑定住所.
     */
    @Test
    public void aResidentWithoutARoomIsRefusedAndAnUnreadablePhotoIsNotAdded() throws Exception {
        loginAs("13800000002", "123456");
        RepairReportActivity r = openReport("801", "8012", "水电维修;电路故障");
        // The file is deleted before being picked, so its upload cannot succeed.
        File gone = photo();
        assertTrue(gone.delete());
        tap(r, R.id.imageSelectBtn);
        pickPhotos(r, gone);
        waitUntil(() -> "上传图片失败,请稍后重试".equals(latestToast()));
        assertEquals(0, data((RecyclerView) r.findViewById(R.id.imgRv)).size());

        // Count before, to show the refused report stored nothing.
        int before = server().state().repairs.size();
        pickTime(r, 8, 0);
        tap(r.findViewById(R.id.commitBtn));
        waitUntil(() -> "请先绑定住所".equals(latestToast()));
        assertFalse(r.isFinishing());
        assertEquals(before, server().state().repairs.size());
    }
}
