/** Stand-in for zhpan BannerViewPager (not served by any registry here): a ViewPager2 banner with a page indicator and an auto loop. */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout holding a ViewPager2 and an indicator drawn over its bottom edge. Set the adapter
 * and the indicator, then call {@link #create()} or {@link #create(List)}; later lists go through
 * {@link #refreshData(List)}. Page callbacks and clicks get real list positions. The loop turns
 * a page every 3 s while the banner is on screen and untouched.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** A tap on a page, with its real list position. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final long LOOP_INTERVAL_MS = 3000;
    // Indicator gravity and style values as the library numbers them.
    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;
    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_ROUND_RECT = 4;
    private static final int SLIDE_NORMAL = 0;

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean created;
    private boolean looping;
    private int lastReportedPage = -1;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getItemCount()) {
                    viewPager.setCurrentItem(startItem(), false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
                handler.postDelayed(this, LOOP_INTERVAL_MS);
            } else {
                looping = false;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = BannerUtils.dp2px(10f);
        lp.leftMargin = lp.rightMargin = BannerUtils.dp2px(10f);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.getListSize() == 0) return;
                int real = adapter.getRealPosition(position);
                indicator.onScrolled(real, positionOffset);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getListSize() == 0) return;
                int real = adapter.getRealPosition(position);
                indicator.onSelected(real);
                lastReportedPage = real;
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Kotlin sees this pair as the property `adapter`. */
    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setPageClickListener(pageClickListener);
        }
    }

    /** 0 centre, 2 start, 4 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int horizontal = gravity == GRAVITY_START ? Gravity.START
                : gravity == GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    /** 0 circle, 2 dash, 4 round rect. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicator.style = style;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gapPx) {
        indicator.gap = gapPx;
        indicator.requestLayout();
        return this;
    }

    /** 0 jumps to the new page; other modes slide with the finger. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicator.slideMode = slideMode;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int heightPx) {
        indicator.sliderHeight = heightPx;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidthPx, int checkedWidthPx) {
        indicator.normalWidth = normalWidthPx;
        indicator.checkedWidth = checkedWidthPx;
        indicator.requestLayout();
        return this;
    }

    /** The callback gets real list positions. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    /** Builds the banner with no pages yet (fill it with {@link #refreshData(List)}). */
    public void create() {
        create(new ArrayList<>());
    }

    /** Builds the banner from the settings made so far, with these pages. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        created = true;
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        showFirstPage();
    }

    /** Replaces the pages and starts again from the first one. */
    public void refreshData(List<T> data) {
        if (adapter == null) {
            return;
        }
        if (!created) {
            create(data);
            return;
        }
        stopLoop();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        showFirstPage();
    }

    public void startLoop() {
        if (!looping && adapter != null && adapter.getListSize() > 1 && isAttachedToWindow()) {
            looping = true;
            handler.postDelayed(loopRunnable, LOOP_INTERVAL_MS);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    private void showFirstPage() {
        int size = adapter.getListSize();
        indicator.setCount(size);
        indicator.setVisibility(size > 1 ? VISIBLE : GONE);
        lastReportedPage = -1;
        viewPager.setCurrentItem(startItem(), false);
        // setCurrentItem reports nothing when the item does not change, so the first page is
        // announced here.
        if (size > 0 && lastReportedPage != 0) {
            indicator.onSelected(0);
            for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                c.onPageSelected(0);
            }
        }
        startLoop();
    }

    /** First page of the middle copy of a looping adapter, else 0. */
    private int startItem() {
        if (adapter == null || !adapter.isLooping()) {
            return 0;
        }
        int size = adapter.getListSize();
        return (BaseBannerAdapter.LOOP_COPIES / 2) * size;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The loop pauses while a finger is down.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    /** Draws one slider per page and the checked one over it. */
    private static final class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        int style = STYLE_CIRCLE;
        int slideMode = SLIDE_NORMAL;
        int gap = BannerUtils.dp2px(8f);
        int sliderHeight = BannerUtils.dp2px(8f);
        int normalWidth = BannerUtils.dp2px(8f);
        int checkedWidth = BannerUtils.dp2px(8f);
        int normalColor = Color.parseColor("#8C6C6D72");
        int checkedColor = Color.parseColor("#8C18171C");
        private int count;
        private int current;
        private float offset;

        IndicatorView(Context context) {
            super(context);
        }

        void setCount(int count) {
            this.count = count;
            this.current = 0;
            this.offset = 0f;
            requestLayout();
            invalidate();
        }

        void onSelected(int position) {
            current = position;
            offset = 0f;
            invalidate();
        }

        void onScrolled(int position, float positionOffset) {
            if (slideMode == SLIDE_NORMAL) {
                return;
            }
            // In this stub every mode other than 0 moves the checked slider in one straight line
            // between slots, whereas the library draws its smooth, worm, colour and scale modes
            // each with its own animation.
            current = position;
            offset = positionOffset;
            invalidate();
        }

        private int slotWidth() {
            return Math.max(normalWidth, checkedWidth);
        }

        private int height() {
            return style == STYLE_CIRCLE ? slotWidth() : sliderHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = count <= 0 ? 0 : count * slotWidth() + (count - 1) * gap;
            setMeasuredDimension(w, height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count <= 1) return;
            int slot = slotWidth();
            for (int i = 0; i < count; i++) {
                drawSlider(canvas, i * (slot + gap) + slot / 2f, normalWidth, normalColor);
            }
            float x = current * (slot + gap) + slot / 2f;
            if (offset > 0f) {
                // Sliding from the last page on to the first goes back over the row.
                float nextX = ((current + 1) % count) * (slot + gap) + slot / 2f;
                x = x + (nextX - x) * offset;
            }
            drawSlider(canvas, x, checkedWidth, checkedColor);
        }

        private void drawSlider(Canvas canvas, float centerX, int width, int color) {
            paint.setColor(color);
            float h = height();
            if (style == STYLE_CIRCLE) {
                canvas.drawCircle(centerX, h / 2f, width / 2f, paint);
                return;
            }
            rect.set(centerX - width / 2f, 0, centerX + width / 2f, h);
            if (style == STYLE_ROUND_RECT) {
                canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
            } else {
                canvas.drawRect(rect, paint);
            }
        }
    }
}
