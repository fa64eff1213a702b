/*
 * Handles phone-and-password login. checkEdit validates the input and, for each problem, shows a
 * toast and reports the failure to the view. Only a well-formed request reaches LogInModel. On
 * success the user is stored through DbHelper before the view is told. login sends the request
 * without any validation.
 */
package com.briririx.baseframe.presenter;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.LogInContract;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.model.LogInModel;
import com.briririx.baseframe.net.entity.UserEntity;
import com.briririx.baseframe.tools.StringTool;

public class LogInPresenter extends BasePresenter<LogInContract.View> implements LogInContract.Presenter {

    private final LogInContract.View view;
    private final LogInModel model;

    public LogInPresenter(LogInContract.View view) {
        this.view = view;
        model = new LogInModel();
    }

    public void checkEdit(String phone, String psw) {
        if (!isViewAttached()) {
            return;
        }
        // The checks run in order, so only the first problem is reported. Example: an empty phone
        // with any password gives the phone prompt. A well-formed phone with an empty password
        // gives the password prompt.
        if (StringTool.isEmpty(phone)) {
            FToastUtils.init().showLong("请输入手机号码");
            view.logInFail("请输入手机号码");
        } else if (StringTool.isEmpty(psw)) {
            FToastUtils.init().showLong("请输入密码");
            view.logInFail("请输入密码");
        } else if (StringTool.isMobileSimple(phone)) {
            model.logIn(phone, psw, this);
        } else {
            FToastUtils.init().showLong("手机号码格式不正确");
            view.logInFail("手机号码格式不正确");
        }
    }

    public void login(String phone, String psw) {
        model.logIn(phone,psw,this);
    }

    /**
     * 登录成功
     *
     * @param user
     */
    public void logInSuccess(UserEntity user) {
        saveUser(user);
    }

    /**
     * 缓存用户
     *
     * @param user
     */
    public void saveUser(UserEntity user) {
        // The user is saved before the view is notified, so it is already in the database when the
        // view's logInSuccess runs.
        DbHelper.saveUser(user);
        view.logInSuccess();
    }

    /**
     * Neither this method nor saveUser checks whether the view is attached.
     */
    public void loginFail(String s) {
        view.logInFail(s);
    }

    @Override
    public LogInContract.View getView() {
        return view;
    }
}
