/*
 * Binds a housekeeper row: it loads the image into iv0 and sets the mobile, type name, content,
 * village name and staff name texts.
 */
package com.briririx.baseframe.ui.adapter;


import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.tools.ImageTool;

public class HouseKeeperListAdapter  extends BaseQuickAdapter<HouseKeeperEntity.ListBean, BaseViewHolder> {

    public HouseKeeperListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseKeeperEntity.ListBean item) {
        ImageTool.loadImage(mContext,item.getImgpath(),helper.getView(R.id.iv0));
        helper.setText(R.id.tv5,  item.getMobile());
        helper.setText(R.id.typeTv,  item.getTypename());
        helper.setText(R.id.contentTv,  item.getContent());
        helper.setText(R.id.tv3,  item.getVillagename());
        helper.setText(R.id.tv0,  item.getCsepstaffname());
        // Registers the phone number view as a child click target, so the adapter's item-child
        // click listener receives taps on it separately from taps on the row.
        helper.addOnClickListener(R.id.tv5);
    }
}
