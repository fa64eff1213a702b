/*
 * Draws one circle per page of an attached ViewPager plus a highlight circle placed at page index
 * plus scroll offset, so the highlight glides between dots. attachViewPager registers the page and
 * adapter listeners. setAdapter moves the data observer to the current adapter, and updateCount
 * caches the page count, requesting layout when it changes. The listeners write position and
 * offset, which onDraw reads. onMeasure sizes the view to the dots plus padding, and onDraw
 * centres the row.
 */
package com.briririx.baseframe.custom.indicator.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briririx.baseframe.custom.CvAttrs;

/**
 * Dots page indicator for a ViewPager: one dot per page, the current one highlighted; the
 * highlight follows the finger while swiping. Follows adapter and data changes of the pager.
 * XML: idv_radius, idv_spacing (dimension, default 3dp / 6dp); idv_color, idv_selected_color (color).
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and spacing in pixels, read from the XML attributes in the constructor.
     */
    private float radius;
    private float spacing;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Page count cached from the adapter; onMeasure and onDraw read this value, not the adapter.
     */
    private int count;
    private int position;
    /**
     * Fraction from 0 to 1 of the way from position toward position + 1 while dragging.
     */
    private float offset;

    /**
     * Both a data change and an invalidation re-read the count from the adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }

        @Override
        public void onInvalidated() {
            updateCount();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the left-hand page and the fraction toward the next one; keeping
            // both lets onDraw place the highlight in between.
            position = pos;
            offset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int pos) {
            position = pos;
            // Offset is reset so the highlight snaps onto the selected dot even if no further
            // scroll event follows.
            offset = 0;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Keeps the dots in step when the pager's adapter is replaced or removed.
            setAdapter(newAdapter);
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When an attribute is absent, radius defaults to 3dp and spacing to 6dp.
        CvAttrs a = CvAttrs.obtain(context, attrs, "idv_radius", "idv_spacing", "idv_color", "idv_selected_color");
        radius = a.getDimension(0, CvAttrs.dp(context, 3));
        spacing = a.getDimension(1, CvAttrs.dp(context, 6));
        paint.setColor(a.getColor(2, Color.parseColor("#CCCCCC")));
        selectedPaint.setColor(a.getColor(3, Color.parseColor("#FF108DE9")));
        a.recycle();
    }

    /** Shows one dot per page of the pager and follows its scrolling. */
    public void attachViewPager(ViewPager pager) {
        // Re-attaching first removes both listeners from the previous pager so it stops driving
        // this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        // The pager must be non-null here.
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterListener);
        setAdapter(pager.getAdapter());
        // Starts at the pager's current page rather than 0.
        position = pager.getCurrentItem();
        offset = 0;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPosition() {
        return position;
    }

    private void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            try {
                // Unregistering an observer that is not registered throws IllegalStateException;
                // that case is swallowed so the swap can continue.
                adapter.unregisterDataSetObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // not registered
            }
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        updateCount();
    }

    private void updateCount() {
        int c = adapter == null ? 0 : adapter.getCount();
        // Only a change in count alters the measured width, so layout is requested only then; a
        // redraw happens every time.
        if (c != count) {
            count = c;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 pages, a 3dp radius and 6dp spacing, the width is 5 × 6 + 4 × 6 = 54dp plus
        // padding; with 0 pages only the padding remains. resolveSize then applies the parent's
        // limits.
        float w = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * radius * 2 + (count - 1) * spacing : 0);
        float h = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize((int) Math.ceil(w), widthMeasureSpec),
                resolveSize((int) Math.ceil(h), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        float contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row inside the padded content area and moves one radius in to reach the
        // first dot's centre.
        float startX = getPaddingLeft() + (contentW - total) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = radius * 2 + spacing;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, radius, paint);
        }
        // Clamped so the highlight never leaves the first or last dot. For example, position 1
        // with offset 0.4 draws it 1.4 steps from the first dot, on top of the normal dots already
        // drawn.
        float sel = Math.max(0, Math.min(count - 1, position + offset));
        canvas.drawCircle(startX + sel * step, cy, radius, selectedPaint);
    }
}
