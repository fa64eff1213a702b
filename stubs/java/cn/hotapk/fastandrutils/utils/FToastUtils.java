/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): shows short/long Toasts on the app context. */
package cn.hotapk.fastandrutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class FToastUtils {

    private static final FToastUtils INSTANCE = new FToastUtils();

    private Toast lastToast;

    private FToastUtils() {
    }

    public static FToastUtils init() {
        return INSTANCE;
    }

    public FToastUtils show(Object msg) {
        return showToast(msg, Toast.LENGTH_SHORT);
    }

    public FToastUtils showLong(Object msg) {
        return showToast(msg, Toast.LENGTH_LONG);
    }

    private FToastUtils showToast(Object msg, int duration) {
        final String text = String.valueOf(msg);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            display(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> display(text, duration));
        }
        return this;
    }

    private void display(String text, int duration) {
        // 新提示替换旧提示，避免排队
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(FUtils.getAppContext(), text, duration);
        lastToast.show();
    }
}
