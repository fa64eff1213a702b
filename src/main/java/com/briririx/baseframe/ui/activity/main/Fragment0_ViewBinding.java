/*
 * Attaches the main page's first fragment to its view. The constructor looks up required views by
 * id, assigns them to the fragment's fields, gathers numbered views into arrays, and routes five
 * tappable views to the single onClick handler with the tapped view as argument. unbind reverses
 * this: it clears the fragment's fields, removes the five listeners, then hands over to the base
 * binding. A missing id or a view of the wrong class makes a lookup throw, so the layout and these
 * fields must change together.
 */
package com.briririx.baseframe.ui.activity.main;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.NewLazyBaseFragment_ViewBinding;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment0_ViewBinding extends NewLazyBaseFragment_ViewBinding {
    private Fragment0 target;

    /**
     * One field per clickable view, held only so unbind can remove its listener; these views have
     * no field on the fragment.
     */
    private View propertyNoticeTvView;
    private View settingViewView;
    private View noticeViewView;
    private View integralViewView;
    private View wonderfulCommunityBtnView;

    /**
     * Only a (target, source) constructor exists, so the caller supplies the fragment's root view
     * as the search root.
     */
    public Fragment0_ViewBinding(final Fragment0 target, View source) {
        super(target, source);

        this.target = target;

        // common_top_space is bound as a plain View, so no cast check applies to it.
        target.spaceView = Utils.findRequiredView(source, R.id.common_top_space, "field 'spaceView'");
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        // The two banners have different ids, mainImgBanner and whatImgBanner, and are stored as
        // banner and bannerBottom; each has its own LinearLayout bound just after.
        target.banner = Utils.findRequiredViewAsType(source, R.id.mainImgBanner, "field 'banner'", ViewPager.class);
        target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.whatImgBanner, "field 'bannerBottom'", ViewPager.class);
        target.mainImgBannerIn = Utils.findRequiredViewAsType(source, R.id.mainImgBannerIn, "field 'mainImgBannerIn'", LinearLayout.class);
        target.whatImgBannerIn = Utils.findRequiredViewAsType(source, R.id.whatImgBannerIn, "field 'whatImgBannerIn'", LinearLayout.class);
        target.bannerTv = Utils.findRequiredViewAsType(source, R.id.bannerTv, "field 'bannerTv'", XMarqueeView.class);
        target.newFunctionVp = Utils.findRequiredViewAsType(source, R.id.newFunctionVp, "field 'newFunctionVp'", ViewPager.class);
        target.wonderfulCommunityRv = Utils.findRequiredViewAsType(source, R.id.wonderfulCommunityRv, "field 'wonderfulCommunityRv'", RecyclerView.class);
        target.marqueeTv0 = Utils.findRequiredViewAsType(source, R.id.marqueeTv0, "field 'marqueeTv0'", TextView.class);
        target.marqueeTv1 = Utils.findRequiredViewAsType(source, R.id.marqueeTv1, "field 'marqueeTv1'", TextView.class);
        target.combinationView = Utils.findRequiredViewAsType(source, R.id.combinationView, "field 'combinationView'", GridLayout.class);
        target.shopView = Utils.findRequiredView(source, R.id.shopView, "field 'shopView'");
        target.checkMoreShopBtn = Utils.findRequiredView(source, R.id.checkMoreShopBtn, "field 'checkMoreShopBtn'");
        // gridLayout holds a RecyclerView, while combinationView is the actual GridLayout.
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", RecyclerView.class);
        // The message names only the method because this view is not stored on the fragment; the
        // same view variable is reused for each clickable view.
        View view = Utils.findRequiredView(source, R.id.propertyNoticeTv, "method 'onClick'");
        propertyNoticeTvView = view;
        // Each listener calls the same target.onClick, so adding a clickable id means a new holder
        // field, a new listener here and a matching removal in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingView, "method 'onClick'");
        settingViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noticeView, "method 'onClick'");
        noticeViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.integralView, "method 'onClick'");
        integralViewView = view;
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
        // Every element comes from a required lookup, which throws instead of returning null, so
        // the null filter drops nothing: iViews has 2 entries and each combination array has 3, in
        // id order 0, 1, 2.
        target.iViews = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.iview0, "field 'iViews'"), Utils.findRequiredView(source, R.id.iview1, "field 'iViews'"));
        // combinationIms and the three combinationNTvs arrays share index order, each filled from
        // ids ending in 0, 1 and 2.
        target.combinationIms = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.combinationIm0, "field 'combinationIms'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.combinationIm1, "field 'combinationIms'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.combinationIm2, "field 'combinationIms'", ImageView.class));
        target.combination0Tvs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.combination0Tv0, "field 'combination0Tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.combination0Tv1, "field 'combination0Tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.combination0Tv2, "field 'combination0Tvs'", TextView.class));
        target.combination1Tvs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.combination1Tv0, "field 'combination1Tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.combination1Tv1, "field 'combination1Tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.combination1Tv2, "field 'combination1Tvs'", TextView.class));
        target.combination2Tvs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.combination2Tv0, "field 'combination2Tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.combination2Tv1, "field 'combination2Tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.combination2Tv2, "field 'combination2Tvs'", TextView.class));
    }

    @Override
    public void unbind() {
        Fragment0 target = this.target;
        // Throws on a second unbind, since a null target is the only sign the bindings were
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clears every field the constructor set, arrays included, so the fragment holds no views
        // once its view is gone.
        target.spaceView = null;
        target.srl = null;
        target.banner = null;
        target.bannerBottom = null;
        target.mainImgBannerIn = null;
        target.whatImgBannerIn = null;
        target.bannerTv = null;
        target.newFunctionVp = null;
        target.wonderfulCommunityRv = null;
        target.marqueeTv0 = null;
        target.marqueeTv1 = null;
        target.combinationView = null;
        target.shopView = null;
        target.checkMoreShopBtn = null;
        target.gridLayout = null;
        target.iViews = null;
        target.combinationIms = null;
        target.combination0Tvs = null;
        target.combination1Tvs = null;
        target.combination2Tvs = null;

        // Listeners are removed through the held view references, the only path to these views
        // after the fragment's fields are cleared.
        propertyNoticeTvView.setOnClickListener(null);
        propertyNoticeTvView = null;
        settingViewView.setOnClickListener(null);
        settingViewView = null;
        noticeViewView.setOnClickListener(null);
        noticeViewView = null;
        integralViewView.setOnClickListener(null);
        integralViewView = null;
        wonderfulCommunityBtnView.setOnClickListener(null);
        wonderfulCommunityBtnView = null;

        // The base binding is released last, mirroring the constructor where it was bound first.
        super.unbind();
    }
}
