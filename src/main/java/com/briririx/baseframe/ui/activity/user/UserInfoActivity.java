/*
 * Profile screen that shows the current user's details and lets the user edit the phone number and
 * emergency contact. initData attaches a UserInfoPresenter and a LogInPresenter, logs in again
 * with the stored credentials and fills the rows from App.getCurrentUser(). The title submit
 * button validates the input, saves it in name, phone and uPhone, and calls upDataUser. upSuccess
 * then logs in again, and logInSuccess refreshes the rows. The isFirst flag means the login from
 * initData only refreshes the screen, while any later successful login closes it.
 */
package com.briririx.baseframe.ui.activity.user;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FKeyBoardUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.LogInContract;
import com.briririx.baseframe.contract.UserInfoContract;
import com.briririx.baseframe.custom.LimitInputTextWatcher;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.presenter.LogInPresenter;
import com.briririx.baseframe.presenter.UserInfoPresenter;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;

public class UserInfoActivity extends BaseMvpActivity<BasePresenter> implements UserInfoContract.View, LogInContract.View {

    /**
     * Handles saving the profile; it is kept apart from the generic presenter type of the base
     * class.
     */
    private UserInfoPresenter presenter;

    @BindView(R.id.userNameSv)
    SettingView userNameSv;
    @BindView(R.id.userPhoneSv)
    SettingView userPhoneSv;
    @BindView(R.id.userGenderSv)
    SettingView userGenderSv;
    @BindView(R.id.userIdCardSv)
    SettingView userIdCardSv;
    @BindView(R.id.userRegisterDataSv)
    SettingView userRegisterDataSv;
    @BindView(R.id.userContactNameSv)
    SettingView userContactNameSv;
    @BindView(R.id.userContactPhoneSv)
    SettingView userContactPhoneSv;

    /**
     * Handles the re-logins that refresh App.getCurrentUser() at startup and after each save.
     */
    private LogInPresenter logInPresenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initUI() {
        setTopTitle("个人信息");
        setEndBtnText("提交");
        // A contact phone may be empty. The user's own phone is checked only when it differs from
        // the stored mobile. For example, an unchanged mobile with an empty contact phone calls
        // upDataUser(storedMobile, "", name).
        setTitleEndBtnListener(view -> {
            name = userContactNameSv.getContentText();
            phone = userContactPhoneSv.getContentText();
            uPhone = userPhoneSv.getContentText();

            // An unchanged own number skips the format check and is sent as the stored mobile.
            if (uPhone.equals(App.getCurrentUser().getMobile())) {
                if (StringTool.isMobileSimple(phone) || phone.equals("")) {
                    presenter.upDataUser(App.getCurrentUser().getMobile(), phone, name);
                } else {
                    FToastUtils.init().show("紧急联系人电话号码格式不正确");
                }
            } else {
                // A changed own number must pass isMobileSimple before the contact phone is
                // checked; the first check that fails shows its own toast and nothing is sent.
                if (StringTool.isMobileSimple(uPhone)) {
                    if (StringTool.isMobileSimple(phone) || phone.equals("")) {
                        presenter.upDataUser(uPhone, phone, name);
                    } else {
                        FToastUtils.init().show("紧急联系人电话号码格式不正确");
                    }
                } else {
                    FToastUtils.init().show("手机号码格式不正确");
                }
            }

        });
    }

    @Override
    protected void initData() {
        presenter = new UserInfoPresenter(this);
        presenter.attachView(this);

        logInPresenter = new LogInPresenter(this);
        logInPresenter.attachView(this);
        // This first login consumes isFirst, so its logInSuccess refreshes the screen without
        // closing it.
        logInPresenter.login(App.getCurrentUser().getMobile(), App.getCurrentUser().getPwd());

        // The rows are filled at once from the cached user, before the login result arrives.
        initUserData();
    }

    /**
     * 联系人修改，填写修改面板
     */
    @OnClick({R.id.userPhoneSv, R.id.userContactNameSv, R.id.userContactPhoneSv})
    void change(View view) {
        // A tap turns the tapped row into an editable field. The phone rows get a numeric keyboard
        // and an 11-character limit through setFilters, which replaces any earlier filters. The
        // contact name row gets a LimitInputTextWatcher with a limit of 8.
        switch (view.getId()) {
            case R.id.userPhoneSv:
                userPhoneSv.setHaveEt(true);
                userPhoneSv.getContentEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                userPhoneSv.getContentEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.userContactNameSv:
                userContactNameSv.setHaveEt(true);
                // addTextChangedListener adds a watcher rather than replacing one, so each tap on
                // this row attaches another watcher.
                userContactNameSv.getContentEditText().addTextChangedListener(new LimitInputTextWatcher(userContactNameSv.getContentEditText(), 8));
                break;
            case R.id.userContactPhoneSv:
                userContactPhoneSv.setHaveEt(true);
                userContactPhoneSv.getContentEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                userContactPhoneSv.getContentEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
    }

    /**
     * Set by the submit listener and read by upSuccess, so uPhone holds a value only after a
     * submit.
     */
    String name;
    String phone;
    String uPhone;

    private void initUserData() {
        userNameSv.setContentText(App.getCurrentUser().getName());
        userPhoneSv.setContentText(App.getCurrentUser().getMobile());
        // Only the value "1" shows the first label; every other value, including an empty one,
        // shows the second.
        userGenderSv.setContentText(App.getCurrentUser().getSex().equals("1") ? "女" : "男");
        userIdCardSv.setContentText(App.getCurrentUser().getIdcard());
        userRegisterDataSv.setContentText(App.getCurrentUser().getCreate_time());
        userContactNameSv.setContentText(App.getCurrentUser().getPname());
        userContactPhoneSv.setContentText(App.getCurrentUser().getLinkphone());
    }

    /**
     * Starts true so that only the login from initData leaves the screen open.
     */
    private boolean isFirst = true;

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void upSuccess() {
        // Compared with the stored mobile before the re-login updates the user. A changed number
        // logs in with the new phone and the stored password.
        if (!uPhone.equals(App.getCurrentUser().getMobile())) {
            logInPresenter.login(uPhone, App.getCurrentUser().getPwd());
        } else {
            logInPresenter.login(App.getCurrentUser().getMobile(), App.getCurrentUser().getPwd());
        }
        FToastUtils.init().show("保存成功");
        FKeyBoardUtils.hideInputForce(this);
    }

    @Override
    public void logInSuccess() {
        // Refreshes the rows from the user as updated by the login, then asks
        // UserInformationPresenter to request the information again.
        initUserData();
        new UserInformationPresenter().requestInformation(); //更新用户信息
        // Every success after the first, meaning each re-login after a save, closes the screen.
        if (!isFirst) {
            AppRouter.finish(this);
        }
        isFirst = false;
    }

    @Override
    public void logInFail(String s) {
        // A failed first login still clears the flag, so the next successful login closes the
        // screen.
        isFirst = false;

    }
}
