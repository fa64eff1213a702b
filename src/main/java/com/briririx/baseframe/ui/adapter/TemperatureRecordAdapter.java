/*
 * Binds a temperature record row: the temperature, the record time and four further fields as
 * returned, plus an "other" note that shows "无" when it is null or empty.
 */
package com.briririx.baseframe.ui.adapter;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.TemperatureEntity;

public class TemperatureRecordAdapter extends BaseQuickAdapter<TemperatureEntity.ListBean, BaseViewHolder> {

    public TemperatureRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemperatureEntity.ListBean item) {
        // Concatenating with an empty string turns the temperature value into its text form.
        helper.setText(R.id.tv0,  item.getTemperature()+"");
        helper.setText(R.id.tv1,  item.getCtime());
        helper.setText(R.id.tv2,  item.getIsbex());
        helper.setText(R.id.tv3,  item.getIsout());
        helper.setText(R.id.tv4,  item.getIsfamout());
        helper.setText(R.id.tv5,  item.getIsdiagnose());
        helper.setText(R.id.tv6, item.getOther()!=null&&!item.getOther().equals("")?item.getOther():"无");
    }
}
