/*
 * Opens the PictureSelector gallery for one image, one video or up to MAX_SELECT images, always
 * passing the private GlideEngine to draw the picker's images. The three methods differ only in
 * media type, selection mode and limit. forResult ties each pick to the requestCode the caller
 * checks later.
 */
package com.briririx.baseframe.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 从相册选图片：结果在 onActivityResult 中用 PictureSelector.obtainMultipleResult 读取
 */
public class ImgSelectTool {

    /**
     * 一次最多选择的图片数
     */
    private static final int MAX_SELECT = 5;

    public static void selectOneImg(Activity activity, int requestCode) {
        // SINGLE mode with a limit of 1 returns at most one item.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    public static void selectOneVideo(Activity activity, int requestCode) {
        // Same setup in video mode; the same GlideEngine is passed for the picker's display.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    public static void selectImage(Activity activity, int requestCode) {
        // MULTIPLE mode lets the user pick up to MAX_SELECT (5) images in one pass.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_SELECT)
                .forResult(requestCode);
    }

    /**
     * 相册里的图片用 Glide 加载
     */
    private static class GlideEngine implements ImageEngine {

        /**
         * One shared, field-less instance serves all three pickers.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * Folder covers and grid cells use centerCrop so each cell is filled, while the two
         * loadImage methods keep Glide's default scaling.
         */
        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
