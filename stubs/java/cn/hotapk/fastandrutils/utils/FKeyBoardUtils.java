/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): hides the soft keyboard of an activity. */
package cn.hotapk.fastandrutils.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FKeyBoardUtils {

    private FKeyBoardUtils() {
    }

    /** 强制隐藏当前焦点所在窗口的软键盘 */
    public static void hideInputForce(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().getDecorView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
