/*
 * Pages through the current user's temperature records for a time range, driving a
 * SmartRefreshLayout for pull-to-refresh and load-more. requestRecord sends starttime, endtime,
 * staffid and the page. The one ApiObserver it keeps routes responses to presenter.refresh or
 * presenter.loadMore and errors to presenter.error. lastStart and lastEnd are the state shared
 * between requestRecord and the observer's onNetRefresh callback, which is how a refresh started
 * by the layout repeats the latest range.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.TemperatureRecordContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.TemperatureEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TemperatureRecordModel implements TemperatureRecordContract.Model {

    TemperatureRecordContract.Presenter presenter;

    ApiObserver<TemperatureEntity> apiObserver;
    /**
     * Overwritten on every requestRecord call before the request is sent, so a layout-triggered
     * refresh uses the most recent range, not the first one.
     */
    String lastStart;
    String lastEnd;

    public TemperatureRecordModel(TemperatureRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestRecord(String starttime, String endtime, SmartRefreshLayout srl, int page) {
        Map map = new HashMap<>();
        map.put("starttime", starttime);
        map.put("endtime", endtime);
        map.put("staffid", App.getCurrentUser().getId());
        // The page number is sent under the key rows as a string, for example page 2 becomes "2".
        map.put("rows", page + "");
        lastStart = starttime;
        lastEnd = endtime;
        // The observer is built only once and reused by later calls. Its onNetRefresh re-requests
        // with the starttime and endtime of the last call.
        if (apiObserver == null) {
            apiObserver = new ApiObserver<TemperatureEntity>(srl) {

                @Override
                public void onNetRefresh(boolean isAutoRefresh, int page) {
                    requestRecord(lastStart, lastEnd, srl, page);
                }

                @Override
                public void doOnLoadMore(TemperatureEntity data) {
                    presenter.loadMore(data);

                }

                @Override
                public void doOnRefresh(TemperatureEntity data) {
                    presenter.refresh(data);
                }

                @Override
                public void doOnError(BaseException e) {
                    presenter.error();
                }
            };
        }
        // The page is handed to the reused observer on every call before subscribing, because the
        // same instance serves each page. That instance keeps the srl from the first call, both as
        // its constructor argument and inside onNetRefresh.
        apiObserver.setReFresh(page);

        APIRequest.getInstance().createApi(APIService.class).temperatureRecord(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(apiObserver);
    }

}
