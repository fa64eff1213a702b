package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;

public interface FillInUserContract {
    /**
     * Every Model call takes the Presenter as the target for its result.
     */
    interface Model {
        /**
         * 注册
         */
        void register(String phone, String password, String userName, String cardNum, String img,
                      String sex, Presenter presenter);

        /**
         * 验证卡是否重复
         */
        void cardNumRepeat(String cardNum, Presenter presenter);

        /**
         * 修改密码
         */
        void changePsw(String phone, String password, Presenter presenter);
    }


    interface View extends BaseView {
        /**
         * 卡是否被预留
         */
        void cardReport(String msg, boolean isRe);

        /**
         * 注册成功
         */
        void registerSuccess(String msg);

        /**
         * 注册失败
         */
        void registerFail(String err);

        /**
         * 输入密码错误
         */
        void changePswState(String msg,boolean isSuccess);

        void checkPswFail();

        /**
         * The success path hands back the password string, while checkPswFail carries nothing.
         */
        void checkPswSuccess(String psw);
    }

    /**
     * The Presenter's request methods drop the Presenter argument. register keeps the order phone,
     * password, userName, cardNum, img, sex. All six are Strings, so a swap still
     * compiles.
     */
    interface Presenter {
        /**
         * 获取V
         */
        View getView();

        void changePswS(String msg);
        void changPswF(String msg);
        /**
         * 校验密码
         */
        void checkPsw(String password, String confirmPassword);

        /**
         * 注册
         */
        void register(String phone, String password, String userName, String cardNum, String img,
                      String sex);

        /**
         * 注册成功
         */
        void registerSuccess(String msg);

        /**
         * 注册失败
         */
        void registerFail(String err);

        /**
         * 验证卡是否重复
         */
        void cardNumRepeat(String cardNum);

        /**
         * 卡是否被预留
         */
        void cardNumReport(String msg, boolean isRe);

        /**
         * 修改密码
         */
        void changePsw(String phone, String psw);
    }


}
