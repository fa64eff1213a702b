/*
 * Builds a horizontal form row of a title, a content area and an optional chevron, all created in
 * code. The content area holds two views in the same weighted slot, a TextView and an EditText,
 * and only one is visible at a time, chosen by the haveEt flag. setContentText writes both views,
 * while switching modes copies the text from the visible one into the other, and getContentText
 * reads whichever is visible. An optional divider is painted across the bottom after the children
 * are drawn.
 */
package com.briririx.baseframe.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A settings / form row: a title on the left and a content on the right, with an optional arrow.
 * The content is a TextView, or after setHaveEt(true) an EditText holding the same text. The whole
 * row is clickable.
 * XML: sv_title, sv_content, sv_hint (string); sv_show_arrow (boolean, default true);
 * sv_have_et (boolean, default false); sv_show_divider (boolean, default false);
 * sv_title_color, sv_content_color (color); sv_text_size (dimension, default 15sp).
 */
public class SettingView extends LinearLayout {

    private final TextView titleTv;
    /**
     * Read-only content, visible while haveEt is false; takes the width left between the title and
     * the arrow.
     */
    private final TextView contentTv;
    /**
     * Built up front but GONE until switchToEt runs; it is never removed, so getContentEditText
     * can return it in either mode.
     */
    private final EditText contentEt;
    private final View arrowView;
    private final Paint dividerPaint = new Paint();
    private boolean showDivider;
    /**
     * True while contentEt is the visible content; only switchToEt and setHaveEt change it, and
     * getContentText picks its source by it.
     */
    private boolean haveEt;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The index given to each getter below matches the position of its name in this list, and
        // the second argument is the fallback; every value is copied into a local before recycle.
        CvAttrs a = CvAttrs.obtain(context, attrs, "sv_title", "sv_content", "sv_hint", "sv_show_arrow",
                "sv_have_et", "sv_show_divider", "sv_title_color", "sv_content_color", "sv_text_size");
        String title = a.getString(0, "");
        String content = a.getString(1, "");
        String hint = a.getString(2, "");
        boolean showArrow = a.getBoolean(3, true);
        boolean startWithEt = a.getBoolean(4, false);
        showDivider = a.getBoolean(5, false);
        int titleColor = a.getColor(6, Color.parseColor("#333333"));
        int contentColor = a.getColor(7, Color.parseColor("#666666"));
        // Treated as pixels from here on, which is why the setTextSize calls below pass
        // COMPLEX_UNIT_PX.
        float textSize = a.getDimension(8, CvAttrs.sp(context, 15));
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) CvAttrs.dp(context, 50));
        // Default side padding applies only when neither side was set, so horizontal padding from
        // XML or a style is kept; top and bottom are left as they are.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int p = (int) CvAttrs.dp(context, 15);
            setPadding(p, getPaddingTop(), p, getPaddingBottom());
        }
        setClickable(true);
        // A background given in XML wins; otherwise the theme's selectableItemBackground gives
        // touch feedback, and if the theme doesn't resolve it to a resource the row has no
        // background.
        if (getBackground() == null) {
            TypedValue tv = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true) && tv.resourceId != 0) {
                TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                setBackground(ta.getDrawable(0));
                ta.recycle();
            }
        }
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        // Math.max keeps the line at least 1 thick even where half a dp comes out below one.
        dividerPaint.setStrokeWidth(Math.max(1, CvAttrs.dp(context, 0.5f)));

        titleTv = new AppCompatTextView(context);
        titleTv.setTextColor(titleColor);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleTv.setSingleLine(true);
        titleTv.setText(title);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int gap = (int) CvAttrs.dp(context, 10);
        contentTv = new AppCompatTextView(context);
        contentTv.setTextColor(contentColor);
        contentTv.setHintTextColor(Color.parseColor("#999999"));
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contentTv.setSingleLine(true);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        contentTv.setText(content);
        contentTv.setHint(hint);
        // Width 0 with weight 1 makes the content fill the space between title and arrow; END
        // gravity right-aligns the text in it, and long text is cut with an ellipsis at the end.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.leftMargin = gap;
        addView(contentTv, lp);

        contentEt = new AppCompatEditText(context);
        contentEt.setTextColor(titleColor);
        contentEt.setHintTextColor(Color.parseColor("#999999"));
        contentEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentEt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contentEt.setSingleLine(true);
        // Without a background and padding the edit box looks like the plain text it replaces.
        contentEt.setBackground(null);
        contentEt.setPadding(0, 0, 0, 0);
        contentEt.setHint(hint);
        contentEt.setVisibility(GONE);
        // Same weighted slot as contentTv; GONE views take no space, so switching modes doesn't
        // shift the layout.
        LayoutParams elp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        elp.leftMargin = gap;
        addView(contentEt, elp);

        arrowView = new ArrowView(context);
        LayoutParams alp = new LayoutParams((int) CvAttrs.dp(context, 8), (int) CvAttrs.dp(context, 14));
        alp.leftMargin = (int) CvAttrs.dp(context, 8);
        addView(arrowView, alp);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);

        if (startWithEt) {
            // Switches without focus so inflating a row with sv_have_et set doesn't grab focus or
            // raise the keyboard.
            switchToEt(false);
        }
    }

    /** Sets the content (in both the text and the edit box). */
    public void setContentText(String text) {
        // Null becomes empty text. Both views are written so a later mode switch shows the same
        // text; the cursor goes after the last character.
        String t = text == null ? "" : text;
        contentTv.setText(t);
        contentEt.setText(t);
        contentEt.setSelection(contentEt.length());
    }

    /** The content shown: the edit box's text while editable, else the text view's. Never null. */
    public String getContentText() {
        CharSequence t = haveEt ? contentEt.getText() : contentTv.getText();
        return t == null ? "" : t.toString();
    }

    /** The hint shown while the content is empty. */
    public void setContentHint(String hint) {
        contentTv.setHint(hint);
        contentEt.setHint(hint);
    }

    /**
     * true: the content becomes an editable EditText holding the current text, focused with the
     * keyboard shown; false: back to a plain text holding what was typed.
     */
    public void setHaveEt(boolean haveEt) {
        // true calls switchToEt(true) every time, so repeating it while editable just refocuses
        // and reshows the keyboard; false does nothing unless the row is editable, and then copies
        // the typed text back before showing the plain view.
        if (haveEt) {
            switchToEt(true);
        } else if (this.haveEt) {
            this.haveEt = false;
            contentTv.setText(contentEt.getText());
            contentEt.setVisibility(GONE);
            contentTv.setVisibility(VISIBLE);
        }
    }

    /** The edit box used when editable (always present, shown only after setHaveEt(true)). */
    public EditText getContentEditText() {
        return contentEt;
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    private void switchToEt(boolean focus) {
        if (!haveEt) {
            haveEt = true;
            // Text and hint are copied only on the actual transition, so a repeated call doesn't
            // overwrite what the user typed.
            contentEt.setText(contentTv.getText());
            contentEt.setHint(contentTv.getHint());
            contentTv.setVisibility(GONE);
            contentEt.setVisibility(VISIBLE);
        }
        // Runs even when the row was already editable; the keyboard request is skipped when no
        // input service is returned.
        if (focus) {
            contentEt.requestFocus();
            contentEt.setSelection(contentEt.length());
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(contentEt, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showDivider) {
            // Half the stroke is subtracted so the whole line stays inside the view: a 2 px stroke
            // at height 100 is drawn at y 99, covering 98 to 100. It starts at the left padding,
            // under the title, and runs to the right edge.
            float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
            canvas.drawLine(getPaddingLeft(), y, getWidth(), y, dividerPaint);
        }
    }

    /** A small grey "›" chevron. */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#BBBBBB"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(CvAttrs.dp(context, 1.5f));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Points are inset by the stroke width so the round caps aren't clipped: at 16 by 28
            // px with s = 3 the line runs (3,3) to (13,14) to (3,25). The path field is reused,
            // hence the reset on each draw.
            float s = paint.getStrokeWidth();
            path.reset();
            path.moveTo(s, s);
            path.lineTo(getWidth() - s, getHeight() / 2f);
            path.lineTo(s, getHeight() - s);
            canvas.drawPath(path, paint);
        }
    }
}
