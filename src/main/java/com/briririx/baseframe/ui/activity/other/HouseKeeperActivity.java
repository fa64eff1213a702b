/*
 * Lists housekeeper information by category, showing each category as a tab that holds a
 * HouseKeeperFragment keyed by the category code. initData shows the loading view, creates the
 * presenter and requests the categories. It also registers a retry that repeats the request. On
 * success the titles and fragments are built together, the indicator and pager are wired, and the
 * loading view is dismissed. A null or empty answer shows the empty view, while a failure shows
 * its description as a toast and in the error view.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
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

public class HouseKeeperActivity extends BaseMvpActivity<HouseKeeperPresenter> implements HouseKeeperContract.View {

    @BindView(R.id.houseKeeperMi)
    MagicIndicator houseKeeperMi;
    @BindView(R.id.houseKeeperVp)
    ViewPager houseKeeperVp;
    @BindView(R.id.contentView)
    View contentView;

    /**
     * Created in initData before the request is sent, then filled on success in the same order as
     * the fragments.
     */
    List<String> titles;

    HouseKeeperPresenter presenter;

    HouseKeeperPagerAdapter pagerAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_house_keeper;
    }

    @Override
    protected void initUI() {
        setTopTitle("管家信息");
    }

    @Override
    protected void initData() {
        setUpEmptyView(contentView);
        showLoading(null);

        titles = new ArrayList<>();

        presenter = new HouseKeeperPresenter(this);
        presenter.attachView(this);
        presenter.requestHouseKeeperType();
        // The retry reshows the loading view before asking again, so the user sees progress
        // instead of the error view.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestHouseKeeperType();
        });
    }

    @Override
    public void getHouseKeeperTypeSuccess(List<HouseKeeperTypeEntity> list) {
        // A null or empty list is treated as "nothing to show" through the empty view, not as an
        // error.
        if (list == null || list.size() <= 0) {
            showEmpty(null);
            return;
        }

        List<Fragment> fragments = new ArrayList<>();
        for (HouseKeeperTypeEntity item : list) {
            titles.add(item.getName());
            fragments.add(new HouseKeeperFragment(item.getCode()));
        }

        // The navigator is built from titles and bound to the pager before the adapter is
        // attached. The fragments are handed to the adapter only after it is set on the pager.
        CommonNavigator commonNavigator = TabBarTool.initTab(getContext(),
                titles.toArray(new String[0]), houseKeeperVp);
        houseKeeperMi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(houseKeeperMi, houseKeeperVp);
        houseKeeperVp.setCurrentItem(0);

        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(houseKeeperMi);
        fragmentContainerHelper.handlePageSelected(0);

        pagerAdapter = new HouseKeeperPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        houseKeeperVp.setAdapter(pagerAdapter);

        pagerAdapter.setFragments(fragments);

        loadingSuccess();
    }

    /**
     * The error's description appears both as a toast and as the error view's text.
     */
    @Override
    public void getHouseKeeperTypeFail(BaseException e) {
        FToastUtils.init().show(e.getDesc());
        showError(e.getDesc());
    }

    @Override
    public void addHouseKeeperList(HouseKeeperEntity entity) {

    }

    @Override
    public void getHouseKeeperList(HouseKeeperEntity entity) {

    }

    @Override
    public SmartRefreshLayout getSm() {
        return null;
    }
}
