package com.briririx.baseframe.custom;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Input filter for a money amount in yuan: digits and one ".", at most two decimals, no leading
 * "." (typing "." first gives "0."), no leading zeros ("05"), and at most {@link #MAX_VALUE}.
 * Insertions that would break these rules are refused; deletions are always allowed.
 */
public class CashierInputFilter implements InputFilter {

    /** The largest amount accepted. */
    public static final BigDecimal MAX_VALUE = new BigDecimal("999999.99");
    /** Digits after the point. */
    public static final int POINTER_LENGTH = 2;

    public CashierInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null; // deletion
        }
        CharSequence insert = source.subSequence(start, end);
        String result = dest.subSequence(0, dstart).toString() + insert + dest.subSequence(dend, dest.length());
        if (isValid(result)) {
            return null;
        }
        // "." typed into an empty field becomes "0.".
        if (".".contentEquals(insert) && dstart == 0 && isValid("0" + result)) {
            return "0.";
        }
        return "";
    }

    /** Whether text is an amount being typed: "", "12", "12.", "12.3", "12.34", "0.5", within MAX_VALUE. */
    public static boolean isValid(String text) {
        if (text.isEmpty()) {
            return true;
        }
        if (!text.matches("(0|[1-9][0-9]*)(\\.[0-9]{0," + POINTER_LENGTH + "})?")) {
            return false;
        }
        String number = text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
        return new BigDecimal(number).compareTo(MAX_VALUE) <= 0;
    }
}
