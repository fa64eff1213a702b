/*
 * Drives a MagicIndicator as if a ViewPager had settled on a page: it sends an idle scroll state,
 * then the selection, then a zero-offset scroll, in that order. It does nothing when the indicator
 * is null.
 */
package com.briririx.baseframe.custom.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 不经过 ViewPager 直接切换指示器选中项（例如初始化时标出第 0 个标签）
 */
public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (magicIndicator == null) {
            return;
        }
        // Idle comes first, so the navigator sees a settled state before the selection.
        magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        magicIndicator.onPageSelected(selectedIndex);
        magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
        lastSelectedIndex = selectedIndex;
    }

}
