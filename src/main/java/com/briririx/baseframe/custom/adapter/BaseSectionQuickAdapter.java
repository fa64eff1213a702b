/*
 * Splits a list of SectionEntity rows into two kinds. Rows whose isHeader is true get
 * SECTION_HEADER_VIEW, are inflated from mSectionHeadResId and bound by convertHead. Every other
 * row and view type goes back to the base adapter. getDefItemViewType picks the kind from the
 * data, and onCreateDefViewHolder and onBindViewHolder branch on that same constant, so all three
 * must agree on it.
 */
package com.briririx.baseframe.custom.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.briririx.baseframe.custom.adapter.entity.SectionEntity;

import java.util.List;

/**
 * 分组列表适配器：isHeader 的行用 sectionHeadResId 布局并交给 convertHead，其余行交给 convert。
 * 在网格布局里组标题行占满整行。
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    /**
     * 填充组标题行
     */
    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // A null row counts as an ordinary item (type 0), not a header.
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int viewType) {
        // Adding the header type to the base class's fixed types makes the base class handle it
        // the same way it handles its own fixed rows.
        return super.isFixedViewType(viewType) || viewType == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // The adapter position includes header layouts, so the header count is subtracted to
            // get the data index; with 1 header layout, position 3 binds data item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
