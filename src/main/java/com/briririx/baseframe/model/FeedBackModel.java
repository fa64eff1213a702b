/*
 * Fetches the feedback categories and submits a feedback entry, reporting each outcome to the
 * presenter given to the constructor. feedBack joins the image URLs into one comma-separated field
 * and treats only the reply text SUCCESS as success.
 */
package com.briririx.baseframe.model;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.FeedBackContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.FeedBackEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model {

    private FeedBackContract.Presenter presenter;

    public FeedBackModel(FeedBackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestFeedBackType() {
        // Categories need no parameters. The list goes to getFeedBackTypeSuccess, and any error
        // goes to getFeedBackTypeFail as the whole BaseException.
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .feedBackType()
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<FeedBackEntity>>() {
                    @Override
                    public void doOnNext(List<FeedBackEntity> list) {
                        presenter.getFeedBackTypeSuccess(list);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.getFeedBackTypeFail(be);
                    }
                });
    }

    /**
     * urlList must not be null. An empty list sends imgpath as an empty string. Without a loaded
     * user nothing is sent and the presenter gets a failure.
     */
    @Override
    public void feedBack(String fId, String content, String phone, List<String> urlList) {
        if (App.getCurrentUser() == null) {
            // The failure is built with code 60928, the same code used below for a reply other
            // than SUCCESS.
            presenter.feedBackFail(new BaseException(60928, "用户信息获取失败,请稍后重试..."));
            return;
        }
        Map map = new HashMap<>();
        map.put("type", fId);
        map.put("content", content);
        map.put("phone", phone);
        map.put("staffid", App.getCurrentUser().getId());
        StringBuilder sb = new StringBuilder();
        // Joins the URLs with commas and no trailing separator. The index is advanced inside the
        // loop, and a comma is added only when another element follows, so ["a","b","c"] becomes
        // "a,b,c" and a single URL is sent unchanged.
        for (int i = 0; i < urlList.size(); ) {
            sb.append(urlList.get(i));
            if ((++i) < urlList.size()) sb.append(",");
        }
        map.put("imgpath", sb.toString());
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .feedBack(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        // A reply that arrives without a transport error but is not exactly
                        // SUCCESS is turned into a failure carrying the reply text.
                        if (s.equals("SUCCESS")) {
                            presenter.feedBackSuccess();
                        } else {
                            presenter.feedBackFail(new BaseException(60928, s));
                        }
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // The BaseException is passed on whole, not only its description.
                        presenter.feedBackFail(be);
                    }
                });
    }
}
