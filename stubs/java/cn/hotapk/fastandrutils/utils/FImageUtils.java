/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): Glide image loading, file decoding and Base64 encoding of bitmaps. */
package cn.hotapk.fastandrutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class FImageUtils {

    private FImageUtils() {
    }

    /** 用 Glide 把网络/本地图片加载到 ImageView */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** 从文件路径解码图片，失败返回 null */
    public static Bitmap getBitmap(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /** 图片压缩为 JPEG（有透明通道时用 PNG）后转 Base64（不换行）；null 返回空串 */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (bitmap.hasAlpha()) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
