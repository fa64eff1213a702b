/*
 * Wraps three account requests: registering a new user, changing a password, and checking whether
 * an ID card number is already in use. The model holds no state. Each method takes the presenter
 * as an argument, uses its view for the disposal binding, and reports either the reply string or
 * the error description back to it.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.contract.FillInUserContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;

import java.util.HashMap;
import java.util.Map;

public class FillInUserModel implements FillInUserContract.Model {

    @Override
    public void register(
            String phone,
            String password,
            String userName,
            String IdNum,
            String userIMG,
            String sex,
            FillInUserContract.Presenter presenter
    ) {
        // Registration posts to the logon endpoint, with identifier fixed to "1" and the phone
        // number sent as username.
        Map map = new HashMap<>();
        map.put("identifier", "1");
        map.put("username", phone);
        map.put("password", password);
        map.put("name", userName);
        map.put("idcard", IdNum);
        // userIMG and sex are sent as the given strings with no check here, so any validation must
        // happen before this call.
        map.put("image", userIMG);
        map.put("sex", sex);

        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .logon(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        presenter.registerSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // Errors reach registerFail as description text only, not as the
                        // BaseException.
                        presenter.registerFail(be.getDesc());
                    }
                });
    }

    @Override
    public void changePsw(String name, String psw, FillInUserContract.Presenter presenter) {
        // Only username and password are sent. The reply string goes to changePswS and the error
        // description to changPswF.
        Map map = new HashMap<>();
        map.put("username", name);
        map.put("password", psw);

        APIRequest.getInstance().createApi(APIService.class)
                .changePsw(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        presenter.changePswS(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.changPswF(be.getDesc());
                    }
                });
    }

    @Override
    public void cardNumRepeat(String cardNum, FillInUserContract.Presenter presenter) {
        Map map = new HashMap<>();
        map.put("idcard", cardNum);
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .idCardRepeat(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        // Both outcomes go to cardNumReport: the reply string with true, or the
                        // error description with false. The presenter tells them apart by the flag
                        // alone.
                        presenter.cardNumReport(s, true);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.cardNumReport(be.getDesc(), false);
                    }
                });
    }
}
