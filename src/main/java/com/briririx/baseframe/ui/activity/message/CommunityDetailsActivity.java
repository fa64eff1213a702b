package com.briririx.baseframe.ui.activity.message;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

/**
 * 通知详情：公告 / 物业通知的标题和正文（参数 str0 = 正文，纯文本或 HTML；str1 = 标题）
 */
public class CommunityDetailsActivity extends AppActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;

    @Override
    protected int layoutId() {
        return R.layout.activity_community_details;
    }

    @Override
    protected void initUI() {
        setTopTitle("通知详情");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        String content = params.str0 == null ? "" : params.str0;
        titleTv.setText(params.str1);
        // 带标签的正文按 HTML 显示，纯文本原样显示（保留换行）
        contentTv.setText(content.contains("<") ? Html.fromHtml(content) : content);
    }
}
