/*
 * Maps a value between min and max to a thumb position on a horizontal track, and a touch position
 * back to a value, rounded to a whole number or to one decimal. The constructor reads the XML
 * attributes through CvAttrs. onMeasure reserves height for the enlarged thumb and the bubble, and
 * onDraw derives the track and thumb from the current size and padding. Touches go from
 * onTouchEvent to moveTo, which turns the finger's x into a value and notifies the listener. The
 * touching flag is shared by touch handling and drawing: while it is set, the thumb is enlarged
 * and the bubble is shown.
 */
package com.briririx.baseframe.custom.bubbleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.briririx.baseframe.custom.CvAttrs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * A horizontal seek bar for a value between min and max, whole numbers or (float type) one decimal.
 * Dragging moves the thumb and shows the value in a bubble above it.
 * XML: bsb_min (float, default 0); bsb_max (float, default 100); bsb_progress (float, default min);
 * bsb_is_float_type (boolean, default false); bsb_show_bubble (boolean, default true: the view keeps
 * room above the track for the bubble); bsb_track_color, bsb_second_track_color, bsb_thumb_color,
 * bsb_bubble_color (color); bsb_track_size, bsb_second_track_size, bsb_thumb_radius (dimension).
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        /** Every change of the value, while dragging (fromUser true) or from setProgress. */
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /** The finger was lifted. */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** The value has settled: after the finger was lifted, or after setProgress. */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Once the constructor has run, min is never above max.
     */
    private float min;
    private float max;
    /**
     * Always holds a value already passed through clampAndRound, whether it was set by the
     * constructor, setProgress or moveTo.
     */
    private float progress;
    private boolean isFloatType;
    private boolean showBubble;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    private final Path bubbleArrow = new Path();
    private float thumbRadius;
    /**
     * The track ends, the track's y and the measured height all use this larger radius, so the
     * enlarged thumb is not cut off at either end or at the bottom.
     */
    private float thumbRadiusOnDragging;
    /**
     * Serves as the bubble's padding, its distance above the thumb and the half-width of its
     * arrow.
     */
    private float bubbleGap;

    private boolean touching;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "bsb_min", "bsb_max", "bsb_progress", "bsb_is_float_type",
                "bsb_show_bubble", "bsb_track_color", "bsb_second_track_color", "bsb_thumb_color",
                "bsb_bubble_color", "bsb_track_size", "bsb_second_track_size", "bsb_thumb_radius");
        min = a.getFloat(0, 0f);
        max = a.getFloat(1, 100f);
        // A reversed pair such as min 100, max 0 is swapped to 0..100, so clamping and the ratio
        // maths keep working.
        if (max < min) {
            float t = max;
            max = min;
            min = t;
        }
        // Must be read before progress is clamped, because clampAndRound rounds according to this
        // flag.
        isFloatType = a.getBoolean(3, false);
        progress = clampAndRound(a.getFloat(2, min));
        showBubble = a.getBoolean(4, true);
        int blue = Color.parseColor("#FF108DE9");
        trackPaint.setColor(a.getColor(5, Color.parseColor("#DDDDDD")));
        int secondColor = a.getColor(6, blue);
        secondTrackPaint.setColor(secondColor);
        thumbPaint.setColor(a.getColor(7, secondColor));
        bubblePaint.setColor(a.getColor(8, secondColor));
        trackPaint.setStrokeWidth(a.getDimension(9, CvAttrs.dp(context, 2)));
        secondTrackPaint.setStrokeWidth(a.getDimension(10, CvAttrs.dp(context, 4)));
        thumbRadius = a.getDimension(11, CvAttrs.dp(context, 8));
        a.recycle();
        // 8dp by default, so the thumb grows to 10.4dp while dragged.
        thumbRadiusOnDragging = thumbRadius * 1.3f;
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        secondTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextSize(CvAttrs.sp(context, 14));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleGap = CvAttrs.dp(context, 6);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Kept for callers inside scrolling containers. The bubble is drawn inside this view, so it
     * moves with it and there is no offset to correct.
     */
    public void correctOffsetWhenContainerOnScrolling() {
    }

    /** Sets the value (clamped to min..max and rounded); listeners get fromUser=false. */
    public void setProgress(float value) {
        // Unlike moveTo, the listener is called here even when the value does not change.
        progress = clampAndRound(value);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    public int getProgress() {
        // For a float-type value of 2.5 this gives 3; progress itself keeps 2.5.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public float getMax() {
        return max;
    }

    private float clampAndRound(float value) {
        float v = Math.max(min, Math.min(max, value));
        if (isFloatType) {
            // Rounding the text from Float.toString rounds the decimal as printed, so a float that
            // prints as 2.45 becomes 2.5 instead of depending on its binary value.
            return new BigDecimal(Float.toString(v)).setScale(1, RoundingMode.HALF_UP).floatValue();
        }
        return Math.round(v);
    }

    private String progressText() {
        // Locale.US keeps "." as the decimal separator whatever the device locale is.
        return isFloatType ? String.format(Locale.US, "%.1f", progress) : String.valueOf(getProgress());
    }

    private float bubbleHeight() {
        Paint.FontMetrics fm = bubbleTextPaint.getFontMetrics();
        // One text line plus a gap above and below it.
        return (fm.descent - fm.ascent) + bubbleGap * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The total is padding plus the dragging thumb's diameter, plus the bubble and two gaps
        // when the bubble is on. Without a size constraint, the width defaults to 200dp.
        float h = getPaddingTop() + getPaddingBottom() + thumbRadiusOnDragging * 2;
        if (showBubble) {
            h += bubbleHeight() + bubbleGap * 2;
        }
        int width = resolveSize((int) CvAttrs.dp(getContext(), 200), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) Math.ceil(h), heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadiusOnDragging;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadiusOnDragging;
    }

    private float trackY() {
        // The track sits at the bottom, so the bubble space reserved in onMeasure lies above it.
        return getHeight() - getPaddingBottom() - thumbRadiusOnDragging;
    }

    private float thumbX() {
        // Example: min 0, max 100, progress 25 and a track from 20 to 220 give x = 20 + 0.25 * 200
        // = 70. When max equals min the ratio is 0, which avoids dividing by zero.
        float ratio = max > min ? (progress - min) / (max - min) : 0f;
        return trackLeft() + ratio * (trackRight() - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float x = thumbX();
        canvas.drawLine(left, y, right, y, trackPaint);
        // The second track covers the part from the left end to the thumb, showing the filled
        // share.
        canvas.drawLine(left, y, x, y, secondTrackPaint);
        canvas.drawCircle(x, y, touching ? thumbRadiusOnDragging : thumbRadius, thumbPaint);
        if (showBubble && touching) {
            String text = progressText();
            float w = bubbleTextPaint.measureText(text) + bubbleGap * 4;
            float h = bubbleHeight();
            float bottom = y - thumbRadiusOnDragging - bubbleGap;
            // The bubble is kept inside the view's width near either edge, while its arrow stays
            // above the thumb.
            float bl = Math.max(0, Math.min(getWidth() - w, x - w / 2));
            bubbleRect.set(bl, bottom - h, bl + w, bottom);
            canvas.drawRoundRect(bubbleRect, h / 2, h / 2, bubblePaint);
            bubbleArrow.reset();
            // The arrow starts 1px inside the bubble's bottom edge, so no gap shows between the
            // two shapes.
            bubbleArrow.moveTo(x - bubbleGap, bottom - 1);
            bubbleArrow.lineTo(x + bubbleGap, bottom - 1);
            bubbleArrow.lineTo(x, bottom + bubbleGap * 0.8f);
            bubbleArrow.close();
            canvas.drawPath(bubbleArrow, bubblePaint);
            Paint.FontMetrics fm = bubbleTextPaint.getFontMetrics();
            // The baseline is shifted by half the sum of ascent and descent, which centres the
            // text vertically in the bubble.
            canvas.drawText(text, bubbleRect.centerX(), bubbleRect.centerY() - (fm.ascent + fm.descent) / 2, bubbleTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (parent != null) {
                    // This stops a scrolling parent from taking over a horizontal drag. It is
                    // released on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP moves to the final finger position and counts as a click; a
                // cancel keeps the last value reached.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(event.getX());
                    performClick();
                }
                touching = false;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                if (listener != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    }
                    // This is called for both up and cancel with fromUser true, after the bubble
                    // has been hidden.
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        // A finger beyond either end gives a ratio outside 0..1. The ratio is clamped, so dragging
        // past the right end sets max.
        float ratio = right > left ? (x - left) / (right - left) : 0f;
        ratio = Math.max(0f, Math.min(1f, ratio));
        float value = clampAndRound(min + ratio * (max - min));
        // Small moves that round to the same value do not notify the listener or redraw. Both
        // values are rounded the same way, so comparing them directly is exact.
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
            }
        }
    }
}
