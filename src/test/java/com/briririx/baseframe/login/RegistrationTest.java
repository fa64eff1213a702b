/*
 * Drives registration against the stub server one screen at a time: the code step on
 * LogonActivity, the password step on SetPswActivity, then the resident form on
 * FillInUserActivity, and finally a login with the new account. Each screen is opened from the
 * intent that the previous step started, so the ParamsBean carried in that intent (phone, then
 * password) links the steps. Results are checked in the UI, through toasts and started screens,
 * and also in the stub server's records. codeStep and form are shared by the tests. formIntent
 * builds the form's start intent directly, so the form's own checks can be tested without going
 * through the earlier steps.
 */
package com.briririx.baseframe.login;

import android.content.Intent;
import android.widget.Spinner;

import com.briririx.baseframe.R;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.ui.activity.login.FillInUserActivity;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.briririx.baseframe.ui.activity.login.LogonActivity;
import com.briririx.baseframe.ui.activity.login.SetPswActivity;
import com.briririx.baseframe.ui.activity.main.NewMainActivity;

import org.junit.Test;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Registration — code, password, resident form with the ID photo, then login with the new account.
 */
public class RegistrationTest extends AccountTestCase {

    private static final String PHONE = "13912340001";
    private static final String ID = "11010519491231002X";

    /** Asks for a code and commits it on the registration screen. */
    private LogonActivity codeStep(String phone, boolean rightCode) {
        LogonActivity a = launch(LogonActivity.class);
        assertEquals("注册账号", title(a));
        type(a, R.id.phoneEt, phone);
        tap(a, R.id.codeTv);
        // The code is read from the server state, not from the screen, so this wait covers two
        // things: the server issuing the code and the screen answering with a toast.
        waitUntil(() -> server().state().lastCode(phone) != null && latestToast() != null);
        // A wrong code is a fixed six-digit string, which the second test expects to be refused.
        type(a, R.id.appCompatEditText, rightCode ? server().state().lastCode(phone) : "000000");
        tap(a, R.id.commitBtn);
        return a;
    }

    /** The resident form (what=0) with a picked ID photo, a name and an ID number. */
    private FillInUserActivity form(Intent started, String name, String id) {
        FillInUserActivity a = open(FillInUserActivity.class, started);
        assertEquals("填写住户信息", title(a));
        tap(a, R.id.appCompatImageView4);
        pickPhotos(a, photo());
        type(a, R.id.nameEt, name);
        type(a, R.id.idCardEt, id);
        return a;
    }

    /**
     * Builds the same params the password step hands to the form: str0 holds the password and str1
     * the phone. The SetPsw intent is the other way round, with the phone in str0.
     */
    private static Intent formIntent(String phone, String psw) {
        ParamsBean p = new ParamsBean();
        p.str0 = psw;
        p.str1 = phone;
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FillInUserActivity.class)
                .putExtra(com.briririx.baseframe.router.BaseRouter.PARAMS, p);
    }

    @Test
    public void aNewResidentRegistersAndLogsIn() {
        codeStep(PHONE, true);
        Intent toPsw = started(SetPswActivity.class);
        // what 1 is the value the code step sets when it opens the password screen during
        // registration, and the phone travels in str0.
        assertEquals(1, params(toPsw).what);
        assertEquals(PHONE, params(toPsw).str0);

        SetPswActivity psw = open(SetPswActivity.class, toPsw);
        type(psw, R.id.pswEt, "abc123");
        type(psw, R.id.pswREt, "abc124");
        // Confirmation differs from the password, so the screen refuses it locally with a toast
        // and opens nothing.
        tap(psw, R.id.commitBtn);
        assertEquals("两次输入的密码不一致", latestToast());
        assertTrue(nothingStarted());
        type(psw, R.id.pswREt, "abc123");
        tap(psw, R.id.commitBtn);
        Intent toForm = started(FillInUserActivity.class);

        FillInUserActivity form = form(toForm, "钱七", ID);
        // on the default (small) screen, with no keyboard shown, the form stays below its title bar
        int[] bar = new int[2];
        int[] content = new int[2];
        form.findViewById(R.id.appTitleBar).getLocationOnScreen(bar);
        form.findViewById(R.id.appContent).getLocationOnScreen(content);
        assertTrue(bar[1] >= 0 && content[1] >= bar[1] + form.findViewById(R.id.appTitleBar).getHeight());
        ((Spinner) form.findViewById(R.id.sexTv)).setSelection(1);
        // Runs pending main-looper work so the new spinner selection is in place before commit is
        // tapped.
        idle();
        tap(form, R.id.commitBtn);
        started(LoginActivity.class);
        assertEquals("注册成功", latestToast());
        // The stored record must show every field from the form, and sex "1" is what spinner
        // position 1 produced.
        Records.Resident r = server().state().residentByMobile(PHONE);
        assertEquals("钱七", r.name);
        assertEquals(ID, r.idcard);
        assertEquals("1", r.sex);
        assertEquals("abc123", r.password);
        // The stored photo path starts with files/, and stripping that prefix gives the name the
        // stub file store reads. A non-empty read shows that the picked photo was uploaded.
        assertTrue(server().files().read(r.photo.substring("files/".length())).length > 0);

        // The new password must work for login, and the local user must then carry the server's id
        // for the new resident.
        tap(loginForm(PHONE, "abc123"), R.id.commitBtn);
        started(NewMainActivity.class);
        assertEquals(r.id, DbHelper.getUser().getId());
    }

    @Test
    public void aWrongCodeOrATakenPhoneIsRefused() {
        codeStep("13912340002", false);
        // The wrong code is refused only by the server, so the test waits for the toast, and no
        // screen is started.
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertTrue(nothingStarted());

        LogonActivity a = launch(LogonActivity.class);
        // A seven-digit number fails the local phone check at once, so its toast is present
        // without any wait.
        type(a, R.id.phoneEt, "1391234");
        tap(a, R.id.codeTv);
        assertEquals("手机号码不正确", latestToast());
        // This number is already registered in the stub data, and only the server can refuse it,
        // hence the wait.
        type(a, R.id.phoneEt, "13800000002");
        tap(a, R.id.codeTv);
        waitUntil(() -> "手机号已注册".equals(latestToast()));
    }

    @Test
    public void theResidentFormChecksPhotoNameAndIdNumber() {
        // Name and ID number are valid here and no photo was picked, so the photo is the only
        // thing missing.
        FillInUserActivity bare = open(FillInUserActivity.class, formIntent("13912340003", "abc123"));
        type(bare, R.id.nameEt, "孙八");
        type(bare, R.id.idCardEt, ID);
        tap(bare, R.id.commitBtn);
        assertEquals("请选择图片", latestToast());

        // The form is filled with an empty name; the loop below sets each field per case.
        FillInUserActivity a = form(formIntent("13912340003", "abc123"), "", ID);
        // the name field keeps Chinese characters only, so a Latin name leaves it empty
        String[][] cases = {{"Tom", ID, "请输入姓名"}, {"孙八", "", "请输入身份证号码"},
                {"孙八", "110105194912310021", "请输入正确身份证号码"}};
        for (String[] c : cases) {
            type(a, R.id.nameEt, c[0]);
            type(a, R.id.idCardEt, c[1]);
            tap(a, R.id.commitBtn);
            assertEquals(c[2], latestToast());
            // Every case is refused before any request: no loading indicator shows.
            assertFalse(loadingShown());
        }
        // an ID number a resident already has: idCardRepeat refuses, register is not called
        type(a, R.id.nameEt, "孙八");
        // This number belongs to an existing stub resident. The refusal comes from a request, so
        // the test waits for loading to end and then checks that no resident was created for the
        // new phone.
        type(a, R.id.idCardEt, "440305198805123013");
        tap(a, R.id.commitBtn);
        waitUntil(() -> !loadingShown());
        assertEquals("身份证号码验证未通过", latestToast());
        assertTrue(nothingStarted());
        assertNull(server().state().residentByMobile("13912340003"));
    }
}
