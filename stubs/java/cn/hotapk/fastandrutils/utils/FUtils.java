/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): holds the application context for the other utils. */
package cn.hotapk.fastandrutils.utils;

import android.app.Application;

public final class FUtils {

    private static Application appContext;

    private FUtils() {
    }

    /** 在 Application.onCreate 中调用一次 */
    public static void init(Application application) {
        appContext = application;
    }

    public static Application getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("FUtils.init(Application) has not been called");
        }
        return appContext;
    }

    /** 未初始化时返回 null（供其他工具类判断） */
    static Application peekAppContext() {
        return appContext;
    }
}
