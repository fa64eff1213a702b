/*
 * Sends updated profile fields for the current user and tells the presenter when the server
 * accepts them. upDataUser places staffid, mobile, pname and linkphone into a JSON request and
 * runs it through the shared thread scheduler and the view's auto-dispose binding. On success it
 * calls presenter.upSuccess without passing on the returned string.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.UserInfoContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.presenter.UserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModel implements UserInfoContract.Model {
    /**
     * Typed as the concrete UserInfoPresenter rather than the contract interface, so this model
     * works only with that class.
     */
    UserInfoPresenter presenter;
    public UserInfoModel(UserInfoPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void upDataUser(String mobile, String linkphone, String pname) {
        Map map = new HashMap();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("mobile", mobile);
        map.put("pname", pname);
        map.put("linkphone", linkphone);
        APIRequest.getInstance().createApi(APIService.class).improveUser(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        presenter.upSuccess();
                    }

                    @Override
                    public void doOnError(BaseException e) {


                    }
                });
    }
}
