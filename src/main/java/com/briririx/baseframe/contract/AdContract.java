/*
 * Declares the contract for the ad screen, which covers the ad list, the price packages for an ad
 * space, saving an ad and the user's bought ads. The Presenter takes each request and pairs it
 * with Success and Failed methods that use the same argument types as the View's callbacks. Model
 * methods take no Presenter and return void, so results reach the screen only through those
 * callbacks.
 */
package com.briririx.baseframe.contract;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.entity.AdDetailsEntity;
import com.briririx.baseframe.net.entity.AdListEntity;
import com.briririx.baseframe.net.entity.AdMyBuyEntity;
import com.briririx.baseframe.net.entity.PayEntity;

import java.util.List;

public interface AdContract {

    interface Model {

        /**
         * 获取广告商品列表
         * */
        void getAdList();

        /**
         * 获取广告套餐列表
         * @param advertisingSpace
         * */
        void getAdPrices(String advertisingSpace);

        /**
         * 保存广告
         * @param adName
         * @param code
         * @param time
         * @param price
         * @param totalPrice
         * @param adType
         * @param adPath
         * */
        void saveAd(String adName, String code, String[] time, double price, double totalPrice,String adType,String adPath);


        /**
         * 获取我的广告
         * */
        void getMyBuy();
    }


    /**
     * Every success callback here defaults to an empty body, so its data is dropped unless a View
     * overrides it. Every failure callback defaults to a toast.
     */
    interface View extends BaseView {

        /**
         * 获取广告列表
         * */
        default void getAdListSuccess(List<AdListEntity> data) {

        }

        /**
         * 获取广告列表失败
         * */
        default void getAdListFailed(String msg) {
            // This default shows msg as a toast through FToastUtils, so a View that overrides none
            // of the failure methods still shows the error to the user.
            FToastUtils.init().show(msg);
        }

        /**
         * 获取广告套餐
         * */
        default void getAdPricesSuccess(AdDetailsEntity data) {

        }

        /**
         * 获取广告套餐失败
         * */
        default void getAdPricesFailed(String msg) {
            FToastUtils.init().show(msg);
        }

        /**
         * 保存广告成功
         * */
        default void saveAdSuccess(PayEntity data) {

        }


        /**
         * 保存广告失败
         * */
        default void saveAdFailed(String msg) {
            FToastUtils.init().show(msg);
        }


        /**
         * 我的广告列表
         * */
        default void getMyBuySuccess(List<AdMyBuyEntity> data) {

        }

        /***
         *
         * 获取我的广告列表失败
         */
        default void getMyBuyFailed(String msg) {
            FToastUtils.init().show(msg);
        }
    }

    /**
     * Requests and results share this one interface: the screen calls the request methods, and
     * each result method mirrors the View callback of the same name.
     */
    interface Presenter {
        View getView();

        void getAdList();

        void getAdListSuccess(List<AdListEntity> data);

        void getAdListFailed(String msg);

        /**
         * The seven arguments go to the Model by position, with price before totalPrice. Several
         * are Strings, so swapping them still compiles.
         */
        void saveAd(String adName, String code, String[] time, double price, double totalPrice,String adType,String adPath);

        /**
         * advertisingSpace matches the only parameter of Model.getAdPrices; the packages come back
         * as one AdDetailsEntity, not a list.
         */
        void getAdPrices(String advertisingSpace);

        void getAdPricesSuccess(AdDetailsEntity data);

        void getAdPricesFailed(String msg);

        /**
         * The saved ad's PayEntity arrives here, named pay where the View names it data.
         */
        void saveAdSuccess(PayEntity pay);

        void saveAdFailed(String msg);

        void getMyBuy();

        void getMyBuySuccess(List<AdMyBuyEntity> data);

        void getMyBuyFailed(String msg);
    }


}
