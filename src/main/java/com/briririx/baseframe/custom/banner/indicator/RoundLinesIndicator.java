/*
 * Draws a rounded track across the full width, and on top of it one highlighted segment of
 * width/count at the fractional page position. Banner calls onPageChanged with the count and
 * current page, which also shows the bar only for two or more pages. During swipes it calls
 * onPageScrolled with a fractional position. Both store the state and invalidate.
 */
package com.briririx.baseframe.custom.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.briririx.baseframe.custom.CvAttrs;
import com.briririx.baseframe.custom.banner.config.IndicatorConfig;

/**
 * A bar made of one segment per page, with the current page's segment highlighted and moving
 * along while swiping. Corners follow the config's radius (0 = square).
 */
public class RoundLinesIndicator extends View implements Indicator {

    private final IndicatorConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private float position;

    public RoundLinesIndicator(Context context) {
        super(context);
        config = new IndicatorConfig((int) CvAttrs.dp(context, 12), (int) CvAttrs.dp(context, 12),
                (int) CvAttrs.dp(context, 3), (int) CvAttrs.dp(context, 10));
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        // A new count changes the measured width, so a layout is requested only then.
        if (this.count != count) {
            this.count = count;
            requestLayout();
        }
        this.position = currentPosition;
        // An empty or single-page banner hides the bar entirely.
        setVisibility(count > 1 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 pages at 12 dp each make the bar 60 dp wide, and its height is the config
        // height.
        int w = config.getNormalWidth() * Math.max(count, 0);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(config.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        // A negative radius means half the view height, which gives fully round ends.
        float radius = config.getRadius() < 0 ? getHeight() / 2f : config.getRadius();
        float segment = getWidth() / (float) count;
        paint.setColor(config.getNormalColor());
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The clamp keeps the highlight inside the track. With 3 pages on 90 px the segment is 30
        // px, and position 1.5 draws the highlight from 45 to 75 px.
        float p = Math.max(0, Math.min(count - 1, position));
        paint.setColor(config.getSelectedColor());
        rect.set(p * segment, 0, p * segment + segment, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
