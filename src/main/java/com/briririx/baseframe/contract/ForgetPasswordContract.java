package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;

public interface ForgetPasswordContract {


    /**
     * Both calls take the Presenter to report their result to.
     */
    interface Model {
        /**
         * 获取验证码
         */
        void getCode(String phone, Presenter presenter);

        /**
         * 验证码验证
         */
        void checkCode(String phone, String code, Presenter presenter);
    }


    /**
     * checkCodeSuccess carries the server's reply message; the screen already holds the phone
     * that passed the check.
     */
    interface View extends BaseView {
        /**
         * 获取验证码成功
         */
        void getCodeSuccess(String msg);

        /**
         * 获取验证码失败
         */
        void getCodeFail(String msg);

        /**
         * 验证码验证成功
         */
        void checkCodeSuccess(String msg);

        /**
         * 验证码验证失败
         */
        void checkCodeFail(String msg);
    }

    interface Presenter {
        /**
         * 获取V
         */
        View getView();

        /**
         * 获取验证码
         */
        void getCode(String phone);

        /**
         * 获取验证码成功
         */
        void getCodeSuccess(String msg);

        /**
         * 获取验证码失败
         */
        void getCodeFail(String msg);

        /**
         * 验证码验证
         */
        void checkCode(String phone, String code);

        /**
         * 验证码验证成功
         */
        void checkCodeSuccess(String msg);

        /**
         * 验证码验证失败
         */
        void checkCodeFail(String msg);

    }

}
