/*
 * Wraps a ViewPager2 and drives it from a main-looper Handler. start() schedules loopTask after
 * loopTime, and loopTask advances one page and re-posts itself while looping is true and there are
 * at least two pages. start and stop are called on attach and detach, visibility changes, touch
 * down and up, and adapter and data changes, so scrolling pauses while a finger is on the banner.
 * The adapter data observer and the pager's page callback both pass the page count and position to
 * the optional indicator.
 */
package com.briririx.baseframe.custom.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briririx.baseframe.custom.CvAttrs;
import com.briririx.baseframe.custom.banner.adapter.BannerAdapter;
import com.briririx.baseframe.custom.banner.config.IndicatorConfig;
import com.briririx.baseframe.custom.banner.indicator.Indicator;

/**
 * Auto-scrolling banner: a ViewPager2 of the adapter's pages that moves to the next page every
 * loop time (default 3000 ms; back to the first after the last) while attached and not touched,
 * with an optional indicator drawn over the pages.
 * XML: banner_loop_time (integer ms, default 3000); banner_auto_loop (boolean, default true).
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA adapter;
    private Indicator indicator;
    private final IndicatorConfig defaultConfig;
    private long loopTime;
    private boolean autoLoop;
    /**
     * looping is the runtime flag that loopTask checks; autoLoop is the setting that start()
     * copies into it.
     */
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // The count is read again on each run; with 0 or 1 pages the task stops re-posting
            // until a later start().
            int count = getRealCount();
            if (looping && count > 1) {
                // Wraps around: with 4 pages, from page 3 the next is (3+1)%4 = 0. The jump back
                // to page 0 is not animated.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, loopTime);
            }
        }
    };

    /**
     * Only the whole-set onChanged callback is handled; item-range notifications neither refresh
     * the indicator nor restart the timer.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyIndicator();
            start();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "banner_loop_time", "banner_auto_loop");
        // Any loop time below 500 ms is raised to 500 ms.
        loopTime = Math.max(500, a.getInt(0, 3000));
        autoLoop = a.getBoolean(1, true);
        a.recycle();
        // Fallback config that getIndicatorConfig returns while no indicator is set: 12 dp widths,
        // 3 dp height and 10 dp margin.
        defaultConfig = new IndicatorConfig((int) CvAttrs.dp(context, 12), (int) CvAttrs.dp(context, 12),
                (int) CvAttrs.dp(context, 3), (int) CvAttrs.dp(context, 10));
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                notifyIndicator();
            }
        });
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        // Unregistering from the old adapter keeps its data changes from reaching this banner.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        viewPager.setAdapter(adapter);
        notifyIndicator();
        // Restarting the timer makes the first auto-advance come a full loopTime after the adapter
        // changes.
        start();
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    /** Shows the indicator over the bottom of the pages (replacing any earlier one). */
    public Banner<T, BA> setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            // Removing the previous indicator's view keeps two indicators from being stacked.
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        if (indicator != null) {
            IndicatorConfig c = indicator.getIndicatorConfig();
            // Gravity and margin are read from the config only here, so later changes to the
            // config do not move the view.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, c.getGravity());
            lp.setMargins(c.getMargin(), c.getMargin(), c.getMargin(), c.getMargin());
            addView(indicator.getIndicatorView(), lp);
            notifyIndicator();
        }
        return this;
    }

    /** The indicator's config (or a spare one while no indicator is set). */
    public IndicatorConfig getIndicatorConfig() {
        return indicator != null ? indicator.getIndicatorConfig() : defaultConfig;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        // Jumps without animation and leaves the loop timer as it is, so the next auto-advance can
        // come sooner than loopTime.
        viewPager.setCurrentItem(item, false);
    }

    public int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    /** Starts (or restarts) auto scrolling. */
    public void start() {
        // Removing the callback first keeps repeated start() calls from queuing parallel loops.
        handler.removeCallbacks(loopTask);
        looping = autoLoop;
        if (looping) {
            handler.postDelayed(loopTask, loopTime);
        }
    }

    public void stop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private void notifyIndicator() {
        if (indicator != null) {
            indicator.onPageChanged(getRealCount(), viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The banner sees every event here, even those a child page consumes, so a touch anywhere
        // pauses the loop; the event itself passes on unchanged.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (handler == null) {
            return; // called from the super constructor (android:visibility), before the fields exist
        }
        // A visible but detached banner does not start here; onAttachedToWindow starts it later.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else if (visibility != VISIBLE) {
            stop();
        }
    }
}
