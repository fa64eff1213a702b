package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface HomePageContract {

    /**
     * Both calls report to the Presenter passed in. getHomeListData also takes the refresh widget
     * and a page number.
     */
    interface Model {

        /***
         * 获取首页数据
         * @param presenter
         */
        void getHomeData(Presenter presenter);

        /**
         * 获取首页列表数据（公告列表 ）
         */
        void getHomeListData(Presenter presenter, SmartRefreshLayout mSmartRefreshLayout, int page);


    }

    /**
     * Home data and the list data use separate callbacks. List results come in through either
     * refreshData or loadMoreData.
     */
    interface View extends BaseView{

        /**
         * 获取首页列表数据成功
         * */
        void refreshData(List<HomePageListEntity> data);

        /**
         * 加载更多列表数据
         * */
        void loadMoreData(List<HomePageListEntity> data);


        /***
         *获取首页数据 成功
         */
        void getHomeDataSuccess(HomePageEntity data);


        /**
         * Failure carries only a message string, and getShopFailed carries nothing at all.
         */
        void getHomeDataFailed(String msg);


        /**
         * 内部消息获取失败
         * @param msg 错误信息
         * */
        void failedData(String msg);

        /***
         * 获取商城成功
         */
        void getShopSuccess(List<GroupBuyCommodityBean> shopList);

        /**
         * 获取商城
         */
         void getShopFailed();

    }


    /**
     * getHomeListData here takes no page, so the Presenter decides the page it hands to the Model.
     */
    interface Presenter {

        /***
         * 获取V
         * @return
         */
        View getView();

        /***
         * 获取首页数据
         */
        void getHomeData();

        /**
         * 获取首页列表数据（公告列表 ）
         */
        void getHomeListData(SmartRefreshLayout mSmartRefreshLayout);

        /**
         * 内部消息获取失败
         * @param msg 错误信息
         * */
        void failedData(String msg);

        /**
         * 获取首页列表数据成功
         * */
        void refreshData(List<HomePageListEntity> data);

        /**
         * 加载更多列表数据
         * */
        void loadMoreData(List<HomePageListEntity> data);



        /***
         *获取首页数据 成功
         * @param data
         */
        void getHomeDataSuccess(HomePageEntity data);

        void getHomeDataFailed(String msg);

        /***
         * 获取商城成功
         */
        void getShopSuccess(List<GroupBuyCommodityBean> data);

        /**
         * 获取商城
         */
        void getShopFailed();

    }

}
