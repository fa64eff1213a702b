/*
 * Declares the contract for the user's information. The Model loads it and is handed the Presenter
 * to report to. The Presenter saves a DetailsInformationEntity, and the View is told only of
 * failure or a successful save.
 */
package com.briririx.baseframe.contract;

import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;

public interface UserInformationContract {

    interface Model {
        /**
         * 获取用户信息
         */
        void requestInformation(Presenter presenter);

    }
    /**
     * Unlike the other screens' View interfaces, this one does not extend BaseView, so it has only
     * these two callbacks.
     */
    interface View {
        /**
         * 获取用户信息失败
         *@param exception 异常信息
         * */
        void failed(BaseException exception);

        /**
         * 保存用户信息成功
         * */
        void success();

    }
    interface Presenter {
        /**
         * 请求获取用户信息
         * */
        void requestInformation();

        /**
         * 获取用户信息失败
         *@param exception 异常信息
         * */
        void failed(BaseException exception);

        /**
         * 保存用户信息
         * @param entity 用户实体实体类
         * */
        void saveUser(DetailsInformationEntity entity);

    }

}
