/** Stand-in for zhpan BannerViewPager (not served by any registry here): unit conversion helper. */
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {

    private BannerUtils() {
    }

    /** dp to px with the screen density, rounded. */
    public static int dp2px(float dpValue) {
        return Math.round(dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
