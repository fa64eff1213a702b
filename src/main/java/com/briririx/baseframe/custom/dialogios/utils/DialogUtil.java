/*
 * Static helpers for the dialogs. plainWindow removes the system title and default background and
 * must run before content is set. setScaleWidth sizes both the window and the content root to a
 * fraction of the screen width and needs the content already set. roundRect and dp build rounded
 * backgrounds and convert dp to pixels.
 */
package com.briririx.baseframe.custom.dialogios.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框窗口的尺寸与外观工具
 */
public class DialogUtil {

    /**
     * Private constructor; the class has only static members.
     */
    private DialogUtil() {
    }

    /**
     * 窗口宽度 = 屏幕宽度 × scale（高度自适应），root 为对话框的内容根视图
     */
    public static void setScaleWidth(Dialog dialog, View root, double scale) {
        DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
        // The cast truncates, so 1080 × 0.8 gives 864 pixels.
        int width = (int) (dm.widthPixels * scale);
        if (root != null) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            // A root that has no layout params yet is skipped, but the window below is still
            // sized.
            if (lp != null) {
                lp.width = width;
                root.setLayoutParams(lp);
            }
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // WRAP_CONTENT height lets the window follow the content's height.
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 去掉系统标题和默认背景（需在 setContentView 之前调用）
     */
    public static void plainWindow(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the content root's rounded corners show
            // instead of the default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 纯色圆角背景，radiusDp 为圆角（dp）
     */
    public static GradientDrawable roundRect(View view, int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(view, radiusDp));
        return drawable;
    }

    public static int dp(View view, float dp) {
        // Uses the view's display metrics; the cast truncates, so 3dp at density 2.625 gives 7.875
        // and then 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
