/*
 * Feeds a pager with prebuilt referral fragments, one page per title, returning the caller's
 * fragment instances as they are.
 */
package com.calvoza.doctor.adaptor;

import androidx.fragment.app.FragmentManager;

import com.calvoza.doctor.fragment.MyReferralBaseFragment;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter;

import java.util.List;

public class MyReferralPagerAdapter extends QMUIFragmentPagerAdapter {
    private List<String> mTitles;
    private List<MyReferralBaseFragment> mReferralBaseFragmentList;

    public MyReferralPagerAdapter(FragmentManager fm, List<String> titles, List<MyReferralBaseFragment> baseFragmentList) {
        super(fm);
        mTitles = titles;
        mReferralBaseFragmentList = baseFragmentList;
    }

    @Override
    public QMUIFragment createFragment(int position) {
        // This returns the list's own instance for the position. The fragment list must hold at
        // least as many entries as mTitles, or this throws.
        return mReferralBaseFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, not the fragment list.
        return mTitles.size();
    }
}
