/*
 * String checks that accept null.
 */
package com.briririx.baseframe.tools;

/**
 * 字符串工具
 */
public class StringTool {

    public static boolean isEmpty(String s) {
        // Only null and zero length count as empty; " " does not.
        return s == null || s.length() == 0;
    }

    /**
     * 两个字符串是否相同（都为 null 时也算相同）
     */
    public static boolean isMatch(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 简单的手机号校验：1 开头的 11 位数字
     */
    public static boolean isMobileSimple(String s) {
        // Any string of exactly 11 digits that starts with 1 passes, such as "12345678901"; spaces
        // or a leading + make it fail.
        return s != null && s.matches("^1\\d{10}$");
    }
}
