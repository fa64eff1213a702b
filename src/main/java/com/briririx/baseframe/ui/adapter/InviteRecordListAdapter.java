/*
 * Renders one invitation record row: start and end as date plus time, creation time, category, a
 * visitor summary, and a state label. The label's text and colour are chosen from the record's
 * flag string.
 */
package com.briririx.baseframe.ui.adapter;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.Me;

public class InviteRecordListAdapter extends BaseQuickAdapter<Me, BaseViewHolder> {

    public InviteRecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Me item) {
        helper.setText(R.id.startTimeTv, "预约时间 : " + item.getIndate() + " " + item.getIntime());
        helper.setText(R.id.endTimeTv, "结束时间 : " + item.getOutdate() + " " + item.getOuttime());
        helper.setText(R.id.timeTv, "创建时间 :" + item.getCreate_time());
        helper.setText(R.id.typeTv, item.getCategory());
        // A count of 0 shows "0人" without a name; otherwise name "A" and count 3 give "A等 : 3人".
        helper.setText(R.id.nameNumTv, (item.getNum() == 0 ? "0人" : item.getVisitorname() + "等 : " + item.getNum() + "人"));
        // Flags "0" and "3" are green, "1" is yellow, and "2" and "4" are red. Any other value
        // leaves stateTv as a reused row last set it, and a null flag throws NullPointerException
        // when the switch runs.
        switch (item.getFlag()) {
            case "0":
                helper.setText(R.id.stateTv, "物业审批通过");
                helper.setTextColor(R.id.stateTv, mContext.getResources().getColor(R.color.green0));
                break;
            case "1":
                helper.setText(R.id.stateTv, "物业未审批");
                helper.setTextColor(R.id.stateTv, mContext.getResources().getColor(R.color.yellow0));
                break;
            case "2":
                helper.setText(R.id.stateTv, "物业审批未通过");
                helper.setTextColor(R.id.stateTv, mContext.getResources().getColor(R.color.red0));
                break;
            case "3":
                helper.setText(R.id.stateTv, "业主通过");
                helper.setTextColor(R.id.stateTv, mContext.getResources().getColor(R.color.green0));
                break;
            case "4":
                helper.setText(R.id.stateTv, "业主拒绝");
                helper.setTextColor(R.id.stateTv, mContext.getResources().getColor(R.color.red0));

                break;
        }
    }
}
