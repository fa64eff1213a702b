/*
 * Builds the housekeeper screen as tabs, one per housekeeper type. init creates and attaches the
 * presenter, and initData relies on that presenter to request the type list.
 * getHouseKeeperTypeSuccess turns each type into a tab title and a HouseKeeperFragment for that
 * type's code, then wires the indicator, the ViewPager and a new pager adapter. On failure the
 * error text is both toasted and put in the page's error view, and retry asks for the types again.
 * The org field records the organisation code the tabs were built for, so becoming visible reloads
 * them only after that code changes. The list callbacks come from the shared contract and do
 * nothing here.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpFragment;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseKeeperPagerFragment extends BaseMvpFragment<HouseKeeperPresenter> implements HouseKeeperContract.View {
    @BindView(R.id.houseKeeperMi)
    MagicIndicator houseKeeperMi;
    @BindView(R.id.houseKeeperVp)
    ViewPager houseKeeperVp;

    HouseKeeperPresenter presenter;
    @BindView(R.id.contentView)
    View contentView;
    /**
     * 组织code
     */
    String org = App.getUserIds() == null ? "" : App.getUserIds().getOrg_code();
    /**
     * Rebuilt on each successful load in the same order as the page fragments, so the title at
     * index i labels page i.
     */
    List<String> titles;
    HouseKeeperPagerAdapter pagerAdapter;

    @Override
    protected void init() {
        super.init();

        setTopTitle("管家信息");
        setUpEmptyView(contentView);
        showLoading(null);

        presenter = new HouseKeeperPresenter(this);
        presenter.attachView(this);

        // Retry puts the loading view back first, then repeats the type request.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestHouseKeeperType();
        });
    }

    @Override
    protected void initData() {
        // Needs the presenter created in init; the first set of tabs is built when this request
        // answers.
        presenter.requestHouseKeeperType();
    }

    /**
     * When the page becomes visible, types are reloaded only if the current org code differs from
     * the one they were last loaded for (captured when this fragment was created, updated on each
     * reload). The presenter check skips calls made before init.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (presenter != null && isVisibleToUser) {
            if (App.getUserIds() != null && App.getUserIds().getOrg_code() != null) {
                if (org != null && org != null) {
                    // Updates org before re-requesting. If the code changes from "A" to "B", the
                    // types reload once, and a later visible event that still sees "B" does
                    // nothing.
                    if (!org.equals(App.getUserIds().getOrg_code())) {
                        org = App.getUserIds().getOrg_code();
                        presenter.requestHouseKeeperType();
                    }
                }
            }
        }
    }

    @Override
    public void getHouseKeeperTypeSuccess(List<HouseKeeperTypeEntity> list) {
        // A null or empty type list shows the empty view and leaves any existing tabs unchanged.
        if (list != null && list.size() > 0) {
            List<Fragment> fragments = new ArrayList<>();
            titles = new ArrayList<>();
            // Each entity adds its name as a title and a page built from its code, keeping titles
            // and pages paired by index.
            for (HouseKeeperTypeEntity entity : list) {
                titles.add(entity.getName());
                fragments.add(new HouseKeeperFragment(entity.getCode()));
            }

            CommonNavigator commonNavigator = TabBarTool.initTab(getContext(), titles.toArray(new String[0]), houseKeeperVp);
            houseKeeperMi.setNavigator(commonNavigator);
            // Binding makes the indicator follow page swipes on the ViewPager.
            ViewPagerHelper.bind(houseKeeperMi, houseKeeperVp);
            houseKeeperVp.setCurrentItem(0);
            FragmentContainerHelper helper = new FragmentContainerHelper(houseKeeperMi);
            // Marks tab 0 as selected on the indicator so it matches the page just set to 0.
            helper.handlePageSelected(0);

            // A new adapter is made on every successful load, so tabs from an earlier org code are
            // replaced rather than added to.
            pagerAdapter = new HouseKeeperPagerAdapter(getChildFragmentManager(), 0);
            houseKeeperVp.setAdapter(pagerAdapter);
            pagerAdapter.setFragments(fragments);

            loadingSuccess();
        } else {
            showEmpty(null);
        }
    }

    @Override
    public void getHouseKeeperTypeFail(BaseException ex) {
        // The same description text goes to a toast and to the error view, where retry is offered.
        FToastUtils.init().show(ex.getDesc());
        showError(ex.getDesc());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_house_keeper;
    }

    @Override
    public void getHouseKeeperList(HouseKeeperEntity list) {

    }

    @Override
    public void addHouseKeeperList(HouseKeeperEntity list) {

    }

    @Override
    public SmartRefreshLayout getSm() {
        // This screen has no refresh layout, so the presenter receives null from it.
        return null;
    }
}
