/*
 * Supplies views to a scrolling notice marquee. onCreateView inflates one text item, and
 * onBindView fills it with the title of the notice at the given position. A click opens the notice
 * detail screen, using the context passed to the constructor.
 */
package com.briririx.baseframe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.hotapk.fastandrutils.utils.FStringUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.briririx.baseframe.custom.marqueetext.XMarqueeViewAdapter;
import com.briririx.baseframe.net.entity.HomePageEntity;
import com.briririx.baseframe.router.AppRouter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<HomePageEntity.HomePageNoticeBean> {

    private Context mContext;

    public MarqueeViewAdapter(List<HomePageEntity.HomePageNoticeBean> datas,
                              Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with a null parent, so the item root's layout attributes are not resolved
        // against the marquee.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marquee_tv, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        TextView contentTv = view.findViewById(R.id.marqueeTv);
        String content = mDatas.get(position).title;
        // A null or empty title shows the fallback text "暂无物业通知" instead.
        contentTv.setText(FStringUtils.isNotEmpty(content)?content:"暂无物业通知");
        view.setOnClickListener(v -> {
            // The click does nothing only when both content and title are empty. If either is
            // present, the detail screen opens with both values, read from mDatas at click time.
            if (FStringUtils.isEmpty(mDatas.get(position).content)&&FStringUtils.isEmpty(mDatas.get(position).title)){
                return;
            }
            AppRouter.goCommunityDetails(mContext,mDatas.get(position).content,mDatas.get(position).title);
        });
    }
}
