package com.briririx.baseframe.custom.advskipview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.briririx.baseframe.custom.CvAttrs;

/**
 * Round "跳过" (skip) button of an ad / splash screen with a countdown ring.
 * start() runs the countdown for setTime(ms) (default 3000 ms); the ring fills up (or empties with
 * setInverseAnim(true)) and onCountViewStop() is called once when the time has run out.
 * Tapping goes through the normal OnClickListener and cancels the countdown (the tap is the skip).
 * Detaching from the window also cancels it, without calling onCountViewStop().
 * The clock is main-looper Handler ticks on SystemClock.uptimeMillis().
 * XML: acv_time (integer ms, default 3000); acv_text (string, default "跳过"); acv_inverse (boolean);
 * acv_text_color, acv_ring_color, acv_bg_color (color); acv_text_size, acv_ring_width (dimension).
 */
public class AdCountView extends View {

    public interface OnStatusChangeListener {
        void onCountViewStart();

        void onCountViewStop();
    }

    private static final long TICK_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private int time = 3000;
    private String text = "跳过";
    private boolean inverseAnim;
    private OnStatusChangeListener listener;

    private boolean running;
    private long startTime;
    /** 0 at start, 1 when the time is up. */
    private float fraction;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            fraction = Math.min(1f, elapsed / (float) time);
            invalidate();
            if (elapsed >= time) {
                running = false;
                if (listener != null) {
                    listener.onCountViewStop();
                }
            } else {
                handler.postDelayed(this, Math.min(TICK_MS, time - elapsed));
            }
        }
    };

    public AdCountView(Context context) {
        this(context, null);
    }

    public AdCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "acv_time", "acv_text", "acv_inverse", "acv_text_color",
                "acv_ring_color", "acv_bg_color", "acv_text_size", "acv_ring_width");
        time = a.getInt(0, time);
        text = a.getString(1, text);
        inverseAnim = a.getBoolean(2, false);
        textPaint.setColor(a.getColor(3, Color.WHITE));
        ringPaint.setColor(a.getColor(4, Color.parseColor("#FF108DE9")));
        bgPaint.setColor(a.getColor(5, Color.parseColor("#80000000")));
        textPaint.setTextSize(a.getDimension(6, CvAttrs.sp(context, 12)));
        ringPaint.setStrokeWidth(a.getDimension(7, CvAttrs.dp(context, 2)));
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
        setContentDescription(text);
    }

    /** Countdown length in milliseconds (used by the next start()). */
    public void setTime(int ms) {
        this.time = ms > 0 ? ms : 3000;
    }

    public int getTime() {
        return time;
    }

    /** false: the ring fills up as time passes; true: a full ring empties. */
    public void setInverseAnim(boolean inverse) {
        this.inverseAnim = inverse;
        invalidate();
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    /** (Re)starts the countdown from the full time. */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        fraction = 0f;
        startTime = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onCountViewStart();
        }
        invalidate();
        handler.postDelayed(tick, Math.min(TICK_MS, time));
    }

    /** Stops the countdown without calling onCountViewStop(). */
    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public boolean performClick() {
        // The tap skips: the click listener routes on, so the countdown must not route again.
        cancel();
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) CvAttrs.dp(getContext(), 40);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = ringPaint.getStrokeWidth();
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r - stroke / 2, bgPaint);
        float rr = r - stroke / 2;
        ringRect.set(cx - rr, cy - rr, cx + rr, cy + rr);
        float sweep = 360f * (inverseAnim ? 1f - fraction : fraction);
        if (sweep > 0) {
            canvas.drawArc(ringRect, -90f, sweep, false, ringPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
