/*
 * Draws the track, the filled part and a round thumb from one arcRect, centers the label, and maps
 * touches back to a whole-number progress. angleFromStart turns a touch point into degrees past
 * startAngle. isOnArc decides at ACTION_DOWN whether the gesture drags, and updateFromTouch
 * converts the angle into progress and notifies only when the value changes. Drawing and touch
 * handling read the same progress, max, startAngle and sweepAngle, so the thumb and the touched
 * value agree.
 */
package com.briririx.baseframe.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.briririx.baseframe.custom.CvAttrs;

/**
 * An arc (open at the bottom) seek bar for a whole number 0..max, with a label text in the middle.
 * Touching or dragging along the arc sets the progress; a tap without moving also reports
 * onSingleTapUp. setProgress notifies onProgressChanged with fromUser=false.
 * XML: arc_max (integer, default 100); arc_progress (integer, default 0); arc_start_angle,
 * arc_sweep_angle (integer degrees, default 135 / 270, 0 = three o'clock, clockwise);
 * arc_stroke_width, arc_thumb_radius, arc_label_text_size (dimension); arc_normal_color,
 * arc_progress_color, arc_thumb_color, arc_label_text_color (color); arc_label_text (string);
 * arc_can_drag (boolean, default true).
 */
public class ArcSeekBar extends View {

    public interface OnChangeListener {
        /** A touch started; isCanDrag tells whether it is on the arc (and so moves the progress). */
        void onStartTrackingTouch(boolean isCanDrag);

        void onProgressChanged(float progress, float max, boolean fromUser);

        void onStopTrackingTouch(boolean isCanDrag);

        /** A tap that did not move. */
        void onSingleTapUp();
    }

    /**
     * Set to at least 1 everywhere it is assigned, so the divisions in onDraw and updateFromTouch
     * never divide by zero.
     */
    private int max;
    /**
     * Kept within 0..max by the constructor, setProgress and setMax, and by updateFromTouch, whose
     * angle never exceeds sweepAngle.
     */
    private int progress;
    private float startAngle;
    /**
     * Clamped to 1..360 in the constructor; keeping it at least 1 keeps rel / sweepAngle finite.
     */
    private float sweepAngle;
    private boolean canDrag;
    private String labelText;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float thumbRadius;

    private OnChangeListener listener;
    /**
     * True from an ACTION_DOWN on the arc (when canDrag allows it) until UP or CANCEL; only while
     * it is true do moves change progress.
     */
    private boolean dragging;
    /**
     * Set once the finger drifts past touchSlop and not reset until the next ACTION_DOWN; it tells
     * a tap from a drag.
     */
    private boolean moved;
    private float downX;
    private float downY;
    private final int touchSlop;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "arc_max", "arc_progress", "arc_start_angle", "arc_sweep_angle",
                "arc_stroke_width", "arc_thumb_radius", "arc_label_text_size", "arc_normal_color",
                "arc_progress_color", "arc_thumb_color", "arc_label_text_color", "arc_label_text", "arc_can_drag");
        // max is clamped first so that the progress clamp on the next line uses the final bound.
        max = Math.max(1, a.getInt(0, 100));
        progress = Math.max(0, Math.min(max, a.getInt(1, 0)));
        startAngle = a.getInt(2, 135);
        sweepAngle = Math.max(1, Math.min(360, a.getInt(3, 270)));
        float stroke = a.getDimension(4, CvAttrs.dp(context, 12));
        // The thumb radius defaults to the full stroke width, so the default thumb is twice as
        // wide as the track.
        thumbRadius = a.getDimension(5, stroke);
        labelPaint.setTextSize(a.getDimension(6, CvAttrs.sp(context, 28)));
        normalPaint.setColor(a.getColor(7, Color.parseColor("#E6E6E6")));
        int progressColor = a.getColor(8, Color.parseColor("#FF108DE9"));
        progressPaint.setColor(progressColor);
        // The thumb takes the progress color unless arc_thumb_color is set.
        thumbPaint.setColor(a.getColor(9, progressColor));
        labelPaint.setColor(a.getColor(10, Color.parseColor("#333333")));
        labelText = a.getString(11, "");
        canDrag = a.getBoolean(12, true);
        // All attributes are read before this call; a must not be used after it.
        a.recycle();
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(stroke);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true);
        // How far a finger may drift and still count as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setLabelText(String text) {
        labelText = text == null ? "" : text;
        invalidate();
    }

    public String getLabelText() {
        return labelText;
    }

    /** Sets the progress (clamped to 0..max) and notifies onProgressChanged with fromUser=false. */
    public void setProgress(int value) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        // Unlike updateFromTouch, this notifies even when the value did not change.
        if (listener != null) {
            listener.onProgressChanged(progress, max, false);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        // Lowering max pulls progress down without calling the listener.
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 240dp is the size requested when the parent leaves it open; resolveSize keeps an EXACTLY
        // spec and caps the size at an AT_MOST one.
        int def = (int) CvAttrs.dp(getContext(), 240);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the smaller padded side, minus the larger of half the stroke and the thumb radius,
        // so both the track and the thumb fit inside. For example, a 240dp square with a 12dp
        // stroke and a 12dp thumb gives 120 - 12 = 108dp.
        return Math.max(0, Math.min(w, h) / 2f - Math.max(normalPaint.getStrokeWidth() / 2, thumbRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, normalPaint);
        // The share of sweepAngle filled by progress: a sweep of 270 with progress 50 of 100 gives
        // 135 degrees. At 0 no progress arc is drawn, but the thumb still is.
        float progressSweep = sweepAngle * progress / max;
        if (progressSweep > 0) {
            canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);
        }
        // The thumb sits at the end of the fill. With start 135 and a 135-degree fill it lands at
        // 270, which is straight up because y grows downward.
        double rad = Math.toRadians(startAngle + progressSweep);
        canvas.drawCircle(cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)), thumbRadius, thumbPaint);
        if (labelText != null && !labelText.isEmpty()) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // until the glyphs are centered on cy.
            canvas.drawText(labelText, cx, cy - (fm.ascent + fm.descent) / 2, labelPaint);
        }
    }

    /** Angle of (x, y) from the arc's start, 0..360 clockwise. */
    private float angleFromStart(float x, float y) {
        // Because y grows downward, atan2 gives angles clockwise from three o'clock, the same
        // convention drawArc uses.
        double deg = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        // Java's % keeps the sign of the dividend, so negative results are shifted by 360. For
        // example, a touch at three o'clock with start 135 gives -135, which becomes 225.
        float rel = (float) ((deg - startAngle) % 360);
        return rel < 0 ? rel + 360 : rel;
    }

    private boolean isOnArc(float x, float y) {
        float dist = (float) Math.hypot(x - centerX(), y - centerY());
        // The band around the radius is the widest of the stroke width, the thumb diameter and
        // 24dp, so a thin track still takes touches.
        float tolerance = Math.max(normalPaint.getStrokeWidth(), Math.max(thumbRadius * 2, CvAttrs.dp(getContext(), 24)));
        if (Math.abs(dist - radius()) > tolerance) {
            return false;
        }
        float rel = angleFromStart(x, y);
        // Slightly past either end still counts, so the ends are easy to reach.
        float endSlack = 10f;
        // With a sweep of 270, angles 0..280 and 350..360 count; the 350..360 range lies just
        // before the start.
        return rel <= sweepAngle + endSlack || rel >= 360 - endSlack;
    }

    private void updateFromTouch(float x, float y) {
        float rel = angleFromStart(x, y);
        if (rel > sweepAngle) {
            // In the gap: snap to the nearer end.
            rel = rel < sweepAngle + (360 - sweepAngle) / 2 ? sweepAngle : 0;
        }
        // Converts the angle to a value: 225 of 270 degrees with max 100 gives round(83.3) = 83.
        int value = Math.round(rel / sweepAngle * max);
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(progress, max, true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes nothing, so touches pass to the views behind it.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                dragging = canDrag && isOnArc(x, y);
                if (parent != null && dragging) {
                    // Stops a scrolling parent from taking over the gesture in the middle of a
                    // drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    // The start is reported before the first progress update from this same touch.
                    listener.onStartTrackingTouch(dragging);
                }
                if (dragging) {
                    updateFromTouch(x, y);
                }
                // Returning true for DOWN is what lets this view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (dragging) {
                    // There is no isOnArc check here: once a drag starts, moving off the ring
                    // still tracks the angle.
                    updateFromTouch(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (parent != null) {
                    // Released on both UP and CANCEL so the parent can intercept again.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(wasDragging);
                }
                // CANCEL never counts as a tap, while a drag that stayed within touchSlop still
                // does, so tapping the arc both sets progress and fires onSingleTapUp.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved) {
                    if (listener != null) {
                        listener.onSingleTapUp();
                    }
                    // Triggers any OnClickListener and the accessibility click event.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
