/*
 * Shows each repair type option as a row holding only its name in itemTv.
 */
package com.briririx.baseframe.ui.adapter;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.RepairReportTypeEntity;

public class RRBottomDialogAdapter extends BaseQuickAdapter<RepairReportTypeEntity.TypeName, BaseViewHolder> {

    public RRBottomDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairReportTypeEntity.TypeName item) {
        helper.setText(R.id.itemTv, item.getName());
    }
}
