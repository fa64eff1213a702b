package com.briririx.baseframe.custom.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动监听
 *
 */

public interface OnItemDragListener {
    /**
     * 开始拖动
     *
     * @param viewHolder
     * @param pos
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 拖动中
     *
     * @param source 源
     * @param from   源的位置
     * @param target 目标
     * @param to     目标的位置
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * 拖动结束
     *
     * @param viewHolder
     * @param pos
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
