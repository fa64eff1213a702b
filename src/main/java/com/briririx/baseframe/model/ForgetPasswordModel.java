/*
 * Runs the two steps of password recovery: requesting a verification code for a username, then
 * checking the code the user enters. The model holds no state and gets the presenter with each
 * call, sending results back as success or fail callbacks.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.contract.ForgetPasswordContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordModel implements ForgetPasswordContract.Model{

    @Override
    public void getCode(String num, ForgetPasswordContract.Presenter presenter) {
        Map map = new HashMap<>();
        // Only the username is sent; the reply string goes to getCodeSuccess unchanged.
        map.put("username", num);
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .getCode(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        presenter.getCodeSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.getCodeFail(be.getDesc());
                    }
                });
    }

    @Override
    public void checkCode(String num, String code, ForgetPasswordContract.Presenter presenter) {
        Map map = new HashMap<>();
        map.put("username", num);
        map.put("code", code);
        // type is always sent as "2", together with the username and the entered code.
        map.put("type", "2");
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .checkCode(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        // The reply text is passed on as is; this model does not inspect it.
                        presenter.checkCodeSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        // The failure callback receives the exception's getMessage() value,
                        // whereas getCode passes getDesc().
                        presenter.checkCodeFail(e.getMessage());
                    }
                });
    }
}
