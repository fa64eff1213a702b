/*
 * Connects HomePagerFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the matching fragment field, and routes taps on the notice text and the
 * community button to onClick. unbind undoes all of this.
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

public class HomePagerFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  /**
   * Non-null while bound; unbind clears it, so a second unbind fails.
   */
  private HomePagerFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View propertyNoticeTvView;

  private View wonderfulCommunityBtnView;

  public HomePagerFragment_ViewBinding(HomePagerFragment target, View source) {
    // Base-class bindings are set up first.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mainImgBanner, "field 'banner'", ViewPager.class);
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.whatImgBanner, "field 'bannerBottom'", ViewPager.class);
    target.mainImgBannerIn = Utils.findRequiredViewAsType(source, R.id.mainImgBannerIn, "field 'mainImgBannerIn'", LinearLayout.class);
    target.whatImgBannerIn = Utils.findRequiredViewAsType(source, R.id.whatImgBannerIn, "field 'whatImgBannerIn'", LinearLayout.class);
    target.wonderfulCommunityRv = Utils.findRequiredViewAsType(source, R.id.wonderfulCommunityRv, "field 'wonderfulCommunityRv'", RecyclerView.class);
    target.bannerTv = Utils.findRequiredViewAsType(source, R.id.bannerTv, "field 'bannerTv'", XMarqueeView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.propertyNoticeTv, "method 'onClick'");
    propertyNoticeTvView = view;
    // The debouncing listener ignores further taps until the main thread has run again, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wonderfulCommunityBtn, "method 'onClick'");
    wonderfulCommunityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePagerFragment target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views once its view is gone.
    target.srl = null;
    target.banner = null;
    target.bannerBottom = null;
    target.mainImgBannerIn = null;
    target.whatImgBannerIn = null;
    target.wonderfulCommunityRv = null;
    target.bannerTv = null;
    target.gridLayout = null;

    propertyNoticeTvView.setOnClickListener(null);
    propertyNoticeTvView = null;
    wonderfulCommunityBtnView.setOnClickListener(null);
    wonderfulCommunityBtnView = null;

    // Base-class bindings are cleared last, the reverse of the order in the constructor.
    super.unbind();
  }
}
