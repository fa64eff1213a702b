/*
 * Shows images full screen in a Dialog that holds a ViewPager. An inline PagerAdapter builds pages
 * lazily, each one an ImageView loaded by Glide that dismisses the whole dialog when tapped.
 */
package com.briririx.baseframe.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * 全屏查看大图：点击图片关闭，多张时左右滑动
 */
public class ShowBigImage {

    public static void showSingle(View view, String url, Activity activity) {
        // A single url becomes a one-item list that opens at page 0.
        showList(view, Collections.singletonList(url), 0, activity);
    }

    public static void showList(View view, List<String> urls, int position, Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity pairs each
                // page with its key.
                return v == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page dismisses the same dialog, so tapping any image closes the viewer.
                imageView.setOnClickListener(v -> dialog.dismiss());
                Glide.with(activity).load(urls.get(i)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                // Pages that scroll out of range are removed here and rebuilt by instantiateItem
                // when they come back.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so that the requested page exists to jump to.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
