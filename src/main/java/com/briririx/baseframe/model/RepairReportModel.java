/*
 * Loads repair category types for the current village and submits a repair report for the current
 * staff member and room. Each outcome goes to the RepairReportPresenter held since construction.
 * Both requests are bound to presenter.getView() through bindAutoDispose.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.RepairReportContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.RepairReportEntity;
import com.briririx.baseframe.presenter.RepairReportPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairReportModel implements RepairReportContract.Model {

  RepairReportPresenter presenter;

  public RepairReportModel(RepairReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void requestRepairReportType() {
    Map<String, String> map = new HashMap<>();
    // A missing user record or village id sends villageid as "".
    map.put("villageid",
        App.getUserIds() != null && App.getUserIds().getVillageid() != null ? App.getUserIds()
            .getVillageid() : "");

    APIRequest.getInstance()
        .createApi(APIService.class)
        .repairReportType(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<List<RepairReportEntity>>() {
          @Override public void doOnNext(List<RepairReportEntity> list) {
            presenter.getRepairReportTypeSuccess(list);
          }

          @Override public void doOnError(BaseException be) {
            presenter.getRepairReportTypeFail(be);
          }
        });
  }

  @Override
  public void upRepairReport(String type, String id, String time, String remark, List<String> imgs) {
    Map<String, String> map = new HashMap<>();
    map.put("staffid", App.getCurrentUser().getId());
    // type and id travel separately, as "type" and "typeid".
    map.put("type", type);
    map.put("typeid", id);
    map.put("occur_time", time);
    map.put("remark", remark);
    // getUserIds() is not null-checked on this line, unlike in requestRepairReportType.
    map.put("roomid", App.getUserIds().getRoomid());
    // Joins the image paths with commas and no trailing comma: ["a.jpg", "b.jpg"] becomes
    // "a.jpg,b.jpg", a single path is sent as is, and an empty list gives "". imgs must be
    // non-null.
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < imgs.size(); i++) {
      builder.append(imgs.get(i));
      if (i < imgs.size() - 1) {
        builder.append(",");
      }
    }
    map.put("imgpaths", builder.toString());

    APIRequest.getInstance()
        .createApi(APIService.class)
        .upRepairReport(ARXUtils.jsonRequest(map))
        .compose(ARXUtils.threadScheduler())
        .as(presenter.getView().bindAutoDispose())
        .subscribe(new AppObserver<String>() {
          @Override public void doOnNext(String result) {
            presenter.upSuccess(result);
          }

          @Override public void doOnError(BaseException be) {
            // The exception object itself is passed on, so the presenter can read its details.
            presenter.upFail(be);
          }
        });
  }
}
