/*
 * Submits a self-check report through SelfReportModel, which is given this presenter when
 * constructed and calls back with selfReportSuccess or selfReportFail. Those callbacks reach the
 * view only while isViewAttached() is true.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.SelfReportContract;
import com.briririx.baseframe.model.SelfReportModel;
import com.briririx.baseframe.net.BaseException;

/**
 * @FileDescription 自查上报提交
 */
public class SelfReportPresenter extends BasePresenter<SelfReportContract.View> implements SelfReportContract.Presenter {
    SelfReportContract.View view;
    SelfReportModel model;

    public SelfReportPresenter(SelfReportContract.View view) {
        this.view = view;
        model = new SelfReportModel(this);
    }

    @Override
    public SelfReportContract.View getView() {
        return view;
    }

    //自查上报提交
    @Override
    public void selfReport(String ctime, String temperature, String isbex, String isout, String isfamout, String isdiagnose, String other, String townorgcode) {
        // All eight string fields go to the model unchanged and in the same order; nothing is
        // checked here, so empty or null values reach the model exactly as given.
        model.selfReport(ctime,temperature,isbex,isout,isfamout,isdiagnose,other,townorgcode);
    }

    //自查提交上报成功
    @Override
    public void selfReportSuccess(String s) {
        if (!isViewAttached()) return;
        view.selfReportSuccess(s);
    }

    //自查提交上报失败
    @Override
    public void selfReportFail(BaseException be) {
        if (!isViewAttached()) return;
        view.selfReportFail(be);
    }
}
