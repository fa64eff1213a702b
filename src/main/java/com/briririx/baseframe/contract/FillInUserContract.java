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
        void register(String phone, String password, String confirmPassword, String userName, String cardNum,
                      String code, Presenter presenter);

        /**
         * 验证卡是否重复
         */
        void cardNumRepeat(String userName, Presenter presenter);

        /**
         * 修改密码
         */
        void changePsw(String phone, String password, Presenter presenter);
    }


    interface View extends BaseView {
        /**
         * 卡是否被预留
         */
        void cardReport(String cardNum, boolean isRe);

        /**
         * 注册成功
         */
        void registerSuccess(String id);

        /**
         * 注册失败
         */
        void registerFail(String err);

        /**
         * 输入密码错误
         */
        void changePswState(String psw,boolean err);

        void checkPswFail();

        /**
         * The success path hands back the password string, while checkPswFail carries nothing.
         */
        void checkPswSuccess(String psw);
    }

    /**
     * The Presenter's request methods drop the Presenter argument. register keeps the order phone,
     * password, confirmPassword, userName, cardNum, code. All six are Strings, so a swap still
     * compiles.
     */
    interface Presenter {
        /**
         * 获取V
         */
        View getView();

        void changePswS(String psw);
        void changPswF(String psw);
        /**
         * 校验验证码
         */
        void checkPsw(String phone, String err);

        /**
         * 注册
         */
        void register(String phone, String password, String confirmPassword, String userName, String cardNum,
                      String code);

        /**
         * 注册成功
         */
        void registerSuccess(String id);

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
        void cardNumReport(String cardNum, boolean isRe);

        /**
         * 修改密码
         */
        void changePsw(String phone, String psw);
    }


}
