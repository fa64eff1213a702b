/*
 * Connects an ItemTouchHelper to a BaseItemDraggableAdapter. Each question the helper asks about
 * drag or swipe is answered from the adapter's switches, so toggling them takes effect on the next
 * gesture. A start event records currentAction and calls the adapter's start hook. clearView then
 * uses currentAction to call the matching end hook and resets it to idle. HEADER_VIEW and
 * FOOTER_VIEW rows get no movement flags, cannot be drop targets, and are kept out of the
 * adapter's hooks.
 */
package com.briririx.baseframe.custom.adapter.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.custom.adapter.BaseItemDraggableAdapter;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;

/**
 * 把 ItemTouchHelper 的拖动、侧滑事件转给 BaseItemDraggableAdapter；适配器没打开拖动/侧滑时不做任何事。
 * 头部、尾部行不能拖动或侧滑。
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final BaseItemDraggableAdapter mAdapter;
    /**
     * Dragging is vertical only and swiping goes only toward the end edge; getMovementFlags widens
     * the drag directions for multi-column grids.
     */
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    private int swipeMoveFlags = ItemTouchHelper.END;

    /**
     * 当前进行中的动作（拖动或侧滑），clearView 时据此通知结束
     */
    private int currentAction = ItemTouchHelper.ACTION_STATE_IDLE;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mAdapter.isItemDraggable();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mAdapter.isItemSwipeEnable();
    }

    private boolean isFixedRow(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isFixedRow(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int drag = dragMoveFlags;
        // A grid with 2 or more spans has neighbours side by side, so left and right are added to
        // drag; a 1-span grid or any other layout manager keeps UP and DOWN only.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() > 1) {
            drag |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Even with flags allowed by type, each direction set is zeroed while the adapter has that
        // feature switched off.
        return makeMovementFlags(mAdapter.isItemDraggable() ? drag : 0, mAdapter.isItemSwipeEnable() ? swipeMoveFlags : 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Only rows of the same view type can swap; returning false leaves both rows where they
        // are and skips the adapter.
        if (isFixedRow(target) || source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isFixedRow(viewHolder)) {
            mAdapter.onItemSwiped(viewHolder);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null && !isFixedRow(viewHolder)) {
            // currentAction is written only here, so it always names the last drag or swipe that
            // started on a movable row.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                currentAction = actionState;
                mAdapter.onItemDragStart(viewHolder);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                currentAction = actionState;
                mAdapter.onItemSwipeStart(viewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isFixedRow(viewHolder)) {
            return;
        }
        // A holder cleared without a prior drag or swipe start on a movable row gets no end call,
        // because currentAction is still idle.
        if (currentAction == ItemTouchHelper.ACTION_STATE_DRAG) {
            mAdapter.onItemDragEnd(viewHolder);
        } else if (currentAction == ItemTouchHelper.ACTION_STATE_SWIPE) {
            mAdapter.onItemSwipeClear(viewHolder);
        }
        currentAction = ItemTouchHelper.ACTION_STATE_IDLE;
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only swipe frames reach the adapter, each with the canvas and the current offsets; drag
        // frames are drawn by the base class alone.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null && !isFixedRow(viewHolder)) {
            mAdapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
