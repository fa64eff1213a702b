/*
 * FrameLayout that hosts at most one CommonNavigator and forwards the three ViewPager page
 * callbacks to it. Each forward does nothing while no navigator is set. ViewPagerHelper and
 * FragmentContainerHelper call these methods.
 */
package com.briririx.baseframe.custom.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 页面指示器容器：放一个 CommonNavigator，并把 ViewPager 的翻页事件转给它。
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(@NonNull Context context) {
        super(context);
    }

    public MagicIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 换上新的导航条（旧的会被移除）
     */
    public void setNavigator(CommonNavigator navigator) {
        // Setting the same instance again returns early, so its views are not removed and
        // re-added.
        if (mNavigator == navigator) {
            return;
        }
        // Removes every child, not just the previous navigator; passing null leaves the container
        // empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            // A navigator still inside another parent would make addView throw, so it is detached
            // first, for example when it moves between two indicators.
            if (navigator.getParent() instanceof ViewGroup) {
                ((ViewGroup) navigator.getParent()).removeView(navigator);
            }
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
