/** Stand-in for zhpan BannerViewPager (not served by any registry here): the page adapter, looping over its list. */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses inflate {@link #getLayoutId(int)} and fill a page in {@link #bindData}. With more
 * than one item the adapter reports many copies of the list, so the pager can scroll on for ever;
 * positions handed to the subclass and to listeners are always real list positions.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Copies of the list in a looping adapter (the pager starts in the middle). */
    static final int LOOP_COPIES = 500;

    private final List<T> data = new ArrayList<>();
    private boolean canLoop = true;
    private BannerViewPager.OnPageClickListener pageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public final BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        final int real = getRealPosition(position);
        bindData(holder, data.get(real), real, data.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, real);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return isLooping() ? data.size() * LOOP_COPIES : data.size();
    }

    int getListSize() {
        return data.size();
    }

    int getRealPosition(int adapterPosition) {
        return data.isEmpty() ? 0 : adapterPosition % data.size();
    }

    boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        this.pageClickListener = listener;
    }
}
