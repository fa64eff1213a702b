/*
 * Builds one question per row: a radio group with one button per choice, a numbered label and the
 * question name. The chosen index is stored on the item via setChoosePosition, so it survives view
 * recycling. Each bind rebuilds the buttons and re-checks the stored index, where -1 means nothing
 * has been chosen.
 */
package com.briririx.baseframe.ui.adapter;

import android.view.LayoutInflater;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.localbean.SelfReportSelectBean;
import com.briririx.baseframe.tools.DimenTool;

import java.util.List;

public class SelfReportAdapter extends BaseQuickAdapter<SelfReportSelectBean.Options, BaseViewHolder> {


    public SelfReportAdapter(int layoutResId, List<SelfReportSelectBean.Options> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfReportSelectBean.Options item) {
        //获取当前的item的radiogroup对象
        RadioGroup rg = helper.getView(R.id.optionsRg);
        //每次重新使用填充清空内部布局，防止多次创建
        rg.removeAllViewsInLayout();
        // Tagging the group with the item's id lets code holding the group tell which question it
        // belongs to.
        rg.setTag(item.getId());

        for (int i = 0; i < item.getPickName().size(); i++) {
            String op = item.getPickName().get(i);
            AppCompatRadioButton rb = (AppCompatRadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_radio_button,null);
            // Button ids are the choice indexes 0 to n-1, so they are unique only within this
            // group.
            rb.setId(i);
            rb.setText(op);
            rb.setCompoundDrawablePadding(DimenTool.dp2px(9));
            rg.addView(rb);
           int index= i;
            // Set before the setChecked call below, so restoring a saved choice fires the
            // listener, which writes the same index back.
            rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    item.setChoosePosition(index);
                }
            });
            if (item.getChoosePosition() != -1) {
                if (item.getChoosePosition() == i) {
                    rb.setChecked(true);
                }
            }
        }
        // The number is the adapter position, zero-padded below 10: position 3 shows "03." and 12
        // shows "12.".
        helper.setText(R.id.numTv, helper.getAdapterPosition()<10?"0"+helper.getAdapterPosition()+".":helper.getAdapterPosition()+".");
        helper.setText(R.id.opNameTv, item.getOptionsName());
    }
}
