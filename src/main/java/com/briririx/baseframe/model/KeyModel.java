/*
 * Sends door-access requests for the current room and staff member: listing doors, opening a door,
 * creating, updating and cancelling temporary passwords, and fetching unlock banners. The model
 * holds no state. Each method takes the presenter it reports to and binds its request to that
 * presenter's view. getKeyList, openSesame and generatePassword report both outcomes through
 * presenter callbacks. cancelPassword shows toasts directly, and upDataGeneratePassword reports
 * failures only as a toast.
 */
package com.briririx.baseframe.model;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.KeyContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.KeyBannerEntity;
import com.briririx.baseframe.net.entity.KeyEntity;
import com.briririx.baseframe.net.entity.PasswordEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyModel implements KeyContract.Model {

  @Override public void getKeyList(KeyContract.Presenter presenter) {
    Map<String, String> map = new HashMap<>();
    // A missing user record sends an empty room id. App.getCurrentUser() has no such guard and must be
    // non-null for every request in this class.
    map.put("roomid", App.getUserIds() == null ? "" : App.getUserIds().getRoomid());
    map.put("staffid", App.getCurrentUser().getId());

    APIRequest.getInstance()
        .createApi(APIService.class)
        .getDoorList(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<List<KeyEntity>>() {
          @Override public void doOnNext(List<KeyEntity> list) {
            presenter.getKeyListSuccess(list);
          }

          @Override public void doOnError(BaseException be) {
            // Failures reach the presenter as the exception's getDesc() text, not as the exception
            // itself.
            presenter.getKeyListFailed(be.getDesc());
          }
        });
  }

  @Override public void openSesame(String id, KeyContract.Presenter presenter) {
    Map<String, String> map = new HashMap<>();
    map.put("roomid", App.getUserIds() == null ? "" : App.getUserIds().getRoomid());
    map.put("staffid", App.getCurrentUser().getId());
    // id is sent unchanged as deviceid.
    map.put("deviceid", id);

    APIRequest.getInstance()
        .createApi(APIService.class)
        .openSesame(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<Object>() {
          @Override public void doOnNext(Object o) {
            // The success payload is untyped and is passed on as its toString() text, so whatever
            // the server returns becomes the message.
            presenter.openSesameSuccess(o.toString());
          }

          @Override public void doOnError(BaseException be) {
            presenter.openSesameFailed(be.getDesc());
          }
        });
  }

  @Override public void generatePassword(String id, KeyContract.Presenter presenter) {
    Map<String, String> map = new HashMap<>();
    map.put("roomid", App.getUserIds() == null ? "" : App.getUserIds().getRoomid());
    map.put("staffid", App.getCurrentUser().getId());
    map.put("deviceid", id);

    APIRequest.getInstance()
        .createApi(APIService.class)
        .generatePassword(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<PasswordEntity>() {
          @Override public void doOnNext(PasswordEntity o) {
            presenter.getTempPasswordSuccess(o);
          }

          @Override public void doOnError(BaseException be) {
            presenter.getTempPasswordFailed(be.getDesc());
          }
        });
  }

  @Override public void upDataGeneratePassword(String id, String psw,
      KeyContract.Presenter presenter) {
    Map<String, String> map = new HashMap<>();
    map.put("roomid", App.getUserIds() == null ? "" : App.getUserIds().getRoomid());
    map.put("staffid", App.getCurrentUser().getId());
    // Here id is sent as temporarySingle rather than deviceid, and psw is sent as validValue.
    map.put("temporarySingle", id);
    map.put("validValue", psw);

    APIRequest.getInstance()
        .createApi(APIService.class)
        .upDataGeneratePassword(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<PasswordEntity>() {
          @Override public void doOnNext(PasswordEntity o) {
            presenter.upDataTempPasswordSuccess(o);
          }

          @Override public void doOnError(BaseException be) {
            // Failures here become a toast instead of a presenter call, so the presenter is told
            // only about success.
            FToastUtils.init().show(be.getDesc());
          }
        });
  }

  /**
   * The presenter is used only to bind the request to its view; both outcomes are shown as toasts.
   */
  public void cancelPassword(String id, KeyContract.Presenter presenter) {
    Map<String, String> map = new HashMap<>();
    map.put("roomid", App.getUserIds() == null ? "" : App.getUserIds().getRoomid());
    map.put("staffid", App.getCurrentUser().getId());
    map.put("temporarySingle", id);

    APIRequest.getInstance()
        .createApi(APIService.class)
        .cancelPassword(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<Object>() {
          @Override public void doOnNext(Object o) {
            // The reply text is compared with a fixed server message. On an exact match a fixed
            // replacement toast is shown; otherwise the server's own text is shown as is.
            if (o.toString().equals("删除成功")) {
              FToastUtils.init().show("取消成功");
            } else {
              FToastUtils.init().show(o.toString());
            }
          }

          @Override public void doOnError(BaseException be) {
            FToastUtils.init().show(be.getDesc());
          }
        });
  }

  /**
   * Fetches banner entries for the village and hands the list to presenter.getDoorBannerSuccess.
   */
  public void doorBanner(KeyContract.Presenter presenter) {
    Map<String, String> map = new HashMap<>();
    map.put("villageid",
        App.getUserIds() != null && App.getUserIds().getVillageid() != null ? App.getUserIds()
            .getVillageid() : "");
    // Unlike the other requests, staffid here comes from App.getUserIds().getId() rather than
    // App.getCurrentUser(). It is empty when either the user record or the id is missing.
    map.put("staffid",
        App.getUserIds() != null && App.getUserIds().getId() != null ? App.getUserIds().getId()
            : "");

    APIRequest.getInstance()
        .createApi(APIService.class)
        .unlockingBanner(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<List<KeyBannerEntity>>() {
          @Override public void doOnNext(List<KeyBannerEntity> banners) {
            presenter.getDoorBannerSuccess(banners);
          }

          @Override public void doOnError(BaseException be) {
          }
        });
  }
}
