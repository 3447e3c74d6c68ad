/*
 * Two-way registry between the fragment classes this holder activity can open first and the fixed
 * ids 100 to 103. The constructor fills both maps with the same pairs, so getFragmentClassById and
 * getIdByFragmentClass invert each other for registered entries.
 */
package com.calvoza.doctor.activity;

import com.calvoza.doctor.fragment.ClinicIndexDoctorFragment;
import com.calvoza.doctor.fragment.home.HomeFragment;
import com.calvoza.doctor.fragment.im.CheckDetailFragment;
import com.calvoza.doctor.fragment.im.HospitalHouseApplyFragment;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class HolderActivity_FragmentFinder implements FirstFragmentFinder {
    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();
    
    /**
     * Each class and id must go into both maps, or the two lookups disagree. Ids must stay unique,
     * since a repeated id would overwrite the earlier class.
     */
    public HolderActivity_FragmentFinder() {
        mClassToIdMap.put(HomeFragment.class, 100);
        mIdToClassMap.put(100 , HomeFragment.class);
        mClassToIdMap.put(HospitalHouseApplyFragment.class, 101);
        mIdToClassMap.put(101 , HospitalHouseApplyFragment.class);
        mClassToIdMap.put(CheckDetailFragment.class, 102);
        mIdToClassMap.put(102 , CheckDetailFragment.class);
        mClassToIdMap.put(ClinicIndexDoctorFragment.class, 103);
        mIdToClassMap.put(103 , ClinicIndexDoctorFragment.class);
        
    }
    
    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        // Returns null for an id that was never registered.
        return mIdToClassMap.get(id);
    }
    
    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> cls) {
        Integer id = mClassToIdMap.get(cls);
        return null == id ? -1 : id;
    }
}
