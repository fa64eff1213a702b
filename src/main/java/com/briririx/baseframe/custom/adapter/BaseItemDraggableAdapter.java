/*
 * Adds drag-to-reorder and swipe-to-remove to the quick adapter, through methods called from an
 * item-touch callback. Each method maps the holder's adapter position to a data index by
 * subtracting the header slot and passes that index to the listener. The data changes in
 * onItemDragMoving and onItemSwiped happen whatever the flags are; the flags together with a
 * non-null listener only gate the listener calls.
 */
package com.briririx.baseframe.custom.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.custom.adapter.listener.OnItemDragListener;
import com.briririx.baseframe.custom.adapter.listener.OnItemSwipeListener;

import java.util.Collections;
import java.util.List;

/**
 * 支持拖动排序和侧滑删除的适配器，配合 ItemDragAndSwipeCallback + ItemTouchHelper 使用。
 * 拖动和侧滑默认都关闭，需调用 enableDragItem / enableSwipeItem 打开。
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Both off by default; isItemDraggable and isItemSwipeEnable report them.
     */
    protected boolean itemDragEnabled = false;
    protected boolean itemSwipeEnabled = false;
    protected OnItemDragListener mOnItemDragListener;
    protected OnItemSwipeListener mOnItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    /**
     * holder 对应的数据下标（不含头部），不是数据行时返回 -1
     */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        // NO_POSITION covers holders being removed. With a header and 3 items, adapter position 0
        // gives -1, 2 gives data index 1, and 4, the footer, gives -1.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderLayoutCount();
        return position >= 0 && position < mData.size() ? position : -1;
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    /**
     * 拖动经过另一行时交换数据并移动行
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        // A header or footer on either side stops the move, so those slots never swap with data
        // rows.
        if (from < 0 || to < 0) {
            return;
        }
        // Adjacent swaps shift the rows in between instead of exchanging the two ends: moving A B
        // C D from 1 to 3 swaps (1,2) then (2,3), giving A C D B.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        // These positions include the header slot, unlike from and to.
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemSwipeListener != null && itemSwipeEnabled) {
            mOnItemSwipeListener.onItemSwipeStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemSwipeListener != null && itemSwipeEnabled) {
            mOnItemSwipeListener.clearView(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    /**
     * 侧滑完成：先通知监听，再删除这一行
     */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = getViewHolderPosition(viewHolder);
        if (mOnItemSwipeListener != null && itemSwipeEnabled) {
            mOnItemSwipeListener.onItemSwiped(viewHolder, position);
        }
        // The listener sees the index before removal; -1 means not a data row, and nothing is
        // removed.
        if (position >= 0) {
            remove(position);
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (mOnItemSwipeListener != null && itemSwipeEnabled) {
            mOnItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
