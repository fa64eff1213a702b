/*
 * Feeds a ViewPager one full-size, centre-cropped ImageView per image address. The list comes in
 * later through setTutorialImage, and each page view is created when the pager asks for it and
 * removed when the pager drops it.
 */
package com.briririx.baseframe.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briririx.baseframe.tools.ImageTool;

import java.util.ArrayList;

/**
 * 商城轮播图
 */
public class TutorialAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Starts empty, so the pager shows no pages before setTutorialImage.
     */
    private ArrayList<String> images = new ArrayList<>();

    public TutorialAdapter(Context context) {
        this.context = context;
    }

    public void setTutorialImage(ArrayList<String> images) {
        // Replaces the list by reference and makes the pager read the page count again.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so the key and the view
        // are the same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageTool.loadImage(context, images.get(position), imageView);
        // The view is added to the container before it is returned, which is what PagerAdapter
        // expects from instantiateItem.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page key is the ImageView, so it can be removed directly.
        container.removeView((View) object);
    }
}
