/*
 * Declares the registration contract, covering requesting a code for a phone and then registering
 * with that phone and code.
 */
package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;

public interface LogonContract {

    interface Model {



    }

    interface View extends BaseView{
        /**
         * 注册成功
         */
        void logonSuccess();
        /**
         * 注册失败
         */
        void logonFail();

        void getCodeSuccess();

        void getCodeFail();
    }

    /**
     * logonResult carries a success flag beside the message, while getCodeResult carries only a
     * message. The View's matching callbacks take no arguments.
     */
    interface Presenter {
        /***
         * 获取V
         * @return
         */
        View getView();

        /**
         * 注册
         */
        void logon(String phone, String code);

        /**
         * 注册结果
         */
        void logonResult(String msg,boolean isSuccess);
        /**
         * 获取验证码
         */
        void getCode(String phone);

        /**
         * 获取验证码结果
         */
        void getCodeResult(String msg);

    }


}
