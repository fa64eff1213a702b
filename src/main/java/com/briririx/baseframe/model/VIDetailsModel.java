/*
 * Loads and acts on a single visitor invitation record: fetching its details, cancelling it, and
 * approving or rejecting it. Each result is reported to the presenter held from construction.
 * Every method builds a JSON request from a small map and calls the matching APIService endpoint
 * on the shared thread scheduler with the view's auto-dispose binding. pass and deny share the
 * approveVisitorRecord endpoint and differ only in the flag sent, so both report through
 * approveState.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.contract.VIDetailsContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.VIDetailsEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIDetailsModel implements VIDetailsContract.Model {
    VIDetailsContract.Presenter presenter;
    public  VIDetailsModel(VIDetailsContract.Presenter presenter){
        this.presenter=presenter;
    }
    /**
     * The id is sent as inviteid and code as categorytype; the reply is a list of which only the
     * first entry is used.
     */
    @Override
    public void getDetails(String id, String code) {
        Map map = new HashMap();
        map.put("inviteid", id);
        map.put("categorytype", code);
        APIRequest.getInstance().createApi(APIService.class).visitorRecordDetails(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<VIDetailsEntity>>() {
                    @Override
                    public void doOnNext(List<VIDetailsEntity> datas) {
                        if (datas.size()>0){
                            presenter.acquiredSuccess(datas.get(0));
                        }else {
                            // An empty list becomes a failure carrying a new BaseException with
                            // code 60929 and a fixed message, so acquiredSuccess is only reached
                            // with an element.
                            presenter.acquiredFail(new BaseException(60929,"无数据"));
                        }


                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.acquiredFail(e);
                    }
                });
    }

    /**
     * Cancels the invitation identified by inviteid and reports the outcome through cancelState as
     * a flag plus a message.
     */
    @Override
    public void cancelVI(String id) {
        Map map = new HashMap();
        map.put("inviteid", id);
        APIRequest.getInstance().createApi(APIService.class).cancelVisitorRecord(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String datas) {
                        // Success depends on the server text matching one exact string. Any other
                        // successful reply is reported as false with the server's text, while
                        // network errors report false with a fixed message rather than the error
                        // description.
                        if (datas.equals("取消成功!")){
                            presenter.cancelState(true,datas);
                        }else{
                            presenter.cancelState(false,datas);
                        }
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.cancelState(false,"取消失败!");
                    }
                });
    }

    /**
     * Sends visitorid with flag "3"; deny below sends the same request with flag "4".
     */
    @Override
    public void pass(String id) {
        Map map = new HashMap();
        map.put("visitorid", id);
        map.put("flag", "3");
        APIRequest.getInstance().createApi(APIService.class).approveVisitorRecord(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String datas) {
                        // Any successful reply is reported as true with the server's text, without
                        // inspecting it as cancelVI does.
                        presenter.approveState(true,datas);

                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.approveState(false,e.getDesc());
                    }
                });

    }

    @Override
    public void deny(String id) {
        Map map = new HashMap();
        map.put("visitorid", id);
        map.put("flag", "4");
        APIRequest.getInstance().createApi(APIService.class).approveVisitorRecord(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String datas) {
                        presenter.approveState(true,datas);

                    }

                    @Override
                    public void doOnError(BaseException e) {
                        presenter.approveState(false,e.getDesc());
                    }
                });
    }


}
