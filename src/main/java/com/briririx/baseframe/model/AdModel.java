/*
 * Sends the advertising requests of one screen: ad prices by code, the ad list, saving a purchased
 * ad with its image, and the user's bought ads. Each method fills a map from its arguments and
 * from the user data held in App, then posts it through APIService via APIRequest. Each
 * subscription is bound to the presenter's view through bindAutoDispose. Results go back to the
 * presenter given to the constructor, as a Success call with the parsed entity or a Failed call
 * with the error's description.
 */
package com.briririx.baseframe.model;

import cn.hotapk.fastandrutils.utils.FFileUtils;
import cn.hotapk.fastandrutils.utils.FNetworkUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.contract.AdContract;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AdDetailsEntity;
import com.briririx.baseframe.net.entity.AdListEntity;
import com.briririx.baseframe.net.entity.AdMyBuyEntity;
import com.briririx.baseframe.net.entity.PayEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdModel implements AdContract.Model {

    /**
     * Receives every result and also supplies the view each subscription is bound to, so getView()
     * must return a view whenever a request starts.
     */
    private final AdContract.Presenter presenter;

    public AdModel(AdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAdPrices(String type) {
        Map map = new HashMap<>();
        // Without loaded user ids, org_code is sent as an empty string rather than the request
        // being skipped.
        map.put("org_code", App.getUserIds() != null ? App.getUserIds().getOrg_code() : "");
        map.put("code", type);
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .getAdPrices(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<AdDetailsEntity>() {
                    @Override
                    public void doOnNext(AdDetailsEntity s) {
                        presenter.getAdPricesSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.getAdPricesFailed(be.getDesc());
                    }
                });

    }

    @Override
    public void getAdList() {
        // The ad list takes no parameters, and the parsed list is handed straight to
        // getAdListSuccess.
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .getAdList()
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<AdListEntity>>() {
                    @Override
                    public void doOnNext(List<AdListEntity> s) {
                        presenter.getAdListSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.getAdListFailed(be.getDesc());
                    }
                });
    }

    @Override
    public void saveAd(String adName, String adId, String[] time, double price, double totlePrice, String imgType, String IMGPath) {
        // saveAd needs both the current user and the user ids. If either is missing it only shows
        // a toast, sends nothing and calls neither presenter callback.
        if (App.getCurrentUser() == null || App.getUserIds() == null){
            FToastUtils.init().show("用户信息获取失败,请稍后重试...");
            return;
        }
        Map map = new HashMap<>();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("name", adName);
        map.put("code", adId);
        map.put("villageid", App.getUserIds().getVillageid());
        map.put("org_code", App.getUserIds().getOrg_code());
        // time must hold at least two entries, begin and end; a shorter array throws before any
        // request is sent.
        map.put("begintime", time[0]);
        map.put("endtime", time[1]);
        map.put("type", "0");
        // Prices become text by concatenating a double with a string, so 12.5 goes out as "12.5"
        // and 10 as "10.0".
        map.put("price", price+"");
        map.put("totalprice", totlePrice+"");
        map.put("bsae64Type", imgType);
        map.put("identification", "Android");
        map.put("spbill_create_ip", FNetworkUtils.getIPAddress()); //用户客户端ip地址
        map.put("openid", "");
        // 图片路径转base64字符串
        try {
            // The image at IMGPath is read and Base64-encoded before the request is built. If
            // encoding throws, a toast is shown and the save is dropped without any presenter
            // callback.
            map.put("bsae64File", FFileUtils.encodeBase64File(IMGPath));
        } catch (Exception e){
            e.printStackTrace();
            FToastUtils.init().show("文件上传失败,请稍候重试...");
            return;
        }

        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .saveAd(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<PayEntity>() {
                    @Override
                    public void doOnNext(PayEntity s) {
                        presenter.saveAdSuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.saveAdFailed(be.getDesc());
                    }
                });
    }

    @Override
    public void getMyBuy() {
        // Uses the same guard as saveAd: a missing user or missing user ids means a toast and no
        // request.
        if (App.getCurrentUser() == null || App.getUserIds() == null){
            FToastUtils.init().show("用户信息获取失败,请稍后重试...");
            return;
        }
        Map map = new HashMap<>();
        map.put("villageid", App.getUserIds().getVillageid());
        map.put("org_code", App.getUserIds().getOrg_code());
        map.put("staffid", App.getCurrentUser().getId());
        APIRequest
                .getInstance()
                .createApi(APIService.class)
                .getMyBuy(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(presenter.getView().bindAutoDispose())
                .subscribe(new AppObserver<List<AdMyBuyEntity>>() {
                    @Override
                    public void doOnNext(List<AdMyBuyEntity> s) {
                        presenter.getMyBuySuccess(s);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        presenter.getMyBuyFailed(be.getDesc());
                    }
                });

    }
}
