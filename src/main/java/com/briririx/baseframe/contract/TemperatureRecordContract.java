package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.entity.TemperatureEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface TemperatureRecordContract {

    /**
     * The Model takes the refresh widget and the page number. The Presenter's requestRecord takes
     * neither, so the Presenter must supply both.
     */
    interface Model{
        /**
         * 初始化加载 体温记录
         * @param startDateTime 开始时间
         * @param endDateTime 结束时间
         * @param sm 刷新控件
         * @param pageNum 页码
         */
        void requestRecord(String startDateTime, String endDateTime, SmartRefreshLayout sm, int pageNum);

    }
    interface View extends BaseView {

        /**
         * 体温记录 刷新数据
         * @param entity 体温实体类
         * */
        void refresh(TemperatureEntity entity);

        /**
         * 加载更多 体温记录
         * @param entity 体温实体类
         * */
        void loadMore(TemperatureEntity entity);
    }
    interface Presenter{
        View getView();

        /**
         * 请求体温测量记录
         * @param startDateTime 开始时间
         * @param endDateTime 结束时间
         */
        void requestRecord(String startDateTime, String endDateTime);

        /**
         * 体温记录 刷新数据
         * @param entity 体温实体类
         * */
        void refresh(TemperatureEntity entity);

        /**
         * 加载更多 体温记录
         * @param entity 体温实体类
         * */
        void loadMore(TemperatureEntity entity);

        /**
         * error takes no argument and has no View counterpart, so no failure reason reaches the
         * View through this contract.
         */
        void error();

    }
}
