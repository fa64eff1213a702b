/*
 * Shows a screen of three tabs over a ViewPager whose pages come from ProgressCenterPagerAdapter.
 * initUI builds the tab navigator from the title array and links it to the pager so swipes and tab
 * taps stay in step. initData then attaches the adapter through the support fragment manager.
 */
package com.briririx.baseframe.ui.activity.repair;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.magicindicator.FragmentContainerHelper;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.TabBarTool;
import com.briririx.baseframe.custom.magicindicator.ViewPagerHelper;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.ui.adapter.ProgressCenterPagerAdapter;

public class ProgressCenterActivity extends AppActivity {

    @BindView(R.id.pcMi)
    MagicIndicator indicator;
    @BindView(R.id.pcVp)
    ViewPager viewPager;
    /**
     * Tab labels in display order; the navigator makes one tab per entry, so position 0 is the
     * first label.
     */
    String[] title = new String[]{"全部", "未处理", "已完成"};
    ProgressCenterPagerAdapter pagerAdapter;
    @Override
    protected void initUI() {
        setTopTitle("进度中心");
        CommonNavigator navigator = TabBarTool.initTab(getContext(), title, viewPager);
        // Adjust mode spreads the tabs across the full indicator width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setCurrentItem(0);
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(indicator);
        // Marks tab 0 as selected so the indicator starts on the first tab, matching the pager's
        // current item set above.
        fragmentContainerHelper.handlePageSelected(0);
    }


    @Override
    protected void initData() {

        // With this behavior the adapter calls setUserVisibleHint on its fragments when the
        // current page changes.
        pagerAdapter = new ProgressCenterPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_progress_center;
    }



    private String startTime, endTime, otherTime;
}
