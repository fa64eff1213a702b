/*
 * Submits a health self-report for the current user and forwards the result to the presenter
 * stored at construction. selfReport puts the given fields plus staffid into one JSON request and
 * runs it through the shared thread scheduler and the view's auto-dispose binding. It then calls
 * selfReportSuccess with the server string or selfReportFail with the BaseException.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.SelfReportContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;

import java.util.HashMap;
import java.util.Map;

public class SelfReportModel implements SelfReportContract.Model {
    SelfReportContract.Presenter presenter;
    public SelfReportModel(SelfReportContract.Presenter presenter){
        this.presenter=presenter;
    }
    /**
     * Every value is sent as the string it was given, with no checks here. staffid comes from
     * App.getCurrentUser(), so a user must be logged in before calling.
     */
    @Override
    public void selfReport(String ctime, String temperature, String isbex, String isout, String isfamout, String isdiagnose, String other, String org_code) {
        Map map = new HashMap();
        map.put("ctime",ctime);
        map.put("temperature",temperature);
        map.put("isbex",isbex);
        map.put("isout",isout);
        map.put("isfamout",isfamout);
        map.put("isdiagnose",isdiagnose);
        map.put("other",other);
        map.put("org_code",org_code);
        map.put("staffid", App.getCurrentUser().getId());
        APIRequest.getInstance().createApi(APIService.class).selfReport(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        presenter.selfReportSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.selfReportFail(e);
                    }
                });
    }
}
