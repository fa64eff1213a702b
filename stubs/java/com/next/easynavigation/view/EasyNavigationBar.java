/** Stand-in for EasyNavigation (not served by any registry here): a bottom tab bar that switches fragments in a container above it. */
package com.next.easynavigation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical composite: a fragment container (generated id) that takes the free height, a thin
 * divider, then a row of tabs (icon above title). Give it match_parent in the layout. Settings are
 * made with the fluent setters, then {@link #build()} creates the tabs and shows the first fragment.
 */
public class EasyNavigationBar extends LinearLayout {

    /** Asked before a tab switch; returning true means "handled", and the tab is not switched. */
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    /** Told once the tabs have been built. */
    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    private static final String TAG_PREFIX = "easy_navigation_";
    private static final int TEXT_SIZE_TYPE_DP = 1;

    private final FrameLayout container;
    private final View divider;
    private final LinearLayout tabRow;
    private final List<ImageView> tabIcons = new ArrayList<>();
    private final List<TextView> tabTitles = new ArrayList<>();

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private float iconSizeDp;
    private int tabTextSize;
    private int tabTextTopDp;
    private int normalTextColor;
    private int selectTextColor;
    private ImageView.ScaleType scaleType;
    private int navigationBackground;
    private boolean smoothScroll;
    private boolean canScroll;
    private int mode;
    private int textSizeType;
    private OnTabClickListener onTabClickListener;
    private OnTabLoadListener onTabLoadListener;
    private int currentPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        divider = new View(context);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        defaultSetting();
    }

    /** Puts every setting back to its default. */
    public EasyNavigationBar defaultSetting() {
        titleItems = new String[0];
        normalIconItems = new int[0];
        selectIconItems = new int[0];
        fragmentList = new ArrayList<>();
        fragmentManager = null;
        iconSizeDp = 24f;
        tabTextSize = 12;
        tabTextTopDp = 2;
        normalTextColor = Color.parseColor("#666666");
        selectTextColor = Color.parseColor("#333333");
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        navigationBackground = Color.WHITE;
        smoothScroll = false;
        canScroll = false;
        mode = 0;
        textSizeType = 2;
        onTabClickListener = null;
        onTabLoadListener = null;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems != null ? titleItems : new String[0];
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems != null ? normalIconItems : new int[0];
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems != null ? selectIconItems : new int[0];
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList != null ? fragmentList : new ArrayList<>();
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Icon size in dp. */
    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSizeDp = iconSize;
        return this;
    }

    /** Title size, in the unit chosen by {@link #textSizeType(int)}. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Gap between icon and title in dp. */
    public EasyNavigationBar tabTextTop(int tabTextTop) {
        this.tabTextTopDp = tabTextTop;
        return this;
    }

    /** A colour, or a colour resource id. */
    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    /** A colour, or a colour resource id. */
    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType != null ? scaleType : ImageView.ScaleType.CENTER_INSIDE;
        return this;
    }

    /** Background of the tab row: a colour, or a colour resource id. */
    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener onTabLoadListener) {
        this.onTabLoadListener = onTabLoadListener;
        return this;
    }

    /** Kept for the builder; pages switch at once here (there is no sliding pager). */
    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    /** Kept for the builder; pages are switched by the tabs only (no swiping). */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /** 0 = plain tabs (the only mode built here). */
    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    /** 1 = tab text size in dp, 2 = in sp. */
    public EasyNavigationBar textSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
        return this;
    }

    /** Creates the tabs and shows the first fragment. */
    public EasyNavigationBar build() {
        float density = getResources().getDisplayMetrics().density;
        tabRow.removeAllViews();
        tabIcons.clear();
        tabTitles.clear();
        tabRow.setBackgroundColor(resolveColor(navigationBackground));
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        int pad = Math.round(5 * density);
        tabRow.setPadding(0, pad, 0, pad);

        int count = Math.max(titleItems.length, normalIconItems.length);
        int iconPx = Math.round(iconSizeDp * density);
        int unit = textSizeType == TEXT_SIZE_TYPE_DP ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_SP;
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(scaleType);
            tab.addView(icon, new LayoutParams(iconPx, iconPx));
            TextView title = new TextView(getContext());
            title.setTextSize(unit, tabTextSize);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(i < titleItems.length ? titleItems[i] : "");
            LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = Math.round(tabTextTopDp * density);
            tab.addView(title, titleLp);
            final int position = i;
            tab.setOnClickListener(v -> onTabClicked(v, position));
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabIcons.add(icon);
            tabTitles.add(title);
        }

        currentPosition = -1;
        attachFragments();
        if (count > 0) {
            select(0);
        }
        if (onTabLoadListener != null) {
            onTabLoadListener.onTabLoadCompleteEvent();
        }
        return this;
    }

    private void onTabClicked(View tab, int position) {
        if (position == currentPosition) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelectEvent(tab, position);
            }
            return;
        }
        if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(tab, position)) {
            return;
        }
        select(position);
    }

    /** Adds every fragment to the container, hidden; ones left from an earlier build are removed. */
    private void attachFragments() {
        if (fragmentManager == null || fragmentList.isEmpty()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment old : fragmentManager.getFragments()) {
            if (old != null && old.getTag() != null && old.getTag().startsWith(TAG_PREFIX)
                    && !fragmentList.contains(old)) {
                ft.remove(old);
            }
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (!f.isAdded()) {
                ft.add(container.getId(), f, TAG_PREFIX + i);
            }
            ft.hide(f);
        }
        commit(ft);
    }

    /** Shows the fragment of that tab and colours the tabs. */
    private void select(int position) {
        if (fragmentManager != null && position < fragmentList.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment f = fragmentList.get(i);
                if (i == position) {
                    ft.show(f);
                } else {
                    ft.hide(f);
                }
            }
            commit(ft);
        }
        currentPosition = position;
        int normal = resolveColor(normalTextColor);
        int selected = resolveColor(selectTextColor);
        for (int i = 0; i < tabIcons.size(); i++) {
            boolean on = i == position;
            int[] icons = on ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                tabIcons.get(i).setImageResource(icons[i]);
            } else if (i < normalIconItems.length) {
                tabIcons.get(i).setImageResource(normalIconItems[i]);
            }
            tabTitles.get(i).setTextColor(on ? selected : normal);
            tabIcons.get(i).setSelected(on);
            tabTitles.get(i).setSelected(on);
        }
    }

    /** Runs the transaction now where the manager allows it, else queues it. */
    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            ft.commitAllowingStateLoss();
        }
    }

    /** Values that look like app resource ids (0x7f......) are read as colour resources. */
    private int resolveColor(int value) {
        if ((value >>> 24) == 0x7f) {
            try {
                return ContextCompat.getColor(getContext(), value);
            } catch (Resources.NotFoundException notAResource) {
                return value;
            }
        }
        return value;
    }
}
