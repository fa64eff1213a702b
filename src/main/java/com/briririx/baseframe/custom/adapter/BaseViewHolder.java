/*
 * Wraps one list row's view. getView finds child views by id and caches them, so repeated binds of
 * a recycled row skip findViewById. The setters build on getView and return this so calls can be
 * chained. addOnClickListener wires child views to the adapter given through setAdapter. That
 * adapter is read when the click happens, not when the listener is installed, so setAdapter can be
 * called before or after it.
 */
package com.briririx.baseframe.custom.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行的 ViewHolder：缓存子控件，提供常用的链式设置方法，并登记子控件点击。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * 已经查找过的子控件，按 id 缓存
     */
    private final SparseArray<View> views = new SparseArray<>();

    /**
     * 所属的适配器，子控件点击时用它回调 OnItemChildClickListener
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 按 id 取子控件（带缓存），找不到时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // Misses are not cached, so an id that is not found is searched again on every call.
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // viewId must name a TextView in this row; getView's cast is unchecked, so any other id
        // fails here rather than in getView.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * 让这些子控件的点击回调到适配器的 OnItemChildClickListener，position 为数据下标（不含头部）。
     */
    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnClickListener(final int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            // Ids not found in this row are skipped without error.
            if (view == null) {
                continue;
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                    return;
                }
                // The position is read at click time because the row may have moved since it was
                // bound; NO_POSITION means the row has no current place in the adapter, so the
                // click is dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The header count is subtracted here too, so listeners receive the same data
                // index that getItem uses.
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
            });
        }
        return this;
    }
}
