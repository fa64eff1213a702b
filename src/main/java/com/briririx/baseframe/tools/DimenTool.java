/*
 * Pixel helpers that use the system Resources, so they work without a Context.
 */
package com.briririx.baseframe.tools;

import android.content.res.Resources;

/**
 * 尺寸工具
 */
public class DimenTool {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, in which case 24dp converted to pixels is returned.
        return id > 0 ? resources.getDimensionPixelSize(id) : dp2px(24);
    }
}
