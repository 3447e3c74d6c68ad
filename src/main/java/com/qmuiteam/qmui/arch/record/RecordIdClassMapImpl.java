/*
 * Two-way lookup between two activity classes and fixed integer ids. The constructor puts each
 * pair into both maps, so each map is the inverse of the other.
 */
package com.qmuiteam.qmui.arch.record;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.activity.HolderActivity;

import java.util.HashMap;
import java.util.Map;

public class RecordIdClassMapImpl implements RecordIdClassMap{
    private Map<Class, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class> mIdToClassMap = new HashMap<>();

    public RecordIdClassMapImpl() {
        mClassToIdMap.put(HolderActivity.class, 1645315323);
        mIdToClassMap.put(1645315323, HolderActivity.class);
        mClassToIdMap.put(MainActivity.class, 1136912392);
        mIdToClassMap.put(1136912392, MainActivity.class);
    }

    public Class<?> getRecordClassById(int id) {
        // An id not in the map returns null.
        Class clazz = mIdToClassMap.get(id);
        return clazz;
    }

    public int getIdByRecordClass(Class<?> clazz) {
        // Unboxing the result for an unmapped class throws a NullPointerException.
        int id = mClassToIdMap.get(clazz);
        return id;
    }
}
