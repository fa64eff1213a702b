/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): the download contract the app implements for app updates. */
package cn.hotapk.fastandrutils.update_app;

import java.io.File;

public interface HttpManager {

    /**
     * 下载文件到 path/fileName，过程通过 callback 回报（实现方应在主线程回调）。
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        /** progress 为 0~1 的比例，total 为总字节数（未知时 <= 0） */
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}
