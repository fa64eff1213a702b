/*
 * Binds each image address in the list to a grid cell and lets the owning screen handle taps on
 * the image and on its close icon.
 */
package com.briririx.baseframe.ui.adapter;

import androidx.annotation.Nullable;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.tools.ImageTool;

import java.util.List;

/**
 * 已上传图片的九宫格：点图片看大图，点右上角删除
 */
public class SelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageTool.loadImage(mContext, item, helper.getView(R.id.itemImage));
        // Both views report to the adapter's child-click listener. The listener tells them apart
        // by view id, so the screen decides what each tap does.
        helper.addOnClickListener(R.id.itemImage, R.id.itemCloseImg);
    }
}
