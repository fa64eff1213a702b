/*
 * Loads one record's details and runs cancel, pass and deny actions on it through VIDetailsModel,
 * which holds this presenter from construction. Results return as acquiredSuccess or acquiredFail
 * for details, cancelState for cancelling and approveState for approval, each passed to the view
 * only while isViewAttached() is true.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.VIDetailsContract;
import com.briririx.baseframe.model.VIDetailsModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.VIDetailsEntity;

public class VIDetailsPresenter extends BasePresenter<VIDetailsContract.View> implements VIDetailsContract.Presenter {
    VIDetailsContract.View view;
    VIDetailsModel model;

    public VIDetailsPresenter(VIDetailsContract.View view) {
        this.view = view;
        model = new VIDetailsModel(this);
    }

    @Override
    public VIDetailsContract.View getView() {
        return view;
    }

    @Override
    public void getDetails(String vi_id, String type) {
        // Both the id and the type go to the model; no result is cached here, so each call is
        // delegated again.
        model.getDetails(vi_id, type);
    }

    @Override
    public void acquiredSuccess(VIDetailsEntity vide) {
        if (!isViewAttached()) return;
        view.acquiredSuccess(vide);
    }

    @Override
    public void acquiredFail(BaseException be) {
        if (!isViewAttached()) return;
        view.acquiredFail(be);
    }

    @Override
    public void cancelVI(String vi_id) {
        model.cancelVI(vi_id);
    }

    @Override
    public void cancelState(boolean isSuccess, String cancelState) {
        if (!isViewAttached()) return;
        view.cancelState(isSuccess, cancelState);
    }

    /**
     * pass and deny have no result methods of their own in this class; approveState is the
     * approval outcome forwarded to the view.
     */
    @Override
    public void pass(String vi_id) {
        model.pass(vi_id);
    }

    @Override
    public void deny(String vi_id) {
        model.deny(vi_id);
    }

    @Override
    public void approveState(boolean isSuccess, String approveState) {
        if (!isViewAttached()) return;
        view.approveState(isSuccess, approveState);
    }
}
