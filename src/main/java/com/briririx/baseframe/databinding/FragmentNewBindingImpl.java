/*
 * Concrete binding for fragment_new that has no variables or expressions: it maps the inflated
 * tree once, passes the views up to FragmentNewBinding, and afterwards keeps only a dirty flag.
 * The static table sViewsWithIds gives each view with an id a slot in the bindings array that
 * mapBindings fills, and the private constructor reads those slots by index, so the table and the
 * casts must agree. Construction ends with invalidateAll, which schedules executeBindings. That
 * method only clears the flag, because this binding has no expressions to apply.
 */
package com.briririx.baseframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briririx.baseframe.R;

public class FragmentNewBindingImpl extends FragmentNewBinding  {

    /**
     * Null because no included layouts are mapped for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 is kept for the root, so
     * the ids take slots 1 to 41. For example, R.id.bannerView gets slot 7, which the constructor
     * casts to BannerViewPager.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in this static initializer and only read afterwards, by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.title_background, 2);
        sViewsWithIds.put(R.id.otherImg, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.settingImg, 5);
        sViewsWithIds.put(R.id.noticeImg, 6);
        sViewsWithIds.put(R.id.bannerView, 7);
        sViewsWithIds.put(R.id.leftImg, 8);
        sViewsWithIds.put(R.id.rightImg, 9);
        sViewsWithIds.put(R.id.functionLayout, 10);
        sViewsWithIds.put(R.id.functionRv, 11);
        sViewsWithIds.put(R.id.wyNoticeLayout, 12);
        sViewsWithIds.put(R.id.wyNoticeImg, 13);
        sViewsWithIds.put(R.id.wytzImg, 14);
        sViewsWithIds.put(R.id.wyNoticeMoreBtn, 15);
        sViewsWithIds.put(R.id.wyNoticeTv, 16);
        sViewsWithIds.put(R.id.wyNoticeTimeTv, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.wyOtherNoticeTv, 19);
        sViewsWithIds.put(R.id.wyOtherNoticeTimeTv, 20);
        sViewsWithIds.put(R.id.otherFunctionRv, 21);
        sViewsWithIds.put(R.id.shopLayout, 22);
        sViewsWithIds.put(R.id.shopLogoImg, 23);
        sViewsWithIds.put(R.id.shopTitleTv, 24);
        sViewsWithIds.put(R.id.shopMoreBtn, 25);
        sViewsWithIds.put(R.id.shopMoreImg, 26);
        sViewsWithIds.put(R.id.goodsView0, 27);
        sViewsWithIds.put(R.id.combination0Iv, 28);
        sViewsWithIds.put(R.id.combinationTitle0Tv, 29);
        sViewsWithIds.put(R.id.combinationPrice0Tv, 30);
        sViewsWithIds.put(R.id.combinationPPrice0Tv, 31);
        sViewsWithIds.put(R.id.goodsView1, 32);
        sViewsWithIds.put(R.id.combination1Iv, 33);
        sViewsWithIds.put(R.id.combinationTitle1Tv, 34);
        sViewsWithIds.put(R.id.combinationPrice1Tv, 35);
        sViewsWithIds.put(R.id.combinationPPrice1Tv, 36);
        sViewsWithIds.put(R.id.goodsView2, 37);
        sViewsWithIds.put(R.id.combination2Iv, 38);
        sViewsWithIds.put(R.id.combinationTitle2Tv, 39);
        sViewsWithIds.put(R.id.combinationPrice2Tv, 40);
        sViewsWithIds.put(R.id.combinationPPrice2Tv, 41);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks root and fills an array of 42 slots: the root at 0 plus the 41 ids above.
     * The count must be one more than the highest slot index, or slot 41 would fall outside the
     * array.
     */
    public FragmentNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so it is reached only through the public constructor, which supplies the mapped
     * array.
     */
    private FragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding observes no fields. Each index
        // matches sViewsWithIds; for example, combinationPPrice0Tv comes from bindings[31], the
        // slot given to R.id.combinationPPrice0Tv.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (com.briririx.baseframe.tools.shadow.ShadowLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.briririx.baseframe.tools.shadow.ShadowLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.briririx.baseframe.tools.shadow.ShadowLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            );
        // Slot 0 holds the root, which this cast requires to be a NestedScrollView. The root gets
        // no public field in the parent class.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag now that mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of that view return this instance
        // instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flag under the binding's monitor so that hasPendingBindings and executeBindings,
     * possibly on other threads, see a consistent value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this binding uses; any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    /**
     * Reports pending work from construction until executeBindings has set the flag back to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist in this binding, so the id and value are ignored and the method returns
     * true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed (the local field count is 0), so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs after requestRebind. With no expressions to apply, its only work is zeroing the dirty
     * flag so that hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
