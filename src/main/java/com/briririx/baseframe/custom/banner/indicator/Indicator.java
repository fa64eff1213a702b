package com.briririx.baseframe.custom.banner.indicator;

import android.view.View;

import com.briririx.baseframe.custom.banner.config.IndicatorConfig;

/** A page indicator a {@link com.briririx.baseframe.custom.banner.Banner} shows over its pages. */
public interface Indicator {

    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

    /** The number of pages or the current page changed. */
    void onPageChanged(int count, int currentPosition);

    /** The pages are scrolling: position plus offset (0..1) towards the next page. */
    void onPageScrolled(int position, float positionOffset);
}
