package com.briririx.baseframe.tools.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.briririx.baseframe.custom.CvAttrs;

/**
 * A FrameLayout drawn as a rounded card with a soft shadow around it. The shadow needs room, so
 * the layout adds the shadow's size to its own padding and the children sit inside the card.
 * The shadow is drawn once per size into a bitmap (software canvas, so it works on every API).
 * XML: sl_corner_radius (dimension, default 8dp); sl_shadow_radius (dimension, default 6dp);
 * sl_dx, sl_dy (dimension shadow offset, default 0 / 2dp); sl_shadow_color (color, default #1F000000);
 * sl_bg_color (color, default white; a plain android:background colour is used too).
 */
public class ShadowLayout extends FrameLayout {

    private float cornerRadius;
    private float shadowRadius;
    private float dx;
    private float dy;
    private int shadowColor;
    private int cardColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "sl_corner_radius", "sl_shadow_radius", "sl_dx", "sl_dy",
                "sl_shadow_color", "sl_bg_color");
        cornerRadius = a.getDimension(0, CvAttrs.dp(context, 8));
        shadowRadius = Math.max(0, a.getDimension(1, CvAttrs.dp(context, 6)));
        dx = a.getDimension(2, 0);
        dy = a.getDimension(3, CvAttrs.dp(context, 2));
        shadowColor = a.getColor(4, Color.parseColor("#1F000000"));
        int bg = Color.WHITE;
        if (getBackground() instanceof ColorDrawable) {
            bg = ((ColorDrawable) getBackground()).getColor();
        }
        cardColor = a.getColor(5, bg);
        a.recycle();
        setPadding(getPaddingLeft() + insetLeft(), getPaddingTop() + insetTop(),
                getPaddingRight() + insetRight(), getPaddingBottom() + insetBottom());
        setBackground(new ShadowDrawable());
    }

    private int insetLeft() {
        return (int) Math.ceil(shadowRadius + Math.max(0, -dx));
    }

    private int insetRight() {
        return (int) Math.ceil(shadowRadius + Math.max(0, dx));
    }

    private int insetTop() {
        return (int) Math.ceil(shadowRadius + Math.max(0, -dy));
    }

    private int insetBottom() {
        return (int) Math.ceil(shadowRadius + Math.max(0, dy));
    }

    /** Card plus shadow, cached as a bitmap of the view's size. */
    private class ShadowDrawable extends Drawable {
        Bitmap cache;
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            if (b.width() <= 0 || b.height() <= 0) {
                return;
            }
            if (cache == null || cache.getWidth() != b.width() || cache.getHeight() != b.height()) {
                cache = build(b.width(), b.height());
            }
            canvas.drawBitmap(cache, b.left, b.top, bitmapPaint);
        }

        private Bitmap build(int w, int h) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            RectF card = new RectF(insetLeft(), insetTop(), w - insetRight(), h - insetBottom());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(cardColor);
            if (shadowRadius > 0) {
                paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
            }
            c.drawRoundRect(card, cornerRadius, cornerRadius, paint);
            return bitmap;
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            cache = null;
        }

        @Override
        public void setAlpha(int alpha) {
            bitmapPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            bitmapPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
