/*
 * Declares the contract for the residents list: a request with no arguments that ends in a list of
 * HouseKeeperListEntity or a failure message.
 */
package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.entity.HouseKeeperListEntity;

import java.util.List;

public interface ResidentsContract {

    interface Model {
        /**
         * 获取住户列表
         */
        void getResidents();
    }


    interface View extends BaseView {
        /**
         * 获取住户列表失败
         */
        void failed(String msg);

        /**
         * 获取住户列表成功
         */
        void success(List<HouseKeeperListEntity> data);
    }

    /**
     * The Presenter repeats the Model's no-argument request and the View's two results with the
     * same signatures.
     */
    interface Presenter {

        /***
         * 获取V
         * @return
         */
        View getView();

        /**
         * 获取住户列表
         */
        void getResidents();

        /**
         * 获取住户列表失败
         */
        void failed(String msg);

        /**
         * 获取住户列表成功
         */
        void success(List<HouseKeeperListEntity> data);

    }

}
