/*
 * Signs a user in with a phone number and password. It hands the first returned user record, with
 * the password attached, to the presenter, and reports failures to loginFail as the exception's
 * description.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.contract.LogInContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.UserEntity;
import com.briririx.baseframe.presenter.LogInPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogInModel implements LogInContract.Model {

  public void logIn(String phone, String psw, LogInPresenter presenter) {
    Map<String, String> map = new HashMap<>();
    map.put("username", phone);
    map.put("password", psw);
    // identifier is always sent as the fixed value "1".
    map.put("identifier", "1");
    APIRequest.getInstance()
        .createApi(APIService.class)
        .login(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<List<UserEntity>>() {
          @Override public void doOnNext(List<UserEntity> userEntities) {
            // Only the first entry is used. An empty list calls neither logInSuccess nor
            // loginFail.
            if (userEntities.size() > 0) {
              UserEntity entity = userEntities.get(0);
              // Copies the password passed in onto the entity before the entity reaches the
              // presenter.
              entity.setPwd(psw);
              presenter.logInSuccess(entity);
            }
          }

          @Override public void doOnError(BaseException be) {
            presenter.loginFail(be.getDesc());
          }
        });
  }
}
