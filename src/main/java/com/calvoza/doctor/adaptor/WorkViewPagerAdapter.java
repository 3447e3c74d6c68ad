/*
 * Adds nothing to ViewPagerAdapter; it only narrows the list type so callers pass WorkFragment
 * pages.
 */
package com.calvoza.doctor.adaptor;

import androidx.fragment.app.FragmentActivity;

import com.calvoza.doctor.fragment.WorkFragment;

import java.util.List;

/**
 * ViewPager2 pages of the home consult lists, one WorkFragment per status, in list order.
 */
public class WorkViewPagerAdapter extends ViewPagerAdapter {

    public WorkViewPagerAdapter(FragmentActivity activity, List<WorkFragment> fragments) {
        super(activity, fragments);
    }
}
