package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.net.entity.HouseKeeperTypeEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface HouseKeeperContract {

    /**
     * The Model takes an explicit page number. The Presenter's requestHouseKeeperList takes only
     * typeId, so the Presenter keeps the page count.
     */
    interface Model{
        /**
         * 请求 小管家 类型列表
         * */
        void requestHouseKeeperType();

        /**
         * 请求 小管家 列表
         * @param typeId 小管家类型id
         * @param pageNum 页码
         * @param sm 刷新控件
         * */
        void requestHouseKeeperList(String typeId, int pageNum, SmartRefreshLayout sm);
    }


    /**
     * getHouseKeeperList and addHouseKeeperList both receive the whole HouseKeeperEntity, not just
     * its list.
     */
    interface View extends BaseView {
        /**
         * 获取小管家类型集合 成功
         * @param list 类型列表
         * */
        void getHouseKeeperTypeSuccess (List<HouseKeeperTypeEntity> list);

        /**
         * 获取小管家类型集合 失败
         * @param exception 异常信息
         * */
        void getHouseKeeperTypeFail(BaseException exception);

        /**
         * 获取服务列表成功
         * @param entity 小管家 列表
         * */
        void getHouseKeeperList(HouseKeeperEntity entity);

        /**
         * 加载更多 服务列表成功
         * @param entity 小管家 列表
         * */
        void addHouseKeeperList(HouseKeeperEntity entity);

        /**
         * Lets the Presenter reach the refresh widget that the Model's list request needs.
         */
        SmartRefreshLayout getSm();
    }


    interface Presenter {
        View getView();


        /**
         * 请求 小管家 类型列表
         * */
        void requestHouseKeeperType();

        /**
         * 获取小管家类型集合 成功
         * @param list 类型列表
         * */
        void getHouseKeeperTypeSuccess (List<HouseKeeperTypeEntity> list);

        /**
         * 获取小管家类型集合 失败
         * */
        void getHouseKeeperTypeFail(BaseException exception);

        /**
         * 请求小管家列表
         * @param typeId 小管家类型id
         * */
        void requestHouseKeeperList(String typeId);

        /**
         * 获取服务列表成功
         * @param entity 小管家 列表
         * */
        void getHouseKeeperList(HouseKeeperEntity entity);

        /**
         * 加载更多 服务列表成功
         * @param entity 小管家 列表
         * */
        void addHouseKeeperList(HouseKeeperEntity entity);

    }

}
