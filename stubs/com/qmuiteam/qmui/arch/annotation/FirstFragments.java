/* Stand-in for QMUI arch's @FirstFragments: the fragments a QMUIFragmentActivity can be opened with (their ids are in
 * the checked-in <Activity>_FragmentFinder). */
package com.qmuiteam.qmui.arch.annotation;

import com.qmuiteam.qmui.arch.QMUIFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FirstFragments {
    Class<? extends QMUIFragment>[] value();
}
