package com.briririx.baseframe.custom.adapter.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑监听
 *
 */

public interface OnItemSwipeListener {
    /**
     * 侧滑开始
     *
     * @param viewHolder
     * @param pos
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑结束
     *
     * @param viewHolder
     * @param pos
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 正在侧滑中
     * This gets called by ItemTouchHelper when the user is actively
     * sliding an item either to the left or right
     *
     * @param canvas   The canvas which can be used to draw onto the View
     * @param current  The ViewHolder being swiped by the user.
     * @param dX       The distance in pixels that the user has swiped the item current
     *                 horizontally (along X-axis).
     * @param dY       The distance in pixels that the user has swiped the item current
     *                 vertically (along Y-axis).
     * @param isActive <code>true</code> if this is a swipe action, <code>false</code>
     *                 if this is an idle call
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder current, float dX, float dY, boolean isActive);

    /**
     * 侧滑结束 删除该位置的目标
     *
     * @param viewHolder
     * @param pos
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

}
