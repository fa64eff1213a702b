/*
 * Binds each HomePageListEntity to one list row. The title and create_time fill the two text
 * views, and imgpath is loaded into the row image.
 */
package com.briririx.baseframe.ui.adapter;

import android.widget.ImageView;

import cn.hotapk.fastandrutils.utils.FImageUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.HomePageListEntity;
import com.bumptech.glide.Glide;

import java.util.List;

public class WonderfulCommunityAdapter extends BaseQuickAdapter<HomePageListEntity, BaseViewHolder> {
    public WonderfulCommunityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageListEntity item) {
        helper.setText(R.id.titleTv,item.title);
        // create_time is shown in the view whose id is contentTv.
        helper.setText(R.id.contentTv,item.create_time);
        // An empty image path skips the load and clears an image the reused view still shows.
        if(!FStringUtils.isEmpty(item.imgpath)){
            // The loader is given the adapter's context and the row's own ImageView, so each row
            // loads its picture into its own view.
            FImageUtils.loadImage(mContext,item.imgpath,(ImageView) helper.getView(R.id.imageView));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.imageView));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only forwards to the base adapter, which handles the payloads.
        super.onBindViewHolder(holder, position, payloads);
    }
}
