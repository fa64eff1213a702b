/*
 * Loads paged repair-report lists for the current staff member and room. The constructor fixes the
 * flag used by the observer's refresh and load-more callbacks. getList reuses that one observer
 * for every page, and the observer routes refresh results to presenter.refresh, load-more results
 * to loadMore and errors to error.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.ProgressCenterListContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class ProgressCenterListModel implements ProgressCenterListContract.Model {


  ProgressCenterListContract.Presenter presenter;
  ApiObserver<ProgressCenterEntity> apiObserver;

  public ProgressCenterListModel(final String flag, SmartRefreshLayout srl,
      ProgressCenterListContract.Presenter presenter) {
    this.presenter = presenter;
    apiObserver = new ApiObserver<ProgressCenterEntity>(srl) {
      @Override public void onNetRefresh(boolean isLoadMore, int page) {
        // Uses the flag captured at construction, not the flag given to the latest getList call.
        getList(flag, page);
      }

      @Override public void doOnLoadMore(ProgressCenterEntity progressCenterEntity) {
        presenter.loadMore(progressCenterEntity);
      }

      @Override public void doOnRefresh(ProgressCenterEntity progressCenterEntity) {
        presenter.refresh(progressCenterEntity);
      }

      @Override public void doOnError(BaseException e) {
        presenter.error(e);
      }
    };
  }

  @Override public void getList(String flag, int page) {
    // The observer gets the page before the request is sent, so it already has it when the
    // response arrives.
    apiObserver.setReFresh(page);
    Map<String, String> map = new HashMap<>();
    map.put("staffid", App.getCurrentUser().getId());

    // getUserIds() is not null-checked on this line, so it must be set before any request.
    map.put("roomid", App.getUserIds().getRoomid());
    // "3" is sent as an empty flag, and any other value passes unchanged; flag must be non-null.
    map.put("flag", flag.equals("3") ? "" : flag);
    map.put("rows", page + "");

    APIRequest.getInstance()
        .createApi(APIService.class)
        .repairReportList(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getContentView().bindAutoDispose())
        .subscribe(apiObserver);
  }
}
