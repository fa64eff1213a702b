/*
 * Loads temperature records for a time range through TemperatureRecordModel, which holds this
 * presenter, and through the SmartRefreshLayout passed to the constructor. Results come back as
 * refresh or loadMore and go straight to the view without an attachment check.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.TemperatureRecordContract;
import com.briririx.baseframe.model.TemperatureRecordModel;
import com.briririx.baseframe.net.entity.TemperatureEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemperatureRecordPresenter extends BasePresenter<TemperatureRecordContract.View> implements TemperatureRecordContract.Presenter {
    TemperatureRecordContract.View view;
    TemperatureRecordModel model;
    SmartRefreshLayout smartRefreshLayout;

    public TemperatureRecordPresenter(TemperatureRecordContract.View view, SmartRefreshLayout smartRefreshLayout) {
        this.view = view;
        model = new TemperatureRecordModel(this);
        // Stored so that every requestRecord call can hand the same layout to the model.
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public TemperatureRecordContract.View getView() {
        return view;
    }

    @Override
    public void requestRecord(String stime, String etime) {
        // Each call passes the stored layout and a literal 0 as the final argument, whatever the
        // requested range.
        model.requestRecord(stime, etime, smartRefreshLayout, 0);
    }

    @Override
    public void loadMore(TemperatureEntity entity) {
        view.loadMore(entity);
    }

    @Override
    public void refresh(TemperatureEntity entity) {
        view.refresh(entity);
    }

    @Override
    public void error() {

    }

}
