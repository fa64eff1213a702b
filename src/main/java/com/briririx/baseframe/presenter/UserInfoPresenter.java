/*
 * Sends an updated mobile number, link phone and name to UserInfoModel, which was built with this
 * presenter and signals completion through upSuccess. The view is told only while isViewAttached()
 * is true, and no failure callback is declared in this class.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.UserInfoContract;
import com.briririx.baseframe.model.UserInfoModel;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    UserInfoContract.View view;
    UserInfoModel model;

    public UserInfoPresenter(UserInfoContract.View view) {
        this.view = view;
        // The model holds this presenter from construction, so upDataUser forwards only mobile,
        // linkphone and pname.
        model = new UserInfoModel(this);
    }

    @Override
    public void upDataUser(String mobile, String linkphone, String pname) {
        // Argument order is kept as mobile, then linkphone, then pname.
        model.upDataUser(mobile, linkphone, pname);
    }

    @Override
    public void upSuccess() {
        if (!isViewAttached()) return;
        view.upSuccess();
    }

    @Override
    public UserInfoContract.View getView() {
        return view;
    }
}
