/*
 * The caller's fragment list is held as given, and both the page count and the page contents come
 * from it, so it must not change without notifying the adapter.
 */
package com.calvoza.doctor.adaptor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages over the given fragments, in list order.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> mFragments;

    public ViewPagerAdapter(FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for a position rather than creating a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
