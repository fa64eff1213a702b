/*
 * Puts a flag in front of both touch entry points, so with it off the base class never sees touch
 * events. The pager then neither takes drags from its children nor pages itself, and pages change
 * only from code.
 */
package com.briririx.baseframe.custom.adviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for tab pages: setCurrentItem(int) switches without the smooth scroll, and swiping
 * between pages is off unless setScrollEnabled(true) is called.
 */
public class NoAnimationViewPager extends ViewPager {

    private boolean scrollEnabled = false;

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is overridden; setCurrentItem(item, true) still scrolls
        // smoothly.
        super.setCurrentItem(item, false);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when the flag is false super is not called at all.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
