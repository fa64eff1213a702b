package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;

public interface SelfReportContract {

    /**
     * Takes eight Strings in the order name, cardNum, temperature, phone, province, city,
     * district, detail. temperature is a String too, so its format and range are not checked by
     * the types.
     */
    interface Model{
        /**
         * 自主申报
         * @param city 城市
         * @param district 区县
         * @param detail 详地址
         * */
        void selfReport(String name,String cardNum, String temperature, String phone, String province, String city, String district, String detail);
    }

    interface View extends BaseView{

        /**
         * 自主申报 成功
         * @param message 提示信息
         * */
        void selfReportSuccess(String message);

        /**
         * 自主申报 失败
         * */
        void selfReportFail(BaseException exception);

    }

    interface Presenter{
        View getView();

        /**
         * 自主申报
         * @param city 城市
         * @param district 区县
         * @param detail 详地址
         * */
        void selfReport(String name,String cardNum, String temperature, String phone, String province, String city, String district, String detail);

        /**
         * 自主申报 成功
         * @param message 提示信息
         * */
        void selfReportSuccess(String message);

        /**
         * 自主申报 失败
         * */
        void selfReportFail(BaseException exception);
    }

}
