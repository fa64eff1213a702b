/*
 * Gives a ViewPager the home pages from a prebuilt list, in list order. The page count is the list
 * size, and the list is kept by reference, so changing it affects the pager directly.
 */
package com.briririx.baseframe.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 旧版主页的分页
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    /**
     * behavior is passed unchanged to FragmentPagerAdapter.
     */
    public HomePageAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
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
