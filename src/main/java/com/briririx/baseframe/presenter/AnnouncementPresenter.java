/*
 * Drives an announcement list screen. The view asks for category types and for the notice list,
 * and the presenter forwards both requests to AnnouncementModel. The model calls getType, refresh,
 * loadMore or error back on this presenter. Each callback first checks isViewAttached and drops
 * the result if no view is attached. A refresh whose list is null or empty becomes an error with a
 * no-data message instead of an empty refresh.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.AnnouncementContract;
import com.briririx.baseframe.model.AnnouncementModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AnnouncementPresenter extends BasePresenter<AnnouncementContract.View> implements AnnouncementContract.Presenter {

    AnnouncementContract.View view;
    AnnouncementModel model;


    public AnnouncementPresenter(AnnouncementContract.View view) {
        this.view = view;
        this.model = new AnnouncementModel(this);
    }

    @Override
    public AnnouncementContract.View getView() {
        return view;
    }

    @Override
    public void requestCAType(int type) {
        model.requestCAType(type);
    }

    @Override
    public void getType(List<CAEntity> caEntities) {
        if (!isViewAttached()) {
            return;
        }
        view.getType(caEntities);
    }

    @Override
    public void requestNoticeList(int type, String nType, String sort, SmartRefreshLayout srl) {
        // Every request from the view sends a fixed 0 as the last argument. Later pages, if any,
        // come back from the model through loadMore.
        model.requestNoticeList(type, nType, sort, srl, 0);
    }

    @Override
    public void loadMore(AnnouncementEntity entity) {
        if (!isViewAttached()) {
            return;
        }
        // Only the inner list is forwarded, and an empty list is passed on as it is rather than
        // turned into an error. The entity must not be null.
        view.loadMore(entity.getList());
    }

    @Override
    public void refresh(AnnouncementEntity entity) {
        if (!isViewAttached()) {
            return;
        }
        // Example: a null list or one of size 0 takes the else branch, while a list of size 3 goes
        // to view.refresh.
        if (entity.getList() != null && entity.getList().size() > 0) {
            view.refresh(entity.getList());
        } else {
            // Code 60929 (0xee01, no data) marks that empty result.
            view.error(new BaseException(60929, "暂无数据"));
        }
    }

    @Override
    public void error(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.error(ex);
    }
}
