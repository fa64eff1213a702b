/*
 * Wraps the views of the fragment_new layout in one typed object, so callers reach each view as a
 * final field instead of looking it up by id. The static inflate methods build the view tree from
 * that layout, and the bind methods wrap a tree that already exists. Every path goes through
 * ViewDataBinding, which creates the concrete FragmentNewBindingImpl and hands it the mapped
 * views. The constructor stores each view once, so the fields stay fixed for the life of the
 * binding. Overloads that take an explicit component are marked deprecated; the others pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.briririx.baseframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.tools.shadow.ShadowLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Abstract: callers never construct it directly, and the factories below return the subclass that
 * reads each view out of the inflated tree and passes it to the constructor.
 */
public abstract class FragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final AppCompatImageView combination0Iv;

  @NonNull
  public final AppCompatImageView combination1Iv;

  @NonNull
  public final AppCompatImageView combination2Iv;

  /**
   * These are numbered 0 to 2 in step with combination*Iv and combinationTitle*Tv, so code that
   * fills one numbered set should keep the same index across all its fields.
   */
  @NonNull
  public final AppCompatTextView combinationPPrice0Tv;

  @NonNull
  public final AppCompatTextView combinationPPrice1Tv;

  @NonNull
  public final AppCompatTextView combinationPPrice2Tv;

  @NonNull
  public final AppCompatTextView combinationPrice0Tv;

  @NonNull
  public final AppCompatTextView combinationPrice1Tv;

  @NonNull
  public final AppCompatTextView combinationPrice2Tv;

  @NonNull
  public final AppCompatTextView combinationTitle0Tv;

  @NonNull
  public final AppCompatTextView combinationTitle1Tv;

  @NonNull
  public final AppCompatTextView combinationTitle2Tv;

  @NonNull
  public final ShadowLayout functionLayout;

  @NonNull
  public final RecyclerView functionRv;

  @NonNull
  public final ConstraintLayout goodsView0;

  @NonNull
  public final ConstraintLayout goodsView1;

  @NonNull
  public final ConstraintLayout goodsView2;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView noticeImg;

  @NonNull
  public final RecyclerView otherFunctionRv;

  @NonNull
  public final AppCompatImageView otherImg;

  @NonNull
  public final AppCompatImageView rightImg;

  @NonNull
  public final AppCompatImageView settingImg;

  @NonNull
  public final ShadowLayout shopLayout;

  @NonNull
  public final AppCompatImageView shopLogoImg;

  @NonNull
  public final AppCompatTextView shopMoreBtn;

  @NonNull
  public final AppCompatImageView shopMoreImg;

  @NonNull
  public final AppCompatTextView shopTitleTv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatImageView titleBackground;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatImageView wyNoticeImg;

  @NonNull
  public final ShadowLayout wyNoticeLayout;

  @NonNull
  public final AppCompatTextView wyNoticeMoreBtn;

  @NonNull
  public final AppCompatTextView wyNoticeTimeTv;

  @NonNull
  public final AppCompatTextView wyNoticeTv;

  @NonNull
  public final AppCompatTextView wyOtherNoticeTimeTv;

  @NonNull
  public final AppCompatTextView wyOtherNoticeTv;

  @NonNull
  public final AppCompatImageView wytzImg;

  /**
   * The subclass must pass the views in exactly this parameter order. Many parameters share a
   * type, such as the fifteen AppCompatTextView ones, so a swapped argument would still compile
   * but would bind the wrong view.
   */
  protected FragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView, AppCompatImageView combination0Iv,
      AppCompatImageView combination1Iv, AppCompatImageView combination2Iv,
      AppCompatTextView combinationPPrice0Tv, AppCompatTextView combinationPPrice1Tv,
      AppCompatTextView combinationPPrice2Tv, AppCompatTextView combinationPrice0Tv,
      AppCompatTextView combinationPrice1Tv, AppCompatTextView combinationPrice2Tv,
      AppCompatTextView combinationTitle0Tv, AppCompatTextView combinationTitle1Tv,
      AppCompatTextView combinationTitle2Tv, ShadowLayout functionLayout, RecyclerView functionRv,
      ConstraintLayout goodsView0, ConstraintLayout goodsView1, ConstraintLayout goodsView2,
      AppCompatImageView leftImg, View line, AppCompatImageView noticeImg,
      RecyclerView otherFunctionRv, AppCompatImageView otherImg, AppCompatImageView rightImg,
      AppCompatImageView settingImg, ShadowLayout shopLayout, AppCompatImageView shopLogoImg,
      AppCompatTextView shopMoreBtn, AppCompatImageView shopMoreImg, AppCompatTextView shopTitleTv,
      View statusBarView, AppCompatImageView titleBackground, AppCompatTextView titleTv,
      AppCompatImageView wyNoticeImg, ShadowLayout wyNoticeLayout, AppCompatTextView wyNoticeMoreBtn,
      AppCompatTextView wyNoticeTimeTv, AppCompatTextView wyNoticeTv,
      AppCompatTextView wyOtherNoticeTimeTv, AppCompatTextView wyOtherNoticeTv,
      AppCompatImageView wytzImg) {
    // ViewDataBinding records the component, the root view and how many observable fields it
    // tracks before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.combination0Iv = combination0Iv;
    this.combination1Iv = combination1Iv;
    this.combination2Iv = combination2Iv;
    this.combinationPPrice0Tv = combinationPPrice0Tv;
    this.combinationPPrice1Tv = combinationPPrice1Tv;
    this.combinationPPrice2Tv = combinationPPrice2Tv;
    this.combinationPrice0Tv = combinationPrice0Tv;
    this.combinationPrice1Tv = combinationPrice1Tv;
    this.combinationPrice2Tv = combinationPrice2Tv;
    this.combinationTitle0Tv = combinationTitle0Tv;
    this.combinationTitle1Tv = combinationTitle1Tv;
    this.combinationTitle2Tv = combinationTitle2Tv;
    this.functionLayout = functionLayout;
    this.functionRv = functionRv;
    this.goodsView0 = goodsView0;
    this.goodsView1 = goodsView1;
    this.goodsView2 = goodsView2;
    this.leftImg = leftImg;
    this.line = line;
    this.noticeImg = noticeImg;
    this.otherFunctionRv = otherFunctionRv;
    this.otherImg = otherImg;
    this.rightImg = rightImg;
    this.settingImg = settingImg;
    this.shopLayout = shopLayout;
    this.shopLogoImg = shopLogoImg;
    this.shopMoreBtn = shopMoreBtn;
    this.shopMoreImg = shopMoreImg;
    this.shopTitleTv = shopTitleTv;
    this.statusBarView = statusBarView;
    this.titleBackground = titleBackground;
    this.titleTv = titleTv;
    this.wyNoticeImg = wyNoticeImg;
    this.wyNoticeLayout = wyNoticeLayout;
    this.wyNoticeMoreBtn = wyNoticeMoreBtn;
    this.wyNoticeTimeTv = wyNoticeTimeTv;
    this.wyNoticeTv = wyNoticeTv;
    this.wyOtherNoticeTimeTv = wyOtherNoticeTimeTv;
    this.wyOtherNoticeTv = wyOtherNoticeTv;
    this.wytzImg = wytzImg;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * params and the caller adds the view later.
   */
  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component DataBindingUtil currently holds, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed fragment_new layout and returns the binding created for
    // its root, typed as this class.
    return ViewDataBinding.<FragmentNewBinding>inflateInternal(inflater, R.layout.fragment_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view to a container
   * itself.
   */
  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentNewBinding>inflateInternal(inflater, R.layout.fragment_new, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_new, because the layout id used
   * below is fixed.
   */
  public static FragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves the binding for this layout id, and the cast
    // holds because that id maps to this binding class.
    return (FragmentNewBinding)bind(component, view, R.layout.fragment_new);
  }
}
