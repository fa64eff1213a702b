/*
 * Loads an invite record list. The record type and refresh layout are fixed when the presenter is
 * built and are handed to InviteRecordModel together with this presenter. requestVisitorRecord
 * starts a request, and the model answers through onRefresh, onLoadMore or onError. Each answer is
 * forwarded to the view only while it is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.InviteRecordContract;
import com.briririx.baseframe.model.InviteRecordModel;
import com.briririx.baseframe.net.entity.Me;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InviteRecordPresenter extends BasePresenter<InviteRecordContract.View> implements InviteRecordContract.Presenter {

    InviteRecordContract.View view;
    InviteRecordModel model;

    public InviteRecordPresenter(int type, SmartRefreshLayout sl, InviteRecordContract.View view) {
        this.view = view;
        this.model = new InviteRecordModel(type, sl, this);
    }

    @Override
    public InviteRecordContract.View getView() {
        return view;
    }

    @Override
    public void requestVisitorRecord(String... filter) {
        // The filter array goes to the model as it is, after a fixed 0. A call with no filters
        // passes an empty array.
        model.requestVisitorRecord(0, filter);
    }


    @Override
    public void onLoadMore(List<Me> s) {
        if (!isViewAttached()) {
            return;
        }
        view.loadMore(s);
    }

    @Override
    public void onRefresh(List<Me> s) {
        if (!isViewAttached()) {
            return;
        }
        view.refresh(s);
    }

    @Override
    public void onError(String error) {
        if (!isViewAttached()) {
            return;
        }
        view.onError(error);
    }
}
