package com.briririx.baseframe.ui.activity.message;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

import java.util.regex.Pattern;

/**
 * 通知详情：公告 / 物业通知的标题和正文（参数 str0 = 正文，纯文本或 HTML；str1 = 标题）
 */
public class CommunityDetailsActivity extends AppActivity {

    /**
     * 判断正文里是否有 HTML 标签或实体
     */
    private static final Pattern HTML_PATTERN = Pattern.compile("<[a-zA-Z/!][^>]*>|&[a-zA-Z#0-9]+;");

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
        // 正文里的链接可以点击
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        String content = params == null ? null : params.str0;
        String title = params == null ? null : params.str1;
        titleTv.setText(TextUtils.isEmpty(title) ? "通知" : title);
        if (TextUtils.isEmpty(content) || "null".equals(content)) {
            contentTv.setText("暂无内容");
        } else {
            contentTv.setText(fromHtml(toHtml(content)));
        }
    }

    /**
     * 纯文本先转义并把换行换成 <br>，这样经过 Html.fromHtml 后仍保留原来的分行；HTML 原样返回
     */
    private static String toHtml(String content) {
        if (HTML_PATTERN.matcher(content).find()) {
            return content;
        }
        return TextUtils.htmlEncode(content).replace("\r\n", "\n").replace("\n", "<br>");
    }

    @SuppressWarnings("deprecation")
    private static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
