/*
 * Requests a verification code for a phone number and checks a submitted code. Each call reports
 * to the LogonPresenter passed into it and binds the request to that presenter's view.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.contract.LogonContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.presenter.LogonPresenter;

import java.util.HashMap;
import java.util.Map;

public class LogonModel implements LogonContract.Model {

  public void getCode(String phone, LogonPresenter presenter) {

    Map<String, String> map = new HashMap<>();
    map.put("username", phone);
    APIRequest.getInstance().createApi(APIService.class)
        .sendCode(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<String>() {
          @Override public void doOnNext(String s) {
            // Success and failure both go to getCodeResult, so the presenter gets a text message
            // either way and cannot tell them apart from the call alone. On error the text is the
            // exception's getMessage().
            presenter.getCodeResult(s);
          }

          @Override public void doOnError(BaseException e) {
            presenter.getCodeResult(e.getMessage());
          }
        });
  }

  public void checkCode(String phone, String code, String type, LogonPresenter presenter) {

    Map<String, String> map = new HashMap<>();
    map.put("username", phone);
    map.put("code", code);
    // type is passed through unchanged; the model does not check it.
    map.put("type", type);

    APIRequest.getInstance().createApi(APIService.class)
        .checkCode(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<String>() {
          @Override public void doOnNext(String s) {
            // The boolean gives the outcome: true with the server's text on success, false with
            // the exception's getMessage() text on failure.
            presenter.logonResult(s, true);
          }

          @Override public void doOnError(BaseException e) {
            presenter.logonResult(e.getMessage(), false);
          }
        });
  }
}
