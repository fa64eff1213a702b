/*
 * Declares the login contract: the View reports failure with a message or success with no data,
 * and supplies a Context. The Model and Presenter add no requests.
 */
package com.briririx.baseframe.contract;

import android.content.Context;

import com.briririx.baseframe.app.BaseView;

public interface LogInContract {


    interface Model {
    }


    interface View extends BaseView {
        /**
         * 登录失败
         * @param msg 错误信息
         */
        void logInFail(String msg);
        /**
         * 登录成功
         */
        void logInSuccess();

        Context getViewContext();
    }

    interface Presenter {
        /***
         * 获取V
         * @return
         */
        View getView();

    }


}
