/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): error-level logging through android.util.Log. */
package cn.hotapk.fastandrutils.utils;

import android.util.Log;

public final class FLogUtils {

    private static final String DEFAULT_TAG = "FLogUtils";
    private static final FLogUtils INSTANCE = new FLogUtils();

    private FLogUtils() {
    }

    public static FLogUtils getInstance() {
        return INSTANCE;
    }

    public void e(Object msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    /** 以调用者的类名作为 tag */
    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement el : trace) {
            String cls = el.getClassName();
            if (!cls.equals(FLogUtils.class.getName())) {
                String simple = cls.substring(cls.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return DEFAULT_TAG;
    }
}
