/*
 * Loads announcement types and paged announcement lists for two sources picked by an int: 0 uses
 * the community endpoints keyed by org_code, and 1 uses the property endpoints keyed by village
 * id. requestCAType fetches the types per call and hands them to the presenter, or null on error.
 * requestNoticeList keeps one ApiObserver for the model's lifetime, together with the last type,
 * nType and sort. This lets the observer's refresh and load-more callbacks repeat the latest query
 * with a new page.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.AnnouncementContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.briririx.baseframe.presenter.AnnouncementPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnouncementModel implements AnnouncementContract.Model {
    /**
     * Holds the concrete AnnouncementPresenter, whose getView() supplies the disposal binding for
     * every request.
     */
    AnnouncementPresenter presenter;

    public AnnouncementModel(AnnouncementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCAType(int type) {
        Map<String, String> map = new HashMap<>();
        Observable observable = null;
        // org_code falls back to an empty string when the user ids or the code itself are missing.
        if (type == 0) {
            map.put("org_code", App.getUserIds() != null && App.getUserIds().getOrg_code() != null ? App.getUserIds().getOrg_code() : "");
            observable =
                    APIRequest.getInstance().createApi(APIService.class)
                            .communityMessageType(ARXUtils.jsonRequest(map));
        }

        if (type == 1) {
            map.put("org_code", App.getUserIds() != null && App.getUserIds().getOrg_code() != null ? App.getUserIds().getOrg_code() : "");
            observable =
                    APIRequest.getInstance().createApi(APIService.class)
                            .propertyMessageType(ARXUtils.jsonRequest(map));
        }

        ((ObservableSubscribeProxy) observable.compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose()))
                .subscribe(new AppObserver<List<CAEntity>>() {
                    @Override
                    public void doOnNext(List<CAEntity> caEntities) {
                        presenter.getType(caEntities);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // Errors are reported as a null list, so getType must treat null as a
                        // failed load.
                        presenter.getType(null);
                    }
                });
    }

    /**
     * Created on the first requestNoticeList call and then reused. It re-requests with the last
     * call's type, nType and sort.
     */
    ApiObserver<AnnouncementEntity> apiObserver;
    int lastType;
    String lastNType;
    String lastSort;

    @Override
    public void requestNoticeList(
            final int type,
            final String nType,
            final String sort,
            final SmartRefreshLayout srl,
            final int page) {
        // These fields are written before the observer is created or reused, so a later
        // onNetRefresh repeats this call's arguments, not those of the first call.
        lastType = type;
        lastNType = nType;
        lastSort = sort;
        if (apiObserver == null) {
            // The observer captures srl from the first call; later calls with another
            // SmartRefreshLayout still reuse this one for refreshes.
            apiObserver = new ApiObserver<AnnouncementEntity>(srl) {
                @Override
                public void onNetRefresh(boolean isLoadMore, int page) {
                    // Refresh and load-more come back through here with the new page number and
                    // the arguments of the last request.
                    requestNoticeList(lastType, lastNType, lastSort, srl, page);
                }

                @Override
                public void doOnLoadMore(AnnouncementEntity o) {
                    presenter.loadMore(o);
                }

                @Override
                public void doOnRefresh(AnnouncementEntity o) {
                    presenter.refresh(o);
                }

                @Override
                public void doOnError(BaseException e) {
                    presenter.error(e);
                }
            };
        }
        // The shared observer is told this request's page before it is subscribed again.
        apiObserver.setReFresh(page);
        Map map = new HashMap<>();
        Observable observable = null;
        if (type == 0) {
            // Unlike requestCAType, user ids are read here without a null check, so they must be
            // loaded before a list is requested.
            map.put("org_code", App.getUserIds().getOrg_code());
            map.put("type", nType);
            map.put("sort", sort);
            // The page number is sent as the rows field, e.g. page 2 as "2".
            map.put("rows", page + "");
            observable = APIRequest.getInstance().createApi(APIService.class).
                    communityMessageList(ARXUtils.jsonRequest(map));
        }
        if (type == 1) {
            map.put("villageid", App.getUserIds().getVillageid());
            map.put("type", nType);
            map.put("sort", sort);
            map.put("rows", page + "");
            observable = APIRequest.getInstance().createApi(APIService.class).
                    propertyMessageList(ARXUtils.jsonRequest(map));
        }
        ((ObservableSubscribeProxy) observable
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose()))
                .subscribe(apiObserver);
    }
}
