/*
 * Covers the residence list, switching the bound residence, the details screen with unbinding, and
 * adding a residence through the cascaded pickers. Each test logs in a new resident with its own
 * rooms, so its changes touch no other test's resident; mates() leaves that resident out of a
 * room's count because other tests bind people to the same rooms. Rows are compared as the
 * bracketed text of all their visible labels. Screens started for a result are opened from the
 * captured intent, and their result is handed back with returnResult so the list reloads.
 */
package com.briririx.baseframe.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.db.UserIdInfo;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.user.AddResidenceActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceActivity;
import com.briririx.baseframe.ui.activity.user.ResidenceDetailsActivity;

import com.raizlabs.android.dbflow.sql.language.Delete;

import org.junit.Test;

import java.util.List;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Residences: the list and switching the bound one, details and unbinding, adding one through the pickers. */
public class ResidenceTest extends UserSupport {

    private ResidenceActivity list;

    /** Opens the list and waits for the given number of rows (the footer not counted). */
    private RecyclerView openList(int rows) {
        // The screen is kept in a field because later steps read the intents it started.
        list = launch(ResidenceActivity.class);
        return awaitRows(rows);
    }

    private RecyclerView awaitRows(int rows) {
        RecyclerView rv = list.findViewById(R.id.residenceRv);
        // The adapter count includes one footer row, so n rows means n + 1 items; idle() then lets
        // pending main-thread work finish before rows are read.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows + 1);
        idle();
        return rv;
    }

    /** How many others are bound to the room (other tests bind people too). */
    private static int mates(String roomId, Records.Resident r) {
        List<Records.Resident> list = server().state().residentsOfRoom(roomId);
        // Removing r leaves only the others, e.g. three residents of a room, r among them, give 2.
        list.remove(r);
        return list.size();
    }

    private static String rowText(RecyclerView rv, int position) {
        return bracketed(row(rv, position));
    }

    @Test
    public void listsResidencesAndSwitchesTheBoundOne() {
        Records.Resident r = loginNew("402", "406", "408");
        // Marks the third residence, room 408, with flag "1"; its row then reads "等待审核" and has no
        // bind button.
        r.residences.get(2).flag = "1";
        RecyclerView rv = openList(3);
        // Room 402 is the resident's current room, so the first row shows as bound.
        assertEquals("[阳光花园][业主][所在区域:广东省深圳市南山区][住址信息：1栋-1单元-102][同住人员:" + mates("402", r) + "][申请通过][已绑定]",
                rowText(rv, 0));
        assertTrue(rowText(rv, 1).endsWith("[住址信息：2栋-1单元-101][同住人员:" + mates("406", r) + "][申请通过][绑定住所]"));
        // a row waiting for approval offers no binding
        assertTrue(rowText(rv, 2).endsWith("[住址信息：2栋-2单元-101][同住人员:" + mates("408", r) + "][等待审核]"));

        tap(row(rv, 1).findViewById(R.id.bindAddressBtn));
        // Switching goes through the server, so this waits for both the server's current room and
        // the row's text.
        waitUntil(() -> "406".equals(r.currentRoomId) && rowText(rv, 1).endsWith("[已绑定]"));
        assertEquals("换绑成功", latestToast());
        assertEquals("406", App.getUserIds().getRoomid());
        assertTrue(rowText(rv, 0).endsWith("[绑定住所]"));
        // The stored unit id follows on its own, hence a separate wait.
        waitUntil(() -> "303".equals(App.getUserIds().getUnitid()));
        // with no room ids stored on the phone, switching stores the new room
        Delete.tables(UserIdInfo.class);
        // With the stored id table emptied and saved, this checks that switching back still writes
        // room 402 on the phone.
        App.SaveGlobalUserIds();
        tap(row(rv, 0).findViewById(R.id.bindAddressBtn));
        waitUntil(() -> "402".equals(r.currentRoomId) && App.getUserIds() != null && "402".equals(App.getUserIds().getRoomid()));

        tap(row(rv, 2));
        // A row tap starts the details for a result, passing the residence id as str0.
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ResidenceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(r.residences.get(2).id, params(details).str0);
    }

    @Test
    public void detailsShowTheResidenceAndUnbindingRemovesIt() {
        // Another resident is bound to room 410 first, so the details list at least that person.
        Records.Resident mate = newResident("410");
        Records.Resident r = loginNew("409", "410");
        RecyclerView rv = openList(2);
        tap(row(rv, 1));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        ResidenceDetailsActivity details = open(ResidenceDetailsActivity.class, intent);
        // The room label filling is the sign the details have loaded.
        waitUntil(() -> text(details, R.id.tvc).length() > 0);
        assertEquals("广东省深圳市南山区", text(details, R.id.tva));
        assertEquals("阳光花园", text(details, R.id.tvb));
        assertEquals("2栋-2单元-201", text(details, R.id.tvc));
        assertEquals("业主", text(details, R.id.tvd));
        int others = mates("410", r);
        // The count label and the person list both leave out the viewing resident, so both equal
        // mates().
        assertEquals(others + " 人", text(details, R.id.tve));
        LinearLayout persons = details.findViewById(R.id.personSetView);
        assertEquals(others, persons.getChildCount());
        assertTrue(bracketed(persons).contains("[" + mate.name + "]"));

        tap(details, R.id.removeBtn);
        waitUntil(details::isFinishing);
        assertEquals("解绑成功", latestToast());
        assertNull(r.residenceOfRoom("410"));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // Hands the details' RESULT_OK back to the list, which reloads down to the one remaining
        // row.
        returnResult(list, intent, details);
        awaitRows(1);
        assertTrue(rowText(rv, 0).contains("[住址信息：2栋-2单元-102]"));
    }

    @Test
    public void unknownResidenceShowsNoDataAndCannotBeUnbound() {
        loginNew("402");
        ParamsBean p = new ParamsBean();
        // An id the server has no residence for.
        p.str0 = "999999";
        ResidenceDetailsActivity details = launch(ResidenceDetailsActivity.class, p);
        // The no-data text is searched for under the whole root view of the screen.
        waitUntil(() -> bracketed(details.findViewById(R.id.contentTv).getRootView()).contains("无数据"));
        tap(details, R.id.removeBtn);
        waitUntil(() -> "住所不存在".equals(latestToast()));
        assertFalse(details.isFinishing());
    }

    @Test
    public void addsAResidenceStepByStepThroughThePickers() {
        Records.Resident r = loginNew();
        AddResidenceActivity add = launch(AddResidenceActivity.class);
        // each step needs the one before it
        tap(add, R.id.xqTv);
        assertEquals("请先选择省市区", latestToast());
        tap(add, R.id.ldmTv);
        assertEquals("请先选择上一级", latestToast());
        tap(add, R.id.addBtn);
        assertEquals("请选择省市区", latestToast());

        tap(add, R.id.pcdTv);
        // Index 0 at each of the three levels picks the first province, city and district.
        pickOptions(0, 0, 0);
        assertEquals("广东省深圳市南山区", text(add, R.id.pcdTv));
        tap(add, R.id.xqTv);
        pickOptions(0);
        assertEquals("阳光花园", text(add, R.id.xqTv));
        tap(add, R.id.ldmTv);
        pickOptions(1); // 2栋, then its units
        pickOptions(1); // 2单元, then its rooms
        pickOptions(2); // 201
        assertEquals("2栋2单元201", text(add, R.id.ldmTv));
        // another building with its unit picker closed: the earlier unit and room go with it
        tap(add, R.id.ldmTv);
        // Picking a new building and then closing the unit picker clears the unit and room chosen
        // before, so submitting names the unit as missing.
        pickOptions(0);
        shownDialog(OptionsPickerView.class).dismiss();
        tap(add, R.id.addBtn);
        assertEquals("请选择所在单元", latestToast());
        tap(add, R.id.ldmTv);
        pickOptions(1);
        pickOptions(1);
        pickOptions(2);
        // This choice is saved as residence type "1", listed later as "家属".
        tap(add, R.id.selectView01);
        // The name field drops non-Chinese characters, so "李A四" is saved as "李四".
        type(add, R.id.nameEt, "李A四");
        // A seven-digit phone is refused.
        type(add, R.id.phoneEt, "1391111");
        tap(add, R.id.addBtn);
        assertEquals("手机号码不正确", latestToast());
        type(add, R.id.phoneEt, "13911112222");
        tap(add, R.id.addBtn);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", latestToast());
        Records.Residence saved = r.residenceOfRoom("410");
        assertEquals("1", saved.type);
        assertEquals("李四", saved.pname);
        assertEquals("13911112222", saved.linkphone);
        // the first residence becomes the bound one, and the stored room ids follow
        assertEquals("410", App.getUserIds().getRoomid());
        RecyclerView rv = openList(1);
        assertEquals("[阳光花园][家属][所在区域:广东省深圳市南山区][住址信息：2栋-2单元-201][同住人员:" + mates("410", r) + "][申请通过][已绑定]",
                rowText(rv, 0));
    }

    @Test
    public void addingAResidenceAlreadyHeldIsRefused() {
        // Index 0 at every level lands on room 401, which this resident already holds, so the
        // server refuses the add: the screen stays open and the resident keeps one residence.
        Records.Resident r = loginNew("401");
        AddResidenceActivity add = launch(AddResidenceActivity.class);
        tap(add, R.id.pcdTv);
        pickOptions(0, 0, 0);
        tap(add, R.id.xqTv);
        pickOptions(0);
        tap(add, R.id.ldmTv);
        pickOptions(0);
        pickOptions(0);
        pickOptions(0);
        tap(add, R.id.addBtn);
        waitUntil(() -> !loadingShown());
        assertFalse(add.isFinishing());
        assertEquals(1, r.residences.size());
    }
}
