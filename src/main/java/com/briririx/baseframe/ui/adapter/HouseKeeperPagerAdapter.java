/*
 * Pages the housekeeper types in a ViewPager. It starts with no pages and shows fragments only
 * after setFragments passes the list that was built once the types arrived.
 */
package com.briririx.baseframe.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 管家类型的分页：页面在请求到类型后才设置
 */
public class HouseKeeperPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list starts empty, so the pager shows no pages until setFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public HouseKeeperPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setFragments(List<Fragment> fragments) {
        // Swaps in the new list by reference and tells the pager the page set has changed.
        this.fragments = fragments;
        notifyDataSetChanged();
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
