package com.briririx.baseframe.ui;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 水平进度对话框（应用更新下载时显示），同一时间只显示一个
 */
public final class HProgressDialogUtils {

    private static ProgressDialog dialog;

    private HProgressDialogUtils() {
    }

    /**
     * @param isShowSize 为 false 时只显示百分比，不显示 "当前/最大" 数字
     */
    @SuppressWarnings("deprecation")
    public static void showHorizontalProgressDialog(Activity context, String message, boolean isShowSize) {
        cancel();
        if (context == null || context.isFinishing()) {
            return;
        }
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(message);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setMax(100);
        if (!isShowSize) {
            pd.setProgressNumberFormat(null);
        }
        pd.show();
        dialog = pd;
    }

    /** 当前进度（0~100） */
    @SuppressWarnings("deprecation")
    public static void setProgress(int current) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setProgress(current);
        }
    }

    @SuppressWarnings("deprecation")
    public static void cancel() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // 所在 Activity 已销毁
            }
            dialog = null;
        }
    }
}
