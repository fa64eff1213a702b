/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): regex validators for Chinese text, mobile numbers and money amounts. */
package cn.hotapk.fastandrutils.utils;

import java.util.regex.Pattern;

public final class FValidatorUtils {

    /** 全部为汉字 */
    private static final Pattern ZH = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    /** 简单手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");
    /** 金额：整数，或最多两位小数 */
    private static final Pattern MONEY = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    private FValidatorUtils() {
    }

    public static boolean isZh(CharSequence input) {
        return matches(ZH, input);
    }

    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    public static boolean isMoney(CharSequence input) {
        return matches(MONEY, input);
    }

    private static boolean matches(Pattern p, CharSequence input) {
        return input != null && input.length() > 0 && p.matcher(input).matches();
    }
}
