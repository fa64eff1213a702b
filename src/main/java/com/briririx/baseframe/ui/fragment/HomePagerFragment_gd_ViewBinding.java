/*
 * Binds views from a layout root onto the fields of a HomePagerFragment_gd and routes two views'
 * clicks to its onClick, and unbind undoes all of it. The constructor lets the superclass bind
 * first, then looks up each view by id. unbind clears the fields and listeners and then hands off
 * to the superclass, so it may run only once per binding.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePagerFragment_gd_ViewBinding extends BaseLazyFragment_ViewBinding {
  private HomePagerFragment_gd target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View view7f090283;

  private View view7f0903fe;

  public HomePagerFragment_gd_ViewBinding(final HomePagerFragment_gd target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is absent from source or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mainImgBanner, "field 'banner'", ViewPager.class);
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.whatImgBanner, "field 'bannerBottom'", ViewPager.class);
    target.mainImgBannerIn = Utils.findRequiredViewAsType(source, R.id.mainImgBannerIn, "field 'mainImgBannerIn'", LinearLayout.class);
    target.whatImgBannerIn = Utils.findRequiredViewAsType(source, R.id.whatImgBannerIn, "field 'whatImgBannerIn'", LinearLayout.class);
    target.wonderfulCommunityRv = Utils.findRequiredViewAsType(source, R.id.wonderfulCommunityRv, "field 'wonderfulCommunityRv'", RecyclerView.class);
    target.bannerTv = Utils.findRequiredViewAsType(source, R.id.bannerTv, "field 'bannerTv'", XMarqueeView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", RecyclerView.class);
    view7f090283 = Utils.findRequiredView(source, R.id.propertyNoticeTv, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, and both clickable views share
    // target.onClick, which tells them apart by view id.
    view7f090283.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0903fe = Utils.findRequiredView(source, R.id.wonderfulCommunityBtn, "method 'onClick'");
    view7f0903fe.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePagerFragment_gd target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.banner = null;
    target.bannerBottom = null;
    target.mainImgBannerIn = null;
    target.whatImgBannerIn = null;
    target.wonderfulCommunityRv = null;
    target.bannerTv = null;
    target.gridLayout = null;

    // Removing the listeners stops these views holding the anonymous listeners, which reference
    // target.
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;

    // The superclass is unbound last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
