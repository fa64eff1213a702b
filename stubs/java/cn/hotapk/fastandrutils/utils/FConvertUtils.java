/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): dp to px conversion with the display density. */
package cn.hotapk.fastandrutils.utils;

import android.app.Application;
import android.content.res.Resources;

public final class FConvertUtils {

    private FConvertUtils() {
    }

    public static int dip2px(float dpValue) {
        Application app = FUtils.peekAppContext();
        Resources res = app != null ? app.getResources() : Resources.getSystem();
        float density = res.getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
