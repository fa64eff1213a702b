/*
 * Gives a ViewPager one prebuilt Fragment per announcement category, in list order. The page count
 * is the list size. The list is kept by reference, so changing it also changes the pages the pager
 * sees.
 */
package com.briririx.baseframe.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通知类别的分页：每个类别一页
 */
public class AnnouncementAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * behavior is passed unchanged to FragmentPagerAdapter.
     */
    public AnnouncementAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
