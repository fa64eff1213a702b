/*
 * Binds a progress-center row: the flag text on the commit button, creation time, type and type
 * name, plus the submitter's remark and the handler's remark. Each remark falls back to "暂无" when
 * empty.
 */
package com.briririx.baseframe.ui.adapter;

import cn.hotapk.fastandrutils.utils.FStringUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;

public class ProgressCenterListAdapter extends BaseQuickAdapter<ProgressCenterEntity.ListBean, BaseViewHolder> {


    public ProgressCenterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressCenterEntity.ListBean item) {
         // The button only displays the flag here; no click listener is registered for it.
         helper.setText(R.id.commitBtn, item.getFlag());
        helper.setText(R.id.textView10, item.getCreate_time());
        helper.setText(R.id.tv00, item.getType());
        helper.setText(R.id.tv01, item.getTypename());
        helper.setText(R.id.contentTv, FStringUtils.isEmpty(item.getRemark()) ? "暂无" : item.getRemark());
        helper.setText(R.id.contentTv0, !FStringUtils.isEmpty(item.getHandler_remark()) ? item.getHandler_remark() : "暂无");

    }
}
