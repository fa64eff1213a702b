/*
 * Loads paged visitor records for the current staff member and room. Each request is filtered by a
 * record type fixed at construction and by optional range or date values given on that call. A
 * single ApiObserver built in the constructor handles every response. It sends refresh results to
 * presenter.onRefresh and load-more results to onLoadMore, passing the entity's getMes() content,
 * and sends errors to onError as message text.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.InviteRecordContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.InviteRecordEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class InviteRecordModel implements InviteRecordContract.Model {

  InviteRecordContract.Presenter presenter;
  int type;
  SmartRefreshLayout srl;

  public InviteRecordModel(int type, SmartRefreshLayout srl,
      InviteRecordContract.Presenter presenter) {
    this.presenter = presenter;
    this.type = type;
    this.srl = srl;
    // One observer is built per model and reused by every request. Its page callback re-requests
    // with the filter of the last request.
    apiObserver = new ApiObserver<InviteRecordEntity>(srl) {
      @Override public void onNetRefresh(boolean isLoadMore, int page) {
        requestVisitorRecord(page, lastFilter);
      }

      @Override public void doOnLoadMore(InviteRecordEntity o) {
        presenter.onLoadMore(o.getMes());
      }

      @Override public void doOnRefresh(InviteRecordEntity o) {
        presenter.onRefresh(o.getMes());
      }

      @Override public void doOnError(BaseException e) {
        presenter.onError(e.getMessage());
      }
    };
  }

  @Override public void requestVisitorRecord(int page, String... filter) {
    // Saved before the request, so the observer's page callback repeats the same filter.
    lastFilter = filter;
    apiObserver.setReFresh(page);
    Map<String, String> map = new HashMap<>();
    map.put("staffid", App.getCurrentUser().getId());
    // Type 3 sends an empty flag, and any other value is sent as its decimal text, so type 1
    // becomes "1".
    map.put("flag", type == 3 ? "" : type + "");
    map.put("rows", page + "");
    // filter[3] chooses the key pair. When it is non-null, filter[0] and filter[1] go out as
    // rangestart and rangeend; when it is null, they go out as datestart and dateend. A non-empty
    // filter must hold at least four entries. For {"a", "b", null, "x"}, the range keys get "a"
    // and "b" and both date keys get "".
    map.put("rangestart", filter != null && filter.length > 0 && filter[3] != null
        && filter[0] != null ? filter[0] : "");
    map.put("rangeend", filter != null && filter.length > 0 && filter[3] != null
        && filter[1] != null ? filter[1] : "");
    map.put("datestart", filter != null && filter.length > 0 && filter[3] == null
        && filter[0] != null ? filter[0] : "");
    map.put("dateend", filter != null && filter.length > 0 && filter[3] == null && filter[1] != null
        ? filter[1] : "");
    // filter[2] is the optional type. With no filter arguments, every filter key, this one
    // included, is sent as "".
    map.put("type", filter != null && filter.length > 0 && filter[2] != null ? filter[2] : "");
    // getUserIds() is not null-checked on this line, so it must be set before a request.
    map.put("roomid", App.getUserIds().getRoomid());

    APIRequest.getInstance()
        .createApi(APIService.class)
        .visitorRecord(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(apiObserver);
  }

  ApiObserver<InviteRecordEntity> apiObserver;
  String[] lastFilter;
}
