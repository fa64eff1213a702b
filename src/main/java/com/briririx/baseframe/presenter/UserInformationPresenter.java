/*
 * Requests the user's detail information through UserInformationModel, saves a received record
 * with DbHelper.saveUserIdInfo and then notifies the view, or forwards a BaseException on failure.
 * It does not extend BasePresenter, so it guards the view with null checks instead of
 * isViewAttached().
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.contract.UserInformationContract;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.model.UserInformationModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;

/**
 * @FileDescription 填写用户信息
 */
public class UserInformationPresenter implements UserInformationContract.Presenter {
    UserInformationModel model;
    UserInformationContract.View view;

    /**
     * With no view, saveUser still stores the record and failed does nothing.
     */
    public UserInformationPresenter() {
        model = new UserInformationModel();
    }

    public UserInformationPresenter(UserInformationContract.View view) {
        this.view = view;
        model = new UserInformationModel();
    }

    @Override
    public void requestInformation() {
        model.requestInformation(this);
    }

    @Override
    public void saveUser(DetailsInformationEntity d) {

        DbHelper.saveUserIdInfo(d);

        if (view != null)
            view.success();
    }

    @Override
    public void failed(BaseException be) {
        if (view != null)
            view.failed(be);
    }
}
