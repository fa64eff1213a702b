/*
 * Shows community announcements as one tab and one page per category. initUI puts contentView into
 * its loading state, and initData attaches AnnouncementPresenter and requests the categories, with
 * a retry listener that repeats the request. getType receives the categories, builds a
 * CommunityAnnouncementFragment per category and wires the pager and indicator in initTab.
 * onActivityResult separately takes a date result carrying code 65282, the code DataSelectActivity
 * sets.
 */
package com.briririx.baseframe.ui.activity.message;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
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
import com.briririx.baseframe.ui.fragment.CommunityAnnouncementFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 社区公告
 */
public class CommunityAnnouncementActivity extends BaseMvpActivity<AnnouncementPresenter>
        implements AnnouncementContract.View {
    @BindView(R.id.caVp)
    ViewPager caVp;
    @BindView(R.id.caMi)
    MagicIndicator caMi;
    private AnnouncementAdapter adapter;
    /**
     * Tab titles, filled in getType in the same order as the fragments, so tab i names page i.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Kept in a field so the retry lambda can reuse it.
     */
    AnnouncementPresenter presenter;
    @BindView(R.id.contentView)
    View contentView;

    @Override
    protected void initUI() {
        setTopTitle("社区公告");
        setUpEmptyView(contentView);
        showLoading(null);
    }

    @Override
    protected void initData() {
        presenter = new AnnouncementPresenter(this);
        presenter.attachView(this);
        presenter.requestCAType(0);
        // Retry repeats the same category request with argument 0 and shows the loading state
        // again.
        setRetryListener(() -> {
            presenter.requestCAType(0);
            showLoading(null);
        });

    }

    private void initTab(List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the FragmentPagerAdapter mode in which page
        // fragments learn of visibility changes through setUserVisibleHint.
        adapter = new AnnouncementAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, fragments
        );
        CommonNavigator commonNavigator = TabBarTool.initTab(getContext(), title.toArray(new String[0]), caVp);
        caVp.setAdapter(adapter);
        caMi.setNavigator(commonNavigator);
        // Links indicator and pager so swiping moves the tab highlight. The pager and the helper
        // are then both set to index 0, so both start on the first category.
        ViewPagerHelper.bind(caMi, caVp);
        caVp.setCurrentItem(0);
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper(caMi);
        mFragmentContainerHelper.handlePageSelected(0);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_community_announcement;
    }

    @Override
    public void refresh(List<AnnouncementEntity.ListBean> listBeans) {

    }

    @Override
    public void loadMore(List<AnnouncementEntity.ListBean> listBeans) {

    }

    @Override
    public void error(BaseException ex) {

    }

    /**
     * Last range received from the date picker: start, end and extra time, taken from str0, str1
     * and expand.
     */
    private String startTime, endTime, otherTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results with code 65282, the value DataSelectActivity passes with its ParamsBean,
        // are handled; any other result is ignored.
        if (data != null && resultCode == 65282) {
            ParamsBean paramsBean = data.getParcelableExtra("router_params");

            if (paramsBean == null) {
                FToastUtils.init().show("时间选择失败请重新选择");
                return;
            }
            startTime = paramsBean.str0;
            endTime = paramsBean.str1;
            otherTime = paramsBean.expand;
            FToastUtils.init().show("开始时间:" + paramsBean.str0 + "----结束时间:" + paramsBean.str1 + "---其他时间:" + paramsBean.expand);
        }
    }

    @Override
    public void getType(List<CAEntity> entities) {
        // Three outcomes: a non-empty list builds the tabs and ends the loading state, null shows
        // the error view, and an empty list shows an empty-state message.
        if (entities != null && entities.size() > 0) {
            List<Fragment> list = new ArrayList<>();

            for (int i = 0; i < entities.size(); i++) {
                title.add(entities.get(i).getName());
                list.add(new CommunityAnnouncementFragment(entities.get(i).getId()));
            }
            initTab(list);
            loadingSuccess();
        } else if (entities == null) { // a failed request: the error view's retry asks again
            showError(null);
        } else {
            showEmpty("该区域暂无信息通知类别划分");
        }
    }
}
