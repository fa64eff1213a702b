/*
 * Model side of a visitor invitation screen: it loads invitation types and a
 * province/city/district tree, walks a community, building, unit, room and resident cascade, and
 * submits either an invitation or a foreign worker entry. Each call builds the APIService through
 * APIRequest, runs the request on an IO thread and delivers on the main thread via
 * ARXUtils.threadScheduler, and binds the subscription to the view's lifetime through
 * bindAutoDispose. Results go back only through presenter callbacks. The two submissions report
 * failures, while the lookups drop errors and leave the presenter uncalled. The only state is the
 * cached province tree.
 */
package com.briririx.baseframe.model;

import com.google.gson.Gson;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.VisitorInvitationContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.RoomEntity;
import com.briririx.baseframe.net.entity.BuildEntity;
import com.briririx.baseframe.net.entity.CommunityEntity;
import com.briririx.baseframe.net.entity.InvitationSortEntity;
import com.briririx.baseframe.net.entity.ProvinceEntity;
import com.briririx.baseframe.net.entity.ResidentEntity;
import com.briririx.baseframe.net.entity.UnitEntity;
import com.briririx.baseframe.net.entity.VisitorAddUserEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method takes the presenter per call and holds no reference to it; presenter.getView() is
 * read at call time, so the view must exist when a request starts.
 */
public class VisitorInvitationModel implements VisitorInvitationContract.Model {
    /**
     * Stays true until the first province request succeeds, so a failed or still pending request
     * means the next requestPCD call goes to the network again.
     */
    private boolean isFirstGetPCD = true;
    /**
     * Holds the province tree from the first successful getPCD response and is served to later
     * callers instead of a new request; it is not read while isFirstGetPCD is still true.
     */
    private ProvinceEntity provinceEntity = null;

    @Override
    public void requestSort(VisitorInvitationContract.Presenter presenter) {
        // Posts with no body; the AppObserver is typed on the payload inside the BaseBean, here
        // the list of invitation types.
        APIRequest.getInstance().createApi(APIService.class)
                .visitorSort()
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<InvitationSortEntity>>() {
                    @Override
                    public void doOnError(BaseException e) {

                    }

                    @Override
                    public void doOnNext(List<InvitationSortEntity> entities) {
                        presenter.getSort(entities);
                    }
                });
    }

    /**
     * Same request shape as visitorInvitation, but it sends the extra vistaffid, uses fixed staff
     * fields instead of the signed-in user, and posts to iVisit/saveViArrive; the outcome goes to
     * foreignWorkersSuccess or foreignWorkersFail.
     */
    @Override
    public void foreignWorkers(String org_code, String villageid, String vistaffid, String roomid, String indate, String intime, String enddata, String endtime, String type, List<VisitorAddUserEntity> entity, VisitorInvitationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        // Both staff fields are the constant "0" here, whether or not a user is signed in.
        map.put("staffid", "0");
        map.put("staffname", "0");
        map.put("org_code", org_code);
        map.put("villageid", villageid);
        map.put("roomid", roomid);
        map.put("vistaffid", vistaffid);
        map.put("indate", indate);
        map.put("intime", intime);
        // The enddata and endtime parameters are sent under the keys outdate and outtime.
        map.put("outdate", enddata);
        map.put("outtime", endtime);
        map.put("type", type);
        map.put("identifier","1");
        // The visitor list is turned into a JSON text by Gson and stored as a string value, so the
        // body carries persons as an encoded string such as "[{...}]" rather than a nested array.
        map.put("persons", new Gson().toJson(entity));
        APIRequest.getInstance().createApi(APIService.class)
                .foreignWorkers(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnError(BaseException e) {
                        presenter.foreignWorkersFail(e);
                    }

                    @Override
                    public void doOnNext(String s) {
                        presenter.foreignWorkersSuccess(s);
                    }
                });
    }

    /**
     * Submits an invitation for the chosen room and visitor list to iVisit/saveViInvite; the
     * server reply string goes to saveSuccess and any BaseException to saveFail.
     */
    @Override
    public void visitorInvitation(String org_code, String villageid, String roomid, String indate, String intime, String enddata, String endtime, String type, List<VisitorAddUserEntity> entity, VisitorInvitationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        // With no signed-in user the request still goes out, with staffid "0" and an empty
        // staffname.
        map.put("staffid", App.getCurrentUser() == null ? "0" : App.getCurrentUser().getId());
        map.put("staffname", App.getCurrentUser() == null ? "" : App.getCurrentUser().getName());
        map.put("org_code", org_code);
        map.put("villageid", villageid);
        map.put("roomid", roomid);
        map.put("indate", indate);
        map.put("intime", intime);
        map.put("outdate", enddata);
        map.put("outtime", endtime);
        map.put("type", type);
        map.put("identifier","1");
        map.put("persons", new Gson().toJson(entity));
        APIRequest.getInstance().createApi(APIService.class)
                .visitorInvitation(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnError(BaseException e) {
                        presenter.saveFail(e);
                    }

                    @Override
                    public void doOnNext(String s) {
                        presenter.saveSuccess(s);
                    }
                });
    }

    /**
     * Returns the province tree either from the network on first use or from the cached field
     * afterwards; both paths end in presenter.getPCD.
     */
    @Override
    public void requestPCD(VisitorInvitationContract.Presenter presenter) {
        if (isFirstGetPCD) {
            APIRequest.getInstance().createApi(APIService.class)
                    .getPCD()
                    .compose(ARXUtils.threadScheduler())
                    .as(presenter.getView().bindAutoDispose())
                    .subscribe(new AppObserver<ProvinceEntity>() {
                        @Override
                        public void doOnError(BaseException e) {

                        }

                        @Override
                        public void doOnNext(ProvinceEntity entity) {
                            presenter.getPCD(entity);
                            // The flag flips only after a successful response, which is what lets
                            // a failed first attempt be retried.
                            isFirstGetPCD = false;
                            provinceEntity = entity;
                        }
                    });
        } else {
            // Reached only after a successful fetch, so the cached tree is handed over without a
            // request or thread switch, synchronously on the caller's thread.
            presenter.getPCD(provinceEntity);
        }
    }

    @Override
    public void requestCommunity(String code, VisitorInvitationContract.Presenter presenter) {
        // Each cascade step sends a one-key JSON object whose value is the id chosen at the level
        // above; here an area code like {"code":"..."} yields the communities for that area.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        APIRequest.getInstance().createApi(APIService.class)
                .getCommunity(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<CommunityEntity>>() {
                    @Override
                    public void doOnError(BaseException e) {

                    }

                    @Override
                    public void doOnNext(List<CommunityEntity> communityList) {
                        presenter.getCommunity(communityList);
                    }
                });
    }

    @Override
    public void requestBuild(String villageId, VisitorInvitationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        // The village id picked from the community list selects buildings, posted as
        // {"villageid":"..."} to imy/getIdBuildid.
        map.put("villageid", villageId);
        APIRequest.getInstance().createApi(APIService.class)
                .getBuild(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<BuildEntity>>() {
                    @Override
                    public void doOnError(BaseException e) {

                    }

                    @Override
                    public void doOnNext(List<BuildEntity> buildList) {
                        presenter.getBuild(buildList);
                    }
                });
    }

    @Override
    public void requestUnit(String buildId, VisitorInvitationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        // The building id from requestBuild's result selects that building's units.
        map.put("buildid", buildId);
        APIRequest.getInstance().createApi(APIService.class)
                .getUnit(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<UnitEntity>>() {
                    @Override
                    public void doOnError(BaseException e) {

                    }

                    @Override
                    public void doOnNext(List<UnitEntity> unitList) {
                        presenter.getUnit(unitList);
                    }
                });
    }

    @Override
    public void requestRoom(String id, VisitorInvitationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        // The parameter is a unit id, sent under the key unitid to fetch the rooms in that unit.
        map.put("unitid", id);
        APIRequest.getInstance().createApi(APIService.class)
                .getRoom(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<RoomEntity>>() {
                    @Override
                    public void doOnError(BaseException e) {

                    }

                    @Override
                    public void doOnNext(List<RoomEntity> roomList) {
                        presenter.getRoom(roomList);
                    }
                });
    }

    @Override
    public void requestResident(String id, VisitorInvitationContract.Presenter presenter) {
        Map<String, String> map = new HashMap<>();
        // A room id from requestRoom's result selects the residents of that room from
        // iVisit/selectStaffidByRoomId.
        map.put("roomid", id);
        APIRequest.getInstance().createApi(APIService.class)
                .getResident(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<ResidentEntity>>() {
                    @Override
                    public void doOnError(BaseException e) {

                    }

                    @Override
                    public void doOnNext(List<ResidentEntity> residentList) {
                        presenter.getResident(residentList);
                    }
                });
    }
}
