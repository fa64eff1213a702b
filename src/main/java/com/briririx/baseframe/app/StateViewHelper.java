/*
 * Overlay that covers a content view with a white, clickable panel holding a spinner and a
 * message. The constructor adds the panel once: straight into a FrameLayout target, or otherwise
 * by wrapping the content in a new FrameLayout at the same place in its parent. After that, the
 * show methods only change the panel's children and its visibility. The error flag set by
 * showError decides whether a tap on the panel calls the retry listener.
 */
package com.briririx.baseframe.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 页面的加载中 / 空数据 / 出错状态：盖在内容区域之上，出错时点击重试
 */
public class StateViewHelper {

    /**
     * 出错后点击重试
     */
    public interface OnRetryListener {
        void onRetry();
    }

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView textView;
    private OnRetryListener retryListener;
    /**
     * True only from showError until the next show or hide call; only then does a tap call the
     * retry listener.
     */
    private boolean error;

    /**
     * @param target 内容区域；FrameLayout 直接放入状态层，其它控件（或其所在的刷新控件）外面包一层 FrameLayout
     */
    public StateViewHelper(View target) {
        Context context = target.getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        // Clickable, so taps while the panel is showing are handled by it and do not reach the
        // content below.
        stateView.setClickable(true);
        stateView.setVisibility(View.GONE);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 0);
        stateView.addView(progressBar);
        stateView.addView(textView);
        stateView.setOnClickListener(v -> {
            if (error && retryListener != null) {
                retryListener.onRetry();
            }
        });

        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A RefreshLayout is excluded even when it is a FrameLayout, so the panel never becomes a
        // child of the refresh control.
        if (target instanceof FrameLayout && !(target instanceof RefreshLayout)) {
            ((FrameLayout) target).addView(stateView, full);
            return;
        }
        // When the target sits inside a RefreshLayout, the refresh control itself is wrapped, so
        // the panel covers it too.
        View content = target.getParent() instanceof RefreshLayout ? (View) target.getParent() : target;
        ViewGroup parent = (ViewGroup) content.getParent();
        // The content must already have a parent. Its index and layout params are saved before
        // removal, so the wrapper takes the content's exact slot and size.
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(stateView, full);
        parent.addView(wrapper, index, params);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void showLoading(String msg) {
        show(true, msg == null ? "加载中..." : msg, false);
    }

    public void showEmpty(String msg) {
        show(false, msg == null ? "暂无数据" : msg, false);
    }

    public void showError(String msg) {
        // For example, showError(null) shows "加载失败", then a new line and "点击重试".
        show(false, (msg == null ? "加载失败" : msg) + "\n点击重试", true);
    }

    public void hide() {
        error = false;
        stateView.setVisibility(View.GONE);
    }

    private void show(boolean loading, String text, boolean error) {
        this.error = error;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(text);
        stateView.setVisibility(View.VISIBLE);
    }
}
