/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): reads the app's version code and name from its PackageInfo. */
package cn.hotapk.fastandrutils.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class FAppUtils {

    private FAppUtils() {
    }

    /** 当前版本号，读取失败返回 -1 */
    public static int getVerCode() {
        PackageInfo info = packageInfo();
        if (info == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    /** 当前版本名，读取失败返回空串 */
    public static String getVerName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Application app = FUtils.getAppContext();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
