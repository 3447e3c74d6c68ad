/* Stand-in for QMUI arch's FirstFragmentFinder: maps the fragments an activity can start with to ids; the app's
 * <Activity>_FragmentFinder classes implement it and QMUIFragmentActivity loads them by name. */
package com.qmuiteam.qmui.arch.first;

import com.qmuiteam.qmui.arch.QMUIFragment;

public interface FirstFragmentFinder {
    Class<? extends QMUIFragment> getFragmentClassById(int id);

    int getIdByFragmentClass(Class<? extends QMUIFragment> cls);
}
