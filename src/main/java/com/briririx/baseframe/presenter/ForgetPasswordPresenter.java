/*
 * Runs the two steps of password recovery: sending a verification code to a phone, then checking
 * the code the user enters. Both requests go to ForgetPasswordModel with this presenter passed
 * along. The model answers with a message string through the success or fail callback, which is
 * forwarded to the view only while it is attached. Nothing here makes getCode run before
 * checkCode.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.ForgetPasswordContract;
import com.briririx.baseframe.model.ForgetPasswordModel;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    private ForgetPasswordContract.View view;
    private ForgetPasswordModel model;

    public ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        this.view = view;
        model = new ForgetPasswordModel();
    }

    @Override
    public ForgetPasswordContract.View getView() {
        return view;
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    @Override
    public void getCode(String phone) {
        // The phone is passed on without a format check.
        model.getCode(phone, this);
    }

    @Override
    public void getCodeSuccess(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.getCodeSuccess(s);
    }

    @Override
    public void getCodeFail(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.getCodeFail(s);
    }

    /**
     * 校验验证码
     *
     * @param phone
     * @param code
     */
    @Override
    public void checkCode(String phone, String code) {
        model.checkCode(phone, code, this);
    }

    @Override
    public void checkCodeSuccess(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.checkCodeSuccess(s);
    }

    @Override
    public void checkCodeFail(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.checkCodeFail(s);
    }
}
