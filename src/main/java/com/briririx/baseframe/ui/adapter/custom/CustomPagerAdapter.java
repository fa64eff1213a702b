/*
 * Recycles page views for a ViewPager. A page removed by destroyItem is parked in a first-in,
 * first-out queue, and instantiateItem hands it out again. A subclass creates a holder only when
 * no parked holder is waiting, and binds a holder for every position shown. The holder itself is
 * the object the pager tracks for a page, and isViewFromObject maps it back to its view.
 */
package com.briririx.baseframe.ui.adapter.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Description: PagerAdapter
 */
public abstract class CustomPagerAdapter<VH extends CustomPagerAdapter.ViewHolder> extends PagerAdapter {
    /**
     * 销毁的ViewHolder
     */
    private Queue<VH> destroyedItems = new LinkedList<>();
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // poll returns null when the queue is empty. Otherwise it returns the holder parked
        // longest.
        VH holder = destroyedItems.poll();
        if (holder != null) {
            // A reused view is attached before it is rebound. A new view is bound before it is
            // attached. Either way the view is in the container when the holder is returned.
            container.addView(holder.itemView);
            onBindViewHolder(holder, position);
        }else{
            VH vh = onCreateViewHolder(container);
            onBindViewHolder(vh, position);
            container.addView(vh.itemView);
            holder=vh;
        }
        return holder;
    }
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        // A new holder is created only when all existing holders are live. So the number created
        // never exceeds the most pages that were live at once.
        destroyedItems.add(holder);
    }
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Compares by identity. The view given must be the exact itemView instance the holder was
        // built with.
        return ((VH) object).itemView == view;
    }
    /**
     * 绑定数据
     *
     * @param obj
     * @param position
     */
    public abstract void onBindViewHolder(VH obj, int position);

    /**
     * 初始化holder
     *
     * @param parent
     * @return
     */
    public abstract VH onCreateViewHolder(ViewGroup parent);
    public static abstract class ViewHolder {
        /**
         * The page's root view is set once in the constructor and is used for adding, removing and
         * matching the page.
         */
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
