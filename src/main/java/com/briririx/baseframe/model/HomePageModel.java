/*
 * Loads the data of the home page: its header content, a paged list, and nearby shop offers.
 * getHomeData and getHomeListData build maps from the user data in App, falling back to empty
 * strings, and post them through APIService. getShopData instead calls the shop API with raw
 * coordinates and checks the status itself. The paged list shares one ApiObserver across calls,
 * and its refresh and load-more callbacks call getHomeListData again with the page they are given.
 */
package com.briririx.baseframe.model;

import cn.hotapk.fastandrutils.utils.FStringUtils;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.HomePageContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.ShopAPIRequest;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.bean.ResponseData;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageModel implements HomePageContract.Model {

    @Override
    public void getHomeData(HomePageContract.Presenter presenter) {
        Map map = new HashMap<>();
        // villageid is sent as an empty string when user ids are missing or their village id is
        // empty. staffid is sent empty in the same way when no user is loaded.
        map.put("villageid", App.getUserIds() != null && !FStringUtils.isEmpty(App.getUserIds().getVillageid())? App.getUserIds().getVillageid() : "");
        map.put("staffid", App.getCurrentUser() != null ? App.getCurrentUser().getId() : "");
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .getHomePager(
                        ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<HomePageEntity>() {
                    @Override
                    public void doOnNext(HomePageEntity o) {
                        presenter.getHomeDataSuccess(o);
                    }
                    @Override
                    public void doOnError(BaseException be) {
                        presenter.getHomeDataFailed(be.getDesc());
                    }
                });
    }

    /**
     * Raw type. It is created by the first getHomeListData call and kept, so it holds the
     * presenter and srl captured at that point.
     */
    ApiObserver apiObserver;

    @Override
    public void getHomeListData(final HomePageContract.Presenter presenter, final SmartRefreshLayout srl, int page) {
        if (apiObserver == null) {
            apiObserver = new ApiObserver<List<HomePageListEntity>>(srl) {
                @Override
                public void onNetRefresh(boolean isLoadMore, int page) {
                    // Uses the presenter and srl of the call that created the observer, even if
                    // later calls passed others.
                    getHomeListData(presenter, srl, page);
                }

                @Override
                public void doOnLoadMore(List<HomePageListEntity> o) {
                    presenter.loadMoreData(o);
                }

                @Override
                public void doOnRefresh(List<HomePageListEntity> o) {
                    presenter.refreshData(o);
                }

                @Override
                public void doOnError(BaseException e) {
                    presenter.failedData(e.getDesc());
                }
            };
        } else {
            // Page 0 clears isLoadMore on a reused observer; a newly created observer keeps
            // whatever value it starts with.
            if (page == 0) apiObserver.isLoadMore = false;
        }
        Map map = new HashMap<>();
        map.put("org_code", App.getUserIds() != null && !FStringUtils.isEmpty(App.getUserIds().getOrg_code()) ? App.getUserIds().getOrg_code() : "");
        // The page goes out as the rows field, e.g. page 3 as "3".
        map.put("rows", page + "");
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .getHomePagerList(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(apiObserver);
    }

    public void getShopData(final HomePageContract.Presenter presenter, String latitude, String longitude) {
        ShopAPIRequest.getInstance().createApi(APIService.class)
                .getShopList(latitude, longitude)
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new Observer<ResponseData<List<GroupBuyCommodityBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseData<List<GroupBuyCommodityBean>> data) {
                        // Only status 200 passes the data on. Any other status and any error both
                        // end in getShopFailed, which takes no reason.
                        if (data.getStatus() == 200) {
                            presenter.getShopSuccess(data.getData());
                        } else {
                            presenter.getShopFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.getShopFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
