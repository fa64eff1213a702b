package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;

public interface SelfReportContract {

    /**
     * Takes eight Strings in the order ctime, temperature, isbex, isout, isfamout, isdiagnose,
     * other, org_code. temperature is a String too, so its format and range are not checked by
     * the types.
     */
    interface Model{
        /**
         * 自主申报
         * @param ctime 申报时间
         * @param other 其它情况
         * @param org_code 机构号
         * */
        void selfReport(String ctime,String temperature, String isbex, String isout, String isfamout, String isdiagnose, String other, String org_code);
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
         * @param ctime 申报时间
         * @param other 其它情况
         * @param org_code 机构号
         * */
        void selfReport(String ctime,String temperature, String isbex, String isout, String isfamout, String isdiagnose, String other, String org_code);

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
