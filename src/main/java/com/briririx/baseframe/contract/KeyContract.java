/*
 * Declares the contract for the door-lock screen: getting the lock list, opening a lock, and
 * creating or updating a temporary password. Each Model call takes the Presenter that its result
 * is reported to. The Presenter mirrors the View's result callbacks one for one, including the
 * banner data.
 */
package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.entity.KeyBannerEntity;
import com.briririx.baseframe.net.entity.KeyEntity;
import com.briririx.baseframe.net.entity.PasswordEntity;

import java.util.List;

/**
 * This is the only place in the contract with request methods. Callers hand the Presenter to each
 * one, and results come back through that Presenter's callbacks.
 */
public interface KeyContract {

    /**
     * A new temporary password needs only deviceId, while an update takes the password's id
     * and psw.
     */
    interface Model {
        /**
         * 获取门锁列表
         */
        void getKeyList(Presenter presenter);

        /**
         * 开门
         */
        void openSesame(String deviceId, Presenter presenter);

        /**
         * 生成临时密码
         */
        void generatePassword(String deviceId, Presenter presenter);

        /**
         *
         * 更新临时密码
         */
        void upDataGeneratePassword(String id, String psw, Presenter presenter);
    }


    /**
     * The password results carry a PasswordEntity, while the lock-opening results carry only a
     * message String.
     */
    interface View extends BaseView {
        /**
         * 获取门锁列表成功
         */
        void getKeyListSuccess(List<KeyEntity> data);

        /**
         * 获取门锁列表失败
         */
        void getKeyListFailed(String msg);


        /**
         * 开门成功
         */
        void openSesameSuccess(String msg);

        /**
         * 开门失败
         */
        void openSesameFailed(String msg);


        /**
         * 获取轮播图成功
         */
        void getDoorBannerSuccess(List<KeyBannerEntity> data);

        /**
         * 获取临时密码成功
         */
        void getTempPasswordSuccess(PasswordEntity data);

        /**
         * 获取临时密码失败
         */
        void getTempPasswordFailed(String msg);

        /**
         * 更新临时密码成功
         */
        void upDataTempPasswordSuccess(PasswordEntity data);

    }


    /**
     * Beyond getView, every method here is a result callback. None of them issues a request, so no
     * request starts from the Presenter.
     */
    interface Presenter {

        /***
         * 获取V
         * @return
         */
        View getView();

        /**
         * 获取门锁列表成功
         */
        void getKeyListSuccess(List<KeyEntity> data);

        /**
         * 获取门锁列表失败
         */
        void getKeyListFailed(String msg);


        /**
         * 开门成功
         */
        void openSesameSuccess(String msg);

        /**
         * 开门失败
         */
        void openSesameFailed(String msg);


        /**
         * 获取轮播图数据
         */
        void getDoorBannerSuccess(List<KeyBannerEntity> data);

        /**
         *
         * 获取临时密码成功
         */
        void getTempPasswordSuccess(PasswordEntity data);

        /**
         * 获取临时密码失败
         */
        void getTempPasswordFailed(String msg);

        /**
         *
         * 储存临时密码成功
         */
        void upDataTempPasswordSuccess(PasswordEntity data);
    }


}
