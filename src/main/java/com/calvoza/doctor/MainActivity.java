package com.calvoza.doctor;

import com.calvoza.doctor.base.BaseFragmentActivity;
import com.calvoza.doctor.fragment.home.HomeFragment;
import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.FirstFragments;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;

/**
 * The home screen: hosts HomeFragment and its four tabs. Its ids are in MainActivity_FragmentFinder
 * and RecordIdClassMapImpl.
 */
@FirstFragments({HomeFragment.class})
@DefaultFirstFragment(HomeFragment.class)
@LatestVisitRecord
public class MainActivity extends BaseFragmentActivity {
}
