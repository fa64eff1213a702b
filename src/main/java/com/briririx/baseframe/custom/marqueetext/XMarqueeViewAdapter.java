package com.briririx.baseframe.custom.marqueetext;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of an {@link XMarqueeView}: one view per item, created by onCreateView and
 * filled by onBindView. setData / addData refresh the view the adapter is set on.
 */
public abstract class XMarqueeViewAdapter<T> {

    /** The items; subclasses read them in onBindView. */
    protected List<T> mDatas;
    private Runnable onDataChanged;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    /** Replaces the items (the list is copied) and refreshes the view. */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        notifyDataChanged();
    }

    /** Appends the items and refreshes the view. */
    public void addData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        List<T> all = new ArrayList<>(mDatas);
        all.addAll(datas);
        mDatas = all;
        notifyDataChanged();
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Creates the view of one item (not yet attached). */
    public abstract View onCreateView(XMarqueeView parent);

    /**
     * Fills the view of item {@code position}.
     *
     * @param parent the page (a vertical LinearLayout) the view is shown in
     */
    public abstract void onBindView(View parent, View view, int position);

    /** Rebuilds the marquee's pages from the current items. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
