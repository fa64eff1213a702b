package com.briririx.baseframe.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.AnnouncementContract;
import com.briririx.baseframe.custom.magicindicator.FragmentContainerHelper;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.TabBarTool;
import com.briririx.baseframe.custom.magicindicator.ViewPagerHelper;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.briririx.baseframe.presenter.AnnouncementPresenter;
import com.briririx.baseframe.ui.adapter.AnnouncementAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityNoticePagerFragment extends BaseMvpFragment<AnnouncementPresenter> implements AnnouncementContract.View {
    @BindView(R.id.paVp)
    ViewPager paVp;
    @BindView(R.id.paMi)
    MagicIndicator paMi;
    @BindView(R.id.contentView)
    View contentView;
    private List<String> title = new ArrayList<>();
    AnnouncementAdapter adapter;
    AnnouncementPresenter presenter;
    /**
     * The org code the tab types were last loaded for: captured when the fragment is constructed,
     * updated by setUserVisibleHint when it reloads them.
     */
    String org= App.getUserIds().getOrg_code();
    /**
     * A new instance on every call, so no fragment (with its views) outlives the screen that shows
     * it.
     */
    public static CommunityNoticePagerFragment getInstance() {
        return new CommunityNoticePagerFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_property_announcement;
    }
    @Override
    protected void init() {
        super.init();
        setTopTitle("物业通知");
        setUpEmptyView(contentView);
        showLoading(null);
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestCAType(1);
        });
        presenter = new AnnouncementPresenter(this);
        presenter.attachView(this);

    }
    @Override
    protected void initData() {
        presenter.requestCAType(1);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab types are reloaded only after init has created the presenter, when the page turns
        // visible, and when the current org code (none without a room) differs from the last one.
        if(presenter!=null && isVisibleToUser && !TextUtils.equals(org, App.getUserIds().getOrg_code())){
            org = App.getUserIds().getOrg_code();
            presenter.requestCAType(1);
        }
    }

    private void initTab(List<Fragment> fragments) {
        adapter = new AnnouncementAdapter(getChildFragmentManager(), 0, fragments);
        // The navigator reads the titles array at this point, so title must already be filled.
        CommonNavigator commonNavigator = TabBarTool.initTab(getContext(), title.toArray(new String[0]), paVp);
        paVp.setAdapter(adapter);
        paMi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(paMi, paVp);
        paVp.setCurrentItem(0);
        FragmentContainerHelper helper = new FragmentContainerHelper(paMi);
        // Marks tab 0 as selected in the indicator to match setCurrentItem(0).
        helper.handlePageSelected(0);
        loadingSuccess();
    }

    @Override
    public void loadMore(List<AnnouncementEntity.ListBean> records) {

    }

    @Override
    public void refresh(List<AnnouncementEntity.ListBean> records) {

    }

    @Override
    public void error(BaseException e) {

    }

    @Override
    public void getType(List<CAEntity> entity) {
        List<Fragment> fragment = new ArrayList<>();
        // A null list is a failed request: the error view offers a retry. An empty list still
        // builds a pager with no tabs and ends loading.
        if (entity == null) {
            showError(null);
            return;
        }
        // Titles are cleared before refilling so that a repeated request does not append
        // duplicates. Titles and fragments are filled together, so index i in each refers to the
        // same type.
        title.clear();
        for (int i = 0; i < entity.size(); i++) {
            title.add(entity.get(i).getName());
            fragment.add(new PropertyAnnouncementFragment(entity.get(i).getId()));
        }
        initTab(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only a result with this code is read for a ParamsBean under "router_params". Any
            // other result is ignored.
            if (resultCode == 65282) {
                ParamsBean bean = data.getParcelableExtra("router_params");
                if (bean == null) {
                    FToastUtils.init().show("时间选择失败请重新选择");
                    return;
                }
                FToastUtils.init().show("开始时间:" + bean.str0 + "----结束时间:" + bean.str1 + "---其他时间:" + bean.expand);
            }
        }
    }
}
