/*
 * Edits the profile screen and checks both the server's resident record and the stored current
 * user. Rows are SettingViews: type() taps a row before setting its edit text, and submit() taps
 * the title bar's end button. After a save, the stored user carries the new phone, the new contact
 * and the password, as the test's check of logging in again shows.
 */
package com.briririx.baseframe.user;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.ui.activity.user.UserInfoActivity;

import org.junit.Test;

import stubserver.Records;

import static org.junit.Assert.assertEquals;

/** The profile screen: shows the stored user, edits phone and emergency contact, saves and logs in again. */
public class ProfileTest extends UserSupport {

    private UserInfoActivity screen;

    /**
     * The row is tapped first, as a user would, then its edit text is set directly.
     */
    private void type(int rowId, String text) {
        SettingView row = screen.findViewById(rowId);
        tap(row);
        row.getContentEditText().setText(text);
    }

    private String row(int rowId) {
        return ((SettingView) screen.findViewById(rowId)).getContentText();
    }

    private void submit() {
        tap(screen, R.id.appTitleEndBtn);
    }

    @Test
    public void savesTheEditedPhoneAndContactAndLogsInAgain() {
        Records.Resident r = loginNew("402");
        screen = launch(UserInfoActivity.class);
        assertEquals(r.name, row(R.id.userNameSv));
        assertEquals(r.mobile, row(R.id.userPhoneSv));
        assertEquals("男", row(R.id.userGenderSv));
        assertEquals(r.idcard, row(R.id.userIdCardSv));
        // This is the create_time newResident gives every resident.
        assertEquals("2024-06-01 08:00:00", row(R.id.userRegisterDataSv));
        // Keeps all but the first three digits, so a "137…" number becomes "136…" with the same
        // tail.
        String newPhone = "136" + r.mobile.substring(3);
        type(R.id.userPhoneSv, newPhone);
        type(R.id.userContactNameSv, "王小明");
        type(R.id.userContactPhoneSv, "13912345678");
        submit();
        waitUntil(screen::isFinishing);
        assertEquals("保存成功", latestToast());
        // r is the server's own record, so a save shows on it directly.
        assertEquals(newPhone, r.mobile);
        assertEquals("王小明", r.pname);
        assertEquals("13912345678", r.linkphone);
        // logged in again with the new phone and the stored password: the stored user follows
        assertEquals(newPhone, App.getCurrentUser().getMobile());
        assertEquals("王小明", App.getCurrentUser().getPname());
        assertEquals("13912345678", App.getCurrentUser().getLinkphone());
        assertEquals("123456", App.getCurrentUser().getPwd());
    }

    @Test
    public void badPhonesAreRefused() {
        Records.Resident r = loginNew("402");
        screen = launch(UserInfoActivity.class);
        type(R.id.userContactNameSv, "Tom王小明abc一二三四五六");
        // The contact name keeps Chinese characters only and at most eight: the Latin letters drop
        // out and the ninth character, "六", is cut.
        assertEquals("王小明一二三四五", row(R.id.userContactNameSv));
        type(R.id.userContactPhoneSv, "1391234");
        submit();
        assertEquals("紧急联系人电话号码格式不正确", latestToast());
        // Clearing the contact phone lets the check reach the user's own phone, and "2380000000"
        // fails it.
        type(R.id.userContactPhoneSv, "");
        type(R.id.userPhoneSv, "2380000000");
        submit();
        assertEquals("手机号码格式不正确", latestToast());
        // Neither submit saved: the server's pname stays empty and the stored mobile is unchanged.
        assertEquals("", r.pname);
        assertEquals(r.mobile, App.getCurrentUser().getMobile());
    }
}
