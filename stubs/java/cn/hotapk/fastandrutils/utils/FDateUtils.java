/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): date formatting and parsing with SimpleDateFormat. */
package cn.hotapk.fastandrutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FDateUtils {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_HM = "HH:mm";

    private FDateUtils() {
    }

    /** 日期转字符串；date 为 null 时返回空串 */
    public static String dateToString(Date date, String format) {
        if (date == null || format == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** 字符串转日期；解析失败返回 null（只要开头部分符合格式即可，多余内容忽略） */
    public static Date stringToDate(String str, String format) {
        if (str == null || format == null || str.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setLenient(false);
        try {
            return sdf.parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
