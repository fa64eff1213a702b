/*
 * Builds the three progress-center tabs itself, each a ProgressCenterFragment for one status code,
 * and serves them to a ViewPager in a fixed order.
 */
package com.briririx.baseframe.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briririx.baseframe.ui.fragment.ProgressCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度中心的分页：全部（3，请求时不带状态）、未处理（0）、已完成（1）
 */
public class ProgressCenterPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public ProgressCenterPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        // Page order follows the add order. Position 0 gets code 3, position 1 gets 0, and
        // position 2 gets 1.
        fragments.add(new ProgressCenterFragment(3));
        fragments.add(new ProgressCenterFragment(0));
        fragments.add(new ProgressCenterFragment(1));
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
