/*
 * Turns a MotionEvent action code into a readable label for logging; down, cancel, up, move and
 * outside get their constant names.
 */
package com.briririx.baseframe.custom.adapter.util;

import android.view.MotionEvent;

/**
 * 触摸事件事物工具
 *
 */

public class TouchEventUtil {
    /**
     * 获取触摸事物名称
     *
     * @param action
     * @return
     */
    public static String getTouchAction(int action) {
        // Any other code, such as a pointer-down action, keeps this fallback label with the raw
        // number, so an unmatched action is still identifiable.
        String result = "Unknow:id=" + action;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                result = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_CANCEL:
                result = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_UP:
                result = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                result = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                result = "ACTION_OUTSIDE";
                break;
            default:
                break;

        }
        return result;
    }
}
