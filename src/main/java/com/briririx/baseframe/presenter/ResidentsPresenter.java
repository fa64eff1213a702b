/*
 * Fetches the residents list through ResidentsModel, which receives this presenter at construction
 * and reports back through success or failed. Both callbacks pass their result directly to the
 * view given to the constructor, without an isViewAttached() check.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.ResidentsContract;
import com.briririx.baseframe.model.ResidentsModel;
import com.briririx.baseframe.net.entity.HouseKeeperListEntity;

import java.util.List;

public class ResidentsPresenter extends BasePresenter<ResidentsContract.View> implements ResidentsContract.Presenter {

    private ResidentsContract.View view;
    private  ResidentsContract.Model model;

    public ResidentsPresenter(ResidentsContract.View view) {
        this.view=view;
        model=new ResidentsModel(this);
    }

    @Override
    public void getResidents() {
        // Takes no arguments because the model already holds this presenter, so the list or error
        // message returns through success or failed.
        model.getResidents();
    }

    @Override
    public ResidentsContract.View getView() {
        return view;
    }

    @Override
    public void success(List<HouseKeeperListEntity> list) {
        view.success(list);
    }

    @Override
    public void failed(String msg) {
        view.failed(msg);
    }
}
