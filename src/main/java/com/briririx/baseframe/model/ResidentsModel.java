/*
 * Loads the list of household members for the room stored in App.getUserIds() and reports it to
 * the presenter given at construction. getResidents sends roomid as a JSON request and runs it
 * through the shared thread scheduler and view-bound auto-dispose. It then calls presenter.success
 * with the list or presenter.failed with the error description.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.ResidentsContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.HouseKeeperListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResidentsModel implements ResidentsContract.Model {
    private  ResidentsContract.Presenter presenter;
    public ResidentsModel(ResidentsContract.Presenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void getResidents() {
        Map map = new HashMap();
        // App.getUserIds() must be set before this call; roomid is read from it on each call
        // rather than cached.
        map.put("roomid", App.getUserIds().getRoomid());
        APIRequest.getInstance().createApi(APIService.class).getHousekeeperList(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<HouseKeeperListEntity>>() {
                    @Override
                    public void doOnNext(List<HouseKeeperListEntity> s) {
                        presenter.success(s);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.failed(e.getDesc());
                    }
                });
    }
}
