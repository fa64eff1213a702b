/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): downloads an update apk through the bean's HttpManager and starts the installer. */
package cn.hotapk.fastandrutils.update_app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.hotapk.fastandrutils.update_app.service.DownloadService;

import java.io.File;

public final class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final String DEFAULT_APK_NAME = "update.apk";

    private UpdateAppManager() {
    }

    /** 下载 bean 中的 apk，回调 callback；onFinish 返回 true 时下载完自动安装 */
    public static void download(Context context, UpdateAppBean bean, DownloadService.DownloadCallback callback) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final DownloadService.DownloadCallback cb = callback != null ? callback : new EmptyCallback();
        if (bean == null || TextUtils.isEmpty(bean.getApkFileUrl())) {
            cb.onError("下载地址为空");
            return;
        }
        HttpManager httpManager = bean.getHttpManager();
        if (httpManager == null) {
            cb.onError("未设置下载器");
            return;
        }
        String url = bean.getApkFileUrl();
        String targetPath = bean.getTargetPath();
        if (TextUtils.isEmpty(targetPath)) {
            File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
            targetPath = dir.getAbsolutePath();
        }
        File dir = new File(targetPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        httpManager.download(url, targetPath, fileNameOf(url), new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                cb.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!maxSent) {
                    maxSent = true;
                    cb.setMax(total);
                }
                cb.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                if (cb.onFinish(file) && !cb.onInstallAppAndAppOnForeground(file)) {
                    installApk(appContext, file);
                }
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        });
    }

    /** 从下载地址取文件名（去掉查询参数），取不到时用 update.apk */
    static String fileNameOf(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name) || name.contains(":")) {
            return DEFAULT_APK_NAME;
        }
        if (!name.toLowerCase().endsWith(".apk")) {
            name = name + ".apk";
        }
        return name;
    }

    /** 调起系统安装界面；7.0 以上优先用 FileProvider（authority 为 包名.fileprovider） */
    private static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    uri = Uri.fromFile(file);
                }
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, APK_MIME);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install apk failed: " + e);
        }
    }

    private static final class EmptyCallback implements DownloadService.DownloadCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(float progress, long totalSize) {
        }

        @Override
        public void setMax(long totalSize) {
        }

        @Override
        public boolean onFinish(File file) {
            return true;
        }

        @Override
        public boolean onInstallAppAndAppOnForeground(File file) {
            return false;
        }

        @Override
        public void onError(String msg) {
        }
    }
}
