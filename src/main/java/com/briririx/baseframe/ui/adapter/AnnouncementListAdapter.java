/*
 * Fills each announcement row with its title, type name, the creation value cut at the first
 * space, and an optional image. The image view is hidden when the item has no image path.
 */
package com.briririx.baseframe.ui.adapter;

import android.view.View;

import cn.hotapk.fastandrutils.utils.FStringUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.tools.ImageTool;

public class AnnouncementListAdapter  extends BaseQuickAdapter<AnnouncementEntity.ListBean, BaseViewHolder> {

    public AnnouncementListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, AnnouncementEntity.ListBean item) {
        helper.setText(R.id.titleTv,  item.getTitle());
        helper.setText(R.id.typeTv,  item.getTypename());
        // Keeps only the text before the first space, so "A B" shows "A". A value with no space
        // shows whole, and a null value throws.
        helper.setText(R.id.timeTv,  item.getCreate_time().split(" ")[0]);
        if (FStringUtils.isEmpty(item.getImgpath())){
            helper.getView(R.id.aImg).setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because rows are reused, and a previous item may
            // have hidden the image.
            helper.getView(R.id.aImg).setVisibility(View.VISIBLE);
            ImageTool.loadImage(mContext,item.getImgpath(),helper.getView(R.id.aImg));
        }
    }
}
