/* Stand-in for QMUI arch's RecordIdClassMap: ids of the classes carrying @LatestVisitRecord; the app's checked-in
 * RecordIdClassMapImpl implements it and QMUILatestVisit loads it by name. */
package com.qmuiteam.qmui.arch.record;

public interface RecordIdClassMap {
    Class<?> getRecordClassById(int id);

    int getIdByRecordClass(Class<?> clazz);
}
