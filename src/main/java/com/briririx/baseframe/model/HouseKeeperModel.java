/*
 * Fetches housekeeper categories and paged housekeeper lists for the current village, then passes
 * the results to the presenter given at construction. The category request uses a new AppObserver
 * on each call. List requests share one ApiObserver, created on the first call, that remembers the
 * last type so its refresh and load-more callbacks repeat the latest query. Every request is bound
 * to the presenter's view through bindAutoDispose, so presenter.getView() must be non-null
 * whenever a request is made.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.HouseKeeperContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.net.entity.HouseKeeperTypeEntity;
import com.briririx.baseframe.presenter.HouseKeeperPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseKeeperModel implements HouseKeeperContract.Model {

  HouseKeeperPresenter presenter;

  public HouseKeeperModel(HouseKeeperPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void requestHouseKeeperType() {
    // A missing user record or village id is sent as an empty villageid rather than being left
    // out.
    Map<String, String> map = new HashMap<>();
    map.put("villageid",
        App.getUserIds() != null && App.getUserIds().getVillageid() != null ? App.getUserIds()
            .getVillageid() : "");

    APIRequest.getInstance()
        .createApi(APIService.class)
        .houseKeeperType(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<List<HouseKeeperTypeEntity>>() {
          @Override public void doOnNext(List<HouseKeeperTypeEntity> list) {
            presenter.getHouseKeeperTypeSuccess(list);
          }

          @Override public void doOnError(BaseException be) {
            presenter.getHouseKeeperTypeFail(be);
          }
        });
  }

  ApiObserver<HouseKeeperEntity> api;
  String lastType;

  @Override
  public void requestHouseKeeperList(String type, int page, SmartRefreshLayout smartRefreshLayout) {
    // Assigned on every call, before the observer check, so a later refresh or load-more repeats
    // the newest type rather than the one from the first call.
    lastType = type;
    // The observer is created on the first call only and then reused. Its page callback
    // re-requests with the type of the last request.
    if (api == null) {
      // The anonymous observer keeps the layout from the first call, and its page callback passes
      // that layout on. Layouts given to later calls are not used by it.
      api = new ApiObserver<HouseKeeperEntity>(smartRefreshLayout) {
        @Override public void onNetRefresh(boolean isLoadMore, int page) {
          requestHouseKeeperList(lastType, page, smartRefreshLayout);
        }

        @Override public void doOnLoadMore(HouseKeeperEntity o) {
          presenter.addHouseKeeperList(o);
        }

        @Override public void doOnRefresh(HouseKeeperEntity o) {
          presenter.getHouseKeeperList(o);
        }

        @Override public void doOnError(BaseException e) {

        }
      };
    }
    // The observer gets the page number before the request is sent, so it already has it when the
    // response arrives.
    api.setReFresh(page);

    Map<String, String> map = new HashMap<>();
    String villageId =
        App.getUserIds() == null || App.getUserIds().getVillageid() == null ? ""
            : App.getUserIds().getVillageid();
    String unitId =
        App.getUserIds() == null || App.getUserIds().getUnitid() == null ? ""
            : App.getUserIds().getUnitid();
    map.put("villageid", villageId);
    // type goes in unchanged, and a null type is stored as a null value in the HashMap.
    map.put("type", type);
    // The page number travels under the key "rows", so page 2 is sent as "2".
    map.put("rows", page + "");
    map.put("unitid", unitId);

    APIRequest.getInstance()
        .createApi(APIService.class)
        .houseKeeperList(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(api);
  }
}
