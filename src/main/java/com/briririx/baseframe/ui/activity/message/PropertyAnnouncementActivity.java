/*
 * Shows the property notice categories as swipeable tabs, with one PropertyAnnouncementFragment
 * per category. initUI puts up the loading view and a retry action, and initData creates the
 * presenter and asks it for category type 1. The presenter answers through getType, which fills
 * the shared title list and the fragment list. initTab then wires the pager, the indicator and the
 * adapter and dismisses the loading view. A null answer shows the error view instead, and its
 * retry sends the same request again.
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
import com.briririx.baseframe.ui.fragment.PropertyAnnouncementFragment;

import java.util.ArrayList;
import java.util.List;

public class PropertyAnnouncementActivity extends BaseMvpActivity<AnnouncementPresenter> implements AnnouncementContract.View {

    @BindView(R.id.paMi)
    MagicIndicator paMi;
    @BindView(R.id.paVp)
    ViewPager paVp;
    @BindView(R.id.contentView)
    View contentView;

    /**
     * Tab labels that getType appends in the same order as the fragments, so label i names page i.
     * initTab reads this list, so it must be filled before initTab is called.
     */
    private List<String> title;

    AnnouncementPresenter presenter;
    AnnouncementAdapter adapter;

    /**
     * Creating the list up front lets getType append to it without a null check.
     */
    public PropertyAnnouncementActivity() {
        title = new ArrayList<>();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_property_announcement;
    }

    /**
     * The loading view is shown right away. It stays until initTab calls loadingSuccess or getType
     * shows the error view, whose retry asks again.
     */
    @Override
    protected void initUI() {
        setTopTitle("物业通知");
        setUpEmptyView(contentView);
        showLoading(null);
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestCAType(1);
        });
    }

    @Override
    protected void initData() {
        presenter = new AnnouncementPresenter(this);
        presenter.attachView(this);
        presenter.requestCAType(1);
    }

    /**
     * Builds the adapter from the fragment list and builds the navigator from title, so both must
     * have the same length for tabs and pages to line up. Page 0 is selected on the pager and on a
     * FragmentContainerHelper before loadingSuccess removes the loading view.
     */
    private void initTab(List<Fragment> list) {
        adapter = new AnnouncementAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, list);
        CommonNavigator commonNavigator = TabBarTool.initTab(getContext(), title.toArray(new String[0]), paVp);
        paVp.setAdapter(adapter);
        paMi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(paMi, paVp);
        paVp.setCurrentItem(0);
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(paMi);
        fragmentContainerHelper.handlePageSelected(0);
        loadingSuccess();
    }

    @Override
    public void refresh(List<AnnouncementEntity.ListBean> list) {

    }

    @Override
    public void loadMore(List<AnnouncementEntity.ListBean> list) {

    }

    @Override
    public void error(BaseException e) {
    }

    /**
     * Each category gives its name as a tab title and its id to a new fragment. A non-null empty
     * list passes the null check, so initTab runs with no pages and still dismisses the loading
     * view.
     */
    @Override
    public void getType(List<CAEntity> caEntityList) {
        List<Fragment> list = new ArrayList<>();
        // A null list is a failed request.
        if (caEntityList == null) {
            showError(null);
            return;
        }

        for (int i = 0; i < caEntityList.size(); i++) {
            title.add(caEntityList.get(i).getName());
            list.add(new PropertyAnnouncementFragment(caEntityList.get(i).getId()));
        }
        initTab(list);
    }

    /**
     * Only a result with data and result code 65282 is handled. The ParamsBean under
     * "router_params" supplies str0 and str1, shown as start and end time, and expand. If the bean
     * is missing, a toast asks the user to choose again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (resultCode == 65282) {
            ParamsBean selectDate = data.getParcelableExtra("router_params");
            if (selectDate == null) {
                FToastUtils.init().show("时间选择失败请重新选择");
                return;
            }
            FToastUtils.init().show("开始时间:" + selectDate.str0
                    + "----结束时间:" + selectDate.str1
                    + "---其他时间:" + selectDate.expand);
        }
    }
}
