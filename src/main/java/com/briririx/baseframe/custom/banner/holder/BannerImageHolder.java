package com.briririx.baseframe.custom.banner.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Holder of one image page of a {@link com.briririx.baseframe.custom.banner.Banner}. */
public class BannerImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerImageHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}
