/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): measures and clears the app's cache directories. */
package cn.hotapk.fastandrutils.utils;

import java.io.File;
import java.util.Locale;

public final class FCleanUtils {

    private FCleanUtils() {
    }

    /** 目录（或文件）总大小，格式化为 "0.0KB"、"1.2MB" 等；null 或不存在视为 0 */
    public static String getCacheSize(File file) throws Exception {
        return formatSize(sizeOf(file));
    }

    /** 清除内部缓存 /data/data/包名/cache 下的内容 */
    public static void cleanInternalCache() {
        deleteContents(FUtils.getAppContext().getCacheDir());
    }

    /** 清除外部缓存 /sdcard/Android/data/包名/cache 下的内容（存在时） */
    public static void cleanExternalCache() {
        File dir = FUtils.getAppContext().getExternalCacheDir();
        if (dir != null) {
            deleteContents(dir);
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        double gb = mb / 1024.0;
        if (gb < 1024) {
            return String.format(Locale.US, "%.1fGB", gb);
        }
        return String.format(Locale.US, "%.1fTB", gb / 1024.0);
    }
}
