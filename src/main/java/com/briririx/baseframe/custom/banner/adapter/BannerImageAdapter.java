/*
 * Supplies the pages for image banners. Each page is a new ImageView that fills the ViewPager2
 * page, wrapped in a BannerImageHolder, and binding stays abstract for subclasses.
 */
package com.briririx.baseframe.custom.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.briririx.baseframe.custom.banner.holder.BannerImageHolder;

import java.util.List;

/** Banner adapter whose pages are full-size, centre-cropped ImageViews; subclasses load the image. */
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 rejects pages that do not fill it, hence MATCH_PARENT in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}
