package com.briririx.baseframe.custom.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of a {@link com.briririx.baseframe.custom.banner.Banner}: one page per item.
 * Subclasses create the page holder and bind an item to it.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas;

    public BannerAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    /** Number of items (pages). */
    public int getRealCount() {
        return mDatas.size();
    }

    /** Creates the view holder of one page; the page view must fill the banner (MATCH_PARENT). */
    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /** Shows item {@code data} (page {@code position} of {@code size}) in the holder. */
    public abstract void onBindView(VH holder, T data, int position, int size);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindView(holder, mDatas.get(position), position, getRealCount());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
