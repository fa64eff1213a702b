package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.RepairReportEntity;

import java.util.List;

/**
 * 报修
 */

public interface RepairReportContract {

    /**
     * Every upRepairReport argument except images is a String. The order type, id, time, remark
     * must match at each call, since a swap still compiles.
     */
    interface Model{
        /**
         * 获取报修类型
         * */
        void requestRepairReportType();

        /**
         * 提交报修
         * @param type 报修大类id
         * @param id 报修类型id
         * @param time 发生时间
         * @param remark 描述
         * @param images 图片
         * */
        void upRepairReport(String type,String id, String time, String remark, List<String> images);
    }

    /**
     * Type loading and submission each have a success and a failure path. Submit success carries a
     * message string, while both failures carry a BaseException.
     */
    interface View extends BaseView{
        /**
         * 获取报修类型成功
         * @param list 报修类型
         * */
        void getRepairReportTypeSuccess(List<RepairReportEntity> list);

        /**
         * 获取报修类型失败
         * @param exception 失败信息
         * */
        void getRepairReportTypeFail(BaseException exception);


        /**
         * 请求成功
         * */
        void upSuccess(String message);

        /**
         * 请求失败
         * @param exception 失败信息
         * */
        void upFail(BaseException exception);
    }

    /**
     * The Presenter repeats each View callback one to one and adds the two request methods.
     */
    interface Presenter{
        View getView();

        /**
         * 请求报修类型列表
         * */
        void requestRepairReportType();

        /**
         * 获取报修类型成功
         * @param list 报修类型
         * */
        void getRepairReportTypeSuccess(List<RepairReportEntity> list);

        /**
         * 获取报修类型失败
         * @param exception 失败信息
         * */
        void getRepairReportTypeFail(BaseException exception);


        /**
         * 提交报修
         * @param type 报修大类id
         * @param id 报修类型id
         * @param time 发生时间
         * @param remark 描述
         * @param images 图片
         * */
        void upRepairReport(String type, String id, String time, String remark, List<String> images);

        /**
         * 请求成功
         * */
        void upSuccess(String message);

        /**
         * 请求失败
         * @param exception 失败信息
         * */
        void upFail(BaseException exception);
    }
}
