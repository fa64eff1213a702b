/*
 * Tests the co-resident list of the logged-in user's room, the details screen where a new photo is
 * uploaded and saved, and the four-screen flow that adds a co-resident. It also checks that a
 * wrong code or an already registered ID number stops the flow. Rows are compared as joined
 * strings of the form name|phone|address|state. addRoommate inserts extra residents of room 401
 * into the stub state under its lock. Each flow then checks the server records behind what the
 * screens show.
 */
package com.briririx.baseframe.other;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.login.FillInUserActivity;
import com.briririx.baseframe.ui.activity.login.SetPswActivity;
import com.briririx.baseframe.ui.activity.other.AddResidentsUserActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsAddressDetailsActivity;
import com.briririx.baseframe.ui.activity.other.ResidentsDetailsActivity;
import com.briririx.baseframe.ui.adapter.ResidentsAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Records;
import stubserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Co-residents — the room's list, a new photo for one, adding one through four screens. */
public class ResidentsTest extends ServicesTestCase {

    /**
     * Row of the resident already in the stub data, used by several assertions as the first entry
     * of the list.
     */
    private static final String WANG = "王芳|13800000003|阳光花园1栋-1单元-101|申请通过";
    private static final String NEW_PHONE = "13912345678";
    private static final String NEW_ID = "11010519491231002X";

    private static List<String> residents(ResidentsActivity a) { // without the footer spacer
        // rows() yields an empty joined string for the spacer row, and only those entries are
        // dropped.
        return rows(a.findViewById(R.id.residenceRv)).stream().filter(r -> !r.isEmpty()).collect(Collectors.toList());
    }

    private static ResidentsActivity openList() {
        ResidentsActivity a = launch(ResidentsActivity.class);
        // The list loads asynchronously, so this returns once at least one real row is present.
        waitUntil(() -> !residents(a).isEmpty());
        return a;
    }

    /** Another resident of room 401 with this application state. */
    private static void addRoommate(String name, String phone, String flag) {
        ServerState s = server().state();
        synchronized (s) {
            Records.Resident r = new Records.Resident();
            // nextId gives a fresh id, which keeps added residents apart from those in the seed
            // data.
            r.id = s.nextId();
            r.mobile = phone;
            r.name = name;
            Records.Residence home = new Records.Residence();
            home.roomid = "401";
            home.type = "1";
            // The caller picks the state; the first test shows "1" rendered as 等待审核 and "2" as
            // 申请被拒.
            home.flag = flag;
            r.residences.add(home);
            s.residents.add(r);
        }
    }

    @Test
    public void theListShowsEachCoResidentOfTheRoomWithItsState() {
        addRoommate("刘洋", "13911110001", "1");
        addRoommate("陈静", "13911110002", "2");
        login();
        ResidentsActivity a = openList();
        assertEquals("同住人员", title(a));
        // Added residents follow the existing one in insertion order, each shown with the same
        // room address.
        assertEquals(Arrays.asList(WANG, "刘洋|13911110001|阳光花园1栋-1单元-101|等待审核",
                "陈静|13911110002|阳光花园1栋-1单元-101|申请被拒"), residents(a));
    }

    @Test
    public void aRowOpensTheDetailsWhereANewPhotoIsUploadedAndSaved() {
        login();
        ResidentsActivity list = openList();
        // Taps the list row whose text contains this name, opening that resident's details.
        tap(list.findViewById(R.id.residenceRv), "王芳");
        ResidentsDetailsActivity d = follow(ResidentsDetailsActivity.class);
        assertEquals("同住人员详情", title(d));
        assertEquals(Arrays.asList("王芳", "13800000003", "阳光花园1栋-1单元-101"), Arrays.asList(text(d, R.id.nameTv),
                text(d, R.id.regionDetailsTv), text(d, R.id.addressDetailsTv)));

        // no new photo picked yet
        tap(d, R.id.commitBtn);
        assertEquals("请先点击图片更改", latestToast());

        tap(d, R.id.userImg);
        // Picking a photo uploads it at once; the wait covers the upload, and uploads.get(0)
        // assumes nothing was uploaded earlier in this test.
        pickPhotos(d, photo());
        waitUntil(() -> !loadingShown());
        Records.Upload upload = server().state().uploads.get(0);
        assertEquals("user_photo", upload.type);
        tap(d, R.id.commitBtn);
        waitUntil(() -> "上传成功".equals(latestToast()));
        // The saved path is the server's base URL plus "files/" plus the stored file name.
        String url = server().baseUrl() + "files/" + upload.name;
        assertEquals(url, server().state().resident("1003").imgpath);
        ResidentsActivity again = openList();
        // After reopening, the first adapter item carries the new path, so the save reached the
        // list data and not only the details screen.
        assertEquals(url, ((ResidentsAdapter) ((RecyclerView) again.findViewById(R.id.residenceRv)).getAdapter()).getData().get(0).getImgpath());
    }

    @Test
    public void addingACoResidentRunsFourScreensAndTheListShowsThem() {
        login();
        ResidentsActivity list = openList();
        tap(list, R.id.addUserBtn);
        AddResidentsUserActivity check = follow(AddResidentsUserActivity.class);
        assertEquals("添加同住人员验证", title(check));
        type(check, R.id.phoneEt, NEW_PHONE);
        tap(check, R.id.codeTv);
        // The server records the code it issued, and the test types that same code back in.
        waitUntil(() -> server().state().lastCode(NEW_PHONE) != null);
        type(check, R.id.appCompatEditText, server().state().lastCode(NEW_PHONE));
        tap(check, R.id.commitBtn);
        Intent toPsw = started(SetPswActivity.class);
        // The password screen is started with what equal to 3.
        assertEquals(3, params(toPsw).what);

        SetPswActivity psw = open(SetPswActivity.class, toPsw);
        type(psw, R.id.pswEt, "abc123");
        type(psw, R.id.pswREt, "abc123");
        tap(psw, R.id.commitBtn);
        FillInUserActivity form = follow(FillInUserActivity.class);
        assertEquals("填写同住人信息", title(form));
        // This image view opens the photo picker for the new resident's picture.
        tap(form, R.id.appCompatImageView4);
        pickPhotos(form, photo());
        type(form, R.id.nameEt, "张小明");
        type(form, R.id.idCardEt, NEW_ID);
        tap(form, R.id.commitBtn);

        ResidentsAddressDetailsActivity details = follow(ResidentsAddressDetailsActivity.class);
        assertEquals("填写同住人信息详情", title(details));
        tap(details, R.id.selectView01); // 家属
        type(details, R.id.nameEt, "张伟");
        // Uses the logged-in user's own number as the contact on the last screen.
        type(details, R.id.phoneEt, ZHANG);
        tap(details, R.id.addBtn);
        ResidentsActivity after = follow(ResidentsActivity.class);
        // Waits for two rows, the existing resident and the new one, who is already approved.
        waitUntil(() -> residents(after).size() == 2);
        assertEquals(Arrays.asList(WANG, "张小明|" + NEW_PHONE + "|阳光花园1栋-1单元-101|申请通过"), residents(after));

        Records.Resident added = server().state().residentByMobile(NEW_PHONE);
        assertEquals("abc123", added.password);
        assertEquals(NEW_ID, added.idcard);
        assertEquals("0", added.sex);
        assertEquals("张伟", added.pname);
        // The new resident's residence in room 401 has type "1", following the 家属 option tapped
        // earlier.
        assertEquals("1", added.residenceOfRoom("401").type);
        // photo is stored with a "files/" prefix; stripping it gives the name in the stub file
        // store, and non-empty content shows the image bytes arrived.
        assertTrue(server().files().read(added.photo.substring("files/".length())).length > 0);
    }

    @Test
    public void aWrongCodeGoesNoFurther() {
        login();
        AddResidentsUserActivity check = launch(AddResidentsUserActivity.class);
        type(check, R.id.phoneEt, NEW_PHONE);
        tap(check, R.id.codeTv);
        waitUntil(() -> server().state().lastCode(NEW_PHONE) != null);
        // Any code other than the one issued is refused with the toast awaited below.
        type(check, R.id.appCompatEditText, "000000");
        tap(check, R.id.commitBtn);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertNull(nextStarted());
        assertNull(server().state().residentByMobile(NEW_PHONE));
    }

    @Test
    public void anIdNumberAlreadyRegisteredIsRefusedOnTheLastScreen() {
        login();
        ParamsBean p = new ParamsBean();
        // Launches the last screen directly with the values the list holds in this order: name,
        // sex, ID number, photo path, phone and password.
        p.strList = Arrays.asList("张小明", "男", "440305199001235022", photo().getPath(), NEW_PHONE, "abc123");
        ResidentsAddressDetailsActivity details = launch(ResidentsAddressDetailsActivity.class, p);
        tap(details, R.id.addBtn);
        waitUntil(() -> "该身份证已注册".equals(latestToast()));
        assertNull(nextStarted());
        // The screen stays open after the refusal, and no resident is created for the phone.
        assertFalse(details.isFinishing());
        assertNull(server().state().residentByMobile(NEW_PHONE));
    }
}
