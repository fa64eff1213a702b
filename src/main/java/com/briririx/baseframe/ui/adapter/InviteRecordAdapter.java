/*
 * Pager adapter over four InviteRecordFragment pages. The constructor creates them once and keeps
 * them in a list, and getItem and getCount read only that list.
 */
package com.briririx.baseframe.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briririx.baseframe.ui.fragment.InviteRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = null;

    public InviteRecordAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragments = new ArrayList<>();
        // Insertion order fixes page order: position 0 gets argument 3, then 1, 2, and position 3
        // gets 0.
        fragments.add(new InviteRecordFragment(3));
        fragments.add(new InviteRecordFragment(1));
        fragments.add(new InviteRecordFragment(2));
        fragments.add(new InviteRecordFragment(0));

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
