/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): holder of the update-download callback interface. */
package cn.hotapk.fastandrutils.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress 为 0~1 的比例 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** 返回 true 时下载完成后自动安装 */
        boolean onFinish(File file);

        /** 返回 true 表示调用方已自行处理安装，不再弹出系统安装界面 */
        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String msg);
    }
}
