/*
 * Feeds the home page with three independent loads from HomePageModel: header data, a list tied to
 * a refresh layout, and a shop list for a latitude/longitude pair. Each model call passes this
 * presenter so the model can report back. The callbacks forward results to the view without
 * checking whether it is still attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.HomePageContract;
import com.briririx.baseframe.model.HomePageModel;
import com.briririx.baseframe.net.bean.GroupBuyCommodityBean;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomePagePresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {
    private final HomePageContract.View view;
    private final HomePageModel model;

    public HomePagePresenter(HomePageContract.View view) {
        this.view = view;
        model = new HomePageModel();
    }

    @Override
    public void getHomeData() {
        model.getHomeData(this);
    }

    @Override
    public void getHomeListData(SmartRefreshLayout sl) {
        // Passes the refresh layout and a fixed 0. List results return through refreshData or
        // loadMoreData, and failures through failedData.
        model.getHomeListData(this, sl, 0);
    }

    /**
     * 拿店铺列表
     * @param la
     * @param lo
     */
    public void getShopList(String la, String lo) {
        // The coordinates go to the model as strings, unchanged. The result returns through
        // getShopSuccess, or through getShopFailed, which carries no reason.
        model.getShopData(this, la, lo);
    }

    @Override
    public HomePageContract.View getView() {
        return view;
    }

    @Override
    public void getHomeDataSuccess(HomePageEntity homePageEntity) {
        view.getHomeDataSuccess(homePageEntity);
    }

    @Override
    public void getHomeDataFailed(String err) {
        view.getHomeDataFailed(err);
    }

    @Override
    public void loadMoreData(List<HomePageListEntity> list) {
        view.loadMoreData(list);
    }

    @Override
    public void refreshData(List<HomePageListEntity> list) {
        view.refreshData(list);
    }

    @Override
    public void failedData(String err) {
        view.failedData(err);
    }

    @Override
    public void getShopSuccess(List<GroupBuyCommodityBean> list) {
        view.getShopSuccess(list);
    }

    @Override
    public void getShopFailed() {
        view.getShopFailed();
    }
}
