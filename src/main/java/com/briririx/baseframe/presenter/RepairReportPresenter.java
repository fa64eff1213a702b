/*
 * Backs a repair report form in two steps: first the repair types are requested from
 * RepairReportModel, then a report is submitted with its type, id, time, remark and image list.
 * The model is built with this presenter and answers through the type and upload callbacks. Each
 * callback is dropped when no view is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.RepairReportContract;
import com.briririx.baseframe.model.RepairReportModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.RepairReportEntity;

import java.util.List;

public class RepairReportPresenter extends BasePresenter<RepairReportContract.View> implements RepairReportContract.Presenter {

    RepairReportContract.View view;
    RepairReportModel model;

    public RepairReportPresenter(RepairReportContract.View view) {
        this.view = view;
        this.model = new RepairReportModel(this);
    }

    @Override
    public RepairReportContract.View getView() {
        return view;
    }

    @Override
    public void requestRepairReportType() {
        model.requestRepairReportType();
    }

    @Override
    public void getRepairReportTypeSuccess(List<RepairReportEntity> s) {
        if (!isViewAttached()) {
            return;
        }
        view.getRepairReportTypeSuccess(s);
    }

    @Override
    public void getRepairReportTypeFail(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.getRepairReportTypeFail(ex);
    }

    @Override
    public void upRepairReport(String type, String id, String time, String remark, List<String> imgs) {
        // The arguments reach the model unchanged. Success comes back as a message string through
        // upSuccess, and failure as a BaseException through upFail.
        model.upRepairReport(type, id, time, remark, imgs);
    }

    @Override
    public void upSuccess(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.upSuccess(s);
    }

    @Override
    public void upFail(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.upFail(ex);
    }
}
