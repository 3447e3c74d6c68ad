/*
 * Maps fragment classes to numeric ids and back for QMUI's first-fragment lookup, with one entry
 * tying HomeFragment to 100. The constructor fills both maps with the same pair, so the two lookup
 * directions agree.
 */
package com.calvoza.doctor;

import com.calvoza.doctor.fragment.home.HomeFragment;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class MainActivity_FragmentFinder implements FirstFragmentFinder {
    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();
    
    public MainActivity_FragmentFinder() {
        mClassToIdMap.put(HomeFragment.class, 100);
        mIdToClassMap.put(100 , HomeFragment.class);
        
    }
    
    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        return mIdToClassMap.get(id);
    }
    
    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> cls) {
        Integer id = mClassToIdMap.get(cls);
        // An unregistered class gives -1 instead of null, because the method returns a primitive
        // int.
        return null == id ? -1 : id;
    }
}
