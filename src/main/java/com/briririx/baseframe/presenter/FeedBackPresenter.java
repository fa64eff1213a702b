/*
 * Connects a feedback form to FeedBackModel in two rounds: first the feedback types are requested
 * and returned, then the filled form is submitted. The model is built with this presenter and
 * reports each outcome through the matching success or fail method. Each of these methods is
 * dropped while no view is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.FeedBackContract;
import com.briririx.baseframe.model.FeedBackModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.FeedBackEntity;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private FeedBackContract.View view;
    private FeedBackModel model;

    public FeedBackPresenter(FeedBackContract.View view) {
        this.view = view;
        model = new FeedBackModel(this);
    }

    @Override
    public FeedBackContract.View getView() {
        return view;
    }

    @Override
    public void requestFeedBackType() {
        model.requestFeedBackType();
    }

    @Override
    public void getFeedBackTypeSuccess(List<FeedBackEntity> list) {
        if (!isViewAttached()) {
            return;
        }
        view.getFeedBackType(list);
    }

    @Override
    public void getFeedBackTypeFail(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.getFeedBackTypeFail(ex);
    }

    @Override
    public void feedBack(String type, String content, String phone, List<String> imgs) {
        // The type, content, phone and image list reach the model unchanged. The outcome arrives
        // later through feedBackSuccess or feedBackFail.
        model.feedBack(type, content, phone, imgs);
    }

    @Override
    public void feedBackFail(BaseException ex) {
        if (!isViewAttached()) {
            return;
        }
        view.feedBackFail(ex);
    }

    @Override
    public void feedBackSuccess() {
        if (!isViewAttached()) {
            return;
        }
        view.feedBackSuccess();
    }
}
