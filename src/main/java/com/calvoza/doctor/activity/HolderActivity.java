/*
 * Both factories build the launch intent through intentOf with this activity as host, so callers
 * start it like any activity and the QMUI arch layer opens the chosen fragment as its first page.
 */
package com.calvoza.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvoza.doctor.base.BaseFragmentActivity;
import com.calvoza.doctor.fragment.ClinicIndexDoctorFragment;
import com.calvoza.doctor.fragment.home.HomeFragment;
import com.calvoza.doctor.fragment.im.CheckDetailFragment;
import com.calvoza.doctor.fragment.im.HospitalHouseApplyFragment;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.annotation.FirstFragments;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;

/**
 * Hosts one fragment page opened from elsewhere; the fragment gets the bundle as its arguments.
 * Its ids are in HolderActivity_FragmentFinder and RecordIdClassMapImpl.
 */
@FirstFragments({HomeFragment.class, HospitalHouseApplyFragment.class, CheckDetailFragment.class, ClinicIndexDoctorFragment.class})
@LatestVisitRecord
public class HolderActivity extends BaseFragmentActivity {

    public static Intent of(Context context, Class<? extends QMUIFragment> fragment) {
        // Without a bundle the fragment is opened with no arguments.
        return of(context, fragment, null);
    }

    public static Intent of(Context context, Class<? extends QMUIFragment> fragment, Bundle args) {
        // The fragment class should be one of those listed in @FirstFragments, as those are the
        // classes the generated finder maps to ids.
        return intentOf(context, HolderActivity.class, fragment, args);
    }
}
