/*
 * Drives a housekeeper screen: the view first requests the housekeeper types, then a list for a
 * chosen type. Requests go to HouseKeeperModel, which is built with this presenter. The model
 * answers through the type callbacks and through getHouseKeeperList and addHouseKeeperList. Each
 * answer is dropped when no view is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.HouseKeeperContract;
import com.briririx.baseframe.model.HouseKeeperModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.net.entity.HouseKeeperTypeEntity;

import java.util.List;

public class HouseKeeperPresenter extends BasePresenter<HouseKeeperContract.View> implements HouseKeeperContract.Presenter {

    HouseKeeperContract.View view;
    HouseKeeperModel model;

    public HouseKeeperPresenter(HouseKeeperContract.View view) {
        this.view = view;
        this.model = new HouseKeeperModel(this);
    }

    @Override
    public HouseKeeperContract.View getView() {
        return view;
    }

    @Override
    public void requestHouseKeeperType() {
        model.requestHouseKeeperType();
    }

    @Override
    public void getHouseKeeperTypeSuccess(List<HouseKeeperTypeEntity> list) {
        if (!isViewAttached()) {
            return;
        }
        view.getHouseKeeperTypeSuccess(list);
    }

    @Override
    public void getHouseKeeperTypeFail(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.getHouseKeeperTypeFail(ex);
    }

    @Override
    public void requestHouseKeeperList(String type) {
        // Reads the refresh layout from the view at call time and passes it with a fixed 0. There
        // is no attachment check here, so the view must be set and able to supply getSm when this
        // runs.
        model.requestHouseKeeperList(type, 0, view.getSm());
    }

    @Override
    public void getHouseKeeperList(HouseKeeperEntity list) {
        if (!isViewAttached()) {
            return;
        }
        view.getHouseKeeperList(list);
    }

    @Override
    public void addHouseKeeperList(HouseKeeperEntity list) {
        if (!isViewAttached()) {
            return;
        }
        view.addHouseKeeperList(list);
    }
}
