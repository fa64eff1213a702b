/*
 * Sends the current user's residence requests to the server and hands each result back to the
 * presenter passed in. The requests are saving an address, listing addresses, fetching one
 * address's details, unbinding one and switching the bound room. Every method builds a HashMap of
 * request fields, wraps it with ARXUtils.jsonRequest and calls the matching APIService endpoint.
 * It then applies ARXUtils.threadScheduler and binds the subscription to the presenter's view
 * through bindAutoDispose. The class keeps no state of its own; the presenter is supplied per
 * call, and its getView() is read at call time.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.ResidenceContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResidenceModel implements ResidenceContract.Model {


    /**
     * Posts all the address fields plus staffid from App.getCurrentUser(), so a user must be
     * logged in. Both outcomes go to presenter.saveState: the server's returned string with true
     * on success, or the error's description with false on failure, so the presenter tells them
     * apart only by the flag.
     */
    @Override
    public void saveAddressInfo(String type, String org_code, String villageid, String buildid, String unitid, String roomid, String pname, String linkphone,ResidenceContract.Presenter presenter) {
        Map map = new HashMap();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("type", type);
        map.put("org_code", org_code);
        map.put("villageid", villageid);
        map.put("buildid", buildid);
        map.put("unitid", unitid);
        map.put("roomid", roomid);
        map.put("pname", pname);
        map.put("linkphone", linkphone);
        APIRequest.getInstance().createApi(APIService.class).saveAddressInfo(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String data) {
                        presenter.saveState(data,true);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.saveState(e.getDesc(),false);
                    }
                });
    }
    /**
     * Fetches the addresses bound to the current staffid. The whole list, which may be empty, goes
     * to getAddressSuccess. Failures pass the BaseException itself to getAddressFail rather than
     * just its description.
     */
    @Override
    public void requestAddress(ResidenceContract.Presenter presenter) {
        Map map = new HashMap();
        map.put("staffid", App.getCurrentUser().getId());
        APIRequest.getInstance().createApi(APIService.class).addressInfoList(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<ResidenceEntityCopy>>() {
                    @Override
                    public void doOnNext(List<ResidenceEntityCopy> entity) {
                        presenter.getAddressSuccess(entity);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.getAddressFail(e);
                    }
                });
    }

    /**
     * Looks up one address by id; the server replies with a list, but only its first element is
     * passed on.
     */
    @Override
    public void requestAddressDetails(String id,ResidenceContract.Presenter presenter) {
        Map map = new HashMap();
        map.put("id", id);
        APIRequest.getInstance().createApi(APIService.class).addressInfo(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<ResidenceEntity>>() {
                    @Override
                    public void doOnNext(List<ResidenceEntity> entity) {
                        // An empty list is reported through the failure path with a fixed message
                        // instead of as a success. This way getAddressDetailsSuccess is only
                        // reached with an element, and network errors use the same failure method
                        // with the error description.
                        if (entity.size()>0){
                            presenter.getAddressDetailsSuccess(entity.get(0));
                        }else{
                            presenter.getAddressDetailsFail("无数据");
                        }
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.getAddressDetailsFail(e.getDesc());
                    }
                });
    }

    /**
     * Unbinds the address with the given id; the server's message string goes to
     * removeAddressSuccess.
     */
    @Override
    public void removeAddress(String id,ResidenceContract.Presenter presenter) {
        Map map = new HashMap();
        map.put("id", id);
        APIRequest.getInstance().createApi(APIService.class).unBindAddress(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String entity) {
                        presenter.removeAddressSuccess(entity);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.removeAddressFail(e);
                    }
                });
    }

    /**
     * Moves the current user's binding from originalRoomID to newRoomID, with staffid taken from
     * the logged-in user.
     */
    @Override
    public void switchBindAddress(String originalRoomID, String newRoomID,ResidenceContract.Presenter presenter) {
        Map map = new HashMap();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("originalRoomID", originalRoomID);
        map.put("newRoomID", newRoomID);
        APIRequest.getInstance().createApi(APIService.class).switchBindAddress(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String entity) {
                        // newRoomID is captured from the call and passed back with the server
                        // message, so the presenter learns which room is now bound without keeping
                        // its own copy of the request.
                        presenter.switchBindAddressSuccess(entity,newRoomID);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.switchBindAddressFail(e);
                    }
                });
    }
}
