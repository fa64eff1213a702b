/*
 * Connects an ad screen to AdModel. Each request method passes its arguments straight to the
 * model. The model is built with this presenter and calls back the matching success or failed
 * method. Those callbacks forward each result unchanged to the stored view without first checking
 * isViewAttached, so a result that arrives late still reaches that view reference.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.AdContract;
import com.briririx.baseframe.model.AdModel;
import com.briririx.baseframe.net.entity.AdDetailsEntity;
import com.briririx.baseframe.net.entity.AdListEntity;
import com.briririx.baseframe.net.entity.AdMyBuyEntity;
import com.briririx.baseframe.net.entity.PayEntity;

import java.util.List;

public class AdPresenter extends BasePresenter<AdContract.View> implements AdContract.Presenter {

    private final AdContract.View view;
    private final AdContract.Model model;

    public AdPresenter(AdContract.View view) {
        this.view = view;
        // The model gets this presenter so it can report results through the getAdPrices, saveAd,
        // getAdList and getMyBuy success and failed callbacks below.
        this.model = new AdModel(this);
    }

    @Override
    public void getAdPrices(String advertisingSpace) {
        model.getAdPrices(advertisingSpace);
    }

    @Override
    public void saveAd(String adName, String code, String[] time, double price, double totalPrice, String adType, String adPath) {
        // No validation is done here: the name, code, time array, both prices, type and path reach
        // the model exactly as given.
        model.saveAd(adName,code,time,price,totalPrice,adType,adPath);
    }

    @Override
    public void getAdList() {
        model.getAdList();
    }

    @Override
    public void getMyBuy() {
        model.getMyBuy();
    }

    @Override
    public void getAdListSuccess(List<AdListEntity> list) {
        view.getAdListSuccess(list);
    }

    @Override
    public void getAdListFailed(String err) {
        view.getAdListFailed(err);
    }

    @Override
    public void getAdPricesSuccess(AdDetailsEntity adDetailsEntity) {
        view.getAdPricesSuccess(adDetailsEntity);
    }

    @Override
    public void getAdPricesFailed(String err) {
        view.getAdPricesFailed(err);
    }

    @Override
    public void saveAdSuccess(PayEntity pay) {
        // A successful save returns a PayEntity, which the view receives as it is.
        view.saveAdSuccess(pay);
    }

    @Override
    public void saveAdFailed(String err) {
        view.saveAdFailed(err);
    }

    @Override
    public void getMyBuySuccess(List<AdMyBuyEntity> list) {
        view.getMyBuySuccess(list);
    }

    @Override
    public void getMyBuyFailed(String err) {
        view.getMyBuyFailed(err);
    }

    @Override
    public AdContract.View getView() {
        return view;
    }
}
