package com.briririx.baseframe.custom.marqueetext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.briririx.baseframe.custom.CvAttrs;

/**
 * Vertical marquee: shows the adapter's items a page at a time (one or more rows per page) and
 * flips upwards to the next page every few seconds while it is attached, visible and has more than
 * one page (a main-looper Handler drives the flips).
 * XML: xmv_interval (integer ms between flips, default 3000); xmv_item_count (rows per page,
 * default 1); xmv_anim_duration (integer ms, default 500).
 */
public class XMarqueeView extends ViewAnimator {

    private int itemCount = 1;
    private int animDuration = 500;
    private int flipInterval = 3000;
    private XMarqueeViewAdapter<?> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Flipping wanted (more than one page). */
    private boolean started;
    /** Flip runnable posted. */
    private boolean running;
    private boolean attached;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                showNext();
                handler.postDelayed(this, flipInterval);
            }
        }
    };

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CvAttrs a = CvAttrs.obtain(context, attrs, "xmv_interval", "xmv_item_count", "xmv_anim_duration");
        flipInterval = Math.max(500, a.getInt(0, 3000));
        itemCount = Math.max(1, a.getInt(1, 1));
        animDuration = Math.max(0, a.getInt(2, 500));
        a.recycle();
        setAnimations();
    }

    private void setAnimations() {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChanged(this::rebuild);
        }
        rebuild();
    }

    public XMarqueeViewAdapter<?> getAdapter() {
        return adapter;
    }

    public void startFlipping() {
        started = true;
        updateRunning();
    }

    public void stopFlipping() {
        started = false;
        updateRunning();
    }

    private void updateRunning() {
        boolean run = started && attached && getVisibility() == VISIBLE && getChildCount() > 1;
        if (run != running) {
            running = run;
            handler.removeCallbacks(flipTask);
            if (run) {
                handler.postDelayed(flipTask, flipInterval);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        updateRunning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (handler != null && changedView == this) {
            updateRunning(); // (handler is null while the super constructor runs)
        }
    }

    /** Rebuilds all pages from the adapter and (re)starts flipping when there are several. */
    private void rebuild() {
        stopFlipping();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int perPage = Math.min(itemCount, count);
        int pages = (count + perPage - 1) / perPage;
        for (int p = 0; p < pages; p++) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < perPage; i++) {
                // A short last page is filled up from the start of the list.
                int position = (p * perPage + i) % count;
                View item = adapter.onCreateView(this);
                page.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
                adapter.onBindView(page, item, position);
            }
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        }
        if (pages > 1) {
            startFlipping();
        }
    }
}
