/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): null/empty checks for strings. */
package cn.hotapk.fastandrutils.utils;

public final class FStringUtils {

    private FStringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
