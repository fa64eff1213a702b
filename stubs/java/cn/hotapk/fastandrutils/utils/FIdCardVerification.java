/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): validates Chinese resident ID numbers (region, birth date, check digit). */
package cn.hotapk.fastandrutils.utils;

import java.util.Calendar;

public final class FIdCardVerification {

    private static final String VALID = "该身份证有效！";

    /** ISO 7064 MOD 11-2 的加权因子与校验码 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 省级行政区划代码 */
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    private FIdCardVerification() {
    }

    /** 有效时返回 "该身份证有效！"，否则返回错误原因 */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.trim().isEmpty()) {
            return "身份证号码不能为空。";
        }
        String id = idCard.trim();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!isDigits(body)) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        if (id.length() == 18) {
            char last = Character.toUpperCase(id.charAt(17));
            if (!(last == 'X' || (last >= '0' && last <= '9'))) {
                return "身份证18位号码最后一位应为数字或X。";
            }
        }

        // 出生日期：18 位为第 7~14 位，15 位为第 7~12 位（年份补 19）
        int year;
        int month;
        int day;
        if (id.length() == 18) {
            year = Integer.parseInt(id.substring(6, 10));
            month = Integer.parseInt(id.substring(10, 12));
            day = Integer.parseInt(id.substring(12, 14));
        } else {
            year = 1900 + Integer.parseInt(id.substring(6, 8));
            month = Integer.parseInt(id.substring(8, 10));
            day = Integer.parseInt(id.substring(10, 12));
        }
        String dateError = checkBirthDate(year, month, day);
        if (dateError != null) {
            return dateError;
        }

        if (!isProvince(Integer.parseInt(id.substring(0, 2)))) {
            return "身份证地区编码错误。";
        }

        if (id.length() == 18) {
            char expected = checkCode(body);
            if (Character.toUpperCase(id.charAt(17)) != expected) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return VALID;
    }

    private static String checkBirthDate(int year, int month, int day) {
        if (month < 1 || month > 12) {
            return "身份证月份无效。";
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day < 1 || day > maxDay) {
            return "身份证日期无效。";
        }
        cal.set(Calendar.DAY_OF_MONTH, day);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        if (year < 1900 || cal.after(now) || age > 150) {
            return "身份证生日不在有效范围。";
        }
        return null;
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isProvince(int code) {
        for (int p : PROVINCES) {
            if (p == code) {
                return true;
            }
        }
        return false;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
