/*
 * Builds the tab row in code: each tab is a FrameLayout with a centred single-line title and an
 * underline bar. rebuild throws away and recreates every view from titles and adjustMode, and
 * refreshState recolours them by selectedIndex. onPageSelected moves the selection and, in
 * scrolling mode, centres the tab. titleViews, lineViews and tabViews are parallel lists indexed
 * by tab position.
 */
package com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向标签导航条：选中标签蓝色文字加下划线，其余深灰色。
 * adjustMode 为 true 时各标签平分宽度，否则按内容宽度排列、可横向滚动。
 */
public class CommonNavigator extends FrameLayout {

    public static final int DEFAULT_SELECTED_COLOR = 0xFF108DE9;
    public static final int DEFAULT_NORMAL_COLOR = 0xFF333333;

    /**
     * 点击第 index 个标签
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    /**
     * An empty array by default, so a fresh navigator has 0 tabs.
     */
    private String[] titles = new String[0];
    private boolean adjustMode = false;
    /**
     * Kept inside the titles range by setTitles and onPageSelected.
     */
    private int selectedIndex = 0;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    private int normalColor = DEFAULT_NORMAL_COLOR;
    /**
     * Text size in sp, used for tabs created after it is set.
     */
    private float textSizeSp = 15;
    private OnTabClickListener onTabClickListener;

    /**
     * Null in adjust mode, where there is no scrolling; scrollToSelected checks for that.
     */
    private HorizontalScrollView scrollView;
    /**
     * All three lists are filled in createTab in index order and cleared together in rebuild, so
     * they always have the same length.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> lineViews = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();

    public CommonNavigator(@NonNull Context context) {
        super(context);
        // Builds the empty container right away, so a navigator without titles is still a valid
        // view.
        rebuild();
    }

    public void setAdjustMode(boolean adjustMode) {
        // Rebuilds only on a real change, because rebuild recreates every tab.
        if (this.adjustMode != adjustMode) {
            this.adjustMode = adjustMode;
            rebuild();
        }
    }

    public void setTitles(String[] titles) {
        // A clone, so later edits to the caller's array do not change the tabs; null becomes no
        // tabs.
        this.titles = titles == null ? new String[0] : titles.clone();
        // For example, with the fourth of five tabs selected, a new list of 3 titles resets the
        // selection to 0.
        if (selectedIndex >= this.titles.length) {
            selectedIndex = 0;
        }
        rebuild();
    }

    public int getTabCount() {
        return titles.length;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        // The colour reaches existing tabs immediately through refreshState, without a rebuild.
        refreshState();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        refreshState();
    }

    /**
     * Existing titles resize at once, but underline widths measured in createTab keep their old
     * size until the next rebuild.
     */
    public void setTextSize(float sp) {
        this.textSizeSp = sp;
        for (TextView tv : titleViews) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        refreshState();
    }

    /**
     * 第 index 个标签的文字控件
     */
    public TextView getTitleView(int index) {
        // Returns null when the index is out of range, including when no titles are set.
        return index >= 0 && index < titleViews.size() ? titleViews.get(index) : null;
    }

    /**
     * 第 index 个标签的整块可点击区域
     */
    public View getTabView(int index) {
        return index >= 0 && index < tabViews.size() ? tabViews.get(index) : null;
    }

    /**
     * 标题改变后重建标签
     */
    public void notifyDataSetChanged() {
        rebuild();
    }

    // ---------------- 翻页事件 ----------------

    public void onPageSelected(int position) {
        // Out-of-range positions, such as from a pager with more pages than titles, are ignored.
        if (position < 0 || position >= titles.length) {
            return;
        }
        selectedIndex = position;
        refreshState();
        scrollToSelected();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 选中态只在 onPageSelected 时切换，滑动过程不做渐变
    }

    public void onPageScrollStateChanged(int state) {
    }

    // ---------------- 视图 ----------------

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void rebuild() {
        // Drops all old views and their click handlers; the lists are refilled by createTab below.
        removeAllViews();
        titleViews.clear();
        lineViews.clear();
        tabViews.clear();
        scrollView = null;

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // In adjust mode the container fills the width and each tab gets weight 1; otherwise it
        // sits in a scroll view and keeps its content width.
        if (adjustMode) {
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the container to at least the scroll view's width when the
            // tabs are narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(container, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < titles.length; i++) {
            View tab = createTab(i, titles[i]);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(tab, lp);
        }
        // Re-applies the selected and normal styling to the new views.
        refreshState();
    }

    private View createTab(final int index, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        // Uses 4dp side padding when tabs share the width and 14dp when they scroll.
        tab.setPadding(dp(adjustMode ? 4 : 14), 0, dp(adjustMode ? 4 : 14), 0);
        tab.setClickable(true);
        // The listener is read at click time, so it can be set after the tabs are built; without
        // one, the tab selects itself locally.
        tab.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(index);
            } else {
                onPageSelected(index);
            }
        });

        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tab.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 下划线与文字等宽（至少 16dp），贴在标签底部
        View line = new View(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(1.5f));
        bg.setColor(selectedColor);
        line.setBackground(bg);
        // Measured with the current text size and floored at 16dp, so a null or empty title, or
        // one measuring 10dp, gets a 16dp line.
        int lineWidth = Math.max(dp(16), (int) tv.getPaint().measureText(title == null ? "" : title));
        LayoutParams lineLp = new LayoutParams(lineWidth, dp(3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The bar is 3dp tall and sits 2dp above the tab's bottom edge.
        lineLp.bottomMargin = dp(2);
        tab.addView(line, lineLp);

        titleViews.add(tv);
        lineViews.add(line);
        tabViews.add(tab);
        return tab;
    }

    private void refreshState() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == selectedIndex;
            TextView tv = titleViews.get(i);
            tv.setTextColor(selected ? selectedColor : normalColor);
            // Fake bold changes only the paint, which does not trigger a redraw by itself; the
            // invalidate on the next line forces it.
            tv.getPaint().setFakeBoldText(selected);
            tv.invalidate();
            View line = lineViews.get(i);
            // The underline is recoloured here so a new selectedColor reaches lines that already
            // exist.
            if (line.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) line.getBackground()).setColor(selectedColor);
            }
            line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tabViews.get(i).setSelected(selected);
        }
    }

    private void scrollToSelected() {
        // There is nothing to scroll in adjust mode, and the index must exist among the current
        // tabs.
        if (scrollView == null || selectedIndex >= tabViews.size()) {
            return;
        }
        final View tab = tabViews.get(selectedIndex);
        // Posted so it runs after layout has given the tab its position. For example, left 600,
        // width 200 and a 400-wide scroll view give 600 + 100 − 200 = 500; a negative target is
        // clamped to 0.
        scrollView.post(() -> {
            int target = tab.getLeft() + tab.getWidth() / 2 - scrollView.getWidth() / 2;
            scrollView.smoothScrollTo(Math.max(0, target), 0);
        });
    }
}
