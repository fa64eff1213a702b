/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): reads a file and encodes its bytes as Base64. */
package cn.hotapk.fastandrutils.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class FFileUtils {

    private FFileUtils() {
    }

    /** 文件内容转 Base64（不换行）；文件不存在时抛出异常 */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) Math.max(0, Math.min(file.length(), Integer.MAX_VALUE)));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
