/*
 * Binds a residence row with type, region, village, co-resident count, flag and address. A bind
 * button appears only when the flag reads "申请通过", and taps on it reach the adapter's item-child
 * click listener. The button's label and background show whether this row's room id equals the
 * room id held by App's user ids.
 */
package com.briririx.baseframe.ui.adapter;

import android.view.View;

import cn.hotapk.fastandrutils.widget.widget.RTextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;

public class ResidenceAdapter extends BaseQuickAdapter<ResidenceEntityCopy, BaseViewHolder> {

    public ResidenceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResidenceEntityCopy item) {

        helper.setText(R.id.stateTv, item.getType());
        helper.setText(R.id.nameNumTv, "所在区域:" + item.getRegion());
        helper.setText(R.id.typeTv, item.getVillageName());
        helper.setText(R.id.textView9, "同住人员:" + item.getCoResidentNumber());
        helper.setText(R.id.flagTv, item.getFlag());
        helper.setText(R.id.startTimeTv, "住址信息：" + item.getAddressInfo());
        RTextView button = helper.getView(R.id.bindAddressBtn);
        helper.addOnClickListener(R.id.bindAddressBtn);
        // Exact text match; a null flag throws NullPointerException.
        if (item.getFlag().equals("申请通过")) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        // When the user ids or their room id are null, neither branch runs, and a reused button
        // keeps its earlier label and colour.
        if (App.getUserIds()!=null&& App.getUserIds().getRoomid() != null) {
            // An empty stored room id never matches, so a row with an empty room id still shows
            // "绑定住所".
            if (!App.getUserIds().getRoomid().equals("")&&App.getUserIds().getRoomid().equals(item.getRoomID())) {
                button.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.blue1));
                button.setText("已绑定");
            } else {
                button.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
                button.setText("绑定住所");
            }
        }


    }
}
