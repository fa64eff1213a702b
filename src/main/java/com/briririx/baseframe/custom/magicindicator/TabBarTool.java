package com.briririx.baseframe.custom.magicindicator;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 生成和 ViewPager 配套的标签导航条
 */
public class TabBarTool {

    private TabBarTool() {
    }

    /**
     * 标题为 titles 的导航条，点第 i 个标签切到 viewPager 的第 i 页。
     * 默认可横向滚动；要平分宽度时再调用 setAdjustMode(true)。
     */
    public static CommonNavigator initTab(Context context, String[] titles, final ViewPager viewPager) {
        final CommonNavigator navigator = new CommonNavigator(context);
        navigator.setTitles(titles);
        navigator.setOnTabClickListener(index -> {
            viewPager.setCurrentItem(index);
            // 选中状态以 ViewPager 实际停留的页为准
            navigator.onPageSelected(viewPager.getAdapter() != null ? viewPager.getCurrentItem() : index);
        });
        return navigator;
    }
}
