/*
 * Connects a ViewPager to a MagicIndicator through a page-change listener that forwards each
 * callback. BOUND remembers one listener per pager, so binding the same pager again replaces the
 * forwarding instead of stacking it. The pager keys are weak, and the listener holds the indicator
 * only through a WeakReference.
 */
package com.briririx.baseframe.custom.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 把 ViewPager 的翻页事件转给 MagicIndicator
 */
public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        // 同一个 ViewPager 重复绑定时先去掉上一次的监听
        ViewPager.OnPageChangeListener old = BOUND.get(viewPager);
        // The first bind for a pager finds no entry and removes nothing.
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        // 监听只弱引用指示器，避免登记表通过它反向拉住 ViewPager
        final WeakReference<MagicIndicator> ref = new WeakReference<>(magicIndicator);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // After the indicator has been collected, the callbacks are dropped, but the
                // listener stays on the pager until it is bound again.
                MagicIndicator indicator = ref.get();
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                MagicIndicator indicator = ref.get();
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MagicIndicator indicator = ref.get();
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        };
        viewPager.addOnPageChangeListener(listener);
        // put overwrites the previous entry for this pager, matching the removal above.
        BOUND.put(viewPager, listener);
    }

    /**
     * 每个 ViewPager 当前绑定的监听（弱引用，不影响回收）
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> BOUND = new WeakHashMap<>();
}
