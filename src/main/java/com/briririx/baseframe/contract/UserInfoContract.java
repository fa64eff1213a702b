package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;

public interface UserInfoContract {

    /**
     * mobile, linkphone and pname are all Strings passed in that order. Success has a callback, but
     * failure has none here.
     */
    interface Model {
        /**
         * 更新用户数据
         *
         * @param mobile    账号手机号
         * @param linkphone 紧急联系人电话
         * @param pname     紧急联系人姓名
         */
        void upDataUser(String mobile, String linkphone, String pname);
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
        void upDataUser(String mobile, String linkphone, String pname);

        /**
         * 修改用户成功
         */
        void upSuccess();

    }
}
