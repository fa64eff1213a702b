package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;

public interface UserInfoContract {

    /**
     * name, phone and headImg are all Strings passed in that order. Success has a callback, but
     * failure has none here.
     */
    interface Model {
        /**
         * 更新用户数据
         *
         * @param name     用户姓名
         * @param phone    电话号码
         * @param headImg  图像
         */
        void upDataUser(String name, String phone, String headImg);
    }

    interface View extends BaseView {
        /**
         * 修改用户成功
         */
        void upSuccess();


    }

    interface Presenter {
        /**
         * 获取V
         *
         * @return
         */
        View getView();

        /**
         * 修改用户
         */
        void upDataUser(String name, String phone, String headImg);

        /**
         * 修改用户成功
         */
        void upSuccess();

    }
}
