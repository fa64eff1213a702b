/*
 * Search field built in code: a horizontal LinearLayout holding a drawn magnifier, a single-line
 * EditText that fills the remaining width, and a "×" button. XML attributes are read by name
 * through CvAttrs and set the hint, text size and background colour. One TextWatcher on the
 * EditText shows the clear button only while there is text. After every change it passes the full
 * text to the listener, including changes made by setText and by the clear button.
 */
package com.briririx.baseframe.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded search box: a magnifier, a one-line EditText and a clear button shown while there is
 * text. Every text change is passed to the OnTextChangeListener.
 * XML: sb_hint (string, default "搜索"); sb_text_size (dimension, default 14sp);
 * sb_bg_color (color, default #F2F2F2).
 */
public class SearchBar extends LinearLayout {

    /**
     * Gets the whole current text after each change, and "" after clearing.
     */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private final EditText editText;
    private final TextView clearBtn;
    private OnTextChangeListener onTextChangeListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indexes 0, 1 and 2 used below follow the order of these names.
        CvAttrs a = CvAttrs.obtain(context, attrs, "sb_hint", "sb_text_size", "sb_bg_color");
        String hint = a.getString(0, "搜索");
        // The 14sp default is turned into pixels here because the text size is later set with
        // COMPLEX_UNIT_PX.
        float textSize = a.getDimension(1, CvAttrs.sp(context, 14));
        int bgColor = a.getColor(2, Color.parseColor("#F2F2F2"));
        // All values are copied out first, so the typed array is released before any child view is
        // built.
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) CvAttrs.dp(context, 36));
        int pad = (int) CvAttrs.dp(context, 12);
        // The 12dp horizontal padding is added only when neither side was set, for example from
        // XML. Top and bottom padding are kept as they are.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        // A background set in XML takes priority; the colour attribute only fills the default
        // shape. Its 18dp radius is half the 36dp minimum height, so the ends are fully round at
        // that height.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(bgColor);
            bg.setCornerRadius(CvAttrs.dp(context, 18));
            setBackground(bg);
        }

        int iconSize = (int) CvAttrs.dp(context, 16);
        addView(new MagnifierView(context), new LayoutParams(iconSize, iconSize));

        editText = new AppCompatEditText(context);
        editText.setBackground(null);
        editText.setPadding((int) CvAttrs.dp(context, 8), 0, 0, 0);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#999999"));
        editText.setHint(hint);
        // A width of 0 with weight 1 makes the text field take whatever space the icon and the
        // clear button leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearBtn = new AppCompatTextView(context);
        clearBtn.setText("×");
        clearBtn.setTextColor(Color.parseColor("#999999"));
        clearBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        clearBtn.setPadding((int) CvAttrs.dp(context, 8), 0, 0, 0);
        clearBtn.setVisibility(GONE);
        clearBtn.setContentDescription("清除");
        // Clearing goes through setText, so the watcher below hides this button and reports "".
        clearBtn.setOnClickListener(v -> editText.setText(""));
        addView(clearBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearBtn.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    /**
     * Passing null stops the reports, because the watcher checks for null before each call.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /**
     * Returns "" rather than null when the EditText has no Editable.
     */
    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    /** A grey magnifier glass. */
    private static class MagnifierView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MagnifierView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#999999"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(CvAttrs.dp(context, 1.6f));
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws within the smaller side s. The radius is 0.32·s, and the centre is inset by
            // the radius plus the stroke width so the ring is not clipped. For example, with s=48
            // and a stroke of 4: the radius is 15.36 and the centre is at 19.36.
            float s = Math.min(getWidth(), getHeight());
            float sw = paint.getStrokeWidth();
            float r = s * 0.32f;
            float c = r + sw;
            canvas.drawCircle(c, c, r, paint);
            // The handle starts where the 45° diagonal meets the ring and ends one stroke width
            // from the corner. With the numbers above, it runs from about 30.2 to 44 on both axes.
            float d = (float) (c + r * Math.cos(Math.PI / 4));
            canvas.drawLine(d, d, s - sw, s - sw, paint);
        }
    }
}
