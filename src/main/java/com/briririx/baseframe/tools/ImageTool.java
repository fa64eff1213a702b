/*
 * Glide loading helpers tied to the given Context's lifecycle. loadImage takes the url before the
 * view, while the other two take the view first.
 */
package com.briririx.baseframe.tools;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageTool {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and cuts off whatever overflows it.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImageRes(Context context, ImageView imageView, @DrawableRes int res) {
        Glide.with(context).load(res).into(imageView);
    }
}
