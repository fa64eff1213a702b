package com.briririx.baseframe.custom.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * BottomNavigationView with chainable switches and a two-way link to a ViewPager.
 * - enableAnimation(false): the selected label keeps the unselected text size (no scaling).
 * - enableShiftingMode(false): every item shows its label (LABELED); true: only the selected one.
 * - enableItemShiftingMode(b): items move sideways on selection or not.
 * - setupWithViewPager(pager, smooth): selecting an item shows its page, and a page change selects
 *   its item. A listener set with setOnItemSelectedListener still gets the selections.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    private int activeTextAppearance = -1;
    private ViewPager viewPager;
    private boolean smoothScroll;
    private OnItemSelectedListener userListener;
    private ViewPager.OnPageChangeListener pageListener;

    public BottomNavigationViewEx(@NonNull Context context) {
        super(context);
    }

    public BottomNavigationViewEx(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (!enable) {
            if (activeTextAppearance == -1) {
                activeTextAppearance = getItemTextAppearanceActive();
            }
            setItemTextAppearanceActive(getItemTextAppearanceInactive());
        } else if (activeTextAppearance != -1) {
            setItemTextAppearanceActive(activeTextAppearance);
            activeTextAppearance = -1;
        }
        return this;
    }

    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Selects the item at this index (does nothing when out of range). */
    public void setCurrentItem(int index) {
        Menu menu = getMenu();
        if (index >= 0 && index < menu.size()) {
            setSelectedItemId(menu.getItem(index).getItemId());
        }
    }

    /** Index of the selected item, or -1. */
    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    public int getMenuItemPosition(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item || menu.getItem(i).getItemId() == item.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    public BottomNavigationViewEx setupWithViewPager(ViewPager pager) {
        return setupWithViewPager(pager, false);
    }

    /** Links item selection and the pager's page both ways. */
    public BottomNavigationViewEx setupWithViewPager(ViewPager pager, boolean smoothScroll) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = pager;
        this.smoothScroll = smoothScroll;
        if (pager == null) {
            super.setOnItemSelectedListener(userListener);
            return this;
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getCurrentItem() != position) {
                    setCurrentItem(position);
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
        super.setOnItemSelectedListener(item -> {
            if (userListener != null && !userListener.onNavigationItemSelected(item)) {
                return false;
            }
            int index = getMenuItemPosition(item);
            if (viewPager != null && index >= 0 && viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index, this.smoothScroll);
            }
            return true;
        });
        int current = pager.getCurrentItem();
        if (current >= 0 && current < getMenu().size()) {
            setCurrentItem(current);
        }
        return this;
    }

    @Override
    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        userListener = listener;
        if (viewPager == null) {
            super.setOnItemSelectedListener(listener);
        }
    }
}
