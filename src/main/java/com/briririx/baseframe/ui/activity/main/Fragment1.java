/*
 * Tab page listing housekeeper categories. On start it shows a loading state and asks the
 * presenter for the category list. When the list arrives, each entry becomes a tab title and a
 * child fragment built from its code, and the indicator and pager are linked so they switch
 * together. An empty or null list shows the empty state. A failure shows a toast and the error
 * state, whose retry repeats the request. Event-bus messages are taken on the main thread and
 * filtered to position 1.
 */
package com.briririx.baseframe.ui.activity.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.NewMvpLazyFragment;
import com.briririx.baseframe.contract.HouseKeeperContract;
import com.briririx.baseframe.custom.magicindicator.FragmentContainerHelper;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.TabBarTool;
import com.briririx.baseframe.custom.magicindicator.ViewPagerHelper;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.net.entity.HouseKeeperTypeEntity;
import com.briririx.baseframe.presenter.HouseKeeperPresenter;
import com.briririx.baseframe.ui.adapter.HouseKeeperPagerAdapter;
import com.briririx.baseframe.ui.fragment.HouseKeeperFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment1 extends NewMvpLazyFragment<HouseKeeperPresenter> implements HouseKeeperContract.View {

    @BindView(R.id.houseKeeperMi)
    MagicIndicator houseKeeperMi;
    @BindView(R.id.houseKeeperVp)
    ViewPager houseKeeperVp;
    @BindView(R.id.contentView)
    View contentView;

    /**
     * Created in initData; refreshData requests nothing until then.
     */
    HouseKeeperPresenter presenter;
    HouseKeeperPagerAdapter pagerAdapter;
    /**
     * Rebuilt on every successful load, so it matches the fragments given to the adapter for the
     * latest list.
     */
    List<String> titles;
    private String originalId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_keeper;
    }

    @Override
    protected void initData() {
        super.initData();
        setTopTitle("管家信息");
        // contentView is the area that the loading, empty and error states cover.
        setUpEmptyView(contentView);
        showLoading(null);
        presenter = new HouseKeeperPresenter(this);
        presenter.attachView(this);
        // Retry shows the loading state again and repeats the same request without the dialog.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestHouseKeeperType();
        });
        // false: the page's own loading state already shows progress on first load, so no dialog.
        refreshData(false);
    }

    @Override
    public SmartRefreshLayout getSm() {
        return null;
    }

    @Override
    public void addHouseKeeperList(HouseKeeperEntity list) {
    }

    @Override
    public void getHouseKeeperList(HouseKeeperEntity list) {

    }

    @Override
    public void getHouseKeeperTypeSuccess(List<HouseKeeperTypeEntity> list) {
        // For example, three categories give three titles, three HouseKeeperFragments built from
        // their codes and three tabs, with page 0 selected.
        if (list != null && list.size() > 0){
            List<Fragment> fragments = new ArrayList<>();
            titles = new ArrayList<>();
            for (HouseKeeperTypeEntity entity : list){
                titles.add(entity.getName());
                fragments.add(new HouseKeeperFragment(entity.getCode()));
            }
            // The tab bar is built from the titles array, so tab i and pager page i both come from
            // list entry i.
            CommonNavigator navigator = TabBarTool.initTab(getContext(), titles.toArray(new String[0]), houseKeeperVp);
            houseKeeperMi.setNavigator(navigator);
            ViewPagerHelper.bind(houseKeeperMi, houseKeeperVp);
            houseKeeperVp.setCurrentItem(0);
            FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper(houseKeeperMi);
            // The helper is local and only marks page 0 as selected on the indicator during setup.
            mFragmentContainerHelper.handlePageSelected(0);
            // The child fragment manager makes the pages children of this fragment; the adapter is
            // set on the pager before its fragments are handed over.
            pagerAdapter = new HouseKeeperPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            houseKeeperVp.setAdapter(pagerAdapter);
            pagerAdapter.setFragments(fragments);
            loadingSuccess();
        } else {
            showEmpty(null);
        }
    }

    @Override
    public void getHouseKeeperTypeFail(BaseException ex) {//请求失败
        // The description appears twice: briefly as a toast and as the error state's text.
        FToastUtils.init().show(ex.getDesc());
        showError(ex.getDesc());
    }

    public void refreshData(boolean needLoading){
        // Shows the dialog only when asked; initData passes false.
        if (needLoading){
            loadingDialog.show();
        }
        if (presenter != null){
            presenter.requestHouseKeeperType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(NewMainActivity.ChangeBean params) {
        // Null events and events for other tab positions are ignored.
        if (params == null || params.position != 1) return;
        //tab选中
        if (params.state.equals("onTabSelect")){

        } else if (params.state.equals("onResume")){

        }
    }

    @Override
    protected boolean isSupportEventBus() {
        // Inverts the base class's answer, which decides whether this fragment takes part in
        // event-bus delivery to onEventResult.
        return !super.isSupportEventBus();
    }
}
