/*
 * Binds each visitor in a draggable list with a circular photo, a name and a phone number.
 */
package com.briririx.baseframe.ui.adapter;


import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.adapter.BaseItemDraggableAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.VisitorAddUserEntity;
import com.briririx.baseframe.tools.ImageTool;

import java.util.List;

public class VisitorInvitationAdapter extends BaseItemDraggableAdapter<VisitorAddUserEntity, BaseViewHolder> {

    public VisitorInvitationAdapter(int layoutResId, List<VisitorAddUserEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorAddUserEntity item) {
        // Registers both the right view and the content view as child click targets, so the host
        // can tell a tap on either part apart.
        helper.addOnClickListener(R.id.right,R.id.content);
        // This loader takes the view before the image path, the reverse of loadImage.
        ImageTool.loadCircleImage(mContext, helper.getView(R.id.userImg), item.getImg());
        helper.setText(R.id.userNameTv,item.getName());
        helper.setText(R.id.userPhoneTv,item.getPhone());
    }
}
