/*
 * Loads a paged progress list. The flag and refresh layout are fixed when the presenter is built
 * and are given to ProgressCenterListModel along with this presenter. getList starts a request
 * with its own flag. The model answers through refresh, loadMore or error, each forwarded only
 * while a view is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.ProgressCenterListContract;
import com.briririx.baseframe.model.ProgressCenterListModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProgressCenterListPresenter extends BasePresenter<ProgressCenterListContract.View> implements ProgressCenterListContract.Presenter {

    ProgressCenterListContract.View view;
    ProgressCenterListModel model;

    public ProgressCenterListPresenter(String flag, SmartRefreshLayout sl, ProgressCenterListContract.View view) {
        this.view = view;
        this.model = new ProgressCenterListModel(flag, sl, this);
    }

    /**
     * The view is returned under the name getContentView instead of getView.
     */
    @Override
    public ProgressCenterListContract.View getContentView() {

        return view;
    }

    @Override
    public void getList(String flag) {
        // The flag passed here goes to the model with a fixed 0, separately from the flag given at
        // construction.
        model.getList(flag, 0);
    }

    @Override
    public void refresh(ProgressCenterEntity o) {
        if (!isViewAttached()) {
            return;
        }
        view.refresh(o);
    }

    @Override
    public void loadMore(ProgressCenterEntity o) {
        if (!isViewAttached()) {
            return;
        }
        view.loadMore(o);
    }

    @Override
    public void error(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.error(ex);
    }
}
