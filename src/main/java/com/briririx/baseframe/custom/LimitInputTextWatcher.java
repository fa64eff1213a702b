package com.briririx.baseframe.custom;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

/**
 * Keeps only Chinese characters (and the name separator "·") in an EditText, used for people's
 * names, and cuts the text to maxLength when one is given. Text still being composed by an IME
 * (e.g. pinyin letters) is left alone until it is committed.
 */
public class LimitInputTextWatcher implements TextWatcher {

    /** Characters that are removed: everything except CJK unified ideographs and "·". */
    private static final String REMOVE_REGEX = "[^\\u4E00-\\u9FA5\\u00B7]";

    private final EditText editText;
    private final int maxLength;
    private boolean editing;

    public LimitInputTextWatcher(EditText editText) {
        this(editText, 0);
    }

    /** @param maxLength the most characters kept; 0 or less means no limit */
    public LimitInputTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing || BaseInputConnection.getComposingSpanStart(s) != -1) {
            return;
        }
        String text = s.toString();
        String kept = filter(text, maxLength);
        if (!kept.equals(text)) {
            editing = true;
            s.replace(0, s.length(), kept);
            Selection.setSelection(s, s.length());
            editing = false;
        }
    }

    /** The Chinese characters of text, cut to maxLength (no cut when maxLength <= 0). */
    public static String filter(String text, int maxLength) {
        String kept = text.replaceAll(REMOVE_REGEX, "");
        if (maxLength > 0 && kept.length() > maxLength) {
            kept = kept.substring(0, maxLength);
        }
        return kept;
    }

    public EditText getEditText() {
        return editText;
    }
}
