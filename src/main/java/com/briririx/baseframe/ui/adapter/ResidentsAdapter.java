/*
 * Binds a resident row: image, name, mobile and address, plus a status text mapped from the flag.
 */
package com.briririx.baseframe.ui.adapter;


import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.HouseKeeperListEntity;
import com.briririx.baseframe.tools.ImageTool;

public class ResidentsAdapter extends BaseQuickAdapter<HouseKeeperListEntity, BaseViewHolder> {

    public ResidentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseKeeperListEntity item) {
        ImageTool.loadImage(mContext, item.getImgpath(), helper.getView(R.id.mainImg));
        helper.setText(R.id.nameTv,item.getName());
        helper.setText(R.id.regionDetailsTv,item.getMobile());
        helper.setText(R.id.addressDetailsTv,item.getAddress());
        // "0" maps to "申请通过" and "1" to "等待审核"; every other value maps to "申请被拒". A null flag
        // throws NullPointerException.
        helper.setText(R.id.flagTv,item.getFlag().equals("0")?"申请通过":item.getFlag().equals("1")?"等待审核":"申请被拒");

    }
}
